/*
 * Plain holder for a result with four string fields and a ReturnContentBean made of a name, an int
 * period and a list of ReturnFightListBean rows; none of its classes is Parcelable, and every
 * accessor just reads or stores a field with no checks or copying.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 幸运号码的结果实体
 */
public class LuckyNumbersResultModel {

    private String requestCode;
    private String orderNo;
    private String returnMsg;
    private String returnCode;
    private ReturnContentBean returnContent;

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(ReturnContentBean returnContent) {
        this.returnContent = returnContent;
    }

    public static class ReturnContentBean {
        private String goodname;

        /**
         * A primitive, so an unset period reads as 0 rather than null.
         */
        private int period;

        /**
         * May be null until set; the getter hands back the stored list itself, so callers that
         * change it change this bean.
         */
        private List<ReturnFightListBean> returnFightList;

        public String getGoodname() {
            return goodname;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }



        public List<ReturnFightListBean> getReturnFightList() {
            return returnFightList;
        }

        public void setReturnFightList(List<ReturnFightListBean> returnFightList) {
            this.returnFightList = returnFightList;
        }

        /**
         * One row of returnFightList: fightnum is text, while the four other fields are ints that
         * stay 0 when not set.
         */
        public static class ReturnFightListBean {

            private String fightnum;
            private int numid;
            private int createtime;
            private int id;
            private int goodfightid;

            public int getNumid() {
                return numid;
            }

            public void setNumid(int numid) {
                this.numid = numid;
            }

            public String getFightnum() {
                return fightnum;
            }

            public void setFightnum(String fightnum) {
                this.fightnum = fightnum;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }


            public int getGoodfightid() {
                return goodfightid;
            }

            public void setGoodfightid(int goodfightid) {
                this.goodfightid = goodfightid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
