/*
 * Shows a confirmation of goods about to be given to another user and sends the gift when tvGive
 * is tapped. getArgAndConfig reads the prepared request, recipient name and id, goods and per-item
 * counts from the arguments; initExtraViews fills the header and the total price; initListView
 * shows goods with counts. give calls refreshData, which sends requestModel under "LS000047"; on
 * "1000" it shows the returned content, finishes the activity and posts "give" on EventBus, which
 * FragmentGiveRecord listens for to reload its list.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.GiveConfirmListAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseListFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.GiveRequestModel;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class FragmentGiveConfirm extends BaseListFragment {

    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserId)
    TextView tvUserId;
    @Bind(R.id.rlTop)
    RelativeLayout rlTop;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.tvValue)
    TextView tvValue;
    @Bind(R.id.tvGive)
    TextView tvGive;
    @Bind(R.id.rlBottom)
    RelativeLayout rlBottom;
    private String userName;
    private String userId;
    /**
     * Parallel to numbers: numbers.get(i) is how many of list.get(i) are given.
     */
    private ArrayList<CartResultModel.ReturnContentBean> list;
    private ArrayList<Integer> numbers;
    /**
     * Sent as is from the arguments; this fragment does not change it.
     */
    private GiveRequestModel requestModel;

    @Override
    protected void initExtraViews() {
        tvUserName.setText("赠送对象昵称：" + userName);
        tvUserId.setText("ID：" + userId);
        // Counts entries in numbers, not their sum. Example: counts [2, 3] show 2; null numbers
        // show "0".
        String amountString = "总共" + (numbers == null ? "0" : numbers.size()) + "件商品";
        tvAmount.setText(amountString);

        // Total is the sum of price times count. Example: prices 10 and 5 with counts 2 and 3 give
        // 10*2 + 5*3 = 35. The loop indexes list by positions of numbers, so list must be at least
        // as long as numbers.
        int allDiamonds = 0;
        if (numbers != null && list != null) {
            for (int i = 0; i < numbers.size(); i++) {
                int count = numbers.get(i);
                CartResultModel.ReturnContentBean bean = list.get(i);
                int price = bean.getGoodprice();
                allDiamonds += price * count;
            }
        }
        String valueString = "总计: " + allDiamonds + "许愿币";
        // Passes the full text and the amount-plus-unit part to colour separately within it, using
        // two colour resources.
        tvValue.setText(SpanStringCreateUtils.createColorfulString(valueString, allDiamonds + "许愿币", getActivity(), R.color.red, R.color.appThemeColor));
    }

    @Override
    protected void initListView() {
        GiveConfirmListAdapter adapter = new GiveConfirmListAdapter(getActivity(), list, numbers);
        listView.setAdapter(adapter);
    }

    @Override
    protected void refreshData() {
        // Here refreshData sends the gift rather than reloading anything.
        NetWorkHelper.connect(this, "LS000047", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response.getReturnCode().equals("1000")) {
                    ToastUtils.showToast(getActivity(), response.getReturnContent() + "");
                    // The activity is finished and then "give" is posted, so a listening record
                    // screen reloads after the gift succeeds.
                    BaseActivity.finishActivity(FragmentGiveConfirm.this);
                    EventBus.getDefault().post("give");
                } else {
                    ToastUtils.showToast(getActivity(), "赠送失败");
                }
            }
        });
    }

    @Override
    protected void getArgAndConfig() {
        if (getArguments() != null) {
            // If the arguments are null, every field stays null, and initExtraViews then shows "0"
            // goods and a total of 0.
            requestModel = getArguments().getParcelable("request");
            userName = getArguments().getString("userName");
            userId = getArguments().getString("userId");
            // The goods and counts come out as Serializable and are cast unchecked to their list
            // types.
            list = (ArrayList<CartResultModel.ReturnContentBean>) getArguments().getSerializable("goods");
            numbers = (ArrayList<Integer>) getArguments().getSerializable("numbers");
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_give_confirm;
    }

    @OnClick(R.id.tvGive)
    public void give() {
        refreshData();
    }
}
