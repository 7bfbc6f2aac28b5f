/*
 * Describes a gift request made of a key, a sendSid and a list of SourcePresentListBean entries,
 * each with a goodsid, a num count, a numid and an id. The outer model and the entry type are both
 * Parcelable. The outer writeToParcel writes the two strings and then the list, and its Parcel
 * constructor reads them back in that order into a fresh ArrayList. Each entry serialises its own
 * four fields in a fixed order, so the entry layout and the outer layout must each stay in step
 * with their own reader.
 */
package com.solsaza.oneforgem.models.requestmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GiveRequestModel implements Parcelable {

    /**
     * key : sessionId
     * sendSid : 唯一标示
     * sourcePresentList : 赠送的商品列表
     * goodsid : 商品ID
     * num : 数量
     * numid : 登录号ID
     * id :
     */

    private String key;
    private String sendSid;
    private List<SourcePresentListBean> sourcePresentList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSendSid() {
        return sendSid;
    }

    public void setSendSid(String sendSid) {
        this.sendSid = sendSid;
    }

    public List<SourcePresentListBean> getSourcePresentList() {
        return sourcePresentList;
    }

    public void setSourcePresentList(List<SourcePresentListBean> sourcePresentList) {
        this.sourcePresentList = sourcePresentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.sendSid);
        // writeList writes the size and then each element through writeValue. A Parcelable element
        // is stored with its class name, which lets readList find SourcePresentListBean's CREATOR
        // on the way back.
        dest.writeList(this.sourcePresentList);
    }

    public GiveRequestModel() {
    }

    protected GiveRequestModel(Parcel in) {
        this.key = in.readString();
        this.sendSid = in.readString();
        // A new list is created before reading because readList fills the list it is given rather
        // than returning one.
        this.sourcePresentList = new ArrayList<SourcePresentListBean>();
        // The class loader given here resolves the element class name that writeList stored for
        // each entry.
        in.readList(this.sourcePresentList, SourcePresentListBean.class.getClassLoader());
    }

    public static final Creator<GiveRequestModel> CREATOR = new Creator<GiveRequestModel>() {
        @Override
        public GiveRequestModel createFromParcel(Parcel source) {
            return new GiveRequestModel(source);
        }

        @Override
        public GiveRequestModel[] newArray(int size) {
            return new GiveRequestModel[size];
        }
    };

    public static class SourcePresentListBean implements Parcelable {
        private String goodsid;
        private int num;
        private String numid;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getNumid() {
            return numid;
        }

        public void setNumid(String numid) {
            this.numid = numid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsid);
            dest.writeInt(this.num);
            dest.writeString(this.numid);
            dest.writeString(this.id);
        }

        public SourcePresentListBean() {
        }

        protected SourcePresentListBean(Parcel in) {
            this.goodsid = in.readString();
            this.num = in.readInt();
            this.numid = in.readString();
            this.id = in.readString();
        }

        /**
         * readList reaches this CREATOR through readValue to rebuild each entry of
         * sourcePresentList.
         */
        public static final Creator<SourcePresentListBean> CREATOR = new Creator<SourcePresentListBean>() {
            @Override
            public SourcePresentListBean createFromParcel(Parcel source) {
                return new SourcePresentListBean(source);
            }

            @Override
            public SourcePresentListBean[] newArray(int size) {
                return new SourcePresentListBean[size];
            }
        };
    }
}
