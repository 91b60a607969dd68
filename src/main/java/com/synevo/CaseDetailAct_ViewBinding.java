/*
 * Binds the views of a case detail screen to fields of a CaseDetailAct and routes their clicks to
 * that activity. The two-argument constructor looks up each view by resource id under a root view
 * and stores it in the activity's field. For each clickable view it also installs a debounced
 * listener that calls the activity's single onViewClicked, so that method must tell the views
 * apart by the id of v. Each clickable view is also kept in a field here so unbind can detach its
 * listener. unbind reverses this setup once: it nulls the activity's fields, removes the
 * listeners, then lets the superclass release its own bindings.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Extends BAct_ViewBinding, whose constructor runs first with the same target and root and whose
 * unbind runs last, so the superclass's bindings are created before these and released after them.
 */
public class CaseDetailAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Activity that receives the views; it becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private CaseDetailAct target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can still clear that
   * listener after the activity's own fields are nulled; tvBack, ivRight and ivRight1 are held
   * only here, with no matching activity field.
   */
  private View viewCaseDate;

  private View viewCaseType;

  private View viewCaseAddress;

  private View viewCaseYuanyin;

  private View viewCaseStatus;

  private View viewChat;

  private View viewPutDate;

  private View viewPutType;

  private View viewApplicantAdd;

  private View viewPainsuranceAdd;

  private View viewTvMore1;

  private View viewInsuranceAdd;

  private View viewRightBtn;

  private View viewLeftBtn;

  private View viewUpdInfo;

  private View viewTvBack;

  private View viewIvRight;

  private View viewIvRight1;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; call it only after the content view is set, or the required lookups find
   * nothing and throw.
   */
  @UiThread
  public CaseDetailAct_ViewBinding(CaseDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root instead of the decor view; source must contain every required
   * id below, or construction stops at the first missing one.
   */
  @UiThread
  public CaseDetailAct_ViewBinding(final CaseDetailAct target, View source) {
    // The superclass binding runs first on the same root, before any of this class's lookups.
    super(target, source);

    this.target = target;

    // Reused holder for each clickable view across its lookup, cast, storage and listener setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent under source; a view of the wrong type also fails with an error instead of
    // being stored.
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", EditText.class);
    target.caseNum = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNum'", TextView.class);
    target.baodanNum = Utils.findRequiredViewAsType(source, R.id.baodan_num, "field 'baodanNum'", EditText.class);
    target.baoanNum = Utils.findRequiredViewAsType(source, R.id.baoan_num, "field 'baoanNum'", EditText.class);
    // Clickable views are fetched untyped first so the same View object can be both cast into the
    // activity field and saved in a field here for unbind.
    view = Utils.findRequiredView(source, R.id.case_type, "field 'caseType' and method 'onViewClicked'");
    target.caseType = Utils.castView(view, R.id.case_type, "field 'caseType'", TextView.class);
    viewCaseType = view;
    // The debouncing listener drops a click that arrives before the previous click's debounce has
    // reset, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method; the activity tells the sources
        // apart from v, so a tap on case_date, for example, passes the case_date view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upd_fuck, "field 'updInfo' and method 'onViewClicked'");
    target.updInfo = Utils.castView(view, R.id.upd_fuck, "field 'updInfo'", TextView.class);
    viewUpdInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.case_date, "field 'caseDate' and method 'onViewClicked'");
    target.caseDate = Utils.castView(view, R.id.case_date, "field 'caseDate'", TextView.class);
    viewCaseDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.case_yuanyin, "field 'caseYuanyin' and method 'onViewClicked'");
    target.caseYuanyin = Utils.castView(view, R.id.case_yuanyin, "field 'caseYuanyin'", TextView.class);
    viewCaseYuanyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_date, "field 'putDate' and method 'onViewClicked'");
    target.putDate = Utils.castView(view, R.id.put_date, "field 'putDate'", TextView.class);
    viewPutDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_type, "field 'putType' and method 'onViewClicked'");
    target.putType = Utils.castView(view, R.id.put_type, "field 'putType'", TextView.class);
    viewPutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.biaodiInfo = Utils.findRequiredViewAsType(source, R.id.biaodi_info, "field 'biaodiInfo'", EditText.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.case_address, "field 'caseAddress' and method 'onViewClicked'");
    target.caseAddress = Utils.castView(view, R.id.case_address, "field 'caseAddress'", TextView.class);
    viewCaseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.caseAddressDetail = Utils.findRequiredViewAsType(source, R.id.case_address_detail, "field 'caseAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", TextView.class);
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.case_status, "field 'caseStatus' and method 'onViewClicked'");
    target.caseStatus = Utils.castView(view, R.id.case_status, "field 'caseStatus'", TextView.class);
    viewCaseStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Layouts and lists are bound by type only and get no listener and no saved view.
    target.activityCaseDetail = Utils.findRequiredViewAsType(source, R.id.activity_case_detail, "field 'activityCaseDetail'", AutoRelativeLayout.class);
    target.lsvBxr = Utils.findRequiredViewAsType(source, R.id.lsv_bxr, "field 'lsvBxr'", ListView.class);
    target.lsvBeibxr = Utils.findRequiredViewAsType(source, R.id.lsv_bei_bxr, "field 'lsvBeibxr'", ListView.class);
    target.lsvTbr = Utils.findRequiredViewAsType(source, R.id.lsv_tbr, "field 'lsvTbr'", ListView.class);
    target.buttomBtn = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtn'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMore1, "field 'tvMore1' and method 'onViewClicked'");
    target.tvMore1 = Utils.castView(view, R.id.tvMore1, "field 'tvMore1'", TextView.class);
    viewTvMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.painsurance_add, "field 'painsuranceAdd' and method 'onViewClicked'");
    target.painsuranceAdd = Utils.castView(view, R.id.painsurance_add, "field 'painsuranceAdd'", TextView.class);
    viewPainsuranceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_add, "field 'insuranceAdd' and method 'onViewClicked'");
    target.insuranceAdd = Utils.castView(view, R.id.insurance_add, "field 'insuranceAdd'", TextView.class);
    viewInsuranceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applicant_add, "field 'applicantAdd' and method 'onViewClicked'");
    target.applicantAdd = Utils.castView(view, R.id.applicant_add, "field 'applicantAdd'", TextView.class);
    viewApplicantAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.caseRemark = Utils.findRequiredViewAsType(source, R.id.case_remark, "field 'caseRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onViewClicked'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", RelativeLayout.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gsjine = Utils.findRequiredViewAsType(source, R.id.gsjine, "field 'gsjine'", EditText.class);
    target.dsjine = Utils.findRequiredViewAsType(source, R.id.dsjine, "field 'dsjine'", EditText.class);
    target.cblsjine = Utils.findRequiredViewAsType(source, R.id.cblsjine, "field 'cblsjine'", EditText.class);
    // Only click handling is bound here: the description names just the method, and the view is
    // kept solely in viewTvBack.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight1, "method 'onViewClicked'");
    viewIvRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings exactly once; a second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    CaseDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so any later call to unbind fails at the check above even if
    // teardown stops partway.
    this.target = null;

    // After these assignments, any use of these fields in the activity meets null, and the
    // activity no longer holds references to the views.
    target.caseTitle = null;
    target.caseNum = null;
    target.baodanNum = null;
    target.baoanNum = null;
    target.caseType = null;
    target.updInfo = null;
    target.caseDate = null;
    target.caseYuanyin = null;
    target.putDate = null;
    target.putType = null;
    target.biaodiInfo = null;
    target.jine = null;
    target.caseAddress = null;
    target.caseAddressDetail = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.caseStatus = null;
    target.activityCaseDetail = null;
    target.lsvBxr = null;
    target.lsvBeibxr = null;
    target.lsvTbr = null;
    target.buttomBtn = null;
    target.llBtn = null;
    target.tvOne = null;
    target.tvMore = null;
    target.tvMore1 = null;
    target.painsuranceAdd = null;
    target.insuranceAdd = null;
    target.applicantAdd = null;
    target.caseRemark = null;
    target.chat = null;
    target.gsjine = null;
    target.dsjine = null;
    target.cblsjine = null;

    // Setting each listener to null detaches the anonymous listeners, which capture target, so the
    // views no longer reach the activity through them; each saved view field is then nulled.
    viewCaseType.setOnClickListener(null);
    viewCaseType = null;
    viewUpdInfo.setOnClickListener(null);
    viewUpdInfo = null;
    viewCaseDate.setOnClickListener(null);
    viewCaseDate = null;
    viewCaseYuanyin.setOnClickListener(null);
    viewCaseYuanyin = null;
    viewPutDate.setOnClickListener(null);
    viewPutDate = null;
    viewPutType.setOnClickListener(null);
    viewPutType = null;
    viewCaseAddress.setOnClickListener(null);
    viewCaseAddress = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewCaseStatus.setOnClickListener(null);
    viewCaseStatus = null;
    viewTvMore1.setOnClickListener(null);
    viewTvMore1 = null;
    viewPainsuranceAdd.setOnClickListener(null);
    viewPainsuranceAdd = null;
    viewInsuranceAdd.setOnClickListener(null);
    viewInsuranceAdd = null;
    viewApplicantAdd.setOnClickListener(null);
    viewApplicantAdd = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvRight1.setOnClickListener(null);
    viewIvRight1 = null;

    // The superclass unbind runs last, after all of this class's fields and listeners are cleared.
    super.unbind();
  }
}
