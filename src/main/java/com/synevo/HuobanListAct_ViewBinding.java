/*
 * Butter Knife binding for HuobanListAct. It binds the list and progress bar fields and sends
 * clicks on the tvRight view to onViewClicked. unbind clears the fields and the listener, then
 * calls the base unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class HuobanListAct_ViewBinding extends BAct_ViewBinding {
  private HuobanListAct target;

  private View tvRightView;

  @UiThread
  public HuobanListAct_ViewBinding(HuobanListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuobanListAct_ViewBinding(final HuobanListAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    // tvRight has no field in this class, so the view is kept only in tvRightView for use by
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuobanListAct target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
