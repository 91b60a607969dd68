/*
 * Drives the partner screens and the company profile screen through Robolectric against a
 * StubServer, logged in as one company admin, and then reads the stub server's store to check what
 * the app sent. Each test chains screens by taking the intent the previous screen started with
 * shadowOf(...).getNextStartedActivity() and passing it to start. The clicks must therefore follow
 * the order in which the screens open one another. The static helpers are shared lookups: partners
 * queries the store's partnerships table, row scans a list adapter, and findGrid searches a
 * screen's view tree.
 */
package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1, P2, P5: partner companies and the company profile (seed company C1303, admin 13800021300). */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest extends AppHarness {

    /**
     * True when the store holds a partnerships record whose companyCode is a and partnerCode is b.
     * Direction matters, so partners("C1303", "C1301") does not match a record stored with the two
     * codes swapped.
     */
    static boolean partners(String a, String b) {
        return !StubServer.start(PORT).store().where("partnerships",
                p -> a.equals(p.getString("companyCode")) && b.equals(p.getString("partnerCode"))).isEmpty();
    }

    /**
     * Linear scan of the adapter's items, each cast to a Map and compared on its detailCompanyName
     * entry. Returns the first matching position or -1, so callers test >= 0 for presence and < 0
     * for absence.
     */
    static int row(ListView list, String companyName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (companyName.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("detailCompanyName"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Logs in as the seed admin, taps the partner entry on the main screen and starts the activity
     * that tap launched. p2 calls it a second time to open a fresh list after adding a partner.
     */
    static HuobanListAct partnerList() {
        MainAct main = start(login("13800021300", "123456"));
        main.findViewById(R.id.huoban).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void p1ViewsPartnersAndRemovesOne() {
        HuobanListAct list = partnerList();
        ListView rows = list.findViewById(R.id.list_view);
        waitFor(() -> row(rows, "苏州信达保险公估有限公司") >= 0);
        // The row index is looked up again at each step rather than kept, so a reloaded adapter
        // cannot leave the test clicking a stale position.
        rows.performItemClick(null, row(rows, "苏州信达保险公估有限公司"), 0);
        HuobanDetailAct detail = start(shadowOf(list).getNextStartedActivity());
        waitFor(() -> "苏州信达保险公估有限公司".equals(detail.tvTitle.getText().toString()));
        assertTrue(visibleTexts(detail).contains("注册资金：600"));
        // The long-press is sent straight to the listener, then the dialog's button -1
        // (DialogInterface.BUTTON_POSITIVE) confirms the removal.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, row(rows, "苏州信达保险公估有限公司"), 0);
        AccountTest.dialog().getButton(-1).performClick();
        // Removal is checked twice: the row must leave the list, and the store must no longer hold
        // the C1303 to C1301 record.
        waitFor(() -> row(rows, "苏州信达保险公估有限公司") < 0);
        assertFalse(partners("C1303", "C1301"));
    }

    @Test
    public void p2AddsAPartnerThatThePartnerListShows() {
        HuobanListAct list = partnerList();
        list.tvRight.performClick();
        AddHuobanListAct candidates = start(shadowOf(list).getNextStartedActivity());
        ListView rows = candidates.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter() != null && row(rows, "南京诚安保险公估有限公司") >= 0);
        assertTrue(row(rows, "宁波华泰保险公估有限公司") < 0);
        rows.performItemClick(null, row(rows, "南京诚安保险公估有限公司"), 0);
        HuobanDetailAct detail = start(shadowOf(candidates).getNextStartedActivity());
        waitFor(() -> "南京诚安保险公估有限公司".equals(detail.tvTitle.getText().toString()));
        detail.findViewById(R.id.add_btn).performClick();
        // The detail screen finishes only once the add request has been handled. That is why the
        // store is checked for C1302 afterwards, and why a new partner list must then show the
        // company.
        waitFor(detail::isFinishing);
        assertTrue(partners("C1303", "C1302"));
        ListView partners = partnerList().findViewById(R.id.list_view);
        waitFor(() -> row(partners, "南京诚安保险公估有限公司") >= 0);
    }

    @Test
    public void p5EditsTheCompanyProfile() throws Exception {
        // A 40x40 PNG is written to the public Pictures folder before the profile screen opens, so
        // the picker started from upd_logo has a file to offer.
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "logo13.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainAct main = start(login("13800021300", "123456"));
        main.findViewById(R.id.com_style).performClick();
        CompanyStyleAct style = start(shadowOf(main).getNextStartedActivity());
        TextView name = style.findViewById(R.id.com_mc);
        waitFor(() -> name.getText().length() > 0);
        name.setText("宁波华泰保险公估股份有限公司");
        ((TextView) style.findViewById(R.id.com_jj)).setText("华泰公估股份");
        ((TextView) style.findViewById(R.id.service_phone)).setText("0574-87001313");
        style.findViewById(R.id.com_lx).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // Row 2 of the company-type dialog is stored as detailEnterpriseType "3", and row 0 of the
        // industry dialog below is stored as "1". Each stored value is the position plus one.
        AccountTest.dialog().getListView().performItemClick(null, 2, 2);
        // The type dialog is kept so the wait can tell when the business-type dialog has replaced
        // it as the latest one.
        android.app.Dialog types = AccountTest.dialog();
        style.findViewById(R.id.business_lx).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != types);
        AccountTest.dialog().getListView().performItemClick(null, 0, 0);
        waitFor(() -> true); // ButterKnife takes one click per frame
        style.findViewById(R.id.register_time).performClick();
        // The date dialog is confirmed unchanged, so the stored registration time is today. The
        // expected string below adds 1 to Calendar.MONTH because that field counts from 0, and it
        // uses no zero padding.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        waitFor(() -> true);
        style.findViewById(R.id.upd_logo).performClick();
        Intent pickIntent = shadowOf(style).getNextStartedActivity();
        Activity picker = start(pickIntent);
        findGrid(picker).performItemClick(null, 1, 1);
        // The picker's result is handed back by hand with receiveResult. The wait then needs
        // logoUrl to start with "u", the form the upload leaves it in.
        shadowOf(style).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> style.logoUrl.startsWith("u"));
        style.findViewById(R.id.submit_btn).performClick();
        waitFor(style::isFinishing);
        JSONObject c = StubServer.start(PORT).store().company("C1303");
        assertEquals("宁波华泰保险公估股份有限公司", c.getString("companyName"));
        assertEquals("华泰公估股份", c.getString("detailCompanyShortName"));
        assertEquals("0574-87001313", c.getString("detailServiceTel"));
        assertEquals("3", c.getString("detailEnterpriseType"));
        assertEquals("1", c.getString("detailIndustryType"));
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
                c.getString("detailRegisteredTime"));
        // The stored logo is a relative .png name, not a full http URL.
        assertTrue(c.getString("detailCompanyLogo").endsWith(".png"));
        assertFalse(c.getString("detailCompanyLogo").startsWith("http"));
    }

    /** Taps row `row` of the action sheet shown last. */
    static void sheet(int row) {
        // Finds the list inside the latest dialog's decor view and clicks position row. This
        // relies on the action sheet being the most recently created dialog.
        AccountTest.findList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .performItemClick(null, row, row);
    }

    @Test
    public void p3DispatchesACaseToAnotherCompanyFoundThroughTheDrawer() {
        login("13800021300", "123456");
        // Opens the case detail screen directly, with the case code, case_status 3 and caseType
        // "2" as extras.
        CaseDetailAct detail = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CaseDetailAct.class)
                .putExtra("case_code", "AJ2024I13P31").putExtra("case_status", 3).putExtra("caseType", "2"));
        waitFor(() -> "AJ2024I13P31".contentEquals(((TextView) detail.findViewById(R.id.case_num)).getText()));
        detail.findViewById(R.id.right_btn).performClick();
        // Row 1 of the right-button sheet opens the company list.
        sheet(1);
        CompanyListAct companies = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(visibleTexts(companies).containsAll(java.util.Arrays.asList("合作伙伴", "案件量", "营业额", "一般纳税人")));
        ListView byVolume = companies.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.list_view);
        waitFor(() -> byVolume.getAdapter() != null && row(byVolume, "苏州信达保险公估有限公司") >= 0);
        // Opens the filter, picks row 0 of the taxpayer sheet and searches. The results must leave
        // out the company seen on the volume tab and must contain the one clicked next.
        companies.findViewById(R.id.ivRight).performClick();
        waitFor(() -> true); // ButterKnife takes one click per frame
        companies.findViewById(R.id.nashui).performClick();
        sheet(0);
        waitFor(() -> true);
        companies.findViewById(R.id.search_btn).performClick();
        waitFor(() -> companies.listView.getVisibility() == android.view.View.VISIBLE);
        assertTrue(row(companies.listView, "苏州信达保险公估有限公司") < 0);
        companies.listView.performItemClick(null, row(companies.listView, "南京诚安保险公估有限公司"), 0);
        CompanyDetailAct company = start(shadowOf(companies).getNextStartedActivity());
        waitFor(() -> "南京诚安保险公估有限公司".equals(company.tvTitle.getText().toString()));
        // put_case dispatches the case. Afterwards the store's case record must belong to C1302
        // and have caseStatus 2.
        company.findViewById(R.id.put_case).performClick();
        waitFor(company::isFinishing);
        JSONObject c = StubServer.start(PORT).store().find("cases", "caseCode", "AJ2024I13P31");
        assertEquals("C1302", c.getString("companyCode"));
        assertEquals(2, c.getIntValue("caseStatus"));
    }

    static GridView findGrid(Activity a) {
        // Breadth-first walk from the decor view using a queue. It returns the shallowest GridView
        // met first, or null when there is none.
        android.view.ViewGroup root = (android.view.ViewGroup) a.getWindow().getDecorView();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof GridView) {
                return (GridView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }
}
