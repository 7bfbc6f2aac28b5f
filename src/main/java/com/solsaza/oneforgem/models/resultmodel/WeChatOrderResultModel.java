/*
 * Carries the reply to a WeChat prepay request: a status code and the values the app's WeChat Pay
 * request is built from, namely the app ID, merchant number, prepay session ID, nonce, timestamp
 * and signature. All six are kept as Strings exactly as received, because the signature is
 * computed over these values; reformatting any of them, even the timestamp, would no longer match
 * it.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 微信预支付 结果实体
 */

public class WeChatOrderResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private ReturnContentBean returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * appid : 应用ID
         * mchId : 商户号
         * prepayId : 预支付交易会话ID
         * nonceStr : 随机字符串
         * timestamp : 时间戳
         * sign : 签名
         */

        private String appid;
        private String mchId;
        private String prepayId;
        private String nonceStr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
