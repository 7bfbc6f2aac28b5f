/*
 * Order-creation response. returnContent holds only the new order id, read as a String through
 * getOrderid, and stays null if the key is absent.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 创建订单 结果实体
 */

public class BuyResultModel {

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
         * orderid : 订单号
         */

        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
