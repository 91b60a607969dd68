/*
 * Binds the views of CreatecaseAct's layout to its fields and routes their clicks to
 * onViewClicked, in ButterKnife's binding style. The constructor looks up each view by id through
 * Utils, which fails if a required view is missing or has the wrong type. It keeps the clickable
 * views so unbind can detach their listeners. unbind nulls the activity's fields and listeners and
 * then lets the superclass clean up. It may run only once per binding.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class CreatecaseAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Cleared in unbind. A null value marks the binding as already released.
   */
  private CreatecaseAct target;

  /**
   * These references are held only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View choiceXianzhongView;
  private View choiceLeixingView;
  private View choiceRiqiView;
  private View weitRiqiView;
  private View choiceYuanyinView;
  private View choiceAreaView;
  private View nextBtnView;
  private View tvBackView;

  @UiThread
  public CreatecaseAct_ViewBinding(CreatecaseAct target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatecaseAct_ViewBinding(final CreatecaseAct target, View source) {
    // The base class binds with the same target and root before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", EditText.class);
    target.baoanhao = Utils.findRequiredViewAsType(source, R.id.baoanhao, "field 'baoanhao'", EditText.class);
    // For views that are both fields and click sources, the view is found once, cast for the field
    // and then given a listener. The description string is what appears in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.choice_xianzhong, "field 'choiceXianzhong' and method 'onViewClicked'");
    target.choiceXianzhong = Utils.castView(view, R.id.choice_xianzhong, "field 'choiceXianzhong'", TextView.class);
    choiceXianzhongView = view;
    // ButterKnife's debouncing listener ignores further clicks until the next frame, so a fast
    // double tap does not open two screens or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_leixing, "field 'choiceLeixing' and method 'onViewClicked'");
    target.choiceLeixing = Utils.castView(view, R.id.choice_leixing, "field 'choiceLeixing'", TextView.class);
    choiceLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_riqi, "field 'choiceRiqi' and method 'onViewClicked'");
    target.choiceRiqi = Utils.castView(view, R.id.choice_riqi, "field 'choiceRiqi'", TextView.class);
    choiceRiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weitio_riqi, "field 'weit_riqi' and method 'onViewClicked'");
    target.weit_riqi = Utils.castView(view, R.id.weitio_riqi, "field 'weit_riqi'", TextView.class);
    weitRiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_yuanyin, "field 'choiceYuanyin' and method 'onViewClicked'");
    target.choiceYuanyin = Utils.castView(view, R.id.choice_yuanyin, "field 'choiceYuanyin'", TextView.class);
    choiceYuanyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baidixinxi = Utils.findRequiredViewAsType(source, R.id.baidixinxi, "field 'baidixinxi'", EditText.class);
    target.baosunjine = Utils.findRequiredViewAsType(source, R.id.baosunjine, "field 'baosunjine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
    target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
    choiceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", RoundTextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.caseRemark = Utils.findRequiredViewAsType(source, R.id.case_remark, "field 'caseRemark'", TextView.class);
    // tvBack is bound only for its click, and no field of the activity is assigned.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatecaseAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.baoanhao = null;
    target.choiceXianzhong = null;
    target.choiceLeixing = null;
    target.choiceRiqi = null;
    target.weit_riqi = null;
    target.choiceYuanyin = null;
    target.baidixinxi = null;
    target.baosunjine = null;
    target.choiceArea = null;
    target.address = null;
    target.nextBtn = null;
    target.caseRemark = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    choiceXianzhongView.setOnClickListener(null);
    choiceXianzhongView = null;
    choiceLeixingView.setOnClickListener(null);
    choiceLeixingView = null;
    choiceRiqiView.setOnClickListener(null);
    choiceRiqiView = null;
    weitRiqiView.setOnClickListener(null);
    weitRiqiView = null;
    choiceYuanyinView.setOnClickListener(null);
    choiceYuanyinView = null;
    choiceAreaView.setOnClickListener(null);
    choiceAreaView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // The superclass is cleaned up last, the reverse of construction order.
    super.unbind();
  }
}
