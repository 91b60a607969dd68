/*
 * Robolectric tests that drive the real account screens by clicking their views and typing into
 * their fields. They check the toast text, the activity started next and stored user records
 * afterwards. Each check that depends on an asynchronous reply waits first with waitFor. profile
 * logs a user in and opens that user's own profile screen, and two of the tests share it.
 */
package com.synevo;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.synevo.RegistrationTest.sendCode;
import static com.synevo.RegistrationTest.smsCode;
import static com.synevo.RegistrationTest.text;
import static com.synevo.RegistrationTest.type;
import static com.synevo.RegistrationTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5, A9, A10, A11: reset a forgotten password, withdraw a pending certification, change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends AppHarness {

    @Test
    public void resetAForgottenPasswordBySmsCode() {
        // The reset flow gets its SMS code back through smsCode for the same phone after sendCode,
        // so no real message is involved. Success is confirmed by logging in with the new
        // password.
        LoginAct login = launch();
        login.findViewById(R.id.forget_pwd).performClick();
        FindpwdAct find = start(shadowOf(login).getNextStartedActivity());
        type(find, R.id.phone_num, "13905000001");
        sendCode(find);
        type(find, R.id.sms_code, smsCode("13905000001"));
        find.findViewById(R.id.next_btn).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity on the next line can still
        // take it.
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        SetpwdAct set = start(shadowOf(find).getNextStartedActivity());
        type(set, R.id.new_pwd, "reset555");
        type(set, R.id.re_new_pwd, "reset555");
        set.findViewById(R.id.submit_btn).performClick();
        waitFor(set::isFinishing);
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainAct.class.getName(), login("13905000001", "reset555").getComponent().getClassName());
    }

    @Test
    public void withdrawAPendingCertification() {
        // This account is expected to have a certification pending, which makes the right title
        // button offer withdrawal; afterwards its userStatus is expected to be 2, and a freshly
        // opened profile offers submission again.
        UserInfoAct info = profile("13905000004");
        assertEquals("撤回认证", info.tvRight.getText().toString());
        info.tvRight.performClick();
        waitFor(info::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, user("13905000004").getIntValue("userStatus"));
        assertEquals("提交认证", profile("13905000004").tvRight.getText().toString());
    }

    @Test
    public void changeThePasswordWhileLoggedIn() {
        UserInfoAct info = profile("13905000002");
        info.findViewById(R.id.update_pwd).performClick();
        UpdatepwdAct upd = start(shadowOf(info).getNextStartedActivity());
        type(upd, R.id.before_pwd, "123456");
        type(upd, R.id.new_pwd, "changed7");
        type(upd, R.id.re_new_pwd, "changed7");
        upd.findViewById(R.id.update_btn).performClick();
        waitFor(upd::isFinishing);
        // After a password change the app is expected to clear userCode and send the user to
        // LoginAct. The old password must then fail, with login returning null and the error toast
        // shown.
        assertEquals(LoginAct.class.getName(), shadowOf(upd).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AeApplication.getInstance().userCode);
        assertNull(login("13905000002", "123456"));
        assertEquals("用户账号或密码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainAct.class.getName(), login("13905000002", "changed7").getComponent().getClassName());
    }

    @Test
    public void logOut() {
        MainAct main = start(login("13905000003", "123456"));
        // Started with MainAct as the context, so the test can show that logging out finishes
        // MainAct as well as the profile screen.
        UserInfoAct info = start(new Intent(main, UserInfoAct.class).setAction("none")
                .putExtra("user_code", AeApplication.getInstance().userCode));
        info.findViewById(R.id.login_out).performClick();
        waitFor(main::isFinishing);
        assertTrue(info.isFinishing());
        assertEquals(LoginAct.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AeApplication.getInstance().userCode);
    }

    /** Logs in and opens UserInfoAct as FragmentUser's 个人信息 does, once the profile has loaded. */
    static UserInfoAct profile(String user) {
        login(user, "123456");
        UserInfoAct info = start(new Intent(RuntimeEnvironment.getApplication(), UserInfoAct.class)
                .setAction("none").putExtra("user_code", AeApplication.getInstance().userCode));
        // The phone field ends with the user's code only once the profile reply has been applied,
        // so callers get a filled screen.
        waitFor(() -> text(info, R.id.phone_num).endsWith(user));
        return info;
    }
}
