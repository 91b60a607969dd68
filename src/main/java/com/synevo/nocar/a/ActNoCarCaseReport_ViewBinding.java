/*
 * Wires ActNoCarCaseReport's views. Five fields are looked up by id, and four views send their
 * clicks to onViewClicked, which switches on the view id. tvNotice and tvPass are both fields and
 * click sources, while tvFileLabel and tvPassNo are click sources only. Each click-bound view is
 * also kept here so unbind can remove its listener after clearing the target's fields, and the
 * base class unbinds last.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActNoCarCaseReport_ViewBinding extends BAct_ViewBinding {
  private ActNoCarCaseReport target;

  private View tvNoticeView;

  private View tvPassView;

  private View tvFileLabelView;

  private View tvPassNoView;

  @UiThread
  public ActNoCarCaseReport_ViewBinding(ActNoCarCaseReport target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCarCaseReport_ViewBinding(final ActNoCarCaseReport target, View source) {
    super(target, source);

    this.target = target;

    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    // One local variable is reused for every lookup, so each view is stored in its field before
    // the next reassignment.
    View view; 
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onViewClicked'");
    // castView checks that the view found is a TextView before it is assigned.
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tvPass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llBottom and tvNoticeLabel are declared as plain View, so no cast is needed.
    target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.tvNoticeLabel = Utils.findRequiredView(source, R.id.tvNoticeLabel, "field 'tvNoticeLabel'");
    // tvFileLabel is needed only for its click, so nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.tvFileLabel, "method 'onViewClicked'");
    tvFileLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPassNo, "method 'onViewClicked'");
    tvPassNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActNoCarCaseReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFile = null;
    target.tvNotice = null;
    target.tvPass = null;
    target.llBottom = null;
    target.tvNoticeLabel = null;

    // Removing listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvFileLabelView.setOnClickListener(null);
    tvFileLabelView = null;
    tvPassNoView.setOnClickListener(null);
    tvPassNoView = null;

    super.unbind();
  }
}
