/*
 * Builds the whole alert layout in code in its constructor and keeps its state in plain fields.
 * The type, title, button-text and image setters each store a value and call refresh, which
 * recomputes every view's text and visibility from all of those fields together, so they can be
 * called in any order, before or after show. Taps on the two buttons come back through onClick,
 * which picks the matching listener or falls back to closing. TypeIconView paints the error,
 * success and warning marks on a canvas scaled to its own bounds, and ProgressHelper tints the
 * spinner.
 */
package com.synevo.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's alert dialog: an icon for its type, a title and up to two buttons. The type can be
 * changed while the dialog shows (BaseActivity turns a shown dialog into a progress dialog).
 * A button with a click listener only calls the listener, which closes the dialog itself when it
 * wants to; a button without one closes the dialog (confirm dismisses, cancel cancels).
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /** Title and buttons, no icon. */
    public static final int NORMAL_TYPE = 0;
    /** Red cross. */
    public static final int ERROR_TYPE = 1;
    /** Green tick. */
    public static final int SUCCESS_TYPE = 2;
    /** Orange exclamation mark. */
    public static final int WARNING_TYPE = 3;
    /** The image given to setCustomImage. */
    public static final int CUSTOM_IMAGE_TYPE = 4;
    /** A spinning progress bar and the title, no buttons. */
    public static final int PROGRESS_TYPE = 5;

    /**
     * Text colours of the two buttons, applied once in createButton; refresh never changes them.
     */
    private static final int CONFIRM_COLOR = 0xFF2196F3;
    private static final int CANCEL_COLOR = 0xFF999999;

    /**
     * Meant to hold one of the *_TYPE constants; with any other value refresh sees neither
     * progress, custom nor drawn, so the icon frame is hidden while the title and buttons still
     * show.
     */
    private int alertType;
    private String titleText;
    /**
     * setConfirmText(null) leaves the confirm button visible with no text, since refresh hides it
     * only for the progress type.
     */
    private String confirmText = "确定";
    /**
     * Stays null until set, which keeps the cancel button and its separator hidden.
     */
    private String cancelText;
    /**
     * 0 means no image: refresh then hides the image and, for CUSTOM_IMAGE_TYPE, the whole icon
     * frame, so the title moves to the top.
     */
    private int customImageRes;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    /**
     * The spinner, the custom image and the drawn icon are stacked in one 56dp frame; because
     * their conditions in refresh depend on mutually exclusive types, at most one of them is
     * visible.
     */
    private final TypeIconView typeIcon;
    private final ImageView customImage;
    private final ProgressBar progressBar;
    private final FrameLayout iconFrame;
    private final TextView titleView;
    /**
     * buttonDivider is the horizontal rule above the button row; buttonSeparator is the vertical
     * rule between the two buttons and shows only with the cancel button.
     */
    private final View buttonDivider;
    private final LinearLayout buttonRow;
    private final TextView cancelButton;
    private final View buttonSeparator;
    private final TextView confirmButton;
    private final ProgressHelper progressHelper;

    /**
     * Called when a button that has this listener is tapped.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Colours the spinner of the progress type.
     */
    public static class ProgressHelper {
        private final ProgressBar progressBar;

        ProgressHelper(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setBarColor(int barColor) {
            Drawable drawable = progressBar.getIndeterminateDrawable();
            // An indeterminate bar may have no drawable; then only the invalidate below runs.
            if (drawable != null) {
                // mutate gives this bar its own drawable state, so the colour filter does not
                // spread to other bars that share the same drawable; SRC_IN keeps the drawable's
                // shape and replaces only its colour.
                drawable.mutate().setColorFilter(barColor, PorterDuff.Mode.SRC_IN);
            }
            progressBar.invalidate();
        }
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The children are added from top to bottom: icon frame, title, divider, button row. Every
        // view refresh touches has to exist before the refresh call at the end of the constructor.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // At density 2, for example, this minimum width is 540 px, which keeps a short title from
        // making the card narrow.
        root.setMinimumWidth(dp(270));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        iconFrame = new FrameLayout(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(56), dp(56));
        iconParams.topMargin = dp(20);
        root.addView(iconFrame, iconParams);

        typeIcon = new TypeIconView(context);
        iconFrame.addView(typeIcon, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customImage = new ImageView(context);
        customImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(customImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        iconFrame.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressHelper = new ProgressHelper(progressBar);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF575757);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(20), dp(16), dp(20), dp(20));
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE0E0E0);
        // The height of 1 is in pixels, not dp, so the rule stays one pixel thick on every screen.
        root.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = createButton(context, CANCEL_COLOR);
        buttonSeparator = new View(context);
        buttonSeparator.setBackgroundColor(0xFFE0E0E0);
        confirmButton = createButton(context, CONFIRM_COLOR);
        // Both buttons get width 0 and weight 1, so they split the row equally; when refresh hides
        // the cancel button, the confirm button takes the whole width.
        buttonRow.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttonRow.addView(buttonSeparator, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttonRow.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttonRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of root show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // alertType is assigned only now, after every view exists, so the first refresh can safely
        // touch all of them.
        this.alertType = alertType;
        refresh();
    }

    private TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        // Both buttons share this dialog as their click listener, and onClick tells them apart by
        // identity.
        button.setOnClickListener(this);
        return button;
    }

    /**
     * Switches the icon and the buttons to another type; title, texts and listeners are kept.
     */
    public void changeAlertType(int alertType) {
        // Because refresh recomputes everything, switching to PROGRESS_TYPE hides both buttons,
        // and switching back shows them again with their texts and listeners intact.
        this.alertType = alertType;
        refresh();
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    /**
     * Text of the confirm button ("确定" until set).
     */
    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    /**
     * Text of the cancel button; the button shows only while this is not empty.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    /**
     * Image shown by the {@link #CUSTOM_IMAGE_TYPE} type.
     */
    public SweetAlertDialog setCustomImage(int resourceId) {
        customImageRes = resourceId;
        // A zero id clears the drawable, so no earlier image is left behind.
        if (resourceId != 0) {
            customImage.setImageResource(resourceId);
        } else {
            customImage.setImageDrawable(null);
        }
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        // No refresh is needed because a listener changes nothing visible; passing null restores
        // the default close on tap.
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view are ignored.
        if (v == confirmButton) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (v == cancelButton) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(this);
            } else {
                // cancel, unlike the dismiss call above, first notifies any OnCancelListener set
                // on the Dialog and then closes.
                cancel();
            }
        }
    }

    /**
     * Example: CUSTOM_IMAGE_TYPE with customImageRes 0 hides both the image and the frame;
     * PROGRESS_TYPE hides the divider, the row and both buttons even when cancelText is set.
     */
    private void refresh() {
        boolean progress = alertType == PROGRESS_TYPE;
        boolean custom = alertType == CUSTOM_IMAGE_TYPE;
        boolean drawn = alertType == ERROR_TYPE || alertType == SUCCESS_TYPE || alertType == WARNING_TYPE;

        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        customImage.setVisibility(custom && customImageRes != 0 ? View.VISIBLE : View.GONE);
        typeIcon.setVisibility(drawn ? View.VISIBLE : View.GONE);
        // setType is called for every type, so the icon's stored type always matches; onDraw
        // paints nothing for types it does not handle.
        typeIcon.setType(alertType);
        iconFrame.setVisibility(progress || drawn || (custom && customImageRes != 0) ? View.VISIBLE : View.GONE);

        titleView.setText(titleText);
        // An empty or null title removes the view together with its padding, so no blank gap is
        // left.
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // The cancel button needs both a non-progress type and non-empty text; the separator
        // follows the same rule.
        boolean showCancel = !progress && !TextUtils.isEmpty(cancelText);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        buttonSeparator.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        buttonRow.setVisibility(progress ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(progress ? View.GONE : View.VISIBLE);
    }

    private int dp(float value) {
        // Converts dp to pixels and rounds to the nearest pixel, for example 56dp at density 1.5
        // is 84 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Draws the round icon of the error, success and warning types.
     */
    private static class TypeIconView extends View {
        /**
         * Both paints are stroke styles; markPaint has round caps and joins so the ends of the
         * mark look soft.
         */
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private int type;

        TypeIconView(Context context) {
            super(context);
            circlePaint.setStyle(Paint.Style.STROKE);
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeCap(Paint.Cap.ROUND);
            markPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        void setType(int type) {
            this.type = type;
            // invalidate schedules a redraw, so a type change made while the dialog is showing
            // repaints the icon.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int color;
            switch (type) {
                case ERROR_TYPE:
                    color = 0xFFF27474;
                    break;
                case SUCCESS_TYPE:
                    color = 0xFFA5DC86;
                    break;
                case WARNING_TYPE:
                    color = 0xFFF8BB86;
                    break;
                default:
                    // Other types return before drawing anything, so the view never shows an
                    // uncoloured circle.
                    return;
            }
            // The smaller side is used so the circle fits a non-square view; before layout both
            // sides are 0 and nothing is drawn.
            float size = Math.min(getWidth(), getHeight());
            if (size <= 0) {
                return;
            }
            // Example for a 112 px view: stroke 7, r = 56 - 7 = 49, so the stroke ends 3.5 px
            // inside the edge and is not clipped; m = 49 × 0.45 = 22.05 and the mark is 10.5 px
            // thick.
            float stroke = size / 16f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = size / 2f - stroke;
            circlePaint.setColor(color);
            circlePaint.setStrokeWidth(stroke);
            markPaint.setColor(color);
            markPaint.setStrokeWidth(stroke * 1.5f);
            canvas.drawCircle(cx, cy, r, circlePaint);

            float m = r * 0.45f;
            // The same Path is reused on every draw, so it is cleared first; otherwise earlier
            // ticks would be drawn again.
            path.reset();
            if (type == ERROR_TYPE) {
                // Two diagonals of a 2m square centred on the circle form the cross.
                canvas.drawLine(cx - m, cy - m, cx + m, cy + m, markPaint);
                canvas.drawLine(cx + m, cy - m, cx - m, cy + m, markPaint);
            } else if (type == SUCCESS_TYPE) {
                // The tick runs from the left at centre height down to a low point just left of
                // centre, then up to the upper right.
                path.moveTo(cx - m, cy);
                path.lineTo(cx - m * 0.25f, cy + m * 0.7f);
                path.lineTo(cx + m, cy - m * 0.6f);
                canvas.drawPath(path, markPaint);
            } else {
                // The bar of the exclamation mark runs from m above the centre to 0.3m below it;
                // the dot sits at 0.8m below, with a radius of one stroke.
                canvas.drawLine(cx, cy - m, cx, cy + m * 0.3f, markPaint);
                // The paint switches to FILL for the dot and back to STROKE afterwards, because
                // the next draw uses the same paint for lines.
                markPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy + m * 0.8f, stroke, markPaint);
                markPaint.setStyle(Paint.Style.STROKE);
            }
        }
    }
}
