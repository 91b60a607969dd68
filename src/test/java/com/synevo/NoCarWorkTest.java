/*
 * Robolectric tests for uploading survey files by folder, the two-level report review chain, the
 * status rule for uploads, and paging of the case list. Screens are started from captured intents.
 * Many intents are copied through NoCarTest.parceled first, so the receiving screen only sees
 * extras that survive parceling. Results that a started screen sets are handed back by hand with
 * receiveResult, against the original request intent. Each test works on seeded cases, and the
 * paging test adds rows to the stub server's store and removes them again in finally.
 */
package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.synevo.a.ImageViewAct1;
import com.synevo.nocar.a.ActNoCarAddImages;
import com.synevo.nocar.a.ActNoCarCaseBillDetail;
import com.synevo.nocar.a.ActNoCarCaseReport;
import com.synevo.nocar.a.ActNoCarCaseReportList;
import com.synevo.nocar.a.ActNoCarReportScore;
import com.synevo.nocar.a.ActNoCarUploadPic;
import com.synevo.nocar.a.ActNoCaseDetail;
import com.synevo.nocar.f.FrgNoCarCaseList;
import com.synevo.stubserver.Store;
import com.synevo.stubserver.StubServer;
import com.synevo.utils.GloBalParams;
import com.synevo.weight.DragSortGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.synevo.NoCarTest.click;
import static com.synevo.NoCarTest.collect;
import static com.synevo.NoCarTest.numbers;
import static com.synevo.NoCarTest.openCase;
import static com.synevo.NoCarTest.parceled;
import static com.synevo.NoCarTest.sheetItem;
import static com.synevo.NoCarTest.tab;
import static com.synevo.NoCarTest.tapCase;
import static com.synevo.NoCarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N3, N4 and the upload rule: survey files by folder, reviewing a report (seeded cases FC2024I11A…E). */
@RunWith(RobolectricTestRunner.class)
public class NoCarWorkTest extends AppHarness {

