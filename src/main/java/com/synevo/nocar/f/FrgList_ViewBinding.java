/*
 * Connects FrgList's view fields to the views in its layout. The constructor looks each one up by
 * id in the given root view and assigns it, and unbind sets them back to null. A required lookup
 * that finds no view, or finds one of the wrong type, fails at binding time, with the quoted field
 * name in the message. unbind may run only once; a second call throws because target is already
 * cleared.
 */
package com.synevo.nocar.f;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;

public class FrgList_ViewBinding extends BaseFragment_ViewBinding {
  private FrgList target;

  @UiThread
  public FrgList_ViewBinding(FrgList target, View source) {
    // The parent binding is set up first, with the same target.
    super(target, source.getContext());

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nodataLayout = Utils.findRequiredView(source, R.id.no_data, "field 'nodataLayout'");
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FrgList target = this.target;
    // Guards against a second unbind, which would otherwise null fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;
    target.swipeRefreshLayout = null;
    target.nodataLayout = null;
    target.llTop = null;
    target.llBottom = null;

    super.unbind();
  }
}
