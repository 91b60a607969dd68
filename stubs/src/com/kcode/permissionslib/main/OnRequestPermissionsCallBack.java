/* Stand-in for the kcode permissionslib library's OnRequestPermissionsCallBack: only the members the app calls. */
package com.kcode.permissionslib.main;

public interface OnRequestPermissionsCallBack {

    /** Every requested permission is granted. */
    void onGrant();

    /** The given permission was refused (the first refused one of the request). */
    void onDenied(String permission);
}
