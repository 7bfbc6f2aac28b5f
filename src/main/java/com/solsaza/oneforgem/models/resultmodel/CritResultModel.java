/*
 * Holds one result envelope: a return code, message, order number and request code around a list
 * of ReturnContentBean entries. Both the envelope and each entry are plain mutable holders with a
 * no-argument constructor and getter/setter pairs, so code can fill them field by field. No value
 * is checked or converted on the way in or out.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

public class CritResultModel {

    private String returnCode;
    private String returnMsg;
    private String orderNo;
    private String requestCode;
    /**
     * Stays null until setReturnContent is called; no empty list is created by default.
     */
    private List<ReturnContentBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Returns the stored list reference itself, or null if none was set, so callers should check
     * before iterating.
     */
    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    /**
     * Stores the caller's list reference without copying, so later additions or removals on that
     * list are seen through getReturnContent.
     */
    public void setReturnContent(List<ReturnContentBean> returnContent) {
        this.returnContent = returnContent;
    }

    /**
     * Static nested class, so entries can be created on their own without an outer CritResultModel
     * instance.
     */
    public static class ReturnContentBean {

        private String resultStr;
        /**
         * baojitime is kept as a String while sumbaojitime is an int, so any comparison or
         * arithmetic between them needs an explicit conversion by the caller.
         */
        private String baojitime;
        /**
         * Every int field here defaults to 0 until set, so a value of 0 cannot be told apart from
         * a value that was never assigned.
         */
        private int realjoin;
        private int addMoney;
        private int sumBaoji;
        private int bao2num;
        private int bao5num;
        private int bao10num;
        private int bao100num;
        private String goodname;
        private int sumbaojitime;

        public String getBaojitime() {
            return baojitime;
        }

        public void setBaojitime(String baojitime) {
            this.baojitime = baojitime;
        }

        public String getGoodname() {
            return goodname;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public int getSumbaojitime() {
            return sumbaojitime;
        }

        public void setSumbaojitime(int sumbaojitime) {
            this.sumbaojitime = sumbaojitime;
        }

        public String getResultStr() {
            return resultStr;
        }

        public void setResultStr(String resultStr) {
            this.resultStr = resultStr;
        }

        public int getRealjoin() {
            return realjoin;
        }

        public void setRealjoin(int realjoin) {
            this.realjoin = realjoin;
        }

        public int getSumBaoji() {
            return sumBaoji;
        }

        public void setSumBaoji(int sumBaoji) {
            this.sumBaoji = sumBaoji;
        }

        public int getBao2num() {
            return bao2num;
        }

        public void setBao2num(int bao2num) {
            this.bao2num = bao2num;
        }

        public int getBao5num() {
            return bao5num;
        }

        public void setBao5num(int bao5num) {
            this.bao5num = bao5num;
        }

        public int getBao10num() {
            return bao10num;
        }

        public void setBao10num(int bao10num) {
            this.bao10num = bao10num;
        }

        public int getBao100num() {
            return bao100num;
        }

        public void setBao100num(int bao100num) {
            this.bao100num = bao100num;
        }

        public int getAddMoney() {
            return addMoney;
        }

        public void setAddMoney(int addMoney) {
            this.addMoney = addMoney;
        }
    }
}
