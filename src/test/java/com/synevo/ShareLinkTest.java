/*
 * Checks that a shared case link opened on the login screen leads to that case. openLink builds
 * the ACTION_VIEW intent with caseCode and userCode query parameters and brings LoginAct up
 * through its lifecycle. A known phone number is filled into the username field; an unknown one
 * sends the user to registration with the case code attached. Both paths end in
 * loginOpensTheSharedCase, which follows LoginAct to MainAct and then to CaseDetailAct.
 */
package com.synevo;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.synevo.utils.GloBalParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A2: a shared case link opens the case after login; an unknown user is sent to register. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest extends AppHarness {

    static LoginAct openLink(String caseCode, String userCode) {
        // The link is the app's share URL with caseCode and userCode appended as query parameters;
        // the values are not encoded.
        Uri link = Uri.parse(GloBalParams.SHARE_TEST_URL + "?caseCode=" + caseCode + "&userCode=" + userCode);
        // The explicit class name makes the view intent resolve to LoginAct itself.
        Intent view = new Intent(Intent.ACTION_VIEW, link).setClassName("com.synevo", LoginAct.class.getName());
        return track(Robolectric.buildActivity(LoginAct.class, view).setup()).get();
    }

    /** Logs in on the link's screen with the account it filled in; the shared case opens over MainAct. */
    static void loginOpensTheSharedCase(LoginAct login, String password) {
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // peek waits without taking the intent, which the next line consumes.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainAct main = start(shadowOf(login).getNextStartedActivity());
        // The first screen MainAct starts must be the shared case's detail, so a different first
        // screen fails the test.
        Intent shared = shadowOf(main).getNextStartedActivity();
        assertEquals(CaseDetailAct.class.getName(), shared.getComponent().getClassName());
        CaseDetailAct detail = start(shared);
        // The case number appearing shows that the detail loaded the case named in the link.
        waitFor(() -> "AJ2024I60004".contentEquals(detail.caseNum.getText()));
    }

    @Test
    public void sharedCaseOpensAfterLogin() {
        LoginAct login = openLink("AJ2024I60004", "13800010002");
        // The link's userCode is filled into the username field before anything is typed.
        assertEquals("13800010002", ((EditText) login.findViewById(R.id.edt_username)).getText().toString());
        loginOpensTheSharedCase(login, "123456");
    }

    @Test
    public void anUnknownPhoneRegistersThenSeesTheSharedCase() {
        LoginAct stranger = openLink("AJ2024I60004", "13900009999");
        // For a phone with no account, LoginAct starts another screen without a login attempt.
        waitFor(() -> shadowOf(stranger).peekNextStartedActivity() != null);
        Intent register = shadowOf(stranger).getNextStartedActivity();
        // The registration intent carries the shared case code as share_casecode.
        assertEquals("AJ2024I60004", register.getStringExtra("share_casecode"));
        UserRegisterAct reg = start(register);
        RegistrationTest.sendCode(reg);
        ((CheckBox) reg.findViewById(R.id.c_chakanyuan)).setChecked(true);
        RegistrationTest.type(reg, R.id.pwd, "abc123");
        RegistrationTest.type(reg, R.id.repwd, "abc123");
        // The SMS code entered is the one RegistrationTest.smsCode gives for this phone number.
        RegistrationTest.type(reg, R.id.sms_code, RegistrationTest.smsCode("13900009999"));
        reg.findViewById(R.id.reg_btn).performClick();
        waitFor(reg::isFinishing);
        RegistrationTest.deliver(stranger, register, reg);
        // The new account then logs in with the password it registered with, abc123.
        loginOpensTheSharedCase(stranger, "abc123");
    }
}
