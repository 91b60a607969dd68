/*
 * Binds SearchAssesserAct's title, search button, tab layout, pager and search field, and sends
 * clicks on the title and the search button to onViewClicked. Unlike the other bindings here, it
 * implements Unbinder directly, so it has no base binding to run first or clear last. unbind works
 * only once: it clears the five fields and detaches both click listeners.
 */
package com.synevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

public class SearchAssesserAct_ViewBinding implements Unbinder {
  private SearchAssesserAct target;

  private View lTxView;

  private View searchBtnView;

  @UiThread
  public SearchAssesserAct_ViewBinding(SearchAssesserAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAssesserAct_ViewBinding(final SearchAssesserAct target, View source) {
    this.target = target;

    View view;
    // Both the title and the search button get their field set and a click listener, and both
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.l_tx, "field 'lTx' and method 'onViewClicked'");
    target.leftTitleText = Utils.castView(view, R.id.l_tx, "field 'lTx'", TextView.class);
    lTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout, pager and search field get no listener here. The tab listener is attached in
    // the activity's initView instead.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAssesserAct target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTitleText = null;
    target.searchBtn = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.searchContent = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listeners that capture it.
    lTxView.setOnClickListener(null);
    lTxView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
