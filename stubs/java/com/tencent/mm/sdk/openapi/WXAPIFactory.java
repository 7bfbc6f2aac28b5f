// Stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk, not served): hands out the StandInWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context);
    }
}
