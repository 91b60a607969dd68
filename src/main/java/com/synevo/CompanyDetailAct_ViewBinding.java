/*
 * Binds the ten detail labels of CompanyDetailAct and routes clicks on l_tx and put_case to its
 * onViewClicked, on top of the BAct_ViewBinding base. Each label field is filled by an id lookup
 * with a type check. The two clickable views are kept in private fields so unbind can detach their
 * listeners before the base class releases its own bindings. A second unbind call throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CompanyDetailAct_ViewBinding extends BAct_ViewBinding {
  private CompanyDetailAct target;

  private View lTxClickView;
  private View putCaseClickView;

  @UiThread
  public CompanyDetailAct_ViewBinding(CompanyDetailAct target) {
    // Using the decor view as the root makes the whole window's layout searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailAct_ViewBinding(final CompanyDetailAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or its view is not a TextView, so the
    // layout must hold all ten labels.
    target.registerCapital = Utils.findRequiredViewAsType(source, R.id.register_capital, "field 'registerCapital'", TextView.class);
    target.registerDate = Utils.findRequiredViewAsType(source, R.id.register_date, "field 'registerDate'", TextView.class);
    target.businessCapital = Utils.findRequiredViewAsType(source, R.id.business_capital, "field 'businessCapital'", TextView.class);
    target.caseCount = Utils.findRequiredViewAsType(source, R.id.case_count, "field 'caseCount'", TextView.class);
    target.serviceArea = Utils.findRequiredViewAsType(source, R.id.service_area, "field 'serviceArea'", TextView.class);
    target.caseType = Utils.findRequiredViewAsType(source, R.id.case_type, "field 'caseType'", TextView.class);
    target.accessNum = Utils.findRequiredViewAsType(source, R.id.access_num, "field 'accessNum'", TextView.class);
    target.expertNum = Utils.findRequiredViewAsType(source, R.id.expert_num, "field 'expertNum'", TextView.class);
    target.sectorsCompany = Utils.findRequiredViewAsType(source, R.id.sectors_company, "field 'sectorsCompany'", TextView.class);
    target.classicCase = Utils.findRequiredViewAsType(source, R.id.classic_case, "field 'classicCase'", TextView.class);
    // l_tx and put_case are wired for clicks only; the activity keeps no field for them, so the
    // views are held here.
    view = Utils.findRequiredView(source, R.id.l_tx, "method 'onViewClicked'");
    lTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_case, "method 'onViewClicked'");
    putCaseClickView = view;
    // Both listeners debounce repeated taps and pass the clicked view on; onViewClicked switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above, rather than reach the click views
    // that are already cleared.
    this.target = null;

    target.registerCapital = null;
    target.registerDate = null;
    target.businessCapital = null;
    target.caseCount = null;
    target.serviceArea = null;
    target.caseType = null;
    target.accessNum = null;
    target.expertNum = null;
    target.sectorsCompany = null;
    target.classicCase = null;

    // Detaching the listeners drops their hold on the activity.
    lTxClickView.setOnClickListener(null);
    lTxClickView = null;
    putCaseClickView.setOnClickListener(null);
    putCaseClickView = null;

    super.unbind();
  }
}
