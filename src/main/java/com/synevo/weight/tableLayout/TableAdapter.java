package com.synevo.weight.tableLayout;

/**
 * Supplies the cells of a {@link TableLayout} column by column.
 */
public interface TableAdapter {

    /**
     * Number of columns, the first one included.
     */
    int getColumnCount();

    /**
     * The texts of one column, top to bottom. Columns may differ in length; missing cells stay
     * empty.
     */
    String[] getColumnContent(int column);
}
