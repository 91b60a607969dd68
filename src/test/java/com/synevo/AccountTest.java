/*
 * Robolectric tests of viewing and editing one's own profile and of a company admin managing
 * accounts, each driven through the real activities. The tests read user records from the stub
 * server's store after acting, and the one test that must leave a seed record untouched saves and
 * restores it. Most tests start from fromUserMenu, which logs in and follows a menu entry. pick
 * walks the region and risk pickers and their chained dialogs, page and row locate an account
 * inside AccountManAct's tabs, and dialog and findList reach widgets in the dialogs shown.
 */
package com.synevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U6: one's own profile, and the company's accounts (seed company C1303, admin 13800021300). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppHarness {

    static JSONObject user(String code) {
        return StubServer.start(PORT).store().user(code);
    }

    /** MainAct of a logged-in user, with its 我的 menu entry clicked; returns the screen it opens. */
    static Intent fromUserMenu(String user, int entry) {
        MainAct main = start(login(user, "123456"));
        main.findViewById(entry).performClick();
        // getNextStartedActivity takes the intent off the queue, so a later call sees only
        // activities started afterwards.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The dialog shown last (the app's dialogs are support AlertDialogs). */
    static android.support.v7.app.AlertDialog dialog() {
        // The cast fails with ClassCastException if the latest dialog is of another class.
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** CityAct / XianzhongAct: taps the first list row, then row rows[i] of each dialog that follows. */
    static Intent pick(Activity picker, int... rows) {
        // Example: pick(picker, 0, 1) taps list row 0, then row 0 of the first dialog, then row 1
        // of the second dialog, and returns the result intent once the picker finishes.
        ListView list = picker.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        for (int r : rows) {
            Dialog before = ShadowDialog.getLatestDialog();
            // Comparing against the dialog captured before the tap ensures the click lands on the
            // newly opened level, not on one already shown.
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            dialog().getListView().performItemClick(null, r, r);
        }
        waitFor(picker::isFinishing);
        // The caller hands this result back to the editor with receiveResult, as Android would
        // when the picker closes.
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void u1ViewsOwnProfileAndGrades() {
        UserInfoAct info = start(fromUserMenu("13800021303", R.id.personinfo));
        waitFor(() -> ((TextView) info.findViewById(R.id.score)).getText().toString().contains("响应时间")
                && visibleTexts(info).stream().anyMatch(t -> t.startsWith("隶属公司：宁波华泰保险公估")));
        assertTrue(visibleTexts(info).contains("执业证号：GG2019001"));
        // The score text puts each grade on its own line, with a newline after every line
        // including the last.
        assertEquals("专业能力：5\n工作态度：4\n响应时间：3\n", ((TextView) info.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void u2EditsOwnProfileWithRegionAndRiskPickers() {
        UserInfoAct info = start(fromUserMenu("13800021311", R.id.personinfo));
        info.findViewById(R.id.update_info).performClick();
        UpdateUserBxInfo edit = start(shadowOf(info).getNextStartedActivity());
        EditText name = edit.findViewById(R.id.name);
        waitFor(() -> name.getText().length() > 0);
        name.setText("王蕾蕾");
        edit.findViewById(R.id.service_area).performClick();
        Intent city = shadowOf(edit).getNextStartedActivity();
        // The stored values checked at the end, serviceDistricts and insuranceTypes, are the codes
        // of the rows picked here.
        shadowOf(edit).receiveResult(city, Activity.RESULT_OK, pick(start(city), 0, 1));
        edit.findViewById(R.id.dothing).performClick();
        Intent risk = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(risk, Activity.RESULT_OK, pick(start(risk), 2));
        edit.findViewById(R.id.add_btn).performClick();
        waitFor(edit::isFinishing);
        JSONObject u = user("13800021311");
        assertEquals("王蕾蕾", u.getString("userName"));
        assertEquals("310104", u.getString("serviceDistricts"));
        assertEquals("0103", u.getString("insuranceTypes"));
    }

    @Test
    public void aLeaderSavesTheProfileUnchangedAndStaysALeader() {
        // The record is cloned before the edit and its contents are put back in finally, so later
        // tests see the seed admin as it was even if an assertion fails.
        JSONObject before = (JSONObject) user("13800021300").clone();
        try {
            UserInfoAct info = start(fromUserMenu("13800021300", R.id.personinfo));
            info.findViewById(R.id.update_info).performClick();
            UpdateUserInfo edit = start(shadowOf(info).getNextStartedActivity());
            waitFor(() -> ((EditText) edit.findViewById(R.id.idcard)).getText().length() > 0);
            // Clearing the toasts first means a null text below proves this save showed no
            // message; the wait ends on either a finish or a toast.
            ShadowToast.reset();
            edit.findViewById(R.id.add_btn).performClick();
            waitFor(() -> edit.isFinishing() || ShadowToast.getLatestToast() != null);
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            assertEquals("8", user("13800021300").getString("roles"));
        } finally {
            JSONObject u = user("13800021300");
            u.clear();
            u.putAll(before);
        }
    }

    @Test
    public void anIdentityNumberThatAnotherUserHoldsIsRefusedWithItsMessage() {
        // Both a plain user and the admin are tried, and they open different editor activities,
        // hence the Activity type; each must be refused and must keep its own stored number.
        String taken = user("13908000001").getString("detailIdentityNo");
        for (String code : new String[]{"13800021311", "13800021300"}) {
            UserInfoAct info = start(fromUserMenu(code, R.id.personinfo));
            info.findViewById(R.id.update_info).performClick();
            Activity edit = start(shadowOf(info).getNextStartedActivity());
            EditText idcard = edit.findViewById(R.id.idcard);
            waitFor(() -> idcard.getText().length() > 0);
            idcard.setText(taken);
            ShadowToast.reset();
            edit.findViewById(R.id.add_btn).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("该身份证号码已被注册,您不能修改！", ShadowToast.getTextOfLatestToast());
            assertTrue(!taken.equals(user(code).getString("detailIdentityNo")));
        }
    }

    /** The AccountPager of tab `tab` of an AccountManAct, once loaded. */
    static ListView page(AccountManAct accounts, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so tab is
        // the page position; the fragment has to have been created already, or f is null.
        Fragment f = accounts.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        ListView list = f.getView().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    static int row(ListView list, String userCode) {
        // Each list item is a map, matched on its detailUserCode; -1 means not listed, which the
        // tests use to check absence.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (userCode.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("detailUserCode"))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void u3BrowsesAccountsByStatusAndOpensOne() {
        AccountManAct accounts = start(fromUserMenu("13800021300", R.id.account_manage));
        assertTrue(visibleTexts(accounts).containsAll(java.util.Arrays.asList("全部账号", "待认证", "已禁用", "已注册", "已注销", "认证通过")));
        ListView all = page(accounts, 0);
        // The all tab lists the admin's own company accounts and not the other code checked here.
        assertTrue(row(all, "13800021303") >= 0 && row(all, "13800010001") < 0);
        ListView registered = page(accounts, 3);
        assertTrue(row(registered, "13800021304") >= 0 && row(registered, "13800021303") < 0);
        // performItemClick takes the view, the position and the id; only the position matters to
        // the list's click handling.
        all.performItemClick(null, row(all, "13800021303"), 0);
        Intent open = shadowOf(accounts).getNextStartedActivity();
        assertEquals("pager_list", open.getAction());
        UserInfoAct info = start(open);
        waitFor(() -> visibleTexts(info).contains("       姓名：李响"));
        // Opened from the list, the profile screen shows the admin the delete button.
        assertTrue(info.findViewById(R.id.login_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void u4AddsAnAccountThatTheListShows() {
        AccountManAct accounts = start(fromUserMenu("13800021300", R.id.account_manage));
        accounts.findViewById(R.id.tvRight).performClick();
        AddAccountAct add = start(shadowOf(accounts).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.user)).setText("13800021399");
        ((TextView) add.findViewById(R.id.pwd)).setText("654321");
        ((EditText) add.findViewById(R.id.name)).setText("新立案");
        ((EditText) add.findViewById(R.id.phone_num)).setText("13800021399");
        ((EditText) add.findViewById(R.id.idcard)).setText("11010519491231002X");
        ((EditText) add.findViewById(R.id.email)).setText("new13@example.cn");
        ((CheckBox) add.findViewById(R.id.c_liangang)).setChecked(true);
        // The gender sheet is a dialog, so its list is found by searching the dialog's decor view;
        // row 1 is then tapped.
        add.findViewById(R.id.sex).performClick();
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(null, 1, 1);
        waitFor(() -> true); // ButterKnife takes one click per frame
        add.findViewById(R.id.add_btn).performClick();
        waitFor(add::isFinishing);
        // A new account is expected to belong to the admin's company and to appear in the pending
        // tab at position 1.
        assertEquals("C1303", user("13800021399").getString("detailCompanyCode"));
        AccountManAct again = start(fromUserMenu("13800021300", R.id.account_manage));
        assertTrue(row(page(again, 1), "13800021399") >= 0);
    }

    static ListView findList(View v) {
        // A depth-first search that returns the first ListView found, or null when the tree has
        // none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void u5PassesAPendingAccountWhichThenLogsInCertified() {
        AccountManAct accounts = start(fromUserMenu("13800021300", R.id.account_manage));
        // Tab 1 holds the pending accounts; opening one shows a review button, and passing it lets
        // the account log in with userStautsCode "5".
        ListView pending = page(accounts, 1);
        pending.performItemClick(null, row(pending, "13800021301"), 0);
        UserInfoAct info = start(shadowOf(accounts).getNextStartedActivity());
        TextView review = info.findViewById(R.id.tvRight);
        assertEquals("审核", review.getText().toString());
        review.performClick();
        CheckUserAct check = start(shadowOf(info).getNextStartedActivity());
        waitFor(() -> visibleTexts(check).contains("姓名：钱进"));
        check.findViewById(R.id.check_ok).performClick();
        waitFor(check::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainAct.class.getName(), login("13800021301", "123456").getComponent().getClassName());
        assertEquals("5", AeApplication.getInstance().userStautsCode);
    }

    @Test
    public void u6DisablesEnablesAndDeletesAnAccount() {
        login("13800021300", "123456");
        // Opens the profile directly with the extras a list tap would give, the pager_list action
        // and user_status 2.
        UserInfoAct info = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserInfoAct.class).setAction("pager_list")
                .putExtra("user_code", "13800021302").putExtra("user_status", 2));
        Switch toggle = info.findViewById(R.id.switch1);
        // Checking the switch is expected to set status 3, which blocks login, and unchecking it
        // to set status 2 again; delete then sets status 4.
        toggle.setChecked(true);
        waitFor(() -> user("13800021302").getIntValue("userStatus") == 3);
        assertEquals("该用户已被禁用，请联系公司管理员或平台管理员！", loginError("13800021302"));
        toggle.setChecked(false);
        waitFor(() -> user("13800021302").getIntValue("userStatus") == 2);
        info.findViewById(R.id.login_delete).performClick();
        waitFor(info::isFinishing);
        assertEquals(4, user("13800021302").getIntValue("userStatus"));
    }

    static String loginError(String code) {
        // Clearing first makes the returned text come from this login only, or null if it showed
        // no toast.
        ShadowToast.reset();
        login(code, "123456");
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void adminAndCertifiedUsersGetTheirMenuEntriesAndButtons() {
        MainAct plain = start(login("13800021303", "123456"));
        assertEquals(View.GONE, plain.findViewById(R.id.account_manage).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.huoban).getVisibility());
        MainAct uncertified = start(login("13800021304", "123456"));
        assertEquals(View.VISIBLE, uncertified.findViewById(R.id.account_manage).getVisibility());
        // Emptying the queue lets the null check after the tap below see only what that tap
        // started.
        while (shadowOf(uncertified).getNextStartedActivity() != null) {
            // earlier LoginActs also answer a login message; their MainAct intents are not this test's
        }
        uncertified.findViewById(R.id.huoban).performClick();
        assertEquals("您的账户未认证，不能操作该功能！", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(uncertified).getNextStartedActivity());
        waitFor(() -> true); // ButterKnife takes one click per frame
        uncertified.findViewById(R.id.account_manage).performClick();
        AccountManAct accounts = start(shadowOf(uncertified).getNextStartedActivity());
        accounts.findViewById(R.id.tvRight).performClick();
        // -1 is DialogInterface.BUTTON_POSITIVE, so this reads the text of the dialog's positive
        // button.
        assertEquals("去认证", dialog().getButton(-1).getText().toString());
        MainAct admin = start(login("13800021300", "123456"));
        while (shadowOf(admin).getNextStartedActivity() != null) {
            // as above
        }
        admin.findViewById(R.id.huoban).performClick();
        assertEquals(HuobanListAct.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }
}
