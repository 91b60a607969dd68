/*
 * Binds the list, the no-data view and the progress bar of ShenheyuanAct, after the
 * BAct_ViewBinding base binds its own views on the same source. No click listeners are attached
 * here, so unbind only nulls the three fields before calling super.unbind; a second unbind throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class ShenheyuanAct_ViewBinding extends BAct_ViewBinding {
  private ShenheyuanAct target;

  @UiThread
  public ShenheyuanAct_ViewBinding(ShenheyuanAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenheyuanAct_ViewBinding(ShenheyuanAct target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // Bound as a plain View with no type cast, so any view type under no_data is accepted.
    target.nodataLayout = Utils.findRequiredView(source, R.id.no_data, "field 'nodataLayout'");
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShenheyuanAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.nodataLayout = null;
    target.loadProgress = null;

    super.unbind();
  }
}
