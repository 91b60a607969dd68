/*
 * Binds the reason field and the comment field on ReportCheckNoAct after the base binding has run.
 * It sends clicks on the reason field and on tvRight to onViewClicked, which starts choosing a
 * reason and submitting. unbind works only once: it clears both activity fields, detaches both
 * listeners, and then clears the base bindings.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class ReportCheckNoAct_ViewBinding extends BAct_ViewBinding {
  private ReportCheckNoAct target;

  private View choiceYuanyinView;

  private View tvRightView;

  @UiThread
  public ReportCheckNoAct_ViewBinding(ReportCheckNoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCheckNoAct_ViewBinding(final ReportCheckNoAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id fails at bind time, and the quoted text names the field in the error.
    target.shsm = Utils.findRequiredViewAsType(source, R.id.shenheshuoming, "field 'shsm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choice_yuanyin, "field 'choiceYuanyin' and method 'onViewClicked'");
    target.choiceYuanyin = Utils.castView(view, R.id.choice_yuanyin, "field 'choiceYuanyin'", TextView.class);
    // The reason field's view is kept so unbind can remove its listener after target.choiceYuanyin
    // has been set to null.
    choiceYuanyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is looked up here only for its click, so this binding sets no activity field for it.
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
    ReportCheckNoAct target = this.target;
    // A repeated unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shsm = null;
    target.choiceYuanyin = null;

    choiceYuanyinView.setOnClickListener(null);
    choiceYuanyinView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    super.unbind();
  }
}
