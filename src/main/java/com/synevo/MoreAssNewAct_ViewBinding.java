/*
 * Connects MoreAssNewAct's tips layer and list view to its @BindView fields, and wires the tips
 * layer, left_btn and right_btn to its onViewClicked(View), matching the ids in its @OnClick. The
 * left and right buttons are held only here, so unbind can detach their listeners. Any missing id
 * makes the constructor throw.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class MoreAssNewAct_ViewBinding extends BAct_ViewBinding {
  private MoreAssNewAct target;

  private View listTipsView;
  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public MoreAssNewAct_ViewBinding(MoreAssNewAct target) {
    // The decor view is the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAssNewAct_ViewBinding(final MoreAssNewAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_tips, "field 'listTips' and method 'onViewClicked'");
    target.listTips = view;
    listTipsView = view;
    // Debounced: a click arriving while an earlier one is pending is dropped, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils
        .findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreAssNewAct target = this.target;
    // Calling unbind twice throws here; the base class is unbound last, after this class's fields
    // and listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTips = null;
    target.listView = null;

    listTipsView.setOnClickListener(null);
    listTipsView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
