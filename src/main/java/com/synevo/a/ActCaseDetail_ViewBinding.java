/*
 * Binds ActCaseDetail's view fields from the given root after the base binding has run, looking
 * each one up by id and casting it to the field's type. The status text view is the only view here
 * given a click listener, which forwards to the activity's onViewClicked. unbind clears every
 * field this class set, removes that listener, and then lets the base class release its own
 * bindings. unbind may run only once per binding.
 */
package com.synevo.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActCaseDetail_ViewBinding extends BAct_ViewBinding {
  private ActCaseDetail target;

  /**
   * Held so that unbind can remove the listener from the exact view it was attached to.
   */
  private View viewCaseStatus;

  @UiThread
  public ActCaseDetail_ViewBinding(ActCaseDetail target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCaseDetail_ViewBinding(final ActCaseDetail target, View source) {
    // Base bindings are made before this class's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when an id is
    // absent or the view has another type. One missing view stops the whole binding, leaving the
    // later fields unset.
    target.caseTitle = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'caseTitle'", EditText.class);
    target.caseNum = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNum'", TextView.class);
    target.baodanNum = Utils.findRequiredViewAsType(source, R.id.baodan_num, "field 'baodanNum'", EditText.class);
    target.baoanNum = Utils.findRequiredViewAsType(source, R.id.baoan_num, "field 'baoanNum'", EditText.class);
    target.caseType = Utils.findRequiredViewAsType(source, R.id.case_type, "field 'caseType'", TextView.class);
    target.updInfo = Utils.findRequiredViewAsType(source, R.id.upd_fuck, "field 'updInfo'", TextView.class);
    target.caseDate = Utils.findRequiredViewAsType(source, R.id.case_date, "field 'caseDate'", TextView.class);
    target.caseYuanyin = Utils.findRequiredViewAsType(source, R.id.case_yuanyin, "field 'caseYuanyin'", TextView.class);
    target.putDate = Utils.findRequiredViewAsType(source, R.id.put_date, "field 'putDate'", TextView.class);
    target.putType = Utils.findRequiredViewAsType(source, R.id.put_type, "field 'putType'", TextView.class);
    target.biaodiInfo = Utils.findRequiredViewAsType(source, R.id.biaodi_info, "field 'biaodiInfo'", EditText.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", EditText.class);
    target.caseAddress = Utils.findRequiredViewAsType(source, R.id.case_address, "field 'caseAddress'", TextView.class);
    target.caseAddressDetail = Utils.findRequiredViewAsType(source, R.id.case_address_detail, "field 'caseAddressDetail'", EditText.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    View view;
    // Looked up untyped first, so the same view can be cast into caseStatus and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.case_status, "field 'caseStatus' and method 'onViewClicked'");
    target.caseStatus = Utils.castView(view, R.id.case_status, "field 'caseStatus'", TextView.class);
    viewCaseStatus = view;
    // The listener is debounced: clicks on any debounced view are dropped until the next frame, so
    // a quick double tap opens the state screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields are bound in this order, not in their declaration order. Only the first id that fails
    // is reported.
    target.activityCaseDetail = Utils.findRequiredViewAsType(source, R.id.activity_case_detail, "field 'activityCaseDetail'", AutoRelativeLayout.class);
    target.lsvBxr = Utils.findRequiredViewAsType(source, R.id.lsv_bxr, "field 'lsvBxr'", ListView.class);
    target.lsvBeibxr = Utils.findRequiredViewAsType(source, R.id.lsv_bei_bxr, "field 'lsvBeibxr'", ListView.class);
    target.lsvTbr = Utils.findRequiredViewAsType(source, R.id.lsv_tbr, "field 'lsvTbr'", ListView.class);
    target.buttomBtn = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtn'", LinearLayout.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.tvMore1 = Utils.findRequiredViewAsType(source, R.id.tvMore1, "field 'tvMore1'", TextView.class);
    target.painsuranceAdd = Utils.findRequiredViewAsType(source, R.id.painsurance_add, "field 'painsuranceAdd'", TextView.class);
    target.insuranceAdd = Utils.findRequiredViewAsType(source, R.id.insurance_add, "field 'insuranceAdd'", TextView.class);
    target.applicantAdd = Utils.findRequiredViewAsType(source, R.id.applicant_add, "field 'applicantAdd'", TextView.class);
    target.caseRemark = Utils.findRequiredViewAsType(source, R.id.case_remark, "field 'caseRemark'", TextView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", RelativeLayout.class);
    target.gsjine = Utils.findRequiredViewAsType(source, R.id.gsjine, "field 'gsjine'", EditText.class);
    target.dsjine = Utils.findRequiredViewAsType(source, R.id.dsjine, "field 'dsjine'", EditText.class);
    target.cblsjine = Utils.findRequiredViewAsType(source, R.id.cblsjine, "field 'cblsjine'", EditText.class);
  }

  @Override
  public void unbind() {
    ActCaseDetail target = this.target;
    // target was cleared by the first unbind, so a second call throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A view field added to the constructor
    // needs a matching line in this list.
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

    // The listener is detached as well as the field cleared, so the view no longer calls into the
    // activity.
    viewCaseStatus.setOnClickListener(null);
    viewCaseStatus = null;

    // The base class releases its bindings last, after this class's own fields.
    super.unbind();
  }
}
