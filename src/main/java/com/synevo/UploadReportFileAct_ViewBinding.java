/*
 * Looks up each bound view of UploadReportFileAct in a source view, assigns it to the activity's
 * fields, and routes clicks on five views to onViewClicked; unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as the source. The clickable views are
 * also kept in their own fields, so unbind can detach their listeners after the activity's fields
 * are nulled. The base class binds first in the constructor and unbinds last in unbind.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class UploadReportFileAct_ViewBinding extends BAct_ViewBinding {
  private UploadReportFileAct target;

  private View fileAddClick;
  private View submitBtnClick;
  private View tvStartClick;
  private View tvMiddleClick;
  private View tvEndClick;

  @UiThread
  public UploadReportFileAct_ViewBinding(UploadReportFileAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadReportFileAct_ViewBinding(final UploadReportFileAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so every id bound
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.file_add, "field 'file_add' and method 'onViewClicked'");
    target.file_add = view;
    fileAddClick = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.file_add_name = Utils.findRequiredViewAsType(source, R.id.file_add_name, "field 'file_add_name'", TextView.class);
    target.file_ll = Utils.findRequiredView(source, R.id.file_ll, "field 'file_ll'");
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.file_img = Utils.findRequiredViewAsType(source, R.id.file_img, "field 'file_img'", ImageView.class);
    target.edt_gusun = Utils.findRequiredViewAsType(source, R.id.edt_gusun, "field 'edt_gusun'", EditText.class);
    target.edt_dingsun = Utils.findRequiredViewAsType(source, R.id.edt_dingsun, "field 'edt_dingsun'", EditText.class);
    target.edt_chubu = Utils.findRequiredViewAsType(source, R.id.edt_chubu, "field 'edt_chubu'", EditText.class);
    target.edt_baosun = Utils.findRequiredViewAsType(source, R.id.edt_baosun, "field 'edt_baosun'", EditText.class);
    target.params_gusun = Utils.findRequiredView(source, R.id.params_gusun, "field 'params_gusun'");
    target.params_dingsun = Utils.findRequiredView(source, R.id.params_dingsun, "field 'params_dingsun'");
    target.params_chubu = Utils.findRequiredView(source, R.id.params_chubu, "field 'params_chubu'");
    target.params_baosun = Utils.findRequiredView(source, R.id.params_baosun, "field 'params_baosun'");
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClicked'");
    // Cast separately because the field is a TextView, while the listener needs only a View.
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", TextView.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = view;
    tvStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle' and method 'onViewClicked'");
    target.tvMiddle = view;
    tvMiddleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = view;
    tvEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadReportFileAct target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file_add = null;
    target.file_add_name = null;
    target.file_ll = null;
    target.file_name = null;
    target.file_img = null;
    target.edt_gusun = null;
    target.edt_dingsun = null;
    target.edt_chubu = null;
    target.edt_baosun = null;
    target.params_gusun = null;
    target.params_dingsun = null;
    target.params_chubu = null;
    target.params_baosun = null;
    target.submit_btn = null;
    target.tvStart = null;
    target.tvMiddle = null;
    target.tvEnd = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    fileAddClick.setOnClickListener(null);
    fileAddClick = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    tvStartClick.setOnClickListener(null);
    tvStartClick = null;
    tvMiddleClick.setOnClickListener(null);
    tvMiddleClick = null;
    tvEndClick.setOnClickListener(null);
    tvEndClick = null;

    super.unbind();
  }
}
