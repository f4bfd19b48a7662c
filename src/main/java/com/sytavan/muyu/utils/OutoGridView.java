/*
 * GridView that grows to fit all its rows and does not scroll on drags.
 */
package com.sytavan.muyu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class OutoGridView extends GridView {
    public OutoGridView(Context context) {
        super(context);
    }

    public OutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid take whatever height its rows need; shifting
        // right by 2 keeps the size inside the 30 bits MeasureSpec leaves after its two mode bits.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    //禁止上下拖动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE stops drag scrolling, while down and up events still reach the
        // grid so taps work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
