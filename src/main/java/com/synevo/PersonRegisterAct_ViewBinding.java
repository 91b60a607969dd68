/*
 * Binds widgets from a view tree into fields of a PersonRegisterAct and sends clicks on eleven of
 * them to the single handler target.onViewClicked. The constructor looks up each view by layout
 * id, casts it, and stores it on the target. For clickable views it also keeps the raw View here
 * so the listener can be detached later. unbind() reverses this, and a second call throws. The
 * superclass binding is set up first and torn down last, around this class's own work.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class PersonRegisterAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Cleared by unbind() and then used as the "already unbound" marker, so it must stay non-null
   * until unbind runs.
   */
  private PersonRegisterAct target;

  /**
   * These View fields hold the click-bound views separately from the target's typed fields,
   * because unbind nulls the target's fields before it removes the listeners.
   */
  private View sexView;

  private View workYearView;

  private View serviceAreaView;

  private View dothingView;

  private View addBtnView;

  private View clearIconView;

  private View clear2View;

  private View companyView;

  private View sendCodeView;

  private View idcardAView;

  private View idcardBView;

  @UiThread
  public PersonRegisterAct_ViewBinding(PersonRegisterAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonRegisterAct_ViewBinding(final PersonRegisterAct target, View source) {
    // The superclass binds its own views before this class, and the order reverses in unbind().
    super(target, source);

    this.target = target;

    View view;
    // Finds the view by id and casts it to the given class, throwing if the id is absent or the
    // type differs. The quoted text only names the field in that error.
    target.cLiangang = Utils.findRequiredViewAsType(source, R.id.c_liangang, "field 'cLiangang'", CheckBox.class);
    target.cDiaodugang = Utils.findRequiredViewAsType(source, R.id.c_diaodugang, "field 'cDiaodugang'", CheckBox.class);
    target.cGonggushi = Utils.findRequiredViewAsType(source, R.id.c_gonggushi, "field 'cGonggushi'", CheckBox.class);
    target.cChakanyuan = Utils.findRequiredViewAsType(source, R.id.c_chakanyuan, "field 'cChakanyuan'", CheckBox.class);
    target.cShenheyuan = Utils.findRequiredViewAsType(source, R.id.c_shenheyuan, "field 'cShenheyuan'", CheckBox.class);
    target.cZhuanjia = Utils.findRequiredViewAsType(source, R.id.c_zhuanjia, "field 'cZhuanjia'", CheckBox.class);
    target.cLingdao = Utils.findRequiredViewAsType(source, R.id.c_lingdao, "field 'cLingdao'", CheckBox.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // Found as a plain View first because the same object must be both cast into the typed field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexView = view;
    // A debouncing listener drops a rapid repeat tap, so onViewClicked is not run twice for what
    // the user meant as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the target has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    // workYear is an EditText but is also click-bound, so a tap calls onViewClicked as well as any
    // normal focus behaviour.
    view = Utils.findRequiredView(source, R.id.work_year, "field 'workYear' and method 'onViewClicked'");
    target.workYear = Utils.castView(view, R.id.work_year, "field 'workYear'", EditText.class);
    workYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
    target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
    serviceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dothing, "field 'dothing' and method 'onViewClicked'");
    target.dothing = Utils.castView(view, R.id.dothing, "field 'dothing'", TextView.class);
    dothingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gongguNum = Utils.findRequiredViewAsType(source, R.id.gonggu_num, "field 'gongguNum'", EditText.class);
    target.gongguYear = Utils.findRequiredViewAsType(source, R.id.gonggu_year, "field 'gongguYear'", EditText.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
    target.technologyArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'technologyArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txYear = Utils.findRequiredViewAsType(source, R.id.tx_year, "field 'txYear'", TextView.class);
    // The layout id is "clear" while the field is clearIcon; only the id has to match the layout.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearIcon' and method 'onViewClicked'");
    target.clearIcon = Utils.castView(view, R.id.clear, "field 'clearIcon'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is clear2 but the field is mClear2, the same id/field mismatch as clearIcon.
    view = Utils.findRequiredView(source, R.id.clear2, "field 'mClear2' and method 'onViewClicked'");
    target.mClear2 = Utils.castView(view, R.id.clear2, "field 'mClear2'", ImageView.class);
    clear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhuanye = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'zhuanye'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RadioButton.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onViewClicked'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
    // The id-card image views idcard_a and idcard_b are bound and click-routed just like the text
    // views.
    view = Utils.findRequiredView(source, R.id.idcard_a, "field 'idcard_a' and method 'onViewClicked'");
    target.idcard_a = Utils.castView(view, R.id.idcard_a, "field 'idcard_a'", ImageView.class);
    idcardAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_b, "field 'idcard_b' and method 'onViewClicked'");
    target.idcard_b = Utils.castView(view, R.id.idcard_b, "field 'idcard_b'", ImageView.class);
    idcardBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonRegisterAct target = this.target;
    // Guards against a second unbind. target is taken into a local and the field cleared before
    // anything else, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference on the activity so its fields no longer hold on to the view tree
    // after unbinding.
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
    target.txYear = null;
    target.clearIcon = null;
    target.mClear2 = null;
    target.zhuanye = null;
    target.email = null;
    target.one = null;
    target.two = null;
    target.company = null;
    target.sendCode = null;
    target.smsCode = null;
    target.idcard_a = null;
    target.idcard_b = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the target activity.
    sexView.setOnClickListener(null);
    sexView = null;
    workYearView.setOnClickListener(null);
    workYearView = null;
    serviceAreaView.setOnClickListener(null);
    serviceAreaView = null;
    dothingView.setOnClickListener(null);
    dothingView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
    clear2View.setOnClickListener(null);
    clear2View = null;
    companyView.setOnClickListener(null);
    companyView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    idcardAView.setOnClickListener(null);
    idcardAView = null;
    idcardBView.setOnClickListener(null);
    idcardBView = null;

    // Superclass teardown runs last, mirroring the constructor, where super bound first.
    super.unbind();
  }
}
