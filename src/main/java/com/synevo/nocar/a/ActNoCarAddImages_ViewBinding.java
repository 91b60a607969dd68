/*
 * Binds the views of an ActNoCarAddImages screen to its fields and sends clicks on the add, submit
 * and tvRight views to its onViewClicked, then undoes all of it in unbind. The two-argument
 * constructor does the lookups against a given root view, and the one-argument form passes the
 * activity's window decor view. unbind may run only once: it clears target first, so a second call
 * throws.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ActNoCarAddImages_ViewBinding extends BAct_ViewBinding {
  private ActNoCarAddImages target;

  /**
   * Kept only so unbind can remove the listener; the activity holds the same view in its own
   * addImg field.
   */
  private View addImgView;

  private View saveView;

  private View tvRightView;

  @UiThread
  public ActNoCarAddImages_ViewBinding(ActNoCarAddImages target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCarAddImages_ViewBinding(final ActNoCarAddImages target, View source) {
    super(target, source);

    this.target = target;

    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names what needed it. The
    // same View is then cast and stored as addImg, and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", TextView.class);
    addImgView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.submit_btn, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // tvRight is needed only for its click, so no target field is set for it.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActNoCarAddImages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGrid = null;
    target.addImg = null;
    target.save = null;
    target.line1 = null;

    // Removing listeners stops the views from holding the anonymous listeners, which refer to the
    // activity.
    addImgView.setOnClickListener(null);
    addImgView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
