/*
 * Binds the views of an AddAccountAct screen into the activity's fields and routes clicks on seven
 * views to its single onViewClicked handler, using ButterKnife's lookup helpers. The constructor
 * finds each view by resource ID under the source view, casts it and stores it on the target. It
 * also keeps the seven clickable views in its own fields so that unbind can later detach their
 * listeners. unbind reverses the constructor: it clears the target's fields, removes the listeners
 * and then lets the base binding clean up, and it may run only once per binding.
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

public class AddAccountAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Non-null from construction until unbind, which treats a null value as proof that the bindings
   * were already cleared.
   */
  private AddAccountAct target;

  /**
   * This and the six view fields below are kept only so unbind can remove the click listeners it
   * attached; sex, work year, service area and dothing are also stored on the target.
   */
  private View viewSex;

  private View viewWorkYear;

  private View viewServiceArea;

  private View viewDothing;

  private View viewAddBtn;

  private View viewClear;

  private View viewClear2;

  @UiThread
  public AddAccountAct_ViewBinding(AddAccountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountAct_ViewBinding(final AddAccountAct target, View source) {
    // The base binding runs first, so the base class's views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the ID is missing or the view
    // has another type, so a layout change fails here rather than as a later null dereference.
    target.liAnCheckBox = Utils.findRequiredViewAsType(source, R.id.c_liangang, "field 'liAnCheckBox'", CheckBox.class);
    target.diaoDuCheckBox = Utils.findRequiredViewAsType(source, R.id.c_diaodugang, "field 'diaoDuCheckBox'", CheckBox.class);
    target.gongGuCheckBox = Utils.findRequiredViewAsType(source, R.id.c_gonggushi, "field 'gongGuCheckBox'", CheckBox.class);
    target.chaKanCheckBox = Utils.findRequiredViewAsType(source, R.id.c_chakanyuan, "field 'chaKanCheckBox'", CheckBox.class);
    target.shenHeCheckBox = Utils.findRequiredViewAsType(source, R.id.c_shenheyuan, "field 'shenHeCheckBox'", CheckBox.class);
    target.zhuanJiaCheckBox = Utils.findRequiredViewAsType(source, R.id.c_zhuanjia, "field 'zhuanJiaCheckBox'", CheckBox.class);
    target.lingDaoCheckBox = Utils.findRequiredViewAsType(source, R.id.c_lingdao, "field 'lingDaoCheckBox'", CheckBox.class);
    target.userEditText = Utils.findRequiredViewAsType(source, R.id.user, "field 'userEditText'", EditText.class);
    target.phoneNumEditText = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumEditText'", EditText.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
    // Views that are both fields and click targets are found once, cast separately and then given
    // a listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sexText' and method 'onViewClicked'");
    target.sexText = Utils.castView(view, R.id.sex, "field 'sexText'", TextView.class);
    viewSex = view;
    // The debouncing listener filters rapid repeated clicks; every listener forwards to the same
    // onViewClicked, which must tell the views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idcardEditText = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcardEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.work_year, "field 'workYearEditText' and method 'onViewClicked'");
    target.workYearEditText = Utils.castView(view, R.id.work_year, "field 'workYearEditText'", EditText.class);
    viewWorkYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceAreaText' and method 'onViewClicked'");
    target.serviceAreaText = Utils.castView(view, R.id.service_area, "field 'serviceAreaText'", TextView.class);
    viewServiceArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dothing, "field 'dothingText' and method 'onViewClicked'");
    target.dothingText = Utils.castView(view, R.id.dothing, "field 'dothingText'", TextView.class);
    viewDothing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ggNumEditText = Utils.findRequiredViewAsType(source, R.id.gonggu_num, "field 'ggNumEditText'", EditText.class);
    target.ggYearEditText = Utils.findRequiredViewAsType(source, R.id.gonggu_year, "field 'ggYearEditText'", EditText.class);
    target.cardNumEditText = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNumEditText'", EditText.class);
    target.techAreaEditText = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'techAreaEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.pwdText = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdText'", TextView.class);
    target.zhuanYeEditText = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'zhuanYeEditText'", EditText.class);
    // The add button and the two clear views have no field on the target; only the listener binds
    // them.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear2, "method 'onViewClicked'");
    viewClear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccountAct target = this.target;
    // A second unbind fails immediately instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above rejects any later call.
    this.target = null;

    target.liAnCheckBox = null;
    target.diaoDuCheckBox = null;
    target.gongGuCheckBox = null;
    target.chaKanCheckBox = null;
    target.shenHeCheckBox = null;
    target.zhuanJiaCheckBox = null;
    target.lingDaoCheckBox = null;
    target.userEditText = null;
    target.phoneNumEditText = null;
    target.nameEditText = null;
    target.sexText = null;
    target.idcardEditText = null;
    target.workYearEditText = null;
    target.serviceAreaText = null;
    target.dothingText = null;
    target.ggNumEditText = null;
    target.ggYearEditText = null;
    target.cardNumEditText = null;
    target.techAreaEditText = null;
    target.emailEditText = null;
    target.pwdText = null;
    target.zhuanYeEditText = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewWorkYear.setOnClickListener(null);
    viewWorkYear = null;
    viewServiceArea.setOnClickListener(null);
    viewServiceArea = null;
    viewDothing.setOnClickListener(null);
    viewDothing = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewClear2.setOnClickListener(null);
    viewClear2 = null;

    // Base cleanup runs last, after this class's own fields are released.
    super.unbind();
  }
}
