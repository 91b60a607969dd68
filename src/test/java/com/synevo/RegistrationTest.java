/*
 * Walks the sign-up flows end to end: personal and company registration, resubmission after a
 * rejected review, a user's own certification, and the refusals for a registered phone, a wrong
 * SMS code or a missing required field. Tests fill forms with setText and clicks, and read
 * generated SMS codes and uploads back from the StubServer store. They assert on toasts, screen
 * state and the store's user and company records. Screens opened for a result get their answer
 * through deliver, and pickRegion, pickImage and choose drive the city, gallery and list screens
 * the forms start. Store reads lock on the store, and the test that changes a seeded user restores
 * it in a finally block.
 */
package com.synevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.Store;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3, A4, A6, A7, A8, P4: registering, resubmitting after a failed review, certifying; a registered phone and a wrong SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AppHarness {

    @Test
    public void registerAsAPerson() {
        LoginAct login = launch();
        login.findViewById(R.id.p_register).performClick();
        UserRegisterAct reg = start(shadowOf(login).getNextStartedActivity());
        type(reg, R.id.phone_num, "13905000010");
        // Typing a phone number starts a check, and the code may only be sent after the toast
        // accepting the number appears.
        waitFor(() -> ShadowToast.showedToast("手机号有效"));
        sendCode(reg);
        ((CheckBox) reg.findViewById(R.id.c_chakanyuan)).setChecked(true);
        ((CheckBox) reg.findViewById(R.id.c_zhuanjia)).setChecked(true);
        type(reg, R.id.pwd, "abc123");
        type(reg, R.id.repwd, "abc123");
        // The code is read from the smsCodes record that sendCode caused, so it has to come after
        // sendCode.
        type(reg, R.id.sms_code, smsCode("13905000010"));
        reg.findViewById(R.id.reg_btn).performClick();
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The two checked roles end up stored as the comma-joined string "6,7".
        assertEquals("6,7", user("13905000010").getString("roles"));
        assertEquals(MainAct.class.getName(), login("13905000010", "abc123").getComponent().getClassName());
        assertEquals("2", AeApplication.getInstance().userStautsCode);
    }

    @Test
    public void aRegisteredPhoneAndAWrongCodeAreRefused() {
        LoginAct login = launch();
        login.findViewById(R.id.p_register).performClick();
        UserRegisterAct reg = start(shadowOf(login).getNextStartedActivity());
        type(reg, R.id.phone_num, "13800020011");
        // A phone number that is already registered is refused with a toast, and the field is
        // cleared, hence the empty-text check.
        waitFor(() -> ShadowToast.showedToast("该手机号码已被注册，您不能使用！"));
        assertEquals("", text(reg, R.id.phone_num));
        type(reg, R.id.phone_num, "13905000011");
        sendCode(reg);
        ((CheckBox) reg.findViewById(R.id.c_liangang)).setChecked(true);
        type(reg, R.id.pwd, "abc123");
        type(reg, R.id.repwd, "abc123");
        // Types whichever of 000000 and 111111 differs from the real code, so the entry is wrong
        // in every case. If the store holds 000000, the test types 111111; otherwise it types
        // 000000.
        type(reg, R.id.sms_code, smsCode("13905000011").equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.reg_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("手机验证码不正确"));
        // The screen stays open and no user record is created for the second phone.
        assertFalse(reg.isFinishing());
        assertNull(user("13905000011"));
    }

    @Test
    public void registerACompanyInTwoSteps() throws Exception {
        LoginAct login = launch();
        login.findViewById(R.id.register).performClick();
        RegisterAct reg = start(shadowOf(login).getNextStartedActivity());
        type(reg, R.id.user_name, "i5haishu");
        type(reg, R.id.company_name, "宁波海曙鼎信保险公估有限公司");
        type(reg, R.id.pwd, "abc123");
        type(reg, R.id.re_pwd, "abc123");
        type(reg, R.id.true_name, "韦东");
        type(reg, R.id.email_address, "weidong@example.cn");
        type(reg, R.id.trust_code, "91330203X0000599I5");
        ((RadioButton) reg.findViewById(R.id.two)).setChecked(true);
        type(reg, R.id.phone_num, "13905000020");
        waitFor(() -> ShadowToast.showedToast("手机号有效"));
        pickRegion(reg, R.id.choice_area, "浙江省", "宁波市", "海曙区");
        // For choice_area, pickRegion's three names are shown joined by single spaces.
        assertEquals("浙江省 宁波市 海曙区", text(reg, R.id.choice_area));
        reg.findViewById(R.id.com_address_layout).performClick();
        Intent search = shadowOf(reg).getNextStartedActivity();
        LocationActivity place = start(search);
        type(place, R.id.search_content, "天一");
        ListView places = place.findViewById(R.id.listview);
        // The address row opens LocationActivity for a result. The search must narrow to exactly
        // one place before it is picked and handed back with deliver.
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        deliver(reg, search, place);
        assertEquals("天一广场", text(reg, R.id.address));
        pickImage(reg, R.id.c_logo, "i5-logo.png");
        // The logo uploads as soon as it is picked, and logoImgUrl becomes an http URL once the
        // stub server answers.
        waitFor(() -> reg.logoImgUrl.startsWith("http"));
        sendCode(reg);
        type(reg, R.id.code_num, smsCode("13905000020"));
        reg.findViewById(R.id.next_btn).performClick();
        // next_btn starts the upload screen only after its request succeeds. The test polls
        // peekNextStartedActivity, which does not consume the intent, before taking it.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        UploadFileAct files = start(shadowOf(reg).getNextStartedActivity());
        pickImage(files, R.id.zhizhao, "i5-license.png");
        // Waits for the license to reach the store's uploads and for the latest dialog to be
        // hidden, so submit_check is tapped only after the upload is done.
        waitFor(() -> uploaded("i5-license.png") && !ShadowDialog.getLatestDialog().isShowing());
        files.findViewById(R.id.submit_check).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "好的");
        assertTrue(files.isFinishing());
        JSONObject admin = user("i5haishu");
        JSONObject company = store().company(admin.get("detailCompanyCode"));
        // Several fields are compared as one joined string: status 1, district code 330203, the
        // place's address text and its latitude.
        assertEquals("宁波海曙鼎信保险公估有限公司 1 330203 天一广场 29.87103",
                company.get("companyName") + " " + company.get("companyStatus") + " " + company.get("detailAddr")
                        + " " + company.get("detailAddrDetail") + " " + company.get("detailLatitude"));
        assertTrue(store().file(company.getString("detailCompanyLogo")).isFile());
        assertTrue(store().file(company.getString("detailBusinessLicense")).isFile());
        // The new company is not yet enabled, so logging in as its admin returns null and shows
        // the inactive-company toast.
        assertNull(login("i5haishu", "abc123"));
        assertEquals("该用户所属公司为未启用状态，不能登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServiceAreaPickedAfterGoingBackIsStoredAsPicked() {
        LoginAct login = launch();
        login.findViewById(R.id.register).performClick();
        RegisterAct reg = start(shadowOf(login).getNextStartedActivity());
        type(reg, R.id.user_name, "i5jiangbei");
        type(reg, R.id.company_name, "宁波江北恒信保险公估有限公司");
        type(reg, R.id.pwd, "abc123");
        type(reg, R.id.re_pwd, "abc123");
        type(reg, R.id.true_name, "林涛");
        type(reg, R.id.email_address, "lintao@example.cn");
        type(reg, R.id.trust_code, "91330205X0000611K2");
        type(reg, R.id.phone_num, "13905000021");
        waitFor(() -> ShadowToast.showedToast("手机号有效"));
        sendCode(reg);
        type(reg, R.id.code_num, smsCode("13905000021"));
        reg.findViewById(R.id.next_btn).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        UploadFileAct first = start(shadowOf(reg).getNextStartedActivity());
        // Opens the upload screen once and backs out of it, so the service area is picked on a
        // form that has already been through next_btn.
        first.findViewById(R.id.tvBack).performClick();
        waitFor(first::isFinishing);
        pickRegion(reg, R.id.service_area, "浙江省", "宁波市", "海曙区");
        // Unlike choice_area, service_area shows only the district name.
        assertEquals("海曙区", text(reg, R.id.service_area));
        reg.findViewById(R.id.next_btn).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        UploadFileAct files = start(shadowOf(reg).getNextStartedActivity());
        files.findViewById(R.id.submit_check).performClick();
        // dialogOf only accepts a showing dialog owned by this screen, so a dialog left over from
        // an earlier screen cannot match.
        waitFor(() -> dialogOf(files) != null);
        click(dialogOf(files), "好的");
        JSONObject admin = user("i5jiangbei");
        JSONObject company = store().company(admin.get("detailCompanyCode"));
        // The created user and company are removed under the store's lock before the assertion.
        // Held references keep the company available to check, and the records are gone whatever
        // the assertion decides.
        synchronized (store()) {
            store().table("users").remove(admin);
            store().table("companies").remove(company);
        }
        // The district picked after going back is stored as code 330203.
        assertEquals("330203", company.get("detailCompanyServiceDistricts"));
    }

    @Test
    public void resubmitACompanyRejectedAtReview() throws Exception {
        UpdRegisterAct upd = start(loginRejected("13905000007", "入驻资料审核未通过"));
        // The form fills its saved data asynchronously. Waiting on the region text means the
        // fields are loaded before the test edits them.
        waitFor(() -> text(upd, R.id.choice_area).equals("浙江省 宁波市 海曙区"));
        assertEquals("宁波甬信保险公估有限公司", text(upd, R.id.company_name));
        type(upd, R.id.true_name, "袁博文");
        sendCode(upd);
        type(upd, R.id.code_num, smsCode("13905000007"));
        upd.findViewById(R.id.next_btn).performClick();
        waitFor(() -> shadowOf(upd).peekNextStartedActivity() != null);
        ComFileupdAct files = start(shadowOf(upd).getNextStartedActivity());
        pickImage(files, R.id.zhizhao, "i5-license-clear.png");
        waitFor(() -> uploaded("i5-license-clear.png") && !ShadowDialog.getLatestDialog().isShowing());
        files.findViewById(R.id.submit_check).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "好的");
        JSONObject company = store().company("C0501");
        // The company goes back to status 1 and keeps its earlier taxpayer file. The new true name
        // is saved as the admin's userName.
        assertEquals("1 taxpayer-C0005.png 袁博文", company.get("companyStatus") + " "
                + company.get("detailGeneralTaxpayer") + " " + user("13905000007").get("userName"));
        // The stored license is the server-side name that the uploads record gave the newly picked
        // file.
        assertEquals(store().find("uploads", "originalName", "i5-license-clear.png").get("name"),
                company.get("detailBusinessLicense"));
        assertNull(login("13905000007", "123456"));
        assertEquals("该用户所属公司为未启用状态，不能登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resubmitAPersonalRegistrationRejectedAtReview() throws Exception {
        UpdPersonRegAct upd = start(loginRejected("13905000006", "身份证照片不清晰"));
        // Waits for the saved phone to show, meaning the form has loaded before it is edited.
        waitFor(() -> text(upd, R.id.user).equals("13905000006"));
        ((RadioButton) upd.findViewById(R.id.two)).setChecked(true);
        pickRegion(upd, R.id.service_area, "上海市", "上海市", "浦东新区");
        pickImage(upd, R.id.idcard_a, "i5-idcard-front.png");
        waitFor(() -> upd.idCardAUrl.startsWith("http"));
        type(upd, R.id.card_num, "ZY2024I50006");
        sendCode(upd);
        type(upd, R.id.sms_code, smsCode("13905000006"));
        upd.findViewById(R.id.add_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null);
        click(ShadowDialog.getLatestDialog(), "好的");
        assertTrue(upd.isFinishing());
        JSONObject u = user("13905000006");
        // userCheckFailed is reset to 0, and the picked district is stored as 310115. The work
        // licence and company code C0002 are kept in one joined string.
        assertEquals("1 0 310115 ZY2024I50006 C0002", u.get("userStatus") + " " + u.get("userCheckFailed") + " "
                + u.get("serviceDistricts") + " " + u.get("detailWorkLicense") + " " + u.get("detailCompanyCode"));
        assertEquals(store().find("uploads", "originalName", "i5-idcard-front.png").get("name"), u.get("detailIdentityPositive"));
        assertEquals(MainAct.class.getName(), login("13905000006", "123456").getComponent().getClassName());
        assertEquals("1", AeApplication.getInstance().userStautsCode);
    }

    @Test
    public void pickACompanyWhileRegistering() {
        UpdPersonRegAct upd = start(loginRejected("13800020014", "身份证照片不清晰"));
        ((RadioButton) upd.findViewById(R.id.one)).setChecked(true);
        upd.findViewById(R.id.company).performClick();
        Intent request = shadowOf(upd).getNextStartedActivity();
        CompanySearchAct search = start(request);
        ListView list = search.findViewById(R.id.listview);
        // The list first loads several companies. A short term keeps more than one row with the
        // term in the first row, and the longer term leaves exactly one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        type(search, R.id.search_content, "财产");
        waitFor(() -> list.getAdapter().getCount() > 1 && String.valueOf(list.getAdapter().getItem(0)).contains("财产"));
        type(search, R.id.search_content, "瑞和财产");
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        deliver(upd, request, search);
        assertEquals("瑞和财产保险股份有限公司上海分公司", text(upd, R.id.company));
        // Choosing this company also relabels the c_gonggushi option, and the test checks the new
        // label.
        assertEquals("定损员", text(upd, R.id.c_gonggushi));
    }

    @Test
    public void certifyOwnProfile() throws Exception {
        login("13905000005", "123456");
        UserInfoAct info = start(new Intent(RuntimeEnvironment.getApplication(), UserInfoAct.class)
                .setAction("none").putExtra("user_code", AeApplication.getInstance().userCode));
        // tvRight shows the submit-certification label before certifying; the end of the test
        // expects the withdraw label afterwards.
        assertEquals("提交认证", info.tvRight.getText().toString());
        info.tvRight.performClick();
        PersonRegisterAct reg = start(shadowOf(info).getNextStartedActivity());
        waitFor(() -> text(reg, R.id.company).equals("上海安信保险公估有限公司"));
        assertTrue(((CheckBox) reg.findViewById(R.id.c_chakanyuan)).isChecked());
        type(reg, R.id.email, "tangyang@example.cn");
        type(reg, R.id.idcard, "310115199307070710");
        type(reg, R.id.work_year, "3");
        pickRegion(reg, R.id.service_area, "上海市", "上海市", "徐汇区");
        // A second pick adds a district instead of replacing the first, so the store later holds
        // both codes, 310104,310112.
        pickRegion(reg, R.id.service_area, "上海市", "上海市", "闵行区");
        reg.findViewById(R.id.dothing).performClick();
        Intent request = shadowOf(reg).getNextStartedActivity();
        XianzhongAct risk = start(request);
        ListView types = risk.findViewById(R.id.list_view);
        waitFor(() -> types.getAdapter() != null);
        choose(types, "机动车辆保险");
        // Choosing a category in the risk list opens a dialog of its sub-types. The chosen
        // sub-type is stored as insuranceTypes 0102.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        choose(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "车辆损失险");
        deliver(reg, request, risk);
        assertTrue(text(reg, R.id.dothing).endsWith("车辆损失险"));
        pickImage(reg, R.id.idcard_a, "i5-front.png");
        pickImage(reg, R.id.idcard_b, "i5-back.png");
        waitFor(() -> reg.idCardAUrl != null && reg.idCardAUrl.startsWith("http")
                && reg.idCardBUrl != null && reg.idCardBUrl.startsWith("http"));
        sendCode(reg);
        type(reg, R.id.sms_code, smsCode("13905000005"));
        reg.findViewById(R.id.add_btn).performClick();
        waitFor(reg::isFinishing);
        assertEquals("认证成功！", ShadowToast.getTextOfLatestToast());
        JSONObject u = user("13905000005");
        assertEquals("1 6 310104,310112 0102 310115199307070710", u.get("userStatus") + " " + u.get("roles") + " "
                + u.get("serviceDistricts") + " " + u.get("insuranceTypes") + " " + u.get("detailIdentityNo"));
        login("13905000005", "123456");
        // The profile is reopened with the phone number as user_code to read back what the
        // certification saved.
        UserInfoAct again = start(new Intent(RuntimeEnvironment.getApplication(), UserInfoAct.class)
                .setAction("none").putExtra("user_code", "13905000005"));
        waitFor(() -> text(again, R.id.service_area).equals("服务区域：徐汇区,闵行区"));
        assertEquals("擅长险种：车辆损失险", text(again, R.id.dothing));
        assertEquals("撤回认证", again.tvRight.getText().toString());
    }

    @Test
    public void anAssessorCannotCertifyWithoutARiskType() throws Exception {
        // A clone of the seeded record is kept so the finally block can put its entries back
        // whatever the test does.
        JSONObject before = (JSONObject) user("13905000005").clone();
        try {
            // Under the store's lock, the user is set to status 2 with no insurance types and
            // roles "6", so the form lacks a risk type.
            synchronized (store()) {
                store().user("13905000005").put("userStatus", 2);
                store().user("13905000005").put("insuranceTypes", "");
                store().user("13905000005").put("roles", "6");
            }
            login("13905000005", "123456");
            UserInfoAct info = start(new Intent(RuntimeEnvironment.getApplication(), UserInfoAct.class)
                    .setAction("none").putExtra("user_code", AeApplication.getInstance().userCode));
            info.tvRight.performClick();
            PersonRegisterAct reg = start(shadowOf(info).getNextStartedActivity());
            waitFor(() -> text(reg, R.id.company).equals("上海安信保险公估有限公司"));
            ((CheckBox) reg.findViewById(R.id.c_gonggushi)).setChecked(true);
            type(reg, R.id.email, "tangyang@example.cn");
            type(reg, R.id.idcard, "310115199307070710");
            type(reg, R.id.work_year, "3");
            type(reg, R.id.card_num, "ZY2024I50005");
            pickRegion(reg, R.id.service_area, "上海市", "上海市", "徐汇区");
            pickImage(reg, R.id.idcard_a, "i5-front.png");
            pickImage(reg, R.id.idcard_b, "i5-back.png");
            waitFor(() -> reg.idCardAUrl != null && reg.idCardAUrl.startsWith("http")
                    && reg.idCardBUrl != null && reg.idCardBUrl.startsWith("http"));
            sendCode(reg);
            type(reg, R.id.sms_code, smsCode("13905000005"));
            // Clears earlier toasts, so the wait below sees only the one raised by this submit.
            ShadowToast.reset();
            reg.findViewById(R.id.add_btn).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("“服务区域、从业年限、执业证号、擅长险种”为必填项", ShadowToast.getTextOfLatestToast());
            assertFalse(reg.isFinishing());
            JSONObject u = user("13905000005");
            // The refused submit leaves status and roles as they were set above.
            assertEquals("2 6", u.get("userStatus") + " " + u.get("roles"));
        } finally {
            synchronized (store()) {
                // Restores in place by clearing and refilling the same JSONObject, so the store's
                // tables keep pointing at the object they already hold.
                JSONObject u = store().user("13905000005");
                u.clear();
                u.putAll(before);
            }
        }
    }

    // ---------------------------------------------------------------- the app's pickers

    /** Logs in as a user whose registration failed review and confirms the reason dialog. */
    static Intent loginRejected(String user, String reason) {
        LoginAct login = launch();
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_pwd, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // Always uses password 123456. It waits for the login screen's own dialog and checks that
        // the expected reason text appears in it.
        waitFor(() -> dialogOf(login) != null);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) dialogOf(login);
        assertTrue(findText(dialog.getWindow().getDecorView(), reason) != null);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The next screen starts after the confirm click is handled, so the intent is polled with
        // peek and then taken for the caller to start.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    static Store store() {
        // Every store helper here goes through this call and locks on the object it returns.
        return StubServer.start(PORT).store();
    }

    static JSONObject user(String code) {
        // Tests pass either a phone number or a login name as the code. The refusal test expects
        // null for a phone that never registered.
        synchronized (store()) {
            return store().user(code);
        }
    }

    static boolean uploaded(String name) {
        synchronized (store()) {
            // find returns null when no uploads record has this original file name.
            return store().find("uploads", "originalName", name) != null;
        }
    }

    static String smsCode(String phone) {
        synchronized (store()) {
            // Needs an smsCodes record for the phone. Without one, find returns null and getString
            // throws NullPointerException, which is why callers run sendCode first.
            return store().find("smsCodes", "mobilePhone", phone).getString("code");
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void sendCode(Activity a) {
        // The button turns disabled once the code request is under way. Waiting on that lets
        // smsCode's lookup follow directly.
        a.findViewById(R.id.send_code).performClick();
        waitFor(() -> !a.findViewById(R.id.send_code).isEnabled());
    }

    /** Hands the result of a screen started for a result back to its caller. */
    static void deliver(Activity caller, Intent request, Activity callee) {
        // Takes the result code and data the callee set and passes them, with the original
        // request, to the caller's onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Clicks the row of a list whose item reads `name` (the app's adapters hold maps of names). */
    static void choose(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on String.valueOf of each item, so a substring of a map's printed form is
            // enough. The first match wins, and a miss fails the test.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    /** Picks province, city and district in CityAct, as the list and its two dialogs offer them. */
    static void pickRegion(Activity caller, int viewId, String... names) {
        // names must hold three entries: the province is picked from the screen's list, and the
        // city and district from the dialogs each pick opens.
        caller.findViewById(viewId).performClick();
        Intent request = shadowOf(caller).getNextStartedActivity();
        CityAct city = start(request);
        ListView provinces = city.findViewById(R.id.list_view);
        waitFor(() -> provinces.getAdapter() != null);
        for (int level = 0; level < 3; level++) {
            // The latest dialog before each pick is kept for two reasons. The wait uses it to see
            // the next dialog replace it, and at levels 1 and 2 it is the dialog whose list is
            // picked from.
            Dialog before = ShadowDialog.getLatestDialog();
            if (level == 0) {
                choose(provinces, names[0]);
            } else {
                choose(((android.support.v7.app.AlertDialog) before).getListView(), names[level]);
            }
            // No new dialog follows the district pick; instead the wait below expects the screen
            // to finish.
            if (level < 2) {
                waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            }
        }
        waitFor(city::isFinishing);
        deliver(caller, request, city);
    }

    /** Writes a small image into the gallery folder and picks it in ImageGridActivity. */
    static void pickImage(Activity caller, int viewId, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The red channel depends on name length, so names of different lengths give different
        // pixels. For example, "i5-logo.png" has 11 characters, giving red 220.
        bitmap.eraseColor(Color.rgb(name.length() * 20 % 255, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file is dated a minute in the future, which makes it newer than any file written
        // earlier in the run. Position 1 of the grid is then clicked.
        file.setLastModified(System.currentTimeMillis() + 60000);
        caller.findViewById(viewId).performClick();
        Intent request = shadowOf(caller).getNextStartedActivity();
        Activity picker = start(request);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 1);
        deliver(caller, request, picker);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that returns the root itself when it matches, otherwise the first
        // match in child order, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog that a screen shows, or null. */
    static Dialog dialogOf(Activity owner) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            // A dialog's context may wrap the activity, for example in a ContextThemeWrapper, so
            // base contexts are unwrapped until the owner or a non-wrapper is reached. The first
            // showing match in getShownDialogs order wins.
            while (c != owner && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == owner && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** Clicks the view of a dialog that reads `text`. */
    static void click(Dialog dialog, String text) {
        View v = findText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError(text + " not in the dialog");
        }
        v.performClick();
        // Gives the app a turn after the click, as the other tests do between clicks.
        waitFor(() -> true);
    }

    static View findText(View root, String text) {
        // Buttons are TextViews, so they match too. The text must be equal in full, and the first
        // match in depth-first order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
