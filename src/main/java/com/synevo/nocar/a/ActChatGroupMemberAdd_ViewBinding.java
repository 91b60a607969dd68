/*
 * Binds the listview field of ActChatGroupMemberAdd to the R.id.listview view, looked up in the
 * window's decor view when no source view is given. unbind clears that field and drops its own
 * reference to the activity, throwing if it is called a second time, and then lets the base
 * binding release its views.
 */
package com.synevo.nocar.a;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.synevo.R;
import com.synevo.a.BAct_ViewBinding;

public class ActChatGroupMemberAdd_ViewBinding extends BAct_ViewBinding {
    private ActChatGroupMemberAdd target;

    @UiThread
    public ActChatGroupMemberAdd_ViewBinding(ActChatGroupMemberAdd target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActChatGroupMemberAdd_ViewBinding(ActChatGroupMemberAdd target, View source) {
        super(target, source);

        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        ActChatGroupMemberAdd target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;

        super.unbind();
    }
}
