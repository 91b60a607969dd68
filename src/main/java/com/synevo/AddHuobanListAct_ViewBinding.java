/*
 * Binds the list and progress views of AddHuobanListAct into its fields, on top of the base
 * activity binding, and clears them again on unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class AddHuobanListAct_ViewBinding extends BAct_ViewBinding {
  private AddHuobanListAct target;

  @UiThread
  public AddHuobanListAct_ViewBinding(AddHuobanListAct target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHuobanListAct_ViewBinding(AddHuobanListAct target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddHuobanListAct target = this.target;
    // Rejects a second unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.loadProgress = null;

    // The base bindings are cleared last, after this screen's own fields.
    super.unbind();
  }
}
