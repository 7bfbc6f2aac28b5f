// Stand-in for BaseReq of the WeChat SDK (com.tencent.mm.sdk, not served): the type of a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty, unlike the SDK's abstract BaseReq with its transaction field and getType.
 */
public abstract class BaseReq {
}
