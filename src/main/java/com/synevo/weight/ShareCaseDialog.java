package com.synevo.weight;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 协助分享: asks for the mobile phone of the user a case is shared with, and whether that user is
 * asked for expert guidance. The phone is the user's code (users log in with it, and a shared
 * link for an unknown code leads to the quick registration with that phone filled in).
 * Confirming with a phone calls the confirm listener, which closes the dialog; cancelling closes
 * it.
 */
public class ShareCaseDialog extends FormDialog {

    private final Activity activity;
    private final EditText phoneEdit;
    private final CheckBox expertCheck;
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
        super(context, themeResId, activity, "协助分享", 8);
        this.activity = activity;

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
        addButtons("分享");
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
    void onConfirm() {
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
