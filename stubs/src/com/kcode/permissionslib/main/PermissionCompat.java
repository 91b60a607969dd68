/* Stand-in for the kcode permissionslib library's PermissionCompat: only the members the app calls (Builder chain and request()). */
package com.kcode.permissionslib.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for a set of permissions and reports the outcome to an {@link OnRequestPermissionsCallBack}.
 * Already granted permissions are not asked again; when all are granted, onGrant is called at once.
 */
public class PermissionCompat {

    private static final String FRAGMENT_TAG = "com.kcode.permissionslib.main.PermissionCompat";
    private static final int REQUEST_CODE = 1;

    private final Context context;
    private final String[] permissions;
    private final String rationale;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionCompat(Builder builder) {
        context = builder.context;
        permissions = builder.permissions.toArray(new String[0]);
        rationale = builder.rationale;
        callBack = builder.callBack;
    }

    public void request() {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callBack != null) {
                callBack.onGrant();
            }
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            // Only an activity can show the system prompt; without one the permission stays refused.
            if (callBack != null) {
                callBack.onDenied(missing.get(0));
            }
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;
        final String[] toAsk = missing.toArray(new String[0]);
        boolean explain = false;
        for (String permission : toAsk) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                explain = true;
                break;
            }
        }
        if (explain && rationale != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, toAsk))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (callBack != null) {
                            callBack.onDenied(toAsk[0]);
                        }
                    })
                    .show();
        } else {
            ask(activity, toAsk);
        }
    }

    private void ask(FragmentActivity activity, String[] toAsk) {
        // A headless fragment receives the answer, as the activity itself does not forward it.
        RequestFragment fragment = new RequestFragment();
        fragment.pending = toAsk;
        fragment.callBack = callBack;
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /**
     * Asks for the pending permissions once it is created and passes the answer on.
     */
    public static class RequestFragment extends Fragment {
        String[] pending;
        OnRequestPermissionsCallBack callBack;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending != null) {
                requestPermissions(pending, REQUEST_CODE);
            } else {
                // Recreated without a request to make (the callback is gone): nothing to wait for.
                remove();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            String denied = null;
            if (grantResults.length == 0) {
                // The request was interrupted, so nothing was granted.
                denied = pending[0];
            } else {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied = permissions[i];
                        break;
                    }
                }
            }
            if (callBack != null) {
                if (denied == null) {
                    callBack.onGrant();
                } else {
                    callBack.onDenied(denied);
                }
            }
            remove();
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private String rationale;
        private OnRequestPermissionsCallBack callBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPermissions(String[] permissions) {
            for (String permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
            return this;
        }

        /** Text shown before asking again for a permission the user refused before. */
        public Builder addPermissionRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
