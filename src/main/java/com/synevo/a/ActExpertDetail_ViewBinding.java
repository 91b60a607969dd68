/*
 * Connects ActExpertDetail to its layout through ButterKnife. The constructor stores ten views in
 * the activity's fields and attaches click listeners to the mobile and phone rows. It keeps those
 * two rows so that unbind can detach their listeners later. unbind nulls the fields, removes both
 * listeners and then unbinds BAct_ViewBinding; calling it twice throws.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;

public class ActExpertDetail_ViewBinding extends BAct_ViewBinding {
  private ActExpertDetail target;

  /**
   * Holds the mobile row only so unbind can remove its listener; view2131297033 does the same for
   * the phone row.
   */
  private View view2131297032;

  private View view2131297033;

  @UiThread
  public ActExpertDetail_ViewBinding(ActExpertDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActExpertDetail_ViewBinding(final ActExpertDetail target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each row lookup; the listeners capture the final target, not this variable.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvExpert = Utils.findRequiredViewAsType(source, R.id.tvExpert, "field 'tvExpert'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMobile, "method 'onViewClicked'");
    view2131297032 = view;
    // Debouncing listener: a second click that arrives before the first is handled is dropped.
    // Each accepted click goes to onViewClicked with the row as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhone, "method 'onViewClicked'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActExpertDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPost = null;
    target.tvUnit = null;
    target.tvMobile = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvDesc = null;
    target.tvAddress = null;
    target.tvExpert = null;
    target.iv = null;

    // Detaching the listeners drops their references to the activity along with the rows.
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;

    super.unbind();
  }
}
