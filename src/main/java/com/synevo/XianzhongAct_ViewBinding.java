/*
 * Binds XianzhongAct's list view and routes clicks on tvRight to onViewClicked, keeping that view
 * only so its listener can be removed later. unbind clears the list field and the listener, and
 * throws if called a second time.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class XianzhongAct_ViewBinding extends BAct_ViewBinding {
  private XianzhongAct target;

  private View tvRightView;

  @UiThread
  public XianzhongAct_ViewBinding(XianzhongAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XianzhongAct_ViewBinding(final XianzhongAct target, View source) {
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
    XianzhongAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // The listener is removed through the saved view because this binding stores the clicked view
    // in no target field.
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
