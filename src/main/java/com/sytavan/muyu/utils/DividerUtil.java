package com.sytavan.muyu.utils;

import android.content.Context;

import com.sytavan.muyu.widget.recy.DividerDecoration;

/**
 * Builds RecyclerView dividers from resources.
 */
public class DividerUtil {

    private DividerUtil() {
    }

    /**
     * Spacing of dimenRes between grid cells, painted in colorRes.
     */
    public static DividerDecoration linnerDivider(Context context, int dimenRes, int colorRes) {
        int space = context.getResources().getDimensionPixelSize(dimenRes);
        int color = context.getResources().getColor(colorRes);
        return new DividerDecoration(context, space, color);
    }
}
