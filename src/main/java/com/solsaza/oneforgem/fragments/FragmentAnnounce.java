/*
 * Shows announced items in a two-column pull-to-refresh grid, with a header filled from the same
 * response. refreshData resets paging, requests page 1, and replaces both the list and the header.
 * loadMoreData requests the next page and appends it, undoing the page increment on failure. Both
 * paths share pageNo. refreshFlag ties onPause, onResume and onEvent together: a pause arms a
 * delayed refresh on the next resume unless an "unChange" event disarms it first. Both onResume
 * and onPause call the adapter, which only initRecyclerView creates.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.adapter.AnnounceRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.helper.AnnounceHeaderManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.AnnounceResultModel;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 梦想公告
 */
public class FragmentAnnounce extends BaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Set true on every pause. While it is true, the next onResume schedules a refresh and clears
     * it; otherwise onResume only calls adapter.resetData.
     */
    private boolean refreshFlag = false;

    @Override
    public void onResume() {
        super.onResume();
        if (refreshFlag) {
            // The refresh is posted 150 ms later on the list view rather than run at once.
            // Clearing the flag right after means a second resume with no pause in between does
            // not refresh again.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 150);
            refreshFlag = false;
        } else {
            adapter.resetData();
        }
    }

    /**
     * Current page, starting at 1. refreshData resets it, and loadMoreData increments it before
     * sending and decrements it again on error, so a retry asks for the same page.
     */
    private int pageNo = 1;                                                                         //页码
    private final int pageSize = 10;                                                                //一页的数据大小
    /**
     * Numbers are sent as quoted strings: pageSize 10 and pageNo 2 give
     * {"pageSize":"10","pageNo":"2"}.
     */
    private static final String REQUEST_FORMAT = "{\"pageSize\":\"%d\",\"pageNo\":\"%d\"}";
    private AnnounceRecyclerAdapter adapter;
    private View header;

    AnnounceHeaderManager headerHelper;

    @Override
    public void onPause() {
        // Setting the flag before super.onPause means the resume after this pause will reload,
        // unless the "unChange" event clears the flag in between.
        refreshFlag = true;//一旦暂停就打开
        super.onPause();
        adapter.notifyStop();
    }

    @Override
    @NonNull
    protected int getRootLayoutResId() {
        return R.layout.fragment_announce;
    }

    @Override
    protected void initViews(View rootView) {
        initRecyclerView();
    }

    @Override
    protected void getArgAndConfig() {
        // Registers with EventBus here and unregisters only in onDestroy, so onEvent can still
        // arrive while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initRecyclerView() {

        // Two columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnnounceRecyclerAdapter(getActivity());

        // The adapter can ask for a reload. Scrolling to position 0 first returns the user to the
        // top, where the new first page appears.
        adapter.setOnRefreshDelegate(new AnnounceRecyclerAdapter.OnRefreshDelegate() {
            @Override
            public void onRefreshCalled() {
                recyclerView.scrollToPosition(0);
                refreshData();
            }
        });

        // This fragment is the pull-refresh and load-more listener; onRefresh and onLoadMore route
        // to refreshData and loadMoreData.
        recyclerView.setLoadingListener(this);
        //设置下拉刷新
        recyclerView.setPullRefreshEnabled(true);
        //设置能否加载更多
        recyclerView.setLoadingMoreEnabled(true);
        //设置加载更多时候的样式
        recyclerView.setLoadingMoreProgressStyle(22);

        adapter.setOnItemEventListener(new BaseRecyclerAdapter.BaseOnItemEventListener<AnnounceResultModel.ReturnContentBean.NewRevelationListBean>() {
            @Override
            public void onItemClick(View v, int pos, AnnounceResultModel.ReturnContentBean.NewRevelationListBean object) {
                // Opens the detail screen, passing the clicked item's id as "fightId" and its
                // period as "period".
                BaseActivity.launchActivity(FragmentAnnounce.this, new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("fightId", object.getId())
                        .putExtra("period", object.getPeriod()));
            }
        });
        recyclerView.setAdapter(adapter);


        // Inflated against the list as parent but not attached, then added as an XRecyclerView
        // header. It stays hidden until a successful refresh fills it through headerHelper.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.header_announce, recyclerView, false);
        headerHelper = new AnnounceHeaderManager(header);
        recyclerView.addHeaderView(header);
        header.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The first load runs as soon as the list is set up.
        refreshData();
    }

    protected void refreshData() {
        // Skips the whole refresh when the loading view is not bound.
        if (flLoading != null) {
            flLoading.setVisibility(View.VISIBLE);
            // Clears the adapter timer and resets the list's refresh and load-more state before
            // the new first page replaces the items.
            adapter.clearTimer();
            recyclerView.reset();
            pageNo = 1;
            String requestString = String.format(REQUEST_FORMAT, pageSize, pageNo);

            NetWorkHelper.connect(getContext(), "LS000006", requestString, AnnounceResultModel.class, new NetWorkHelper.NetworkCallback<AnnounceResultModel>() {

                @Override
                public void onError(Call call, Exception e) {
                    // The callbacks null-check the views because the response may arrive after
                    // they were unbound.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    if (flLoading != null) {
                        flLoading.setVisibility(View.GONE);
                    }
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(AnnounceResultModel response) {
                    if (flLoading != null) {
                        flLoading.setVisibility(View.GONE);
                    }
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                        // Only a non-null response with return code "1000" and content replaces
                        // the list and shows the header. Any other response just ends the refresh,
                        // and the loading view is already hidden, so the old items stay.
                        if (response != null && response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                            LogUtils.e(response.getReturnContent().getNewRevelationList().size() + "items");
                            header.setVisibility(View.VISIBLE);
                            adapter.clear();
                            adapter.setList(response.getReturnContent().getNewRevelationList());
                            headerHelper.setBean(response.getReturnContent());
                        }
                    }
                }
            });
        }
    }

    protected void loadMoreData() {
        // Incremented before the request so the string carries the next page; for example, right
        // after a refresh pageNo becomes 2.
        pageNo++;
        String requestString = String.format(REQUEST_FORMAT, pageSize, pageNo);
        NetWorkHelper.connect(getContext(), "LS000006", requestString, AnnounceResultModel.class, new NetWorkHelper.NetworkCallback<AnnounceResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                pageNo--;
            }

            @Override
            public void onResponse(AnnounceResultModel response) {
                if (response != null && (recyclerView != null)) {
                    if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                        LogUtils.e(response.getReturnContent().getNewRevelationList().size() + "items");
                        adapter.addMore(response.getReturnContent().getNewRevelationList());
                        recyclerView.loadMoreComplete();
                        // A full page of 10 items means more may follow. A shorter page, for
                        // example 7 items, marks the end so load more stops.
                        if (response.getReturnContent().getNewRevelationList().size() == pageSize) {
                            recyclerView.setIsnomore(false);
                        } else {
                            recyclerView.setIsnomore(true);
                        }
                    } else {
                        recyclerView.loadMoreComplete();
                        // A non-success code undoes the increment, just as an error does.
                        pageNo--;
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(Object object) {
        // Receives every posted event of any type. Only an object equal to the string "unChange"
        // clears refreshFlag, so the next resume skips the reload.
        if (object.equals("unChange")) {
            LogUtils.d("unChange");
            refreshFlag = false;

        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }
}
