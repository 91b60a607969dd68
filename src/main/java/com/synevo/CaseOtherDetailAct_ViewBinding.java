/*
 * Looks up every view the case detail screen needs in a given root view, stores each in the
 * matching field of CaseOtherDetailAct, and sends clicks on four of them to the activity's
 * onViewClicked. The superclass binding runs first, so whatever BAct_ViewBinding binds is in place
 * before these lookups. The target and the four clickable views are kept so that unbind can null
 * the fields, detach the listeners and then hand over to the superclass. unbind may run only once
 * per instance.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CaseOtherDetailAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private CaseOtherDetailAct target;

  /**
   * Views that got a click listener, kept only so unbind can remove those listeners; tvRightView
   * has no matching field assigned in this class.
   */
  private View leftBtnView;
  private View caseStatusView;
  private View chatView;
  private View tvRightView;

  @UiThread
  public CaseOtherDetailAct_ViewBinding(CaseOtherDetailAct target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseOtherDetailAct_ViewBinding(final CaseOtherDetailAct target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that also needs a listener: it is looked up untyped, then cast into the
    // field, so one lookup serves both the field and the listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from the layout, so a layout edit that drops one of these ids fails here at bind time
    // rather than later through a null field.
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", TextView.class);
    target.caseNum = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNum'", TextView.class);
    target.baodanNum = Utils.findRequiredViewAsType(source, R.id.baodan_num, "field 'baodanNum'", TextView.class);
    target.caseAddressDetail = Utils.findRequiredViewAsType(source, R.id.case_address_detail, "field 'caseAddressDetail'", TextView.class);
    target.baoanNum = Utils.findRequiredViewAsType(source, R.id.baoan_num, "field 'baoanNum'", TextView.class);
    target.caseType = Utils.findRequiredViewAsType(source, R.id.case_type, "field 'caseType'", TextView.class);
    target.caseDate = Utils.findRequiredViewAsType(source, R.id.case_date, "field 'caseDate'", TextView.class);
    target.caseYuanyin = Utils.findRequiredViewAsType(source, R.id.case_yuanyin, "field 'caseYuanyin'", TextView.class);
    target.putDate = Utils.findRequiredViewAsType(source, R.id.put_date, "field 'putDate'", TextView.class);
    target.putType = Utils.findRequiredViewAsType(source, R.id.put_type, "field 'putType'", TextView.class);
    target.biaodiInfo = Utils.findRequiredViewAsType(source, R.id.biaodi_info, "field 'biaodiInfo'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.caseAddress = Utils.findRequiredViewAsType(source, R.id.case_address, "field 'caseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", TextView.class);
    leftBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one from such a listener
    // is still pending, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.case_status, "field 'caseStatus' and method 'onViewClicked'");
    target.caseStatus = Utils.castView(view, R.id.case_status, "field 'caseStatus'", TextView.class);
    caseStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ListViews are only stored; adapters and item listeners are left to the activity.
    target.lsvBxr = Utils.findRequiredViewAsType(source, R.id.lsv_bxr, "field 'lsvBxr'", ListView.class);
    target.lsvBeibxr = Utils.findRequiredViewAsType(source, R.id.lsv_bei_bxr, "field 'lsvBeibxr'", ListView.class);
    target.lsvTbr = Utils.findRequiredViewAsType(source, R.id.lsv_tbr, "field 'lsvTbr'", ListView.class);
    target.buttomBtn = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtn'", LinearLayout.class);
    target.caseRemark = Utils.findRequiredViewAsType(source, R.id.case_remark, "field 'caseRemark'", TextView.class);
    target.gsjine = Utils.findRequiredViewAsType(source, R.id.gsjine, "field 'gsjine'", TextView.class);
    target.dsjine = Utils.findRequiredViewAsType(source, R.id.dsjine, "field 'dsjine'", TextView.class);
    target.cblsjine = Utils.findRequiredViewAsType(source, R.id.cblsjine, "field 'cblsjine'", TextView.class);
    target.gaipaiLayout = Utils.findRequiredViewAsType(source, R.id.gaipai_layout, "field 'gaipaiLayout'", LinearLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.gaipaiReson = Utils.findRequiredViewAsType(source, R.id.gaipai_reason, "field 'gaipaiReson'", TextView.class);
    target.gaipaiContent = Utils.findRequiredViewAsType(source, R.id.gaipai_content, "field 'gaipaiContent'", TextView.class);
    target.gaipaiBtn = Utils.findRequiredViewAsType(source, R.id.gaipai_btn, "field 'gaipaiBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", RelativeLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yesButton'", RadioButton.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.no, "field 'noButton'", RadioButton.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    // Only the click is wired for tvRight; no field is assigned here, so this binding reaches that
    // view only through the listener and tvRightView.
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
    CaseOtherDetailAct target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before touching the fields makes any later unbind hit the exception
    // above.
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree; code that reads
    // these fields after unbind sees null.
    target.caseTitle = null;
    target.caseNum = null;
    target.baodanNum = null;
    target.caseAddressDetail = null;
    target.baoanNum = null;
    target.caseType = null;
    target.caseDate = null;
    target.caseYuanyin = null;
    target.putDate = null;
    target.putType = null;
    target.biaodiInfo = null;
    target.jine = null;
    target.caseAddress = null;
    target.leftBtn = null;
    target.caseStatus = null;
    target.lsvBxr = null;
    target.lsvBeibxr = null;
    target.lsvTbr = null;
    target.buttomBtn = null;
    target.caseRemark = null;
    target.gsjine = null;
    target.dsjine = null;
    target.cblsjine = null;
    target.gaipaiLayout = null;
    target.close = null;
    target.gaipaiReson = null;
    target.gaipaiContent = null;
    target.gaipaiBtn = null;
    target.chat = null;
    target.yesButton = null;
    target.noButton = null;
    target.llBtn = null;
    target.tvOne = null;
    target.tvMore = null;

    // Each anonymous listener holds the target, so leaving them attached would keep the activity
    // reachable from its views after unbind.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    caseStatusView.setOnClickListener(null);
    caseStatusView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // Superclass cleanup runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
