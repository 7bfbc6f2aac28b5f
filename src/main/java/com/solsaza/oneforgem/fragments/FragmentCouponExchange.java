/*
 * Lets a signed-in user redeem a coupon code. getArgAndConfig reads the stored user id and key
 * from shared preferences. exchangeCoupon runs when the bound exchange button is tapped: it checks
 * the typed code, builds a request from the user id and the code read as an integer, and sends it
 * through NetWorkHelper under request code "LS000053". Every outcome, whether bad input, network
 * error, success or refusal, is reported only as a toast. A null reply is the one case that ends
 * without any toast.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.CouponModifyRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;

import okhttp3.Call;

public class FragmentCouponExchange extends BaseFragment {

    @Bind(R.id.etCouponCode)
    EditText etCouponCode;

    /**
     * Both stay empty until getArgAndConfig runs, and an empty uid makes exchangeCoupon stop
     * before sending anything.
     */
    private String uid = "";
    private String key = "";

    @Override
    protected void getArgAndConfig() {
        uid = (String) SharedPreferenceUtils.get(getActivity(), "userId", "");
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_coupon_exchange;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @OnClick(R.id.tvExchange)
    public void exchangeCoupon() {
        String couponCode = etCouponCode.getText().toString().trim();
        // A blank code and a missing user id end in the same way, with the prompt to enter a code,
        // so a user with no stored id sees that prompt too.
        if (TextUtils.isEmpty(couponCode) || TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(getActivity(), "请输入兑换码");
            return;
        }
        CouponModifyRequestModel requestModel = new CouponModifyRequestModel();
        requestModel.setNumid(uid);
        try {
            // Integer.valueOf accepts only a plain decimal int, so "12a" or "3000000000" goes to
            // the failure toast and nothing is sent. Leading zeros are dropped, so "007" is sent
            // as 7.
            requestModel.setCardNo(Integer.valueOf(couponCode));
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getActivity(), "兑换失败");
            return;
        }
        NetWorkHelper.connect(this, "LS000053", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                // A null reply is ignored without any toast.
                if (response == null) {
                    return;
                }
                // Only return code "1000" counts as success, and any other code shows the failure
                // toast.
                if (response.getReturnCode().equals("1000")) {
                    ToastUtils.showToast(getActivity(), "兑换成功");
                } else {
                    ToastUtils.showToast(getActivity(), "兑换失败");
                }
            }
        });
    }
}
