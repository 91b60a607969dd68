/*
 * Draws one line of watermark text into a mutable copy of a bitmap and writes bitmaps to uniquely
 * named JPEG files. Both drawTextTo… methods build a Paint with createPaint, work out where the
 * text goes, and pass it to drawText, which copies the image and paints on the copy. saveBitmap is
 * separate and can take the result.
 */
package com.synevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.synevo.u.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 照片水印和保存。尺寸、边距都以图片像素为单位。
 */
public class ImageUtils {

    /**
     * Counter shared by all saves, so two files made in the same millisecond still get different
     * names.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * 在图片右下角画一行文字。
     *
     * @param context       上下文
     * @param bitmap        原图，不会被修改
     * @param text          文字
     * @param size          字号（像素）
     * @param color         颜色
     * @param paddingRight  文字右边到图片右边的距离（像素）
     * @param paddingBottom 文字底部到图片底部的距离（像素）
     * @return 画了文字的新图；原图为 null 时返回 null，文字为空时返回原图
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text,
                                               int size, int color, int paddingRight, int paddingBottom) {
        // The input comes back unchanged, so with empty text the caller gets the same object, not
        // a copy.
        if (bitmap == null || text == null || text.isEmpty()) {
            return bitmap;
        }
        Paint paint = createPaint(size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // x is the left edge of the text: the image width minus the right padding minus the drawn
        // text width. Text wider than the image gives a negative x, and its start falls outside
        // the image.
        float x = bitmap.getWidth() - paddingRight - paint.measureText(text);
        // y is the baseline. bounds.bottom is how far the glyphs reach below it, so the lowest
        // pixel lands paddingBottom above the edge. For example, a height of 1000, padding of 20
        // and bottom of 5 give 975.
        float y = bitmap.getHeight() - paddingBottom - bounds.bottom;
        return drawText(bitmap, text, paint, x, y);
    }

    /**
     * 在图片左下角画一行文字，参数同 drawTextToRightBottom。
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap bitmap, String text,
                                              int size, int color, int paddingLeft, int paddingBottom) {
        if (bitmap == null || text == null || text.isEmpty()) {
            return bitmap;
        }
        Paint paint = createPaint(size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float y = bitmap.getHeight() - paddingBottom - bounds.bottom;
        return drawText(bitmap, text, paint, paddingLeft, y);
    }

    private static Paint createPaint(int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        return paint;
    }

    private static Bitmap drawText(Bitmap bitmap, String text, Paint paint, float x, float y) {
        // A bitmap can report no config, and copy needs one, so ARGB_8888 is used in that case.
        Bitmap.Config config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
        // The copy is mutable, so the canvas draws on it and leaves the caller's bitmap untouched.
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        canvas.drawText(text, x, y, paint);
        return result;
    }

    /**
     * 把图片存成 JPEG 文件（应用的外部图片目录，没有时用缓存目录）。
     *
     * @return 文件的绝对路径；图片为 null 或保存失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // This is the app-specific external directory, which can be missing when external storage
        // is unavailable.
        File dir = context.getExternalFilesDir("pic");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pic");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("saveBitmap mkdirs failed " + dir);
        }
        // The timestamp and the sequence number together keep the names apart across calls.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("saveBitmap", e);
            return null;
        }
    }
}
