/*
 * Binds UpdPersonRegAct's view fields (check boxes, text inputs, radio buttons, labels and images)
 * to views found by id under a root view. Clicks on ten of those views are routed to the
 * activity's single onViewClicked, which must tell them apart by view id. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind nulls all 32 activity
 * fields, detaches the ten listeners and then runs the base unbind; calling it a second time
 * throws.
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

public class UpdPersonRegAct_ViewBinding extends BAct_ViewBinding {
    /**
     * Held until unbind; null afterwards marks this binding as cleared and makes a second unbind
     * throw.
     */
    private UpdPersonRegAct target;

    /**
     * One field per view that received a click listener, in binding order; unbind clears each
     * listener and field in the same order.
     */
    private View viewSex;
    private View viewServiceArea;
    private View viewDothing;
    private View viewAddBtn;
    private View viewClear;
    private View viewClear2;
    private View viewCompany;
    private View viewSendCode;
    private View viewIdcardA;
    private View viewIdcardB;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this binding is created.
     */
    @UiThread
    public UpdPersonRegAct_ViewBinding(UpdPersonRegAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdPersonRegAct_ViewBinding(final UpdPersonRegAct target, View source) {
        // The base binding runs first, before any field of this class is filled.
        super(target, source);

        this.target = target;

        // view is reused for each clickable lookup: findRequiredView finds it, castView gives the
        // typed field, and then the same view is stored and given its listener.
        View view;
        // The seven check boxes are bound only as fields; this class attaches no listener to them.
        // findRequiredViewAsType throws if an id is absent or the view has another type.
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
        // sex is a clickable TextView; castView throws if the view under this id is not a
        // TextView, and the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
        target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
        viewSex = view;
        // Every listener here forwards the same way, so onViewClicked gets the clicked view and
        // must branch on its id; debouncing means a quick double tap is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // idcard and workYear are plain text inputs with no listener from this class.
        target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
        target.workYear = Utils.findRequiredViewAsType(source, R.id.work_year, "field 'workYear'", EditText.class);
        // service_area and dothing are both bound as TextView fields and both receive clicks.
        view = Utils.findRequiredView(source, R.id.service_area, "field 'serviceArea' and method 'onViewClicked'");
        target.serviceArea = Utils.castView(view, R.id.service_area, "field 'serviceArea'", TextView.class);
        viewServiceArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dothing, "field 'dothing' and method 'onViewClicked'");
        target.dothing = Utils.castView(view, R.id.dothing, "field 'dothing'", TextView.class);
        viewDothing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four text inputs are bound as fields only.
        target.gongguNum = Utils.findRequiredViewAsType(source, R.id.gonggu_num, "field 'gongguNum'", EditText.class);
        target.gongguYear = Utils.findRequiredViewAsType(source, R.id.gonggu_year, "field 'gongguYear'", EditText.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", EditText.class);
        target.technologyArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'technologyArea'", EditText.class);
        // add_btn is a clickable TextView in the activity's addBtn field.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
        viewAddBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // txYear is a TextView bound without a listener, between two clickable views.
        target.txYear = Utils.findRequiredViewAsType(source, R.id.tx_year, "field 'txYear'", TextView.class);
        // Field names can differ from ids: R.id.clear fills clearIcon and R.id.clear2 fills
        // mClear2. The quoted text uses the Java names, so an error points at the activity member.
        view = Utils.findRequiredView(source, R.id.clear, "field 'clearIcon' and method 'onViewClicked'");
        target.clearIcon = Utils.castView(view, R.id.clear, "field 'clearIcon'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear2, "field 'mClear2' and method 'onViewClicked'");
        target.mClear2 = Utils.castView(view, R.id.clear2, "field 'mClear2'", ImageView.class);
        viewClear2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // zhuanye and email are text inputs with no listener from this class.
        target.zhuanye = Utils.findRequiredViewAsType(source, R.id.zhuanye, "field 'zhuanye'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        // one and two are bound as RadioButtons; this class attaches no listener to them.
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RadioButton.class);
        target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RadioButton.class);
        // company is a clickable TextView whose clicks go to onViewClicked like the others.
        view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onViewClicked'");
        target.company = Utils.castView(view, R.id.company, "field 'company'", TextView.class);
        viewCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // send_code is clickable, while sms_code below is a text input bound without a listener.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
        // idcard_a and idcard_b are clickable ImageViews, the last two of the ten views with
        // listeners.
        view = Utils.findRequiredView(source, R.id.idcard_a, "field 'idcard_a' and method 'onViewClicked'");
        target.idcard_a = Utils.castView(view, R.id.idcard_a, "field 'idcard_a'", ImageView.class);
        viewIdcardA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.idcard_b, "field 'idcard_b' and method 'onViewClicked'");
        target.idcard_b = Utils.castView(view, R.id.idcard_b, "field 'idcard_b'", ImageView.class);
        viewIdcardB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps target usable for nulling fields after this.target is cleared.
        UpdPersonRegAct target = this.target;
        // A second unbind throws here, before any stored view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to the bound views.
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

        // Each listener captures target, so clearing it drops that view's reference to the
        // activity. The stored views are never null here because findRequiredView throws rather
        // than returning null.
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewServiceArea.setOnClickListener(null);
        viewServiceArea = null;
        viewDothing.setOnClickListener(null);
        viewDothing = null;
        viewAddBtn.setOnClickListener(null);
        viewAddBtn = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewClear2.setOnClickListener(null);
        viewClear2 = null;
        viewCompany.setOnClickListener(null);
        viewCompany = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewIdcardA.setOnClickListener(null);
        viewIdcardA = null;
        viewIdcardB.setOnClickListener(null);
        viewIdcardB = null;

        // The base unbind runs last, after this class's fields and listeners are cleared.
        super.unbind();
    }
}
