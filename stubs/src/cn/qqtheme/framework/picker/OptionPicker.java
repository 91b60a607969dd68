/* Stand-in for the qqtheme AndroidPicker library's OptionPicker: a single-choice AlertDialog list; only the members the app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Lists the options; a tap picks one, closes the dialog and calls the listener with its index and
 * text. The picked option stays checked the next time the same picker is shown.
 */
public class OptionPicker {

    private final Activity activity;
    private final String[] items;
    private int selectedIndex = -1;
    private CharSequence titleText;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    /** The dialog's title the next time it is shown. */
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(titleText != null ? titleText : "请选择")
                .setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
                    selectedIndex = which;
                    dialog.dismiss();
                    if (onOptionPickListener != null) {
                        onOptionPickListener.onOptionPicked(which, items[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
