/*
 * Binds CasePager's list view, load progress bar, swipe-refresh layout and empty-state view from
 * the inflated layout, after the superclass binds BaseFragment's views. unbind nulls those four
 * fields and then calls the superclass, and a second call throws because the target reference was
 * cleared the first time.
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

public class CasePager_ViewBinding extends BaseFragment_ViewBinding {
  private CasePager target;

  @UiThread
  public CasePager_ViewBinding(CasePager target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View with no type check, so the empty-state element can be any kind of
    // view, and the pager only toggles its visibility.
    target.nodataLayout = Utils.findRequiredView(source, R.id.no_data, "field 'nodataLayout'");
  }

  @Override
  public void unbind() {
    CasePager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;
    target.swipeRefreshLayout = null;
    target.nodataLayout = null;

    super.unbind();
  }
}
