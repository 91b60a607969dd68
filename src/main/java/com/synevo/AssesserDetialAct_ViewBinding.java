/*
 * Connects AssesserDetialAct's annotated fields to the views of its layout in the ButterKnife
 * style. The constructor lets the base binding run first, then finds each view by id, casts it to
 * the field's type and stores it in the activity, and wires the update_pwd click to onViewClicked.
 * unbind reverses this: it clears every field, removes the click listener and then lets the base
 * class unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class AssesserDetialAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is nulled there so a second unbind can be
   * detected.
   */
  private AssesserDetialAct target;

  /**
   * Kept separately so unbind can detach the click listener from this view.
   */
  private View updatePwdView;

  @UiThread
  public AssesserDetialAct_ViewBinding(AssesserDetialAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssesserDetialAct_ViewBinding(final AssesserDetialAct target, View source) {
    // The base binding runs before these fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted description names the field in that error.
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RoundTextView.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RoundTextView.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", RoundTextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.serviceArea = Utils.findRequiredViewAsType(source, R.id.service_area, "field 'serviceArea'", TextView.class);
    target.dothing = Utils.findRequiredViewAsType(source, R.id.dothing, "field 'dothing'", TextView.class);
    target.workYear = Utils.findRequiredViewAsType(source, R.id.work_year, "field 'workYear'", TextView.class);
    target.accessNum = Utils.findRequiredViewAsType(source, R.id.access_num, "field 'accessNum'", TextView.class);
    target.accessYear = Utils.findRequiredViewAsType(source, R.id.access_year, "field 'accessYear'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    View view;
    // The view is found and cast in two steps because the uncast view is also kept to hold the
    // click listener.
    view = Utils.findRequiredView(source, R.id.update_pwd, "field 'updatePwd' and method 'onViewClicked'");
    target.updatePwd = Utils.castView(view, R.id.update_pwd, "field 'updatePwd'", RoundTextView.class);
    updatePwdView = view;
    // A debouncing listener filters out rapid repeated taps, so one double tap does not start
    // pushCase twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", RoundTextView.class);
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", TextView.class);
    target.techArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'techArea'", TextView.class);
    target.sflx = Utils.findRequiredViewAsType(source, R.id.shenfenleixing, "field 'sflx'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.jujue = Utils.findRequiredViewAsType(source, R.id.jujue, "field 'jujue'", TextView.class);
    target.gaipai = Utils.findRequiredViewAsType(source, R.id.gaipai, "field 'gaipai'", TextView.class);
    target.haoping = Utils.findRequiredViewAsType(source, R.id.haoping, "field 'haoping'", TextView.class);
    target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", TextView.class);
  }

  @Override
  public void unbind() {
    AssesserDetialAct target = this.target;
    // Calling unbind a second time fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.company = null;
    target.serviceArea = null;
    target.dothing = null;
    target.workYear = null;
    target.accessNum = null;
    target.accessYear = null;
    target.cardNum = null;
    target.updatePwd = null;
    target.updateInfo = null;
    target.loginOut = null;
    target.techArea = null;
    target.sflx = null;
    target.name = null;
    target.phoneNum = null;
    target.score = null;
    target.jujue = null;
    target.gaipai = null;
    target.haoping = null;
    target.user_code = null;

    // The listener is removed before the view reference is dropped, so the view no longer points
    // back to the activity.
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;

    // Base-class fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
