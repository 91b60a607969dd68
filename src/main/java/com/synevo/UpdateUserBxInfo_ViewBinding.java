/*
 * Finds views in the UpdateUserBxInfo layout by resource id, stores them in the activity's fields,
 * and sends clicks on six of them to the activity's onViewClicked. The constructor fills the
 * fields and attaches the listeners; unbind undoes both, then calls the superclass so it can
 * release its own bindings. Between the two calls, the binding holds the target and the six
 * clickable views, and unbind needs them to detach the listeners.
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

public class UpdateUserBxInfo_ViewBinding extends BAct_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind fails instead of running
   * twice.
   */
  private UpdateUserBxInfo target;

  /**
   * Only views that get a click listener are kept, so unbind can remove exactly those listeners.
   */
  private View sexClickView;
  private View serviceAreaClickView;
  private View dothingClickView;
  private View addBtnClickView;
  private View clearClickView;
  private View clear2ClickView;

  @UiThread
  public UpdateUserBxInfo_ViewBinding(UpdateUserBxInfo target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserBxInfo_ViewBinding(final UpdateUserBxInfo target, View source) {
    // The superclass binds its own views from the same root before this class binds its fields.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, because the same View is both cast into a field and stored
    // for later listener removal.
    View view;
    // Throws if the id is missing from the layout or the view is not a CheckBox; the quoted text
    // names the field in that error.
    target.cLiangang = Utils.findRequiredViewAsType(source, R.id.c_liangang, "field 'cLiangang'", CheckBox.class);
    target.cDiaodugang = Utils.findRequiredViewAsType(source, R.id.c_diaodugang, "field 'cDiaodugang'", CheckBox.class);
    target.cGonggushi = Utils.findRequiredViewAsType(source, R.id.c_gonggushi, "field 'cGonggushi'", CheckBox.class);
    target.cChakanyuan = Utils.findRequiredViewAsType(source, R.id.c_chakanyuan, "field 'cChakanyuan'", CheckBox.class);
    target.cShenheyuan = Utils.findRequiredViewAsType(source, R.id.c_shenheyuan, "field 'cShenheyuan'", CheckBox.class);
    target.cZhuanjia = Utils.findRequiredViewAsType(source, R.id.c_zhuanjia, "field 'cZhuanjia'", CheckBox.class);
    target.cLipei = Utils.findRequiredViewAsType(source, R.id.c_lipei, "field 'cLipei'", CheckBox.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // The raw lookup comes first here, unlike the plain fields, so the uncast View can also be
    // kept as sexClickView.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same method, so onViewClicked must tell the views apart by
        // the id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.workYear = Utils.findRequiredViewAsType(source, R.id.work_year, "field 'workYear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
    serviceAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dothing, "field 'dothing' and method 'onViewClicked'");
    target.dothing = Utils.castView(view, R.id.dothing, "field 'dothing'", TextView.class);
    dothingClickView = view;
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
    addBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.pwdlayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdlayout'", RelativeLayout.class);
    target.zhuanye = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'zhuanye'", EditText.class);
    // The field is mClear while the id is clear; the error text uses the field name so a missing
    // view can be traced to it.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear2, "field 'mClear2' and method 'onViewClicked'");
    target.mClear2 = Utils.castView(view, R.id.clear2, "field 'mClear2'", ImageView.class);
    clear2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserBxInfo target = this.target;
    // A null target means unbind has already run, and this fails loudly instead of returning
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work, so even if a later step throws, a repeated
    // unbind hits the check above.
    this.target = null;

    // Nulling the view fields stops the activity from keeping the whole view tree reachable after
    // unbinding.
    target.cLiangang = null;
    target.cDiaodugang = null;
    target.cGonggushi = null;
    target.cChakanyuan = null;
    target.cShenheyuan = null;
    target.cZhuanjia = null;
    target.cLipei = null;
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
    target.zhuanye = null;
    target.mClear = null;
    target.mClear2 = null;

    // The listeners capture target, so each must be removed before its view reference is dropped,
    // or the views would keep the activity reachable.
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    serviceAreaClickView.setOnClickListener(null);
    serviceAreaClickView = null;
    dothingClickView.setOnClickListener(null);
    dothingClickView = null;
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    clear2ClickView.setOnClickListener(null);
    clear2ClickView = null;

    // The superclass is released last, after every field this class bound has been cleared.
    super.unbind();
  }
}
