/*
 * Binds OtherCheckReportAct's grid and top row from the source view and clears both in unbind; it
 * sets no click listeners.
 */
package com.synevo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.synevo.a.BAct_ViewBinding;

public class OtherCheckReportAct_ViewBinding extends BAct_ViewBinding {
    private OtherCheckReportAct target;

    @UiThread
    public OtherCheckReportAct_ViewBinding(OtherCheckReportAct target) {
        // Searches the window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherCheckReportAct_ViewBinding(OtherCheckReportAct target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is not of the given class.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.line1, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OtherCheckReportAct target = this.target;
        // A second unbind throws because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.linearLayout = null;

        super.unbind();
    }
}
