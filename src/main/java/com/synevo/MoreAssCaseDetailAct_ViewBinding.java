/*
 * Connects MoreAssCaseDetailAct's list, two text buttons, two bars and two further buttons from a
 * root view into the activity's fields. It also routes clicks on four buttons (left, right, update
 * and add) to the activity's single onViewClicked(View), which must tell them apart by view id.
 * The constructor must run after the activity's layout is in place, since every lookup is
 * required. unbind releases the activity fields, then the listeners, then the base-class bindings.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class MoreAssCaseDetailAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MoreAssCaseDetailAct target;

  /**
   * These four views are kept only so unbind can detach their click listeners; add_btn has no
   * field on the activity, so addBtnView is its only reference here.
   */
  private View leftBtnView;
  private View rightBtnView;
  private View updateBtnView;
  private View addBtnView;

  @UiThread
  public MoreAssCaseDetailAct_ViewBinding(MoreAssCaseDetailAct target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAssCaseDetailAct_ViewBinding(final MoreAssCaseDetailAct target, View source) {
    // Base-class bindings are made first and, in unbind, released last.
    super(target, source);

    this.target = target;

    target.listView = Utils
        .findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    View view;
    // A missing id makes findRequiredView throw with this description in its message, so the
    // layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method \'onViewClicked\'");
    target.leftBtn = Utils
        .castView(view, R.id.left_btn, "field 'leftBtn'", TextView.class);
    leftBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method \'onViewClicked\'");
    target.rightBtn = Utils
        .castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mButtomBar = Utils.findRequiredView(source, R.id.buttom_btn, "field 'mButtomBar'");
    target.mControlBar = Utils.findRequiredView(source, R.id.control_btn, "field 'mControlBar'");
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'update_btn' and method \'onViewClicked\'");
    target.update_btn = view;
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method \'onViewClicked\'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreAssCaseDetailAct target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the view fields already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.mButtomBar = null;
    target.mControlBar = null;
    target.update_btn = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    super.unbind();
  }
}
