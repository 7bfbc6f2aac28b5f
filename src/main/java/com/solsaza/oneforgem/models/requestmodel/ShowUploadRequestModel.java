/*
 * Collects numid, orderid, goodfightid, title, context, img, createtime and id, plus a list of raw
 * file bytes, through a Builder whose only required argument is numid. build() copies each builder
 * field into the model through a private constructor, and the model has no accessors.
 */
package com.solsaza.oneforgem.models.requestmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单请求
 */

public class ShowUploadRequestModel {


    /**
     * numid : 登錄號ID
     * orderid : 交易單號
     * goodfightid : 商品拼單信息ID
     * title : 晒单标题
     * context : 晒单内容
     * img : 图片
     * createtime : 创建时间
     * id : 不用传
     */

    private String numid;
    private String orderid;
    private String goodfightid;
    private String title;
    private String context;
    private String img;  // img db_id
    /**
     * Boxed Long that stays null unless setCreatetime is called.
     */
    private Long createtime;
    private String id;
    /**
     * The constructor replaces this initial empty list with the builder's list, so the model holds
     * whatever list the builder held, including null if setFileByteList(null) was called.
     */
    private List<byte[]> fileByteList = new ArrayList<>();

    private ShowUploadRequestModel(Builder builder) {
        this.numid = builder.numid;
        this.orderid = builder.orderid;
        this.goodfightid = builder.goodfightid;
        this.title = builder.title;
        this.context = builder.context;
        this.img = builder.img;
        this.createtime = builder.createtime;
        this.id = builder.id;
        this.fileByteList = builder.fileByteList;
    }

    public static class Builder {
        private String numid;
        private String orderid;
        private String goodfightid;
        private String title;
        private String context;
        private String img;
        private Long createtime;
        private String id;
        /**
         * Starts as an empty ArrayList, so a builder that never calls setFileByteList hands the
         * model an empty list rather than null.
         */
        private List<byte[]> fileByteList = new ArrayList<>();

        public Builder(String numid) {
            this.numid = numid;
        }

        public Builder setOrderid(String orderid) {
            this.orderid = orderid;
            return this;
        }

        public Builder setGoodfightid(String goodfightid) {
            this.goodfightid = goodfightid;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContext(String context) {
            this.context = context;
            return this;
        }

        public Builder setImg(String img) {
            this.img = img;
            return this;
        }

        public Builder setCreatetime(Long createtime) {
            this.createtime = createtime;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }


        /**
         * Replaces the list reference rather than adding to it; the caller's list is kept, not
         * copied.
         */
        public Builder setFileByteList(List<byte[]> fileByteList) {
            this.fileByteList = fileByteList;
            return this;
        }

        public ShowUploadRequestModel build() {
            return new ShowUploadRequestModel(this);
        }
    }
}
