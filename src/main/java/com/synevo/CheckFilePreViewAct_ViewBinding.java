/*
 * Binds CheckFilePreViewAct's layout views to its fields and sends clicks on checkNo, file1,
 * file2, file3 and tvHistory to its onViewClicked. cksm, checkTopic and checkOk are bound as
 * fields only, so a tap on checkOk does nothing through this binding. Each clickable view is also
 * kept here so unbind can remove its listener. unbind may run once: it nulls the activity's
 * fields, detaches the listeners and then releases the base binding.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CheckFilePreViewAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private CheckFilePreViewAct target;

  private View checkNoClickView;

  private View file1ClickView;

  private View file2ClickView;

  private View file3ClickView;

  private View tvHistoryClickView;

  @UiThread
  public CheckFilePreViewAct_ViewBinding(CheckFilePreViewAct target) {
    // The decor view is the lookup root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckFilePreViewAct_ViewBinding(final CheckFilePreViewAct target, View source) {
    super(target, source);

    this.target = target;

    target.cksm = Utils.findRequiredViewAsType(source, R.id.cksm, "field 'cksm'", TextView.class);
    target.checkTopic = Utils.findRequiredViewAsType(source, R.id.check_topic, "field 'checkTopic'", TextView.class);
    View view;
    // Throws IllegalStateException with this description if the layout lacks the id; castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.check_no, "field 'checkNo' and method 'onViewClicked'");
    target.checkNo = Utils.castView(view, R.id.check_no, "field 'checkNo'", TextView.class);
    checkNoClickView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, and every
    // listener here forwards to the same onViewClicked, which routes by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkOk gets a field but no listener, which matches its absence from the activity's @OnClick
    // list.
    target.checkOk = Utils.findRequiredViewAsType(source, R.id.check_ok, "field 'checkOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file1, "field 'file1' and method 'onViewClicked'");
    target.file1 = Utils.castView(view, R.id.file1, "field 'file1'", TextView.class);
    file1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file2, "field 'file2' and method 'onViewClicked'");
    target.file2 = Utils.castView(view, R.id.file2, "field 'file2'", TextView.class);
    file2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file3, "field 'file3' and method 'onViewClicked'");
    target.file3 = Utils.castView(view, R.id.file3, "field 'file3'", TextView.class);
    file3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvHistory is looked up like the other views, so the layout must contain it even though the
    // activity may later hide it.
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    tvHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckFilePreViewAct target = this.target;
    // A second call throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cksm = null;
    target.checkTopic = null;
    target.checkNo = null;
    target.checkOk = null;
    target.file1 = null;
    target.file2 = null;
    target.file3 = null;
    target.tvHistory = null;

    checkNoClickView.setOnClickListener(null);
    checkNoClickView = null;
    file1ClickView.setOnClickListener(null);
    file1ClickView = null;
    file2ClickView.setOnClickListener(null);
    file2ClickView = null;
    file3ClickView.setOnClickListener(null);
    file3ClickView = null;
    // Removing each listener drops the view's reference to a listener that captures the activity.
    tvHistoryClickView.setOnClickListener(null);
    tvHistoryClickView = null;

    super.unbind();
  }
}
