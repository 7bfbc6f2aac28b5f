/*
 * Carries one response envelope (return code, message, order number, request code) around a single
 * content object that holds a period, a current time, two win-number strings and a list of entry
 * records. All three nested levels implement Parcelable, so the whole tree can be flattened into
 * an Android Parcel and rebuilt from it. Each level's writeToParcel and its Parcel constructor
 * must handle the same fields in the same order with matching types. The outer level nests the
 * content with writeParcelable/readParcelable. The content nests its list with
 * writeTypedList/createTypedArrayList through the inner CREATOR.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder whose getters and setters do no checking. Any field may be null, including
 * returnContent, and the Parcel round trip keeps that null.
 */
public class AnnounceResultModel implements Parcelable {

    private String returnCode;
    private String orderNo;
    private String returnMsg;
    /**
     * Nested as a whole Parcelable. If it is null, writeParcelable records a null marker and
     * readParcelable gives back null, so callers must check it before reading period or the list.
     */
    private ReturnContentBean returnContent;
    private String requestCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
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


    /**
     * Body of the response. Its fields travel in the order caipiaofirstWinnumberTime, period,
     * currentTime, firstWinnumber, secondWinnumber, newRevelationList, both when written and when
     * read.
     */
    public static class ReturnContentBean implements Parcelable {

        private String caipiaofirstWinnumberTime;
        /**
         * Boxed so it can be absent, which is why it is written with writeValue: writeInt would
         * unbox a null and throw NullPointerException.
         */
        private Integer period;

        private String currentTime;
        private String firstWinnumber;
        private String secondWinnumber;
        /**
         * May be null or empty. writeTypedList marks a null list with -1 and createTypedArrayList
         * turns that back into null, while an empty list comes back as an empty ArrayList.
         */
        private List<NewRevelationListBean> newRevelationList;

        public String getCaipiaofirstWinnumberTime() {
            return caipiaofirstWinnumberTime;
        }

        public void setCaipiaofirstWinnumberTime(String caipiaofirstWinnumberTime) {
            this.caipiaofirstWinnumberTime = caipiaofirstWinnumberTime;
        }

        public Integer getPeriod() {
            return period;
        }

