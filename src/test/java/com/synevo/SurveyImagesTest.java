/*
 * Covers the screens that show survey images rather than take them, under Robolectric. It reorders
 * images in ImageGirdAct and saves the new sort order, and shows images whose titles are blank. It
 * browses earlier images from AddImagesAct while uploading again, and loads both file groups in
 * CheckFileAct. It shows one image full screen from an object key or from a URL, and opens fee
 * receipts from ZuoyePreviewAct's table. The helpers drag, shown and reads are shared with other
 * tests: drag fakes a long press and drop with raw touch events, and reads counts the store's
 * ossReads records, so a test can tell that an image was really fetched.
 */
package com.synevo;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TableRow;

import com.synevo.a.ImageViewAct1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.synevo.SurveyFeesTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F3–F6: the survey images in review, earlier images while uploading again, full screen, fee receipts. */
@RunWith(RobolectricTestRunner.class)
public class SurveyImagesTest extends AppHarness {

    /** Long-presses tile `from` and drops it on tile `to`, as a finger does. */
    static void drag(GridView grid, int from, int to) {
        // Both tiles are taken from the grid's current children, so from and to must be positions
        // that are laid out on screen.
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        // Touch points are tile centres in the grid's own coordinates, because getLeft and getTop
        // are relative to the parent grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f, 0));
        // Advances the main looper past the long-press timeout plus 100 ms, so the press is held
        // long enough to count as a long press before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
        // All three events share t as their down time, which marks them as one gesture. The move
        // and up follow at 700 and 800 ms later.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, bx, by, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, bx, by, 0));
    }

    /** Waits until the viewer shows the image it loaded from the storage. */
    static void shown(ImageViewAct viewer) {
        // A non-null drawable means the image was decoded and set on the view, not merely
        // requested.
        waitFor(() -> viewer.mImageView.getDrawable() != null);
    }

    /** How often the storage served the object (the screens load it on its presigned URL). */
    static int reads(String key) {
        // Counts the records at call time, so callers compare a count taken before a screen opens
        // with one taken after.
        return store().findAll("ossReads", "key", key).size();
    }

    @Test
    public void reviewerReordersTheImagesAndOpensAFolder() {
        login("13800020005", "123456");
        // As CheckFilePreViewAct's 现场查勘 opens it.
        ImageGirdAct grid = start(new Intent(RuntimeEnvironment.getApplication(), ImageGirdAct.class).setAction("NONE")
                .putExtra("task_code", "RWI9T02").putExtra("case_code", "AJ2024I90002").putExtra("isPreview", false)
                .putExtra("useUrl", true).putExtra("type", 1).putExtra("isHistory", false).putExtra("edit_img", false));
        // The grid for RWI9T02 is expected to show three tiles once loading is done.
        waitFor(() -> grid.imageGrid.getChildCount() == 3);
        assertEquals("现场查勘", grid.tvTitle.getText().toString());

        drag(grid.imageGrid, 0, 1);
        // Dragging brings up tvRight as a save action. Clicking it saves and hides it, after which
        // record 9002 has a lower sortOrder than 9001.
        assertEquals(View.VISIBLE, grid.tvRight.getVisibility());
        grid.tvRight.performClick();
        waitFor(() -> grid.tvRight.getVisibility() == View.GONE);
        assertTrue(store().find("investigations", "investigationID", 9002).getIntValue("sortOrder")
                < store().find("investigations", "investigationID", 9001).getIntValue("sortOrder"));

        // The third tile is a folder, so clicking it starts ImagePackageGirdAct rather than a
        // viewer.
        grid.imageGrid.performItemClick(grid.imageGrid.getChildAt(2), 2, 2);
        ImagePackageGirdAct folder = start(shadowOf(grid).getNextStartedActivity());
        waitFor(() -> folder.imageGrid.getChildCount() == 2);
        assertEquals("车损细节", folder.tvTitle.getText().toString());
        folder.imageGrid.performItemClick(folder.imageGrid.getChildAt(1), 1, 1);
        Intent view = shadowOf(folder).getNextStartedActivity();
        assertTrue(view.getStringExtra("image_url").endsWith("/i9-detail2.png"));
        shown(start(view));
    }

    @Test
    public void imagesWithoutATitleAreShownInTheGrid() {
        // Blanks investigationFileTitle on every RWI9T02 record in the store, remembering each old
        // value against its record.
        java.util.Map<Object, Object> titles = new java.util.HashMap<>();
        for (com.alibaba.fastjson.JSONObject r : store().findAll("investigations", "investigationTaskCode", "RWI9T02")) {
            titles.put(r, r.get("investigationFileTitle"));
            r.put("investigationFileTitle", "");
        }
        // The titles are restored in finally, so a failing wait still leaves the shared store as
        // the other tests expect it.
        try {
            login("13800020005", "123456");
            ImageGirdAct grid = start(new Intent(RuntimeEnvironment.getApplication(), ImageGirdAct.class).setAction("NONE")
                    .putExtra("task_code", "RWI9T02").putExtra("case_code", "AJ2024I90002").putExtra("type", 1));
            // Blank titles must still yield all three tiles.
            waitFor(() -> grid.imageGrid.getChildCount() == 3);
        } finally {
            titles.forEach((r, t) -> ((com.alibaba.fastjson.JSONObject) r).put("investigationFileTitle", t));
        }
    }

