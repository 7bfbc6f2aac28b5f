/*
 * Carries the progress of an exchange order. OrderProgressModelBean holds the goods name and
 * picture with the delivery name, address and phone, and orderlogList holds the progress entries,
 * each a note with its time.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 兑换订单进度 结果实体
 */

public class OrderResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private ReturnContentBean returnContent;

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * orderProgressModel : 订单信息
         * orderlogList : 订单进度
         */

        private OrderProgressModelBean orderProgressModel;
        /**
         * orderlogList is a List even for a single step; null means the reply carried no list,
         * which callers iterating it must allow for.
         */
        private List<OrderlogListBean> orderlogList;

        public OrderProgressModelBean getOrderProgressModel() {
            return orderProgressModel;
        }

        public List<OrderlogListBean> getOrderlogList() {
            return orderlogList;
        }

        public static class OrderProgressModelBean {

            /**
             * goodname : 商品名称
             * midheader : 商品图片
             * name : 收货人
             * address : 收货地址
             * tel : 手机号
             */

            private String goodname;
            private String midheader;
            private String name;
            private String address;
            private String tel;

            public String getGoodname() {
                return goodname;
            }

            public String getMidheader() {
                return midheader;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }
        }

        public static class OrderlogListBean {

            /**
             * content : 进度说明
             * createtime : 时间
             */

            private String content;
            /**
             * createtime stays a String in whatever format the reply uses; nothing here parses or
             * orders the entries by it.
             */
            private String createtime;

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
