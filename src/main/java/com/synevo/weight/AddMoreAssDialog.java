package com.synevo.weight;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the share (task ratio, in percent) of a user added to a multi-person task. The kind
 * of task ("查勘协办", "定损协办") is shown above the input. The confirm listener checks the value
 * and closes the dialog itself; cancel closes it.
 */
public class AddMoreAssDialog extends FormDialog {

    /** taskSign of the lead (主办) of a task. */
    public static final int MISSION_TYPE_MAIN = 1;
    /** taskSign of an assistant (协办). */
    public static final int MISSION_TYPE_ASSIST = 2;

    private final String missionLabel;
    private final EditText valueEdit;
    private OnSweetClickListener confirmClickListener;

    /**
     * Called when the confirm button is tapped, with the dialog to read the values from.
     */
    public interface OnSweetClickListener {
        void onClick(AddMoreAssDialog dialog);
    }

    /**
     * themeResId 0 takes the default dialog theme; activity is the screen the dialog belongs to;
     * missionLabel names the kind of task the user is added to (may be empty).
     */
    public AddMoreAssDialog(Context context, int themeResId, Activity activity, String missionLabel) {
        super(context, themeResId, activity, "任务比例", 6);
        this.missionLabel = missionLabel;

        TextView label = new TextView(context);
        label.setText("任务类型：" + (TextUtils.isEmpty(missionLabel) ? "协办" : missionLabel));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(0xFF666666);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(16), 0, dp(16), dp(8));
        root.addView(label, matchWrap());

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(16), 0, dp(16), dp(14));
        valueEdit = new EditText(context);
        valueEdit.setHint("请输入任务比例（1-100）");
        valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        valueEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        valueEdit.setSingleLine(true);
        valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        inputRow.addView(valueEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView percent = new TextView(context);
        percent.setText("%");
        percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        percent.setTextColor(0xFF333333);
        inputRow.addView(percent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, matchWrap());
        addButtons("确定");
    }

    public void setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
    }

    /**
     * The ratio entered, trimmed (digits only, may be empty).
     */
    public String getMissionValue() {
        return valueEdit.getText().toString().trim();
    }

    /**
     * The taskSign of the added user: {@link #MISSION_TYPE_MAIN} when the label names a lead
     * (主办) task, else {@link #MISSION_TYPE_ASSIST}.
     */
    public int getMissionType() {
        return missionLabel != null && missionLabel.contains("主办") ? MISSION_TYPE_MAIN : MISSION_TYPE_ASSIST;
    }

    @Override
    void onConfirm() {
        if (confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            dismiss();
        }
    }
}
