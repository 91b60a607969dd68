/*
 * Connects LoginAct's edit boxes, buttons, version label and checkbox by id, and sends clicks on
 * the login, both register and the forgot-password views to the activity's single onViewClicked.
 * Each clickable view is also kept in a field here, so unbind can remove its listener after
 * nulling the activity's references. The decor-view constructor is the usual entry point. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.synevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private LoginAct target;

  /**
   * The four view fields exist only so unbind can reach the clickable views after the activity's
   * own fields are nulled.
   */
  private View loginBtnView;

  private View registerView;

  private View personRegisterView;

  private View forgetPwdView;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, so a layout that drops one of
    // these ids fails when binding, not when clicked.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // Each listener passes along the clicked view, and onViewClicked tells the four views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.p_register, "field 'personRegister' and method 'onViewClicked'");
    target.personRegister = Utils.castView(view, R.id.p_register, "field 'personRegister'", TextView.class);
    personRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // The checkbox has no listener here; LoginAct reads its state only after a successful login.
    target.chb = Utils.findRequiredViewAsType(source, R.id.chb, "field 'chb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPwd = null;
    target.loginBtn = null;
    target.register = null;
    target.personRegister = null;
    target.forgetPwd = null;
    target.versionName = null;
    target.chb = null;

    // Each listener captures target, so it is detached before the stored view is released.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    personRegisterView.setOnClickListener(null);
    personRegisterView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
