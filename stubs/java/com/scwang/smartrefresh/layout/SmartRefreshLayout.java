package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x, which no registry here serves: a layout around one scrolling
 * child that calls onRefresh when the child is pulled down at its top and onLoadMore when it is
 * pulled up at its end. After finishLoadMoreWithNoMoreData it offers no load-more until the next
 * refresh. No header or footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    /**
     * 1 while the child is pulled down at its top, -1 while pulled up at its end, 0 otherwise.
     */
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // As in the library, a pull starts nothing while a refresh or a load-more runs.
            if (pull > 0 && !refreshing && !loading && onRefreshListener != null) {
                refreshing = true;
                noMoreData = false;
                onRefreshListener.onRefresh(this);
            } else if (pull < 0 && !refreshing && !loading && onLoadMoreListener != null) {
                loading = true;
                onLoadMoreListener.onLoadMore(this);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pull = 0;
        }
        return true;
    }

    /**
     * Returns whether this gesture is a pull that the layout takes over from its child.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0 && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !getChildAt(0).canScrollVertically(-1)) {
                pull = 1;
            } else if (dy < -touchSlop && !noMoreData && !getChildAt(0).canScrollVertically(1)) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }
}
