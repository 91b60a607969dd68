/*
 * Connects AddImagesAct's fields imageGrid, addImg and save and its onViewClicked handler to the
 * views of its layout, and later undoes that. The constructor looks up image_grid, add_img,
 * submit_btn and tvRight under the source view, and gives add_img, submit_btn and tvRight
 * listeners that call onViewClicked. unbind clears the fields and listeners, then the base
 * binding.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class AddImagesAct_ViewBinding extends BAct_ViewBinding {
    private com.synevo.AddImagesAct target;

    private View addImgClickView;
    private View submitClickView;
    private View tvRightClickView;

    @UiThread
    public AddImagesAct_ViewBinding(AddImagesAct target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddImagesAct_ViewBinding(final AddImagesAct target, View source) {
        // The base binding runs first, before this class binds its own views.
        super(target, source);

        this.target = target;

        // The required lookups fail with the quoted description in the error if the id is missing
        // from the layout.
        target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", DragSortGridView.class);

        View addImgView = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
        target.addImg = Utils.castView(addImgView, R.id.add_img, "field 'addImg'", TextView.class);
        addImgClickView = addImgView;
        // ButterKnife's debouncing listener, so rapid repeated clicks are not all delivered to
        // onViewClicked.
        addImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View submitView = Utils.findRequiredView(source, R.id.submit_btn, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(submitView, R.id.submit_btn, "field 'save'", TextView.class);
        submitClickView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });


        // tvRight has no field in the activity; only its click is routed to onViewClicked.
        View rightView = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
        tvRightClickView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        com.synevo.AddImagesAct target = this.target;
        // A second unbind throws, because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGrid = null;
        target.addImg = null;
        target.save = null;

        // Each listener is removed so the views no longer call into the released activity.
        addImgClickView.setOnClickListener(null);
        addImgClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;

        super.unbind();
    }
}
