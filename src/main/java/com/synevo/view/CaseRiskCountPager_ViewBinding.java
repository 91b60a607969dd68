package com.synevo.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.fragment.BaseFragment_ViewBinding;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds the pie chart and the five date TextViews of CaseRiskCountPager. All five clicks go to the
 * one onViewClicked, which must tell them apart by the clicked view.
 */
public class CaseRiskCountPager_ViewBinding extends BaseFragment_ViewBinding {
  private CaseRiskCountPager target;

  /**
   * Each clickable view is kept here as well as on the target, because unbind nulls the target
   * fields before it removes the listeners.
   */
  private View viewStartDate;

  private View viewEndDate;

  private View viewOneMonth;

  private View viewThreeMonth;

  private View viewSixMonth;

  @UiThread
  public CaseRiskCountPager_ViewBinding(CaseRiskCountPager target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the message names the field.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.peichart, "field 'mChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    viewStartDate = view;
    // Debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_month, "field 'oneMonth' and method 'onViewClicked'");
    target.oneMonth = Utils.castView(view, R.id.one_month, "field 'oneMonth'", TextView.class);
    viewOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_month, "field 'threeMonth' and method 'onViewClicked'");
    target.threeMonth = Utils.castView(view, R.id.three_month, "field 'threeMonth'", TextView.class);
    viewThreeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.six_month, "field 'sixMonth' and method 'onViewClicked'");
    target.sixMonth = Utils.castView(view, R.id.six_month, "field 'sixMonth'", TextView.class);
    viewSixMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CaseRiskCountPager target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.startDate = null;
    target.endDate = null;
    target.oneMonth = null;
    target.threeMonth = null;
    target.sixMonth = null;

    // The listeners capture target, so removing them stops the views from keeping the pager
    // reachable.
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

    super.unbind();
  }
}
