/*
 * Fills the activity's six DragSortGridView fields and six empty-view fields by looking up their
 * ids in a view tree, and sets them back to null on unbind. In the constructor the base class
 * binding runs first, and in unbind it runs last, after this class has cleared its own fields.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ImageMutiGridActivity_ViewBinding extends BAct_ViewBinding {
  private ImageMutiGridActivity target;

  @UiThread
  public ImageMutiGridActivity_ViewBinding(ImageMutiGridActivity target) {
    // The window's decor view is used as the root, so the ids are searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageMutiGridActivity_ViewBinding(ImageMutiGridActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a DragSortGridView,
    // and the quoted name goes into that error message.
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);
    target.imageGrid2 = Utils.findRequiredViewAsType(source, R.id.image_grid2, "field 'imageGrid2'", DragSortGridView.class);
    target.imageGrid3 = Utils.findRequiredViewAsType(source, R.id.image_grid3, "field 'imageGrid3'", DragSortGridView.class);
    target.imageGrid4 = Utils.findRequiredViewAsType(source, R.id.image_grid4, "field 'imageGrid4'", DragSortGridView.class);
    target.imageGrid5 = Utils.findRequiredViewAsType(source, R.id.image_grid5, "field 'imageGrid5'", DragSortGridView.class);
    target.imageGrid6 = Utils.findRequiredViewAsType(source, R.id.image_grid6, "field 'imageGrid6'", DragSortGridView.class);
    // These are plain views, so only their presence is checked, not their type.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView2 = Utils.findRequiredView(source, R.id.empty_view2, "field 'emptyView2'");
    target.emptyView3 = Utils.findRequiredView(source, R.id.empty_view3, "field 'emptyView3'");
    target.emptyView4 = Utils.findRequiredView(source, R.id.empty_view4, "field 'emptyView4'");
    target.emptyView5 = Utils.findRequiredView(source, R.id.empty_view5, "field 'emptyView5'");
    target.emptyView6 = Utils.findRequiredView(source, R.id.empty_view6, "field 'emptyView6'");
  }

  @Override
  public void unbind() {
    ImageMutiGridActivity target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGrid = null;
    target.imageGrid2 = null;
    target.imageGrid3 = null;
    target.imageGrid4 = null;
    target.imageGrid5 = null;
    target.imageGrid6 = null;
    target.emptyView = null;
    target.emptyView2 = null;
    target.emptyView3 = null;
    target.emptyView4 = null;
    target.emptyView5 = null;
    target.emptyView6 = null;

    super.unbind();
  }
}
