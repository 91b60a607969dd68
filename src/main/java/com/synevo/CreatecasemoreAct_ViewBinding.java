/*
 * Connects CreatecasemoreAct's annotated fields to the views of its layout and sends clicks on
 * eight ids to onViewClicked. The constructor looks up each id under the source view and fails
 * with a message naming the field when a view is missing or of the wrong type. The views that get
 * listeners are kept so unbind can later detach them and clear the activity's fields. unbind may
 * be called once; a second call throws.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class CreatecasemoreAct_ViewBinding extends BAct_ViewBinding {
    /**
     * Non-null from construction until unbind, which clears it and uses its null value to reject a
     * second call.
     */
    private CreatecasemoreAct target;

    /**
     * The clickable views are held here, not read back from the target, because unbind nulls the
     * target's fields before it removes the listeners.
     */
    private View painsuranceAddView;
    private View painsuranceView;
    private View insuranceAddView;
    private View insuranceView;
    private View pauseSaveView;
    private View createBtnView;
    private View applicantAddView;
    private View tvBackView;

    @UiThread
    public CreatecasemoreAct_ViewBinding(CreatecasemoreAct target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreatecasemoreAct_ViewBinding(final CreatecasemoreAct target, View source) {
        // The base binding runs first, so fields declared in BAct, such as those used in initData,
        // are bound before this class's own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with the description naming the field and
        // method. castView then checks that the view is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.painsurance_add, "field 'painsuranceAdd' and method 'onViewClicked'");
        target.painsuranceAdd = Utils.castView(view, R.id.painsurance_add, "field 'painsuranceAdd'", TextView.class);
        painsuranceAddView = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled. This keeps a quick double tap from starting two editors or two
        // submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.painsurance, "field 'painsurance' and method 'onViewClicked'");
        target.painsurance = Utils.castView(view, R.id.painsurance, "field 'painsurance'", TextView.class);
        painsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.insurance_add, "field 'insuranceAdd' and method 'onViewClicked'");
        target.insuranceAdd = Utils.castView(view, R.id.insurance_add, "field 'insuranceAdd'", TextView.class);
        insuranceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.insurance, "field 'insurance' and method 'onViewClicked'");
        target.insurance = Utils.castView(view, R.id.insurance, "field 'insurance'", TextView.class);
        insuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pause_save, "field 'pauseSave' and method 'onViewClicked'");
        target.pauseSave = Utils.castView(view, R.id.pause_save, "field 'pauseSave'", TextView.class);
        pauseSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_btn, "field 'createBtn' and method 'onViewClicked'");
        target.createBtn = Utils.castView(view, R.id.create_btn, "field 'createBtn'", TextView.class);
        createBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layouts and lists have no click binding, so findRequiredViewAsType finds and casts them
        // in one step and no view reference is kept for unbind.
        target.layBeibxr = Utils.findRequiredViewAsType(source, R.id.lay_beibxr, "field 'layBeibxr'", AutoRelativeLayout.class);
        target.lsvBeibxr = Utils.findRequiredViewAsType(source, R.id.lsv_beibxr, "field 'lsvBeibxr'", ListView.class);
        target.layBxr = Utils.findRequiredViewAsType(source, R.id.lay_bxr, "field 'layBxr'", AutoRelativeLayout.class);
        target.lsvBxr = Utils.findRequiredViewAsType(source, R.id.lsv_bxr, "field 'lsvBxr'", ListView.class);
        target.layTbr = Utils.findRequiredViewAsType(source, R.id.lay_tbr, "field 'layTbr'", AutoRelativeLayout.class);
        target.lsvTbr = Utils.findRequiredViewAsType(source, R.id.lsv_tbr, "field 'lsvTbr'", ListView.class);
        view = Utils.findRequiredView(source, R.id.applicant_add, "field 'applicantAdd' and method 'onViewClicked'");
        target.applicantAdd = Utils.castView(view, R.id.applicant_add, "field 'applicantAdd'", TextView.class);
        applicantAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvBack is bound only for its click here, so only the listener's view is stored and no
        // field of the target is assigned.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears bindings in reverse order of setup: first the target's fields, then the listeners,
     * then the base class's.
     */
    @Override
    public void unbind() {
        CreatecasemoreAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.painsuranceAdd = null;
        target.painsurance = null;
        target.insuranceAdd = null;
        target.insurance = null;
        target.pauseSave = null;
        target.createBtn = null;
        target.layBeibxr = null;
        target.lsvBeibxr = null;
        target.layBxr = null;
        target.lsvBxr = null;
        target.layTbr = null;
        target.lsvTbr = null;
        target.applicantAdd = null;

        // Removing the listeners drops the anonymous listeners that reference the target, so the
        // views no longer keep the activity reachable after unbinding.
        painsuranceAddView.setOnClickListener(null);
        painsuranceAddView = null;
        painsuranceView.setOnClickListener(null);
        painsuranceView = null;
        insuranceAddView.setOnClickListener(null);
        insuranceAddView = null;
        insuranceView.setOnClickListener(null);
        insuranceView = null;
        pauseSaveView.setOnClickListener(null);
        pauseSaveView = null;
        createBtnView.setOnClickListener(null);
        createBtnView = null;
        applicantAddView.setOnClickListener(null);
        applicantAddView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;

        // Called last so the base class's bindings are cleared only after this class's own have
        // been released.
        super.unbind();
    }
}
