/*
 * Exchange-history response whose entries are Parcelable, so a single record can be put in an
 * Intent or Bundle. Gson fills entries from JSON, and the Parcel constructor rebuilds them when
 * they are read back from a Parcel.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 兑换记录 结果实体
 */

public class ExchangeRecordResultModel {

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

    public static class ReturnContentBean implements Parcelable {

        /**
         * orderid : 兑换订单号
         * goodname : 商品名称
         * midheader : 商品图片
         * num : 兑换数量
         * createtime : 兑换时间
         */

        private String orderid;
        private String goodname;
        private String midheader;
        private int num;
        private String createtime;

        public String getOrderid() {
            return orderid;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getMidheader() {
            return midheader;
        }

        public int getNum() {
            return num;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Declared explicitly because the Parcel constructor below would otherwise leave no
         * no-argument constructor for Gson to call.
         */
        public ReturnContentBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor, field by field.
            // A new field must be added at the same position in both, or every later value is read
            // into the wrong field.
            dest.writeString(this.orderid);
            dest.writeString(this.goodname);
            dest.writeString(this.midheader);
            dest.writeInt(this.num);
            dest.writeString(this.createtime);
        }

        protected ReturnContentBean(Parcel in) {
            this.orderid = in.readString();
            this.goodname = in.readString();
            this.midheader = in.readString();
            this.num = in.readInt();
            this.createtime = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild entries from a Parcel.
         */
        public static final Creator<ReturnContentBean> CREATOR = new Creator<ReturnContentBean>() {
            @Override
            public ReturnContentBean createFromParcel(Parcel source) {
                return new ReturnContentBean(source);
            }

            @Override
            public ReturnContentBean[] newArray(int size) {
                // Used when a whole array of entries is unparcelled.
                return new ReturnContentBean[size];
            }
        };
    }
}
