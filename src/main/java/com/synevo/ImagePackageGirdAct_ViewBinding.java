/*
 * Attaches the image-package activity's views and click handlers to its fields, and detaches them
 * again. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument constructor lets the base binding run first, fills five view fields, and routes
 * both the back and right buttons to the activity's onViewClicked. unbind must run once, after
 * binding, and undoes those steps before handing over to the base binding.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ImagePackageGirdAct_ViewBinding extends BAct_ViewBinding {
    private ImagePackageGirdAct target;
    /**
     * Kept only so unbind can remove the click listeners it set; the activity gets no field for
     * these two buttons.
     */
    private View tvBackView;
    private View tvRightView;

    @UiThread
    public ImagePackageGirdAct_ViewBinding(ImagePackageGirdAct act) {
        this(act,act.getWindow().getDecorView());
    }

    @UiThread
    public ImagePackageGirdAct_ViewBinding(final ImagePackageGirdAct target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so a layout change shows up here at bind time.
        target.tx1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tx1'", TextView.class);
        target.tx = Utils.findRequiredViewAsType(source, R.id.text, "field 'tx'", TextView.class);
        target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);
        target.imageGrid2 = Utils.findRequiredViewAsType(source, R.id.image_grid2, "field 'imageGrid2'", DragSortGridView.class);
        target.downloadState = Utils.findRequiredViewAsType(source, R.id.download_state, "field 'downloadState'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        tvBackView = view;
        // The debouncing listener drops further clicks until the main thread runs the post that
        // re-enables it, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ImagePackageGirdAct target = this.target;
        // Clearing target before anything else makes a second unbind call throw here instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx1 = null;
        target.tx = null;
        target.imageGrid = null;
        target.imageGrid2 = null;
        target.downloadState = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        super.unbind();
    }
}
