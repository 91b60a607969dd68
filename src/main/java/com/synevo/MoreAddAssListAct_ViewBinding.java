/*
 * Connects MoreAddAssListAct's tab layout, pager and list fields to views found by id under a
 * source view, and clears them again on unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class MoreAddAssListAct_ViewBinding extends BAct_ViewBinding {
  private MoreAddAssListAct target;

  @UiThread
  public MoreAddAssListAct_ViewBinding(MoreAddAssListAct target) {
    // The decor view is the default source, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAddAssListAct_ViewBinding(MoreAddAssListAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view type
    // differs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MoreAddAssListAct target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.listView = null;

    super.unbind();
  }
}
