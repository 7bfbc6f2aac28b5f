// Stand-in for BaseResp of the WeChat SDK (com.tencent.mm.sdk, not served): WeChat's answer, with its error code.
package com.tencent.mm.sdk.modelbase;

/**
 * Concrete and holding only errCode, unlike the SDK's abstract BaseResp, which also has errStr and
 * getType.
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
