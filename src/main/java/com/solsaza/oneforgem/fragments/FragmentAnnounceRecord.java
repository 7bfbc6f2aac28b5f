/*
 * Lists the announce records for one good in a vertical list, using the paging state, list and
 * pull-refresh layout inherited from BaseRecyclerFragment. refreshData resets to page 1, replaces
 * the list, and switches between the list and an empty-text view. loadMoreData requests the next
 * page, appends it, and tells the refresh layout whether more may follow. Both send the good id
 * that getArgAndConfig reads from the fragment arguments.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.AnnounceRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.AnnounceRecordRequestModel;
import com.solsaza.oneforgem.models.resultmodel.AnnounceRecordResultModel;

import okhttp3.Call;

/**
 * 公告中夺宝记录
 */
public class FragmentAnnounceRecord extends BaseRecyclerFragment {

    private AnnounceRecordRecyclerAdapter adapter;
    @Bind(R.id.pbLoading)
    ProgressBar pbLoading;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    private int goodId;


    @Override
    protected void getArgAndConfig() {
        // With no arguments the id is -1. With arguments but no "goodDetail" key, Bundle.getInt
        // returns 0.
        goodId = getArguments() == null ? -1 : getArguments().getInt("goodDetail");
    }

    @Override
    @NonNull
    protected int getRootLayoutResId() {
        return R.layout.fragment_announce_record;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new AnnounceRecordRecyclerAdapter(getActivity());
        // The inner adapter is wrapped in RecyclerAdapterWithHF, and the list is given the
        // wrapper, not the inner adapter.
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
    }

    @Override
    protected void initExtraViews() {
        // The empty text starts hidden; configViewVisible shows it only once a refresh ends.
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void refreshData() {
        pageNo = 1;
        pbLoading.setVisibility(View.VISIBLE);
        // Load more is enabled again on each refresh, so paging restarts from page 1.
        ptrLayout.setLoadMoreEnable(true);
        AnnounceRecordRequestModel model = new AnnounceRecordRequestModel();
        model.setPageSize(pageSize);
        model.setPageNo(pageNo);
        model.setGoodid(goodId);
        NetWorkHelper.connect(this, "LS000010", model, AnnounceRecordResultModel.class, new NetWorkHelper.NetworkCallback<AnnounceRecordResultModel>() {

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                if (pbLoading != null) {
                    pbLoading.setVisibility(View.GONE);
                }
                // A failed refresh shows the empty text instead of the list.
                configViewVisible(true);
            }

            @Override
            public void onResponse(AnnounceRecordResultModel response) {
                if (ptrLayout != null) {
                    pbLoading.setVisibility(View.GONE);
                    ptrLayout.refreshComplete();
                    LogUtils.d(response.getReturnMsg());
                    // Return code "1000" with a non-empty list shows the list. An empty list or
                    // any other code shows the empty text.
                    if (response.getReturnCode().equals("1000")) {
                        adapter.setList(response.getReturnContent());
                        if (response.getReturnContent().size() > 0) {
                            configViewVisible(false);
                        } else {
                            configViewVisible(true);
                        }
                    } else {
                        configViewVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Swaps the empty text and the list: true shows the text and hides the list, and false does
     * the reverse. Does nothing if tvEmpty is not bound.
     */
    private void configViewVisible(boolean isEmpty) {

        if (tvEmpty != null) {
            if (isEmpty) {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    protected void loadMoreData() {
        pageNo++;
        AnnounceRecordRequestModel model = new AnnounceRecordRequestModel();
        model.setPageSize(pageSize);
        model.setPageNo(pageNo);
        model.setGoodid(goodId);
        NetWorkHelper.connect(this, "LS000010", model, AnnounceRecordResultModel.class, new NetWorkHelper.NetworkCallback<AnnounceRecordResultModel>() {

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                if (ptrLayout != null) {
                    ptrLayout.loadMoreComplete(true);
                }
                // Undoing the increment makes the next load more ask for the same page.
                pageNo--;
            }

            @Override
            public void onResponse(AnnounceRecordResultModel response) {
                if (response != null && (ptrLayout != null)) {
                    LogUtils.d(response.getReturnMsg());
                    if (response.getReturnCode().equals("1000")) {
                        adapter.addMore(response.getReturnContent());
                        // A full page of pageSize items passes true so more can be loaded; a
                        // shorter page passes false.
                        if (response.getReturnContent().size() == pageSize) {
                            ptrLayout.loadMoreComplete(true);
                        } else {
                            ptrLayout.loadMoreComplete(false);
                        }
                    } else {
                        // A non-success code ends loading with true, just as an error does.
                        ptrLayout.loadMoreComplete(true);
                    }
                }
            }
        });
    }
}
