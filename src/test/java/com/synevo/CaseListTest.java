/*
 * Tests the home tab's two CasePager lists, tag 1 for 待办 and tag 2 for 其他: loading and refresh,
 * the drawer's amount filters, how a tap opens a case by its tasks, keyword search, deleting a
 * draft by long press, and paging. Helpers reach the pagers and the drawer through MainAct's
 * FragmentCase and its child fragments. Some tests change the stub server's store directly to set
 * up data, and paging is driven by laying the list out and firing an idle scroll.
 */
package com.synevo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.fragment.FragmentCase;
import com.synevo.stubserver.Store;
import com.synevo.stubserver.StubServer;
import com.synevo.view.CasePager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1 browse, C2 filter, C4 open by tasks, C5 delete a draft; paging stops at an empty page. */
@RunWith(RobolectricTestRunner.class)
public class CaseListTest extends AppHarness {

    /** The home tab's pager: 1 待办, 2 其他 (its tag). */
    static CasePager pager(MainAct main, int type) {
        // Only child fragments of a FragmentCase are searched, and the pager is matched by the end
        // of its TAG; AssertionError if none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCase) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof CasePager && ((CasePager) c).TAG.endsWith(String.valueOf(type))) {
                        return (CasePager) c;
                    }
                }
            }
        }
        throw new AssertionError("no pager " + type);
    }

    /**
     * Reads the view from the first FragmentCase found; it fails when no FragmentCase has been
     * added.
     */
    static View drawer(MainAct main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCase) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no FragmentCase");
    }

    /** A tap; ButterKnife lets the next one through only after the main looper ran. */
    static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /**
     * Codes come in adapter order; each item's "caseCode" is cast to String.
     */
    static List<String> codes(CasePager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.mAdapter.getCount(); i++) {
            out.add((String) pager.mAdapter.getItem(i).get("caseCode"));
        }
        return out;
    }

    static ListView list(CasePager pager) {
        return pager.getView().findViewById(R.id.list_view);
    }

    static MainAct home(String user) {
        MainAct main = start(login(user, "123456"));
        // Both tabs must show at least one row, so each test starts with both first pages loaded.
        waitFor(() -> pager(main, 1).mAdapter.getCount() > 0 && pager(main, 2).mAdapter.getCount() > 0);
        return main;
    }

    @Test
    public void bothTabsListTheCasesAndRefreshShowsNewOnes() {
        MainAct main = home("13800010002");
        // The drawer title shows the user's company once its details have loaded.
        waitFor(() -> "瑞和财险上海".contentEquals(((android.widget.TextView) drawer(main, R.id.t_title)).getText()));
        assertTrue(codes(pager(main, 1)).contains("AJ2024I60002"));
        assertFalse(codes(pager(main, 1)).contains("AJ2024I60004"));
        assertTrue(codes(pager(main, 2)).contains("AJ2024I60004"));
        Store store = StubServer.start(PORT).store();
        // Locking the store around the clone and insert makes them one step for any other code
        // that also locks the store.
        synchronized (store) {
            // The row is cloned so that replacing caseCode leaves the original case unchanged.
            JSONObject copy = (JSONObject) store.find("cases", "caseCode", "AJ2024I60002").clone();
            copy.put("caseCode", "AJ2024I60099");
            store.insert("cases", copy);
        }
        // onRefresh is called directly, as a pull-to-refresh would, and the list must then show
        // the inserted case.
        pager(main, 1).onRefresh();
        waitFor(() -> codes(pager(main, 1)).contains("AJ2024I60099"));
    }

    /** Whether every listed case's 报损 amount (caseAmt) lies within [from, to]. */
    static boolean allAmountsWithin(CasePager pager, double from, double to) {
        for (String code : codes(pager)) {
            double amt = StubServer.start(PORT).store().find("cases", "caseCode", code).getDoubleValue("caseAmt");
            if (amt < from || amt > to) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void drawerFilterNarrowsTheList() {
        MainAct main = home("13800010002");
        CasePager other = pager(main, 2);
        // The unfiltered list must contain some case outside the range; otherwise the checks after
        // filtering and reset would prove nothing.
        assertFalse(allAmountsWithin(other, 100000, 300000));
        click(drawer(main, R.id.l_tx));
        click(drawer(main, R.id.bs30));   // 报损金额 10万–30万
        click(drawer(main, R.id.search_btn));
        waitFor(() -> codes(other).contains("AJ2024I60004") && allAmountsWithin(other, 100000, 300000));
        // After reset, the list must again include a case outside the range.
        click(drawer(main, R.id.reset));
        waitFor(() -> !allAmountsWithin(other, 100000, 300000));
    }

    @Test
    public void assessedOverAMillionIncludesOneAndAHalfMillion() {
        // The stored row is changed in place so the server's filter sees the new amount; finally
        // sets it back to 0 so later tests do not see 1500000.
        JSONObject assessed = StubServer.start(PORT).store().find("cases", "caseCode", "AJ2024I60004");
        assessed.put("caseDamageAmt", 1500000);
        try {
            MainAct main = home("13800010002");
            CasePager other = pager(main, 2);
            click(drawer(main, R.id.l_tx));
            click(drawer(main, R.id.ds100plus));   // 定损金额 100万以上
            click(drawer(main, R.id.search_btn));
            // The result must be exactly this one case, which also shows that 1500000 counts as
            // over a million.
            waitFor(() -> codes(other).equals(java.util.Collections.singletonList("AJ2024I60004")));
        } finally {
            assessed.put("caseDamageAmt", 0);
        }
    }

    @Test
    public void tappedCaseOpensByItsTasks() {
        MainAct main = home("13800020006");
        CasePager wait = pager(main, 1);
        ListView lv = list(wait);
        // Clears earlier intents so that each peek below sees only the activity this tap started.
        shadowOf(main).clearNextStartedActivities();
        int several = codes(wait).indexOf("AJ2024I60005");
        lv.performItemClick(null, several, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MoreTaskListAct tasks = start(shadowOf(main).getNextStartedActivity());
        // A case with two tasks opens the task list, with both tasks under "data".
        assertEquals(2, ((java.util.List<?>) tasks.getIntent().getSerializableExtra("data")).size());
        lv.performItemClick(null, codes(wait).indexOf("AJ2024I60004"), 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // A case with a single task goes straight to its detail screen, carrying that task's code.
        CaseDetailAct detail = start(shadowOf(main).getNextStartedActivity());
        assertEquals("RW6001", detail.getIntent().getStringExtra("task_code"));
        waitFor(() -> "上传查勘资料".contentEquals(detail.rightBtn.getText()));
    }

    @Test
    public void searchFindsACaseByKeyword() {
        MainAct main = home("13800010002");
        shadowOf(main).clearNextStartedActivities();
        click(drawer(main, R.id.r_icon));
        SearchCaseAct search = start(shadowOf(main).getNextStartedActivity());
        ((android.widget.EditText) search.findViewById(R.id.search_content)).setText("I6004");
        click(search.findViewById(R.id.search_btn));
        ListView results = search.findViewById(R.id.list_view);
        waitFor(() -> results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        android.content.Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CaseOtherDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals("AJ2024I60004", next.getStringExtra("case_code"));
    }

    @Test
    public void longPressDeletesADraft() {
        MainAct main = home("13800010002");
        CasePager wait = pager(main, 1);
        ListView lv = list(wait);
        // The long-click listener is called directly with no view, then the confirmation dialog's
        // positive button is pressed.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, codes(wait).indexOf("AJ2024I60003"), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until the list has reloaded with rows and without the deleted draft; after that
        // the store no longer holds the case.
        waitFor(() -> !codes(wait).isEmpty() && !codes(wait).contains("AJ2024I60003"));
        assertNull(StubServer.start(PORT).store().find("cases", "caseCode", "AJ2024I60003"));
    }

    /** Scrolls the pager's list to its last row and waits for the page asked for. */
    static void scrollToTheEnd(CasePager pager) {
        ListView lv = list(pager);
        // Laying the list out 1000 by 100000 pixels fits all of its rows on screen, so the last
        // row counts as visible when the idle scroll state is fired.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1000, 100000);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Waits until the pager is no longer refreshing, which marks the end of the page request.
        waitFor(() -> !pager.getView().<android.support.v4.widget.SwipeRefreshLayout>findViewById(R.id.swipe_refresh).isRefreshing());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() {
        CasePager other = pager(home("13800010002"), 2);
        String server = com.synevo.h.HttpAgent1.baseURL;
        // The base URL is pointed at port 1 on the local host so the page request fails; finally
        // restores it before the next scroll.
        com.synevo.h.HttpAgent1.baseURL = "http://127.0.0.1:1";
        try {
            scrollToTheEnd(other);
        } finally {
            com.synevo.h.HttpAgent1.baseURL = server;
        }
        scrollToTheEnd(other);
        // A second home screen scrolled only once with a working server gives the list expected
        // when the failed page is fetched again.
        CasePager unbroken = pager(home("13800010002"), 2);
        scrollToTheEnd(unbroken);
        assertEquals(codes(unbroken), codes(other));
    }

    @Test
    public void pagingStopsAtAnEmptyPage() {
        MainAct main = home("13800010002");
        CasePager other = pager(main, 2);
        ListView lv = list(other);
        AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
        int shown;
        // The loop stops at the first scroll that adds no rows, that is, when the server returns
        // an empty page.
        do {                       // each scroll to the last row asks for the next page
            shown = other.mAdapter.getCount();
            scrollToTheEnd(other);
        } while (shown != other.mAdapter.getCount());
        // The no-data view stays hidden because the list holds rows.
        assertEquals(View.GONE, other.getView().findViewById(R.id.no_data).getVisibility());
        // Toasts are cleared so that the one read below can only come from this scroll.
        ShadowToast.reset();
        // The layout is repeated before the scroll so the visible positions match the current row
        // count.
        lv.layout(0, 0, 1000, 100000);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Once an empty page has been seen, a further scroll only shows this toast and does not
        // change the row count.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, other.mAdapter.getCount());
    }
}
