/*
 * Holds a result of four string fields and a list of ReturnContentBean rows, and both levels can
 * pass through an Android Parcel. The outer writeToParcel stores the strings and then the list
 * with writeList, which stores each row as its class name plus the row's own writeToParcel output.
 * The Parcel constructor reads in the same order, using ReturnContentBean's class loader to find
 * the row CREATOR. Each row holds six strings and four nullable Integers, parceled in one fixed
 * sequence.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
public class SubjectListResultModel implements Parcelable {

    private String returnCode;
    private String returnMsg;
    private String orderNo;
    private String requestCode;
    /**
     * Unlike the home result, returnContent here is a list at the top level; it may be null before
     * parceling, but after unparceling it is always a fresh ArrayList, empty if null was written.
     */
    private List<ReturnContentBean> returnContent;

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

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(List<ReturnContentBean> returnContent) {
        this.returnContent = returnContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        dest.writeString(this.orderNo);
        dest.writeString(this.requestCode);
        // Must stay last among the writes, matching the constructor, which reads the four strings
        // first.
        dest.writeList(this.returnContent);
    }

    public SubjectListResultModel() {
    }

    protected SubjectListResultModel(Parcel in) {
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        this.orderNo = in.readString();
        this.requestCode = in.readString();
        // Allocated before readList because readList fills an existing list in place rather than
        // returning one.
        this.returnContent = new ArrayList<ReturnContentBean>();
        in.readList(this.returnContent, ReturnContentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubjectListResultModel> CREATOR = new Parcelable.Creator<SubjectListResultModel>() {
        @Override
        public SubjectListResultModel createFromParcel(Parcel source) {
            return new SubjectListResultModel(source);
        }

        @Override
        public SubjectListResultModel[] newArray(int size) {
            return new SubjectListResultModel[size];
        }
    };

    public static class ReturnContentBean implements Parcelable {

        private String goodname;
        private Integer nowpeople;
        private Integer needpeople;
        private String sort;
        private Integer period;
        private Integer goodid;
        private String typeheader;
        private String subjname;
        /**
         * id is a String here while goodid is an Integer; the two are parceled with different
         * calls, so changing either type means changing both writeToParcel and the constructor.
         */
        private String id;
        /**
         * Declared last and written last, after id.
         */
        private String goodheader;

        public String getGoodheader() {
            return goodheader;
        }

        public void setGoodheader(String goodheader) {
            this.goodheader = goodheader;
        }


        public String getGoodname() {
            return goodname;
        }

        public void setGoodname(String goodname) {
            this.goodname = goodname;
        }

        public Integer getNowpeople() {
            return nowpeople;
        }

        public void setNowpeople(Integer nowpeople) {
            this.nowpeople = nowpeople;
        }

        public Integer getNeedpeople() {
            return needpeople;
        }

        public void setNeedpeople(Integer needpeople) {
            this.needpeople = needpeople;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public Integer getPeriod() {
            return period;
        }

        public void setPeriod(Integer period) {
            this.period = period;
        }

        public Integer getGoodid() {
            return goodid;
        }

        public void setGoodid(Integer goodid) {
            this.goodid = goodid;
        }

        public String getTypeheader() {
            return typeheader;
        }

        public void setTypeheader(String typeheader) {
            this.typeheader = typeheader;
        }

        public String getSubjname() {
            return subjname;
        }

        public void setSubjname(String subjname) {
            this.subjname = subjname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ReturnContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is goodname, nowpeople, needpeople, sort, period, goodid, typeheader,
            // subjname, id, goodheader; the Integer fields use writeValue so a null survives the
            // round trip, which writeInt would not allow.
            dest.writeString(this.goodname);
            dest.writeValue(this.nowpeople);
            dest.writeValue(this.needpeople);
            dest.writeString(this.sort);
            dest.writeValue(this.period);
            dest.writeValue(this.goodid);
            dest.writeString(this.typeheader);
            dest.writeString(this.subjname);
            dest.writeString(this.id);
            dest.writeString(this.goodheader);
        }

        protected ReturnContentBean(Parcel in) {
            this.goodname = in.readString();
            // Each cast assumes the tag written by writeValue was an Integer or null; a null tag
            // gives null, not 0.
            this.nowpeople = (Integer) in.readValue(Integer.class.getClassLoader());
            this.needpeople = (Integer) in.readValue(Integer.class.getClassLoader());
            this.sort = in.readString();
            this.period = (Integer) in.readValue(Integer.class.getClassLoader());
            this.goodid = (Integer) in.readValue(Integer.class.getClassLoader());
            this.typeheader = in.readString();
            this.subjname = in.readString();
            this.id = in.readString();
            this.goodheader = in.readString();
        }

        /**
         * Found by name when readList in the outer constructor rebuilds each row from the Parcel.
         */
        public static final Parcelable.Creator<ReturnContentBean> CREATOR = new Parcelable.Creator<ReturnContentBean>() {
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
}
