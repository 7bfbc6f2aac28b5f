/*
 * Lets the user pay for an order either from the in-app balance or through WeChat. The arguments
 * supply the amount and the order id. They also give either one good with its quantity or a cart
 * list with per-item quantities and selection flags. getArgAndConfig stores these, and the view
 * starts with the balance option checked. refreshData fetches and shows the balance, and it runs
 * again when an EventBus "login" event arrives. The buy button calls doBuy, which either asks the
 * server for a WeChat prepay order and hands it to the WeChat SDK, or sends a balance payment
 * built by createRequest and opens the result page with the counts that createRequest computed.
 */
package com.solsaza.oneforgem.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.CheckableRelativeLayout;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.PayRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BalanceResultModel;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.models.resultmodel.CouponResultModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.WeChatOrderResultModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 支付方式选择
 */
public class FragmentPay extends BaseFragment {
    @Bind(R.id.tvBonus)
    TextView tvBonus;
    @Bind(R.id.tvInside)
    TextView tvInside;
    @Bind(R.id.rlPayInside)
    CheckableRelativeLayout rlPayInside;
    @Bind(R.id.rlPayWeiXin)
    CheckableRelativeLayout rlPayWeiXin;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    /**
     * Amount to pay, read from the paySum argument; it is shown in tvAccount and multiplied by 100
     * for the WeChat totalFee.
     */
    private int sum;
    private String orderId;
    /**
     * Filled with orderId and sum * 100; totalFee is a %d inside quotes, so a sum of 25 is sent as
     * the string "2500".
     */
    private static final String REQUEST_FORMAT_WECHAT = "{\"orderid\":\"%s\",\"totalFee\":\"%d\",\"body\":\"许愿池商城\",\"attach\":\"test\"}";
    /**
     * Balance query body, filled in order with uid, key and userId by refreshData.
     */
    private static final String REQUEST_FORMAT_BALANCE = "{\"numid\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"userid\":\"%s\"}";

    /**
     * Loaded from SharedPreferences by refreshData: uid from the userId entry, key from userKey
     * and userId from userIdId; all three stay empty until that runs.
     */
    private String uid = "", key = "", userId = "";
    private IWXAPI api;
    private int goodId = 0;
    private int buyNumber = 0;
    /**
     * Totals written by createRequest and read later in the balance-payment callback, which passes
     * them on to the result page.
     */
    private int numberCount = 0;
    private int goodCount = 0;

    /**
     * Cart-mode inputs; when listData is present, numbers and itemStates must each hold an entry
     * for every index of it, matched by position.
     */
    private ArrayList<CartResultModel.ReturnContentBean> listData;
    private ArrayList<Integer> numbers;
    private ArrayList<Boolean> itemStates;

