/*
 * Holds a response envelope and a list of records, each made of ints, a long, a string and one
 * untyped Object field. Three int constants named for states sit on the outer class. The records
 * keep status as a plain int and do not check it against them.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

public class CouponResultModel {

    /**
     * Values 0, 1 and 2. Nothing in this class compares them with status or any other field.
     */
    public static final int OUT_OF_DATE = 2;
    public static final int USED = 1;
    public static final int UNUSE = 0;

    private String returnCode;
    private String requestCode;
    private String returnMsg;
    private String orderNo;
    /**
     * Null until set, so callers iterating it must handle a null list as well as an empty one.
     */
    private List<ReturnContentBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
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

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(List<ReturnContentBean> returnContent) {
        this.returnContent = returnContent;
    }


    public static class ReturnContentBean {
        /**
         * numid : 106129
         * status : 0
         * money : 10
         * vtype : null
         * condvip : 0
         * goodname : 劵名1488349600583
         * condrich : 0
         * limitnum : 1
         * condgoodid : -1
         * tvalue : 5
         * validtime : 1488364025000
         * ticketcode : 10602
         * type : 1
         */

        private int numid;
        /**
         * A record whose status was never set reads 0, the same value as UNUSE.
         */
        private int status;
        private int money;
        /**
         * Declared as Object, so it holds whatever value is assigned, including null as in the
         * sample above. Callers must cast or check its type before use.
         */
        private Object vtype;
        private int condvip;

        private String goodname;
        private int condrich;
        private int limitnum;
        /**
         * Plain int that can be negative, as in the sample value -1, and nothing here restricts
         * its range.
         */
        private int condgoodid;
        private int tvalue;
        /**
         * Kept as long because the sample value above is larger than Integer.MAX_VALUE
         * (2147483647). Narrowing this field or its accessors to int would overflow.
         */
        private long validtime;
        private int ticketcode;
        /**
         * Another plain int; nothing here ties its values to the constants on the outer class.
         */
        private int type;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getNumid() {
            return numid;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getGoodname() {
            return goodname;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public Object getVtype() {
            return vtype;
        }

        public void setVtype(Object vtype) {
            this.vtype = vtype;
        }

        public int getCondrich() {
            return condrich;
        }

        public void setCondrich(int condrich) {
            this.condrich = condrich;
        }

        public int getCondvip() {
            return condvip;
        }

        public void setCondvip(int condvip) {
            this.condvip = condvip;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }

        public int getCondgoodid() {
            return condgoodid;
        }

        public void setCondgoodid(int condgoodid) {
            this.condgoodid = condgoodid;
        }

        public int getTvalue() {
            return tvalue;
        }

        public void setTvalue(int tvalue) {
            this.tvalue = tvalue;
        }

        public long getValidtime() {
            return validtime;
        }

        public void setValidtime(long validtime) {
            this.validtime = validtime;
        }

        public int getTicketcode() {
            return ticketcode;
        }

        public void setTicketcode(int ticketcode) {
            this.ticketcode = ticketcode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


    }
}
