package com.synevo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the replacement server up, the app launched from its launcher under Robolectric,
 * the login screen's texts printed and its picture written to target/start.png.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppHarness {
    @Test
    public void start() throws Exception {
        LoginAct login = launch();
        waitFor(() -> true);
        System.out.println("== " + login.getClass().getSimpleName() + " ==");
        for (String text : visibleTexts(login)) {
            System.out.println(text);
        }
        System.out.println("picture: " + snapshot(login, "target/start.png").getAbsolutePath());
    }
}
