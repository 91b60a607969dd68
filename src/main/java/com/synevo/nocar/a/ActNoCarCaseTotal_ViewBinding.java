/*
 * Connects ActNoCarCaseTotal to its layout: it looks up each annotated view by id, stores it in
 * the activity's field, and routes clicks on the start, end, status and money views to
 * onViewClicked. unbind reverses this by clearing the fields and detaching the listeners before
 * the base class clears its own bindings.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActNoCarCaseTotal_ViewBinding extends BAct_ViewBinding {
    private ActNoCarCaseTotal target;

    /**
     * These references to the clickable views are kept only so unbind can remove their listeners
     * after the activity's fields are nulled.
     */
    private View tvStartView;
    private View tvEndView;
    private View tvStatusView;
    private View tvMoneyView;

    @UiThread
    public ActNoCarCaseTotal_ViewBinding(ActNoCarCaseTotal target) {
        // Without an explicit root, the window's decor view is searched, so every id in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActNoCarCaseTotal_ViewBinding(final ActNoCarCaseTotal target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // TextView; the message names the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
        tvStartView = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        tvEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tvCount and listView are bound by type only and get no click listener, since the
        // activity's @OnClick list does not include them.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMoney, "field 'tvMoney' and method 'onViewClicked'");
        target.tvMoney = Utils.castView(view, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        tvMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        ActNoCarCaseTotal target = this.target;
        // Calling unbind a second time fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStart = null;
        target.tvEnd = null;
        target.tvCount = null;
        target.tvStatus = null;
        target.tvMoney = null;
        target.listView = null;

        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvEndView.setOnClickListener(null);
        tvEndView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;

        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
