/*
 * Connects ActNoCaseDetail's view fields and click handling to a layout. The constructor looks up
 * each view by id under the source view, casts it and stores it in the matching target field.
 * Seven clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and those views are kept in private fields. unbind reverses this: it
 * clears the target fields, removes the listeners and then lets the base class clean up, and it
 * may run only once per binding.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActNoCaseDetail_ViewBinding extends BAct_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ActNoCaseDetail target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * cleared. ivChat has no target field, so viewChat is its only reference.
   */
  private View viewSubmit;

  private View viewStatus;

  private View viewManWT;

  private View viewManB;

  private View viewManBX;

  private View viewReport;

  private View viewChat;

  @UiThread
  public ActNoCaseDetail_ViewBinding(ActNoCaseDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNoCaseDetail_ViewBinding(final ActNoCaseDetail target, View source) {
    // The base binding runs first, then this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so
    // every id listed here must exist in the bound layout.
    target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    // castView also throws if the view found is not a TextView.
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores further clicks until the next frame once one is handled,
    // so a quick double tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoTotal = Utils.findRequiredViewAsType(source, R.id.tvNoTotal, "field 'tvNoTotal'", TextView.class);
    target.tvNoYear = Utils.findRequiredViewAsType(source, R.id.tvNoYear, "field 'tvNoYear'", TextView.class);
    target.tvNoCase = Utils.findRequiredViewAsType(source, R.id.tvNoCase, "field 'tvNoCase'", TextView.class);
    target.tvCaseName = Utils.findRequiredViewAsType(source, R.id.tvCaseName, "field 'tvCaseName'", TextView.class);
    target.tvNoMan = Utils.findRequiredViewAsType(source, R.id.tvNoMan, "field 'tvNoMan'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvDayRisk = Utils.findRequiredViewAsType(source, R.id.tvDayRisk, "field 'tvDayRisk'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvTypeCase = Utils.findRequiredViewAsType(source, R.id.tvTypeCase, "field 'tvTypeCase'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvAreaDetail = Utils.findRequiredViewAsType(source, R.id.tvAreaDetail, "field 'tvAreaDetail'", TextView.class);
    target.tvCaseLabel = Utils.findRequiredViewAsType(source, R.id.tvCaseLabel, "field 'tvCaseLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvManWT, "field 'tvManWT' and method 'onViewClicked'");
    target.tvManWT = Utils.castView(view, R.id.tvManWT, "field 'tvManWT'", TextView.class);
    viewManWT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManB, "field 'tvManB' and method 'onViewClicked'");
    target.tvManB = Utils.castView(view, R.id.tvManB, "field 'tvManB'", TextView.class);
    viewManB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvManBX, "field 'tvManBX' and method 'onViewClicked'");
    target.tvManBX = Utils.castView(view, R.id.tvManBX, "field 'tvManBX'", TextView.class);
    viewManBX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReport, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tvReport, "field 'tvReport'", TextView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBS = Utils.findRequiredViewAsType(source, R.id.tvBS, "field 'tvBS'", TextView.class);
    target.tvDS = Utils.findRequiredViewAsType(source, R.id.tvDS, "field 'tvDS'", TextView.class);
    target.tvLS = Utils.findRequiredViewAsType(source, R.id.tvLS, "field 'tvLS'", TextView.class);
    target.tvGS = Utils.findRequiredViewAsType(source, R.id.tvGS, "field 'tvGS'", TextView.class);
    target.tvZQ = Utils.findRequiredViewAsType(source, R.id.tvZQ, "field 'tvZQ'", TextView.class);
    target.tvZB = Utils.findRequiredViewAsType(source, R.id.tvZB, "field 'tvZB'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // ivChat serves only as a click source, so it is found without a cast and no target field is
    // set.
    view = Utils.findRequiredView(source, R.id.ivChat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActNoCaseDetail target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.tvSubmit = null;
    target.tvStatus = null;
    target.tvNoTotal = null;
    target.tvNoYear = null;
    target.tvNoCase = null;
    target.tvCaseName = null;
    target.tvNoMan = null;
    target.tvNo = null;
    target.tvDayRisk = null;
    target.tvDay = null;
    target.tvTypeCase = null;
    target.tvType = null;
    target.tvArea = null;
    target.tvAreaDetail = null;
    target.tvCaseLabel = null;
    target.tvManWT = null;
    target.tvManB = null;
    target.tvManBX = null;
    target.tvReport = null;
    target.tvBS = null;
    target.tvDS = null;
    target.tvLS = null;
    target.tvGS = null;
    target.tvZQ = null;
    target.tvZB = null;
    target.lv = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewManWT.setOnClickListener(null);
    viewManWT = null;
    viewManB.setOnClickListener(null);
    viewManB = null;
    viewManBX.setOnClickListener(null);
    viewManBX = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewChat.setOnClickListener(null);
    viewChat = null;

    // Base cleanup runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
