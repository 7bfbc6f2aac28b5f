// Stand-in for XRecyclerView of the library com.jcodecraeer.xrecyclerview (not served).
// A RecyclerView that wraps the adapter given to setAdapter: position 0 is the refresh line ("正在刷新..." while
// refreshing), then the views given to addHeaderView, then the items (the inner adapter binds them at their own
// positions), then one footer: the load-more line, or the view given to addFootView while configFooter(false).
// Pulling down at the top and releasing calls LoadingListener.onRefresh(); scrolling to the end while load-more is
// enabled calls onLoadMore() once, until loadMoreComplete(). With a GridLayoutManager the extra rows span the width.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_EXTRA = Integer.MIN_VALUE;

    private final TextView refreshHeader;
    private final TextView loadingFooter;
    private final ArrayList<View> headerViews = new ArrayList<>();
    private View footView;
    private boolean useLoadingFooter;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private final int refreshDistance;
    private float downY;
    private boolean topOnDown;

    private final Runnable loadMoreCheck = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        refreshDistance = (int) (50 * density);
        refreshHeader = createLine(context, density);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setVisibility(GONE);
        loadingFooter = createLine(context, density);
        updateFooter();
    }

    private static TextView createLine(Context context, float density) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setTextColor(Color.GRAY);
        line.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        return line;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        updateFooter();
    }

    /**
     * The style argument is ignored in this stub, unlike the library, where it picks the animated
     * progress indicator shown in the load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
        // the load-more line has one look
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        footView = view;
        notifyFooterChanged();
    }

    /** true: the load-more line is the footer; false: the view given to addFootView. */
    public void configFooter(boolean useLoadingFooter) {
        this.useLoadingFooter = useLoadingFooter;
        notifyFooterChanged();
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setIsnomore(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    public void noMoreLoading() {
        setIsnomore(true);
    }

    /** Clears the load-more state ("loading" and "no more"). */
    public void reset() {
        loadingMore = false;
        noMore = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isExtra(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                topOnDown = atTop();
                break;
            case MotionEvent.ACTION_UP:
                // In the library the refresh header grows with the finger during the pull. Here
                // nothing moves until release. Refresh then starts only if the list was at the top
                // at both down and up, and the finger moved down by at least refreshDistance. That
                // is 50 dp, so 150 px at density 3.
                if (pullRefreshEnabled && !refreshing && loadingListener != null && topOnDown
                        && atTop() && ev.getY() - downY >= refreshDistance) {
                    refreshing = true;
                    refreshHeader.setVisibility(VISIBLE);
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The refresh line (position 0, no height while hidden) is the first row shown and starts at the top. */
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            requestLoadMoreCheck();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            requestLoadMoreCheck();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loadMoreCheck);
        super.onDetachedFromWindow();
    }

    private void requestLoadMoreCheck() {
        removeCallbacks(loadMoreCheck);
        post(loadMoreCheck);
    }

    private void checkLoadMore() {
        // Load-more never fires with a StaggeredGridLayoutManager or another manager that is not a
        // LinearLayoutManager (GridLayoutManager is one). The library also finds the last visible
        // position in a staggered grid.
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || noMore || refreshing
                || wrapAdapter == null || wrapAdapter.adapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last < wrapAdapter.getItemCount() - 2) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadingListener.onLoadMore();
    }

    private void updateFooter() {
        loadingFooter.setText(loadingMore ? "正在加载..." : noMore ? "没有更多了" : "上拉加载更多");
        loadingFooter.setVisibility(loadingMoreEnabled ? VISIBLE : GONE);
    }

    private void notifyFooterChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyItemChanged(wrapAdapter.getItemCount() - 1);
        }
    }

    private View footer() {
        return footView != null && !useLoadingFooter ? footView : loadingFooter;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        /** Rows before the first item: the refresh line and the header views. */
        int offset() {
            return 1 + headerViews.size();
        }

        boolean isExtra(int position) {
            return position < offset() || position >= offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return isExtra(position) ? TYPE_EXTRA : adapter.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return isExtra(position) ? NO_ID : adapter.getItemId(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_EXTRA) {
                FrameLayout holderView = new FrameLayout(parent.getContext());
                holderView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(holderView) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtra(position)) {
                adapter.onBindViewHolder(holder, position - offset());
                return;
            }
            View view = position == 0 ? refreshHeader
                    : position < offset() ? headerViews.get(position - 1) : footer();
            FrameLayout holderView = (FrameLayout) holder.itemView;
            if (view.getParent() == holderView) {
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            holderView.removeAllViews();
            if (view.getLayoutParams() == null) {
                holderView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                holderView.addView(view);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isExtra(position)) {
                onBindViewHolder(holder, position);
            } else {
                adapter.onBindViewHolder(holder, position - offset(), payloads);
            }
        }
    }
}
