/*
 * Binds the registration-update screen's views from a root view into fields of an UpdRegisterAct,
 * and routes clicks on eight of them to the activity's single onViewClicked method. Binding
 * happens once, in the constructor, on the UI thread. The view fields of this class keep the
 * clickable views so that unbind can later detach their listeners. unbind reverses the binding: it
 * nulls the activity's view fields, removes the listeners and then lets the base binding clear its
 * own state.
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

public class UpdRegisterAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; unbind sets it to null, which also marks the
   * binding as already cleared.
   */
  private UpdRegisterAct target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View viewSendCode;

  private View viewChoiceArea;

  private View viewAddress;

  private View viewCLogo;

  private View viewClear;

  private View viewServiceArea;

  private View viewRegisterTime;

  /**
   * The next button is kept only here, because the activity has no field for it and only receives
   * its clicks.
   */
  private View viewNextBtn;

  @UiThread
  public UpdRegisterAct_ViewBinding(UpdRegisterAct target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdRegisterAct_ViewBinding(final UpdRegisterAct target, View source) {
    // The base binding runs first, so the views it binds are in place before this subclass binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException if an id is missing from the layout or has another
    // type, and the quoted description names the field in that message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RadioButton.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RadioButton.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    target.trueName = Utils.findRequiredViewAsType(source, R.id.true_name, "field 'trueName'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener drops clicks that come too quickly after the previous one. Every
    // listener here calls the same onViewClicked, so that method has to tell the sources apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeNum = Utils.findRequiredViewAsType(source, R.id.code_num, "field 'codeNum'", EditText.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    viewChoiceArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trustCode = Utils.findRequiredViewAsType(source, R.id.trust_code, "field 'trustCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.c_logo, "field 'cLogo' and method 'onViewClicked'");
    target.cLogo = Utils.castView(view, R.id.c_logo, "field 'cLogo'", ImageView.class);
    viewCLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", RadioButton.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
    viewServiceArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_time, "field 'registerTime' and method 'onViewClicked'");
    target.registerTime = Utils.castView(view, R.id.register_time, "field 'registerTime'", TextView.class);
    viewRegisterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerMoney = Utils.findRequiredViewAsType(source, R.id.register_money, "field 'registerMoney'", EditText.class);
    target.zhuanjiashu = Utils.findRequiredViewAsType(source, R.id.zhuanjiashu, "field 'zhuanjiashu'", EditText.class);
    target.ggsshu = Utils.findRequiredViewAsType(source, R.id.ggsshu, "field 'ggsshu'", EditText.class);
    // Looked up for its click only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdRegisterAct target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call sees the binding as
    // already cleared.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views, so the view tree can
    // be collected.
    target.userName = null;
    target.one = null;
    target.two = null;
    target.companyName = null;
    target.trueName = null;
    target.phoneNum = null;
    target.sendCode = null;
    target.codeNum = null;
    target.emailAddress = null;
    target.choiceArea = null;
    target.address = null;
    target.trustCode = null;
    target.cLogo = null;
    target.nan = null;
    target.nv = null;
    target.clear = null;
    target.serviceArea = null;
    target.registerTime = null;
    target.registerMoney = null;
    target.zhuanjiashu = null;
    target.ggsshu = null;

    // Removing each listener matters because the anonymous listeners capture target, and a view
    // that kept one would keep the activity alive.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewChoiceArea.setOnClickListener(null);
    viewChoiceArea = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewCLogo.setOnClickListener(null);
    viewCLogo = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewServiceArea.setOnClickListener(null);
    viewServiceArea = null;
    viewRegisterTime.setOnClickListener(null);
    viewRegisterTime = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;

    // The base binding is cleared last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
