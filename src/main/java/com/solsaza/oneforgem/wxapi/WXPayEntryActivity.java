/*
 * Shows the result of a WeChat payment and settles the order with the server. The WeChat SDK
 * delivers the payment response to onResp, which starts a background thread that polls the order
 * status every two seconds while loop is true. Each poll reply either keeps polling, or clears
 * loop and moves on by the stored chargeType: openVip, buyWeChat or configOrder. configOrder fills
 * the result panel and reports the final status. The shared state is kept in fields (loop,
 * requestCount, errCode, dialog) and in shared preferences (order, chargeType, vipLevel, total,
 * buyInside, userId).
 */
package com.solsaza.oneforgem.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent reuses it, so it must exist before any new intent arrives.
     */
    private IWXAPI api;
    /**
     * Holds the last response code from onResp so that configOrder can choose the failure reason
     * shown later.
     */
    private int errCode = 0;
    /**
     * Written by response callbacks and onStop and read by the polling thread; volatile lets that
     * thread see the change and leave its while loop.
     */
    private volatile boolean loop = true;
    /**
     * Counts poll replies whose status is 0.0; it is reset in onCreate only, not in onNewIntent.
     */
    private volatile int requestCount = 0;
    private String uid;
    private String type;
    /**
     * The order id is inserted without quotes, e.g. orderId 123 gives {"orderid":123}.
     */
    private static final String REQUEST_FORMAT = "{\"orderid\":%s}";
    /**
     * For example, level 2 and uid 88 give {"vtype":2,"numid":88,"clienttype":2} with a trailing
     * space.
     */
    private static final String VIP_FORMAT = "{\"vtype\":%d,\"numid\":%s,\"clienttype\":2} ";
    /**
     * For example, order A1 with status 5 gives {"orderid":"A1","status":"5","ordertype":"0"}.
     */
    private static final String CONFIG_FORMAT = "{\"orderid\":\"%s\",\"status\":\"%d\",\"ordertype\":\"0\"}";
    /**
     * Replaced by each getDialog call, so dismissDialog only reaches the most recently shown
     * dialog.
     */
    SweetAlertDialog dialog;
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.tvAchieve)
    TextView tvHint;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.llSuccess)
    LinearLayout llSuccess;
    @Bind(R.id.llFail)
    LinearLayout llFail;
    @Bind(R.id.tvReason)
    TextView tvReason;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Views are bound before tvTitle and llRoot are used. llRoot stays hidden until a result is
     * ready, and loop and requestCount are reset before any polling begins.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // The translucent status bar exists only from API 19; the tint manager then colours the
        // area behind it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tvTitle.setText("充值结果");
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(getResources().getColor(R.color.appThemeColorTitle));
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        llRoot.setVisibility(View.GONE);
        uid = (String) SharedPreferenceUtils.get(this, "userId", "");
        loop = true;
        requestCount = 0;
    }

    /**
     * setIntent makes getIntent return the newest intent, and loop is re-armed so that the next
     * onResp can poll again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loop = true;
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Stored for configOrder, which reads it only on the failure path.
        errCode = resp.errCode;
        LogUtils.e("onPayFinish, errCode = " + resp.errCode);
        // The order id was saved under "order" before payment; an empty default would yield
        // {"orderid":}.
        String orderId = (String) SharedPreferenceUtils.get(this, "order", "");
        String request;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

        } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {

        }
        // Polling and the progress dialog start whatever errCode is; the status comes from the
        // server, not from the SDK code.
        request = String.format(REQUEST_FORMAT, orderId);
        showDialog();
        // Calls connect, then sleeps two seconds, for as long as loop stays true; a status reply
        // or onStop clears the flag.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (loop) {
                    connect(request);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Reads chargeType and vipLevel fresh on each poll and then sends the order-status request.
     * Any reply whose return code is not 1000 is ignored, so polling goes on.
     */
    private synchronized void connect(String request) {
        final Class modelClass = DefaultResultModel.class;
        final String chargeType = (String) SharedPreferenceUtils.get(this, "chargeType", "");
        final int level = (int) SharedPreferenceUtils.get(this, "vipLevel", 0);
        NetWorkHelper.connect(this, "LS000066", request, modelClass, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(WXPayEntryActivity.this, "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response.getReturnCode().equals("1000")) {
                    double content = (double) response.getReturnContent();
                    LogUtils.e(content + "");
                    // Status 3.0 ends polling and takes the success path for the charge type: vip
                    // opens the membership, payWeXin buys the stored item, and anything else
                    // settles the order as paid.
                    if (content == 3.0) {
                        LogUtils.d("success");
                        loop = false;
                        if (!TextUtils.isEmpty(chargeType) && chargeType.equals("vip")) {
                            String vipRequest = String.format(VIP_FORMAT, level, uid);
                            openVip(vipRequest);
                        } else if (!TextUtils.isEmpty(chargeType) && chargeType.equals("payWeXin")) {
                            buyWeChat();
                        } else {
                            configOrder(true);
                        }
                    } else if (content == 0.0) {
                        requestCount++;
                        LogUtils.e(requestCount + "");
                        if (requestCount >= 5) {
                            loop = false;
                            ToastUtils.showToast(getApplicationContext(), "充值失败");
                            // Even on this failure path the vip type still goes through openVip,
                            // and its reply decides which flag configOrder gets.
                            if (!TextUtils.isEmpty(chargeType) && chargeType.equals("vip")) {
                                String vipRequest = String.format(VIP_FORMAT, level, uid);
                                openVip(vipRequest);
                            } else if (!TextUtils.isEmpty(chargeType) && chargeType.equals("payWeXin")) {
                                // For payWeXin the dialog is closed and only the hint changes;
                                // configOrder is not called, so no status is reported.
                                dismissDialog();
                                if (llRoot != null) {
                                    llRoot.setVisibility(View.VISIBLE);
                                    tvHint.setText("充值失败");
                                }
                            } else {
                                configOrder(false);
                            }
                        }
                    } else {
                        loop = false;
                        ToastUtils.showToast(getApplicationContext(), "充值失败");
                        configOrder(false);
                    }
                }
            }
        });
    }

    /**
     * The membership request's return code, 1000 or not, becomes configOrder's success flag; on a
     * network error only a toast appears and configOrder is not reached.
     */
    private synchronized void openVip(String request) {
        NetWorkHelper.connect(this, "LS000056", request, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(WXPayEntryActivity.this, "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response.getReturnCode().equals("1000")) {
                    configOrder(true);
                } else {
                    configOrder(false);
                }
            }
        });
    }

    /**
     * Fills the result panel first and then reports the outcome to the server; the dialog closes
     * only when that report gets a reply.
     */
    private synchronized void configOrder(boolean success) {
        int total = (int) SharedPreferenceUtils.get(this, "total", 0);
        String orderId = (String) SharedPreferenceUtils.get(this, "order", "");
        int payResult;
        if (success) {
            // The server status is 3 on success and 5 on failure.
            payResult = 3;
        } else {
            payResult = 5;
        }
        // llRoot is null once the views are unbound, so the panel update is skipped but the status
        // report is still sent.
        if (llRoot != null) {
            llRoot.setVisibility(View.VISIBLE);
            // Both panels are hidden first so that only the one chosen below is shown.
            llSuccess.setVisibility(View.GONE);
            llFail.setVisibility(View.GONE);
            if (success) {
                tvHint.setText("恭喜你,充值成功");
                tvAmount.setText("\u00A5" + total);
                // Shows today's date on the device, e.g. 2000-01-31, not a time from the server.
                SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                String time = dateformat1.format(new Date());
                tvTime.setText(time);
                llSuccess.setVisibility(View.VISIBLE);
            } else {
                // Only ERR_COMM and ERR_USER_CANCEL set a reason; for other codes tvReason keeps
                // its layout text.
                if (errCode == BaseResp.ErrCode.ERR_COMM) {
                    tvReason.setText("充值失败：" + "未知错误");
                } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    tvReason.setText("充值失败：" + "用户取消");
                }
                llFail.setVisibility(View.VISIBLE);
            }
        }
        LogUtils.e(orderId);
        String request = String.format(CONFIG_FORMAT, orderId, payResult);
        NetWorkHelper.connect(this, "LS000067", request, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(WXPayEntryActivity.this, "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                dismissDialog();
            }
        });
    }

    /**
     * The request body comes ready-made from the "buyInside" preference; if it is empty, no
     * request is sent and the dialog stays open.
     */
    private synchronized void buyWeChat() {
        String requestString = (String) SharedPreferenceUtils.get(this, "buyInside", "");
        if (!TextUtils.isEmpty(requestString)) {
            NetWorkHelper.connect(this, "LS000051", requestString, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    dismissDialog();
                    ToastUtils.showToast(WXPayEntryActivity.this, "请求失败，再试一次~");
                }

                @Override
                public void onResponse(DefaultResultModel response) {
                    dismissDialog();
                    if (response != null && llRoot != null) {
                        // Success needs both a non-empty message and return code 1000.
                        if (!TextUtils.isEmpty(response.getReturnMsg()) && "1000".equals(response.getReturnCode())) {
                            // Hides the panel and, 500 ms later, MyHandler replaces this screen
                            // with the payment-result page.
                            new MyHandler(WXPayEntryActivity.this).sendEmptyMessageDelayed(0, 500);
                            llRoot.setVisibility(View.GONE);
                            tvHint.setText("支付成功");
                        } else {
                            ToastUtils.showToast(WXPayEntryActivity.this, response.getReturnMsg() + "支付失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * The left navigation button shares the back-press behaviour.
     */
    @OnClick(R.id.btnNavigationLeft)
    public void onClick() {
        onBackPressed();
    }

    /**
     * Finishes through BaseActivity and posts the string "close" on the default EventBus for any
     * subscriber.
     */
    @OnClick({R.id.tvBackToCenter, R.id.tvBack})
    public void backToCenter() {
        BaseActivity.finishActivity(this);
        EventBus.getDefault().post("close");
    }

    /**
     * Continuing or retrying a purchase only leaves this screen, the same as back.
     */
    @OnClick({R.id.tvBuyContinue, R.id.tvReBuy})
    public void continueBuy() {
        onBackPressed();
    }

    /**
     * Replaces the default back handling with BaseActivity.finishActivity.
     */
    @Override
    public void onBackPressed() {
        BaseActivity.finishActivity(this);
    }

    /**
     * Stops the polling loop and cancels OkHttp calls tagged with this activity before the
     * activity stops.
     */
    @Override
    protected void onStop() {
        loop = false; // 关闭线程
        OkHttpUtils.getInstance().cancelTag(this);
        LogUtils.e("pause"); // 检测是否执行
        super.onStop();
    }

    /**
     * A new dialog is built on every call.
     */
    private void showDialog() {
        this.getDialog().show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }
    }

    /**
     * The dialog shows a progress bar and cannot be cancelled, so only dismissDialog closes it.
     */
    private SweetAlertDialog getDialog() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText("正在处理");
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Holds the activity through a weak reference, so a delayed message does not keep the activity
     * alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<WXPayEntryActivity> weakReference;

        public MyHandler(WXPayEntryActivity goodDetailActivity) {
            weakReference = new WeakReference<>(goodDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 0 finishes this activity and opens FragmentContainerActivity, with page 9
            // and the saved order id in a bundle.
            if (msg.what == 0) {
                weakReference.get().finish();
                String orderId = (String) SharedPreferenceUtils.get(weakReference.get(), "order", "");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                FragmentContainerActivity.startFragmentActivity(weakReference.get(), "支付结果", 9, bundle);
            }
        }
    }
}
