/*
 * Shows one user's buy records as a paged pull-to-refresh list on top of BaseRecyclerFragment,
 * which supplies recyclerView, ptrLayout, pageNo and pageSize. Each page is requested under code
 * "LS000021" with a JSON body formatted from the numid argument, pageSize and pageNo. refreshData
 * starts at page 1, replaces the list and turns load-more on; loadMoreData advances pageNo,
 * appends results and stops load-more once a page comes back short. Tapping a record opens its
 * goods detail, and the detail action opens the lucky-numbers screen for this user.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.adapter.InfoBuyRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.resultmodel.BuyRecordResultModel;

import okhttp3.Call;

/**
 * 购买记录
 */
public class FragmentInfoBuyRecord extends BaseRecyclerFragment {

    private static final String ARG_NUMID = "numid";
    private InfoBuyRecordRecyclerAdapter adapter;
    private String numid = "";
    /**
     * All three values are sent as quoted strings; for numid "12", pageSize 10 and page 2 the body
     * is {"numid":"12","pageSize":"10","pageNo":"2"}.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"pageSize\":\"%d\",\"pageNo\":\"%d\"}";

    public static FragmentInfoBuyRecord newInstance(String numid) {
        FragmentInfoBuyRecord fragment = new FragmentInfoBuyRecord();
        Bundle args = new Bundle();
        args.putString(ARG_NUMID, numid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgAndConfig() {
        if (getArguments() != null) {
            // When built through newInstance the key is present, so numid is whatever string the
            // caller passed.
            this.numid = getArguments().getString(ARG_NUMID);
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.base_recycler_fragment;
    }

    @Override
    protected void initRecyclerView() {
        adapter = new InfoBuyRecordRecyclerAdapter(getActivity());
        adapter.setOnItemEventListener(new InfoBuyRecordRecyclerAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position, CommonGoodBean bean) {
                // overridePendingTransition must follow startActivity directly for these slide
                // animations to apply to this transition.
                startActivity(new Intent(getActivity(), GoodDetailActivity.class).putExtra("fightId", bean.getGoodfightid()).putExtra("period", Integer.valueOf(bean.getPeriod())));
                getActivity().overridePendingTransition(R.anim.default_start_left_in_anim,
                        R.anim.default_start_right_out_anim);
            }

            @Override
            public void onDetailClick(View view, int position, CommonGoodBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt("fightId", bean.getGoodfightid());
                // numid must be a decimal integer string here, or parseInt throws
                // NumberFormatException.
                bundle.putInt("uid", Integer.parseInt(numid));
                FragmentContainerActivity.startFragmentActivity(getActivity(), "幸运号码", FragmentActivityManager.LUCKY_NUMBERS, bundle);
            }
        });
        // The records adapter is wrapped in RecyclerAdapterWithHF so header and footer views can
        // sit around the items.
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);

        recyclerView.setAdapter(adapterWrapper);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {
        // A refresh always restarts from the first page, discarding the load-more position.
        pageNo = 1;
        String requestString = String.format(REQUEST_FORMAT, numid, pageSize, pageNo);
        NetWorkHelper.connect(getActivity(), "LS000021", requestString, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    // Load-more is switched on after any reply that reaches onResponse, whatever
                    // its return code.
                    ptrLayout.setLoadMoreEnable(true);
                }
                // Only return code "1000" replaces the list; other codes leave the old records
                // shown.
                if (response != null && response.getReturnCode().equals("1000") && adapter != null) {
                    adapter.setList(response.getReturnContent());
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {
        // Advanced before the request so the body asks for the next page.
        pageNo++;
        String requestString = String.format(REQUEST_FORMAT, numid, pageSize, pageNo);
        NetWorkHelper.connect(getActivity(), "LS000021", requestString, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                if (ptrLayout != null) {
                    // On failure load-more stays available and pageNo is rolled back, so the next
                    // attempt asks for the same page again.
                    ptrLayout.loadMoreComplete(true);
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                pageNo--;
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                if (response != null && ptrLayout != null) {
                    if (response.getReturnCode().equals("1000")) {
                        // A page shorter than pageSize marks the end: with pageSize 10, 4 records
                        // stop load-more while 10 keep it on.
                        if (response.getReturnContent().size() < pageSize) {
                            ptrLayout.loadMoreComplete(false);
                        } else {
                            ptrLayout.loadMoreComplete(true);
                        }
                        if (adapter != null) {
                            adapter.addMore(response.getReturnContent());
                        }
                    } else {
                        // A non-"1000" code also ends load-more.
                        ptrLayout.loadMoreComplete(false);
                    }
                }
            }
        });
    }

}
