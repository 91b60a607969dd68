package com.synevo;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A1: logging in, and MainAct's tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    @Test
    public void loginOpensTheMainScreen() {
        Intent next = login("13800010002", "123456");
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        MainAct main = start(next);
        waitFor(() -> AeApplication.getInstance().companyName != null);
        System.out.println(visibleTexts(main));
    }
}
