/*
 * Wires ApplicantInfoAct's views for ButterKnife: the constructor looks up each view by id, stores
 * it in the activity's fields and attaches click listeners, and unbind reverses this.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class ApplicantInfoAct_ViewBinding extends BAct_ViewBinding {
  private ApplicantInfoAct target;

  private View view2131296443;

  private View view2131297311;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups throw.
   */
  @UiThread
  public ApplicantInfoAct_ViewBinding(ApplicantInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicantInfoAct_ViewBinding(final ApplicantInfoAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // The area row is both stored as a field and made clickable; its view is kept in
    // view2131296443 so unbind can remove the listener. The debouncing listener drops a click that
    // arrives right after another before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // The right title button only gets a listener here, so its view is kept just in
    // view2131297311.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches both listeners. target is nulled first, so a
   * second call throws IllegalStateException instead of unbinding twice.
   */
  @Override
  public void unbind() {
    ApplicantInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user = null;
    target.name = null;
    target.phoneNum = null;
    target.email = null;
    target.choiceArea = null;
    target.tvLabel = null;
    target.address = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;

    super.unbind();
  }
}
