/* Stand-in for MPAndroidChart's PieChart (3.0-style API): only the members the app calls, drawn on Android's Canvas. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * A pie (or, with the hole on, a donut) chart of one PieDataSet. Slices start at the rotation
 * angle (0 = three o'clock) and run clockwise. Each slice shows its entry label inside and its
 * value inside or at the end of a value line outside. A tap on a slice highlights it (it grows by
 * the selection shift) and tells the listener; a tap on the highlighted slice or off the pie
 * clears the highlight. With rotation on, dragging turns the pie and a fling slows down by the
 * drag deceleration friction coefficient.
 */
public class PieChart extends View {

    private PieData data;
    private boolean usePercentValues = false;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    private float extraLeftDp, extraTopDp, extraRightDp, extraBottomDp;
    private float dragDecelerationFrictionCoef = 0.9f;

    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;

    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private OnChartValueSelectedListener selectionListener;

    private float phaseY = 1f;
    private ValueAnimator animator;

    private Highlight highlight;
    private int highlightedIndex = -1;

    // Geometry of the last layout pass, used for drawing and for hit tests.
    private final RectF area = new RectF();
    private float centerX, centerY, radius;
    private float[] sliceStarts = new float[0];
    private float[] sliceSweeps = new float[0];

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat plainFormat = new DecimalFormat("0.0");

