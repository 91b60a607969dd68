/*
 * Tests of the assignment flows, run against the stub server. Each test logs in, opens screens
 * from the intents the app records, and taps through menus and dialogs. It then checks the tasks
 * and case rows the server stored, or the texts the screens show. The helpers search the whole
 * view tree for list rows whose adapter item is a map with a given key and value, and they let the
 * main looper run until the server's answers arrive. All tests share the server's store, so one
 * test snapshots the rows it changes and puts them back.
 */
package com.synevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.adapter.AssesserListAdapter;
import com.synevo.stubserver.StubServer;
import com.synevo.utils.GloBalParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C13 assign inside the company, E1 pick and assign a person, E2 choose a reviewer, E3 a person's profile, E4 search by name. */
@RunWith(RobolectricTestRunner.class)
public class AssignTest extends AppHarness {

    // ------------------------------------------------------------ small helpers (also used by CollaborationTest)

    /** Logs in and taps the case in MainAct's 待办 list; returns the screen the app opens for it. */
    static <T extends Activity> T openFromList(String user, String caseCode) {
        // login returns the intent of the screen it started. If the login ends with a toast
        // instead, the intent is null and start fails on it.
        MainAct main = start(login(user, "123456"));
        // The list is filled from the server's answer, so the row may not be there at first. After
        // the wait, the search is repeated to get the row of the loaded adapter.
        waitFor(() -> listRow(main, "caseCode", caseCode) != null);
        Object[] hit = listRow(main, "caseCode", caseCode);
        ((ListView) hit[0]).performItemClick(null, (Integer) hit[1], 0);
        // performItemClick only makes the app record the intent it would start. start builds that
        // screen and tracks it, so it is destroyed after the test.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** {ListView, position} of the visible list row whose map has key = value, or null. */
    static Object[] listRow(Activity a, String key, String value) {
        // All views under the decor view are collected first, so a ListView at any depth is
        // searched. isShown skips lists inside hidden parents, such as pages that are not visible.
        List<View> all = new ArrayList<>();
        views(a.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof ListView && v.isShown()) {
                ListAdapter ad = ((ListView) v).getAdapter();
                for (int i = 0; ad != null && i < ad.getCount(); i++) {
                    // Only map items are compared. A missing key gives null, which never equals
                    // value. The first match in tree order wins.
                    if (ad.getItem(i) instanceof Map && value.equals(((Map<?, ?>) ad.getItem(i)).get(key))) {
                        return new Object[]{v, i};
                    }
                }
            }
        }
        return null;
    }

