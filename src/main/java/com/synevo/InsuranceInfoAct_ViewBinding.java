/*
 * Connects InsuranceInfoAct's annotated fields and click handler to the views of its layout, on
 * top of the base class binding. The constructor looks up each required view by id, stores it in
 * the activity's field, and routes clicks on choice_area, padd, badd and tvRight to onViewClicked
 * through debouncing listeners. Those four views are kept so that unbind can detach their
 * listeners. unbind clears the activity fields and listeners before delegating to the base, and a
 * second call throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class InsuranceInfoAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  private InsuranceInfoAct target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View choiceAreaView;
  private View pAddView;
  private View bAddView;
  private View tvRightView;

  @UiThread
  public InsuranceInfoAct_ViewBinding(InsuranceInfoAct target) {
    // Binds against the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceInfoAct_ViewBinding(final InsuranceInfoAct target, View source) {
    // The base class binds its own views before the fields here are set.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type; the quoted text names
    // the field in that error.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // choice_area needs both a field and a click listener, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    choiceAreaView = view;
    // The debouncing listener drops clicks that come right after one another before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.padd, "field 'pAdd' and method 'onViewClicked'");
    target.pAdd = Utils.castView(view, R.id.padd, "field 'pAdd'", ImageView.class);
    pAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.badd, "field 'BAdd' and method 'onViewClicked'");
    target.BAdd = Utils.castView(view, R.id.badd, "field 'BAdd'", ImageView.class);
    bAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvRight gets only a click listener here; no field is assigned in this class.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceInfoAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.mUser = null;
    target.name = null;
    target.phoneNum = null;
    target.email = null;
    target.choiceArea = null;
    target.address = null;
    target.pAdd = null;
    target.BAdd = null;

    // Removing the listeners releases the views' references to the activity.
    choiceAreaView.setOnClickListener(null);
    choiceAreaView = null;
    pAddView.setOnClickListener(null);
    pAddView = null;
    bAddView.setOnClickListener(null);
    bAddView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
