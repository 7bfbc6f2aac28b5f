// Stand-in for IWXAPIEventHandler of the WeChat SDK (com.tencent.mm.sdk, not served):
// receives what IWXAPI.handleIntent reads from an intent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
