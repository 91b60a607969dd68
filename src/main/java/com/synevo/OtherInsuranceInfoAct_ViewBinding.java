/*
 * Binds the insurer form's eight views into OtherInsuranceInfoAct and sends clicks on the area
 * field and tvBack to onViewClicked; unbind reverses every step. Each view is looked up in the
 * source view and must exist with the expected class.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class OtherInsuranceInfoAct_ViewBinding extends BAct_ViewBinding {
    private OtherInsuranceInfoAct target;

    private View choiceAreaView;
    private View backView;

    @UiThread
    public OtherInsuranceInfoAct_ViewBinding(OtherInsuranceInfoAct target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherInsuranceInfoAct_ViewBinding(final OtherInsuranceInfoAct target, View source) {
        super(target, source);

        this.target = target;

        target.tTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'tTitle'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        View view;
        // choice_area is both a bound field and a click target, so the view is found once, cast
        // for the field and kept in choiceAreaView for unbinding.
        view = Utils.findRequiredView(source, R.id.choice_area, "field 'choiceArea' and method 'onViewClicked'");
        target.choiceArea = Utils.castView(view, R.id.choice_area, "field 'choiceArea'", TextView.class);
        choiceAreaView = view;
        // Debounced listener; quick repeated taps are dropped before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // Only tvBack and choice_area get listeners here, matching the ids in the activity's
        // @OnClick.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherInsuranceInfoAct target = this.target;
        // target is set to null before cleanup, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tTitle = null;
        target.text1 = null;
        target.mUser = null;
        target.name = null;
        target.phoneNum = null;
        target.email = null;
        target.choiceArea = null;
        target.address = null;

        // Listeners are removed because each one holds a reference to the activity through target.
        choiceAreaView.setOnClickListener(null);
        choiceAreaView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
