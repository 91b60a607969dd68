/* Stand-in for the qqtheme AndroidPicker library's FilePicker (file mode): browses folders in AlertDialog lists; only the members the app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Starts in the external storage root. The list shows ".." (above the root only), the folders
 * (ending in "/") and the files whose names end with one of the allowed extensions (any file when
 * none are set). A folder opens in a new list; a file closes the picker and goes to the listener
 * as its absolute path.
 */
public class FilePicker {

    /** The only mode the app uses: pick a file. */
    private static final int FILE = 1;

    private final Activity activity;
    private final File rootDir;
    private boolean showHideDir = true;
    private String[] allowExtensions;
    private OnFilePickListener onFilePickListener;

    public FilePicker(Activity activity, int mode) {
        if (mode != FILE) {
            throw new IllegalArgumentException("only file mode (1) is supported: " + mode);
        }
        this.activity = activity;
        this.rootDir = Environment.getExternalStorageDirectory();
    }

    public interface OnFilePickListener {
        void onFilePicked(String currentPath);
    }

    /** false hides the folders and files whose names start with ".". */
    public void setShowHideDir(boolean showHideDir) {
        this.showHideDir = showHideDir;
    }

    /** Name endings a file must have to be listed, e.g. ".pdf"; compared without case. */
    public void setAllowExtensions(String[] allowExtensions) {
        this.allowExtensions = allowExtensions;
    }

    public void setOnFilePickListener(OnFilePickListener listener) {
        this.onFilePickListener = listener;
    }

    public void show() {
        showDir(rootDir);
    }

    private void showDir(final File dir) {
        final List<File> entries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (!dir.equals(rootDir) && dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add("..");
        }
        File[] children = dir.listFiles();
        if (children == null) {
            children = new File[0];
        }
        Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        for (File f : children) {
            if (f.isDirectory() && (showHideDir || !f.getName().startsWith("."))) {
                entries.add(f);
                names.add(f.getName() + "/");
            }
        }
        for (File f : children) {
            if (f.isFile() && (showHideDir || !f.getName().startsWith(".")) && isAllowed(f.getName())) {
                entries.add(f);
                names.add(f.getName());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(dir.getAbsolutePath())
                .setNegativeButton("取消", null);
        if (names.isEmpty()) {
            builder.setMessage("没有文件");
        } else {
            builder.setItems(names.toArray(new String[0]), (dialog, which) -> {
                File picked = entries.get(which);
                if (picked.isDirectory()) {
                    showDir(picked);
                } else if (onFilePickListener != null) {
                    onFilePickListener.onFilePicked(picked.getAbsolutePath());
                }
            });
        }
        builder.show();
    }

    private boolean isAllowed(String name) {
        if (allowExtensions == null || allowExtensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.US);
        for (String ext : allowExtensions) {
            if (lower.endsWith(ext.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
