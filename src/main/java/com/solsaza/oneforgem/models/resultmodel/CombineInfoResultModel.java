/*
 * Response for the default combination target. returnContent describes one good: its id, name,
 * image and price.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 默认合成目标 结果实体
 */

public class CombineInfoResultModel {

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
         * goodid : 商品ID
         * goodname : 商品名称
         * midheader : 商品图片
         * goodPrice : 商品价格
         */

        private Integer goodid;
        private String goodname;
        private String midheader;
        private Integer goodPrice;

        /**
         * goodid and goodPrice are Integer, so each is null rather than 0 when the reply leaves it
         * out. Unboxing either into an int without a null check would throw.
         */
        public Integer getGoodid() {
            return goodid;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getMidheader() {
            return midheader;
        }

        public Integer getGoodPrice() {
            return goodPrice;
        }
    }
}
