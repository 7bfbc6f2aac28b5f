/*
 * Shows one user's coupons in a vertical list: either the unused ones, or the used and expired
 * ones, chosen by a flag given at creation. newInstance stores the flag in the fragment arguments,
 * and getArgAndConfig reads it back along with the stored user id. initRecyclerView creates the
 * adapter with the same flag. refreshData sends the matching status list and the numeric user id
 * under "LS000030", and when the return code is "1000" it hands the returned content to the
 * adapter. The pull-to-refresh indicator is ended on every reply, and loading more does nothing.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.CouponRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.CouponRequestModel;
import com.solsaza.oneforgem.models.resultmodel.CouponResultModel;

import java.util.ArrayList;

import okhttp3.Call;

public class FragmentCouponRecycler extends BaseRecyclerFragment {

    private final static String ARG_TAG = "tag";

    /**
     * Defaults to true, so without arguments the fragment asks for unused coupons.
     */
    boolean tag = true;
    private String uid = "";
    private CouponRecyclerAdapter adapter;

    /**
     * Use this factory instead of the constructor, so the flag is stored in the arguments that
     * getArgAndConfig reads.
     */
    public static FragmentCouponRecycler newInstance(boolean tag) {
        FragmentCouponRecycler fragment = new FragmentCouponRecycler();
        Bundle args = new Bundle();
        args.putBoolean(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgAndConfig() {
        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is absent from a non-null bundle, which
            // selects the used and expired view.
            tag = getArguments().getBoolean(ARG_TAG);
        }
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_vip_store;
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CouponRecyclerAdapter(getActivity(),tag);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {
        // tag true sends the single status [UNUSE]. tag false sends [USED, OUT_OF_DATE], so both
        // kinds come back in one request.
        ArrayList<Integer> status = new ArrayList<Integer>();
        if (tag) {
            status.add(CouponResultModel.UNUSE);
        } else {
            status.add(CouponResultModel.USED);
            status.add(CouponResultModel.OUT_OF_DATE);
        }
        CouponRequestModel requestModel = new CouponRequestModel();
        // The stored id string must be a decimal integer, because the request carries it as a
        // number.
        requestModel.setNumid(Integer.valueOf(uid));
        requestModel.setStatus(status);
        NetWorkHelper.connect(this, "LS000030", requestModel, CouponResultModel.class, new NetWorkHelper.NetworkCallback<CouponResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // The refresh indicator is ended first on both the error and the success path, so
                // it never keeps spinning.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(CouponResultModel response) {
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                if (response == null) {
                    return;
                }
                if (response.getReturnCode().equals("1000")) {
                    // Replaces the adapter's list. Any other return code leaves the list that is
                    // already shown.
                    adapter.setList(response.getReturnContent());
                }
            }
        });
    }

    /**
     * There is no paging, so the whole list comes from refreshData.
     */
    @Override
    protected void loadMoreData() {

    }
}
