/*
 * Builds a combine request from a target item with a chosen quantity and a list of source items
 * taken from the user's bag. requestData fills in a default target from the server.
 * onActivityResult replaces the target or the source list with whatever the picker screens return.
 * The number control keeps targetSum and the shown total in step. combine packs targetData, the
 * control's number and the adapter's goods and counts into one request, and opens the combine
 * records when it succeeds.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.CombineGoodListAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.requestmodel.CombineRequestModel;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.models.resultmodel.CombineInfoResultModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.view.ButtonControlView;

import java.util.ArrayList;

import okhttp3.Call;

public class FragmentCombineGoods extends BaseFragment implements ButtonControlView.onControlClick, ButtonControlView.OnButtonControlEventCallback {
    @Bind(R.id.ivHint)
    ImageView ivHint;
    @Bind(R.id.ivTarget)
    ImageView ivTarget;
    @Bind(R.id.tvTarget)
    TextView tvTarget;
    @Bind(R.id.ivDelete)
    ImageView ivChangeTarget;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.buttonControl)
    ButtonControlView buttonControl;
    @Bind(R.id.lvGoods)
    ListView lvGoods;

    /**
     * Null until either the default-target response or a picked target arrives; combine refuses to
     * run while it is null.
     */
    private CommonGoodBean targetData;
    private CombineGoodListAdapter adapter;

    private String key = "";
    private String uid = "";
    private String userId = "";
    /**
     * Quantity of the target; the total shown is targetSum times singleSize.
     */
    private Integer targetSum = 1;
    /**
     * Unit price of the target, taken from the server default or from the picked target.
     */
    private int singleSize = 1;


    @Override
    protected void getArgAndConfig() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // key, uid and userId come from stored preferences and go into the combine request, where
        // uid is parsed as an integer.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestData();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_combine_goods;
    }

    @Override
    protected void initViews(View root) {
        adapter = new CombineGoodListAdapter(getActivity());
        lvGoods.setAdapter(adapter);
        buttonControl.setOnControlClick(this);
        // The fragment handles both the button clicks and the edit events of the number control.
        buttonControl.setEventCallback(this);

        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last row (position getCount() - 1) opens the bag picker, using
                // request code 5.
                if (position == adapter.getCount() - 1) {
                    FragmentContainerActivity.startFragmentActivityForResult(FragmentCombineGoods.this, "我的背包", FragmentActivityManager.COMBINE_SELECT, null, 5);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("result = " + resultCode + " request = " + requestCode);
        // Branches on resultCode, not requestCode. Code 5 carries the picked goods with a parallel
        // list of counts, and code 6 carries a new target.
        if (resultCode == 5) {
            if (data != null) {
                ArrayList<CartResultModel.ReturnContentBean> goods = (ArrayList<CartResultModel.ReturnContentBean>) data.getSerializableExtra("goods");
                LogUtils.i(goods.size() + "item");
                ArrayList<Integer> numbers = (ArrayList<Integer>) data.getSerializableExtra("numbers");
                // goods and numbers are index-aligned, and combine reads numbers by the same index
                // as the goods.
                adapter.setListAndNumbers(goods, numbers);
                LogUtils.i(numbers.size() + "item");
            }
        } else if (resultCode == 6) {
            if (data != null) {
                targetData = data.getParcelableExtra("target");
                if (targetData != null) {
                    ImageUtils.displayNormalImgOnNet(ivTarget, targetData.getMidheader());
                    tvTarget.setText(targetData.getGoodname());
                    singleSize = targetData.getGoodprice();
                    // A new target resets the quantity to 1, so the total shown equals its single
                    // price.
                    targetSum = 1;
                    buttonControl.setNumber(targetSum);
                    tvAmount.setText("总价：" + targetData.getGoodprice());
                }
            }
        }
    }

    private void requestData() {
        NetWorkHelper.connect(this, "LS000069", "", CombineInfoResultModel.class,
                new NetWorkHelper.NetworkCallback<CombineInfoResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(CombineInfoResultModel response) {
                        // tvTarget is null once the views are unbound, so a late response is
                        // ignored.
                        if (response.getReturnCode().equals("1000") && tvTarget != null) {
                            tvTarget.setText(response.getReturnContent().getGoodname());
                            ImageUtils.displayNormalImgOnNet(ivTarget, response.getReturnContent().getMidheader());
                            singleSize = response.getReturnContent().getGoodPrice();
                            tvAmount.setText("总价：" + (targetSum * singleSize));
                            // Builds targetData from the response, so combine can run even when
                            // the user never picks a target.
                            targetData = new CommonGoodBean();
                            targetData.setGoodname(response.getReturnContent().getGoodname());
                            targetData.setGoodid(response.getReturnContent().getGoodid());
                            targetData.setGoodheader(response.getReturnContent().getMidheader());
                            targetData.setGoodprice(response.getReturnContent().getGoodPrice());
                        }

                    }
                });
    }

    @OnClick(R.id.ivCombine)
    public void combine() {
        // Needs a target and more than one adapter row; otherwise only the hint toast is shown.
        if (targetData != null && adapter.getCount() > 1) {
            CombineRequestModel requestModel = new CombineRequestModel();
            requestModel.setKey(key);
            CombineRequestModel.TargetBagBean targetBagBean = new CombineRequestModel.TargetBagBean();
            targetBagBean.setGoodsid(targetData.getGoodid());
            targetBagBean.setNum(buttonControl.getNumber());
            // uid must hold digits; Integer.valueOf throws NumberFormatException for an empty or
            // non-numeric string.
            targetBagBean.setNumid(Integer.valueOf(uid));
            requestModel.setTargetBag(targetBagBean);
            ArrayList<CombineRequestModel.SourceBagListBean> list = new ArrayList<>();
            // Each goods entry is paired with the count at the same index, so numbers must be at
            // least as long as the goods list.
            for (int i = 0; i < adapter.getList().size(); i++) {
                CombineRequestModel.SourceBagListBean bagListBean = new CombineRequestModel.SourceBagListBean();
                bagListBean.setNumid(Integer.valueOf(uid));
                bagListBean.setNum(adapter.getNumbers().get(i));
                bagListBean.setGoodsid(adapter.getList().get(i).getGoodid());
                // The bag id is narrowed with an int cast before boxing.
                bagListBean.setId(Integer.valueOf((int) adapter.getList().get(i).getBagId()));
                list.add(bagListBean);
            }
            requestModel.setSourceBagList(list);
            requestModel.setUserid(userId);
            NetWorkHelper.connect(this, "LS000045", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(DefaultResultModel response) {
                    if (response != null) {
                        // Code "1000" shows the returned content as a message and opens the
                        // combine records; any other code shows the failure text followed by
                        // returnMsg.
                        if (response.getReturnCode().equals("1000")) {
                            ToastUtils.showToast(getActivity(), "" + response.getReturnContent());
                            FragmentContainerActivity.startFragmentActivity(getActivity(), "合成记录", FragmentActivityManager.COMBINE_RECORD);
                        } else {
                            ToastUtils.showToast(getActivity(), "合成失败" + response.getReturnMsg());
                        }
                    }
                }
            });
        } else {
            ToastUtils.showToast(getActivity(), "请选择合成物品");
        }
    }


    @OnClick(R.id.ivDelete)
    public void selectTarget(View view) {
        // Opens the target picker with request code 6; onActivityResult expects the chosen target
        // under resultCode 6.
        FragmentContainerActivity.startFragmentActivityForResult(this, "选择物品", FragmentActivityManager.COMBINE_TARGET, null, 6);
    }

    @Override
    public void onLeftControlClick(EditText etNumber) {
        String numberText = etNumber.getText().toString();
        // Empty text counts as 1 before the decrement, and the result is clamped to at least 1.
        // For example, "1" gives 0 and then 1, and "5" gives 4. With a unit price of 20, starting
        // from "5" leaves a total of 80.
        Integer number = TextUtils.isEmpty(numberText) ? 1 : Integer.valueOf(numberText);
        number--;
        if (number <= 0) number = 1;
        targetSum = number;

        etNumber.setText("" + targetSum);
        tvAmount.setText("总价：" + (targetSum * singleSize));
    }

    @Override
    public void onRightControlClick(EditText etNumber) {
        String numberText = etNumber.getText().toString();
        // There is no upper bound; "3" becomes 4, and with a unit price of 20 the total reads 80.
        Integer number = TextUtils.isEmpty(numberText) ? 1 : Integer.valueOf(numberText);
        number++;
        targetSum = number;
        etNumber.setText("" + targetSum);
        tvAmount.setText("总价：" + (targetSum * singleSize));
    }

    @Override
    public void onNumberClick(EditText view) {

    }

    @Override
    public void onEditFinish(EditText etNumber) {
        String numberText = etNumber.getText().toString();
        Integer number = TextUtils.isEmpty(numberText) ? 1 : Integer.valueOf(numberText);
        // Only empty text and 0 are replaced by 1; any other typed value is taken as it is.
        if (number == 0) number = 1;
        targetSum = number;
        etNumber.setText("" + targetSum);
        tvAmount.setText("总价：" + (targetSum * singleSize));
    }

    @Override
    public void onEditFocusChange(EditText view, boolean isFocus) {

    }
}
