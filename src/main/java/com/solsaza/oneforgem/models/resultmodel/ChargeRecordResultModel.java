/*
 * Response listing recharge or spending entries, each with a time string, an amount and a total.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 充值/消费记录 结果实体
 */

public class ChargeRecordResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private List<ReturnContentBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * createTimeString : 时间
         * amount : 金额
         * totalMoney : 总充值/消费金额
         */

        private String createTimeString;
        /**
         * amount stays a String, but totalMoney is an int. Gson fails on a fractional totalMoney
         * such as 12.5, and NetWorkHelper then reports the whole response through onError.
         */
        private String amount;
        private int totalMoney;

        public String getCreateTimeString() {
            return createTimeString;
        }

        public String getAmount() {
            return amount;
        }

        public int getTotalMoney() {
            return totalMoney;
        }
    }
}
