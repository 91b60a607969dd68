/*
 * Robolectric tests for MainAct: tab switching, the switch between the car and non-car workspaces,
 * and the version check. openTab clicks a child of main_tab and fetches the pager's page by its
 * FragmentPagerAdapter tag, so each tab check covers both the pager index and the fragment class.
 * The car and non-car accounts get different case fragments and user-tab menus. The update test
 * adds a newer version record to the stub store, checks the download and the install intent, and
 * removes the record in a finally block so the table returns to its earlier contents.
 */
package com.synevo;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.synevo.fragment.FragmentCase;
import com.synevo.fragment.FragmentUser;
import com.synevo.nocar.f.FrgNoCarCase;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its three tabs, the car / non-car switch (A12) and the update check (A13). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppHarness {

    /** The fragment that MainAct's pager shows after its tab `tab` is tapped. */
    static Fragment openTab(MainAct main, int tab) {
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(tab).performClick();
        // The pager must be on the tapped index. The tag "android:switcher:" + pager id + ":" +
        // index is the name FragmentPagerAdapter gives each page fragment, so the lookup returns
        // the page for that tab.
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(tab, pager.getCurrentItem());
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
    }

    @Test
    public void theThreeTabsOpenTheirPagesForCarAndNonCarUsers() {
        MainAct car = start(login("13800020006", "123456"));
        // Waiting for the expected company name ensures the login's company data is loaded before
        // the tabs are checked.
        waitFor(() -> "上海安信保险公估有限公司".equals(AeApplication.getInstance().companyName));
        assertTrue(openTab(car, 0) instanceof FragmentCase);
        Fragment messages = openTab(car, 1);
        assertTrue(messages instanceof RecentContactsFragment);
        Fragment user = openTab(car, 2);
        assertTrue(user instanceof FragmentUser);
        // For this car user, personinfo is shown and account_manage is hidden, and casestac opens
        // CaseCountAct.
        assertEquals(View.VISIBLE, user.getView().findViewById(R.id.personinfo).getVisibility());
        assertEquals(View.GONE, user.getView().findViewById(R.id.account_manage).getVisibility());
        user.getView().findViewById(R.id.casestac).performClick();
        assertEquals(CaseCountAct.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());

        MainAct noCar = start(login("13800030001", "123456"));
        waitFor(() -> "北京华诚保险公估有限公司".equals(AeApplication.getInstance().companyName));
        // The non-car login gets FrgNoCarCase on tab 0, and a user tab with both account_manage
        // and com_style visible.
        assertTrue(openTab(noCar, 0) instanceof FrgNoCarCase);
        Fragment adminMenu = openTab(noCar, 2);
        assertEquals(View.VISIBLE, adminMenu.getView().findViewById(R.id.account_manage).getVisibility());
        assertEquals(View.VISIBLE, adminMenu.getView().findViewById(R.id.com_style).getVisibility());
        // Drains the intents started so far, so the next one read is the intent casestac starts.
        while (shadowOf(noCar).getNextStartedActivity() != null) {
            // intents of earlier screens
        }
        adminMenu.getView().findViewById(R.id.casestac).performClick();
        assertEquals(com.synevo.nocar.a.ActNoCarCaseTotal.class.getName(),
                shadowOf(noCar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a12SwitchesBetweenTheCarAndTheNonCarWorkspace() {
        MainAct car = start(login("13800020009", "123456"));
        // r_tx must finish this MainAct and start a new one for the non-car workspace. From there,
        // tvRight on the case page switches back, and isCar ends up true.
        TextView toNoCar = car.findViewById(R.id.r_tx);
        assertEquals("切换非车险", toNoCar.getText().toString());
        assertEquals(View.VISIBLE, toNoCar.getVisibility());
        toNoCar.performClick();
        assertTrue(car.isFinishing());
        MainAct noCar = start(shadowOf(car).getNextStartedActivity());
        Fragment page = openTab(noCar, 0);
        assertTrue(page instanceof FrgNoCarCase);
        TextView toCar = page.getView().findViewById(R.id.tvRight);
        assertEquals("切换车险", toCar.getText().toString());
        toCar.performClick();
        MainAct back = start(shadowOf(noCar).getNextStartedActivity());
        assertTrue(openTab(back, 0) instanceof FragmentCase);
        assertTrue(AeApplication.getInstance().isCar);
    }

    @Test
    public void a13NoNewerVersionDoesNothingANewerOneIsDownloadedAndHandedToTheInstaller() {
        MainAct current = start(login("13800020002", "123456"));
        // With no newer version stored, the check settles at versionNum 1, shows no dialog and
        // leaves the process running.
        waitFor(() -> current.versionNum == 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // table returns the live appVersions list, so the new record is added while holding the
        // store's lock, the same lock the finally block takes to remove it. The record's
        // versionNum 2 is above the current 1.
        List<JSONObject> versions = StubServer.start(PORT).store().table("appVersions");
        JSONObject newer = new JSONObject();
        newer.put("versionType", "ANDROID");
        newer.put("versionNum", 2);
        newer.put("versionName", "1.1");
        newer.put("versionComment", "修复若干问题");
        newer.put("versionIsUpdated", 0);
        synchronized (StubServer.start(PORT).store()) {
            versions.add(newer);
        }
        try {
            MainAct main = start(login("13800020002", "123456"));
            // The offer dialog's message is the versionComment. Its positive button (-1,
            // BUTTON_POSITIVE) starts the download, after which the process is expected to be
            // killed.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            android.support.v7.app.AlertDialog offer = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复若干问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
            offer.getButton(-1).performClick();
            waitFor(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
            Intent install = null;
            // Reads every started intent and keeps the last ACTION_VIEW one as the install intent.
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                install = Intent.ACTION_VIEW.equals(i.getAction()) ? i : install;
            }
            // The install intent must point at an APK through a content URI with the app's
            // FileProvider authority. The file must be in internal files storage, not external
            // storage.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            assertEquals("com.synevo.fileProvider", install.getData().getAuthority());
            File apk = new File(main.getFilesDir(), "SyneVo.apk");
            assertTrue(apk.length() > 0);
            assertFalse(new File(Environment.getExternalStorageDirectory(), "SyneVo.apk").exists());
        } finally {
            // Removing the added record in finally restores the table even when an assertion above
            // fails.
            synchronized (StubServer.start(PORT).store()) {
                versions.remove(newer);
            }
        }
    }
}
