package com.sytavan.muyu.widget.recy;

import android.content.Context;

import com.sytavan.muyu.widget.ItemDecoration;

/**
 * Spacing of one size between the cells of a grid (or the rows of a list), painted in one colour.
 */
public class DividerDecoration extends ItemDecoration {

    public DividerDecoration(Context context, int space, int color) {
        super(context, color, space, space);
    }
}
