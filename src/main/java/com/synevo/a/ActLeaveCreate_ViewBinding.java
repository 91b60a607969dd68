/*
 * Connects the views of ActLeaveCreate to its fields and forwards clicks to its onViewClicked,
 * using Butterknife's runtime helpers. The constructor looks up every view in the given root and
 * fails when a required view is missing or of another type. References to clickable views are kept
 * so unbind can detach their listeners, after it clears the activity's fields and before it calls
 * the base class's unbind.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;

public class ActLeaveCreate_ViewBinding extends BAct_ViewBinding {
  private ActLeaveCreate target;

  private View viewLlType;

  private View viewLlStart;

  private View viewLlEnd;

  private View viewTvConfirm;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  @UiThread
  public ActLeaveCreate_ViewBinding(ActLeaveCreate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActLeaveCreate_ViewBinding(final ActLeaveCreate target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNoLabel = Utils.findRequiredViewAsType(source, R.id.tvNoLabel, "field 'tvNoLabel'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
    target.tvManLabel = Utils.findRequiredViewAsType(source, R.id.tvManLabel, "field 'tvManLabel'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llAddress = Utils.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llMan = Utils.findRequiredView(source, R.id.llMan, "field 'llMan'");
    // llType is both a field and a click source, so the same view is stored in the activity and
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onViewClicked'");
    target.llType = view;
    viewLlType = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, so
    // double taps do not open a picker or start a lookup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.llC = Utils.findRequiredView(source, R.id.llC, "field 'llC'");
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", EditText.class);
    target.tvCaseName = Utils.findRequiredViewAsType(source, R.id.tvCaseName, "field 'tvCaseName'", TextView.class);
    // llStart, llEnd and tvConfirm only receive listeners and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.llStart, "method 'onViewClicked'");
    viewLlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEnd, "method 'onViewClicked'");
    viewLlEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActLeaveCreate target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoLabel = null;
    target.tvNo = null;
    target.tvAddress = null;
    target.tvMan = null;
    target.tvManLabel = null;
    target.tvType = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llAddress = null;
    target.llMan = null;
    target.llType = null;
    target.ll = null;
    target.llC = null;
    target.tvReason = null;
    target.tvCaseName = null;

    // Detaching listeners stops the anonymous listeners from keeping the activity reachable
    // through the views after unbinding.
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
    viewLlEnd.setOnClickListener(null);
    viewLlEnd = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    // Called last so the base binding is released after this class's own fields.
    super.unbind();
  }
}
