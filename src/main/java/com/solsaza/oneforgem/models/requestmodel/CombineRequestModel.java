/*
 * Request body for combining backpack goods into a target good: session key and account, one
 * target, and the list of sources. Gson serializes the nested beans as JSON objects and leaves out
 * any field that is still null.
 */
package com.solsaza.oneforgem.models.requestmodel;

import java.util.List;

/**
 * 合成商品 请求
 */

public class CombineRequestModel {

    /**
     * key : sessionId
     * userid : 登录账号
     * targetBag : 合成的目标商品
     * sourceBagList : 用来合成的背包商品
     */

    private String key;
    private String userid;
    /**
     * Null until set; in that case the targetBag key is left out of the JSON.
     */
    private TargetBagBean targetBag;
    private List<SourceBagListBean> sourceBagList;

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTargetBag(TargetBagBean targetBag) {
        this.targetBag = targetBag;
    }

    public void setSourceBagList(List<SourceBagListBean> sourceBagList) {
        this.sourceBagList = sourceBagList;
    }

    /**
     * Target of the combination. goodsid is an Integer, so it is dropped from the JSON when null,
     * while num and numid always appear, as 0 if unset.
     */
    public static class TargetBagBean {
        /**
         * goodsid : 商品ID
         * num : 数量
         * numid : 登录号ID
         */

        private Integer goodsid;
        private int num;
        private int numid;

        public void setGoodsid(Integer goodsid) {
            this.goodsid = goodsid;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }
    }

    /**
     * One backpack entry used up by the combination. Its goodsid is a String while TargetBagBean's
     * is an Integer, so the two serialize as a JSON string and a JSON number.
     */
    public static class SourceBagListBean {
        /**
         * numid : 登录号ID
         * num : 数量
         * goodsid : 商品ID
         * id : 背包编号
         */

        private int numid;
        private int num;
        private String goodsid;
        private int id;

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
