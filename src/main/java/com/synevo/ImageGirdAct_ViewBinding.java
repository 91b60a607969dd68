/*
 * Butter Knife binding for ImageGirdAct. It assigns two hint text views, two DragSortGridView
 * grids and a download-state text view. It routes clicks on both tvBack and tvRight to the same
 * onViewClicked, which tells them apart by view id. unbind nulls the fields, removes both
 * listeners and then releases the base binding; calling it twice throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ImageGirdAct_ViewBinding extends BAct_ViewBinding {
  private ImageGirdAct target;

  private View tvBackView;

  private View tvRightView;

  @UiThread
  public ImageGirdAct_ViewBinding(ImageGirdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGirdAct_ViewBinding(final ImageGirdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted description appears only in the error Butter Knife raises when the id is missing
    // from the layout. Here the text1 view goes into sortHintText2 and the text view goes into
    // sortHintText.
    target.sortHintText2 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tx1'", TextView.class);
    target.sortHintText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tx'", TextView.class);
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);
    target.imageGrid2 = Utils.findRequiredViewAsType(source, R.id.image_grid2, "field 'imageGrid2'", DragSortGridView.class);
    target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
    // The local view variable is reused for the second button, so each view is saved in its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageGirdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortHintText2 = null;
    target.sortHintText = null;
    target.imageGrid = null;
    target.imageGrid2 = null;
    target.downloadState = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
