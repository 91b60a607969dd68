/*
 * Wires ActContactDetail's views to its layout with ButterKnife. The constructor first lets
 * BAct_ViewBinding bind, then looks up every view by id and stores it in the matching activity
 * field. unbind reverses this: it clears those fields and then unbinds the base. A binding can be
 * unbound only once.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synevo.R;

public class ActContactDetail_ViewBinding extends BAct_ViewBinding {
  private ActContactDetail target;

  @UiThread
  public ActContactDetail_ViewBinding(ActContactDetail target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActContactDetail_ViewBinding(ActContactDetail target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted name
    // appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPost, "field 'tvPost'", TextView.class);
    target.tvPostLabel = Utils.findRequiredViewAsType(source, R.id.tvPostLabel, "field 'tvPostLabel'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.llDepartment = Utils.findRequiredView(source, R.id.llDepartment, "field 'llDepartment'");
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ActContactDetail target = this.target;
    // target is cleared before the fields, so a second unbind fails here and never touches the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnit = null;
    target.tvPost = null;
    target.tvPostLabel = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvMobile = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvDesc = null;

    super.unbind();
  }
}
