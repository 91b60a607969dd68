/*
 * Butter Knife binding for ActRecordLeave that assigns the list, the empty-state container and its
 * text view from the source view after the base class binds its fields. unbind nulls the three
 * fields before unbinding the base class and throws if called again.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synevo.R;

public class ActRecordLeave_ViewBinding extends BAct_ViewBinding {
  private ActRecordLeave target;

  @UiThread
  public ActRecordLeave_ViewBinding(ActRecordLeave target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRecordLeave_ViewBinding(ActRecordLeave target, View source) {
    super(target, source);

    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ActRecordLeave target = this.target;
    // A cleared target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llEmpty = null;
    target.tvEmpty = null;

    super.unbind();
  }
}
