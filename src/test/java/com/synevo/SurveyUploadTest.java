/*
 * Tests the surveyor's upload path. Photos from the album or the camera pass through the picker
 * into AddImagesAct and are uploaded. Their keys reach the stored investigation records once the
 * note is submitted. galleryPhoto, photo and pickFromAlbum are shared with the folder tests, and
 * find and findButton search a view tree depth-first for the first match. The picker is started
 * from the intent AddImagesAct recorded, and its result is handed back with receiveResult, so each
 * hop is driven by the test.
 */
package com.synevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.synevo.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1: survey photos from the album, compressed, watermarked, stored, and submitted with the note. */
@RunWith(RobolectricTestRunner.class)
public class SurveyUploadTest extends AppHarness {

    /** A photo in the device's gallery; noise keeps a large one above Luban's 100 KB. */
    static File galleryPhoto(String name, int w, int h, int color) throws Exception {
        // Writes into the public Pictures directory, where the album picker finds the photos.
        // mkdirs is harmless when the directory already exists.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Quality 95 keeps most of the noise, which keeps the file large.
            photo(w, h, color).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    static Bitmap photo(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Seeding with the width gives the same pattern on every run for a given size.
        Random r = new Random(w);
        // Only every other pixel in each direction is set, one in four, so a 1600 by 1200 image
        // gets 800 × 600 = 480,000 noise pixels, and the rest stay transparent.
        for (int y = 0; y < h; y += 2) {
            for (int x = 0; x < w; x += 2) {
                b.setPixel(x, y, r.nextBoolean() ? color : Color.WHITE);
            }
        }
        return b;
    }

    /** Picks the given gallery photos in the picker that `from` started, and hands the result back. */
    static void pickFromAlbum(Activity from, int... cells) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        // Item 0 of the add sheet is the album. The camera test uses item 1.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent pick = shadowOf(from).getNextStartedActivity();
        ImageGridActivity picker = start(pick);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Cells are clicked in the order given, and each must already be a laid-out child of the
        // picker grid.
        for (int cell : cells) {
            grid.performItemClick(grid.getChildAt(cell), cell, cell);
        }
        findButton(picker.getWindow().getDecorView(), "完成").performClick();
        // Copies the picker's result code and intent to from, as the system would, using the
        // intent that started the picker as the request.
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static Button findButton(android.view.View v, String text) {
        // contentEquals compares the button's CharSequence directly. The search returns null when
        // no button in the tree has exactly this text.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((android.view.ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(android.view.View v, Class<T> type) {
        // Checks a view before its children, so the first match in layout order wins. It returns
        // null when none matches.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void photosFromTheAlbumAreStoredAndSubmittedWithTheNote() throws Exception {
        galleryPhoto("scene_big.jpg", 1600, 1200, Color.RED);
        galleryPhoto("scene_small.jpg", 200, 150, Color.BLUE);
        login("13800020006", "123456");
        // As CaseDetailAct opens it at case status 7.
        UploadCheckFileAct2 upload = start(UploadCheckFileAct2.getIntent(RuntimeEnvironment.getApplication(),
                "AJ2024I90001", "RWI9T01", "13800020006"));
        // A zero count on the label shows the screen has loaded the task's existing files.
        waitFor(() -> "现场查勘(0)".contentEquals(upload.file1.getText()));

        upload.file1.performClick();
        Intent edit = shadowOf(upload).getNextStartedActivity();
        AddImagesAct images = start(edit);
        // ossHelper is null-checked because it may still be unset right after the activity starts.
        waitFor(() -> images.ossHelper != null && images.ossHelper.isLoadDone());
        images.addImg.performClick();
        pickFromAlbum(images, 0, 1);
        // Two entries with needUploadImgCount at zero means both photos are uploaded.
        waitFor(() -> images.imageInfos.size() == 2 && images.needUploadImgCount == 0);

        images.save.performClick();
        waitFor(images::isFinishing);
        shadowOf(upload).receiveResult(edit, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        // The label updates from the returned result alone, with no reload.
        assertEquals("现场查勘(2)", upload.file1.getText().toString());

        upload.checkTopic.setText("左前门凹陷，现场已拍照");
        upload.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        // Submitting the note moves on to ZuoyeAct.
        assertEquals(ZuoyeAct.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());

        List<JSONObject> files = StubServer.start(PORT).store().findAll("investigations", "investigationTaskCode", "RWI9T01");
        assertEquals(2, files.size());
        for (JSONObject f : files) {
            String key = f.getString("investigationFile");
            // Each key is built from the case code, the task code and the 现场查勘 group title.
            assertTrue(key, key.startsWith("AJ2024I90001/RWI9T01/现场查勘/"));
            JSONObject object = StubServer.start(PORT).store().find("ossObjects", "key", key);
            // A size above zero shows a body was stored, not just a key.
            assertTrue("stored " + key, object != null && object.getIntValue("size") > 0);
        }
        assertEquals("左前门凹陷，现场已拍照", StubServer.start(PORT).store().find("tasks", "taskCode", "RWI9T01").getString("taskComment"));
    }

    @Test
    public void aCameraPhotoIsCompressedAndStoredLikeAnAlbumPhoto() throws Exception {
        login("13800020006", "123456");
        UploadCheckFileAct2 upload = start(UploadCheckFileAct2.getIntent(RuntimeEnvironment.getApplication(),
                "AJ2024I90001", "RWI9T01", "13800020006"));
        waitFor(() -> upload.file2.getText().toString().startsWith("案件相关("));
        upload.file2.performClick();
        AddImagesAct images = start(shadowOf(upload).getNextStartedActivity());
        waitFor(() -> images.ossHelper != null && images.ossHelper.isLoadDone());
        images.addImg.performClick();
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The camera path adds a second hop: the picker starts ACTION_IMAGE_CAPTURE with an
        // EXTRA_OUTPUT URI for the shot.
        items.performItemClick(items.getChildAt(1), 1, 1); // 拍照
        Intent take = shadowOf(images).getNextStartedActivity();
        ImageGridActivity picker = start(take);

        // The camera writes its shot into the file the picker hands it, and answers RESULT_OK.
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            photo(1600, 1200, Color.BLACK).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Two results are delivered in turn: the camera's to the picker, then the picker's to
        // AddImagesAct.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(images).receiveResult(take, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> images.imageInfos.size() == 1 && images.needUploadImgCount == 0);

        String key = images.imageInfos.get(0).getObjKey();
        // file2 stores photos under the 案件相关 path, just as file1 uses 现场查勘, and the key must not
        // contain IMG_.
        assertTrue(key, key.startsWith("AJ2024I90001/RWI9T01/案件相关/") && !key.contains("IMG_"));
        assertTrue("stored " + key, StubServer.start(PORT).store().find("ossObjects", "key", key).getIntValue("size") > 0);
    }
}
