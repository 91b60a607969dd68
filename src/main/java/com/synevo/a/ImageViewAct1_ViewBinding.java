/*
 * Binds the pager view on top of the base header binding and clears it on unbind before handing
 * the header fields to the parent's unbind.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.synevo.R;

public class ImageViewAct1_ViewBinding extends BAct_ViewBinding {
  private ImageViewAct1 target;

  @UiThread
  public ImageViewAct1_ViewBinding(ImageViewAct1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewAct1_ViewBinding(ImageViewAct1 target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the given field description if viewPager is absent or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ImageViewAct1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}
