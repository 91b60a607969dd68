/*
 * Binds UserInfoAct's annotated views: the constructor looks up each id in the given root, writes
 * the view into the activity's field, and wires seven click ids so each forwards to onViewClicked.
 * Views that get a listener are also kept here so unbind can detach them. unbind reverses the
 * constructor by clearing the target's fields, removing the listeners, then calling the base
 * unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class UserInfoAct_ViewBinding extends BAct_ViewBinding {

  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private UserInfoAct target;

  /**
   * Each of these views holds a click listener so unbind can remove it after the target's fields
   * are cleared; tvRight, check_no and check_ok are kept only for that.
   */
  private View updatePwdView;

  private View updateInfoView;

  private View loginOutView;

  private View loginDeleteView;

  private View tvRightView;

  private View checkNoView;

  private View checkOkView;

  @UiThread
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    // The base binding runs first, so its lookups finish before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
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
    target.techArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'techArea'", TextView.class);
    // A view with both a field and a click handler uses findRequiredView then castView, so the
    // same View instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.update_pwd, "field 'updatePwd' and method 'onViewClicked'");
    target.updatePwd = Utils.castView(view, R.id.update_pwd, "field 'updatePwd'", RoundTextView.class);
    updatePwdView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before doClick passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_info, "field 'updateInfo' and method 'onViewClicked'");
    target.updateInfo = Utils.castView(view, R.id.update_info, "field 'updateInfo'", RoundTextView.class);
    updateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_delete, "field 'loginDelete' and method 'onViewClicked'");
    target.loginDelete = Utils.castView(view, R.id.login_delete, "field 'loginDelete'", TextView.class);
    loginDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sflx = Utils.findRequiredViewAsType(source, R.id.shenfenleixing, "field 'sflx'", TextView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'aSwitch'", Switch.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.jujue = Utils.findRequiredViewAsType(source, R.id.jujue, "field 'jujue'", TextView.class);
    target.gaipai = Utils.findRequiredViewAsType(source, R.id.gaipai, "field 'gaipai'", TextView.class);
    target.haoping = Utils.findRequiredViewAsType(source, R.id.haoping, "field 'haoping'", TextView.class);
    // Only the listener is bound for tvRight; this class assigns no field for it.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_no, "method 'onViewClicked'");
    checkNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_ok, "method 'onViewClicked'");
    checkOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoAct target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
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
    target.techArea = null;
    target.updatePwd = null;
    target.updateInfo = null;
    target.loginOut = null;
    target.loginDelete = null;
    target.sflx = null;
    target.aSwitch = null;
    target.name = null;
    target.phoneNum = null;
    target.score = null;
    target.jujue = null;
    target.gaipai = null;
    target.haoping = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
    updateInfoView.setOnClickListener(null);
    updateInfoView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    loginDeleteView.setOnClickListener(null);
    loginDeleteView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    checkNoView.setOnClickListener(null);
    checkNoView = null;
    checkOkView.setOnClickListener(null);
    checkOkView = null;

    // Base cleanup runs last, after this class's own state is cleared.
    super.unbind();
  }
}
