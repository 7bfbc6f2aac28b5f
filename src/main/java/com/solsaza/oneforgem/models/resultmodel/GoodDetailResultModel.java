/*
 * Carries a goods-detail result across Android Parcels. It has an outer envelope of codes, message
 * and order number plus one nested ReturnContentBean with the item's fields. Both classes
 * implement Parcelable by hand. Each writeToParcel writes fields in a fixed sequence, and the
 * matching protected Parcel constructor reads them back in that same sequence. That paired order
 * is the only record of the layout, so any added, removed or reordered field must change both
 * places identically. The outer writer hands the nested bean to writeParcelable, and the outer
 * reader recovers it with readParcelable.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodDetailResultModel implements Parcelable {

    private String orderNo;
    private String requestCode;
    private String returnCode;
    /**
     * May be null. writeParcelable and readParcelable both carry a null through, so an envelope
     * without content survives a round trip.
     */
    private ReturnContentBean returnContent;
    private String returnMsg;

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

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(ReturnContentBean returnContent) {
        this.returnContent = returnContent;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Implements Parcelable itself, so the outer class can delegate to writeParcelable and the
     * bean can also be put into a Parcel or Intent on its own.
     */
    public static class ReturnContentBean implements Parcelable {

        private String nickName;
        private String sid;
        private int joinCount;
        private String goodimgs;
        private int shoppingCount;
        /**
         * Has no direct int or String slot in the Parcel layout. It is written as a single byte (1
         * or 0) and turned back into a boolean on read.
         */
        private boolean isjoin;
        private String joinNum;
        private String header;
        private String address;
        private int typeid;
        private int singleprice;
        private int score;
        private int createtime;
        private String lotterytime;
        private int winnumid;
        private int period;
        private String goodname;
        private String winnumber;
        private int goodid;
        private int goodprice;
        private int needpeople;
        private int nowpeople;
        private String isbask;
        private int iscaipiao;
        private String lotterynumid;
        private String goodheader;
        private int progress;
        private int status;
        private int id;
        /**
         * myJoinCount and computing are declared after id and are also written and read last. New
         * fields appended to the layout must likewise go at the end of both writeToParcel and the
         * Parcel constructor.
         */
        private String myJoinCount;
        private String computing;

        public String getComputing() {
            return computing;
        }

        public void setComputing(String computing) {
            this.computing = computing;
        }

        public String getMyJoinCount() {
            return myJoinCount;
        }

        public void setMyJoinCount(String myJoinCount) {
            this.myJoinCount = myJoinCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public String getGoodimgs() {
            return goodimgs;
        }

        public void setGoodimgs(String goodimgs) {
            this.goodimgs = goodimgs;
        }

        public int getShoppingCount() {
            return shoppingCount;
        }

        public void setShoppingCount(int shoppingCount) {
            this.shoppingCount = shoppingCount;
        }

        public boolean isIsjoin() {
            return isjoin;
        }

        public void setIsjoin(boolean isjoin) {
            this.isjoin = isjoin;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(String joinNum) {
            this.joinNum = joinNum;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getSingleprice() {
            return singleprice;
        }

        public void setSingleprice(int singleprice) {
            this.singleprice = singleprice;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public String getLotterytime() {
            return lotterytime;
        }

        public void setLotterytime(String lotterytime) {
            this.lotterytime = lotterytime;
        }

        public int getWinnumid() {
            return winnumid;
        }

        public void setWinnumid(int winnumid) {
            this.winnumid = winnumid;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getGoodname() {
            return goodname;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public String getWinnumber() {
            return winnumber;
        }

        public void setWinnumber(String winnumber) {
            this.winnumber = winnumber;
        }

        public int getGoodid() {
            return goodid;
        }

        public void setGoodid(int goodid) {
            this.goodid = goodid;
        }

        public int getGoodprice() {
            return goodprice;
        }

        public void setGoodprice(int goodprice) {
            this.goodprice = goodprice;
        }

        public int getNeedpeople() {
            return needpeople;
        }

        public void setNeedpeople(int needpeople) {
            this.needpeople = needpeople;
        }

        public int getNowpeople() {
            return nowpeople;
        }

        public void setNowpeople(int nowpeople) {
            this.nowpeople = nowpeople;
        }

        public String getIsbask() {
            return isbask;
        }

        public void setIsbask(String isbask) {
            this.isbask = isbask;
        }

        public int getIscaipiao() {
            return iscaipiao;
        }

        public void setIscaipiao(int iscaipiao) {
            this.iscaipiao = iscaipiao;
        }

        public String getLotterynumid() {
            return lotterynumid;
        }

        public void setLotterynumid(String lotterynumid) {
            this.lotterynumid = lotterynumid;
        }

        public String getGoodheader() {
            return goodheader;
        }

        public void setGoodheader(String goodheader) {
            this.goodheader = goodheader;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returning 0 declares that no file descriptors are among the written contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The call sequence here is the wire format. For example, the first three values go out as
         * String nickName, String sid and int joinCount, and the constructor below must read
         * String, String, int in that order. A mismatch shifts every later value into the wrong
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickName);
            dest.writeString(this.sid);
            dest.writeInt(this.joinCount);
            dest.writeString(this.goodimgs);
            dest.writeInt(this.shoppingCount);
            // Maps true to byte 1 and false to byte 0. The reader treats any nonzero byte as true.
            dest.writeByte(this.isjoin ? (byte) 1 : (byte) 0);
            dest.writeString(this.joinNum);
            dest.writeString(this.header);
            dest.writeString(this.address);
            dest.writeInt(this.typeid);
            dest.writeInt(this.singleprice);
            dest.writeInt(this.score);
            dest.writeInt(this.createtime);
            dest.writeString(this.lotterytime);
            dest.writeInt(this.winnumid);
            dest.writeInt(this.period);
            dest.writeString(this.goodname);
            dest.writeString(this.winnumber);
            dest.writeInt(this.goodid);
            dest.writeInt(this.goodprice);
            dest.writeInt(this.needpeople);
            dest.writeInt(this.nowpeople);
            dest.writeString(this.isbask);
            dest.writeInt(this.iscaipiao);
            dest.writeString(this.lotterynumid);
            dest.writeString(this.goodheader);
            dest.writeInt(this.progress);
            dest.writeInt(this.status);
            dest.writeInt(this.id);
            dest.writeString(this.myJoinCount);
            dest.writeString(this.computing);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit default constructor, so this
         * empty one is needed for ordinary creation. It leaves Strings null, ints 0 and isjoin
         * false.
         */
        public ReturnContentBean() {
        }

        /**
         * Reads exactly as many values, of the same types, in the same order as writeToParcel
         * wrote them. If joinCount and goodimgs were swapped here, an int would be read where a
         * String was written, and every later field would be misaligned.
         */
        protected ReturnContentBean(Parcel in) {
            this.nickName = in.readString();
            this.sid = in.readString();
            this.joinCount = in.readInt();
            this.goodimgs = in.readString();
            this.shoppingCount = in.readInt();
            // Any nonzero byte counts as true, so the 1 written for true round-trips to true and 0
            // to false.
            this.isjoin = in.readByte() != 0;
            this.joinNum = in.readString();
            this.header = in.readString();
            this.address = in.readString();
            this.typeid = in.readInt();
            this.singleprice = in.readInt();
            this.score = in.readInt();
            this.createtime = in.readInt();
            this.lotterytime = in.readString();
            this.winnumid = in.readInt();
            this.period = in.readInt();
            this.goodname = in.readString();
            this.winnumber = in.readString();
            this.goodid = in.readInt();
            this.goodprice = in.readInt();
            this.needpeople = in.readInt();
            this.nowpeople = in.readInt();
            this.isbask = in.readString();
            this.iscaipiao = in.readInt();
            this.lotterynumid = in.readString();
            this.goodheader = in.readString();
            this.progress = in.readInt();
            this.status = in.readInt();
            this.id = in.readInt();
            this.myJoinCount = in.readString();
            this.computing = in.readString();
        }

        /**
         * Android locates this public static final field named CREATOR by reflection when
         * recreating the bean from a Parcel. Renaming it or making it non-static breaks
         * unparceling.
         */
        public static final Parcelable.Creator<ReturnContentBean> CREATOR = new Parcelable.Creator<ReturnContentBean>() {
            @Override
            public ReturnContentBean createFromParcel(Parcel source) {
                return new ReturnContentBean(source);
            }

            // Used to build typed arrays of beans, for example when an array of them is read from
            // a Parcel.
            @Override
            public ReturnContentBean[] newArray(int size) {
                return new ReturnContentBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four envelope Strings around the nested bean in the fixed order orderNo,
     * requestCode, returnCode, content, returnMsg. The constructor below must mirror this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.requestCode);
        dest.writeString(this.returnCode);
        // writeParcelable records the bean's class name before its fields, or a null marker if
        // returnContent is null. The flags are passed through unchanged to the bean's
        // writeToParcel.
        dest.writeParcelable(this.returnContent, flags);
        dest.writeString(this.returnMsg);
    }

    /**
     * Explicit because the Parcel constructor suppresses the implicit default one. All fields
     * start null.
     */
    public GoodDetailResultModel() {
    }

    protected GoodDetailResultModel(Parcel in) {
        this.orderNo = in.readString();
        this.requestCode = in.readString();
        this.returnCode = in.readString();
        // The class loader is used to resolve the class name written by writeParcelable back to
        // ReturnContentBean. Passing the bean's own loader lets that app class be found, which a
        // null loader, meaning the framework default, may not.
        this.returnContent = in.readParcelable(ReturnContentBean.class.getClassLoader());
        this.returnMsg = in.readString();
    }

    /**
     * Required static CREATOR for the outer class. Android uses it to rebuild a
     * GoodDetailResultModel from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<GoodDetailResultModel> CREATOR = new Parcelable.Creator<GoodDetailResultModel>() {
        @Override
        public GoodDetailResultModel createFromParcel(Parcel source) {
            return new GoodDetailResultModel(source);
        }

        @Override
        public GoodDetailResultModel[] newArray(int size) {
            return new GoodDetailResultModel[size];
        }
    };
}
