/*
 * Looks up the list, progress bar and refresh layout of a CompanyPager in its root view and stores
 * them in the page's fields. unbind nulls those fields again and can only be called once.
 */
package com.synevo.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;

public class CompanyPager_ViewBinding extends BaseFragment_ViewBinding {
  private CompanyPager target;

  @UiThread
  public CompanyPager_ViewBinding(CompanyPager target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The string argument only names the field in the error raised when the id is missing from the
    // layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompanyPager target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
