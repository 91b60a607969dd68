/*
 * Binds the annotated fields of SearchCaseAct to views found under a source view and routes clicks
 * on l_tx and search_btn to onViewClicked. The one-argument constructor uses the activity's decor
 * view as the source. Each required lookup fails with the quoted field description if the id is
 * missing or the view has the wrong type. unbind reverses the work: it nulls every bound field and
 * detaches both click listeners, and a second call throws because target was cleared by the first.
 */
package com.synevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoRelativeLayout;

public class SearchCaseAct_ViewBinding implements Unbinder {
  private SearchCaseAct target;

  /**
   * Kept only so unbind can remove the listener from the l_tx view.
   */
  private View view2131296750;

  private View view2131297058;

  @UiThread
  public SearchCaseAct_ViewBinding(SearchCaseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCaseAct_ViewBinding(final SearchCaseAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l_tx, "field 'lTx' and method 'onViewClicked'");
    target.lTx = Utils.castView(view, R.id.l_tx, "field 'lTx'", TextView.class);
    view2131296750 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked, so one
    // quick double tap produces a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCaseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lTx = null;
    target.searchContent = null;
    target.searchBtn = null;
    target.listView = null;
    target.loadProgress = null;
    target.toolbar = null;

    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
  }
}
