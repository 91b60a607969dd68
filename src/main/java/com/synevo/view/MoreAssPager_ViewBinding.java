/*
 * Looks up the list, progress bar, refresh layout and no-data view of a MoreAssPager in its root
 * view and stores them in the page's fields. unbind nulls those fields, releases the base binding
 * and can only be called once.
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

public class MoreAssPager_ViewBinding extends BaseFragment_ViewBinding {
  private MoreAssPager target;

  @UiThread
  public MoreAssPager_ViewBinding(MoreAssPager target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The no-data view is bound as a plain View with no type check, since the page only changes
    // its visibility.
    target.nodataLayout = Utils.findRequiredView(source, R.id.no_data, "field 'nodataLayout'");
  }

  @Override
  public void unbind() {
    MoreAssPager target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;
    target.swipeRefreshLayout = null;
    target.nodataLayout = null;

    super.unbind();
  }
}
