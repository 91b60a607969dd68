/*
 * Connects CheckUserAct's annotated fields and click handlers to the views of its layout, and
 * removes that wiring on unbind. The constructor lets the base binding run first. It then looks up
 * every bound view by id and gives the two check buttons and six bars a debouncing listener that
 * forwards to onViewClicked. The clickable views are also kept in fields, so unbind can detach
 * their listeners after clearing the activity's view fields.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CheckUserAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads null as a sign it already ran.
   */
  private CheckUserAct target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the seven view fields
   * below.
   */
  private View checkNoView;

  private View checkOkView;

  private View zlBar1View;

  private View zlBar2View;

  private View zlBar3View;

  private View zlBar4View;

  private View zlBar5View;

  private View zlBar6View;

  @UiThread
  public CheckUserAct_ViewBinding(CheckUserAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckUserAct_ViewBinding(final CheckUserAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has the wrong type; the quoted text
    // names the field in that error.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mAccountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'mAccountType'", TextView.class);
    target.mRegTime = Utils.findRequiredViewAsType(source, R.id.regist_time, "field 'mRegTime'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mUserSex'", TextView.class);
    target.mUserIdCode = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserIdCode'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'mUserEmail'", TextView.class);
    target.mZhuanye = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'mZhuanye'", TextView.class);
    target.mTaidu = Utils.findRequiredViewAsType(source, R.id.taidu, "field 'mTaidu'", TextView.class);
    target.mXiangying = Utils.findRequiredViewAsType(source, R.id.xiangying, "field 'mXiangying'", TextView.class);
    target.mJujie = Utils.findRequiredViewAsType(source, R.id.jujie, "field 'mJujie'", TextView.class);
    target.zl_img1 = Utils.findRequiredViewAsType(source, R.id.zl_img1, "field 'zl_img1'", ImageView.class);
    target.zl_img2 = Utils.findRequiredViewAsType(source, R.id.zl_img2, "field 'zl_img2'", ImageView.class);
    target.zl_img3 = Utils.findRequiredViewAsType(source, R.id.zl_img3, "field 'zl_img3'", ImageView.class);
    target.zl_img4 = Utils.findRequiredViewAsType(source, R.id.zl_img4, "field 'zl_img4'", ImageView.class);
    target.zl_img5 = Utils.findRequiredViewAsType(source, R.id.zl_img5, "field 'zl_img5'", ImageView.class);
    target.zl_img6 = Utils.findRequiredViewAsType(source, R.id.zl_img6, "field 'zl_img6'", ImageView.class);
    // These two are bound as plain View because the activity only changes their visibility.
    target.zl_layout = Utils.findRequiredView(source, R.id.zl_layout, "field 'zl_layout'");
    target.gsxx_layout = Utils.findRequiredView(source, R.id.gsxx_layout, "field 'gsxx_layout'");
    target.gsmc = Utils.findRequiredViewAsType(source, R.id.gsmc, "field 'gsmc'", TextView.class);
    target.zczb = Utils.findRequiredViewAsType(source, R.id.zczb, "field 'zczb'", TextView.class);
    target.zcsj = Utils.findRequiredViewAsType(source, R.id.zcsj, "field 'zcsj'", TextView.class);
    target.ggss = Utils.findRequiredViewAsType(source, R.id.ggss, "field 'ggss'", TextView.class);
    target.czzj = Utils.findRequiredViewAsType(source, R.id.czzj, "field 'czzj'", TextView.class);
    target.fwqy = Utils.findRequiredViewAsType(source, R.id.fwqy, "field 'fwqy'", TextView.class);
    // Both check buttons and all six bars share one target method, and onViewClicked tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.check_no, "method 'onViewClicked'");
    checkNoView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which damps rapid repeat taps on the same screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_ok, "method 'onViewClicked'");
    checkOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_bar1, "method 'onViewClicked'");
    zlBar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_bar2, "method 'onViewClicked'");
    zlBar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_bar3, "method 'onViewClicked'");
    zlBar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_bar4, "method 'onViewClicked'");
    zlBar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_bar5, "method 'onViewClicked'");
    zlBar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_bar6, "method 'onViewClicked'");
    zlBar6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckUserAct target = this.target;
    // A second unbind fails at once instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so its code must not touch them
    // once unbind has run.
    target.mAccount = null;
    target.mAccountType = null;
    target.mRegTime = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserIdCode = null;
    target.mUserPhone = null;
    target.mUserEmail = null;
    target.mZhuanye = null;
    target.mTaidu = null;
    target.mXiangying = null;
    target.mJujie = null;
    target.zl_img1 = null;
    target.zl_img2 = null;
    target.zl_img3 = null;
    target.zl_img4 = null;
    target.zl_img5 = null;
    target.zl_img6 = null;
    target.zl_layout = null;
    target.gsxx_layout = null;
    target.gsmc = null;
    target.zczb = null;
    target.zcsj = null;
    target.ggss = null;
    target.czzj = null;
    target.fwqy = null;

    // Each listener is removed because the anonymous listeners hold a reference to the target
    // activity.
    checkNoView.setOnClickListener(null);
    checkNoView = null;
    checkOkView.setOnClickListener(null);
    checkOkView = null;
    zlBar1View.setOnClickListener(null);
    zlBar1View = null;
    zlBar2View.setOnClickListener(null);
    zlBar2View = null;
    zlBar3View.setOnClickListener(null);
    zlBar3View = null;
    zlBar4View.setOnClickListener(null);
    zlBar4View = null;
    zlBar5View.setOnClickListener(null);
    zlBar5View = null;
    zlBar6View.setOnClickListener(null);
    zlBar6View = null;

    // The base binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
