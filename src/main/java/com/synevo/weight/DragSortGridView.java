package com.synevo.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView whose items can be reordered by hand. With {@link #DRAG_BY_LONG_CLICK} a long press
 * on an item lifts its picture, which then follows the finger; each time the finger reaches
 * another cell the item is moved there through {@link DragAdapter#onDataModelMove}, and lifting
 * the finger drops it. Taps and item clicks work as in any GridView.
 */
public class DragSortGridView extends GridView {

    /**
     * Items cannot be dragged (the default).
     */
    public static final int DRAG_NONE = 0;
    /**
     * A long press on an item starts dragging it.
     */
    public static final int DRAG_BY_LONG_CLICK = 1;

    private int dragModel = DRAG_NONE;
    private DragAdapter dragAdapter;

    private final int touchSlop;
    private final Paint dragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Item under the finger when it went down, while a long press is pending. */
    private int pendingPosition = INVALID_POSITION;
    private float downX, downY;
    private float lastX, lastY;

    private boolean dragging;
    /** Current position of the dragged item in the adapter. */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    /** Where the finger holds the lifted picture, relative to its top-left corner. */
    private float grabX, grabY;
    /** The cell left blank for the dragged item. */
    private View hiddenView;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragPaint.setAlpha(200);
    }

    /**
     * {@link #DRAG_NONE} or {@link #DRAG_BY_LONG_CLICK}.
     */
    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
        if (dragModel == DRAG_NONE) {
            cancelPendingDrag();
            if (dragging) {
                stopDrag();
            }
        }
    }

    /**
     * Items can be dragged only when the adapter is a {@link DragAdapter}.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (dragging) {
            stopDrag();
        }
        dragAdapter = adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    /**
     * Inside a ScrollView (unbounded height) all rows are laid out, so the grid is as tall as its
     * content instead of showing a single row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Watches every touch, including those that the item views handle themselves, for the long
     * press; while dragging, the touches are the grid's alone.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragModel == DRAG_NONE || dragAdapter == null) {
            return super.dispatchTouchEvent(ev);
        }
        lastX = ev.getX();
        lastY = ev.getY();
        if (dragging) {
            onDragEvent(ev);
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelPendingDrag();
                downX = ev.getX();
                downY = ev.getY();
                pendingPosition = pointToPosition((int) downX, (int) downY);
                if (pendingPosition != INVALID_POSITION) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    cancelPendingDrag();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPendingDrag();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelPendingDrag() {
        removeCallbacks(longPress);
        pendingPosition = INVALID_POSITION;
    }

    /**
     * Lifts the item the finger went down on: takes its picture, leaves its cell blank and cancels
     * the touch for the item views, so the press ends in no click.
     */
    private void startDrag() {
        int position = pendingPosition;
        pendingPosition = INVALID_POSITION;
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (child == null || dragAdapter == null || position >= dragAdapter.getCount()) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, lastX, lastY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();

        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        if (child.getWidth() > 0 && child.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
            child.draw(new Canvas(dragBitmap));
        }
        grabX = downX - child.getLeft();
        grabY = downY - child.getTop();

        dragging = true;
        dragPosition = position;
        dragAdapter.setHideItem(position);
        applyHideItem();
        invalidate();
    }

    private void onDragEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != dragPosition && target < dragAdapter.getCount()) {
                    dragAdapter.onDataModelMove(dragPosition, target);
                    dragPosition = target;
                    dragAdapter.setHideItem(target);
                    dragAdapter.notifyDataSetChanged();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
    }

    /**
     * Drops the item where it is now and shows its cell again.
     */
    private void stopDrag() {
        dragging = false;
        dragPosition = INVALID_POSITION;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        if (dragAdapter != null) {
            dragAdapter.setHideItem(INVALID_POSITION);
            dragAdapter.notifyDataSetChanged();
        }
        applyHideItem();
        invalidate();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        applyHideItem();
    }

    /**
     * Makes the cell of the adapter's hidden item invisible and shows again the one hidden before.
     */
    private void applyHideItem() {
        int hide = dragAdapter != null ? dragAdapter.getHideItem() : INVALID_POSITION;
        View target = hide == INVALID_POSITION ? null : getChildAt(hide - getFirstVisiblePosition());
        if (hiddenView != null && hiddenView != target) {
            hiddenView.setVisibility(VISIBLE);
        }
        if (target != null) {
            target.setVisibility(INVISIBLE);
        }
        hiddenView = target;
    }

    /**
     * Draws the lifted picture under the finger, above the cells.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, lastX - grabX, lastY - grabY, dragPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPendingDrag();
        if (dragging) {
            stopDrag();
        }
        super.onDetachedFromWindow();
    }
}
