/*
 * Holds a process-wide static reference to the Application, plus two static strings, caseCode and
 * userCode, that GroupMemberSeleceAct reads when it requests the member list.
 */
package com.netease.nim.uikit;

import android.app.Application;

public class UIKitApplication extends Application {

    public static UIKitApplication instance;
    public static String userCode;
    public static String caseCode;

    public static synchronized UIKitApplication getInstance() {
        if (instance == null) {
            instance = new UIKitApplication();
        }
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;


    }

}
