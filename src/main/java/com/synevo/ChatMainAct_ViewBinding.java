/*
 * Binds ChatMainAct's list view and sends clicks on tvRight to onViewClicked through a debouncing
 * listener, after the superclass binding. unbind nulls the list field, removes that listener so it
 * no longer holds the activity, and then runs the superclass cleanup; a second unbind throws
 * IllegalStateException.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class ChatMainAct_ViewBinding extends BAct_ViewBinding {
  private ChatMainAct target;

  /**
   * Kept only so unbind can detach the listener; no field on the target is assigned for this view
   * here.
   */
  private View tvRightView;

  @UiThread
  public ChatMainAct_ViewBinding(ChatMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMainAct_ViewBinding(final ChatMainAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatMainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
