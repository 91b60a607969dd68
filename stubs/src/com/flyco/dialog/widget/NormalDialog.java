/* Stand-in for the flyco Dialog library's NormalDialog: only the members the app calls. A title/content dialog with 1 to 3 buttons, built in code. */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A centred dialog with a title, a content text and a row of buttons. Button i calls the i-th listener given to
 * {@link #setOnBtnClickL(OnBtnClickL...)}; a button without a listener closes the dialog.
 */
public class NormalDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final LinearLayout buttonRow;
    private int btnNum = 2;
    private String[] btnTexts = new String[0];
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(5));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF303030);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(15), dp(15), dp(15), dp(5));
        titleView.setText("温馨提示");
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(0xFF383838);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(15), dp(10), dp(15), dp(15));
        root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFDCDCDC);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        buildButtons();

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (dm.widthPixels * 0.88f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public NormalDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /** Number of buttons, 1 to 3. */
    public NormalDialog btnNum(int btnNum) {
        // Counts outside 1 to 3 are clamped here, so 5 gives 3 and 0 gives 1; the library's
        // NormalDialog throws IllegalStateException for them instead.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        buildButtons();
        return this;
    }

    /** Button texts, from the left. */
    public NormalDialog btnText(String... btnTexts) {
        // Any number of texts, or null, is accepted here, and texts beyond the button count are
        // ignored; the library's version throws IllegalStateException unless 1 to 3 texts are
        // given.
        this.btnTexts = btnTexts == null ? new String[0] : btnTexts;
        buildButtons();
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        listeners = onBtnClickLs == null ? new OnBtnClickL[0] : onBtnClickLs;
    }

    private void buildButtons() {
        buttonRow.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFDCDCDC);
                buttonRow.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView button = new TextView(getContext());
            button.setText(i < btnTexts.length ? btnTexts[i] : defaultText(i));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            button.setTextColor(0xFF3A7FEB);
            button.setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** Without texts of its own, a single button reads 确定; two read 取消 and 确定; a third reads 继续. */
    private String defaultText(int index) {
        if (btnNum == 1) {
            return "确定";
        }
        return new String[]{"取消", "确定", "继续"}[index];
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
