/*
 * Balance response that wraps a single money value under returnContent.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 账户余额 结果实体
 */

public class BalanceResultModel {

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
         * money : 余额（许愿币）
         */

        private String money;

        /**
         * Returned as the String from the JSON, so the caller must parse it before doing any
         * arithmetic.
         */
        public String getMoney() {
            return money;
        }
    }
}
