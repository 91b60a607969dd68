/*
 * Binds ActNoCarCaseReportList's single grid field to the required image_grid view and clears it
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument form searches the given source.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ActNoCarCaseReportList_ViewBinding extends BAct_ViewBinding {
  private ActNoCarCaseReportList target;

  @UiThread
  public ActNoCarCaseReportList_ViewBinding(ActNoCarCaseReportList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCarCaseReportList_ViewBinding(ActNoCarCaseReportList target, View source) {
    super(target, source);

    this.target = target;

    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);
  }

  @Override
  public void unbind() {
    ActNoCarCaseReportList target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGrid = null;

    super.unbind();
  }
}
