/*
 * Shows the signed-in user's goods in a pull-to-refresh list and lets the user start an exchange
 * for one of them. The three credential strings read from shared preferences feed both the list
 * request and the exchange model. Each refresh posts a JSON request through NetWorkHelper and, on
 * return code "1000", fills the adapter and switches between the list and the rlEmpty placeholder.
 * An exchange click packs one request model into a Bundle and opens the address list screen in
 * selection mode.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.MyGoodsRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.GoodExchangeRequestModel;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;

import java.util.ArrayList;

import okhttp3.Call;

public class FragmentMyGoods extends BaseRecyclerFragment implements MyGoodsRecyclerAdapter.OnExchangeClickListener {

    /**
     * With uid "7", key "k" and userId "9" this formats to {"numid":"7","key":"k","userid":"9"};
     * values are inserted as they are.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";

    private MyGoodsRecyclerAdapter adapter;
    /**
     * Empty until getArgAndConfig reads them from preferences; a refresh before that sends empty
     * strings.
     */
    private String uid = "", key = "", userId = "";
    /**
     * Never read in this class.
     */
    private int type = 0;

    @Bind(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    @Override
    protected void getArgAndConfig() {
        // uid comes from the "userId" preference and userId from "userIdId"; the two are sent
        // under different JSON keys.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
    }

    @Override
    public void onResume() {
        // Reloads the list each time the fragment returns to the foreground, so goods changed on
        // another screen show up on return.
        refreshData();
        super.onResume();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_my_good;
    }

    @Override
    protected void initRecyclerView() {
        // The goods adapter is wrapped in RecyclerAdapterWithHF, but the listener is set on the
        // inner adapter, which is the one that calls onExchange.
        adapter = new MyGoodsRecyclerAdapter(getActivity());
        final RecyclerAdapterWithHF adapterWithHF = new RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapterWithHF);
        adapter.setOnExchangeClickListener(this);
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {
        String requestString = String.format(REQUEST_FORMAT, uid, key, userId);
        NetWorkHelper.connect(this, "LS000013", requestString, CartResultModel.class, new NetWorkHelper.NetworkCallback<CartResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // ptrLayout is null-checked because the request can finish after the views are
                // gone; on error the empty placeholder is shown.
                if (ptrLayout != null) ptrLayout.refreshComplete();
                configViewVisible(true);
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(CartResultModel response) {
                // A null ptrLayout means the views are gone, so the response is dropped without
                // touching the adapter.
                if (response == null || ptrLayout == null) return;
                ptrLayout.refreshComplete();

                // Any other return code leaves the list and the empty-view state as they were.
                if (response.getReturnCode().equals("1000")) {
                    LogUtils.e("" + response.getReturnContent().size());
                    adapter.setList(response.getReturnContent());
                    // An empty content list shows rlEmpty instead of the list.
                    if (response.getReturnContent().size() > 0) configViewVisible(false);
                    else {
                        configViewVisible(true);
                    }
                }

            }
        });
    }

    private void configViewVisible(boolean isEmpty) {
        // rlEmpty is null once the views are unbound, so a late callback does nothing here.
        if (rlEmpty == null) return;
        if (isEmpty) {
            rlEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadMoreData() {
        // Load-more ends at once with false, since the whole list comes from refreshData.
        ptrLayout.loadMoreComplete(false);
    }

    @Override
    public void onExchange(int sum, CartResultModel.ReturnContentBean bean) {
        ArrayList<GoodExchangeRequestModel> list = new ArrayList<>();
        // bean.getGoodid() must hold a decimal integer string, or Integer.valueOf throws
        // NumberFormatException; the bag id becomes the model's string id.
        GoodExchangeRequestModel model = new GoodExchangeRequestModel.Builder(key, uid)
                .setGoodid(Integer.valueOf(bean.getGoodid())).setNum(sum).setUserid(userId)
                .setId("" + bean.getBagId())
                .build();
        list.add(model);
        Bundle arg = new Bundle();
        // The one-element list is stored under "data" and isSelect true, which the address list
        // screen receives as its arguments.
        arg.putSerializable("data", list);
        arg.putBoolean("isSelect", true);
        FragmentContainerActivity.startFragmentActivity(getActivity(), "收货地址", FragmentActivityManager.ADDRESS_LIST, arg);
    }
}