    // Touch state.
    private final int touchSlop;
    private float downX, downY, downAngle, downRotation;
    private boolean dragging;
    private float lastAngle;
    private long lastMoveTime;
    private float angularVelocity;
    private long lastDecelerationTime;
    private final Runnable decelerationStep = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            float seconds = (now - lastDecelerationTime) / 1000f;
            lastDecelerationTime = now;
            rotationAngle = normalize(rotationAngle + angularVelocity * seconds);
            angularVelocity *= dragDecelerationFrictionCoef;
            invalidate();
            // Here the fling stops once it falls below 1 degree per second; the library keeps
            // decelerating until the speed drops below 0.001.
            if (Math.abs(angularVelocity) >= 1f) {
                postOnAnimation(this);
            } else {
                angularVelocity = 0f;
            }
        }
    };

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(sp(13f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        infoPaint.setColor(Color.GRAY);
        legendPaint.setColor(Color.BLACK);
        legendPaint.setTextSize(sp(11f));
    }

    // ---- data ----

    public void setData(PieData data) {
        this.data = data;
        highlight = null;
        highlightedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /**
     * True draws each value as its percentage of the total instead of the value itself.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // ---- look ----

    /**
     * Extra room around the pie, in dp. Replaces any earlier values.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeftDp = left;
        extraTopDp = top;
        extraRightDp = right;
        extraBottomDp = bottom;
        invalidate();
    }

    /**
     * How much of the fling speed is kept at each animation frame, 0 (stops at once) to 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /**
     * Hole radius in percent of the pie radius.
     */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    /**
     * Alpha (0..255) of the see-through ring around the hole.
     */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /**
     * Radius of the see-through ring around the hole, in percent of the pie radius.
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /**
     * The flag is only stored, and this stub never draws centre text; the library's PieChart draws
     * its centre text in the hole when this is on.
     */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /**
     * Where the first slice starts, in degrees clockwise from three o'clock.
     */
    public void setRotationAngle(float angle) {
        rotationAngle = normalize(angle);
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Grows the slices from nothing to their full angles over durationMillis along the easing.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    /**
     * Highlights the slice at highs[0].getX(); null or empty clears the highlight. The listener is
     * not told.
     */
    public void highlightValues(Highlight[] highs) {
        if (highs == null || highs.length == 0 || highs[0] == null || data == null) {
            highlight = null;
            highlightedIndex = -1;
        } else {
            // Only the first highlight is used here; the library highlights every entry in the
            // array.
            int index = (int) highs[0].getX();
            if (index >= 0 && index < data.getDataSet().getEntryCount()) {
                highlight = highs[0];
                highlightedIndex = index;
            } else {
                highlight = null;
                highlightedIndex = -1;
            }
        }
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data != null ? data.getDataSet() : null;
        if (set == null || set.getEntryCount() == 0) {
            infoPaint.setTextSize(sp(12f));
            infoPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        layoutPie(set);
        if (radius <= 0f) {
            return;
        }
        drawSlices(canvas, set);
        drawHole(canvas);
        drawTexts(canvas, set);
        if (legend.isEnabled()) {
            drawLegend(canvas, set);
        }
        if (description.isEnabled() && description.getText() != null) {
            infoPaint.setTextSize(sp(8f));
            infoPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f),
                    getHeight() - getPaddingBottom() - dp(5f), infoPaint);
        }
    }

    private void layoutPie(PieDataSet set) {
        area.set(getPaddingLeft() + dp(extraLeftDp), getPaddingTop() + dp(extraTopDp),
                getWidth() - getPaddingRight() - dp(extraRightDp), getHeight() - getPaddingBottom() - dp(extraBottomDp));
        RectF pieArea = new RectF(area);
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            float[] size = legendSize(set);
            float gap = dp(5f);
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                    pieArea.left += size[0] + gap;
                } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    pieArea.right -= size[0] + gap;
                }
            } else {
                if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                    pieArea.top += size[1] + gap;
                } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                    pieArea.bottom -= size[1] + gap;
                }
            }
        }
        centerX = pieArea.centerX();
        centerY = pieArea.centerY();
        float halfW = pieArea.width() / 2f;
        float halfH = pieArea.height() / 2f;
        float shift = dp(set.getSelectionShift());
        if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            valuePaint.setTextSize(sp(data.getValueTextSize()));
            float textW = 0f;
            float total = set.getValueSum();
            for (PieEntry entry : set.getValues()) {
                textW = Math.max(textW, valuePaint.measureText(valueText(entry, total)));
            }
            float textH = valuePaint.getTextSize();
            float byHeight = (halfH - textH) / (1f + set.getValueLinePart1Length());
            float byWidth = (halfW - textW - dp(4f))
                    / (1f + set.getValueLinePart1Length() + set.getValueLinePart2Length());
            radius = Math.min(Math.min(byHeight, byWidth), Math.min(halfW, halfH) - shift);
        } else {
            radius = Math.min(halfW, halfH) - shift;
        }

        int count = set.getEntryCount();
        sliceStarts = new float[count];
        sliceSweeps = new float[count];
        float total = set.getValueSum();
        float angle = rotationAngle;
        for (int i = 0; i < count; i++) {
            float sweep = total > 0f ? Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseY : 0f;
            sliceStarts[i] = angle;
            sliceSweeps[i] = sweep;
            angle += sweep;
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set) {
        int visible = 0;
        for (float sweep : sliceSweeps) {
            if (sweep > 0f) {
                visible++;
            }
        }
        float spaceAngle = visible > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        RectF oval = new RectF();
        for (int i = 0; i < sliceSweeps.length; i++) {
            float sweep = sliceSweeps[i] - spaceAngle;
            if (sweep <= 0f) {
                continue;
            }
            float r = i == highlightedIndex ? radius + dp(set.getSelectionShift()) : radius;
            oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
            slicePaint.setColor(set.getColor(i));
            if (sweep >= 360f) {
                canvas.drawCircle(centerX, centerY, r, slicePaint);
            } else {
                canvas.drawArc(oval, sliceStarts[i] + spaceAngle / 2f, sweep, true, slicePaint);
            }
        }
    }

    private void drawHole(Canvas canvas) {
        if (!drawHole) {
            return;
        }
        if (transparentCircleRadiusPercent > holeRadiusPercent && transparentCircleAlpha > 0) {
            holePaint.setColor(transparentCircleColor);
            holePaint.setAlpha(Math.max(0, Math.min(255, transparentCircleAlpha)));
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadiusPercent / 100f, holePaint);
        }
        holePaint.setColor(holeColor);
        canvas.drawCircle(centerX, centerY, radius * holeRadiusPercent / 100f, holePaint);
    }

    private void drawTexts(Canvas canvas, PieDataSet set) {
        float total = set.getValueSum();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        valuePaint.setTextSize(sp(data.getValueTextSize()));
        valuePaint.setColor(data.getValueTextColor());
        float labelRadius = drawHole ? (radius + radius * holeRadiusPercent / 100f) / 2f : radius * 0.6f;
        float labelH = labelPaint.getTextSize();
        for (int i = 0; i < sliceSweeps.length; i++) {
            if (sliceSweeps[i] <= 0f) {
                continue;
            }
            PieEntry entry = set.getEntryForIndex(i);
            double mid = Math.toRadians(sliceStarts[i] + sliceSweeps[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float r = i == highlightedIndex ? radius + dp(set.getSelectionShift()) : radius;
            float lx = centerX + cos * labelRadius;
            float ly = centerY + sin * labelRadius;
            String value = valueText(entry, total);
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), lx, outside ? ly + labelH / 3f : ly, labelPaint);
            }
            if (outside) {
                float x0 = centerX + cos * r * set.getValueLinePart1OffsetPercentage() / 100f;
                float y0 = centerY + sin * r * set.getValueLinePart1OffsetPercentage() / 100f;
                float x1 = centerX + cos * r * (1f + set.getValueLinePart1Length());
                float y1 = centerY + sin * r * (1f + set.getValueLinePart1Length());
                boolean right = cos >= 0f;
                float x2 = x1 + (right ? 1f : -1f) * r * set.getValueLinePart2Length();
                Path line = new Path();
                line.moveTo(x0, y0);
                line.lineTo(x1, y1);
                line.lineTo(x2, y1);
                linePaint.setColor(set.getColor(i));
                canvas.drawPath(line, linePaint);
                valuePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(value, x2 + (right ? 1f : -1f) * dp(4f), y1 + valuePaint.getTextSize() / 3f, valuePaint);
            } else {
                valuePaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(value, lx, ly + labelH + dp(2f), valuePaint);
            }
        }
    }

    private String valueText(PieEntry entry, float total) {
        float value = usePercentValues ? (total > 0f ? Math.abs(entry.getValue()) / total * 100f : 0f) : entry.getValue();
        // Without a formatter this stub always prints one decimal, e.g. 12 as "12.0"; the library
        // falls back to a default formatter whose number of decimals depends on the range of the
        // data.
        return data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : plainFormat.format(value);
    }

    private float[] legendSize(PieDataSet set) {
        float square = dp(8f);
        float gap = dp(5f);
        float lineH = Math.max(square, legendPaint.getTextSize());
        int count = set.getEntryCount();
        float w = 0f;
        for (int i = 0; i < count; i++) {
            String label = set.getEntryForIndex(i).getLabel();
            float itemW = square + gap + (label == null ? 0f : legendPaint.measureText(label));
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                w = Math.max(w, itemW);
            } else {
                w += itemW + (i > 0 ? gap * 2f : 0f);
            }
        }
        float h = legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                ? count * lineH + Math.max(0, count - 1) * gap : lineH;
        return new float[]{w, h};
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float[] size = legendSize(set);
        float square = dp(8f);
        float gap = dp(5f);
        float lineH = Math.max(square, legendPaint.getTextSize());
        float x;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                x = area.left;
                break;
            case RIGHT:
                x = area.right - size[0];
                break;
            default:
                x = area.centerX() - size[0] / 2f;
                break;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = area.top;
                break;
            case BOTTOM:
                y = area.bottom - size[1];
                break;
            default:
                y = area.centerY() - size[1] / 2f;
                break;
        }
        legendPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            slicePaint.setColor(set.getColor(i));
            float top = y + (lineH - square) / 2f;
            canvas.drawRect(x, top, x + square, top + square, slicePaint);
            if (label != null) {
                canvas.drawText(label, x + square + gap, y + lineH - (lineH - legendPaint.getTextSize()) / 2f
                        - legendPaint.descent() / 2f, legendPaint);
            }
            float itemW = square + gap + (label == null ? 0f : legendPaint.measureText(label));
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                y += lineH + gap;
            } else {
                x += itemW + gap * 2f;
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSet() == null || (!rotationEnabled && !highlightPerTapEnabled)) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(decelerationStep);
                angularVelocity = 0f;
                downX = x;
                downY = y;
                downAngle = angleOf(x, y);
                downRotation = rotationAngle;
                lastAngle = downAngle;
                lastMoveTime = event.getEventTime();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && (dragging || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    if (!dragging) {
                        dragging = true;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    float angle = angleOf(x, y);
                    long dt = event.getEventTime() - lastMoveTime;
                    if (dt > 0) {
                        float delta = angle - lastAngle;
                        if (delta > 180f) {
                            delta -= 360f;
                        } else if (delta < -180f) {
                            delta += 360f;
                        }
                        angularVelocity = delta / (dt / 1000f);
                    }
                    lastAngle = angle;
                    lastMoveTime = event.getEventTime();
                    rotationAngle = normalize(downRotation + angle - downAngle);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (event.getEventTime() - lastMoveTime < 100 && Math.abs(angularVelocity) >= 1f
                            && dragDecelerationFrictionCoef > 0f) {
                        lastDecelerationTime = System.currentTimeMillis();
                        postOnAnimation(decelerationStep);
                    }
                } else if (highlightPerTapEnabled) {
                    performClick();
                    tap(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float x, float y) {
        int index = indexAt(x, y);
        if (index < 0 || index == highlightedIndex) {
            highlight = null;
            highlightedIndex = -1;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        PieEntry entry = data.getDataSet().getEntryForIndex(index);
        highlight = new Highlight(index, entry.getValue(), 0);
        highlightedIndex = index;
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(entry, highlight);
        }
    }

    /**
     * Index of the slice under (x, y), or -1 for the hole or outside the pie.
     */
    private int indexAt(float x, float y) {
        if (radius <= 0f || sliceSweeps.length == 0) {
            return -1;
        }
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius + dp(data.getDataSet().getSelectionShift())
                || (drawHole && distance < radius * holeRadiusPercent / 100f)) {
            return -1;
        }
        float angle = normalize(angleOf(x, y) - rotationAngle);
        float start = 0f;
        for (int i = 0; i < sliceSweeps.length; i++) {
            if (sliceSweeps[i] > 0f && angle >= start && angle < start + sliceSweeps[i]) {
                return i;
            }
            start += sliceSweeps[i];
        }
        return -1;
    }

    private float angleOf(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)));
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0f ? a + 360f : a;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
