/*
 * Binds the tvExit and gridView fields of ActChatGroupMember to views found in the given source,
 * or in the window's decor view when none is given. Clicks on tvExit go to the activity's
 * onViewClicked through a debouncing listener. unbind may run only once: it nulls the activity's
 * fields, removes the click listener from the kept tvExit view so that view no longer holds the
 * activity, and then lets the base binding release the rest.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActChatGroupMember_ViewBinding extends BAct_ViewBinding {
    private ActChatGroupMember target;

    /**
     * Kept so unbind can take the click listener off the same view it was set on.
     */
    private View viewTvExit;

    @UiThread
    public ActChatGroupMember_ViewBinding(ActChatGroupMember target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActChatGroupMember_ViewBinding(final ActChatGroupMember target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
        viewTvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
    }

    @Override
    public void unbind() {
        ActChatGroupMember target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExit = null;
        target.gridView = null;

        viewTvExit.setOnClickListener(null);
        viewTvExit = null;

        super.unbind();
    }
}
