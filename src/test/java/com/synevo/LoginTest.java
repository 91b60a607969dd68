/*
 * Robolectric tests for LoginAct. A correct login leads to MainAct, a wrong password shows the
 * server's message, and the remember-me checkbox refills the form on the next launch. Rejected
 * accounts get a reason dialog that leads to the matching resubmit screen. AppHarness's login
 * returns the next screen's intent, and the wrong-password test expects null when no screen is
 * started.
 */
package com.synevo;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: logging in, and MainAct's tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    @Test
    public void loginOpensTheMainScreen() {
        Intent next = login("13800010002", "123456");
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        MainAct main = start(next);
        // Only waits until the company name is loaded and prints the visible texts. Nothing about
        // them is asserted.
        waitFor(() -> AeApplication.getInstance().companyName != null);
        System.out.println(visibleTexts(main));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndRememberMeKeepsTheAccount() {
        assertNull(login("13800010002", "wrong"));
        assertEquals("用户账号或密码不正确！", ShadowToast.getTextOfLatestToast());
        // A second LoginAct is driven by hand so the chb checkbox can be ticked before login_btn
        // is clicked.
        LoginAct login = launch();
        ((EditText) login.findViewById(R.id.edt_username)).setText("13800010002");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        ((CheckBox) login.findViewById(R.id.chb)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A new launch must show the remembered account and password, with the checkbox still
        // ticked.
        LoginAct nextStart = launch();
        assertEquals("13800010002", ((EditText) nextStart.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("123456", ((EditText) nextStart.findViewById(R.id.edt_pwd)).getText().toString());
        assertTrue(((CheckBox) nextStart.findViewById(R.id.chb)).isChecked());
    }

    /** Errors 17 (company) and 18 (person): the reason from user/function029, then the matching resubmit screen. */
    @Test
    public void rejectedAtReviewShowsTheReasonAndOffersTheResubmitScreen() {
        // Each row holds an account, the expected dialog title and the resubmit activity class:
        // UpdRegisterAct for the first, UpdPersonRegAct for the second.
        String[][] cases = {{"13800050001", "入驻资料审核未通过", UpdRegisterAct.class.getName()},
                {"13800020014", "身份证照片不清晰", UpdPersonRegAct.class.getName()}};
        for (String[] c : cases) {
            // Each pass builds its own LoginAct from a launcher intent and destroys it at the end,
            // so the next pass starts with a new screen.
            org.robolectric.android.controller.ActivityController<LoginAct> screen = org.robolectric.Robolectric.buildActivity(
                    LoginAct.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            LoginAct login = screen.get();
            ((EditText) login.findViewById(R.id.edt_username)).setText(c[0]);
            ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
            login.findViewById(R.id.login_btn).performClick();
            waitFor(() -> reasonDialog(c[1]) != null);
            AlertDialog reason = reasonDialog(c[1]);
            // The reason dialog's positive button must start the resubmit screen, with the account
            // and password passed as the user_code and password extras.
            reason.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent resubmit = shadowOf(login).getNextStartedActivity();
            assertEquals(c[2], resubmit.getComponent().getClassName());
            assertEquals(c[0], resubmit.getStringExtra("user_code"));
            assertEquals("123456", resubmit.getStringExtra("password"));
            screen.pause().stop().destroy();
        }
    }

    /**
     * Searches every dialog shown so far and returns the showing one whose alertTitle equals
     * title, or null. Dialogs from an earlier pass that are no longer showing are skipped.
     */
    static AlertDialog reasonDialog(String title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.alertTitle);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
