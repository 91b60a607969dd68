/*
 * Adapts ImagePicker's image loader to Glide, loading the given path into the view centre-cropped
 * and, only when both sizes are positive, resized to width by height.
 */
package com.synevo.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * ImagePicker 的图片加载器：用 Glide 显示相册中的图片缩略图。
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions().centerCrop();
        // A zero or negative size skips the override, so Glide sizes the image from the target
        // view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(activity)
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
