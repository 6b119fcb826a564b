package com.drarevo.buseterim.utils.ui;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Puts the header rows of a HeaderGridView before the items of its adapter. A header row is the
 * header in the first column and fillers in the others; the grid's observers go to the adapter.
 */
class HeaderGridAdapter implements WrapperListAdapter {

    final HeaderGridView grid;
    final ListAdapter adapter;
    // one filler per header row and column after the first
    final ArrayList<HeaderRowFiller> fillers = new ArrayList<>();

    HeaderGridAdapter(HeaderGridView grid, ListAdapter adapter) {
        this.grid = grid;
        this.adapter = adapter;
    }

    // true for the positions of the header rows
    private boolean isHeader(int position) {
        return position < grid.getHeaderPositionCount();
    }

    private int getColumns() {
        return Math.max(1, grid.getNumColumns());
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return grid.getHeaderPositionCount() + (adapter == null ? 0 : adapter.getCount());
    }

    @Override
    public Object getItem(int position) {
        return isHeader(position) ? null : adapter.getItem(position - grid.getHeaderPositionCount());
    }

    @Override
    public long getItemId(int position) {
        return isHeader(position) ? -1 : adapter.getItemId(position - grid.getHeaderPositionCount());
    }

    @Override
    public boolean hasStableIds() {
        return adapter != null && adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isHeader(position)) {
            return adapter.getView(position - grid.getHeaderPositionCount(), convertView, parent);
        }
        if (position % getColumns() == 0) {
            return grid.headers.get(position / getColumns());
        }
        // the same filler is handed back for the same cell each time; cell k is in header row
        // k / (columns - 1)
        int cell = position - position / getColumns() - 1;
        while (fillers.size() <= cell) {
            fillers.add(new HeaderRowFiller(parent.getContext(), grid.headers.get(fillers.size() / (getColumns() - 1))));
        }
        return fillers.get(cell);
    }

    @Override
    public int getItemViewType(int position) {
        // header cells are kept out of the grid's view recycling
        return isHeader(position) ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                : adapter.getItemViewType(position - grid.getHeaderPositionCount());
    }

    @Override
    public int getViewTypeCount() {
        return adapter == null ? 1 : adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position) && adapter.isEnabled(position - grid.getHeaderPositionCount());
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
