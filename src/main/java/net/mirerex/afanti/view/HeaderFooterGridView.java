/*
 * Wraps the adapter handed to setAdapter in an inner adapter that puts header rows before the
 * items and footer rows after them, and pads the last item row with empty cells. The inner adapter
 * reads the header and footer lists and the column count each time it is asked, so those values
 * drive every position calculation. Item cells come from the wrapped adapter; all other cells are
 * built here as new frames.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header and footer rows. Each header or footer takes one full row: its view sits in
 * the row's first cell and the other cells of that row stay empty. Positions count the header
 * cells, so the adapter's item i is at position i + numColumns * headerCount, and
 * getItemAtPosition returns null for header, padding and footer cells.
 */
public class HeaderFooterGridView extends GridView {

    /**
     * Each list entry is one full row, shown in the order it was added.
     */
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    /** The columns asked for (set while the super constructor reads the layout, so no initializer). */
    private int requestedColumns;

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    public void addFooterView(View view) {
        footers.add(view);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on unwrapped, which clears the grid.
        super.setAdapter(adapter == null ? null : new RowsAdapter(adapter));
    }

    @Override
    public void setNumColumns(int numColumns) {
        // columns() falls back to this value whenever getNumColumns is not positive.
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    private int columns() {
        // Never below 1, so the adapter's divisions and modulo never divide by zero; with no
        // positive column count anywhere this gives 1.
        return Math.max(1, getNumColumns() > 0 ? getNumColumns() : requestedColumns);
    }

    private class RowsAdapter extends BaseAdapter {
        final ListAdapter items;

        RowsAdapter(ListAdapter items) {
            this.items = items;
        }

        int headerCells() {
            // Headers fill whole rows: 2 headers in 3 columns take positions 0 to 5.
            return headers.size() * columns();
        }

        int itemCellsPadded() {
            int n = items.getCount();
            // Rounds the item count up to a multiple of the columns: 7 items in 3 columns give 9
            // cells, the last two empty.
            return (n + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            // With 2 headers, 7 items, 1 footer and 3 columns: 6 + 9 + 3 = 18 cells.
            return headerCells() + itemCellsPadded() + footers.size() * columns();
        }

        int itemIndex(int position) {
            int index = position - headerCells();
            // -1 for header cells, padding cells after the last item and footer cells; in the
            // example above, positions 6 to 12 map to items 0 to 6.
            return index >= 0 && index < items.getCount() ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index < 0 ? null : items.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, not the wrapped adapter's ids.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // One extra type for header, footer and padding cells, numbered after the wrapped
            // adapter's types so recycled views of the two kinds never mix.
            return items.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            return index < 0 ? items.getViewTypeCount() : items.getItemViewType(index);
        }

        @Override
        public boolean isEnabled(int position) {
            // Only real items can be clicked or selected.
            return itemIndex(position) >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                // convertView here is always one of the wrapped adapter's own types, because
                // getItemViewType keeps the extra type apart.
                return items.getView(index, convertView, parent);
            }
            // A header/footer cell: the row's view in the first cell, an empty cell otherwise.
            FrameLayout cell = new FrameLayout(getContext());
            View rowView = null;
            // Only a row's first cell holds the view: with 3 columns, position 3 shows header 1
            // and positions 4 and 5 stay empty.
            if (position % columns() == 0) {
                if (position < headerCells()) {
                    rowView = headers.get(position / columns());
                } else if (position >= headerCells() + itemCellsPadded()) {
                    // Footer rows count from the end of the padded items: in the example, position
                    // 15 gives (15 - 6 - 9) / 3 = 0.
                    rowView = footers.get((position - headerCells() - itemCellsPadded()) / columns());
                }
            }
            if (rowView != null) {
                // A view can have only one parent, so it is taken out of the cell it was last put
                // in before going into this new one.
                if (rowView.getParent() != null) {
                    ((ViewGroup) rowView.getParent()).removeView(rowView);
                }
                cell.addView(rowView);
            }
            return cell;
        }
    }
}
