/*
 * Connects PaInsuranceInfoAct's view fields to its layout and sends clicks on btn_copy,
 * choice_area and tvRight to onViewClicked through debounced listeners. The constructor finds,
 * casts and stores each required view on the target, keeping the three click views in their own
 * fields. unbind clears the target's fields, then detaches those listeners, then lets the base
 * binding release its own views. A second unbind throws.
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

public class PaInsuranceInfoAct_ViewBinding extends BAct_ViewBinding {
  private PaInsuranceInfoAct target;

  private View viewBtnCopy;
  private View viewChoiceArea;
  private View viewTvRight;

  /**
   * This uses the window's decor view as the root, so it must run after the activity's layout is
   * set.
   */
  @UiThread public PaInsuranceInfoAct_ViewBinding(PaInsuranceInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PaInsuranceInfoAct_ViewBinding(final PaInsuranceInfoAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.mUser =
        Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", EditText.class);
    target.name =
        Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum =
        Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // btnCopy and choiceArea are both fields and click targets. Each is looked up once and then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    viewChoiceArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.address =
        Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // pAdd and bAdd are bound as fields only and have no listeners.
    target.pAdd = Utils.findRequiredViewAsType(source, R.id.padd, "field 'pAdd'", ImageView.class);
    target.bAdd = Utils.findRequiredViewAsType(source, R.id.badd, "field 'bAdd'", ImageView.class);
    // tvRight gets only a listener here. Its reference is kept just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind() {
    PaInsuranceInfoAct target = this.target;
    // The null check makes a repeated unbind fail loudly instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.mUser = null;
    target.name = null;
    target.phoneNum = null;
    target.email = null;
    target.btnCopy = null;
    target.choiceArea = null;
    target.address = null;
    target.pAdd = null;
    target.bAdd = null;

    // The three click views are detached in the same set they were bound in. This drops the
    // listeners' references to the activity.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewChoiceArea.setOnClickListener(null);
    viewChoiceArea = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
