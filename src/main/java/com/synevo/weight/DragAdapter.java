package com.synevo.weight;

import android.widget.BaseAdapter;

/**
 * Base of the adapters shown in a {@link DragSortGridView}. The grid moves the item being dragged
 * through onDataModelMove, one step at a time, and hides the cell that stands for it while the
 * finger carries its picture.
 */
public abstract class DragAdapter extends BaseAdapter {

    private int hidePosition = -1;

    /**
     * Moves the item at fromPosition to toPosition in the backing data (remove, then insert), so
     * the items in between shift by one. The grid refreshes itself afterwards. Adapters whose
     * order must follow the drag override this; the base keeps the data as it is, so for them a
     * drop leaves the order unchanged.
     */
    public void onDataModelMove(int fromPosition, int toPosition) {
    }

    /**
     * Marks the cell at position as the one being dragged (-1 for none); the grid leaves it blank.
     */
    public void setHideItem(int position) {
        hidePosition = position;
    }

    public int getHideItem() {
        return hidePosition;
    }
}
