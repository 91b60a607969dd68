/*
 * Attaches FrgViewPager's tab layout and pager when the binding is built and clears them in
 * unbind, handing the rest of each step to the base binding.
 */
package com.synevo.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.synevo.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds FrgViewPager's tab layout and pager. Both ids must exist in the layout or construction
 * throws.
 */
public class FrgViewPager_ViewBinding extends BaseFragment_ViewBinding {
  private FrgViewPager target;

  @UiThread
  public FrgViewPager_ViewBinding(FrgViewPager target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FrgViewPager target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    // The base binding is released after this class's own fields, the reverse of the constructor,
    // which calls the base first.
    super.unbind();
  }
}
