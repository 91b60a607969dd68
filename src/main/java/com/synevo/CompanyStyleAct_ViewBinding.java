/*
 * Binds CompanyStyleAct's form widgets to its fields by looking each id up in a source view.
 * Clicks on five of them go to the activity's single onViewClicked handler: the logo upload text,
 * two type pickers, the registration time field and the submit button. The constructor must finish
 * before the activity reads any bound field. unbind undoes everything exactly once, nulling every
 * field and listener, and then lets the base binding clean up its own state.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class CompanyStyleAct_ViewBinding extends BAct_ViewBinding {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private CompanyStyleAct target;

  /**
   * The clickable views are held apart from the typed activity fields so unbind can still detach
   * their listeners after clearing those fields.
   */
  private View updLogoView;

  private View comLxView;

  private View businessLxView;

  private View registerTimeView;

  private View submitBtnView;

  @UiThread
  public CompanyStyleAct_ViewBinding(CompanyStyleAct target) {
    // With no explicit root, the search starts from the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyStyleAct_ViewBinding(final CompanyStyleAct target, View source) {
    // The superclass bindings are set up before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    // Clickable views are fetched as plain View and then cast, so the same instance keeps the
    // listener; the description string only feeds the error raised when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.upd_logo, "field 'updLogo' and method 'onViewClicked'");
    target.updLogo = Utils.castView(view, R.id.upd_logo, "field 'updLogo'", TextView.class);
    updLogoView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once; the handler tells the views apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comMc = Utils.findRequiredViewAsType(source, R.id.com_mc, "field 'comMc'", EditText.class);
    target.comFr = Utils.findRequiredViewAsType(source, R.id.com_fr, "field 'comFr'", EditText.class);
    target.comJj = Utils.findRequiredViewAsType(source, R.id.com_jj, "field 'comJj'", EditText.class);
    target.comWz = Utils.findRequiredViewAsType(source, R.id.com_wz, "field 'comWz'", EditText.class);
    view = Utils.findRequiredView(source, R.id.com_lx, "field 'comLx' and method 'onViewClicked'");
    target.comLx = Utils.castView(view, R.id.com_lx, "field 'comLx'", TextView.class);
    comLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_lx, "field 'businessLx' and method 'onViewClicked'");
    target.businessLx = Utils.castView(view, R.id.business_lx, "field 'businessLx'", TextView.class);
    businessLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jingyingfanwei = Utils.findRequiredViewAsType(source, R.id.jingyingfanwei, "field 'jingyingfanwei'", EditText.class);
    target.registerMoney = Utils.findRequiredViewAsType(source, R.id.register_money, "field 'registerMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_time, "field 'registerTime' and method 'onViewClicked'");
    target.registerTime = Utils.castView(view, R.id.register_time, "field 'registerTime'", TextView.class);
    registerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dengjijiguan = Utils.findRequiredViewAsType(source, R.id.dengjijiguan, "field 'dengjijiguan'", EditText.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyStyleAct target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.updLogo = null;
    target.comMc = null;
    target.comFr = null;
    target.comJj = null;
    target.comWz = null;
    target.comLx = null;
    target.businessLx = null;
    target.jingyingfanwei = null;
    target.registerMoney = null;
    target.registerTime = null;
    target.dengjijiguan = null;
    target.servicePhone = null;
    target.submitBtn = null;

    // Listeners are removed as well as references, so these views stop holding anonymous listeners
    // that capture the activity.
    updLogoView.setOnClickListener(null);
    updLogoView = null;
    comLxView.setOnClickListener(null);
    comLxView = null;
    businessLxView.setOnClickListener(null);
    businessLxView = null;
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // The base binding releases its own views last, after this subclass has dropped everything it
    // added.
    super.unbind();
  }
}
