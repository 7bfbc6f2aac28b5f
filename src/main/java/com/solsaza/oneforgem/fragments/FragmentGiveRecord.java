/*
 * Lists the gifts the current user has sent. getArgAndConfig reads the user id from preferences
 * and registers on EventBus; refreshData shows the spinner, sends {"numid": uid} under "LS000048",
 * and either fills the adapter and a highlighted count or shows the empty image. onEvent reloads
 * when a "give" event arrives, such as the one FragmentGiveConfirm posts after a gift, and
 * onDestroy unregisters. loadMoreData does nothing, so the whole list comes from one request.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.GiveRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.GiveRecordResultModel;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("unused")
public class FragmentGiveRecord extends BaseRecyclerFragment {

    @Bind(R.id.pbLoading)
    ProgressBar pbLoading;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    /**
     * One %s slot, filled with uid.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\"}";
    private GiveRecordRecyclerAdapter adapter;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    private String uid = "";
    private String key = "";

    @Override
    protected void getArgAndConfig() {
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");

        // Registration here pairs with the unregister in onDestroy; without it onEvent never runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a fragment being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_give_record;
    }

    @Override
    protected void initRecyclerView() {
        adapter = new GiveRecordRecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initExtraViews() {
        // The empty image and the count both start hidden and appear only after the first reply.
        ivEmpty.setVisibility(View.GONE);
        tvAmount.setVisibility(View.GONE);
    }

    @Override
    protected void refreshData() {
        pbLoading.setVisibility(View.VISIBLE);

        // do net work request
        String request = String.format(REQUEST_FORMAT, uid);
        NetWorkHelper.connect(this, "LS000048", request, GiveRecordResultModel.class, new NetWorkHelper.NetworkCallback<GiveRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // The null checks skip view updates when the reply arrives after the views were
                // unbound.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    pbLoading.setVisibility(View.GONE);
                    configViewVisible(true);
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(GiveRecordResultModel response) {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
                if (ptrLayout != null)
                    ptrLayout.refreshComplete();
                if (response != null) {
                    if (ivEmpty != null) {
                        // Only code "1000" with non-null content takes the list path; any other
                        // reply shows the empty image.
                        if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                            if (adapter != null) {
                                adapter.setList(response.getReturnContent().getPresentQueryList());
                            }
                            // The count is read after setList. Example: 4 records give "你总共赠送了 4
                            // 样商品", with "4" passed as the part to colour.
                            String amountString = "你总共赠送了 " + adapter.getItemCount() + " 样商品";

                            configViewVisible(false);
                            tvAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText(SpanStringCreateUtils.createColorfulString(amountString, adapter.getItemCount() + "", getActivity(), R.color.red, R.color.white));
                        } else {
                            // On this path tvAmount keeps whatever visibility it had before.
                            configViewVisible(true);
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * true shows the empty image and hides the list; false does the reverse. Nothing changes when
     * ivEmpty is null.
     */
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

    }

    @Subscribe
    public void onEvent(Object o) {
        // The Object parameter lets any event posted on the default bus reach this method; only
        // the string "give" triggers a reload.
        if (o.equals("give"))
            refreshData();
    }

}