    @Test
    public void uploadSurveyFilesByFolder() throws Exception {
        // Writes one 64×48 blue PNG into the public Pictures folder so the image picker has
        // exactly one picture to offer. Try-with-resources closes the file before the picker reads
        // it.
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        gallery.mkdirs();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "i11-cold-room.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActNoCaseDetail detail = openCase(start(login("13800030005", "123456")), FrgNoCarCaseList.CASE_WAIT, "HC-I11-A");
        // The policy number showing means the detail has loaded, so the upload button acts on real
        // data.
        waitFor(() -> text(detail, R.id.tvNo).contains("PQAA"));
        click(detail.findViewById(R.id.tvSubmit));
        Intent uploadIntent = shadowOf(detail).getNextStartedActivity();
        // uploadIntent is kept so the same screen can be reopened at the end to check what was
        // saved.
        ActNoCarUploadPic upload = start(parceled(uploadIntent));
        // The seeded case starts with two on-site files and one file in the recycle bin.
        waitFor(() -> text(upload, R.id.tvOnSite).equals("现场查勘资料(2)"));
        assertEquals("文件回收站(1)", text(upload, R.id.tvRecycle));

        // move the policy page to 被保险人提供资料 (long press, then the folder)
        click(upload.findViewById(R.id.tvBD));
        Intent policyIntent = shadowOf(upload).getNextStartedActivity();
        ActNoCarAddImages policy = start(parceled(policyIntent));
        DragSortGridView policyGrid = policy.findViewById(R.id.image_grid);
        waitFor(() -> policyGrid.getAdapter().getCount() == 1);
        // A long press on the cell's image opens the move sheet, and item 4 sends the file to the
        // insured's folder. The upload screen's counters change before the folder screen is
        // submitted.
        policyGrid.getAdapter().getView(0, null, policyGrid).findViewById(R.id.image_grid).performLongClick();
        sheetItem(4);
        waitFor(() -> text(upload, R.id.tvData).equals("被保险人提供资料(1)") && text(upload, R.id.tvBD).equals("保单及相关信息(0)"));
        click(policy.findViewById(R.id.submit_btn));
        // The result is delivered against policyIntent so the upload screen matches it to its
        // request.
        shadowOf(upload).receiveResult(policyIntent, Activity.RESULT_OK, parceled(shadowOf(policy).getResultIntent()));

        // add a photo from the gallery to 现场查勘资料, look at it, upload it
        click(upload.findViewById(R.id.tvOnSite));
        Intent siteIntent = shadowOf(upload).getNextStartedActivity();
        ActNoCarAddImages site = start(parceled(siteIntent));
        DragSortGridView siteGrid = site.findViewById(R.id.image_grid);
        waitFor(() -> siteGrid.getAdapter().getCount() == 2);
        click(site.findViewById(R.id.add_img));
        // Sheet item 0 of the add button starts the image picker.
        sheetItem(0);
        Intent pickIntent = shadowOf(site).getNextStartedActivity();
        ImageGridActivity picker = start(pickIntent);
        List<GridView> cells = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), GridView.class, cells);
        // Picks the first cell of the first grid, then confirms with the first Button found in
        // tree order.
        cells.get(0).performItemClick(null, 0, 0);
        List<Button> buttons = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), Button.class, buttons);
        buttons.get(0).performClick();
        // The picker's own result code is passed through unchanged.
        shadowOf(site).receiveResult(pickIntent, shadowOf(picker).getResultCode(), parceled(shadowOf(picker).getResultIntent()));
        // The two seeded photos plus the one picked give three cells.
        assertEquals(3, siteGrid.getAdapter().getCount());
        siteGrid.getAdapter().getView(2, null, siteGrid).findViewById(R.id.image_grid).performClick();
        ImageViewAct1 viewer = start(shadowOf(site).getNextStartedActivity());
        // Opening the third cell starts a viewer that pages over all three images.
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(site.findViewById(R.id.submit_btn));
        // Waits for the folder screen to finish before its result intent is read.
        waitFor(site::isFinishing);
        shadowOf(upload).receiveResult(siteIntent, Activity.RESULT_OK, parceled(shadowOf(site).getResultIntent()));
        assertEquals("现场查勘资料(3)", text(upload, R.id.tvOnSite));

        ((EditText) upload.findViewById(R.id.edtContent)).setText("冷库温度记录已拍照");
        click(upload.findViewById(R.id.tvNext));
        // tvNext saves the note and the folder contents and then closes the upload screen.
        waitFor(upload::isFinishing);

        // what was saved is what the case shows next
        ActNoCarUploadPic again = start(parceled(uploadIntent));
        waitFor(() -> text(again, R.id.tvOnSite).equals("现场查勘资料(3)"));
        assertEquals("保单及相关信息(0)", text(again, R.id.tvBD));
        assertEquals("被保险人提供资料(1)", text(again, R.id.tvData));
        assertEquals("冷库温度记录已拍照", text(again, R.id.edtContent));
    }

    @Test
    public void reviewPendingReports() {
        // the reviewer rejects a preliminary report with a reason ...
        MainAct reviewer = start(login("13800030004", "123456"));
        // Built through a tracked ActivityController, unlike start, so this detail screen can be
        // destroyed partway through the test.
        ActivityController<ActNoCaseDetail> screen = track(Robolectric.buildActivity(ActNoCaseDetail.class,
                tapCase(reviewer, FrgNoCarCaseList.CASE_WAIT, "HC-I11-C")).setup());
        ActNoCaseDetail c = screen.get();
        Intent firstIntent = reportOf(c);
        ActNoCarCaseReport first = start(firstIntent);
        click(first.findViewById(R.id.tvPassNo));
        Intent rejectIntent = shadowOf(first).getNextStartedActivity();
        ReportCheckNoAct reject = start(rejectIntent);
        click(reject.findViewById(R.id.choice_yuanyin));
        // Sheet item 2 picks a rejection reason before tvRight submits it.
        sheetItem(2);
        click(reject.findViewById(R.id.tvRight));
        waitFor(reject::isFinishing);
        // Results are passed back from the inside out: first from the reject screen to the report
        // screen, then from the report screen to the case detail.
        shadowOf(first).receiveResult(rejectIntent, Activity.RESULT_OK, null);
        shadowOf(c).receiveResult(firstIntent, Activity.RESULT_OK, null);
        // A rejected preliminary report puts the case back into preliminary report drafting.
        waitFor(() -> statusOf(tab(reviewer, FrgNoCarCaseList.CASE_WAIT), "HC-I11-C").equals("状态：初步报告编制中"));
        screen.pause().stop().destroy(); // the closed detail screen hears no more answers, as on a device

        // ... and passes the final report on to the second level, a leader
        ActNoCaseDetail b = openCase(reviewer, FrgNoCarCaseList.CASE_WAIT, "HC-I11-B");
        ActNoCarCaseReport sent = start(reportOf(b));
        assertEquals("终版公估报告（写字楼吊顶脱落）", text(sent, R.id.tvFile));
        click(sent.findViewById(R.id.tvPass));
        waitFor(sent::isFinishing);
        // Passing at the first level finishes the report screen without starting a scoring screen.
        assertEquals(null, shadowOf(sent).getNextStartedActivity());

        // the leader views the bill and the files, passes it, and scores the report
        MainAct leader = start(login("13800030001", "123456"));
        ActNoCaseDetail lb = openCase(leader, FrgNoCarCaseList.CASE_WAIT, "HC-I11-B");
        Intent lastIntent = reportOf(lb);
        ActNoCarCaseReport last = start(lastIntent);
        click(last.findViewById(R.id.tvNotice));
        ActNoCarCaseBillDetail bill = start(shadowOf(last).getNextStartedActivity());
        // The bill screen loads its text, so the wait polls until the fee total shows.
        waitFor(() -> text(bill, R.id.tvDetail).contains("公估费合计：9000"));
        assertTrue(text(bill, R.id.tvAccount).contains("中国工商银行北京建国门支行"));
        click(last.findViewById(R.id.tvFileLabel));
        ActNoCarCaseReportList files = start(shadowOf(last).getNextStartedActivity());
        waitFor(() -> ((GridView) files.findViewById(R.id.image_grid)).getAdapter() != null
                && ((GridView) files.findViewById(R.id.image_grid)).getAdapter().getCount() == 2);
        click(last.findViewById(R.id.tvPass));
        waitFor(last::isFinishing);
        // After passing, the leader's report screen finishes and starts the scoring screen.
        ActNoCarReportScore score = start(shadowOf(last).getNextStartedActivity());
        ((EditText) score.findViewById(R.id.edtDS)).setText("18");
        ((EditText) score.findViewById(R.id.edtJiLu)).setText("9");
        // The total field adds the two scores as decimals: 18 + 9 = 27.0.
        assertEquals("27.0", text(score, R.id.edtCount));
        click(score.findViewById(R.id.tvSubmit));
        waitFor(score::isFinishing);
        shadowOf(lb).receiveResult(lastIntent, Activity.RESULT_OK, null);
        // Once passed and scored, case B leaves the leader's waiting list.
        waitFor(() -> !numbers(tab(leader, FrgNoCarCaseList.CASE_WAIT)).contains("案件编号：HC-I11-B"));
    }

    @Test
    public void uploadsOnlyInTheStatusesTheCodeNames() {
        MainAct main = start(login("13800030005", "123456"));
        // status 1 (已立案) is not one of 5, 24–28: the files are view-only
        ActNoCaseDetail filed = openCase(main, FrgNoCarCaseList.CASE_WAIT, "HC-I11-E");
        waitFor(() -> text(filed, R.id.tvNo).contains("PJAA"));
        click(filed.findViewById(R.id.tvSubmit));
        ActNoCarUploadPic view = start(shadowOf(filed).getNextStartedActivity());
        waitFor(() -> text(view, R.id.tvOnSite).equals("现场查勘资料(0)"));
        // No next button and a disabled note field mark the view-only mode. The folder screen also
        // hides line1.
        assertEquals(View.GONE, view.findViewById(R.id.tvNext).getVisibility());
        assertFalse(view.findViewById(R.id.edtContent).isEnabled());
        click(view.findViewById(R.id.tvOnSite));
        ActNoCarAddImages folder = start(shadowOf(view).getNextStartedActivity());
        assertEquals(View.GONE, folder.findViewById(R.id.line1).getVisibility());

        // the same case under 所有案件: the task recipient may upload in any status
        ActNoCaseDetail other = openCase(main, FrgNoCarCaseList.CASE_OTHER, "HC-I11-E");
        waitFor(() -> ((android.widget.ListView) other.findViewById(R.id.lv)).getCount() == 1);
        click(other.findViewById(R.id.tvSubmit));
        ActNoCarUploadPic edit = start(shadowOf(other).getNextStartedActivity());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tvNext).getVisibility());
    }

    @Test
    public void scrollingToTheLastRowLoadsTheNextPage() {
        // The store is locked while its cases table changes. The same lock is taken again in
        // finally.
        Store store = StubServer.start(PORT).store();
        List<JSONObject> added = new ArrayList<>();
        synchronized (store) {
            for (int i = 1; i <= 6; i++) {
                // Each copy takes a seeded case and overrides its code, its number, its entrust
                // date (2024-08-11 to 2024-08-16) and the user it is shared with.
                JSONObject copy = (JSONObject) store.find("cases", "caseCode", "FC202405100001").clone();
                copy.put("caseCode", "FC20240810000" + i);
                copy.put("caseOurNumber", "HC-2024-008" + i);
                copy.put("caseEntrustTime", "2024-08-1" + i + " 09:00:00");
                copy.put("shareUserCode", "13800030005");
                added.add(store.insert("cases", copy));
            }
        }
        try {
            FrgNoCarCaseList open = tab(start(login("13800030005", "123456")), FrgNoCarCaseList.CASE_WAIT);
            // The first load fills exactly one page, and case B is not on it.
            waitFor(() -> numbers(open).size() == GloBalParams.PAGE_SIZE);
            assertFalse(numbers(open).contains("案件编号：HC-I11-B"));
            ListView lv = open.getView().findViewById(R.id.list_view);
            // Measuring and laying out the list gives it real child positions. The idle
            // scroll-state call then makes the list's scroll listener load the next page.
            lv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            lv.layout(0, 0, 1000, 100000);
            shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The wait ends when the refresh spinner stops, meaning the next page has been
            // appended.
            waitFor(() -> !open.getView().<SwipeRefreshLayout>findViewById(R.id.swipe_refresh).isRefreshing());
            // The second page adds two rows, and case B is among them.
            assertEquals(GloBalParams.PAGE_SIZE + 2, numbers(open).size());
            assertTrue(numbers(open).contains("案件编号：HC-I11-B"));
        } finally {
            synchronized (store) {
                store.table("cases").removeAll(added);
            }
        }
    }

    /** Waits for the pending report to show, and taps it: the intent of the review screen. */
    static Intent reportOf(ActNoCaseDetail detail) {
        // The pending report entry appears only after the detail loads. Its tap gives the intent
        // of the review screen.
        waitFor(() -> detail.findViewById(R.id.tvReport).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tvReport));
        return shadowOf(detail).getNextStartedActivity();
    }

    static String statusOf(FrgNoCarCaseList list, String number) {
        android.widget.ListView lv = list.getView().findViewById(R.id.list_view);
        // A number not listed gives an empty string rather than an exception, so a wait on the
        // status just keeps polling.
        int i = numbers(list).indexOf("案件编号：" + number);
        return i < 0 ? "" : ((android.widget.TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.case_status)).getText().toString();
    }
}
