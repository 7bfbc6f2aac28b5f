// Stand-in for the WeChat SDK's IWXAPI implementation (com.tencent.mm.sdk, not served). WeChat Pay, a billing
// service, is not rebuilt here: WeChat counts as installed and supported, and sendReq answers "not paid" the way
// WeChat answers, by starting the app's <package>.wxapi.WXPayEntryActivity with a response whose errCode is
// BaseResp.ErrCode.ERR_USER_CANCEL; handleIntent reads that response back and hands it to the handler's onResp.
// Only a test may make the next answer another code, through setNextAnswerForTest; nothing in the app calls it.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class StandInWXAPI implements IWXAPI {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static volatile int nextAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    /** For tests only: the errCode that the next sendReq answers with (afterwards it is ERR_USER_CANCEL again). */
    public static void setNextAnswerForTest(int errCode) {
        nextAnswer = errCode;
    }

    @Override
    public boolean registerApp(String appId) {
        // Registers nothing; the real SDK registers appId with WeChat.
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Skips checkArgs, which makes the real SDK's sendReq return false for an incomplete
        // request.
        int errCode = nextAnswer;
        nextAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
