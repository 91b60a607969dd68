package com.synevo.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 协助分享: asks for the mobile phone of the user a case is shared with, and whether that user is
 * asked for expert guidance. The phone is the user's code (users log in with it, and a shared
 * link for an unknown code leads to the quick registration with that phone filled in).
 * Confirming with a phone calls the confirm listener, which closes the dialog; cancelling closes
 * it.
 */
public class ShareCaseDialog extends Dialog implements View.OnClickListener {

    private final Activity activity;
    private final EditText phoneEdit;
    private final CheckBox expertCheck;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private OnSweetClickListener confirmClickListener;

    /**
     * Called when the user confirms with a phone entered.
     */
    public interface OnSweetClickListener {
        void onClick(ShareCaseDialog shareDialog);
    }

    /**
     * themeResId 0 takes the default dialog theme; activity is the screen the dialog belongs to.
     */
    public ShareCaseDialog(Context context, int themeResId, Activity activity) {
        super(context, themeResId);
        this.activity = activity;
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
        title.setText("协助分享");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(18), dp(16), dp(8));
        root.addView(title, matchWrap());

        phoneEdit = new EditText(context);
        phoneEdit.setHint("请输入对方手机号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setSingleLine(true);
        phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams editParams = matchWrap();
        editParams.leftMargin = dp(16);
        editParams.rightMargin = dp(16);
        root.addView(phoneEdit, editParams);

        expertCheck = new CheckBox(context);
        expertCheck.setText("请对方作为专家指导");
        expertCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams checkParams = matchWrap();
        checkParams.leftMargin = dp(12);
        checkParams.rightMargin = dp(16);
        checkParams.topMargin = dp(4);
        checkParams.bottomMargin = dp(12);
        root.addView(expertCheck, checkParams);

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE0E0E0);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = createButton(context, "取消", 0xFF999999);
        confirmButton = createButton(context, "分享", 0xFF2196F3);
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
     * The phone entered, trimmed.
     */
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    /**
     * The code of the user the case is shared with: the phone entered.
     */
    public String getUserCode() {
        return getPhone();
    }

    /**
     * Whether the user is asked for expert guidance.
     */
    public boolean isCheckZJ() {
        return expertCheck.isChecked();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            cancel();
        } else if (v == confirmButton) {
            if (TextUtils.isEmpty(getPhone())) {
                Toast.makeText(activity, "请输入对方手机号", Toast.LENGTH_SHORT).show();
                return;
            }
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
