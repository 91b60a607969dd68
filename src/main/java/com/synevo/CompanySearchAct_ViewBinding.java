/*
 * Connects CompanySearchAct to its views: the constructor looks up each required view by id,
 * stores it in the matching activity field, and sends back-icon clicks to onViewClicked through
 * ButterKnife's debouncing listener. unbind undoes this, and a second call fails.
 */
package com.synevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompanySearchAct_ViewBinding implements Unbinder {
  private CompanySearchAct target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view2131296331;

  @UiThread
  public CompanySearchAct_ViewBinding(CompanySearchAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanySearchAct_ViewBinding(final CompanySearchAct target, View source) {
    this.target = target;

    View view;
    // The description is used in the error raised when the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanySearchAct target = this.target;
    // target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops the references between the activity and its
    // views.
    target.backIcon = null;
    target.searchContent = null;
    target.mProgressBar = null;
    target.search = null;
    target.mListView = null;

    view2131296331.setOnClickListener(null);
    view2131296331 = null;
  }
}
