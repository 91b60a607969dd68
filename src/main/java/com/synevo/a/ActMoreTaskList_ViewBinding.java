/*
 * Butter Knife binding for ActMoreTaskList that assigns the tips view and the list view from the
 * source view, and clears both on unbind, throwing if unbind runs a second time.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.synevo.R;

public class ActMoreTaskList_ViewBinding extends BAct_ViewBinding {
  private ActMoreTaskList target;

  @UiThread
  public ActMoreTaskList_ViewBinding(ActMoreTaskList target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMoreTaskList_ViewBinding(ActMoreTaskList target, View source) {
    super(target, source);

    this.target = target;

    target.listTips = Utils.findRequiredView(source, R.id.list_tips, "field 'listTips'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ActMoreTaskList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTips = null;
    target.listView = null;

    super.unbind();
  }
}
