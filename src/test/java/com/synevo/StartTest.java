/*
 * Checks the first screen reached from the launcher: the login form's fixed labels, the remember
 * box off by default, and that saved credentials are filled back in. Both tests use launch() and
 * read the screen's own views.
 */
package com.synevo;

import android.widget.CheckBox;
import android.widget.EditText;

import com.synevo.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher into the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

    @Test
    public void launcherShowsTheLoginScreen() {
        LoginAct login = launch();
        List<String> texts = visibleTexts(login);
        // Each label must be among the visible texts; the failure message includes the whole list.
        for (String label : new String[]{"用户名", "密码", "记住密码", "登录", "企业注册", "个人注册", "忘记密码", "V 1.0"}) {
            assertTrue(label + " in " + texts, texts.contains(label));
        }
        // With no saved preferences, the remember-password box starts unchecked.
        assertFalse(((CheckBox) login.findViewById(R.id.chb)).isChecked());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberedUserAndPasswordAreFilledIn() {
        // The preferences are written before launch because the login screen reads them when it
        // starts.
        PreUtils.setString(RuntimeEnvironment.getApplication(), "userCode", "13800010002");
        PreUtils.setString(RuntimeEnvironment.getApplication(), "userpwd", "123456");
        // saveInfo true is what also turns the remember box on, as checked below.
        PreUtils.setBoolean(RuntimeEnvironment.getApplication(), "saveInfo", true);
        LoginAct login = launch();
        assertEquals("13800010002", ((EditText) login.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.edt_pwd)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.chb)).isChecked());
    }
}