    /**
     * Most recent progress dialog; each showDialog replaces it, so dismissDialog closes only the
     * latest one.
     */
    SweetAlertDialog dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData();
    }

    @Override
    protected void getArgAndConfig() {
        Bundle arg = getArguments();
        if (arg != null) {
            sum = arg.getInt("paySum");
            LogUtils.e("get sum " + sum);
            goodId = arg.getInt("goodId");
            buyNumber = arg.getInt("buyNumber");
            orderId = arg.getString("orderId");

            listData = arg.getParcelableArrayList("listData");
            numbers = arg.getIntegerArrayList("buyNumberList");
            itemStates = (ArrayList<Boolean>) arg.getSerializable("states");

        }
        // This API handle is used later by doBuy for the install and support checks and for
        // sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Paired with the unregister in onDestroy; while registered, onEvent receives posted
        // events.
        EventBus.getDefault().register(this);

        // Resets the three keys that the WeChat path writes in doBuy, so values from an earlier
        // payment are not left behind.
        SharedPreferenceUtils.put(getActivity(), "buyInside", "");
        SharedPreferenceUtils.put(getActivity(), "order", "");
        SharedPreferenceUtils.put(getActivity(), "chargeType", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Closes the progress dialog whenever the fragment returns to the foreground; the WeChat
        // path's callbacks never dismiss it, so coming back from the WeChat app depends on this.
        dismissDialog();
        LogUtils.e("resume");
        super.onResume();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViews(View root) {
        // Balance payment is the default, so doBuy takes the doPayInside branch unless the WeChat
        // row was tapped.
        rlPayInside.setChecked(true);
        String fullString = "总计：" + sum + "许愿币";
        // Passes the amount-and-unit suffix separately so that only that part of the total label
        // is coloured differently.
        tvAccount.setText(SpanStringCreateUtils.createColorfulString(fullString, sum + "许愿币",
                getActivity(), R.color.red, R.color.appThemeColor));
    }

    @OnClick({R.id.rlPayWeiXin, R.id.rlPayInside, R.id.ivBuy})
    public void onClick(View view) {
        // Row taps only change the checked option; a purchase starts only from ivBuy.
        switch (view.getId()) {
            case R.id.rlPayWeiXin:
                toggle(2);
                break;
            case R.id.rlPayInside:
                toggle(1);
                break;
            case R.id.ivBuy:
                doBuy();
                break;
        }
    }

    @Subscribe
    public void onEvent(Object object) {
        // Events of any type arrive here. Only the strings "login" and "toHome" are acted on: the
        // first reloads the balance with the new credentials, and the second closes the hosting
        // activity.
        if (object.equals("login")) {
            refreshData();
        } else if (object.equals("toHome")) {
            BaseActivity.finishActivity(getActivity());
        }
    }

    private void toggle(int index) {
        // Both rows are cleared first so that exactly one ends up checked; an index other than 1
        // or 2 would leave neither checked.
        rlPayInside.setChecked(false);
        rlPayWeiXin.setChecked(false);
        if (index == 1) {
            rlPayInside.setChecked(true);
        } else if (index == 2) {
            rlPayWeiXin.setChecked(true);
        }
    }

    private void refreshData() {
        showDialog();
        // Credentials are read again on every call, which is what lets a login event refresh the
        // balance for the new user.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        String requestString = String.format(REQUEST_FORMAT_BALANCE, uid, key, userId);
        NetWorkHelper.connect(this, "LS000031", requestString, BalanceResultModel.class, new NetWorkHelper.NetworkCallback<BalanceResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                dismissDialog();
            }

            @Override
            public void onResponse(BalanceResultModel response) {
                dismissDialog();
                // tvInside is null after the view binder's unbind, so a response that arrives
                // after the view is gone is ignored.
                if (response != null && tvInside != null) {
                    // Code 1000 shows the balance. Code 1001 sends the user to log in, after which
                    // a login event calls this method again. Any other code only closes the
                    // dialog.
                    if (response.getReturnCode().equals("1000")) {

                        tvInside.setText("账户余额：¥" + response.getReturnContent().getMoney() + "（许愿币）");
                    }else  if(response.getReturnCode().equals("1001")){
                        launchLoginActivity();
                        ToastUtils.showToast(getActivity(),"安全验证信息已过期，请重新登录");
                    }
                }
            }
        });
    }

    /**
     * Requests coupons for uid and userId using the credentials refreshData last loaded, and
     * closes the progress dialog on either outcome.
     */
    private void queryCoupons() {
        showDialog();
        String requestString = String.format(REQUEST_FORMAT, uid, userId);
        NetWorkHelper.connect(this, "LS000030", requestString, CouponResultModel.class, new NetWorkHelper.NetworkCallback<CouponResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                dismissDialog();
            }

            @Override
            public void onResponse(CouponResultModel response) {
                dismissDialog();
                if (response != null) {
                    if (response.getReturnCode().equals("1000")) {
                        if (response.getReturnContent().size() == 0) {

                        }
                    }
                }
            }
        });
    }

    private void doBuy() {
        showDialog();
        // Reads the selection at tap time; unless the WeChat row is checked, payment goes through
        // the balance.
        boolean type = rlPayWeiXin.isChecked();
        LogUtils.e("pay");
        if (type) {
            if (api.isWXAppInstalled()) {
                if (api.isWXAppSupportAPI()) {
                    // The order id, charge type and serialized order-type-3 request are saved
                    // before the prepay request is sent; getArgAndConfig clears them again.
                    SharedPreferenceUtils.put(getActivity(), "order", orderId);
                    SharedPreferenceUtils.put(getActivity(), "chargeType", "payWeXin");
                    SharedPreferenceUtils.put(getActivity(), "buyInside", new Gson().toJson(createRequest(3)));

                    // The multiplication happens here, so a sum of 12 goes out as 1200.
                    String requestString = String.format(REQUEST_FORMAT_WECHAT, orderId, sum * 100);
                    NetWorkHelper.connect(this, "LS000064", requestString, WeChatOrderResultModel.class, new NetWorkHelper.NetworkCallback<WeChatOrderResultModel>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(getActivity(), "订单生产失败");
                        }

                        @Override
                        public void onResponse(WeChatOrderResultModel response) {
                            // A PayReq is built only for code 1000 with a non-null content bean;
                            // any other reply leaves the user on this screen with no message.
                            if (response.getReturnCode().equals("1000")) {
                                WeChatOrderResultModel.ReturnContentBean bean = response.getReturnContent();
                                if (bean != null) {
                                    PayReq req = new PayReq();
                                    req.appId = bean.getAppid();
                                    req.partnerId = bean.getMchId();
                                    req.prepayId = bean.getPrepayId();
                                    req.nonceStr = bean.getNonceStr();
                                    req.timeStamp = bean.getTimestamp();
                                    // Constant, unlike the other fields, which are copied from the
                                    // server's prepay reply.
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = bean.getSign();
                                    ToastUtils.showToast(getActivity(), "正在启动微信支付");
                                    api.sendReq(req);
                                }
                            }
                        }
                    });

                } else {
                    ToastUtils.showToast(getActivity(), "当前系统不支持支付");
                }
            } else {
                ToastUtils.showToast(getActivity(), "请先安装微信");
            }
        } else {
            doPayInside();
        }
    }

    /**
     * Builds the payment request and, as a side effect, sets goodCount and numberCount. Without
     * listData it uses the single goodId and buyNumber, giving a goodCount of 1. With a cart whose
     * states are [true,false,true] and numbers are [2,5,1], it keeps items 0 and 2, so goodCount
     * is 2 and numberCount is 3.
     */
    private PayRequestModel createRequest(int type) {
        PayRequestModel requestModel = new PayRequestModel();
        ArrayList<PayRequestModel.ConfirmPaymentItemBean> list = new ArrayList<>();
        if (listData == null) {
            PayRequestModel.ConfirmPaymentItemBean bean = new PayRequestModel.ConfirmPaymentItemBean();
            bean.setBuynum(buyNumber);
            bean.setGoodsid(goodId);
            list.add(bean);
            goodCount = 1;
            numberCount = buyNumber;
        } else {
            // counts are rebuilt on every request
            goodCount = 0;
            numberCount = 0;
            for (int i = 0; i < listData.size(); i++) {
                PayRequestModel.ConfirmPaymentItemBean bean = new PayRequestModel.ConfirmPaymentItemBean();
                // A bean is built for every item, but it is added only when its state is true, so
                // unchecked cart items add nothing to the list or the counts.
                boolean itemState = (boolean) itemStates.get(i);
                CartResultModel.ReturnContentBean item = listData.get(i);
                bean.setBuynum(numbers.get(i));
                bean.setGoodsid(Integer.valueOf(item.getGoodid()));
                if (itemState) {
                    goodCount++;
                    numberCount += numbers.get(i);
                    list.add(bean);
                }
            }
        }
        // type is 3 for WeChat and 2 for the balance path; payType is always 1, and orderId comes
        // from the arguments.
        requestModel.setOrdertype(type);
        requestModel.setConfirmPaymentItem(list);
        requestModel.setNumid(uid);
        requestModel.setPayType(1);
        requestModel.setOrderId(orderId);

        return requestModel;
    }

    private void doPayInside() {
        // Counts are recomputed here, just before sending, so the callback reports the selection
        // that was actually paid for.
        PayRequestModel requestModel = createRequest(2);
        NetWorkHelper.connect(this, "LS000051", requestModel, DefaultResultModel.class,
                new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        dismissDialog();
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(DefaultResultModel response) {
                        dismissDialog();
                        if (response != null) {
                            // Success needs both code 1000 and a non-empty message; otherwise the
                            // server's message is shown in a failure toast. A null response only
                            // closes the dialog.
                            if (!TextUtils.isEmpty(response.getReturnMsg()) && "1000".equals(response.getReturnCode())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("numberCount", numberCount);
                                bundle.putInt("goodCount", goodCount);
                                bundle.putString("orderId", orderId);
                                // Opens the result page in a container activity and passes it the
                                // item and quantity counts and the order id.
                                FragmentContainerActivity.startFragmentActivity(getActivity(), "支付结果", 9, bundle);
                            } else {
                                ToastUtils.showToast(getActivity(), "支付失败:" + response.getReturnMsg());
                            }
                        }
                    }
                });
    }

    private void showDialog() {
        getDialog().show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }
    }

    /**
     * Each call builds a new cancelable progress dialog and stores it in dialog, replacing the
     * previous reference.
     */
    private SweetAlertDialog getDialog() {
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText("Loading");
        dialog.setCancelable(true);
        return dialog;
    }
}
