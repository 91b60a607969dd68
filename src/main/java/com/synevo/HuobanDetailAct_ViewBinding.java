/*
 * Butter Knife binding for HuobanDetailAct. The constructor looks up every annotated view in the
 * given root, assigns each one to the activity's fields and wires the add button's clicks to
 * onViewClicked. unbind reverses all of this. The base class binding is created first and released
 * last.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class HuobanDetailAct_ViewBinding extends BAct_ViewBinding {
  private HuobanDetailAct target;

  /**
   * Kept so that unbind can detach the click listener after the field has been cleared.
   */
  private View addBtnView;

  @UiThread
  public HuobanDetailAct_ViewBinding(HuobanDetailAct target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuobanDetailAct_ViewBinding(final HuobanDetailAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoRelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.registerCapital = Utils.findRequiredViewAsType(source, R.id.register_capital, "field 'registerCapital'", TextView.class);
    target.registerDate = Utils.findRequiredViewAsType(source, R.id.register_date, "field 'registerDate'", TextView.class);
    target.businessCapital = Utils.findRequiredViewAsType(source, R.id.business_capital, "field 'businessCapital'", TextView.class);
    target.caseCount = Utils.findRequiredViewAsType(source, R.id.case_count, "field 'caseCount'", TextView.class);
    target.caseType = Utils.findRequiredViewAsType(source, R.id.case_type, "field 'caseType'", TextView.class);
    target.accessNum = Utils.findRequiredViewAsType(source, R.id.access_num, "field 'accessNum'", TextView.class);
    target.expertNum = Utils.findRequiredViewAsType(source, R.id.expert_num, "field 'expertNum'", TextView.class);
    target.classicCase = Utils.findRequiredViewAsType(source, R.id.classic_case, "field 'classicCase'", TextView.class);
    // Looked up as a plain View first because it serves both the addBtn field and the click
    // handler. The cast to Button follows.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    // DebouncingOnClickListener suppresses a click that arrives while a previous one is still
    // being dispatched, so rapid taps don't send repeated add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HuobanDetailAct target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewLine = null;
    target.registerCapital = null;
    target.registerDate = null;
    target.businessCapital = null;
    target.caseCount = null;
    target.caseType = null;
    target.accessNum = null;
    target.expertNum = null;
    target.classicCase = null;
    target.addBtn = null;

    // Removing the listener drops its reference to the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;

    super.unbind();
  }
}
