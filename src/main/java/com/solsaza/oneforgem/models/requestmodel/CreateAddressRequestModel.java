/*
 * Request body for creating or editing a delivery address, built only through Builder because the
 * constructor is private. Every field is a String, and Gson leaves unset ones out of the JSON.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 新建/修改 收货地址 请求
 */

public class CreateAddressRequestModel {

    /**
     * numid : 登录号ID
     * key : sessionId
     * userid : 登录账号
     * id : 地址ID，新建时为null
     * name : 收货人
     * mobile : 手机
     * post : 邮编
     * address : 地址
     * isdefault : 1默认 2非默认
     */

    private String numid;
    private String key;
    private String userid;
    private String id;
    private String name;
    private String mobile;
    private String post;
    private String address;
    private String isdefault;

    /**
     * Copies each builder field, so later changes to the builder do not affect an object already
     * built.
     */
    private CreateAddressRequestModel(Builder builder) {
        this.numid = builder.numid;
        this.key = builder.key;
        this.userid = builder.userid;
        this.id = builder.id;
        this.name = builder.name;
        this.mobile = builder.mobile;
        this.post = builder.post;
        this.address = builder.address;
        this.isdefault = builder.isdefault;
    }

    public static class Builder {
        private String numid;
        private String key;
        private String userid;
        private String id;
        private String name;
        private String mobile;
        private String post;
        private String address;
        private String isdefault;

        /**
         * numid and key are the only constructor arguments; every other field is optional and
         * stays null unless its setter is called.
         */
        public Builder(String numid, String key) {
            this.numid = numid;
            this.key = key;
        }

        public Builder setUserid(String userid) {
            this.userid = userid;
            return this;
        }

        /**
         * Leaving id unset drops it from the JSON, which is the form the field notes give for a
         * new address; set it to edit an existing address.
         */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setPost(String post) {
            this.post = post;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Takes a String, so the 1 or 2 from the field notes is sent as a JSON string, e.g. "1",
         * not as a number.
         */
        public Builder setIsdefault(String isdefault) {
            this.isdefault = isdefault;
            return this;
        }

        /**
         * Each call creates a new object from the current builder values, so one builder can
         * produce several requests.
         */
        public CreateAddressRequestModel build() {
            return new CreateAddressRequestModel(this);
        }
    }
}
