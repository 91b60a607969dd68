/*
 * Binds the views of CheckFileAct's layout to its fields and sends clicks on checkNo, checkOk,
 * file1, file2 and file3 to its onViewClicked, while cksm, checkTopic and downloadState get fields
 * only. The constructor looks up each view in the source view and also keeps every clickable one
 * here, so unbind can later detach its listener. unbind may run only once after construction: it
 * clears the activity's fields, removes the listeners and then lets BAct_ViewBinding release what
 * it bound.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CheckFileAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private CheckFileAct target;

  private View checkNoClickView;

  private View checkOkClickView;

  private View file1ClickView;

  private View file2ClickView;

  private View file3ClickView;

  @UiThread
  public CheckFileAct_ViewBinding(CheckFileAct target) {
    // Uses the window's decor view as the lookup root, so every id can sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckFileAct_ViewBinding(final CheckFileAct target, View source) {
    super(target, source);

    this.target = target;

    target.cksm = Utils.findRequiredViewAsType(source, R.id.cksm, "field 'cksm'", TextView.class);
    target.checkTopic = Utils.findRequiredViewAsType(source, R.id.check_topic, "field 'checkTopic'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the layout
    // lacks the id; castView throws the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.check_no, "field 'checkNo' and method 'onViewClicked'");
    target.checkNo = Utils.castView(view, R.id.check_no, "field 'checkNo'", TextView.class);
    checkNoClickView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables, so a quick
    // double tap reaches onViewClicked once; all five listeners call that same method, which tells
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_ok, "field 'checkOk' and method 'onViewClicked'");
    target.checkOk = Utils.castView(view, R.id.check_ok, "field 'checkOk'", TextView.class);
    checkOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file1, "field 'file1' and method 'onViewClicked'");
    target.file1 = Utils.castView(view, R.id.file1, "field 'file1'", TextView.class);
    file1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file2, "field 'file2' and method 'onViewClicked'");
    target.file2 = Utils.castView(view, R.id.file2, "field 'file2'", TextView.class);
    file2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file3, "field 'file3' and method 'onViewClicked'");
    target.file3 = Utils.castView(view, R.id.file3, "field 'file3'", TextView.class);
    file3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckFileAct target = this.target;
    // Fails fast on a repeat call; target is nulled before the fields are cleared, so this check
    // catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cksm = null;
    target.checkTopic = null;
    target.checkNo = null;
    target.checkOk = null;
    target.downloadState = null;
    target.file1 = null;
    target.file2 = null;
    target.file3 = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures the
    // activity.
    checkNoClickView.setOnClickListener(null);
    checkNoClickView = null;
    checkOkClickView.setOnClickListener(null);
    checkOkClickView = null;
    file1ClickView.setOnClickListener(null);
    file1ClickView = null;
    file2ClickView.setOnClickListener(null);
    file2ClickView = null;
    file3ClickView.setOnClickListener(null);
    file3ClickView = null;

    // The base binding is released last, after this class's own references are gone.
    super.unbind();
  }
}
