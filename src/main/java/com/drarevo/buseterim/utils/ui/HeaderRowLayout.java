package com.drarevo.buseterim.utils.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds one header of a HeaderGridView and measures it at the grid's full width instead of one
 * column's width, so the header spans the row from the first column.
 */
class HeaderRowLayout extends FrameLayout {

    final HeaderGridView grid;

    HeaderRowLayout(Context context, HeaderGridView grid) {
        super(context);
        this.grid = grid;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
