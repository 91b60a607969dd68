/* Stand-in for the lzy ImagePicker library's ImageItem: one picked image file, Serializable so it travels in Intents. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Display name, the file name when picked. */
    public String name;
    /** Absolute path of the image file. */
    public String path;

    /** The same file picked again is the same item, so a selection handed back can be told from new picks. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && java.util.Objects.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(path);
    }
}
