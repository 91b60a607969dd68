/*
 * Finds every view the add-account screen needs inside a root view, stores each one in the
 * matching field of AddBxAccountAct, and sends taps on seven of them to that activity's single
 * onViewClicked method. Binding happens once, in the constructor, and unbind reverses it. unbind
 * first clears the activity's fields, then removes the click listeners through the views this
 * class kept for itself, then lets the base binding clear its own views. The binding holds the
 * activity until unbind, and a second unbind call is rejected.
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

/**
 * Extends the base activity binding, so the views shared by all screens are bound by the
 * superclass before this screen's own views.
 */
public class AddBxAccountAct_ViewBinding extends BAct_ViewBinding {
  /**
   * The bound activity, or null once unbind has run; unbind uses the null check to detect a second
   * call.
   */
  private AddBxAccountAct target;

  /**
   * The clickable views are kept here apart from the activity's fields. This lets unbind detach
   * their listeners after those fields are nulled, and it covers add_btn, clear and clear2, which
   * have no activity field at all.
   */
  private View sexView;

  private View workYearView;

  private View serviceAreaView;

  private View dothingView;

  private View addBtnView;

  private View clearView;

  private View clearTwoView;

  @UiThread
  public AddBxAccountAct_ViewBinding(AddBxAccountAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBxAccountAct_ViewBinding(final AddBxAccountAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type;
    // the quoted description names the field in that error.
    target.lianCheckBox = Utils.findRequiredViewAsType(source, R.id.c_liangang, "field 'lianCheckBox'", CheckBox.class);
    target.diaoDuCheckBox = Utils.findRequiredViewAsType(source, R.id.c_diaodugang, "field 'diaoDuCheckBox'", CheckBox.class);
    target.gongGuCheckBox = Utils.findRequiredViewAsType(source, R.id.c_gonggushi, "field 'gongGuCheckBox'", CheckBox.class);
    target.chaKanCheckBox = Utils.findRequiredViewAsType(source, R.id.c_chakanyuan, "field 'chaKanCheckBox'", CheckBox.class);
    target.shenHeCheckBox = Utils.findRequiredViewAsType(source, R.id.c_shenheyuan, "field 'shenHeCheckBox'", CheckBox.class);
    target.zhuanJiaCheckBox = Utils.findRequiredViewAsType(source, R.id.c_zhuanjia, "field 'zhuanJiaCheckBox'", CheckBox.class);
    target.liPeiCheckBox = Utils.findRequiredViewAsType(source, R.id.c_lipei, "field 'liPeiCheckBox'", CheckBox.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast to the
    // field's type, and also kept in this class's own reference for unbind.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so quick double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same method with the tapped view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.work_year, "field 'workYear' and method 'onViewClicked'");
    // workYear is an EditText but is still wired as a click target like the TextViews.
    target.workYear = Utils.castView(view, R.id.work_year, "field 'workYear'", EditText.class);
    workYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
    serviceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dothing, "field 'dothing' and method 'onViewClicked'");
    target.dothing = Utils.castView(view, R.id.dothing, "field 'dothing'", TextView.class);
    dothingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gongguNum = Utils.findRequiredViewAsType(source, R.id.gonggu_num, "field 'gongguNum'", EditText.class);
    target.gongguYear = Utils.findRequiredViewAsType(source, R.id.gonggu_year, "field 'gongguYear'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    target.zhuanye = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'zhuanye'", EditText.class);
    target.techArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'techArea'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.pwdText = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdText'", TextView.class);
    // add_btn, clear and clear2 are only click targets; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear2, "method 'onViewClicked'");
    clearTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is set to null.
    AddBxAccountAct target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lianCheckBox = null;
    target.diaoDuCheckBox = null;
    target.gongGuCheckBox = null;
    target.chaKanCheckBox = null;
    target.shenHeCheckBox = null;
    target.zhuanJiaCheckBox = null;
    target.liPeiCheckBox = null;
    target.user = null;
    target.phoneNum = null;
    target.name = null;
    target.sex = null;
    target.idcard = null;
    target.workYear = null;
    target.serviceArea = null;
    target.dothing = null;
    target.gongguNum = null;
    target.gongguYear = null;
    target.cardNum = null;
    target.zhuanye = null;
    target.techArea = null;
    target.email = null;
    target.pwdText = null;

    // Detaching the listeners drops the closures that hold the activity, so the views no longer
    // reference it after unbind.
    sexView.setOnClickListener(null);
    sexView = null;
    workYearView.setOnClickListener(null);
    workYearView = null;
    serviceAreaView.setOnClickListener(null);
    serviceAreaView = null;
    dothingView.setOnClickListener(null);
    dothingView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    clearTwoView.setOnClickListener(null);
    clearTwoView = null;

    // The superclass is unbound last, after this screen's own bindings are gone.
    super.unbind();
  }
}
