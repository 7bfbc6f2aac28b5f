/*
 * Drives the home screen, a two-column XRecyclerView with a header run by HomeHeaderManager and a
 * tappable footer, in one of two modes chosen by isHome. In home mode refreshData asks "LS000027"
 * for the home content, fills the adapter, feeds the header and posts the shopping count on
 * EventBus. In goods mode it asks "LS000018" for page 1 of all goods in the current sortType, and
 * onLoadMore appends later pages through the shared pageNo. Header callbacks switch modes or
 * change the sort order, and they rely on adapter, header, footer and helper created in
 * initRecyclerView.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.NewHomeAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.HomeHeaderManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.AllGoodsRequestModel;
import com.solsaza.oneforgem.models.requestmodel.HomeRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BuyRecordResultModel;
import com.solsaza.oneforgem.models.resultmodel.ClassifyListResultModel;
import com.solsaza.oneforgem.models.resultmodel.NewHomeResultModel;
import com.sloop.fonts.FontsManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面Fragment
 */
public class FragmentHome extends BaseFragment implements XRecyclerView.LoadingListener, HomeHeaderManager.HeaderEventCallback, View.OnClickListener {

    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    private NewHomeAdapter adapter;
    private View header;
    boolean change = true;
    /**
     * Shared page counter: refreshData resets it to 1, onLoadMore advances it and steps it back on
     * failure.
     */
    private int pageNo = 1;
    /**
     * True shows the home content; false shows the paged all-goods list, where load-more is
     * enabled.
     */
    private boolean isHome = true;
    View footer;
    private boolean refreshFlag = false;
    private Integer sortType = 1;
    private HomeHeaderManager helper;

    @Override
    protected void getArgAndConfig() {
        // Paired with the unregister in onDestroy; the default bus keeps a reference to each
        // registered subscriber and rejects a second registration of the same one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // helper is created in initRecyclerView, so this relies on initViews having run for this
        // view.
        helper.stopAnimation();
        super.onDestroyView();
    }


