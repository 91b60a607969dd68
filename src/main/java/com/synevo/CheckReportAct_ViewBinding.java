/*
 * Binds CheckReportAct's grid, buttons, status text and bottom view when constructed, and clears
 * them in unbind. The constructor looks each view up under the source view and stores it on the
 * target; those lookups fail if a view is missing. Clicks on the check_no and check_ok views both
 * go to the target's onViewClicked, which tells them apart by view id. The two clickable views are
 * also kept in this binding so unbind can remove their listeners after nulling the target's
 * fields. unbind works once per binding; a second call throws because target is already null.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CheckReportAct_ViewBinding extends BAct_ViewBinding {
  private CheckReportAct target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296438;

  private View view2131296439;

  @UiThread
  public CheckReportAct_ViewBinding(CheckReportAct target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportAct_ViewBinding(final CheckReportAct target, View source) {
    super(target, source);

    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_no, "field 'checkNo' and method 'onViewClicked'");
    target.checkNo = Utils.castView(view, R.id.check_no, "field 'checkNo'", TextView.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_ok, "field 'checkOk' and method 'onViewClicked'");
    target.checkOk = Utils.castView(view, R.id.check_ok, "field 'checkOk'", TextView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
    // Stored as a plain View because CheckReportAct only changes its visibility.
    target.bottomView = Utils.findRequiredView(source, R.id.line1, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    CheckReportAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.checkNo = null;
    target.checkOk = null;
    target.downloadState = null;
    target.bottomView = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;

    super.unbind();
  }
}
