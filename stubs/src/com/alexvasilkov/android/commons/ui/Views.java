/* Stand-in for the alexvasilkov android-commons library's Views helper: only the members the app calls. */
package com.alexvasilkov.android.commons.ui;

import android.app.Activity;
import android.view.View;

public final class Views {

    private Views() {
    }

    /**
     * Finds a view in the activity's content and returns it as the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int viewId) {
        return (T) activity.findViewById(viewId);
    }
}
