/*
 * Binds a CaseCountPager's pie chart, two date labels, three month-range labels and case-count
 * text from the inflated view, and routes clicks on those five labels to the pager's single
 * onViewClicked handler. The constructor fills the target's fields and keeps each clickable view
 * in a field of its own, and unbind later reads those fields to detach the listeners. The
 * constructor must run before unbind, and unbind can run only once.
 */
package com.synevo.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;
import com.github.mikephil.charting.charts.PieChart;

public class CaseCountPager_ViewBinding extends BaseFragment_ViewBinding {
  private CaseCountPager target;

  /**
   * Each clickable view is kept here as well as on the target so that unbind can clear its
   * listener after the target's fields have been nulled.
   */
  private View viewEndDate;

  private View viewStartDate;

  private View viewSixMonth;

  private View viewThreeMonth;

  private View viewOneMonth;

  @UiThread
  public CaseCountPager_ViewBinding(CaseCountPager target, View source) {
    // The superclass binds the views that BaseFragment declares, so those fields are set before
    // this class binds its own.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Butterknife's findRequiredView throws IllegalStateException when the id is absent from the
    // layout, and the quoted text names the field in that message; the AsType and castView
    // variants also fail when the view is not of the expected class.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.peichart, "field 'mChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    viewStartDate = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five labels share one handler, so the clicked view v is what lets the target tell
        // them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_month, "field 'oneMonth' and method 'onViewClicked'");
    target.oneMonth = Utils.castView(view, R.id.one_month, "field 'oneMonth'", TextView.class);
    viewOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_month, "field 'threeMonth' and method 'onViewClicked'");
    target.threeMonth = Utils.castView(view, R.id.three_month, "field 'threeMonth'", TextView.class);
    viewThreeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_month, "field 'sixMonth' and method 'onViewClicked'");
    target.sixMonth = Utils.castView(view, R.id.six_month, "field 'sixMonth'", TextView.class);
    viewSixMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.caseCountTx = Utils.findRequiredViewAsType(source, R.id.case_count_tx, "field 'caseCountTx'", TextView.class);
  }

  @Override
  public void unbind() {
    CaseCountPager target = this.target;
    // target is taken and nulled before anything is cleared, so a second unbind finds it null and
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.startDate = null;
    target.endDate = null;
    target.oneMonth = null;
    target.threeMonth = null;
    target.sixMonth = null;
    target.caseCountTx = null;

    // Removing the listeners drops the anonymous objects that hold the target, so the views no
    // longer keep the fragment reachable after unbinding.
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewThreeMonth.setOnClickListener(null);
    viewThreeMonth = null;
    viewSixMonth.setOnClickListener(null);
    viewSixMonth = null;

    // The superclass unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
