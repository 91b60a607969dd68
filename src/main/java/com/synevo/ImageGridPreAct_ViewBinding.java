/*
 * Butter Knife binding for ImageGridPreAct. It looks up the tx, tTitle and imageGrid views in the
 * given root, which defaults to the window's decor view. unbind clears them before releasing the
 * base binding. No click listeners are set here; the grid's item listener is installed by the
 * activity itself.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ImageGridPreAct_ViewBinding extends BAct_ViewBinding {
  private ImageGridPreAct target;

  @UiThread
  public ImageGridPreAct_ViewBinding(ImageGridPreAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGridPreAct_ViewBinding(ImageGridPreAct target, View source) {
    super(target, source);

    this.target = target;

    target.tx = Utils.findRequiredViewAsType(source, R.id.text, "field 'tx'", TextView.class);
    target.tTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'tTitle'", TextView.class);
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);
  }

  @Override
  public void unbind() {
    ImageGridPreAct target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx = null;
    target.tTitle = null;
    target.imageGrid = null;

    super.unbind();
  }
}
