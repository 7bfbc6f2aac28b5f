/*
 * Shows one combine result: the target item with its image, name, total price and quantity, plus a
 * list of the source items used. getArgAndConfig reads the stored user values and the "combineId"
 * argument, and initViews attaches the list adapter. onActivityCreated then sends the request, and
 * its response fills both the header views and the adapter. The loading view is hidden when the
 * request ends, whether it succeeds or fails.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.CombineDetailListAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.CombineDetailResultModel;

import okhttp3.Call;

public class FragmentCombineDetail extends BaseFragment {
    @Bind(R.id.ivTarget)
    ImageView ivTarget;
    @Bind(R.id.flTarget)
    FrameLayout flTarget;
    @Bind(R.id.tvTarget)
    TextView tvTarget;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.tvNumberHint)
    TextView tvNumberHint;
    @Bind(R.id.lvGoods)
    ListView lvGoods;
    @Bind(R.id.llLoading)
    LinearLayout llLoading;

    private CombineDetailListAdapter adapter;

    private String key = "";
    private String uid = "";
    private String userId = "";
    private Integer targetSum = 1;
    private int singleSize = 1;
    /**
     * Stays 0 when no arguments are passed or the "combineId" key is absent, since getInt returns
     * 0 for a missing key.
     */
    private int id;


    @Override
    protected void getArgAndConfig() {
        // Pan mode shifts the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        if (getArguments() != null) {
            id = getArguments().getInt("combineId");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_combine_detail;
    }

    @Override
    protected void initViews(View root) {
        adapter = new CombineDetailListAdapter(getActivity());
        lvGoods.setAdapter(adapter);

    }

    private void requestData() {
        // The body is a hand-built JSON object; an id of 12 gives {"id":12}.
        String request = "{\"id\":" + id + "}";
        NetWorkHelper.connect(this, "LS000074", request, CombineDetailResultModel.class,
                new NetWorkHelper.NetworkCallback<CombineDetailResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                        if (llLoading != null) llLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(CombineDetailResultModel response) {
                        // A null llLoading means the views were unbound, so the whole response is
                        // dropped rather than written to views that no longer exist.
                        if (llLoading != null) {
                            llLoading.setVisibility(View.GONE);
                            // The source list is set only on code "1000" with non-null content.
                            // The target views are filled only when a target bag is also present,
                            // and otherwise keep their layout defaults.
                            if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                                adapter.setList(response.getReturnContent().getSourceBagList());
                                if (response.getReturnContent().getTargetBag() != null) {
                                    ImageUtils.displayNormalImgOnNet(ivTarget, response.getReturnContent().getTargetBag().getMidheader());
                                    tvTarget.setText(response.getReturnContent().getTargetBag().getGoodname());
                                    // The label "总价：" is followed by the raw price value, with no
                                    // formatting.
                                    tvAmount.setText("总价：" + response.getReturnContent().getTargetBag().getGoodprice());
                                    tvNumberHint.setText("数量：" + response.getReturnContent().getTargetBag().getNum());
                                }
                            }
                        }

                    }
                });
    }

}
