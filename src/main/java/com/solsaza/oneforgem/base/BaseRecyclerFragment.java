/*
 * Same pull-to-refresh scheme for RecyclerView pages, with load-more off unless a subclass enables
 * it before initViews. In initViews the handlers are attached, initRecyclerView runs, the
 * load-more setting is applied, extra views are set up and the first refresh starts.
 */
package com.solsaza.oneforgem.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: 下拉刷新与加载更多的RecyclerView页面基类
 ************************/
public abstract class BaseRecyclerFragment extends BaseFragment {

    /**
     * Must already be assigned before initViews, which calls into it first.
     */
    protected PtrClassicFrameLayout ptrLayout;
    protected RecyclerView recyclerView;
    /**
     * Initial paging values for subclasses: page 1 with 10 items per page.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * Applied only once, in initViews; later calls to setLoadMoreEnable do not reach ptrLayout.
     */
    private boolean loadMoreEnable = false;

    /**
     * 是否可加载更多，可在getArgAndConfig中调用
     */
    protected void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    @Override
    protected void initViews(View root) {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
        initRecyclerView();
        ptrLayout.setLoadMoreEnable(loadMoreEnable);
        initExtraViews();
        refreshData();
    }

    protected abstract void initRecyclerView();

    protected abstract void initExtraViews();

    protected abstract void refreshData();

    protected abstract void loadMoreData();
}
