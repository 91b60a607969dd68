package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synevo.h.HttpAgent1;
import com.synevo.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric against the replacement server in stubs/: starts the server,
 * launches screens, waits for the server's answers on the main looper.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {
    /** The app's url_official names port 8086; -Dstub.port moves server and app together. */
    public static final int PORT = Integer.getInteger("stub.port", 8086);

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(PORT);
    }

    @Before
    public void pointAppAtServer() {
        // The user has granted what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        if (PORT != 8086) {
            HttpAgent1.baseURL = "http://127.0.0.1:" + PORT;
        }
        // As on a device, the public folders (Pictures, ...) are inside the external storage, which
        // FileProvider's external-path names; Robolectric keeps them in a folder of their own.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        // The app's messages (XNotifier) go through LocalBroadcastManager, whose instance outlives a
        // test: each test starts with a new one, so screens left by earlier tests receive none.
        try {
            java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // FileProvider keeps the roots it read, and each test has new storage folders.
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginAct's own fields and button, and returns the screen it starts. */
    public static Intent login(String user, String password) {
        // Answers to earlier screens land first, so that their toasts are not taken for the login's.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        LoginAct login = launch();
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        android.widget.Toast before = ShadowToast.getLatestToast();
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != before);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next;
    }

    /** The screens this test built; destroyed after it, so none outlives its test and still receives the app's messages. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> SCREENS = new ArrayList<>();

    static <C extends org.robolectric.android.controller.ActivityController<?>> C track(C controller) {
        SCREENS.add(controller);
        return controller;
    }

    @org.junit.After
    public void destroyScreens() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            for (int step = 0; step < 3; step++) {
                try {
                    if (step == 0) {
                        SCREENS.get(i).pause();
                    } else if (step == 1) {
                        SCREENS.get(i).stop();
                    } else {
                        SCREENS.get(i).destroy();
                    }
                } catch (RuntimeException alreadyThere) {
                    // paused, stopped or torn down by the test itself
                }
            }
        }
        SCREENS.clear();
    }

    /**
     * ButterKnife's click debouncer (a static flag) takes clicks again from a runnable posted on
     * the main looper; run it before the looper is reset, or no bound view takes a click in the
     * next test.
     */
    @org.junit.After
    public void settleClicks() {
        // Answers still on their way are handled in this test, not in the next one.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Glide keeps the first test's application and folders; the next test gets its own.
        com.bumptech.glide.Glide.tearDown();
    }

    /** Creates, starts and shows the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return track(Robolectric.buildActivity(type, intent).setup()).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** LoginAct as the launcher starts it. */
    public static LoginAct launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.synevo", LoginAct.class.getName());
        return track(Robolectric.buildActivity(LoginAct.class, intent).setup()).get();
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews (buttons, fields and check boxes included), top down. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File snapshot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
