/* Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this app; not the library's code. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Frame around one content child (usable from XML). A vertical drag of more than the touch slop
 * is taken from the content when the content cannot scroll further that way: on release, a
 * pull-up calls onLoadMore and a pull-down calls onRefresh, each only while enabled, with a
 * listener set, and not already running (until finishLoadMore() / finishRefresh()). No header or
 * footer is drawn. Both are enabled by default.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;

    private boolean enableLoadMore = true;

    private boolean enableRefresh = true;

    private boolean loading;

    private boolean refreshing;

    private OnRefreshListener refreshListener;

    private OnLoadMoreListener loadMoreListener;

    private float downY;

    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canDrag(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canDrag(event.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release(event.getY() - downY);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Whether a drag of dy (negative = upward) should be taken from the content.
     */
    private boolean canDrag(float dy) {
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy < 0) {
            return enableLoadMore && !loading && (child == null || !child.canScrollVertically(1));
        }
        return enableRefresh && !refreshing && (child == null || !child.canScrollVertically(-1));
    }

    private void release(float dy) {
        if (dy < -touchSlop && enableLoadMore && !loading && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        } else if (dy > touchSlop && enableRefresh && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }
}