    static void views(View v, List<View> out) {
        // The walk is pre-order and depth first: a parent comes before its children, so the list
        // follows layout order.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible view showing exactly this text under root. */
    static TextView withText(View root, String text) {
        List<View> all = new ArrayList<>();
        views(root, all);
        for (View v : all) {
            // The text must match exactly. When nothing matches, the method throws instead of
            // returning null, which is why the search test's waitFor catches AssertionError.
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        List<View> all = new ArrayList<>();
        views(root, all);
        for (View v : all) {
            // Visibility is not checked here. The root itself counts, and the first instance in
            // pre-order is returned, or null.
            if (type.isInstance(v)) {
                return (T) v;
            }
        }
        return null;
    }

    /** Taps an item of the newest dialog's list (ActionSheetDialog, AlertDialog with an adapter) by its text. */
    static void pick(String item) {
        // Only the newest dialog is searched, so a dialog opened by the last tap must already be
        // showing.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        views(d.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof ListView) {
                ListView lv = (ListView) v;
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    Object o = lv.getAdapter().getItem(i);
                    // Map items, as in the company list, are matched by detailCompanyName. Other
                    // items, such as the sheet's strings, are matched by String.valueOf.
                    Object label = o instanceof Map ? ((Map<?, ?>) o).get("detailCompanyName") : o;
                    if (item.equals(String.valueOf(label))) {
                        // The row view from getView and i are both passed, so listeners that read
                        // the view, the position or the id all get values.
                        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Taps the 指派/选择 button of the person's row in the visible candidate list. */
    static void putOn(Activity a, String userCode) {
        // The candidate list loads from the server. The row is looked up again once it is there.
        waitFor(() -> listRow(a, "detailUserCode", userCode) != null);
        Object[] hit = listRow(a, "detailUserCode", userCode);
        ListView lv = (ListView) hit[0];
        // getView builds a new row view for that position. Clicking its put_case button runs the
        // listener the adapter bound while building it.
        View row = lv.getAdapter().getView((Integer) hit[1], null, lv);
        row.findViewById(R.id.put_case).performClick();
    }

    static <T extends Activity> T next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    static JSONObject row(String table, String key, String value) {
        // The row is read straight from the stub server's store, so assertions see what the app's
        // requests wrote.
        return StubServer.start(PORT).store().find(table, key, value);
    }

    /** The task of the case held by the user (null when none). */
    static JSONObject task(String caseCode, String userCode) {
        for (JSONObject t : StubServer.start(PORT).store().findAll("tasks", "caseCode", caseCode)) {
            // The first task of the case whose taskRecipient equals userCode is returned. Calling
            // equals on userCode keeps a task without a recipient from throwing.
            if (userCode.equals(t.getString("taskRecipient"))) {
                return t;
            }
        }
        return null;
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click until then). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the runnable that lets ButterKnife take clicks again, so a second tap in the
        // same test goes through.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void dispatcherAssignsInsideTheCompanyAndTheAssessorSeesTheCase() {
        CaseDetailAct detail = openFromList("13800020003", "AJ2024I80001");
        waitFor(() -> "指派".equals(text(detail, R.id.right_btn)));
        tap(detail, R.id.right_btn);
        pick("外部协同(个人)");
        // The personal external-collaboration item only shows this toast, so the menu is opened
        // again for the internal one.
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.right_btn);
        pick("内部指派");
        AssesserListAct list = next(detail);
        assertEquals("内部指派", text(list, R.id.tvTitle));

        putOn(list, "13800020004");
        // The task is written when the server answers the assignment request, so the test waits
        // for it before reading taskType and caseStatus.
        waitFor(() -> task("AJ2024I80001", "13800020004") != null);
        assertEquals("2", task("AJ2024I80001", "13800020004").getString("taskType"));
        assertEquals(9, (int) row("cases", "caseCode", "AJ2024I80001").getInteger("caseStatus"));

        // Logging in as the assignee checks that the case reaches that person's list.
        MainAct assessor = start(login("13800020004", "123456"));
        waitFor(() -> listRow(assessor, "caseCode", "AJ2024I80001") != null);
    }

    /** The candidate picker of the user, opened as the case detail's 内部指派 opens it. */
    static AssesserListAct internalAssignment(String user, String caseCode, String role) {
        // The returned intent is dropped. The login is needed only before the picker sends its
        // requests.
        login(user, "123456");
        return start(new Intent(RuntimeEnvironment.getApplication(), AssesserListAct.class)
                .putExtra("case_code", caseCode).putExtra("role_code", role).putExtra("page_title", "内部指派")
                .putExtra("gReason", GloBalParams.DEFAULT_NULL_STR).putExtra("gContent", GloBalParams.DEFAULT_NULL_STR)
                .putExtra(GloBalParams.OPERATION_TYPE, "1"));
    }

    @Test
    public void drawerFilterFindsAPartnerAssessorWhoIsAssignedFromTheProfile() {
        AssesserListAct list = internalAssignment("13800010003", "AJ2024I80002", "4");
        assertEquals(4, ((ViewPager) list.findViewById(R.id.viewpager)).getAdapter().getCount());
        waitFor(() -> listRow(list, "detailUserCode", "13800010004") != null);

        // These taps open the filter drawer, set the partner kind, the company and the score, then
        // run the search.
        tap(list, R.id.ivRight);
        tap(list, R.id.hezuoduixiang);
        pick("合作对象");
        tap(list, R.id.duixiang);
        // The company list comes from the server, so the company dialog appears only after its
        // answer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        pick("上海安信保险公估有限公司");
        tap(list, R.id.custome_score);
        pick(">=3");
        tap(list, R.id.search_btn);
        ListView found = list.listView;
        // The result list becomes visible once the search's answer fills it.
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getCount() > 0);
        AssesserListAdapter adapter = (AssesserListAdapter) found.getAdapter();
        assertEquals(1, adapter.getCount());
        assertEquals("13800020004", ((Map<?, ?>) adapter.getItem(0)).get("detailUserCode"));

        found.performItemClick(null, 0, 0);
        AssesserDetialAct person = next(list);
        waitFor(() -> text(person, R.id.name).contains("马超"));
        // On this profile screen the update_pwd button carries the 指派 label, and tapping it
        // assigns the case.
        assertEquals("指派", text(person, R.id.update_pwd));
        tap(person, R.id.update_pwd);
        waitFor(() -> task("AJ2024I80002", "13800020004") != null);
        assertEquals(9, (int) row("cases", "caseCode", "AJ2024I80002").getInteger("caseStatus"));
    }

    /** The user codes that tab `tab` (0 合作伙伴, 1 距离, ...) of a candidate picker lists, once loaded. */
    static List<Object> tabCodes(android.support.v4.app.FragmentActivity picker, int tab) {
        // The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
        // its fragments. The lookup works only for pages the pager has already created.
        ListView lv = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab)
                .getView().findViewById(R.id.list_view);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        List<Object> codes = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            codes.add(((Map<?, ?>) lv.getAdapter().getItem(i)).get("detailUserCode"));
        }
        return codes;
    }

    @Test
    public void thePartnerTabHasAListOfItsOwn() {
        AssesserListAct list = internalAssignment("13800020003", "AJ2024I80001", "6");
        // Tab 1 (距离) and tab 0 (合作伙伴) must not list the same codes in the same order.
        assertNotEquals(tabCodes(list, 1), tabCodes(list, 0));
    }

    @Test
    public void surveyTaskGoesToTheChosenReviewer() {
        CaseDetailAct detail = openFromList("13800020003", "AJ2024I80003");
        waitFor(() -> "指派".equals(text(detail, R.id.right_btn)));
        tap(detail, R.id.right_btn);
        pick("内部指派");
        AssesserListAct list = next(detail);
        putOn(list, "13800020006");
        // Putting this person on the case does not create a task. Instead a dialog asks for a
        // reviewer, and its positive button opens the reviewer list.
        android.support.v7.app.AlertDialog must = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) must.findViewById(android.R.id.message)).getText().toString().contains("必须选择审核人员"));
        must.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        ShenheyuanAct reviewers = next(list);
        waitFor(() -> listRow(reviewers, "detailUserCode", "13800020005") != null);
        Object[] hit = listRow(reviewers, "detailUserCode", "13800020005");
        ((ListView) hit[0]).performItemClick(null, (Integer) hit[1], 0);
        ShenheyuanDetialAct reviewer = next(reviewers);
        waitFor(() -> text(reviewer, R.id.name).contains("胡敏"));
        tap(reviewer, R.id.update_pwd);
        // The wait also covers the reviewer screen finishing after the server's answer.
        waitFor(() -> task("AJ2024I80003", "13800020006") != null && reviewer.isFinishing());
        JSONObject t = task("AJ2024I80003", "13800020006");
        assertEquals("13800020005", t.getString("checkUserCode"));
        assertEquals("1", t.getString("taskType"));
        assertEquals(5, (int) row("cases", "caseCode", "AJ2024I80003").getInteger("caseStatus"));
    }

    @Test
    public void aReviewerPickedWithoutTheCaseStatusIsSentAsTheReviewer() {
        List<JSONObject> tasks = StubServer.start(PORT).store().table("tasks");
        // This test changes the shared store. The rows are keyed by identity, so two rows with
        // equal content stay separate, and each copy is restored in the finally block.
        Map<JSONObject, JSONObject> saved = new java.util.IdentityHashMap<>();
        for (JSONObject t : StubServer.start(PORT).store().findAll("tasks", "caseCode", "AJ2024I80003")) {
            saved.put(t, (JSONObject) t.clone());
        }
        saved.put(row("cases", "caseCode", "AJ2024I80003"), (JSONObject) row("cases", "caseCode", "AJ2024I80003").clone());
        try {
            CaseDetailAct detail = openFromList("13800020003", "AJ2024I80003");
            // The case detail must have loaded this case and set the application's caseType before
            // the reviewer screen is started on its own.
            waitFor(() -> "AJ2024I80003".equals(detail.mCaseCode) && "2".equals(AeApplication.getInstance().caseType));
            // As AssesserDetialAct opens it, without the case status.
            ShenheyuanAct reviewers = start(new Intent(RuntimeEnvironment.getApplication(), ShenheyuanAct.class)
                    .putExtra("case_code", "AJ2024I80003").putExtra("role_code", "6").putExtra("detialUserCode", "13800020009")
                    .putExtra("gReason", GloBalParams.DEFAULT_NULL_STR).putExtra("gContent", GloBalParams.DEFAULT_NULL_STR));
            putOn(reviewers, "13800020005");
            waitFor(() -> task("AJ2024I80003", "13800020009") != null);
            assertEquals("13800020005", task("AJ2024I80003", "13800020009").getString("checkUserCode"));
        } finally {
            // The store's monitor is held while restoring, so code that synchronizes on the store
            // does not see half-restored rows.
            synchronized (StubServer.start(PORT).store()) {
                // Tasks of this case that were not there before the test are removed. Each saved
                // row then gets its old content back in place, so references to it stay valid.
                tasks.removeIf(t -> "AJ2024I80003".equals(t.getString("caseCode")) && !saved.containsKey(t));
                saved.forEach((r, c) -> {
                    r.clear();
                    r.putAll(c);
                });
            }
        }
    }

    @Test
    public void profileShowsCompanyRatesAndGrades() {
        login("13800020003", "123456");
        AssesserDetialAct person = start(new Intent(RuntimeEnvironment.getApplication(), AssesserDetialAct.class)
                .putExtra("case_code", "AJ2024I80007").putExtra("role_code", "6").putExtra("user_code", "13908000001")
                .putExtra("gReason", GloBalParams.DEFAULT_NULL_STR).putExtra("gContent", GloBalParams.DEFAULT_NULL_STR));
        // The score and name fields fill from the server's answer, so both are waited for before
        // the texts are compared.
        waitFor(() -> text(person, R.id.score).contains("响应时间"));
        waitFor(() -> text(person, R.id.name).contains("田野"));
        assertEquals("隶属公司：上海安信保险公估有限公司", text(person, R.id.company));
        assertEquals("好评率：50.00%", text(person, R.id.haoping));
        assertEquals("专业能力：4.5\n工作态度：4.5\n响应时间：3.5", text(person, R.id.score));
    }

    @Test
    public void nameSearchListsAndMapsThePeopleFound() {
        login("13800020003", "123456");
        SearchAssesserAct search = start(new Intent(RuntimeEnvironment.getApplication(), SearchAssesserAct.class)
                .putExtra("role_code", "6").putExtra("case_code", "AJ2024I80007"));
        ((EditText) search.findViewById(R.id.search_content)).setText("朱");
        tap(search, R.id.search_btn);
        ViewPager pager = search.findViewById(R.id.viewpager);
        // The pager's adapter is set after the search's answer arrives. The wait also needs the
        // expected person's row.
        waitFor(() -> pager.getAdapter() != null && listRow(search, "detailUserCode", "13800020006") != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The other person must not be among those the search for 朱 found.
        assertEquals(null, listRow(search, "detailUserCode", "13800020009"));

        // The second page shows the results as map rows, labelled by name and company.
        pager.setCurrentItem(1);
        waitFor(() -> {
            try {
                withText(search.getWindow().getDecorView(), "朱军  上海安信保险公估有限公司");
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        TextView mapRow = withText(search.getWindow().getDecorView(), "朱军  上海安信保险公估有限公司");
        // The label's parent is the row's layout, and its parent is the ListView. This depends on
        // the row layout's depth.
        ListView map = (ListView) mapRow.getParent().getParent();
        map.performItemClick(null, 0, 0);
        // The item click records the intent at once, so no wait is needed before reading it.
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(AssesserDetialAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("13800020006", opened.getStringExtra("user_code"));
    }
}
