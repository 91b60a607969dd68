/*
 * Drives the photo-folder screens end to end under Robolectric. The first test creates a folder in
 * the image list and names it. It fills the folder from the album, drags the first photo behind
 * the second, crops one photo and saves both screens. It then checks that the store holds the two
 * investigation records in the new order. The second test picks a webp photo, which the folder
 * screen rejects with a toast, and checks that the folder can still be saved with an empty list.
 * Each screen is started from the intent its parent recorded, and results are handed back with
 * receiveResult, so the call order mirrors real navigation.
 */
package com.synevo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.synevo.ReportTest.chooseInSheet;
import static com.synevo.SurveyFeesTest.store;
import static com.synevo.SurveyImagesTest.drag;
import static com.synevo.SurveyUploadTest.find;
import static com.synevo.SurveyUploadTest.galleryPhoto;
import static com.synevo.SurveyUploadTest.pickFromAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F2: a photo folder is added, renamed, filled, reordered, and one photo cropped. */
@RunWith(RobolectricTestRunner.class)
public class SurveyFolderTest extends AppHarness {

    /**
     * Idles the main looper first so the grid has laid out the tile at position before it is
     * clicked. The click goes to the image_grid view inside the tile, not to the tile itself.
     */
    static void tapTile(android.widget.GridView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(position).findViewById(R.id.image_grid).performClick();
    }

    @Test
    public void aFolderIsKeptWithItsOrderAndACroppedPhoto() throws Exception {
        galleryPhoto("dent_a.jpg", 400, 300, Color.RED);
        galleryPhoto("dent_b.jpg", 400, 300, Color.BLUE);
        login("13800020006", "123456");
        // As UploadCheckFileAct2's 现场查勘 opens it.
        AddImagesAct images = start(new Intent(RuntimeEnvironment.getApplication(), AddImagesAct.class)
                .putExtra("imageInfoList", new ArrayList<>()).putExtra("ortherInfoList", new ArrayList<>())
                .putExtra("title", "现场查勘").putExtra("type", 1).putExtra("task_code", "RWI9T06")
                .putExtra("typeString", "").putExtra("case_code", "AJ2024I90006").putExtra("checkTop", "左侧刮擦"));
        // Nothing is added until ossHelper reports its loading done, so the adds below do not race
        // that setup.
        waitFor(() -> images.ossHelper.isLoadDone());
        images.addImg.performClick();
        chooseInSheet(2); // 新建文件夹
        shadowOf(Looper.getMainLooper()).idle();
        // Typing into the new tile's EditText renames the folder, and the assertion shows the name
        // reaches imageInfos at once, with no save.
        find(images.imageGrid.getChildAt(0), EditText.class).setText("左侧刮擦");
        assertEquals("左侧刮擦", images.imageInfos.get(0).getPackageName());

        tapTile(images.imageGrid, 0);
        waitFor(() -> shadowOf(images).peekNextStartedActivity() != null);
        // The intent is kept as open because receiveResult later has to be given the same intent
        // the folder was started with.
        Intent open = shadowOf(images).getNextStartedActivity();
        AddImagePackageAct folder = start(open);
        waitFor(() -> folder.ossHelper.isLoadDone());
        folder.addImg.performClick();
        pickFromAlbum(folder, 0, 1);
        // Two entries with needUploadImgCount at zero means both picked photos have finished
        // uploading.
        waitFor(() -> folder.imageInfos.size() == 2 && folder.needUploadImgCount == 0);
        String first = folder.imageInfos.get(0).getObjKey();
        waitFor(() -> folder.imageGrid.getChildCount() == 2); // refilled on the main thread after the last upload
        // With only two tiles, dropping tile 0 on tile 1 swaps them, so the key that was first
        // must now sit at index 1.
        drag(folder.imageGrid, 0, 1);
        assertEquals(first, folder.imageInfos.get(1).getObjKey());

        tapTile(folder.imageGrid, 0);
        ImageViewAct viewer = start(shadowOf(folder).getNextStartedActivity());
        // In this screen the viewer's right button offers 裁剪, which leads to the crop screen.
        assertEquals("裁剪", viewer.tvRight.getText().toString());
        waitFor(() -> viewer.progressBar.getVisibility() == View.GONE); // the image's URL is signed
        viewer.tvRight.performClick();
        PhotoCropActivity crop = start(shadowOf(viewer).getNextStartedActivity());
        View done = crop.findViewById(R.id.r_tx);
        // The done click is repeated inside waitFor until the crop screen starts a next activity,
        // because a click made before that point starts nothing.
        waitFor(() -> {
            done.performClick();
            return shadowOf(crop).peekNextStartedActivity() != null;
        });
        PhotoCropResultActivity result = start(shadowOf(crop).getNextStartedActivity());
        // The key is read before confirming the crop so the wait below can tell when the cropped
        // photo has replaced it.
        String before = folder.imageInfos.get(0).getObjKey();
        waitFor(() -> !result.isFinishing() && result.findViewById(R.id.r_tx) != null);
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.r_tx).performClick();
        waitFor(() -> !before.equals(folder.imageInfos.get(0).getObjKey()));
        // The replacement keeps the case, task, title and folder-name prefix, so the cropped photo
        // is stored under the same folder path.
        assertTrue(folder.imageInfos.get(0).getObjKey().startsWith("AJ2024I90006/RWI9T06/现场查勘/左侧刮擦/"));

