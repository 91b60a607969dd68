/*
 * Binds ActContacts' tab strip and pager by id with ButterKnife, after BAct_ViewBinding has run.
 * unbind clears both fields before unbinding the base, and a second unbind throws.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.synevo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ActContacts_ViewBinding extends BAct_ViewBinding {
  private ActContacts target;

  @UiThread
  public ActContacts_ViewBinding(ActContacts target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActContacts_ViewBinding(ActContacts target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is absent or the view has another type, so the layout must
    // contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActContacts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
