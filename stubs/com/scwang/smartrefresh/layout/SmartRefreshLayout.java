package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a frame around one content view. A
 * pull down while the content is at its top (or autoRefresh) starts a refresh, a pull up while it
 * is at its end starts a load more; each calls its listener and lasts until finishRefresh /
 * finishLoadMore. A header (a ClassicsHeader child, or one added here) shows while refreshing.
 * Load more is on once a load-more listener is set, unless setEnableLoadMore decided it; a
 * disabled layout (setEnabled(false)) takes no pulls.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;

    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private View header;

    private final int touchSlop;
    /** How far a pull must go, in pixels, to start a refresh or load more. */
    private final int triggerDistance;
    private float downY;
    private float downX;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && header == null) {
                header = child;
            }
        }
        if (header == null) {
            // Real SmartRefreshLayout adds its own animated default header here rather than a
            // ClassicsHeader, unless its header creator is changed.
            header = new ClassicsHeader(getContext());
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        this.disableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        this.disableContentWhenLoading = disable;
        return this;
    }

    /**
     * Starts a refresh on the next frame, as if pulled down; false if one or a load more is
     * already running.
     */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        post(this::startRefresh);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /**
     * Ends the load more and turns further load more off until the next refresh.
     */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        if (header != null) {
            // The header only shows and hides here; real SmartRefreshLayout moves it with the pull
            // and animates it.
            header.setVisibility(VISIBLE);
            header.bringToFront();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullDirection(ev);
                if (pulling != 0) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Takes the drag when the content has not taken it, or after onInterceptTouchEvent did.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullDirection(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (pulling == 1 && dy > triggerDistance) {
                    startRefresh();
                } else if (pulling == -1 && -dy > triggerDistance) {
                    startLoadMore();
                }
                pulling = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                break;
        }
        return true;
    }

    /**
     * 1 for a vertical drag down with the content at its top, -1 for one up with the content at
     * its end (and load more possible), else 0.
     */
    private int pullDirection(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)
                || !isEnabled() || refreshing || loading) {
            return 0;
        }
        if (dy > 0 && !canContentScroll(-1)) {
            return 1;
        }
        if (dy < 0 && enableLoadMore && !noMoreData && !canContentScroll(1)) {
            return -1;
        }
        return 0;
    }

    /**
     * Whether the content (the first child that is no header) can scroll that way.
     */
    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader)) {
                return child.canScrollVertically(direction);
            }
        }
        return false;
    }
}
