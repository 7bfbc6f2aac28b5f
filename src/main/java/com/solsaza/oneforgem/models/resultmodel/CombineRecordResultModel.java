/*
 * History of past combinations, with one entry per record holding an id, good name, image, value
 * and time.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 合成记录 结果实体
 */

public class CombineRecordResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private List<ReturnContentBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * id : 合成记录ID
         * goodname : 商品名称
         * midheader : 商品图片
         * goodprice : 商品价值
         * createtime : 合成时间
         */

        private int id;
        private String goodname;
        private String midheader;
        /**
         * goodprice is a String here, whereas CombineInfoResultModel types the price as Integer,
         * so values from the two must be parsed before they can be compared.
         */
        private String goodprice;
        /**
         * The server's text, with no date parsing.
         */
        private String createtime;

        public int getId() {
            return id;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getMidheader() {
            return midheader;
        }

        public String getGoodprice() {
            return goodprice;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
