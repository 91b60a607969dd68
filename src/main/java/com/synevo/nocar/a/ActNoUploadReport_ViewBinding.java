/*
 * Connects ActNoUploadReport to its layout: it looks up the two RoundTextView fields and wires the
 * submit view's clicks to the activity's onViewClicked. unbind releases these in reverse, then
 * lets the BAct_ViewBinding base clear its own bindings.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class ActNoUploadReport_ViewBinding extends BAct_ViewBinding {
  private ActNoUploadReport target;

  private View viewTvSubmit;

  @UiThread
  public ActNoUploadReport_ViewBinding(ActNoUploadReport target) {
    // With no root view given, the window's decor view is the root, so the activity's whole
    // content can be searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoUploadReport_ViewBinding(final ActNoUploadReport target, View source) {
    super(target, source);

    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", RoundTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", RoundTextView.class);
    // The submit view is kept in a field only so that unbind can detach its listener later.
    viewTvSubmit = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // submits only once.
    viewTvSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActNoUploadReport target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvName = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    super.unbind();
  }
}
