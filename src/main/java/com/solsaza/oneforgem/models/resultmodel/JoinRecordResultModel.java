/*
 * Holds a result of four string fields and a ReturnContentBean with two ints, a string and a list
 * of ReturnModelListBean rows. The outer two classes are plain getter and setter holders and are
 * not Parcelable, so only a single row can be put into a Parcel. ReturnModelListBean writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in the same order, with
 * its CREATOR linking the two. Every setter stores its argument without checks, and a list passed
 * in is kept as given, not copied.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 参与记录的结果实体
 */
public class JoinRecordResultModel {

    private String returnCode;
    private ReturnContentBean returnContent;
    private String requestCode;
    private String returnMsg;
    private String orderNo;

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

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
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

    /**
     * Not Parcelable itself; only the rows held in returnModelList implement Parcelable.
     */
    public static class ReturnContentBean {

        /**
         * fightId and createTime are primitives, so they read 0 until set.
         */
        private int fightId;
        private int createTime;
        private String winnumber;
        /**
         * May be null if never set; getReturnModelList returns the stored list object, so changes
         * made through it are seen by this bean.
         */
        private List<ReturnModelListBean> returnModelList;

        public int getFightId() {
            return fightId;
        }

        public void setFightId(int fightId) {
            this.fightId = fightId;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getWinnumber() {
            return winnumber;
        }

        public void setWinnumber(String winnumber) {
            this.winnumber = winnumber;
        }

        public List<ReturnModelListBean> getReturnModelList() {
            return returnModelList;
        }

        public void setReturnModelList(List<ReturnModelListBean> returnModelList) {
            this.returnModelList = returnModelList;
        }

        /**
         * One row of the list. Its nine scalar fields and the string list are parceled in a fixed
         * order that differs from the declaration order.
         */
        public static class ReturnModelListBean implements Parcelable {

            private String header;
            private String isWinner;
            private String area;
            /**
             * joincount, numid and createtime are primitives and read 0 when unset.
             */
            private int joincount;
            private String nickname;
            private String ipaddr;
            private int numid;
            private int createtime;
            /**
             * A separate text form kept beside createtime; nothing here keeps the two in step, so
             * each must be set on its own.
             */
            private String createtimeString;

            public String getCreatetimeString() {
                return createtimeString;
            }

            public void setCreatetimeString(String createtimeString) {
                this.createtimeString = createtimeString;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            /**
             * Declared after the accessors but written between numid and createtime; it may be
             * null, and writeStringList with createStringArrayList carry a null list through as
             * null.
             */
            private List<String> bugNumberList;

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getIsWinner() {
                return isWinner;
            }

            public void setIsWinner(String isWinner) {
                this.isWinner = isWinner;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getJoincount() {
                return joincount;
            }

            public void setJoincount(int joincount) {
                this.joincount = joincount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getIpaddr() {
                return ipaddr;
            }

            public void setIpaddr(String ipaddr) {
                this.ipaddr = ipaddr;
            }

            public int getNumid() {
                return numid;
            }

            public void setNumid(int numid) {
                this.numid = numid;
            }

            public List<String> getBugNumberList() {
                return bugNumberList;
            }

            public void setBugNumberList(List<String> bugNumberList) {
                this.bugNumberList = bugNumberList;
            }

            public ReturnModelListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.header);
                dest.writeString(this.isWinner);
                dest.writeString(this.area);
                dest.writeInt(this.joincount);
                dest.writeString(this.nickname);
                dest.writeString(this.ipaddr);
                dest.writeInt(this.numid);
                // The write sequence runs header, isWinner, area, joincount, nickname, ipaddr,
                // numid, bugNumberList, createtime, createtimeString; a field moved or added here
                // must be moved or added at the same place in the constructor, or each later read
                // is off.
                dest.writeStringList(this.bugNumberList);
                dest.writeInt(this.createtime);
                dest.writeString(this.createtimeString);
            }

            protected ReturnModelListBean(Parcel in) {
                this.header = in.readString();
                this.isWinner = in.readString();
                this.area = in.readString();
                this.joincount = in.readInt();
                this.nickname = in.readString();
                this.ipaddr = in.readString();
                this.numid = in.readInt();
                // createStringArrayList builds a new ArrayList, so the list read back is never the
                // object that was written.
                this.bugNumberList = in.createStringArrayList();
                this.createtime = in.readInt();
                this.createtimeString = in.readString();
            }

            /**
             * Found by name when a row is read back from a Parcel.
             */
            public static final Parcelable.Creator<ReturnModelListBean> CREATOR = new Parcelable.Creator<ReturnModelListBean>() {
                @Override
                public ReturnModelListBean createFromParcel(Parcel source) {
                    return new ReturnModelListBean(source);
                }

                @Override
                public ReturnModelListBean[] newArray(int size) {
                    return new ReturnModelListBean[size];
                }
            };
        }
    }
}
