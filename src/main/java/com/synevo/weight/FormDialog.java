package com.synevo.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The frame of AddMoreAssDialog and ShareCaseDialog: a white card with a title, the fields the
 * subclass adds below it, and a cancel / confirm button row. Cancel closes the dialog; confirm
 * calls onConfirm.
 */
abstract class FormDialog extends Dialog implements View.OnClickListener {

    /** The card; the subclass adds its fields here, then calls addButtons. */
    final LinearLayout root;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * themeResId 0 takes the default dialog theme; activity is the screen the dialog belongs to.
     */
    FormDialog(Context context, int themeResId, Activity activity, String titleText, int titleBottomDp) {
        super(context, themeResId);
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(18), dp(16), dp(titleBottomDp));
        root.addView(title, matchWrap());
    }

    /**
     * Adds the divider and the buttons ("取消" and confirmText) below the fields and shows the card.
     */
    void addButtons(String confirmText) {
        Context context = getContext();
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE0E0E0);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = createButton(context, "取消", 0xFF999999);
        confirmButton = createButton(context, confirmText, 0xFF2196F3);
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

    /** The confirm button was tapped. */
    abstract void onConfirm();

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            cancel();
        } else if (v == confirmButton) {
            onConfirm();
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

    static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
