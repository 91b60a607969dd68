/*
 * Connects AccountManAct to its layout. The constructor looks up the tab strip and pager into the
 * activity's fields and routes clicks on tvRight to onViewClicked through a listener that drops
 * rapid repeat clicks. unbind reverses each of these steps.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class AccountManAct_ViewBinding extends BAct_ViewBinding {
  private AccountManAct target;

  private View view2131297311;

  @UiThread
  public AccountManAct_ViewBinding(AccountManAct target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManAct_ViewBinding(final AccountManAct target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view2131297311 = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    view2131297311.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManAct target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    view2131297311.setOnClickListener(null);
    view2131297311 = null;

    super.unbind();
  }
}
