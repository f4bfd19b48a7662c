package com.sytavan.muyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of width px to the right of and height px below every item, painted in the given
 * colour (nothing is painted for a fully transparent colour).
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;

    public ItemDecoration(Context context, int color, float width, float height) {
        this.width = Math.round(width);
        this.height = Math.round(height);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // Strip on the right, then the strip below (including the corner).
            c.drawRect(right, child.getTop() - params.topMargin, right + width, bottom, paint);
            c.drawRect(child.getLeft() - params.leftMargin, bottom, right + width, bottom + height, paint);
        }
    }
}
