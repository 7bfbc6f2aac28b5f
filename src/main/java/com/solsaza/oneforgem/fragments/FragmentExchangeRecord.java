/*
 * Lists the user's exchange records and opens an order-progress screen for a tapped record.
 * getArgAndConfig reads the stored user id. initRecyclerView sets up a vertical list whose item
 * clicks pass the record, as the parcelable "data" argument, to FragmentContainerActivity with
 * ORDER_PROGRESS. refreshData sends a hand-built JSON body under "LS000052" and fills the adapter
 * when the return code is "1000". The pull-to-refresh indicator is ended on every reply, and
 * loading more does nothing.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.ExchangeRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.ExchangeRecordResultModel;

import okhttp3.Call;

public class FragmentExchangeRecord extends BaseRecyclerFragment {

    /**
     * The value is put in without quotes, so uid "42" gives {"numid":42}, a JSON number.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":%s}";

    private String uid = "";
    private ExchangeRecordRecyclerAdapter adapter;

    @Override
    protected void getArgAndConfig() {
        uid = (String) SharedPreferenceUtils.get(getActivity(), "userId", "");
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ExchangeRecordRecyclerAdapter(getActivity());
        adapter.setOnItemClickListener(new ExchangeRecordRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle arg = new Bundle();
                // The tapped record goes under the key "data" inside the argument bundle.
                arg.putParcelable("data", adapter.getItem(position));
                FragmentContainerActivity.startFragmentActivity(getActivity(), "订单进度", FragmentActivityManager.ORDER_PROGRESS, arg);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {
        // This body is a formatted string rather than a request model, so it is passed to the
        // connect overload that takes a String.
        String requestString = String.format(REQUEST_FORMAT, uid);
        NetWorkHelper.connect(this, "LS000052", requestString, ExchangeRecordResultModel.class, new NetWorkHelper.NetworkCallback<ExchangeRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // The refresh indicator is ended on both the error and the success path before
                // anything else is done.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(ExchangeRecordResultModel response) {
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                if (response == null) {
                    return;
                }
                if (response.getReturnCode().equals("1000")) {
                    // If there is no adapter yet, or the content is null, the reply is ignored and
                    // the current list stays as it is.
                    if (adapter == null) {
                        return;
                    }
                    if (response.getReturnContent() == null) {
                        return;
                    }
                    adapter.setList(response.getReturnContent());
                }
            }
        });
    }

    /**
     * There is no paging, so every record comes from refreshData.
     */
    @Override
    protected void loadMoreData() {

    }
}
