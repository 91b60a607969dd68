/*
 * Connects CreateGroupAct to its layout: the list view is looked up by id into listView, and the
 * title bar's tvRight view gets a debounced listener that forwards clicks to onClick. unbind
 * reverses this once, clearing the field and listener before the base binding's cleanup; a second
 * call throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CreateGroupAct_ViewBinding extends BAct_ViewBinding {
  private CreateGroupAct target;

  private View tvRightView;

  @UiThread
  public CreateGroupAct_ViewBinding(CreateGroupAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupAct_ViewBinding(final CreateGroupAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // tvRight gets no field here; the View is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
