/*
 * Binds ShenheyuanDetialAct's view fields to views found by id under a root view and routes clicks
 * on update_pwd to its onViewClicked through a debouncing listener. The constructor fills the
 * fields after the base binding has run. unbind nulls the fields, detaches the listener and then
 * runs the base unbind. A second unbind throws, so each binding must be unbound exactly once.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class ShenheyuanDetialAct_ViewBinding extends BAct_ViewBinding {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    private ShenheyuanDetialAct target;

    /**
     * Kept only so unbind can remove the listener set on update_pwd.
     */
    private View viewUpdatePwd;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public ShenheyuanDetialAct_ViewBinding(ShenheyuanDetialAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenheyuanDetialAct_ViewBinding(final ShenheyuanDetialAct target, View source) {
        // The base binding runs first, before this class fills its own fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type; the quoted text names the field in that error.
        target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RoundTextView.class);
        target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RoundTextView.class);
        target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", RoundTextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.serviceArea = Utils.findRequiredViewAsType(source, R.id.service_area, "field 'serviceArea'", TextView.class);
        target.dothing = Utils.findRequiredViewAsType(source, R.id.dothing, "field 'dothing'", TextView.class);
        target.workYear = Utils.findRequiredViewAsType(source, R.id.work_year, "field 'workYear'", TextView.class);
        target.accessNum = Utils.findRequiredViewAsType(source, R.id.access_num, "field 'accessNum'", TextView.class);
        target.accessYear = Utils.findRequiredViewAsType(source, R.id.access_year, "field 'accessYear'", TextView.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
        target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", TextView.class);
        // update_pwd needs both a typed field and a listener, so it is found once, cast for the
        // field and stored in viewUpdatePwd.
        view = Utils.findRequiredView(source, R.id.update_pwd, "field 'updatePwd' and method 'onViewClicked'");
        target.updatePwd = Utils.castView(view, R.id.update_pwd, "field 'updatePwd'", RoundTextView.class);
        viewUpdatePwd = view;
        // The debouncing listener ignores a click that arrives before an earlier debounced click
        // has re-enabled dispatch, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.techArea = Utils.findRequiredViewAsType(source, R.id.technology_area, "field 'techArea'", TextView.class);
        target.sflx = Utils.findRequiredViewAsType(source, R.id.shenfenleixing, "field 'sflx'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.updateInfo = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", RoundTextView.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ShenheyuanDetialAct target = this.target;
        // Guards against unbinding twice, since the listener view below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type1 = null;
        target.type2 = null;
        target.type3 = null;
        target.company = null;
        target.serviceArea = null;
        target.dothing = null;
        target.workYear = null;
        target.accessNum = null;
        target.accessYear = null;
        target.cardNum = null;
        target.loginOut = null;
        target.updatePwd = null;
        target.techArea = null;
        target.sflx = null;
        target.name = null;
        target.updateInfo = null;
        target.phoneNum = null;

        // The anonymous listener captures target, so removing it drops the view's reference to the
        // activity.
        viewUpdatePwd.setOnClickListener(null);
        viewUpdatePwd = null;

        super.unbind();
    }
}
