/*
 * Binds the list and progress bar of CaseStateAct from a root view after the superclass binding,
 * and nulls them again in unbind; a second unbind throws IllegalStateException.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CaseStateAct_ViewBinding extends BAct_ViewBinding {
  private CaseStateAct target;

  @UiThread
  public CaseStateAct_ViewBinding(CaseStateAct target) {
    // The window's decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseStateAct_ViewBinding(CaseStateAct target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CaseStateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;

    super.unbind();
  }
}
