package com.synevo.b;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tile of an image grid: either a single image or a package (folder) whose images are in
 * files. Passed between screens as a Serializable extra, so every field is serializable.
 */
public class ImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String fileName;
    /**
     * A local path before upload, then the OSS object key or a display URL. Empty means unset.
     */
    private String filePath = "";
    private String objKey;
    private String packageName;
    private boolean isPackage;
    /**
     * The category the image belongs to (the "type" extra of the screen that added it).
     */
    private int type;
    /**
     * Images inside a package. Never null, so a new package can be filled at once.
     */
    private ArrayList<ImageInfo> files = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean isPackage) {
        this.isPackage = isPackage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<ImageInfo> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<ImageInfo> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", filePath='" + filePath + '\'' +
                ", objKey='" + objKey + '\'' +
                ", packageName='" + packageName + '\'' +
                ", isPackage=" + isPackage +
                ", type=" + type +
                ", files=" + (files == null ? 0 : files.size()) +
                '}';
    }
}
