// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout, not served): a small working replacement.
// A FrameLayout around one scrolling view: pulling down at its top refreshes, pulling up at its end (or reaching
// its end while auto load more is on) loads more, until finishRefresh / finishLoadMore end each state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean refreshing, loading, noMoreData;
    private OnRefreshLoadMoreListener listener;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (enableAutoLoadMore && canLoadMore()) {
                    startLoadMore();
                }
            }
        });
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        // The state ends at once here; the library first plays its finish animation.
        refreshing = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canRefresh() {
        return enableRefresh && listener != null && !refreshing && !loading
                && content() != null && !content().canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return enableLoadMore && listener != null && !refreshing && !loading && !noMoreData
                && content() != null && !content().canScrollVertically(1)
                && (loadMoreWhenContentNotFull || content().canScrollVertically(-1));
    }

    private void startLoadMore() {
        loading = true;
        listener.onLoadMore(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && canRefresh()) || (dy < -touchSlop && canLoadMore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // A release just past the touch slop refreshes here, with no header drawn and no
            // content moved; the library needs the header pulled past its trigger height.
            if (dy > touchSlop && canRefresh()) {
                refreshing = true;
                noMoreData = false;
                listener.onRefresh(this);
            } else if (dy < -touchSlop && canLoadMore()) {
                startLoadMore();
            }
        }
        return true;
    }
}
