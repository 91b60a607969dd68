/*
 * Connects UploadCheckFileAct2 to its layout: it looks up the note field and the two group labels,
 * stores them in the activity's fields, and sends clicks on both labels, the submit button and
 * tvRight to onViewClicked through debouncing listeners. The one-argument constructor searches the
 * window's decor view. unbind clears those fields and listeners and can run only once.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class UploadCheckFileAct2_ViewBinding extends BAct_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UploadCheckFileAct2 target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View file1View;
  private View file2View;
  private View submitBtnView;
  private View tvRightView;

  @UiThread
  public UploadCheckFileAct2_ViewBinding(UploadCheckFileAct2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCheckFileAct2_ViewBinding(final UploadCheckFileAct2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.checkTopic = Utils.findRequiredViewAsType(source, R.id.check_topic, "field 'checkTopic'", EditText.class);
    view = Utils.findRequiredView(source, R.id.file1, "field 'file1' and method 'onViewClicked'");
    target.file1 = Utils.castView(view, R.id.file1, "field 'file1'", TextView.class);
    file1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file2, "field 'file2' and method 'onViewClicked'");
    target.file2 = Utils.castView(view, R.id.file2, "field 'file2'", TextView.class);
    file2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button and tvRight get a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadCheckFileAct2 target = this.target;
    // A second unbind call fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkTopic = null;
    target.file1 = null;
    target.file2 = null;

    file1View.setOnClickListener(null);
    file1View = null;
    file2View.setOnClickListener(null);
    file2View = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base class is released last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
