/* Stand-in for the lzy ImagePicker library's ImageLoader: the hook ImageGridActivity uses to draw thumbnails (the app's GlideImageLoader implements it). */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Loads the image file at path into imageView, scaled to about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