    @Override
    @NonNull
    protected int getRootLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once the activity exists; the callbacks use the adapter and views
        // prepared in initViews.
        refreshData();
    }

    @Override
    protected void initViews(View root) {
        // Each new view starts in home mode with the popular sort, whatever mode the fragment was
        // in before.
        isHome = true;
        sortType = 1;
        initRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        LogUtils.e("detach");
        super.onDetach();
    }

    protected void initRecyclerView() {
        adapter = new NewHomeAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // Home mode has no paging, so load-more starts off; onClassSelect turns it on and the home
        // tab turns it off again.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadingListener(this);
        // Inflated without a parent; HomeHeaderManager fills it and reports header events back
        // through this fragment's callbacks.
        header = LayoutInflater.from(getContext()).inflate(R.layout.header_home_new, null);
        recyclerView.addHeaderView(header);
        helper = new HomeHeaderManager(header, getActivity());
        helper.setCallback(this);
        // The footer reuses the goods item layout with its image replaced and opens the
        // classification screen when tapped.
        footer = LayoutInflater.from(getContext()).inflate(R.layout.item_special_list, null);
        ImageView image = (ImageView) footer.findViewById(R.id.ivGoods);
        image.setImageResource(R.drawable.new_home_footer);
        recyclerView.addFootView(footer);
        footer.setOnClickListener(this);
        // Header and footer stay hidden until a home response with code "1000" arrives.
        header.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        FontsManager.changeFonts(header);
    }

    /**
     * Because the parameter is Object, this subscriber matches any event on the default bus,
     * including the "shop" strings this fragment posts.
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object.equals("unChange")) {
            change = false;
        } else if (object.equals("unChange")) {
            LogUtils.d("unChange");
            refreshFlag = false;
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    protected void refreshData() {
        // Fields are null after unbind, so view access here and in the callbacks is guarded, as
        // responses can arrive after the view is gone.
        if (flLoading != null) {
            flLoading.setVisibility(View.VISIBLE);
        }
        // Every refresh restarts paging, so a following onLoadMore asks for page 2.
        pageNo = 1;
        if (isHome) {
            HomeRequestModel requestModel = new HomeRequestModel();
            requestModel.setPageNo(pageNo);
            requestModel.setPageSize(10);
            String uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
            requestModel.setNumid(uid);
            NetWorkHelper.connect(this, "LS000027", requestModel, NewHomeResultModel.class, new NetWorkHelper.NetworkCallback<NewHomeResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    if (flLoading != null) {
                        flLoading.setVisibility(View.GONE);
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onResponse(NewHomeResultModel response) {
                    LogUtils.e(response.getReturnMsg());
                    if (recyclerView != null) {
                        // The pull animation is ended before the return code is checked, so a
                        // non-"1000" reply clears the loading state but leaves the adapter
                        // untouched.
                        recyclerView.reset();
                        recyclerView.setVisibility(View.VISIBLE);
                        flLoading.setVisibility(View.GONE);
                        recyclerView.refreshComplete();
                        if (response.getReturnCode().equals("1000")) {
                            header.setVisibility(View.VISIBLE);
                            footer.setVisibility(View.VISIBLE);
                            // true is passed for home content; every goods-list setList call here
                            // passes false.
                            adapter.setList(response.getReturnContent().getPopularityInfo(), true);
                            helper.setBean(response.getReturnContent());
                            // For a shopping count of 3 this posts "shop3".
                            EventBus.getDefault().post("shop" + response.getReturnContent().getShoppingCount());
                        }
                    }
                }
            });
        } else {
            AllGoodsRequestModel model = new AllGoodsRequestModel();
            model.setPageNo(pageNo);
            model.setSortType(sortType);
            model.setTypeId(null);
            NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                        flLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(BuyRecordResultModel response) {
                    if (response != null && recyclerView != null) {
                        recyclerView.reset();
                        recyclerView.setVisibility(View.VISIBLE);
                        flLoading.setVisibility(View.GONE);
                        recyclerView.refreshComplete();
                        if (response.getReturnCode().equals("1000")) {
                            LogUtils.e("size = " + response.getReturnContent().size());
                            adapter.setList(response.getReturnContent(), false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        AllGoodsRequestModel model = new AllGoodsRequestModel();
        // Advanced before the request so it asks for the next page; onError steps it back so a
        // retry asks for the same page.
        pageNo++;
        model.setPageNo(pageNo);
        model.setSortType(sortType);
        model.setTypeId(null);
        NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                pageNo--;
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                if (recyclerView != null) {
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                if (response != null && recyclerView != null) {
                    if (response.getReturnCode().equals("1000")) {
                        LogUtils.e("size = " + response.getReturnContent().size());
                        adapter.addMore(response.getReturnContent());
                        recyclerView.loadMoreComplete();
                        // A full page of 10 keeps load-more open; a shorter page, say 6 items,
                        // ends it with noMoreLoading.
                        if (response.getReturnContent().size() == 10) {
                            recyclerView.setIsnomore(false);
                        } else {
                            recyclerView.noMoreLoading();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onClassSelect(ClassifyListResultModel.ReturnContentBean bean) {
        // These changes run before the branch, so even when a category opens its own screen this
        // fragment is left in goods mode with load-more on.
        isHome = false;
        pageNo = 1;
        recyclerView.reset();
        recyclerView.configFooter(true);
        recyclerView.setLoadingMoreEnabled(true);
        // A null bean means all goods and loads page 1 into this list; any other bean opens a
        // separate all-goods screen filtered by its id.
        if (bean == null) {
            AllGoodsRequestModel model = new AllGoodsRequestModel();
            model.setPageNo(pageNo);
            model.setSortType(sortType);
            model.setTypeId(null);
            NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");

                }

                @Override
                public void onResponse(BuyRecordResultModel response) {
                    if (response != null && response.getReturnCode().equals("1000")) {
                        LogUtils.e("size = " + response.getReturnContent().size());
                        adapter.setList(response.getReturnContent(), false);
                    }
                }
            });
        } else {
            Bundle arg = new Bundle();
            arg.putInt("typeId", bean.getId());
            FragmentContainerActivity.startFragmentActivity(getActivity(), bean.getTypename(), FragmentActivityManager.ALL_GOODS, arg);
        }
    }

    @Override
    public void onTabChange(View tab) {
        switch (tab.getId()) {
            case R.id.tvTabHome:
                isHome = true;
                // Returning home sends no request: the adapter switches back to its home content
                // and load-more is turned off.
                recyclerView.reset();
                adapter.showHome();
                recyclerView.configFooter(false);
                recyclerView.setLoadingMoreEnabled(false);
                break;
            case R.id.tvTabHelp:
                // Help and user-center tabs open other screens and leave the current mode as it
                // is.
                FragmentContainerActivity.startFragmentActivity(getActivity(), "帮助中心", FragmentActivityManager.GENERAL_QUESTION);
                break;
            case R.id.tvTabUserCenter:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "个人中心", FragmentActivityManager.USER_CENTER);
                break;
        }
    }

    @Override
    public void onOrderChange(View view) {
        switch (view.getId()) {
            case R.id.tvNeedHint:
                // Each sort tab maps to a sortType code; an unknown view id falls back to 1, the
                // same as the popular tab.
                sortType = 4;
                break;
            case R.id.tvPopular:
                sortType = 1;
                break;
            case R.id.tvNew:
                sortType = 2;
                break;
            case R.id.tvNeedNumber:
                sortType = 3;
                break;
            default:
                sortType = 1;
        }
        LogUtils.e("type " + sortType);
        // Only the goods-mode request carries sortType, so in home mode the new order has no
        // effect on the reload.
        refreshData();
    }

    @Override
    public void onAllClass(View view) {
        // Shown while the header loads categories; onClassLoadFinish hides it again.
        flLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClassLoadFinish() {
        flLoading.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Registered on the footer in initRecyclerView; a tap opens the goods classification
        // screen.
        FragmentContainerActivity.startFragmentActivity(getActivity(), "商品分类", FragmentActivityManager.CLASSIFY);
    }
}
