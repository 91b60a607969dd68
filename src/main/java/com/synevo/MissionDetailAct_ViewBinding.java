/*
 * Connects MissionDetailAct's annotated view fields to views looked up by id under a source view,
 * and routes clicks on the left and right buttons to its onViewClicked. The constructor must run
 * before the activity touches any bound field. unbind reverses it by nulling every field and
 * removing both listeners, and it may be called only once.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class MissionDetailAct_ViewBinding extends BAct_ViewBinding {
  private MissionDetailAct target;

  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public MissionDetailAct_ViewBinding(MissionDetailAct target) {
    // Uses the window's decor view as the source, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionDetailAct_ViewBinding(final MissionDetailAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so the layout must contain all these ids.
    target.caseType = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseType'", TextView.class);
    target.assName = Utils.findRequiredViewAsType(source, R.id.baodan_num, "field 'assName'", TextView.class);
    target.assPhone = Utils.findRequiredViewAsType(source, R.id.baoan_num, "field 'assPhone'", TextView.class);
    target.missionType = Utils.findRequiredViewAsType(source, R.id.case_type, "field 'missionType'", TextView.class);
    target.missionProgress = Utils.findRequiredViewAsType(source, R.id.case_date, "field 'missionProgress'", EditText.class);
    target.missionRemark = Utils.findRequiredViewAsType(source, R.id.case_remark, "field 'missionRemark'", EditText.class);
    target.mButtomBtn = Utils.findRequiredView(source, R.id.buttom_btn, "field 'mButtomBtn'");
    View view;
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", TextView.class);
    // The button views are kept so unbind can remove their listeners after the target's fields are
    // cleared.
    leftBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MissionDetailAct target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caseType = null;
    target.assName = null;
    target.assPhone = null;
    target.missionType = null;
    target.missionProgress = null;
    target.missionRemark = null;
    target.mButtomBtn = null;
    target.leftBtn = null;
    target.rightBtn = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
