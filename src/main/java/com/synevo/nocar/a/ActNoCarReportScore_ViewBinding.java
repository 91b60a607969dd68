/*
 * Binds the seventeen EditText fields of ActNoCarReportScore to views found under a root view, and
 * sends clicks on the ignore and submit views to its onViewClicked. The constructor fills the
 * fields and attaches the listeners. unbind undoes both, nulls the target and then lets the base
 * binding clear its own part, so each is meant to run once, in that order.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActNoCarReportScore_ViewBinding extends BAct_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ActNoCarReportScore target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View tvIgnoreView;
  private View tvSubmitView;

  @UiThread
  public ActNoCarReportScore_ViewBinding(ActNoCarReportScore target) {
    // With no explicit root, the window's decor view is searched, so the whole content hierarchy
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCarReportScore_ViewBinding(final ActNoCarReportScore target, View source) {
    // The base binding is set up first, so its fields are ready before this class fills the
    // subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText; the quoted text
    // names the field in that error.
    target.edtLiAn = Utils.findRequiredViewAsType(source, R.id.edtLiAn, "field 'edtLiAn'", EditText.class);
    target.edtLianXi = Utils.findRequiredViewAsType(source, R.id.edtLianXi, "field 'edtLianXi'", EditText.class);
    target.edtDS = Utils.findRequiredViewAsType(source, R.id.edtDS, "field 'edtDS'", EditText.class);
    target.edtCreate = Utils.findRequiredViewAsType(source, R.id.edtCreate, "field 'edtCreate'", EditText.class);
    target.edtPic = Utils.findRequiredViewAsType(source, R.id.edtPic, "field 'edtPic'", EditText.class);
    target.edtJiLu = Utils.findRequiredViewAsType(source, R.id.edtJiLu, "field 'edtJiLu'", EditText.class);
    target.edtPicCanvas = Utils.findRequiredViewAsType(source, R.id.edtPicCanvas, "field 'edtPicCanvas'", EditText.class);
    target.edtTouSu = Utils.findRequiredViewAsType(source, R.id.edtTouSu, "field 'edtTouSu'", EditText.class);
    target.edtCount = Utils.findRequiredViewAsType(source, R.id.edtCount, "field 'edtCount'", EditText.class);
    target.edtJieAn = Utils.findRequiredViewAsType(source, R.id.edtJieAn, "field 'edtJieAn'", EditText.class);
    target.edtGT = Utils.findRequiredViewAsType(source, R.id.edtGT, "field 'edtGT'", EditText.class);
    target.edtXL = Utils.findRequiredViewAsType(source, R.id.edtXL, "field 'edtXL'", EditText.class);
    target.edtError = Utils.findRequiredViewAsType(source, R.id.edtError, "field 'edtError'", EditText.class);
    target.edtAttr = Utils.findRequiredViewAsType(source, R.id.edtAttr, "field 'edtAttr'", EditText.class);
    target.edtGeShi = Utils.findRequiredViewAsType(source, R.id.edtGeShi, "field 'edtGeShi'", EditText.class);
    target.edtNo = Utils.findRequiredViewAsType(source, R.id.edtNo, "field 'edtNo'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvIgnore, "method 'onViewClicked'");
    tvIgnoreView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActNoCarReportScore target = this.target;
    // A second unbind fails fast here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLiAn = null;
    target.edtLianXi = null;
    target.edtDS = null;
    target.edtCreate = null;
    target.edtPic = null;
    target.edtJiLu = null;
    target.edtPicCanvas = null;
    target.edtTouSu = null;
    target.edtCount = null;
    target.edtJieAn = null;
    target.edtGT = null;
    target.edtXL = null;
    target.edtError = null;
    target.edtAttr = null;
    target.edtGeShi = null;
    target.edtNo = null;
    target.edtContent = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    tvIgnoreView.setOnClickListener(null);
    tvIgnoreView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The base part is cleared last, after this class has released everything it set.
    super.unbind();
  }
}