        folder.save.performClick();
        waitFor(folder::isFinishing);
        // The folder's result is delivered to the image list by hand, and only after that does
        // saving the list write both photos.
        shadowOf(images).receiveResult(open, Activity.RESULT_OK, shadowOf(folder).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        images.save.performClick();
        waitFor(images::isFinishing);

        List<JSONObject> files = store().findAll("investigations", "investigationTaskCode", "RWI9T06");
        // The records come back in the dragged order: the cropped photo first, the photo that was
        // first before the drag second.
        assertEquals(2, files.size());
        assertEquals(folder.imageInfos.get(0).getObjKey(), files.get(0).getString("investigationFile"));
        assertEquals(first, files.get(1).getString("investigationFile"));
        // The cropped key must also exist as a stored object, not only as a record.
        assertTrue(store().find("ossObjects", "key", files.get(0).getString("investigationFile")) != null);
    }

    @Test
    public void aFolderCanBeClosedAfterAPhotoOfAnUnreadFormat() throws Exception {
        galleryPhoto("dent_c.webp", 400, 300, Color.RED);
        login("13800020006", "123456");
        AddImagesAct images = start(new Intent(RuntimeEnvironment.getApplication(), AddImagesAct.class)
                .putExtra("imageInfoList", new ArrayList<>()).putExtra("ortherInfoList", new ArrayList<>())
                .putExtra("title", "现场查勘").putExtra("type", 1).putExtra("task_code", "RWI9T07")
                .putExtra("typeString", "").putExtra("case_code", "AJ2024I90007").putExtra("checkTop", "车头受损"));
        waitFor(() -> images.ossHelper.isLoadDone());
        images.addImg.performClick();
        chooseInSheet(2); // 新建文件夹
        tapTile(images.imageGrid, 0);
        waitFor(() -> shadowOf(images).peekNextStartedActivity() != null);
        AddImagePackageAct folder = start(shadowOf(images).getNextStartedActivity());
        waitFor(() -> folder.ossHelper.isLoadDone());
        folder.addImg.performClick();
        pickFromAlbum(folder, 0);
        // The toast shows that the folder screen refuses the webp file as a wrong image format and
        // adds nothing.
        assertEquals("图片文件格式不正确！\ndent_c.webp", ShadowToast.getTextOfLatestToast());

        folder.save.performClick();
        // Because no upload is pending, saving finishes at once with RESULT_OK and an empty
        // imageInfoList.
        assertTrue(folder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
        assertTrue(((List<?>) shadowOf(folder).getResultIntent().getSerializableExtra("imageInfoList")).isEmpty());
    }
}
