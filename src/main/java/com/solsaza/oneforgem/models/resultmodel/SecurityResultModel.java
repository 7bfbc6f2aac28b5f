/*
 * Parsed reply to an SMS code request: returnCode gives the outcome and returnContent carries a
 * phone number. Of the five fields, only these two have getters.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 短信验证码 结果实体
 */

public class SecurityResultModel {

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
         * phone : 手机号
         */

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
