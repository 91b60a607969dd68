package com.synevo.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;

/**
 * Binds SearchAssesserPager's list and empty view by id from the inflated layout.
 */
public class SearchAssesserPager_ViewBinding extends BaseFragment_ViewBinding {
  private SearchAssesserPager target;

  @UiThread
  public SearchAssesserPager_ViewBinding(SearchAssesserPager target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws if a view id is missing or has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.nodataLayout = Utils.findRequiredView(source, R.id.no_data, "field 'nodataLayout'");
  }

  @Override
  public void unbind() {
    SearchAssesserPager target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.nodataLayout = null;

    super.unbind();
  }
}
