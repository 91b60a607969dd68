/*
 * Looks up the three text views of ActNoCarCaseBillDetail by id and assigns them to its fields,
 * then clears them on unbind. Each lookup requires the view to exist with the TextView type, and
 * the one-argument constructor searches the activity's decor view.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActNoCarCaseBillDetail_ViewBinding extends BAct_ViewBinding {
  private ActNoCarCaseBillDetail target;

  @UiThread
  public ActNoCarCaseBillDetail_ViewBinding(ActNoCarCaseBillDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCarCaseBillDetail_ViewBinding(ActNoCarCaseBillDetail target, View source) {
    super(target, source);

    this.target = target;

    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    ActNoCarCaseBillDetail target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
    target.tvDetail = null;
    target.tvAccount = null;

    super.unbind();
  }
}
