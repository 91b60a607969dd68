/*
 * Covers the work-fee screen ZuoyeAct: its running total, attaching receipt photos, saving the
 * fees, and the read-only receipt grid. openFees starts the screen with the extras it gets after
 * the survey files are submitted. Results are checked in the stub server's store, and other test
 * classes reach the same store through the static store().
 */
package com.synevo;

import android.content.Intent;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.synevo.stubserver.Store;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.synevo.SurveyUploadTest.galleryPhoto;
import static com.synevo.SurveyUploadTest.pickFromAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C20: the work fees with a receipt, then the survey task goes to review; and the fee total. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFeesTest extends AppHarness {

    static Store store() {
        // Each call goes through StubServer.start on the shared PORT and returns that server's
        // store.
        return StubServer.start(PORT).store();
    }

    /** ZuoyeAct as UploadCheckFileAct2 opens it after the survey files are submitted. */
    static ZuoyeAct openFees(String caseCode, String taskCode, String key) {
        // The fee screen is opened as the survey worker account 13800020006.
        login("13800020006", "123456");
        ZuoyeAct fees = start(new Intent(RuntimeEnvironment.getApplication(), ZuoyeAct.class)
                .putExtra("fileImageUrl", key).putExtra("fileInfos", "车头").putExtra("task_code", taskCode)
                .putExtra("typeString", "1").putExtra("case_code", caseCode).putExtra("checkTop", "车头受损")
                .putExtra("title", "作业费用"));
        // Waits until the screen is still open and the stub store can be reached.
        waitFor(() -> !fees.isFinishing() && store() != null);
        return fees;
    }

    @Test
    public void feesWithAReceiptAreSavedAndTheTaskGoesToReview() throws Exception {
        // The 300 by 400 green photo is put in place before the screen opens, so it is first in
        // the album when pickFromAlbum picks index 0.
        galleryPhoto("toll_receipt.jpg", 300, 400, Color.GREEN);
        ZuoyeAct fees = openFees("AJ2024I90007", "RWI9T07", "AJ2024I90007/RWI9T07/现场查勘/i9-front.png");
        fees.luqiao.setText("30");
        fees.youfei.setText("12.5");
        // The total is the sum of the typed items, 30 + 12.5 = 42.5.
        assertEquals("42.5", fees.heji.getText().toString());

        fees.luqiaoTx.performClick();
        Intent receipts = shadowOf(fees).getNextStartedActivity();
        AddImagesAct images = start(receipts);
        waitFor(() -> images.ossHelper != null && images.ossHelper.isLoadDone());
        images.addImg.performClick();
        pickFromAlbum(images, 0);
        // The receipt counts as done once there is one image info and no uploads are pending.
        waitFor(() -> images.imageInfos.size() == 1 && images.needUploadImgCount == 0);
        images.save.performClick();
        waitFor(images::isFinishing);
        // The receipt screen's result is handed back to the fee screen by hand, with the same
        // intent that started it.
        shadowOf(fees).receiveResult(receipts, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        // The toll button's label now shows a receipt count of 1.
        assertEquals("添加(1)", fees.luqiaoTx.getText().toString());

        fees.submitInfo.performClick();
        waitFor(fees::isFinishing);
        // Toll fees are stored with feeItem "1", keyed by the task in feeTaskCode.
        JSONObject toll = store().where("fees", f -> "RWI9T07".equals(f.getString("feeTaskCode")) && "1".equals(f.getString("feeItem"))).get(0);
        assertEquals("30", toll.getString("feeAmt"));
        // Receipt keys sit under the case, the task, 作业费用 and 路桥费; the ossObjects check shows the
        // file itself was stored.
        assertTrue(toll.getString("feeFiles"), toll.getString("feeFiles").startsWith("AJ2024I90007/RWI9T07/作业费用/路桥费/"));
        assertTrue(store().find("ossObjects", "key", toll.getString("feeFiles")) != null);
        // Submitting the fees moves the task to status "4" and the case to status 8.
        assertEquals("4", store().find("tasks", "taskCode", "RWI9T07").getString("taskStatus"));
        assertEquals(8, store().find("cases", "caseCode", "AJ2024I90007").getIntValue("caseStatus"));
    }

    @Test
    public void theFeeTotalIsTheSumOfTheItems() {
        ZuoyeAct fees = openFees("AJ2024I90006", "RWI9T06", "AJ2024I90006/RWI9T06/现场查勘/i9-front.png");
        fees.tingche.setText("12");
        fees.qita.setText("3");
        fees.qitata.setText("拖车费");
        // The two items add up to 15.0 on screen, but the stored total row, feeItem "100", holds
        // "15".
        assertEquals("15.0", fees.heji.getText().toString());
        fees.zancun.performClick();
        waitFor(fees::isFinishing);
        // zancun closes the screen and stores the rows; the total is read back by its feeItem
        // "100".
        JSONObject total = store().where("fees", f -> "RWI9T06".equals(f.getString("feeTaskCode")) && "100".equals(f.getString("feeItem"))).get(0);
        assertEquals("15", total.getString("feeAmt"));
        JSONObject other = store().where("fees", f -> "RWI9T06".equals(f.getString("feeTaskCode")) && "99".equals(f.getString("feeItem"))).get(0);
        // The free-text other fee is stored as feeItem "99" with the name typed in qitata.
        assertEquals("拖车费", other.getString("feeItemName"));
    }

    @Test
    public void aTollOfJustAPointIsRefusedWhileItsReceiptIsKept() {
        ZuoyeAct fees = openFees("AJ2024I90002", "RWI9T02", "AJ2024I90002/RWI9T02/现场查勘/i9-front.png");
        // This task already has a toll receipt, so the test waits for the label to show a count of
        // 1.
        waitFor(() -> "添加(1)".equals(fees.luqiaoTx.getText().toString()));
        fees.luqiao.setText(".");
        // With the toll field holding only ".", the total shows 80.0 from the other loaded items.
        assertEquals("80.0", fees.heji.getText().toString());
        fees.submitInfo.performClick();
        assertEquals("请输入路桥费", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and leaves the screen open.
        assertFalse(fees.isFinishing());
        JSONObject toll = store().where("fees", f -> "RWI9T02".equals(f.getString("feeTaskCode")) && "1".equals(f.getString("feeItem"))).get(0);
        // The stored toll amount is still the earlier 25, so the refused submit changed nothing.
        assertEquals("25", toll.getString("feeAmt"));
    }

    @Test
    public void theReceiptsOfTheFeeItemsShowInTheirGrid() {
        login("13800020005", "123456");
        ZuoyeImageViewAct receipts = start(new Intent(RuntimeEnvironment.getApplication(), ZuoyeImageViewAct.class)
                .putExtra("tname", "作业费用").putExtra("feelId", "RWI9T02"));
        assertEquals("作业费用", receipts.tvTitle.getText().toString());
        // The receipts of all the task's fee items fill seven grid cells.
        waitFor(() -> receipts.imageGrid.getCount() == 7);
        String toll = (String) receipts.adapter.getItem(0).get("file");
        assertTrue(toll, toll.startsWith("http://127.0.0.1:" + PORT + "/") && toll.endsWith("/i9-receipt1.png"));
        assertTrue(((String) receipts.adapter.getItem(1).get("file")).endsWith("/i9-receipt2.png"));

        receipts.imageGrid.performItemClick(receipts.imageGrid.getChildAt(0), 0, 0);
        Intent full = shadowOf(receipts).getNextStartedActivity();
        assertEquals(ImageViewAct.class.getName(), full.getComponent().getClassName());
        // Tapping a cell opens ImageViewAct with that cell's URL as image_url.
        assertEquals(toll, full.getStringExtra("image_url"));
    }
}
