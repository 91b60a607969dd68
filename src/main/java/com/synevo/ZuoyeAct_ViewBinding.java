/*
 * Binds the views of ZuoyeAct's layout to its fields, sends clicks on nine of them to its single
 * onViewClicked handler, and undoes all of this in unbind. The constructor looks up each view by
 * id under the source root and casts it to the field's type. Each clickable view is also kept in a
 * bound* field so unbind can later remove its listener. unbind clears the target's fields,
 * detaches every listener, then calls the base class's unbind. It may run only once, because a
 * second call finds target null and throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class ZuoyeAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Held only until unbind; null afterwards is what marks the bindings as cleared.
   */
  private ZuoyeAct target;

  /**
   * These fields hold the views that carry click listeners. They are kept apart from the target's
   * fields because unbind nulls those first and still needs these views to remove their listeners.
   */
  private View boundLuqiaoTx;
  private View boundYougeiTx;
  private View boundTingcheTx;
  private View boundZhusuTx;
  private View boundChechuanTx;
  private View boundQitaTx;
  private View boundZidingyi;
  private View boundSubmitInfo;
  private View boundZancun;

  @UiThread
  public ZuoyeAct_ViewBinding(ZuoyeAct target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuoyeAct_ViewBinding(final ZuoyeAct target, View source) {
    // The base binding runs before any of this class's fields are assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent under
    // source, so a layout that lacks any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.luqiao, "field 'luqiao'");
    // castView throws if the found view is not an EditText, so a layout type mismatch is caught at
    // bind time.
    target.luqiao = Utils.castView(view, R.id.luqiao, "field 'luqiao'", EditText.class);

    view = Utils.findRequiredView(source, R.id.luqiaoTx, "field 'luqiaoTx' and method 'onViewClicked'");
    target.luqiaoTx = Utils.castView(view, R.id.luqiaoTx, "field 'luqiaoTx'", TextView.class);
    // Saved so unbind can clear this view's listener after the target field has been nulled.
    boundLuqiaoTx = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler and passes itself as the argument, so the
        // handler must tell the views apart by the view it receives.
        target.onViewClicked(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.youfei, "field 'youfei'");
    target.youfei = Utils.castView(view, R.id.youfei, "field 'youfei'", EditText.class);

    view = Utils.findRequiredView(source, R.id.yougeiTx, "field 'yougeiTx' and method 'onViewClicked'");
    target.yougeiTx = Utils.castView(view, R.id.yougeiTx, "field 'yougeiTx'", TextView.class);
    boundYougeiTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tingche, "field 'tingche'");
    target.tingche = Utils.castView(view, R.id.tingche, "field 'tingche'", EditText.class);

    view = Utils.findRequiredView(source, R.id.tingcheTx, "field 'tingcheTx' and method 'onViewClicked'");
    target.tingcheTx = Utils.castView(view, R.id.tingcheTx, "field 'tingcheTx'", TextView.class);
    boundTingcheTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.zhusu, "field 'zhusu'");
    target.zhusu = Utils.castView(view, R.id.zhusu, "field 'zhusu'", EditText.class);

    view = Utils.findRequiredView(source, R.id.zhusuTx, "field 'zhusuTx' and method 'onViewClicked'");
    target.zhusuTx = Utils.castView(view, R.id.zhusuTx, "field 'zhusuTx'", TextView.class);
    boundZhusuTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // qitata is bound as a plain TextView with no listener, unlike the clickable TextViews paired
    // with the EditTexts around it.
    view = Utils.findRequiredView(source, R.id.qitata, "field 'qitata'");
    target.qitata = Utils.castView(view, R.id.qitata, "field 'qitata'", TextView.class);

    view = Utils.findRequiredView(source, R.id.chechuan, "field 'chechuan'");
    target.chechuan = Utils.castView(view, R.id.chechuan, "field 'chechuan'", EditText.class);

    view = Utils.findRequiredView(source, R.id.chechuanTx, "field 'chechuanTx' and method 'onViewClicked'");
    target.chechuanTx = Utils.castView(view, R.id.chechuanTx, "field 'chechuanTx'", TextView.class);
    boundChechuanTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.qita, "field 'qita'");
    target.qita = Utils.castView(view, R.id.qita, "field 'qita'", EditText.class);

    view = Utils.findRequiredView(source, R.id.qitaTx, "field 'qitaTx' and method 'onViewClicked'");
    target.qitaTx = Utils.castView(view, R.id.qitaTx, "field 'qitaTx'", TextView.class);
    boundQitaTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // zidingyi is clickable and, unlike the *Tx views, has no EditText partner.
    view = Utils.findRequiredView(source, R.id.zidingyi, "field 'zidingyi' and method 'onViewClicked'");
    target.zidingyi = Utils.castView(view, R.id.zidingyi, "field 'zidingyi'", TextView.class);
    boundZidingyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // heji is bound without a listener.
    view = Utils.findRequiredView(source, R.id.heji, "field 'heji'");
    target.heji = Utils.castView(view, R.id.heji, "field 'heji'", TextView.class);

    // The layout id submit_info is bound to the camel-case field submitInfo.
    view = Utils.findRequiredView(source, R.id.submit_info, "field 'submitInfo' and method 'onViewClicked'");
    target.submitInfo = Utils.castView(view, R.id.submit_info, "field 'submitInfo'", Button.class);
    boundSubmitInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.zancun, "field 'zancun' and method 'onViewClicked'");
    target.zancun = Utils.castView(view, R.id.zancun, "field 'zancun'", Button.class);
    boundZancun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    ZuoyeAct target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so that no bound view stays reachable through the activity
    // after unbind.
    target.luqiao = null;
    target.luqiaoTx = null;
    target.youfei = null;
    target.yougeiTx = null;
    target.tingche = null;
    target.tingcheTx = null;
    target.zhusu = null;
    target.zhusuTx = null;
    target.qitata = null;
    target.chechuan = null;
    target.chechuanTx = null;
    target.qita = null;
    target.qitaTx = null;
    target.zidingyi = null;
    target.heji = null;
    target.submitInfo = null;
    target.zancun = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity alive.
    boundLuqiaoTx.setOnClickListener(null);
    boundLuqiaoTx = null;

    boundYougeiTx.setOnClickListener(null);
    boundYougeiTx = null;

    boundTingcheTx.setOnClickListener(null);
    boundTingcheTx = null;

    boundZhusuTx.setOnClickListener(null);
    boundZhusuTx = null;

    boundChechuanTx.setOnClickListener(null);
    boundChechuanTx = null;

    boundQitaTx.setOnClickListener(null);
    boundQitaTx = null;

    boundZidingyi.setOnClickListener(null);
    boundZidingyi = null;

    boundSubmitInfo.setOnClickListener(null);
    boundSubmitInfo = null;

    boundZancun.setOnClickListener(null);
    boundZancun = null;

    // The base class clears its own bindings last.
    super.unbind();

  }
}
