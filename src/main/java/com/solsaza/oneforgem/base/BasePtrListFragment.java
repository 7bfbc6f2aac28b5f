/*
 * Base for pull-to-refresh ListView pages. initViews wires pull-down to refreshData and load-more
 * to loadMoreData. It then lets the subclass set up its list and extra views before loading the
 * first page.
 */
package com.solsaza.oneforgem.base;

import android.view.View;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: 下拉刷新与加载更多的ListView页面基类
 ************************/
public abstract class BasePtrListFragment extends BaseFragment {

    /**
     * Must already be assigned when initViews runs, since its first statement calls into it.
     */
    protected PtrClassicFrameLayout ptrLayout;
    protected ListView listView;
    /**
     * Paging state for subclasses, starting at page 1 with 10 items per page.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;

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
        initListView();
        initExtraViews();
        refreshData();
    }

    protected abstract void initListView();

    protected abstract void initExtraViews();

    protected abstract void refreshData();

    protected abstract void loadMoreData();
}
