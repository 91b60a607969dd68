package com.synevo.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the share (task ratio, in percent) of a user added to a multi-person task. The kind
 * of task ("查勘协办", "定损协办") is shown above the input. The confirm listener checks the value
 * and closes the dialog itself; cancel closes it.
 */
public class AddMoreAssDialog extends Dialog implements View.OnClickListener {

    /** taskSign of the lead (主办) of a task. */
    public static final int MISSION_TYPE_MAIN = 1;
    /** taskSign of an assistant (协办). */
    public static final int MISSION_TYPE_ASSIST = 2;

    private final String missionLabel;
    private final EditText valueEdit;
    private final TextView cancelButton;
    private final TextView confirmButton;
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
        super(context, themeResId);
        this.missionLabel = missionLabel;
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("任务比例");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(18), dp(16), dp(6));
        root.addView(title, matchWrap());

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

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE0E0E0);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = createButton(context, "取消", 0xFF999999);
        confirmButton = createButton(context, "确定", 0xFF2196F3);
        View separator = new View(context);
        separator.setBackgroundColor(0xFFE0E0E0);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(separator, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, matchWrap());

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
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
    public void onClick(View v) {
        if (v == cancelButton) {
            cancel();
        } else if (v == confirmButton) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setOnClickListener(this);
        return button;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
