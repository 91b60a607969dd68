package com.synevo.weight.tableLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * A bordered table filled from a {@link TableAdapter}. Adapter column c is drawn as the c-th
 * column from the left, its strings from top to bottom; every column is as wide as its widest
 * cell and every row as tall as its tallest one. The first column is drawn as the title column.
 * Wrap it in a scroll view when the table can be wider or taller than the screen.
 */
public class TableLayout extends android.widget.TableLayout {

    /**
     * Told about taps on cells.
     */
    public interface ItemCallback {
        /**
         * column is the adapter column of the tapped cell and row its index in that column's
         * content (so 0 is the top row).
         */
        void onClick(int column, int row);
    }

    private static final int BORDER_COLOR = 0xFFDDDDDD;
    private static final int TITLE_BACKGROUND = 0xFFF2F2F2;
    private static final int TEXT_COLOR = 0xFF333333;

    private ItemCallback itemCallback;

    public TableLayout(Context context) {
        super(context);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Builds the table from the adapter at once, replacing what was shown before. Null clears
     * the table.
     */
    public void setAdapter(TableAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int columnCount = adapter.getColumnCount();
        String[][] columns = new String[columnCount][];
        int rowCount = 0;
        for (int c = 0; c < columnCount; c++) {
            columns[c] = adapter.getColumnContent(c);
            if (columns[c] != null) {
                rowCount = Math.max(rowCount, columns[c].length);
            }
        }
        for (int r = 0; r < rowCount; r++) {
            TableRow row = new TableRow(getContext());
            for (int c = 0; c < columnCount; c++) {
                String text = columns[c] != null && r < columns[c].length ? columns[c][r] : null;
                row.addView(createCell(text, c, r));
            }
            addView(row);
        }
    }

    private TextView createCell(String text, final int column, final int row) {
        TextView cell = new TextView(getContext());
        cell.setText(text == null ? "" : text);
        cell.setTextColor(TEXT_COLOR);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setGravity(Gravity.CENTER);
        int paddingH = dp(10);
        int paddingV = dp(8);
        cell.setPadding(paddingH, paddingV, paddingH, paddingV);

        boolean title = column == 0;
        GradientDrawable border = new GradientDrawable();
        border.setColor(title ? TITLE_BACKGROUND : Color.WHITE);
        border.setStroke(Math.max(1, dp(0.5f)), BORDER_COLOR);
        cell.setBackground(border);
        if (title) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        cell.setLayoutParams(params);
        cell.setOnClickListener(v -> {
            if (itemCallback != null) {
                itemCallback.onClick(column, row);
            }
        });
        return cell;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
