/*
 * Binds MoreTaskListAct's list views and sends clicks on tvBack and tvRight to its onViewClicked,
 * and unbind undoes all of this. The constructor looks up each view in the source view and fails
 * if a required one is absent. It keeps the two click views so their listeners can be removed
 * later.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class MoreTaskListAct_ViewBinding extends BAct_ViewBinding {
    private MoreTaskListAct target;
    private View backView;
    private View rightView;

    @UiThread
    public MoreTaskListAct_ViewBinding(MoreTaskListAct target) {
        // Uses the window's decor view as the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreTaskListAct_ViewBinding(final MoreTaskListAct target, View source) {
        super(target, source);
        this.target = target;
        target.listTips = Utils.findRequiredView(source, R.id.list_tips, "field 'listTips'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession before passing the
        // click on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        })
        ;
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreTaskListAct target = this.target;
        // unbind may run only once; target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listTips = null;
        target.listView = null;

        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;

        super.unbind();
    }
}
