// Stand-in for PtrFrameLayout of the pull-to-refresh library com.chanven.lib.cptr (not served).
// A FrameLayout around one content view (a RecyclerView, a ListView or a ScrollView). Pulling the content down at
// its top starts a refresh through the PtrHandler when its checkCanDoRefresh allows it;
// refreshComplete() ends it. While load-more is enabled, a footer line sits under the content (in a ListView, or in
// a RecyclerAdapterWithHF) and the OnLoadMoreListener is called once the content is scrolled to its end;
// loadMoreComplete(hasMore) ends the load, and with false shows "没有更多了" and stops until load-more is enabled
// again or a refresh starts.
package com.chanven.lib.cptr;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

public class PtrFrameLayout extends FrameLayout {

    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private final TextView footer;
    private boolean footerInList;
    private RecyclerView.Adapter footerAdapter;
    private final int touchSlop;
    private final int refreshDistance;
    private float downY;
    private boolean pulling;

    private final Runnable loadMoreCheck = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            requestLoadMoreCheck();
        }
    };

    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                requestLoadMoreCheck();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                requestLoadMoreCheck();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (50 * density);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void refreshComplete() {
        refreshing = false;
        updateFooter();
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            hasMore = true;
            loadingMore = false;
        }
        updateFooter();
    }

    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        updateFooter();
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canRefresh() {
        // Passes null as the header view because this stub draws no header; the library passes its
        // header view to checkCanDoRefresh.
        return ptrHandler != null && !refreshing && ptrHandler.checkCanDoRefresh(this, getContent(), null);
    }

    private void startRefresh() {
        refreshing = true;
        hasMore = true;
        updateFooter();
        ptrHandler.onRefreshBegin(this);
    }

    private void requestLoadMoreCheck() {
        removeCallbacks(loadMoreCheck);
        post(loadMoreCheck);
    }

    private void checkLoadMore() {
        updateFooter();
        View content = getContent();
        if (!loadMoreEnable || !hasMore || loadingMore || refreshing || onLoadMoreListener == null
                || content == null || content.getHeight() == 0 || !hasItems(content) || !atEnd(content)) {
            return;
        }
        loadingMore = true;
        updateFooter();
        onLoadMoreListener.loadMore();
    }

    private boolean hasItems(View content) {
        if (content instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) content).getAdapter();
            return adapter != null && adapter.getItemCount() > (adapter == footerAdapter ? 1 : 0);
        }
        if (content instanceof ListView) {
            ListView list = (ListView) content;
            return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
        }
        return true;
    }

    private boolean atEnd(View content) {
        if (content instanceof AbsListView) {
            return !((AbsListView) content).canScrollList(1);
        }
        if (content instanceof RecyclerView && ((RecyclerView) content).getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView recyclerView = (RecyclerView) content;
            int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            return last >= adapter.getItemCount() - 1 - (adapter == footerAdapter ? 1 : 0);
        }
        return !content.canScrollVertically(1);
    }

    private void updateFooter() {
        footer.setText(loadingMore ? "正在加载..." : hasMore ? "上拉加载更多" : "没有更多了");
        View content = getContent();
        if (content instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) content).getAdapter();
            if (adapter instanceof RecyclerAdapterWithHF) {
                ((RecyclerAdapterWithHF) adapter).setFooter(loadMoreEnable ? footer : null);
                footerAdapter = loadMoreEnable ? adapter : null;
            }
        } else if (content instanceof ListView) {
            ListView list = (ListView) content;
            if (loadMoreEnable && !footerInList) {
                list.addFooterView(footer, null, false);
                footerInList = true;
            } else if (!loadMoreEnable && footerInList) {
                list.removeFooterView(footer);
                footerInList = false;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(recyclerScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        removeCallbacks(loadMoreCheck);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestLoadMoreCheck();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = ev.getY() - downY > touchSlop && canRefresh();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return ptrHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = ev.getY() - downY > touchSlop && canRefresh();
                }
                if (pulling && content != null) {
                    // Only the content moves, by half the finger's travel, and it springs back on
                    // release. The library instead pulls down a header and holds it open while
                    // refreshing, until refreshComplete is called.
                    content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    break;
                }
                pulling = false;
                if (content != null) {
                    content.setTranslationY(0);
                }
                // A refresh starts once the halved pull reaches a fixed 50 dp. In the library, the
                // threshold is a ratio of the header's height.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && (ev.getY() - downY) / 2 >= refreshDistance && canRefresh()) {
                    startRefresh();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
