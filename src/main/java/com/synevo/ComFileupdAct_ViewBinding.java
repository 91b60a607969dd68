/*
 * Connects the views of a ComFileupdAct screen to its fields and click handler, on top of the
 * bindings that BAct_ViewBinding sets up. The constructor looks up each view by id in the source
 * tree and stores it in the activity field. For each clickable view it also keeps the view in a
 * private field and installs a debouncing listener that forwards to target.onViewClicked. unbind
 * reverses this: it nulls the activity fields, removes each listener it installed, then lets the
 * base class release its own bindings. unbind may run only once per instance.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class ComFileupdAct_ViewBinding extends BAct_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ComFileupdAct target;

  /**
   * These views are kept only so unbind can remove their click listeners; tvRightClickView has no
   * matching activity field.
   */
  private View zhizhaoClickView;
  private View xukezhengClickView;
  private View weituoshuClickView;
  private View shoukuanpayClickView;
  private View nashuirenClickView;
  private View otherfileClickView;
  private View submitCheckClickView;
  private View tvRightClickView;

  @UiThread
  public ComFileupdAct_ViewBinding(ComFileupdAct target) {
    // Using the window's decor view as the search root lets the lookups below find any view in the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComFileupdAct_ViewBinding(final ComFileupdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not an ImageView; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.zhizhao, "field 'zhizhao' and method 'onViewClicked'");
    target.zhizhao = Utils.castView(view, R.id.zhizhao, "field 'zhizhao'", ImageView.class);
    zhizhaoClickView = view;
    // Every clickable view gets its own listener, but all of them call the same onViewClicked,
    // which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xukezheng, "field 'xukezheng' and method 'onViewClicked'");
    target.xukezheng = Utils.castView(view, R.id.xukezheng, "field 'xukezheng'", ImageView.class);
    xukezhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weituoshu, "field 'weituoshu' and method 'onViewClicked'");
    target.weituoshu = Utils.castView(view, R.id.weituoshu, "field 'weituoshu'", ImageView.class);
    weituoshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout id here is companypay while the activity field is shoukuanpay, so searching for
    // one name will not find the other.
    view = Utils.findRequiredView(source, R.id.companypay, "field 'shoukuanpay' and method 'onViewClicked'");
    target.shoukuanpay = Utils.castView(view, R.id.companypay, "field 'shoukuanpay'", ImageView.class);
    shoukuanpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nashuiren, "field 'nashuiren' and method 'onViewClicked'");
    target.nashuiren = Utils.castView(view, R.id.nashuiren, "field 'nashuiren'", ImageView.class);
    nashuirenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherfile, "field 'otherfile' and method 'onViewClicked'");
    target.otherfile = Utils.castView(view, R.id.otherfile, "field 'otherfile'", ImageView.class);
    otherfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_check, "field 'submitCheck' and method 'onViewClicked'");
    target.submitCheck = Utils.castView(view, R.id.submit_check, "field 'submitCheck'", RoundTextView.class);
    submitCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // activityUploadFile is only stored in a field; no click listener is set on it.
    target.activityUploadFile = Utils.findRequiredViewAsType(source, R.id.activity_upload_file, "field 'activityUploadFile'", AutoLinearLayout.class);
    // tvRight is wired for clicks only and never stored on the activity, so its view is held
    // solely in tvRightClickView.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ComFileupdAct target = this.target;
    // Clearing this.target before anything else makes any later unbind call fail here, instead of
    // dereferencing click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhizhao = null;
    target.xukezheng = null;
    target.weituoshu = null;
    target.shoukuanpay = null;
    target.nashuiren = null;
    target.otherfile = null;
    target.submitCheck = null;
    target.activityUploadFile = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    zhizhaoClickView.setOnClickListener(null);
    zhizhaoClickView = null;
    xukezhengClickView.setOnClickListener(null);
    xukezhengClickView = null;
    weituoshuClickView.setOnClickListener(null);
    weituoshuClickView = null;
    shoukuanpayClickView.setOnClickListener(null);
    shoukuanpayClickView = null;
    nashuirenClickView.setOnClickListener(null);
    nashuirenClickView = null;
    otherfileClickView.setOnClickListener(null);
    otherfileClickView = null;
    submitCheckClickView.setOnClickListener(null);
    submitCheckClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;

    // The base class is released last, mirroring the constructor, where it is bound first.
    super.unbind();
  }
}
