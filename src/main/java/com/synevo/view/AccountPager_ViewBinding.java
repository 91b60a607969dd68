package com.synevo.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;

/**
 * Binds AccountPager's list, refresh layout and empty view by id from the inflated layout.
 */
public class AccountPager_ViewBinding extends BaseFragment_ViewBinding {
  private AccountPager target;

  @UiThread
  public AccountPager_ViewBinding(AccountPager target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws if a view id is missing or has the wrong type, so the layout must contain all three
    // views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nodataLayout = Utils.findRequiredView(source, R.id.no_data, "field 'nodataLayout'");
  }

  @Override
  public void unbind() {
    AccountPager target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
    target.nodataLayout = null;

    super.unbind();
  }
}
