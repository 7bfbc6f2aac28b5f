/*
 * Lets the user pick a top-up amount and pay it through the WeChat SDK. Tapping a grid cell stores
 * the amount in the amount field, and the last cell opens a dialog for a typed value. The confirm
 * button then passes that amount to doWeChatCharge. That method makes two server calls in turn,
 * one creating an order and one fetching signed payment parameters for that order id, and then
 * hands a PayReq to WeChat while a progress dialog shows. When the user comes back, onResume
 * dismisses that dialog and closes the activity if a "close" event arrived over EventBus in the
 * meantime.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.CheckableFrameLayout;
import com.jijunjie.myandroidlib.view.NoScrollGridView;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.ChargeGridAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.BuyRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BuyResultModel;
import com.solsaza.oneforgem.models.resultmodel.VipInfoModel;
import com.solsaza.oneforgem.models.resultmodel.WeChatOrderResultModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentCharge extends BaseFragment {

    /**
     * Progress dialog most recently built by getDialog; dismissDialog acts only on this instance.
     */
    SweetAlertDialog dialog;
    /**
     * WeChat API handle, created and registered in getArgAndConfig and used both for the install
     * and support checks and to send the payment request.
     */
    private IWXAPI api;
    @Bind(R.id.rlPayWeiXin)
    CheckableFrameLayout flWeChat;
    @Bind(R.id.moneyChargeGrid)
    NoScrollGridView gridView;

    /**
     * VIP levels, filled by refreshData only when its reply carries return code "1000".
     */
    private ArrayList<VipInfoModel.ReturnContentBean.VipInfoListBean> vipList;
    private int[] money = new int[]{20, 50, 100, 200, 500, 10000};
    private String uid = "";
    /**
     * Body of the LS000064 request: the order id, then the fee, which doWeChatCharge fills with
     * amount times 100, so 50 is sent as "5000".
     */
    private String REQUEST_FORMAT = "{\"orderid\":\"%s\",\"totalFee\":\"%d\",\"body\":\"许愿池商城\",\"attach\":\"test\"}";

    @Override
    protected void getArgAndConfig() {
        // User id from shared preferences, or an empty string if none is stored; it goes into each
        // order request.
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Clears the stored charge type and order id, and below the VIP level, before a new charge
        // begins; the order id is written again once the server creates an order.
        SharedPreferenceUtils.put(getActivity(), "chargeType", "");
        SharedPreferenceUtils.put(getActivity(), "order", "");

        // Registered here and unregistered in onDestroy, so onEvent receives posts for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        SharedPreferenceUtils.put(getActivity(), "vipLevel", 0);
        // A new charge session starts with the close flag cleared.
        close = false;
    }

    /**
     * Set by onEvent when a "close" event arrives, and checked on each onResume to finish the
     * hosting activity.
     */
    private boolean close = false;

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the WeChat app resumes the fragment, so the progress dialog shown before
        // sendReq is taken down here.
        dismissDialog();
        if (close) {
            BaseActivity.finishActivity(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Object event) {

        // The subscriber takes any Object, so every event posted to the default bus reaches it;
        // only one equal to the string "close" has an effect.
        if (event.equals("close")) {
            close = true;
        }

    }


    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_charge;
    }

    @Override
    protected void initViews(View root) {
        final ChargeGridAdapter moneyAdapter = new ChargeGridAdapter(getActivity(), false);

        gridView.setAdapter(moneyAdapter);
        // Fills the grid from createChargeData, whose index 7 holds the custom-amount label that
        // the click handler below treats specially.
        moneyAdapter.setList(createChargeData(),null);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 7 is the last cell, the custom-amount label; instead of parsing it, a
                // dialog asks for the amount.
                if (position == 7) {
                    //其他金额

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    LinearLayout layout = (LinearLayout) ((LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edit_dialog_layout,
                            null);
                    dialog.setView(layout);

                    final EditText et_search = (EditText) layout.findViewById(R.id.searchC);

                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            String amountString = et_search.getText().toString();
                            // An empty field counts as 0, which doWeChatCharge rejects with a
                            // toast rather than starting a payment.
                            if (TextUtils.isEmpty(amountString)) {
                                amountString = "0";
                            }
                            amount = Integer.valueOf(amountString);
                            KeyBoardUtils.closeKeyboard(et_search, getActivity());
                            // Writes the typed amount into cell 7 so the grid shows it, e.g.
                            // typing 30 turns the last label into "30"; tapping that cell again
                            // still opens the dialog.
                            moneyAdapter.getList().set(7,amount+"");
                            moneyAdapter.notifyDataSetChanged();
                        }
                    });

                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            KeyBoardUtils.closeKeyboard(et_search, getActivity());
                        }
                    });
                    dialog.show();
                    // Focuses the input right after showing the dialog so typing can start at
                    // once.
                    et_search.requestFocus();


                } else {
                    // Every other cell holds a numeric string, so its text becomes the amount,
                    // e.g. position 2 gives 50.
                    amount = Integer.valueOf((String) moneyAdapter.getList().get(position));
                }

            }
        });


    }

    /**
     * Asks the LS000057 service for VIP info with an empty body; a failed request shows a retry
     * toast.
     */
    private void refreshData() {

        NetWorkHelper.connect(this, "LS000057", "", VipInfoModel.class, new NetWorkHelper.NetworkCallback<VipInfoModel>() {
            @Override
            public void onError(Call call, Exception e) {

                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");

            }

            @Override
            public void onResponse(VipInfoModel response) {
                if (response != null) {
                    if (response.getReturnCode().equals("1000")) {
                        vipList = (ArrayList<VipInfoModel.ReturnContentBean.VipInfoListBean>) response.getReturnContent().getVipInfoList();


                    }
                }
            }
        });


    }


    /**
     * Labels for the grid: seven fixed amounts from 10 to 1000, then the custom-amount label at
     * index 7.
     */
    private ArrayList<String> createChargeData() {

        ArrayList<String> list = new ArrayList<>();
        list.add("10");
        list.add("20");
        list.add("50");
        list.add("100");
        list.add("200");
        list.add("500");
        list.add("1000");
        list.add("其他金额");
        return list;
    }

    @OnClick(R.id.ivConfirmPay)
    public void confirmPay(View v)
    {
        // Passes the amount set by the last grid tap or dialog; 0 means nothing was chosen and
        // only a toast follows.
        doWeChatCharge(amount);

    }

    /**
     * Chosen charge amount, 0 until a cell is tapped; written by the grid handler and by the
     * amount dialogs.
     */
    int amount = 0;

    /**
     * Shows the same amount-entry dialog as the grid's custom cell, but only sets amount and
     * updates no grid label.
     */
    private void inputAmount() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edit_dialog_layout,
                null);
        dialog.setView(layout);

        final EditText et_search = (EditText) layout.findViewById(R.id.searchC);

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                String amountString = et_search.getText().toString();
                if (TextUtils.isEmpty(amountString)) {
                    amountString = "0";
                }
                amount = Integer.valueOf(amountString);
                KeyBoardUtils.closeKeyboard(et_search, getActivity());
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                KeyBoardUtils.closeKeyboard(et_search, getActivity());
            }
        });
        dialog.show();
        et_search.requestFocus();
    }


    /**
     * Runs the payment chain for a non-zero amount: check that WeChat is installed and supports
     * the API, create an order (LS000050), request signed payment parameters for it (LS000064),
     * then send them to WeChat. A failure at any stage ends the chain, in most cases with its own
     * toast.
     */
    private void doWeChatCharge(final int amount) {

        if (amount == 0) {
            ToastUtils.showToast(getActivity(), "请选择充值金额");
        } else {

            // The request is built before the WeChat checks but is sent only if both pass.
            BuyRequestModel requestModel = new BuyRequestModel.Builder(uid, 0).setAmount(amount).build();
            if (api.isWXAppInstalled()) {
                if (api.isWXAppSupportAPI()) {
                    NetWorkHelper.connect(this, "LS000050", requestModel, BuyResultModel.class, new NetWorkHelper.NetworkCallback<BuyResultModel>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                        }

                        @Override
                        public void onResponse(BuyResultModel response) {
                            if (response != null) {
                                // "1000" is the success code checked on each reply here; any other
                                // code on the order reply ends with the order-failure toast.
                                if (response.getReturnCode().equals("1000")) {
                                    String orderID = response.getReturnContent().getOrderid();
                                    // The order id is saved under "order" in shared preferences as
                                    // soon as the server returns it.
                                    SharedPreferenceUtils.put(getActivity(), "order", orderID);

                                    LogUtils.e(orderID);
                                    // An empty order id ends the chain with no toast.
                                    if (!TextUtils.isEmpty(orderID)) {
                                        // The parameter amount, which shadows the field, is
                                        // multiplied by 100 for totalFee, e.g. 20 is sent as 2000.
                                        String requestString = String.format(REQUEST_FORMAT, orderID, amount * 100);
                                        NetWorkHelper.connect(FragmentCharge.this, "LS000064", requestString, WeChatOrderResultModel.class, new NetWorkHelper.NetworkCallback<WeChatOrderResultModel>() {
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                ToastUtils.showToast(getActivity(), "订单生产失败");
                                            }

                                            @Override
                                            public void onResponse(WeChatOrderResultModel response) {
                                                if (response.getReturnCode().equals("1000")) {
                                                    WeChatOrderResultModel.ReturnContentBean bean = response.getReturnContent();
                                                    if (bean != null) {
                                                        // Copies the server's signed fields into the SDK's
                                                        // pay request.
                                                        PayReq req = new PayReq();
                                                        req.appId = bean.getAppid();
                                                        req.partnerId = bean.getMchId();
                                                        req.prepayId = bean.getPrepayId();
                                                        req.nonceStr = bean.getNonceStr();
                                                        req.timeStamp = bean.getTimestamp();
                                                        // A fixed package value rather than one from the
                                                        // server reply.
                                                        req.packageValue = "Sign=WXPay";
                                                        req.sign = bean.getSign();

                                                        ToastUtils.showToast(getActivity(), "正在启动支付");
                                                        showDialog();
                                                        // The amount is saved under "total" before WeChat
                                                        // opens.
                                                        SharedPreferenceUtils.put(getActivity(), "total", amount);
                                                        // sendReq hands control to the WeChat app; the
                                                        // progress dialog stays up until onResume dismisses
                                                        // it.
                                                        api.sendReq(req);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                } else {

                                    ToastUtils.showToast(getActivity(), "订单生成失败");

                                }


                            }
                        }
                    });

                } else {
                    ToastUtils.showToast(getActivity(), "当前系统不支持微信支付");
                }
            } else {
                ToastUtils.showToast(getActivity(), "请先安装微信");
            }

        }
    }

    private void showDialog()
    {
        getDialog().show();
    }

    private void dismissDialog()
    {
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }
    }

    /**
     * Builds a new cancelable progress dialog on every call and replaces the field with it, so
     * only the newest dialog can be dismissed through the field.
     */
    private SweetAlertDialog getDialog() {
        dialog = new SweetAlertDialog(
                getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText("正在跳转微信");
        dialog.setCancelable(true);
        return dialog;
    }

}
