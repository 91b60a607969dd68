/*
 * Connects the UpdateUserInfo activity's fields to the views in its layout and sends clicks on six
 * of those views to the activity's onViewClicked. The constructor first lets BAct_ViewBinding bind
 * its own views, then looks up each view by id and casts it into the matching field of the target.
 * unbind undoes this in reverse: it clears the target's fields, detaches the click listeners, and
 * only then calls the superclass. Call unbind once per binding; a second call throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class UpdateUserInfo_ViewBinding extends BAct_ViewBinding {
  /**
   * The activity being bound. unbind sets it back to null, and that null is the sign that the
   * bindings have already been cleared.
   */
  private UpdateUserInfo target;

  /**
   * The six *ViewRef fields keep the raw clickable views only so that unbind can remove their
   * listeners later.
   */
  private View sexViewRef;
  private View serviceAreaViewRef;
  private View dothingViewRef;
  private View addBtnViewRef;
  private View clearViewRef;
  private View clear2ViewRef;

  @UiThread
  public UpdateUserInfo_ViewBinding(UpdateUserInfo target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfo_ViewBinding(final UpdateUserInfo target, View source) {
    // The base binding runs before any field here is set, so its views are bound first.
    super(target, source);

    this.target = target;

    // A reusable temporary for each clickable view: the uncast view is needed for the listener and
    // the ViewRef, and the cast copy goes into the target field.
    View view;
    // Butterknife fails with an error naming the quoted field if the id is missing or the view is
    // not a CheckBox. The quoted text exists only for that message.
    target.cLiangang = Utils.findRequiredViewAsType(source, R.id.c_liangang, "field 'cLiangang'", CheckBox.class);
    target.cDiaodugang = Utils.findRequiredViewAsType(source, R.id.c_diaodugang, "field 'cDiaodugang'", CheckBox.class);
    target.cGonggushi = Utils.findRequiredViewAsType(source, R.id.c_gonggushi, "field 'cGonggushi'", CheckBox.class);
    target.cChakanyuan = Utils.findRequiredViewAsType(source, R.id.c_chakanyuan, "field 'cChakanyuan'", CheckBox.class);
    target.cShenheyuan = Utils.findRequiredViewAsType(source, R.id.c_shenheyuan, "field 'cShenheyuan'", CheckBox.class);
    target.cZhuanjia = Utils.findRequiredViewAsType(source, R.id.c_zhuanjia, "field 'cZhuanjia'", CheckBox.class);
    target.cLingdao = Utils.findRequiredViewAsType(source, R.id.c_lingdao, "field 'cLingdao'", CheckBox.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // A separate lookup and cast is used because this view is both a field and a click source. The
    // description names both, so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexViewRef = view;
    // All six click listeners call the same onViewClicked. That handler must tell the views apart
    // by clickedView, for example by its id. The debouncing base class filters rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.workYear = Utils.findRequiredViewAsType(source, R.id.work_year, "field 'workYear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
    serviceAreaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dothing, "field 'dothing' and method 'onViewClicked'");
    target.dothing = Utils.castView(view, R.id.dothing, "field 'dothing'", TextView.class);
    dothingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gongguNum = Utils.findRequiredViewAsType(source, R.id.gonggu_num, "field 'gongguNum'", EditText.class);
    target.gongguYear = Utils.findRequiredViewAsType(source, R.id.gonggu_year, "field 'gongguYear'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    target.technologyArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'technologyArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.pwdlayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear2, "field 'mClear2' and method 'onViewClicked'");
    target.mClear2 = Utils.castView(view, R.id.clear2, "field 'mClear2'", ImageView.class);
    clear2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last lookup; any missing view anywhere above would have stopped the constructor before
    // this point.
    target.zhuanye = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'zhuanye'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateUserInfo target = this.target;
    // Catches a second unbind, or an unbind after a failed clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Code that reads these
    // fields after unbind sees null.
    target.cLiangang = null;
    target.cDiaodugang = null;
    target.cGonggushi = null;
    target.cChakanyuan = null;
    target.cShenheyuan = null;
    target.cZhuanjia = null;
    target.cLingdao = null;
    target.user = null;
    target.phoneNum = null;
    target.name = null;
    target.sex = null;
    target.idcard = null;
    target.workYear = null;
    target.serviceArea = null;
    target.dothing = null;
    target.gongguNum = null;
    target.gongguYear = null;
    target.cardNum = null;
    target.technologyArea = null;
    target.addBtn = null;
    target.email = null;
    target.pwdlayout = null;
    target.mClear = null;
    target.mClear2 = null;
    target.zhuanye = null;

    // Each anonymous listener holds the final target. Removing the listeners means the views no
    // longer keep the activity reachable.
    sexViewRef.setOnClickListener(null);
    sexViewRef = null;
    serviceAreaViewRef.setOnClickListener(null);
    serviceAreaViewRef = null;
    dothingViewRef.setOnClickListener(null);
    dothingViewRef = null;
    addBtnViewRef.setOnClickListener(null);
    addBtnViewRef = null;
    clearViewRef.setOnClickListener(null);
    clearViewRef = null;
    clear2ViewRef.setOnClickListener(null);
    clear2ViewRef = null;

    // Called last, so subclass bindings are torn down before the base class clears its own.
    super.unbind();
  }
}
