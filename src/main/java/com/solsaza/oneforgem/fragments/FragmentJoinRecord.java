/*
 * Pages through the join records of one good, calling request LS000026 with the good's id, a page
 * size and a page number. refreshData resets to page 1, replaces the list and decides whether the
 * empty image or the list is shown. loadMoreData advances the page, appends the results and steps
 * the page back when a request fails. The good model and its name come from the fragment
 * arguments, and both request paths read the model. Row clicks open the lucky-numbers screen or
 * the user-info screen through FragmentContainerActivity.
 */
package com.solsaza.oneforgem.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.JoinRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.GoodDetailResultModel;
import com.solsaza.oneforgem.models.resultmodel.JoinRecordResultModel;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;

import java.text.SimpleDateFormat;

import okhttp3.Call;

public class FragmentJoinRecord extends BaseRecyclerFragment {

    /**
     * Each value is written as a decimal inside quotes, e.g. id 12, pageSize 10, pageNo 1 gives
     * {"id":"12","pageSize":"10","pageNo":"1"}.
     */
    private static final String REQUEST_FORMAT = "{\"id\":\"%d\",\"pageSize\":\"%d\",\"pageNo\":\"%d\"}";
    @Bind(R.id.tvTime)
    TextView tvTime;
    private JoinRecordRecyclerAdapter adapter;
    /**
     * Read from the "goodDetail" argument; refreshData and loadMoreData dereference it, so it must
     * be present before either runs.
     */
    private GoodDetailResultModel.ReturnContentBean model;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    private String goodName = "";

    @Override
    protected void getArgAndConfig() {
        // Without arguments, model stays null and goodName stays empty.
        if (getArguments() != null) {
            model = getArguments().getParcelable("goodDetail");
            goodName = getArguments().getString("goodName");
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_join_record;
    }

    @Override
    protected void initRecyclerView() {
        adapter = new JoinRecordRecyclerAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The header/footer wrapper is what the recycler view gets, while the click handlers below
        // look rows up in the inner adapter's list.
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        adapter.setOnItemEventListener(new JoinRecordRecyclerAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onSeeClick(View view, int position) {
                // The record travels with the good name, so FragmentLuckyNumbers can show its
                // numbers from this bean without a network request.
                JoinRecordResultModel.ReturnContentBean.ReturnModelListBean bean = adapter.getList().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", bean);
                bundle.putString("goodName", goodName);
                FragmentContainerActivity.startFragmentActivity(getActivity(), "幸运号码", FragmentActivityManager.LUCKY_NUMBERS, bundle);
            }

            @Override
            public void onIconClick(View view, int position) {
                // Only nickname, header and numid are copied into a fresh show item, which is all
                // the user-info screen receives.
                ShowResultModel.ReturnContentBean item = new ShowResultModel.ReturnContentBean();
                item.setNickname(adapter.getItem(position).getNickname());
                item.setHeader(adapter.getItem(position).getHeader());
                item.setNumid(adapter.getItem(position).getNumid());
                // 跳往用户信息界面
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item);
                FragmentContainerActivity.startFragmentActivity(getActivity(), "用户信息", FragmentActivityManager.USER_INFO, bundle);
            }
        });
        recyclerView.setAdapter(adapterWrapper);
    }

    @Override
    protected void initExtraViews() {
        // Both stay hidden until the first response decides whether the list is empty.
        tvTime.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void refreshData() {
        // A refresh always restarts paging from the first page.
        pageNo = 1;
        String requestString = String.format(REQUEST_FORMAT, model.getId(), pageSize, pageNo);
        NetWorkHelper.connect(this, "LS000026", requestString, JoinRecordResultModel.class, new NetWorkHelper.NetworkCallback<JoinRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // ptrLayout is null once the view is gone, so late callbacks touch no views; on
                // error the empty image is shown.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    configViewVisible(true);
                }
                ToastUtils.showToast(getActivity(),"请求失败，再试一次~");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(JoinRecordResultModel response) {
                if (response != null && ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    LogUtils.d(response.getReturnMsg());
                    // Only code "1000" with content counts as success; other codes end the refresh
                    // and leave the list as it was.
                    if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
                        // createTime is in seconds and is scaled to milliseconds, e.g. 60 becomes
                        // 60000 ms after the epoch, formatted in the device's default time zone.
                        String time = dateFormat.format(new java.util.Date(response.getReturnContent().getCreateTime() * 1000L));
                        if (tvTime != null) {
                            tvTime.setText("（自" + time + "开始）");
                            tvTime.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("status = " + model.getStatus());
                        // 当第一次请求没有内容的时候，显示空控件
                        if (response.getReturnContent().getReturnModelList().size() == 0) {
                            configViewVisible(true);
                        } else {
                            configViewVisible(false);
                        }
                        // 状态为2时，将返回的所有数据存在内存中
                        if (model.getStatus() == 2) {
                            LogUtils.e("load all to memory");
                            // A full page means more may follow, e.g. pageSize 10 with 7 items
                            // disables load-more.
                            if (response.getReturnContent().getReturnModelList().size() >= pageSize) {
                                ptrLayout.setLoadMoreEnable(true);
                            } else {
                                ptrLayout.setLoadMoreEnable(false);
                            }
                            adapter.refreshFromMemory(response.getReturnContent().getReturnModelList());
                        } else {
                            // For other statuses load-more is always enabled, whatever the page
                            // size.
                            ptrLayout.setLoadMoreEnable(true);
                            adapter.setList(response.getReturnContent().getReturnModelList());
                        }
                    }
                }
            }
        });
    }

    /**
     * 当返回内容为空的时候，将空界面显示出来
     *
     * @param isEmpty 是否为空
     */
    private void configViewVisible(boolean isEmpty) {
        // When ivEmpty is null, neither view is touched.
        if (ivEmpty != null) {
            if (isEmpty) {
                ivEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadMoreData() {
        // The page is advanced before the request and stepped back on failure, so a retry asks for
        // the same page.
        pageNo++;
        String requestString = String.format(REQUEST_FORMAT, model.getId(), pageSize, pageNo);
        NetWorkHelper.connect(this, "LS000026", requestString, JoinRecordResultModel.class, new NetWorkHelper.NetworkCallback<JoinRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                if (ptrLayout != null)
                    ptrLayout.loadMoreComplete(true);
                ToastUtils.showToast(getActivity(),"请求失败，再试一次~");
                pageNo--;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(JoinRecordResultModel response) {
                // A null response or a code other than "1000" goes to the else branch instead of
                // appending.
                if (response != null && ptrLayout != null && response.getReturnCode().equals("1000")) {
                    adapter.addMore(response.getReturnContent().getReturnModelList());
                    // 返回条数等于pageSize时认为还有更多数据
                    if (response.getReturnContent().getReturnModelList().size() == pageSize)
                        ptrLayout.loadMoreComplete(true);
                    else
                        ptrLayout.loadMoreComplete(false);
                } else if (ptrLayout != null) {
                    // A failed page keeps load-more available and rolls the page number back.
                    ptrLayout.loadMoreComplete(true);
                    pageNo--;
                }
            }
        });
    }
}
