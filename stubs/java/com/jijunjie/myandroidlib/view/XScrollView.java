/*
 * Stand-in replacement for com.jijunjie.myandroidlib.view.XScrollView,
 * written for this app from its call sites.
 */
package com.jijunjie.myandroidlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView around one content view: pulling down at the top asks for a refresh, pulling up
 * past the bottom asks for a load-more (each only when enabled).
 */
public class XScrollView extends ScrollView {

    private static final int PULL_DISTANCE_DP = 60;

    private IXScrollViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean refreshing;
    private boolean loading;

    private float lastY;
    private float pulledDown;
    private float pulledUp;

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View content) {
        removeAllViews();
        addView(content);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulledDown = 0;
                pulledUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (dy > 0 && !canScrollVertically(-1)) {
                    pulledDown += dy;
                } else if (dy < 0 && !canScrollVertically(1)) {
                    pulledUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
                float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (pulledUp >= distance) {
                    startLoadMore();
                } else if (pulledDown >= distance && pullRefreshEnable && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (autoLoadEnable && t > oldt && !canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
