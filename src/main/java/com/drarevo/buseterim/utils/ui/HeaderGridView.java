package com.drarevo.buseterim.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views above its items. Each header fills a whole row, so with two columns
 * the first item sits at position 2; headers cannot be clicked.
 */
public class HeaderGridView extends GridView {

    // one full-width container per header, in the order they were added
    final ArrayList<HeaderRowLayout> headers = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds a header row; call it before setAdapter.
     */
    public void addHeaderView(View view) {
        HeaderRowLayout row = new HeaderRowLayout(getContext(), this);
        row.addView(view);
        headers.add(row);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the items are shown after the header rows
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderGridAdapter(this, adapter));
    }

    // grid positions the header rows take: one full row per header
    int getHeaderPositionCount() {
        return headers.size() * Math.max(1, getNumColumns());
    }
}
