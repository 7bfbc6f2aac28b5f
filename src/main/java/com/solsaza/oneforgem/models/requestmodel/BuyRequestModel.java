/*
 * Builds a purchase request. Builder takes numid and ordertype up front, the optional amount and
 * goodList are set by chained calls, and build() copies all four into a model that has no setters
 * or getters. ConfirmPaymentItemBean pairs a goodid with a buynums count for each entry of
 * goodList.
 */
package com.solsaza.oneforgem.models.requestmodel;

import java.util.List;

public class BuyRequestModel {
    private String numid;  //登錄號編碼
    private Integer amount;  //支付金額
    private Integer ordertype;  //0单独购买  1cookie购买
    private List<ConfirmPaymentItemBean> goodList;  //单独购买传参

    //构造函数私有化
    private BuyRequestModel(Builder builder) {
        this.numid = builder.numid;
        this.amount = builder.amount;
        this.ordertype = builder.ordertype;
        // The list reference is shared with the builder, not copied, so later changes to that list
        // show up in the built model.
        this.goodList = builder.goodList;
    }

    public static class Builder{
        private String numid;  //登錄號編碼
        private Integer amount;  //支付金額
        private Integer ordertype;  //0单独购买  1cookie购买
        private List<ConfirmPaymentItemBean> goodList;

        public Builder(String numid, Integer ordertype) {
            this.numid = numid;
            this.ordertype = ordertype;
        }

        /**
         * amount stays null unless this is called, since it is a boxed Integer.
         */
        public Builder setAmount(Integer amount) {
            this.amount = amount;
            return this;
        }

        public Builder setGoodList(List<ConfirmPaymentItemBean> goodList) {
            this.goodList = goodList;
            return this;
        }

        public BuyRequestModel build() {
            return new BuyRequestModel(this);
        }
    }


    /**
     * 单买时候 商品详情的实体 Bean
     */
    public static class ConfirmPaymentItemBean {
        private int buynums;
        private int goodid;

        public int getBuynums() {
            return buynums;
        }

        public void setBuynums(int buynums) {
            this.buynums = buynums;
        }

        public int getGoodid() {
            return goodid;
        }

        public void setGoodid(int goodid) {
            this.goodid = goodid;
        }
    }

}