    @Test
    public void earlierImagesAreShownWhileUploadingAgain() {
        CaseDetailAct detail = CaseActionTest.open("13800020006", "AJ2024I90005");
        waitFor(() -> "补充查勘资料".contentEquals(detail.rightBtn.getText()));
        detail.rightBtn.performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        // The upload screen for this case opens with case status 23.
        assertEquals(23, again.getIntExtra("case_status", 0));
        UploadCheckFileAct2 upload = start(again);
        // The count of 3 on the label shows that the earlier images are loaded before anything new
        // is added.
        waitFor(() -> "现场查勘(3)".contentEquals(upload.file1.getText()));
        upload.file1.performClick();
        AddImagesAct images = start(shadowOf(upload).getNextStartedActivity());
        waitFor(() -> images.ossHelper.isLoadDone());
        // While uploading again, tvRight reads 历史查勘 and opens the earlier images.
        assertEquals("历史查勘", images.tvRight.getText().toString());

        images.tvRight.performClick();
        waitFor(() -> shadowOf(images).peekNextStartedActivity() != null);
        ImageGridPreAct earlier = start(shadowOf(images).getNextStartedActivity());
        waitFor(() -> earlier.imageGrid.getChildCount() == 3);
        // Tile 2 of the earlier grid is a folder holding one photo, opened in
        // ImagePackageGridPreAct.
        earlier.imageGrid.performItemClick(earlier.imageGrid.getChildAt(2), 2, 2);
        ImagePackageGridPreAct folder = start(shadowOf(earlier).getNextStartedActivity());
        assertEquals("第一次细节", folder.tvTitle.getText().toString());
        waitFor(() -> folder.imageGrid.getChildCount() == 1);
        folder.imageGrid.performItemClick(folder.imageGrid.getChildAt(0), 0, 0);
        Intent view = shadowOf(folder).getNextStartedActivity();
        // contains also accepts text after the file name, which endsWith would reject.
        assertTrue(view.getStringExtra("image_url").contains("/i9-detail1.png"));
        shown(start(view));
    }

    @Test
    public void bothGroupsAreLoadedToEditTheMaterialAgain() {
        login("13800020006", "123456");
        // As MoreAssCaseDetailAct opens it for material sent back (case status 23).
        CheckFileAct check = start(CheckFileAct.getIntent(RuntimeEnvironment.getApplication(), "AJ2024I90005", "1", 23, "RWI9T05"));
        // The test passes only when both groups arrive, three images in the first and one in the
        // second.
        waitFor(() -> check.imageInfos1.size() == 3 && check.imageInfos2.size() == 1);
    }

    @Test
    public void anImageIsShownFullScreenFromItsKeyOrItsUrl() {
        login("13800020006", "123456");
        String key = "AJ2024I90005/RWI9T05/现场查勘/i9-side.png";
        int before = reads(key);
        // The read count taken before and checked after shows the viewer fetched the object from
        // storage by its key.
        ImageViewAct image = start(ImageViewAct.getIntent(RuntimeEnvironment.getApplication(), "AJ2024I90005", "RWI9T05", key, false));
        shown(image);
        assertTrue(reads(key) > before);
        assertEquals("图片查看", image.tvTitle.getText().toString());
        // With these arguments the viewer hides tvRight, so no crop is offered.
        assertEquals(View.GONE, image.tvRight.getVisibility());

        String other = "AJ2024I90005/RWI9T05/现场查勘/i9-blur.png";
        int otherBefore = reads(other);
        // ImageViewAct1 takes a plain URL built on the local PORT. The read count for that key
        // rising shows the URL reaches the same stored object.
        start(ImageViewAct1.getIntent(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + PORT + "/synevo-case/" + other));
        waitFor(() -> reads(other) > otherBefore);
    }

    @Test
    public void feeReceiptsAreShownFromTheFeeTable() {
        login("13800020005", "123456");
        // As CheckFilePreViewAct's 作业信息 opens it.
        ZuoyePreviewAct fees = start(new Intent(RuntimeEnvironment.getApplication(), ZuoyePreviewAct.class)
                .putExtra("task_code", "RWI9T02").putExtra("isPreview", true).putExtra("case_code", "AJ2024I90002"));
        // Nine rows are expected, and the second cell of the ninth row opens that row's receipts.
        waitFor(() -> fees.tableLayout.getChildCount() == 9);
        ((TableRow) fees.tableLayout.getChildAt(8)).getChildAt(1).performClick();
        ImageMutiGridActivity receipts = start(shadowOf(fees).getNextStartedActivity());
        // The receipts fill the first two grids with one image each and leave the third empty.
        waitFor(() -> receipts.imageGrid.getChildCount() == 1 && receipts.imageGrid2.getChildCount() == 1);
        assertEquals(0, receipts.imageGrid3.getChildCount());
        receipts.imageGrid2.performItemClick(receipts.imageGrid2.getChildAt(0), 0, 0);
        Intent view = shadowOf(receipts).getNextStartedActivity();
        assertTrue(view.getStringExtra("image_url").endsWith("/i9-receipt2.png"));
        shown(start(view));
    }
}
