/*
 * Binds the registration screen's views to their fields on RegisterAct and routes clicks on eight
 * of them to RegisterAct.onViewClicked. The constructor first lets BAct_ViewBinding bind the
 * shared views. It then looks up each view by id in the given root, casts it, and stores it on the
 * activity. It keeps the clickable views in its own fields so that unbind can detach their
 * listeners. unbind may run only once: it clears the activity fields, removes the listeners, and
 * finally clears the base bindings.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

/**
 * A binding is tied to one activity through target, and unbind sets target to null, so the same
 * instance cannot be bound again.
 */
public class RegisterAct_ViewBinding extends BAct_ViewBinding {
  private RegisterAct target;

  /**
   * Each of the eight View fields holds a view that has a click listener, so unbind can remove
   * that listener.
   */
  private View sendCodeView;

  private View choiceAreaView;

  private View cLogoView;

  private View clearView;

  private View serviceAreaView;

  private View registerTimeView;

  private View nextBtnView;

  private View comAddressLayoutView;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // With no root given, the activity's window decor view is used as the root, so every id is
    // looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    // The base binding runs first and fills the fields that RegisterAct inherits, before the
    // screen's own fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.rePwd = Utils.findRequiredViewAsType(source, R.id.re_pwd, "field 'rePwd'", EditText.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.true_name, "field 'trueName'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    // The same view object is kept here, as well as being cast into target.sendCode, because
    // unbind needs it after the activity field has been cleared.
    sendCodeView = view;
    // Every listener forwards to the same target.onViewClicked, which must tell the clicks apart
    // by the view's id. Butter Knife's debouncing listener ignores a click that comes while an
    // earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeNum = Utils.findRequiredViewAsType(source, R.id.code_num, "field 'codeNum'", EditText.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    choiceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RadioButton.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RadioButton.class);
    target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", RadioButton.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", RadioButton.class);
    target.trustCode = Utils.findRequiredViewAsType(source, R.id.trust_code, "field 'trustCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.c_logo, "field 'cLogo' and method 'onViewClicked'");
    target.cLogo = Utils.castView(view, R.id.c_logo, "field 'cLogo'", ImageView.class);
    cLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
    serviceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoudong = Utils.findRequiredViewAsType(source, R.id.shoudong, "field 'shoudong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_time, "field 'registerTime' and method 'onViewClicked'");
    target.registerTime = Utils.castView(view, R.id.register_time, "field 'registerTime'", TextView.class);
    registerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerMoney = Utils.findRequiredViewAsType(source, R.id.register_money, "field 'registerMoney'", EditText.class);
    target.zhuanjiashu = Utils.findRequiredViewAsType(source, R.id.zhuanjiashu, "field 'zhuanjiashu'", EditText.class);
    target.ggsshu = Utils.findRequiredViewAsType(source, R.id.ggsshu, "field 'ggsshu'", EditText.class);
    // The next button and the address row are found only to get their clicks, so no activity field
    // is set for either of them.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_address_layout, "method 'onViewClicked'");
    comAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    // A second call to unbind, or a call after unbinding has started, fails here instead of
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so any later call sees null and throws.
    this.target = null;

    target.userName = null;
    target.companyName = null;
    target.pwd = null;
    target.rePwd = null;
    target.trueName = null;
    target.phoneNum = null;
    target.sendCode = null;
    target.codeNum = null;
    target.emailAddress = null;
    target.choiceArea = null;
    target.address = null;
    target.one = null;
    target.two = null;
    target.nan = null;
    target.nv = null;
    target.trustCode = null;
    target.cLogo = null;
    target.clear = null;
    target.serviceArea = null;
    target.shoudong = null;
    target.registerTime = null;
    target.registerMoney = null;
    target.zhuanjiashu = null;
    target.ggsshu = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from views that
    // may outlive the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    choiceAreaView.setOnClickListener(null);
    choiceAreaView = null;
    cLogoView.setOnClickListener(null);
    cLogoView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    serviceAreaView.setOnClickListener(null);
    serviceAreaView = null;
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    comAddressLayoutView.setOnClickListener(null);
    comAddressLayoutView = null;

    // The base bindings are cleared last, mirroring the constructor, where they were set first.
    super.unbind();
  }
}
