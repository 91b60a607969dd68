/* Stand-in for the lzy ImagePicker library's ImageItem: one picked image file, Serializable so it travels in Intents. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Display name, the file name when picked. */
    public String name;
    /** Absolute path of the image file. */
    public String path;
}
