/*
 * Connects OtherPaInsuranceInfoAct's view fields to its layout and routes clicks on the area row
 * and tvRight to onViewClicked. The constructor finds each required view under the root view,
 * casts it and stores it on the target, and keeps the two click views so that unbind can detach
 * their listeners. unbind clears everything and may run only once per binding.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class OtherPaInsuranceInfoAct_ViewBinding extends BAct_ViewBinding {
  private OtherPaInsuranceInfoAct target;

  private View viewChoiceArea;
  private View viewTvRight;

  /**
   * This uses the window's decor view as the root, so the layout must already be set on the
   * activity.
   */
  @UiThread public OtherPaInsuranceInfoAct_ViewBinding(OtherPaInsuranceInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public OtherPaInsuranceInfoAct_ViewBinding(final OtherPaInsuranceInfoAct target,
      View source) {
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
    // The area row is fetched once as a plain View because it is both a field and a click target.
    // It is kept in viewChoiceArea so that unbind can remove its listener.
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
    // tvRight is bound here only for its click. No field on the target is assigned from this
    // lookup.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind() {
    OtherPaInsuranceInfoAct target = this.target;
    // target is cleared before the views are released, so a second call fails at this guard
    // instead of acting on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.mUser = null;
    target.name = null;
    target.phoneNum = null;
    target.email = null;
    target.choiceArea = null;
    target.address = null;

    // Removing the listeners drops their references to the target activity.
    viewChoiceArea.setOnClickListener(null);
    viewChoiceArea = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
