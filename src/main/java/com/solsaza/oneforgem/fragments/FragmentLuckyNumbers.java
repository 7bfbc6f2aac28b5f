/*
 * Shows a user's lucky numbers for one good, either from a join record passed in the arguments or
 * from request LS000038. getArgAndConfig reads the arguments and the stored user id, initViews
 * creates the grid adapter, and onActivityCreated calls refreshData. refreshData uses that
 * adapter, so initViews must run before it. When no record is passed, the request asks for either
 * the current user's numbers or another user's, chosen by winId, and the wording changes to match.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.LuckyNumberGridAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.JoinRecordResultModel;
import com.solsaza.oneforgem.models.resultmodel.LuckyNumbersResultModel;

import java.util.ArrayList;

import okhttp3.Call;

public class FragmentLuckyNumbers extends BaseFragment {

    /**
     * numid is inserted as text and goodfightid as a decimal, e.g. "42" and 7 give
     * {"numid":"42","goodfightid":"7"}.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"goodfightid\":\"%d\"}";
    @Bind(R.id.tvGoods)
    TextView tvGoods;
    @Bind(R.id.grid)
    GridView grid;
    @Bind(R.id.tvJoinCount)
    TextView tvJoinCount;
    private LuckyNumberGridAdapter adapter;
    private String uid = "";
    private int goodFightId = 0;
    /**
     * -1 means no other user was given, so the request uses the stored uid and the text says "您".
     */
    private int winId = -1;
    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    private JoinRecordResultModel.ReturnContentBean.ReturnModelListBean bean;
    private String goodName = "";

    @Override
    protected void getArgAndConfig() {
        Bundle arg = getArguments();
        // Falls back to an empty string when no user id is stored.
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        if (arg != null) {
            goodFightId = arg.getInt("fightId");
            // Stays -1 when the arguments hold no "uid" key.
            winId = arg.getInt("uid", -1);
            bean = arg.getParcelable("data");
            goodName = arg.getString("goodName");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_lucky_numbers;
    }

    /**
     * 获取该商品中用户的所有参与记录
     */
    private void refreshData() {

        if (bean != null) {
            // With a record bean, no request is made and loading is hidden at once; the number
            // list must really be an ArrayList for this cast to hold.
            adapter.setNumbers((ArrayList) bean.getBugNumberList());
            flLoading.setVisibility(View.GONE);
            String fullString = "参与了" + bean.getJoincount() + "人次，以下是他的夺宝号码";
            if (tvJoinCount != null) {
                // Only the count inside the sentence is drawn in red.
                tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(fullString, bean.getJoincount() + "", getActivity(), R.color.red));
                tvJoinCount.setVisibility(View.VISIBLE);
            }
            if (tvGoods != null) {
                tvGoods.setText(goodName);
                tvGoods.setVisibility(View.VISIBLE);
            }
        } else {
            // winId -1 sends uid; otherwise winId as text, e.g. 5 becomes "5".
            String requestString = String.format(REQUEST_FORMAT, winId == -1 ? uid : winId+"", goodFightId);
            NetWorkHelper.connect(this, "LS000038", requestString, LuckyNumbersResultModel.class, new NetWorkHelper.NetworkCallback<LuckyNumbersResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(),"请求失败，再试一次~");
                    if (flLoading != null) {
                        flLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponse(LuckyNumbersResultModel response) {
                    // A null loading view means the view is gone, so nothing is updated.
                    if (response != null && flLoading != null) {
                        flLoading.setVisibility(View.GONE);
                        // Other codes only hide the loading view and leave the grid empty.
                        if (response.getReturnCode().equals("1000")) {
                            adapter.setList(response.getReturnContent().getReturnFightList());
                            String pronoun = winId == -1 ? "您" : "他";
                            // The count shown is the number of entries in the returned fight list.
                            String fullString = "参与了" + response.getReturnContent().getReturnFightList().size() + "人次，以下是" + pronoun + "该商品购买的所有许愿号码";
                            if (tvJoinCount != null) {
                                tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(fullString, response.getReturnContent().getReturnFightList().size() + "", getActivity(), R.color.appThemeColor));
                                tvJoinCount.setVisibility(View.VISIBLE);
                            }
                            // For period 3 this builds "（第3愿)" followed by the good name.
                            String goodString = "（第" + response.getReturnContent().getPeriod() + "愿)" + response.getReturnContent().getGoodname();
                            if (tvGoods != null) {
                                tvGoods.setText(goodString);
                                tvGoods.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initViews(View root) {
        // Both labels stay hidden until data fills them.
        tvGoods.setVisibility(View.GONE);
        tvJoinCount.setVisibility(View.GONE);
        adapter = new LuckyNumberGridAdapter(getActivity());
        grid.setAdapter(adapter);
    }
}
