/*
 * Binds ZuoyeImageViewAct's imageGrid to the GridView with id image_grid, throwing if that view is
 * missing or has another type, and clears it again in unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class ZuoyeImageViewAct_ViewBinding extends BAct_ViewBinding {
  private ZuoyeImageViewAct target;

  @UiThread
  public ZuoyeImageViewAct_ViewBinding(ZuoyeImageViewAct target) {
    // The decor view is the search root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuoyeImageViewAct_ViewBinding(ZuoyeImageViewAct target, View source) {
    super(target, source);

    this.target = target;

    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    ZuoyeImageViewAct target = this.target;
    // A second unbind throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGrid = null;

    super.unbind();
  }
}
