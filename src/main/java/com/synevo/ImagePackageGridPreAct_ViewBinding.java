/*
 * Binds the preview activity's top text view and image grid after the base binding has run, and
 * clears both on unbind. The one-argument form searches the window's decor view. No click
 * listeners are registered here, so unbind only nulls the two fields, and a second unbind call
 * throws because target is cleared first.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;
import com.synevo.weight.DragSortGridView;

public class ImagePackageGridPreAct_ViewBinding extends BAct_ViewBinding {
    private ImagePackageGridPreAct target;

    @UiThread
    public ImagePackageGridPreAct_ViewBinding(ImagePackageGridPreAct act) {
        this(act, act.getWindow().getDecorView());
    }

    @UiThread
    public ImagePackageGridPreAct_ViewBinding(ImagePackageGridPreAct target, View source) {
        super(target, source);

        this.target = target;

        target.tx = Utils.findRequiredViewAsType(source, R.id.text, "field 'tx'",
                TextView.class);
        target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'",
                DragSortGridView.class);
    }

    @Override
    public void unbind() {
        ImagePackageGridPreAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tx = null;
        target.imageGrid = null;

        super.unbind();
    }
}