        public void setPeriod(Integer period) {
            this.period = period;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getFirstWinnumber() {
            return firstWinnumber;
        }

        public void setFirstWinnumber(String firstWinnumber) {
            this.firstWinnumber = firstWinnumber;
        }

        public String getSecondWinnumber() {
            return secondWinnumber;
        }

        public void setSecondWinnumber(String secondWinnumber) {
            this.secondWinnumber = secondWinnumber;
        }

        public List<NewRevelationListBean> getNewRevelationList() {
            return newRevelationList;
        }

        public void setNewRevelationList(List<NewRevelationListBean> newRevelationList) {
            this.newRevelationList = newRevelationList;
        }

        /**
         * One record of the list, made mostly of int fields, which read as 0 when never set, plus
         * string fields, which stay null until set.
         */
        public static class NewRevelationListBean implements Parcelable {

            private String nickname;
            private int joinCount;
            private int id;
            private int progress;
            private int status;
            private String lotterynumid;
            private String goodheader;
            private int goodprice;
            private int period;
            private int createtime;
            private int typeid;
            private int iscaipiao;
            private int isbask;
            private int goodid;
            private int winnumid;
            private String winnumber;
            private String lotterytime;
            private int singleprice;
            private int needpeople;
            private int nowpeople;
            private String goodname;
            private int score;
            private String midheader;

            public String getMidheader() {
                return midheader;
            }

            public void setMidheader(String midheader) {
                this.midheader = midheader;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getJoinCount() {
                return joinCount;
            }

            public void setJoinCount(int joinCount) {
                this.joinCount = joinCount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getGoodprice() {
                return goodprice;
            }

            public void setGoodprice(int goodprice) {
                this.goodprice = goodprice;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public int getIscaipiao() {
                return iscaipiao;
            }

            public void setIscaipiao(int iscaipiao) {
                this.iscaipiao = iscaipiao;
            }

            public int getIsbask() {
                return isbask;
            }

            public void setIsbask(int isbask) {
                this.isbask = isbask;
            }

            public int getGoodid() {
                return goodid;
            }

            public void setGoodid(int goodid) {
                this.goodid = goodid;
            }

            public int getWinnumid() {
                return winnumid;
            }

            public void setWinnumid(int winnumid) {
                this.winnumid = winnumid;
            }

            public String getWinnumber() {
                return winnumber;
            }

            public void setWinnumber(String winnumber) {
                this.winnumber = winnumber;
            }

            public String getLotterytime() {
                return lotterytime;
            }

            public void setLotterytime(String lotterytime) {
                this.lotterytime = lotterytime;
            }

            public int getSingleprice() {
                return singleprice;
            }

            public void setSingleprice(int singleprice) {
                this.singleprice = singleprice;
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

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Returning 0 means no file descriptors are carried, and the same holds at every level
             * in this file.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must match the read order in the Parcel constructor field for field,
                // because Parcel stores values without names. For example, swapping joinCount and
                // id on one side only would silently swap their values: both are ints, so no error
                // is raised.
                dest.writeString(this.nickname);
                dest.writeInt(this.joinCount);
                dest.writeInt(this.id);
                dest.writeInt(this.progress);
                dest.writeInt(this.status);
                dest.writeString(this.lotterynumid);
                dest.writeString(this.goodheader);
                dest.writeInt(this.goodprice);
                dest.writeInt(this.period);
                dest.writeInt(this.createtime);
                dest.writeInt(this.typeid);
                dest.writeInt(this.iscaipiao);
                dest.writeInt(this.isbask);
                dest.writeInt(this.goodid);
                dest.writeInt(this.winnumid);
                dest.writeString(this.winnumber);
                dest.writeString(this.lotterytime);
                dest.writeInt(this.singleprice);
                dest.writeInt(this.needpeople);
                dest.writeInt(this.nowpeople);
                dest.writeString(this.goodname);
                dest.writeInt(this.score);
                // midheader goes last here and is read last, so a new field must be appended to
                // both methods at the same position.
                dest.writeString(this.midheader);
            }

            /**
             * Leaves every int at 0 and every string null, to be filled through the setters.
             */
            public NewRevelationListBean() {
            }

            /**
             * Called by CREATOR. It reads strings with readString and ints with readInt, so each
             * call consumes exactly the slot the matching write call produced.
             */
            protected NewRevelationListBean(Parcel in) {
                this.nickname = in.readString();
                this.joinCount = in.readInt();
                this.id = in.readInt();
                this.progress = in.readInt();
                this.status = in.readInt();
                this.lotterynumid = in.readString();
                this.goodheader = in.readString();
                this.goodprice = in.readInt();
                this.period = in.readInt();
                this.createtime = in.readInt();
                this.typeid = in.readInt();
                this.iscaipiao = in.readInt();
                this.isbask = in.readInt();
                this.goodid = in.readInt();
                this.winnumid = in.readInt();
                this.winnumber = in.readString();
                this.lotterytime = in.readString();
                this.singleprice = in.readInt();
                this.needpeople = in.readInt();
                this.nowpeople = in.readInt();
                this.goodname = in.readString();
                this.score = in.readInt();
                this.midheader = in.readString();
            }

            /**
             * Parcel looks up this public static field by the name CREATOR when it rebuilds the
             * type, and ReturnContentBean also passes it to createTypedArrayList.
             */
            public static final Creator<NewRevelationListBean> CREATOR = new Creator<NewRevelationListBean>() {
                @Override
                public NewRevelationListBean createFromParcel(Parcel source) {
                    return new NewRevelationListBean(source);
                }

                @Override
                public NewRevelationListBean[] newArray(int size) {
                    return new NewRevelationListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.caipiaofirstWinnumberTime);
            // writeValue stores a type tag before the value, or a null tag when period is null, so
            // the read side must use readValue and not readInt.
            dest.writeValue(this.period);
            dest.writeString(this.currentTime);
            dest.writeString(this.firstWinnumber);
            dest.writeString(this.secondWinnumber);
            // Writes a count and then each element through its own writeToParcel. A null element
            // is marked so that it reads back as null.
            dest.writeTypedList(this.newRevelationList);
        }

        public ReturnContentBean() {
        }

        protected ReturnContentBean(Parcel in) {
            this.caipiaofirstWinnumberTime = in.readString();
            // readValue returns Object, so the cast is needed, and a null stored on the write side
            // comes back as null, not 0.
            this.period = (Integer) in.readValue(Integer.class.getClassLoader());
            this.currentTime = in.readString();
            this.firstWinnumber = in.readString();
            this.secondWinnumber = in.readString();
            // Builds each element with NewRevelationListBean.CREATOR, so the inner record's read
            // order governs how much of the parcel each element consumes.
            this.newRevelationList = in.createTypedArrayList(NewRevelationListBean.CREATOR);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        dest.writeString(this.orderNo);
        dest.writeString(this.returnMsg);
        // writeParcelable writes the class name before the content, which is why the read side
        // needs a class loader able to find ReturnContentBean. flags is passed on unchanged.
        dest.writeParcelable(this.returnContent, flags);
        dest.writeString(this.requestCode);
    }

    public AnnounceResultModel() {
    }

    /**
     * Reads in the same order as writeToParcel: three strings, then the nested content, then
     * requestCode. Reading requestCode before returnContent would misalign every later value.
     */
    protected AnnounceResultModel(Parcel in) {
        this.returnCode = in.readString();
        this.orderNo = in.readString();
        this.returnMsg = in.readString();
        this.returnContent = in.readParcelable(ReturnContentBean.class.getClassLoader());
        this.requestCode = in.readString();
    }

    /**
     * Parcel uses this static CREATOR to rebuild an AnnounceResultModel and to make typed arrays
     * of it.
     */
    public static final Creator<AnnounceResultModel> CREATOR = new Creator<AnnounceResultModel>() {
        @Override
        public AnnounceResultModel createFromParcel(Parcel source) {
            return new AnnounceResultModel(source);
        }

        @Override
        public AnnounceResultModel[] newArray(int size) {
            return new AnnounceResultModel[size];
        }
    };
}
