/*
 * Binds the viewer's PhotoView and progress bar to the activity after the base binding has run.
 * Clicks on the right-hand title button go to onViewClicked through a debouncing listener. unbind
 * clears target first, so calling it twice throws, and then nulls the two view fields and removes
 * the listener before the base binding's own cleanup.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.bm.library.PhotoView;

public class ImageViewAct_ViewBinding extends BAct_ViewBinding {
    private ImageViewAct target;
    /**
     * Held so that unbind can detach the listener; the activity reaches tvRight some other way,
     * not through this field.
     */
    private View tvRightView;

    @UiThread
    public ImageViewAct_ViewBinding(ImageViewAct act) {
        this(act, act.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewAct_ViewBinding(final ImageViewAct target, View source) {
        super(target, source);
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", PhotoView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        View view;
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
        ImageViewAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImageView = null;
        target.progressBar = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        super.unbind();
    }
}
