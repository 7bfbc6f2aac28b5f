/*
 * Recommended-goods response. Each entry gives a group-buy id, its period, the good name and its
 * image.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 猜你喜欢（推荐商品） 结果实体
 */

public class FavorGoodResultModel {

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
         * id : 拼单ID
         * period : 期数
         * goodname : 商品名称
         * midheader : 商品图片
         */

        private int id;
        /**
         * period is an int here but a String in AnnounceRecordResultModel, so Gson rejects a
         * non-numeric period in this response.
         */
        private int period;
        private String goodname;
        private String midheader;

        public int getId() {
            return id;
        }

        public int getPeriod() {
            return period;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getMidheader() {
            return midheader;
        }
    }
}
