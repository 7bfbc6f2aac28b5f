/*
 * Getter/setter bean for a payment request. It carries orderId and numid, the payType and
 * ordertype codes, an optional rechargerecordId, and a list of ConfirmPaymentItemBean lines, each
 * pairing a goodsid with a buynum.
 */
package com.solsaza.oneforgem.models.requestmodel;

import java.util.List;

/**
 * 支持接口请求 bean
 */

public class PayRequestModel {

    /**
     * orderId : 10000
     * numid : <numid>
     * rechargerecordId : null
     * payType : 0
     * confirmPaymentItem : [{"goodsid":110,"buynum":20}]
     */

    private String orderId;
    private String numid;
    /**
     * Boxed so that it can stay null when the request is not a recharge, as in the sample above.
     */
    private Integer rechargerecordId;  // 充值
    /**
     * payType and ordertype are primitive, so an unset value reads as 0, which is the
     * order-payment code here and the single-purchase code for ordertype.
     */
    private int payType;  // 0 针对订单支付   1是充值
    private List<ConfirmPaymentItemBean> confirmPaymentItem;
    private int ordertype;  //0单独购买  1cookie购买

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getNumid() {
        return numid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public Integer getRechargerecordId() {
        return rechargerecordId;
    }

    public void setRechargerecordId(Integer rechargerecordId) {
        this.rechargerecordId = rechargerecordId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<ConfirmPaymentItemBean> getConfirmPaymentItem() {
        return confirmPaymentItem;
    }

    public void setConfirmPaymentItem(List<ConfirmPaymentItemBean> confirmPaymentItem) {
        this.confirmPaymentItem = confirmPaymentItem;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * A separate type from the ConfirmPaymentItemBean nested in BuyRequestModel: this one uses
     * goodsid and buynum, where that one uses goodid and buynums.
     */
    public static class ConfirmPaymentItemBean {
        /**
         * goodsid : 110
         * buynum : 20
         */

        private int goodsid;
        private int buynum;

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public int getBuynum() {
            return buynum;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }
    }
}
