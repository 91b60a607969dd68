/*
 * Butter Knife binding that finds the three views MainAct marks with @BindView inside a root view,
 * assigns them to its fields, and clears them on unbind.
 */
package com.synevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synevo.weight.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MainAct_ViewBinding implements Unbinder {
  private MainAct target;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(MainAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAct target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCommonTabLayout = null;
    target.downloadState = null;
  }
}
