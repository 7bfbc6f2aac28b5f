/*
 * Plain data holder with no Parcel support. It wraps a response envelope around one content object
 * that pairs a list of source bag records with a single target bag record. Both record types carry
 * the same four fields (name, midheader, price and count) as separate classes.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * Getters return the stored references directly, and returnContent and its members stay null when
 * not set.
 */
public class CombineDetailResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private ReturnContentBean returnContent;
    private String orderNo;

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

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(ReturnContentBean returnContent) {
        this.returnContent = returnContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * sourceBagList and targetBag are independent. Either may be null, and nothing here checks
     * that they relate to each other.
     */
    public static class ReturnContentBean {
        private List<SourceBagListBean> sourceBagList;
        private TargetBagBean targetBag;

        public TargetBagBean getTargetBag() {
            return targetBag;
        }

        public void setTargetBag(TargetBagBean targetBag) {
            this.targetBag = targetBag;
        }

        public List<SourceBagListBean> getSourceBagList() {
            return sourceBagList;
        }

        public void setSourceBagList(List<SourceBagListBean> sourceBagList) {
            this.sourceBagList = sourceBagList;
        }



        /**
         * Price and count are boxed Integers, so a missing value reads as null rather than 0.
         * Check before unboxing them in arithmetic such as goodprice * num.
         */
        public static class SourceBagListBean {

            private String goodname;
            private String midheader;
            private Integer goodprice;
            private Integer num;

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public String getMidheader() {
                return midheader;
            }

            public void setMidheader(String midheader) {
                this.midheader = midheader;
            }

            public Integer getGoodprice() {
                return goodprice;
            }

            public void setGoodprice(Integer goodprice) {
                this.goodprice = goodprice;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }

        /**
         * Has the same fields as SourceBagListBean but is a distinct type. A change to one class
         * does not carry over to the other, and an instance of one cannot be assigned to the
         * other.
         */
        public static class TargetBagBean {

            private String goodname;
            private String midheader;
            private Integer goodprice;
            private Integer num;

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public String getMidheader() {
                return midheader;
            }

            public void setMidheader(String midheader) {
                this.midheader = midheader;
            }

            public Integer getGoodprice() {
                return goodprice;
            }

            public void setGoodprice(Integer goodprice) {
                this.goodprice = goodprice;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }
    }
}
