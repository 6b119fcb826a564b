package com.drarevo.buseterim.utils.ui;

import android.content.Context;
import android.view.View;

/**
 * An invisible cell that fills the rest of a header row, as tall as the header so the items start
 * below it.
 */
class HeaderRowFiller extends View {

    final HeaderRowLayout header;

    HeaderRowFiller(Context context, HeaderRowLayout header) {
        super(context);
        this.header = header;
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
    }
}
