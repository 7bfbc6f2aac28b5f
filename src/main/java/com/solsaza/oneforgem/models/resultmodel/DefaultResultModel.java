/*
 * Holds a generic result envelope of return code, message, order number, request code and an
 * untyped content slot. It is a plain getter/setter holder with no checks.
 */
package com.solsaza.oneforgem.models.resultmodel;

public class DefaultResultModel {

    private String returnCode;
    private String returnMsg;
    private String orderNo;
    /**
     * Declared as Object, but the only setter accepts a String. Through the setter it holds a
     * String or null, and getReturnContent callers must cast.
     */
    private Object returnContent;
    private String requestCode;

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setReturnContent(String returnContent) {
        this.returnContent = returnContent;
    }

    public Object getReturnContent() {
        return returnContent;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnCode() {
        return returnCode;
    }
}
