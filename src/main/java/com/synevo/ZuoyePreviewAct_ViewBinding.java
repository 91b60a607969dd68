/*
 * Binds the preview activity's views into its fields after the base binding has run: a table
 * layout, two text views that also forward clicks to the activity's onViewClicked, and three plain
 * views. The constructor must run once the activity's layout is in place. unbind undoes all of
 * this and may be called only once.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.tableLayout.TableLayout;

public class ZuoyePreviewAct_ViewBinding extends BAct_ViewBinding {
  private ZuoyePreviewAct target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewCheckNo;

  private View viewCheckOk;

  @UiThread
  public ZuoyePreviewAct_ViewBinding(ZuoyePreviewAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuoyePreviewAct_ViewBinding(final ZuoyePreviewAct target, View source) {
    super(target, source);

    this.target = target;

    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.main_table, "field 'tableLayout'", TableLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_no, "field 'checkNo' and method 'onViewClicked'");
    target.checkNo = Utils.castView(view, R.id.check_no, "field 'checkNo'", TextView.class);
    viewCheckNo = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the next
    // frame, so a quick double tap reaches onViewClicked only once. Both check views share that
    // handler and are told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_ok, "field 'checkOk' and method 'onViewClicked'");
    target.checkOk = Utils.castView(view, R.id.check_ok, "field 'checkOk'", TextView.class);
    viewCheckOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.freeCroll = Utils.findRequiredView(source, R.id.free_croll, "field 'freeCroll'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  public void unbind() {
    ZuoyePreviewAct target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
    target.checkNo = null;
    target.checkOk = null;
    target.emptyView = null;
    target.freeCroll = null;
    target.line1 = null;

    viewCheckNo.setOnClickListener(null);
    viewCheckNo = null;
    viewCheckOk.setOnClickListener(null);
    viewCheckOk = null;

    // Base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
