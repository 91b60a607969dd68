/* Stand-in for the flyco Dialog library's OnBtnClickL: only the members the app calls. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {

    void onBtnClick();
}
