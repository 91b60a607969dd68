/*
 * Binds CaseCountAct's tabLayout and viewpager to required views inside the source view, after the
 * parent binding has done its own fields. unbind clears them again.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class CaseCountAct_ViewBinding extends BAct_ViewBinding {
  private CaseCountAct target;

  @UiThread
  public CaseCountAct_ViewBinding(CaseCountAct target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseCountAct_ViewBinding(CaseCountAct target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CaseCountAct target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // This class's fields are cleared before the parent releases its own bindings.
    super.unbind();
  }
}
