/*
 * Assembles an exchange request through a Builder that is itself Parcelable. The request carries a
 * goods id, a quantity, recipient and delivery details, a status and user identifiers. The Builder
 * starts from key and numid and gives most other strings an empty-string default and ints 0.
 * build() copies every builder field into the model through a private constructor and also keeps a
 * reference to the builder. Both classes write and read their fields in a fixed order, and the
 * model embeds the builder with writeParcelable, so a parcelled model carries its data twice: once
 * in its own fields and once inside the nested builder.
 */
package com.solsaza.oneforgem.models.requestmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 确认兑换 请求
 */

public class GoodExchangeRequestModel implements Parcelable {


    /**
     * goodid : 商品ID
     * num : 使用了积分数量
     * numid : 登录号ID
     * key : session
     * name : 收货人姓名
     * tel : 手机
     * address : 派送地址
     * post : 邮编
     * couriername : 快递名字
     * courierid : 快递单号
     * remark : 备注
     * back : 兑换退回积分
     * status : 0申请中，1已发货，2，完成,-1拒绝'
     * id : 不需要
     * sysuserid : 不需要
     */

    private int goodid;
    private int num;
    private String numid;
    private String key;
    private String name;
    private String tel;
    private String address;
    private String post;
    private String couriername;
    private String courierid;
    private String remark;
    private int back;
    private int status;
    private String sysuserid;
    private String id;
    /**
     * Holds the builder this instance was built from. setBuilder replaces it without touching the
     * copied fields, so the two sets of values can differ afterwards.
     */
    private Builder builder;

    public Builder getBuilder() {
        return builder;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Declared after the builder field; it is the last value in this class's parcel layout.
     */
    private String userid;

    /**
     * Copies all sixteen builder values. Strings are immutable and ints are copied, so later
     * setter calls on the builder do not change these fields.
     */
    private GoodExchangeRequestModel(Builder builder) {
        this.goodid = builder.goodid;
        this.address = builder.address;
        this.back = builder.back;
        this.courierid = builder.courierid;
        this.couriername = builder.couriername;
        this.key = builder.key;
        this.name = builder.name;
        this.num = builder.num;
        this.numid = builder.numid;
        this.post = builder.post;
        this.remark = builder.remark;
        this.status = builder.status;
        this.sysuserid = builder.sysuserid;
        this.tel = builder.tel;
        this.id = builder.id;
        // Because the builder itself is stored, later setter calls on the same Builder change what
        // getBuilder() returns and what writeToParcel nests, but not the fields copied above.
        this.builder = builder;
        this.userid = builder.userid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodid);
        dest.writeInt(this.num);
        dest.writeString(this.numid);
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        dest.writeString(this.post);
        dest.writeString(this.couriername);
        dest.writeString(this.courierid);
        dest.writeString(this.remark);
        dest.writeInt(this.back);
        dest.writeInt(this.status);
        dest.writeString(this.sysuserid);
        dest.writeString(this.id);
        // writeParcelable writes the Builder's class name followed by its own writeToParcel
        // output; a null builder is written as a null marker and read back as null.
        dest.writeParcelable(this.builder, flags);
        dest.writeString(this.userid);
    }

    protected GoodExchangeRequestModel(Parcel in) {
        this.goodid = in.readInt();
        this.num = in.readInt();
        this.numid = in.readString();
        this.key = in.readString();
        this.name = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
        this.post = in.readString();
        this.couriername = in.readString();
        this.courierid = in.readString();
        this.remark = in.readString();
        this.back = in.readInt();
        this.status = in.readInt();
        this.sysuserid = in.readString();
        this.id = in.readString();
        // Builder's class loader resolves the class name written by writeParcelable so that
        // Builder.CREATOR can be found.
        this.builder = in.readParcelable(Builder.class.getClassLoader());
        // Read after the nested builder because it was written after it; reordering either side
        // shifts every later read.
        this.userid = in.readString();
    }

    public static final Creator<GoodExchangeRequestModel> CREATOR = new Creator<GoodExchangeRequestModel>() {
        @Override
        public GoodExchangeRequestModel createFromParcel(Parcel source) {
            return new GoodExchangeRequestModel(source);
        }

        @Override
        public GoodExchangeRequestModel[] newArray(int size) {
            return new GoodExchangeRequestModel[size];
        }
    };

    public static class Builder implements Parcelable {
        /**
         * id has no initializer and stays null unless setId is called, unlike the other strings,
         * which start as empty strings.
         */
        private String id;
        private int goodid = 0;
        private int num = 0;
        private String numid = "";
        private String key = "";
        private String name = "";
        private String tel = "";
        private String address = "";
        private String post = "";
        private String couriername = "";
        private String courierid = "";
        private String remark = "";
        private int back = 0;
        private int status = 0;
        private String sysuserid = "";
        private String userid = "";

        /**
         * Reads the same sequence that this Builder's writeToParcel writes, starting with id and
         * ending with userid.
         */
        protected Builder(Parcel in) {
            this.id = in.readString();
            this.goodid = in.readInt();
            this.num = in.readInt();
            this.numid = in.readString();
            this.key = in.readString();
            this.name = in.readString();
            this.tel = in.readString();
            this.address = in.readString();
            this.post = in.readString();
            this.couriername = in.readString();
            this.courierid = in.readString();
            this.remark = in.readString();
            this.back = in.readInt();
            this.status = in.readInt();
            this.sysuserid = in.readString();
            this.userid = in.readString();
        }

        /**
         * key and numid are the only values required up front; a null passed here replaces the
         * empty-string defaults.
         */
        public Builder(String key, String numid) {
            this.key = key;
            this.numid = numid;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setGoodid(int goodid) {
            this.goodid = goodid;
            return this;
        }

        public Builder setNum(int num) {
            this.num = num;
            return this;
        }


        public Builder setTel(String tel) {
            this.tel = tel;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setPost(String post) {
            this.post = post;
            return this;
        }

        public Builder setCourierid(String courierid) {
            this.courierid = courierid;
            return this;
        }

        public Builder setCouriername(String couriername) {
            this.couriername = couriername;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }


        public Builder setBack(int back) {
            this.back = back;
            return this;
        }


        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setSysuserid(String sysuserid) {
            this.sysuserid = sysuserid;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, and every model built
         * from one builder shares that builder instance.
         */
        public GoodExchangeRequestModel build() {
            return new GoodExchangeRequestModel(this);
        }

        public Builder setUserid(String userid) {
            this.userid = userid;
            return this;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This layout starts with id, while the model's starts with goodid; each side only has
            // to agree with its own reader.
            dest.writeString(this.id);
            dest.writeInt(this.goodid);
            dest.writeInt(this.num);
            dest.writeString(this.numid);
            dest.writeString(this.key);
            dest.writeString(this.name);
            dest.writeString(this.tel);
            dest.writeString(this.address);
            dest.writeString(this.post);
            dest.writeString(this.couriername);
            dest.writeString(this.courierid);
            dest.writeString(this.remark);
            dest.writeInt(this.back);
            dest.writeInt(this.status);
            dest.writeString(this.sysuserid);
            dest.writeString(this.userid);

        }

        /**
         * readParcelable in the model's Parcel constructor uses this to rebuild the nested
         * builder.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
