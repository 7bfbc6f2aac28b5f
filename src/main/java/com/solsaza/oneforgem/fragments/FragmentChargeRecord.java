/*
 * Shows one user's paged history of either top-ups or spending, chosen by the type passed to
 * newInstance. The base recycler fragment supplies the list, the pull-to-refresh layout and the
 * page counter; this class builds the adapter, sets the header labels for the chosen type, and
 * answers refresh and load-more by requesting LS000060 pages of 10 records. A refresh replaces the
 * list and reads the total from the first record, while load-more appends rows and keeps that
 * total.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.ChargeRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.ChargeRecordResultModel;

import okhttp3.Call;

public class FragmentChargeRecord extends BaseRecyclerFragment {
    //type 1:充值 2.消费

    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"type\":\"%d\",\"pageNo\":%d,\"pageSize\":10}";

    public static final int TYPE_CHARGE = 1;
    public static final int TYPE_BUY = 2;

    @Bind(R.id.tvAmount)
    TextView tvAmount;

    @Bind(R.id.tvTime)
    TextView tvTime;

    @Bind(R.id.tvMoney)
    TextView tvMoney;

    @Bind(R.id.tvFrom)
    TextView tvFrom;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    private static final String ARG_TYPE = "type";

    private ChargeRecyclerAdapter adapter;
    private String uid = "";

    /**
     * Charge records unless arguments say otherwise; any value other than TYPE_CHARGE takes the
     * spending labels.
     */
    private int type = TYPE_CHARGE;
    private String prefix = "总充值金额：";
    /**
     * Sum shown in the header; reset to 0 by refreshData and replaced by the first record's total
     * on a non-empty reply.
     */
    int total = 0;

    public static FragmentChargeRecord newInstance(int type) {
        FragmentChargeRecord fragment = new FragmentChargeRecord();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void getArgAndConfig() {
        uid = (String) SharedPreferenceUtils.get(getActivity(), "userId", "");

        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
        }
        setLoadMoreEnable(true);
    }

    @Override
    protected void initRecyclerView() {
        adapter = new ChargeRecyclerAdapter(getActivity());
        // The adapter is wrapped so the list can carry header and footer views.
        recyclerView.setAdapter(new RecyclerAdapterWithHF(adapter));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initExtraViews() {


        if (type == TYPE_CHARGE) {
            prefix = "总充值金额：¥";

            tvTime.setText("充值时间");
            tvMoney.setText("充值金额");
            tvFrom.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.charge_empty_back);
        } else {
            ivEmpty.setImageResource(R.drawable.cosume_empty_back);
            tvFrom.setVisibility(View.GONE);
            prefix = "总消费金额：¥";
            tvTime.setText("消费时间");
            tvMoney.setText("消费金额");
            adapter.hideFrom();
        }
        ivEmpty.setVisibility(View.GONE);
        // Shows the initial total, e.g. charge type with total 0 gives "总充值金额：¥0" with "¥0" in the
        // theme color.
        String amountString = prefix + total;
        tvAmount.setText(SpanStringCreateUtils.createColorfulString(amountString, "¥" + total, getActivity(), R.color.appThemeColor));

    }

    @Override
    protected void refreshData() {
        // A refresh restarts at page 1, clears the total and re-enables load-more for the new
        // listing.
        pageNo = 1;
        total = 0;
        ptrLayout.setLoadMoreEnable(true);
        String request = String.format(REQUEST_FORMAT, uid, type, pageNo);
        NetWorkHelper.connect(FragmentChargeRecord.this, "LS000060", request, ChargeRecordResultModel.class, new NetWorkHelper.NetworkCallback<ChargeRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                // The callback may run after the views are unbound, so ptrLayout is checked before
                // any view is touched.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(ChargeRecordResultModel response) {

                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    if (response.getReturnCode().equals("1000")) {
                        // A null or empty page shows the empty image in place of the list.
                        if (response.getReturnContent() == null || response.getReturnContent().size() == 0) {
                            configViewVisible(true);
                        } else {
                            configViewVisible(false);
                            // The total is read from the first record only, e.g. 350 is shown as
                            // "¥350".
                            total = response.getReturnContent().get(0).getTotalMoney();
                            String amountString = prefix + total;
                            tvAmount.setText(SpanStringCreateUtils.createColorfulString(amountString, "¥" + total, getActivity(), R.color.appThemeColor));
                        }
                        // The list is replaced even when the page is empty, so older rows are
                        // cleared.
                        adapter.setList(response.getReturnContent());
                    }
                }
            }
        });
    }

    private void configViewVisible(boolean isEmpty) {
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
        // The page number is advanced before the request and rolled back on error or on a code
        // other than "1000", so the next attempt asks for the same page.
        pageNo++;
        String request = String.format(REQUEST_FORMAT, uid, type, pageNo);
        NetWorkHelper.connect(FragmentChargeRecord.this, "LS000060", request, ChargeRecordResultModel.class, new NetWorkHelper.NetworkCallback<ChargeRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                if (ptrLayout != null) {
                    ptrLayout.loadMoreComplete(true);
                }
                pageNo--;
            }

            @Override
            public void onResponse(ChargeRecordResultModel response) {

                if (ptrLayout != null) {

                    if (response.getReturnCode().equals("1000")) {
                        adapter.addMore(response.getReturnContent());
                        // A full page of 10 keeps load-more on; a shorter or null page passes
                        // false, e.g. 7 records on page 2 ends paging.
                        if (response.getReturnContent() != null && response.getReturnContent().size() == 10) {
                            ptrLayout.loadMoreComplete(true);
                        } else {
                            ptrLayout.loadMoreComplete(false);
                        }
                        // The total is redrawn unchanged; only a refresh changes it.
                        String amountString = prefix + total;
                        tvAmount.setText(SpanStringCreateUtils.createColorfulString(amountString, "¥" + total, getActivity(), R.color.appThemeColor));
                    } else {
                        ptrLayout.loadMoreComplete(true);
                        pageNo--;
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_charge_record;
    }
}
