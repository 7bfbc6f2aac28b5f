/*
 * Holds a response envelope (order number, request code, return code, message) and a list of item
 * records. Everything is Parcelable, so the list can cross a Parcel and be rebuilt. The item type
 * mixes primitive ints, boxed Integers and strings, and its write and read methods must keep the
 * same field order and the same call per field. Items compare equal by bagId when that is set,
 * which lets collections treat two separate instances with the same bagId as one item.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartResultModel implements Parcelable {

    private String orderNo;

    private String requestCode;
    private String returnCode;
    private String returnMsg;
    /**
     * Written with writeTypedList and read back as an ArrayList by createTypedArrayList. A null
     * list stays null.
     */
    private List<ReturnContentBean> returnContent;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(List<ReturnContentBean> returnContent) {
        this.returnContent = returnContent;
    }

    /**
     * One item. Int fields default to 0, while the Integer fields and strings stay null until set.
     * Unboxing getGoodprice, getNeedpeople, getNowpeople, getBagId or getExchange into an int can
     * therefore throw NullPointerException.
     */
    public static class ReturnContentBean implements Parcelable {

        private int singleprice;
        private String goodname;
        private String period;
        private int buynum;
        private String goodid;
        private String midheader;
        private int goodfightid;
        private Integer goodprice;//现价
        private String markimg;
        private Integer needpeople;//总份
        private Integer nowpeople;//可购份

        // 编号
        private Integer bagId;

        // 是否兑换商品
        private Integer exchange;

        // 选择的设备数量
        private int num;

        public Integer getExchange() {
            return exchange;
        }

        public void setExchange(Integer exchange) {
            this.exchange = exchange;
        }

        public Integer getBagId() {
            return bagId;
        }

        public void setBagId(Integer bagId) {
            this.bagId = bagId;
        }

        /**
         * Kept apart from buynum; both are carried through the Parcel as plain ints.
         */
        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Declared after the accessors but still part of the Parcel layout: goodheader and id are
         * written and read near the end.
         */
        private String goodheader;
        private int id;

        public int getSingleprice() {
            return singleprice;
        }

        public void setSingleprice(int singleprice) {
            this.singleprice = singleprice;
        }

        public String getGoodname() {
            return goodname;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getBuynum() {
            return buynum;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public String getGoodid() {
            return goodid;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }

        public String getMidheader() {
            return midheader;
        }

        public void setMidheader(String midheader) {
            this.midheader = midheader;
        }

        public int getGoodfightid() {
            return goodfightid;
        }

        public void setGoodfightid(int goodfightid) {
            this.goodfightid = goodfightid;
        }

        public Integer getGoodprice() {
            return goodprice;
        }

        public void setGoodprice(Integer goodprice) {
            this.goodprice = goodprice;
        }

        public String getMarkimg() {
            return markimg;
        }

        public void setMarkimg(String markimg) {
            this.markimg = markimg;
        }

        public Integer getNeedpeople() {
            return needpeople;
        }

        public void setNeedpeople(Integer needpeople) {
            this.needpeople = needpeople;
        }

        public Integer getNowpeople() {
            return nowpeople;
        }

        public void setNowpeople(Integer nowpeople) {
            this.nowpeople = nowpeople;
        }

        public String getGoodheader() {
            return goodheader;
        }

        public void setGoodheader(String goodheader) {
            this.goodheader = goodheader;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ReturnContentBean() {
        }

        // Items with the same bag id count as equal
        @Override
        public boolean equals(Object o) {

            // Two items are equal when the other object is a ReturnContentBean with a non-null
            // bagId equal to this one's. For example, two items with bagId 7 are equal even if
            // every other field differs. Otherwise it falls back to Object identity, so two items
            // without a bagId are equal only if they are the same instance.
            if (o instanceof ReturnContentBean) {

                if (((ReturnContentBean) o).getBagId() != null
                        && ((ReturnContentBean) o).getBagId().equals(this.getBagId())) {

                    return true;

                }

            }

            return super.equals(o);

        }

        @Override
        public int hashCode() {
            // Matches equals: equal bagIds give equal hashes, and a null bagId uses the identity
            // hash, just as equals falls back to identity. Changing bagId after an item is placed
            // in a HashSet or HashMap leaves it in the wrong bucket.
            return bagId != null ? bagId.hashCode() : super.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must equal the Parcel constructor's. Ints use writeInt, strings use
            // writeString, and boxed Integers use writeValue so that a null survives. Here bagId
            // and exchange come between needpeople and nowpeople, unlike the declaration order,
            // and the reader follows this written order.
            dest.writeInt(this.singleprice);
            dest.writeString(this.goodname);
            dest.writeString(this.period);
            dest.writeInt(this.buynum);
            dest.writeString(this.goodid);
            dest.writeString(this.midheader);
            dest.writeInt(this.goodfightid);
            dest.writeValue(this.goodprice);
            dest.writeString(this.markimg);
            dest.writeValue(this.needpeople);
            dest.writeValue(this.bagId);
            dest.writeValue(this.exchange);
            dest.writeValue(this.nowpeople);
            dest.writeString(this.goodheader);
            dest.writeInt(this.id);
            dest.writeInt(this.num);
        }

        /**
         * Mirrors writeToParcel call for call. Reading goodprice with readInt instead of readValue
         * would consume the type tag as the value and shift everything after it.
         */
        protected ReturnContentBean(Parcel in) {
            this.singleprice = in.readInt();
            this.goodname = in.readString();
            this.period = in.readString();
            this.buynum = in.readInt();
            this.goodid = in.readString();
            this.midheader = in.readString();
            this.goodfightid = in.readInt();
            // The cast restores a possibly null Integer, so null stays null rather than becoming
            // 0.
            this.goodprice = (Integer) in.readValue(Integer.class.getClassLoader());
            this.markimg = in.readString();
            this.needpeople = (Integer) in.readValue(Integer.class.getClassLoader());
            this.bagId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.exchange = (Integer) in.readValue(Integer.class.getClassLoader());
            this.nowpeople = (Integer) in.readValue(Integer.class.getClassLoader());
            this.goodheader = in.readString();
            this.id = in.readInt();
            this.num = in.readInt();
        }

        public static final Creator<ReturnContentBean> CREATOR = new Creator<ReturnContentBean>() {
            @Override
            public ReturnContentBean createFromParcel(Parcel source) {
                return new ReturnContentBean(source);
            }

            @Override
            public ReturnContentBean[] newArray(int size) {
                return new ReturnContentBean[size];
            }
        };
    }

    public CartResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.requestCode);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // Each item goes through ReturnContentBean.writeToParcel, and the constructor reads it
        // back with the matching CREATOR.
        dest.writeTypedList(this.returnContent);
    }

    protected CartResultModel(Parcel in) {
        this.orderNo = in.readString();
        this.requestCode = in.readString();
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        this.returnContent = in.createTypedArrayList(ReturnContentBean.CREATOR);
    }

    /**
     * Looked up by the name CREATOR when a CartResultModel is read from a Parcel.
     */
    public static final Parcelable.Creator<CartResultModel> CREATOR = new Parcelable.Creator<CartResultModel>() {
        @Override
        public CartResultModel createFromParcel(Parcel source) {
            return new CartResultModel(source);
        }

        @Override
        public CartResultModel[] newArray(int size) {
            return new CartResultModel[size];
        }
    };
}
