/*
 * Wires UserRegisterAct's fields to views in its layout and routes clicks on the send-code and
 * register buttons to onViewClicked. The constructor looks up each view by id and fails if a
 * required view is missing or of the wrong type. unbind reverses every step so the activity keeps
 * no view references, and it may be called only once per binding.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class UserRegisterAct_ViewBinding extends BAct_ViewBinding {
  private UserRegisterAct target;

  private View sendCodeView;

  private View regBtnView;

  @UiThread
  public UserRegisterAct_ViewBinding(UserRegisterAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterAct_ViewBinding(final UserRegisterAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.cLiangang = Utils.findRequiredViewAsType(source, R.id.c_liangang, "field 'cLiangang'", CheckBox.class);
    target.cDiaodugang = Utils.findRequiredViewAsType(source, R.id.c_diaodugang, "field 'cDiaodugang'", CheckBox.class);
    target.cGonggushi = Utils.findRequiredViewAsType(source, R.id.c_gonggushi, "field 'cGonggushi'", CheckBox.class);
    target.cChakanyuan = Utils.findRequiredViewAsType(source, R.id.c_chakanyuan, "field 'cChakanyuan'", CheckBox.class);
    target.cShenheyuan = Utils.findRequiredViewAsType(source, R.id.c_shenheyuan, "field 'cShenheyuan'", CheckBox.class);
    target.cZhuanjia = Utils.findRequiredViewAsType(source, R.id.c_zhuanjia, "field 'cZhuanjia'", CheckBox.class);
    target.cLingdao = Utils.findRequiredViewAsType(source, R.id.c_lingdao, "field 'cLingdao'", CheckBox.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    // The view is stored both in the target field and in sendCodeView, so unbind can still remove
    // its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops a click that arrives right after another, limiting duplicate
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.repwd = Utils.findRequiredViewAsType(source, R.id.repwd, "field 'repwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'onViewClicked'");
    target.regBtn = Utils.castView(view, R.id.reg_btn, "field 'regBtn'", RoundTextView.class);
    regBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterAct target = this.target;
    // A second call finds target already null and throws, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cLiangang = null;
    target.cDiaodugang = null;
    target.cGonggushi = null;
    target.cChakanyuan = null;
    target.cShenheyuan = null;
    target.cZhuanjia = null;
    target.cLingdao = null;
    target.phoneNum = null;
    target.sendCode = null;
    target.smsCode = null;
    target.pwd = null;
    target.repwd = null;
    target.regBtn = null;

    // Listeners are removed through the saved views because the target fields were nulled just
    // above.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    regBtnView.setOnClickListener(null);
    regBtnView = null;

    // Parent unbinding runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
