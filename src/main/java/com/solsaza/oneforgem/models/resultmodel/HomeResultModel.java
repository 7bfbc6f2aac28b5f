/*
 * Holds a result made of four string fields and a nested ReturnContentBean, which in turn holds
 * three lists of row beans, and lets the whole tree pass through an Android Parcel. Each
 * Parcelable class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in exactly the same order, and each static CREATOR hands the Parcel to that
 * constructor. Parceling nests: the outer object writes returnContent as a Parcelable, and
 * ReturnContentBean writes each list with writeList, whose rows are rebuilt through the row
 * classes' own CREATOR fields. Apart from parceling, every member is a plain getter or setter that
 * stores its argument with no checks and no copying.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的结果实体
 */
public class HomeResultModel implements Parcelable {

    private String returnMsg;
    private String orderNo;
    private String requestCode;
    private String returnCode;
    /**
     * May be null; writeParcelable then stores a null marker and readParcelable in the Parcel
     * constructor gives null back, so callers must check it before use.
     */
    private ReturnContentBean returnContent;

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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; the nested classes below return 0
        // for the same reason.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these five writes is the data layout: the Parcel constructor reads in the
        // same order, so adding, removing or reordering a field must be done in both places, or
        // every later field is read from the wrong position.
        dest.writeString(this.returnMsg);
        dest.writeString(this.orderNo);
        dest.writeString(this.requestCode);
        dest.writeString(this.returnCode);
        // The flags are passed through so the nested bean is written under the same context as its
        // parent.
        dest.writeParcelable(this.returnContent, flags);
    }

    public HomeResultModel() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; CREATOR calls it, and it
     * expects the read position to sit at the start of this object's data.
     */
    protected HomeResultModel(Parcel in) {
        this.returnMsg = in.readString();
        this.orderNo = in.readString();
        this.requestCode = in.readString();
        this.returnCode = in.readString();
        // The class loader of ReturnContentBean is passed so the Parcel can load the nested class
        // by the name it wrote and find its CREATOR.
        this.returnContent = in.readParcelable(ReturnContentBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when unparceling; without it a
     * HomeResultModel placed in an Intent or Bundle could not be read back.
     */
    public static final Parcelable.Creator<HomeResultModel> CREATOR = new Parcelable.Creator<HomeResultModel>() {
        @Override
        public HomeResultModel createFromParcel(Parcel source) {
            return new HomeResultModel(source);
        }

        @Override
        public HomeResultModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new HomeResultModel[size];
        }
    };

    /**
     * Groups three independent lists of row beans under the outer result; each list may hold any
     * number of rows, or be null before parceling.
     */
    public static class ReturnContentBean implements Parcelable {
        private List<WinInfoListBean> winInfoList;
        private List<GoodsfightListBean> goodsfightList;
        private List<AdvertisementListBean> advertisementList;

        public List<WinInfoListBean> getWinInfoList() {
            return winInfoList;
        }

        public void setWinInfoList(List<WinInfoListBean> winInfoList) {
            this.winInfoList = winInfoList;
        }

        public List<GoodsfightListBean> getGoodsfightList() {
            return goodsfightList;
        }

        public void setGoodsfightList(List<GoodsfightListBean> goodsfightList) {
            this.goodsfightList = goodsfightList;
        }

        public List<AdvertisementListBean> getAdvertisementList() {
            return advertisementList;
        }

        public void setAdvertisementList(List<AdvertisementListBean> advertisementList) {
            this.advertisementList = advertisementList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores each element through writeValue, so each row goes in as its class
            // name followed by its own writeToParcel output; the three lists must be read back in
            // this same order.
            dest.writeList(this.winInfoList);
            dest.writeList(this.goodsfightList);
            dest.writeList(this.advertisementList);
        }

        public ReturnContentBean() {
        }

        protected ReturnContentBean(Parcel in) {
            // A fresh ArrayList is made before each readList, which fills it in place, so after
            // unparceling these fields are never null: a list written as null comes back empty,
            // and a list of another List type comes back as an ArrayList.
            this.winInfoList = new ArrayList<WinInfoListBean>();
            // The class loader given here is used to load each element's class by the name that
            // writeList stored.
            in.readList(this.winInfoList, WinInfoListBean.class.getClassLoader());
            this.goodsfightList = new ArrayList<GoodsfightListBean>();
            in.readList(this.goodsfightList, GoodsfightListBean.class.getClassLoader());
            this.advertisementList = new ArrayList<AdvertisementListBean>();
            in.readList(this.advertisementList, AdvertisementListBean.class.getClassLoader());
        }

        /**
         * Found by name when the outer constructor calls readParcelable for returnContent.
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

        /**
         * One row of the first list: three strings and a nullable Integer, parceled in the order
         * nickname, period, goodname, goodfightid.
         */
        public static class WinInfoListBean implements Parcelable {
            private String nickname;
            private String period;
            private String goodname;
            /**
             * Kept as Integer rather than int so a missing value can stay null; writeValue and
             * readValue carry that null through a Parcel, which writeInt could not.
             */
            private Integer goodfightid;

            public Integer getGoodfightid() {
                return goodfightid;
            }

            public void setGoodfightid(Integer goodfightid) {
                this.goodfightid = goodfightid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public WinInfoListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.nickname);
                dest.writeString(this.period);
                dest.writeString(this.goodname);
                // writeValue writes a type tag before the number, so a null goodfightid is stored
                // as a null tag and read back as null instead of failing on unboxing.
                dest.writeValue(this.goodfightid);
            }

            protected WinInfoListBean(Parcel in) {
                this.nickname = in.readString();
                this.period = in.readString();
                this.goodname = in.readString();
                // The cast relies on the tag written by writeValue being an Integer or null;
                // changing the field's type needs both sides changed together.
                this.goodfightid = (Integer) in.readValue(Integer.class.getClassLoader());
            }

            /**
             * Found by name when readList rebuilds the rows of winInfoList.
             */
            public static final Parcelable.Creator<WinInfoListBean> CREATOR = new Parcelable.Creator<WinInfoListBean>() {
                @Override
                public WinInfoListBean createFromParcel(Parcel source) {
                    return new WinInfoListBean(source);
                }

                @Override
                public WinInfoListBean[] newArray(int size) {
                    return new WinInfoListBean[size];
                }
            };
        }

        /**
         * One row of the second list: the five Integer fields are nullable and go through
         * writeValue, the three strings through writeString.
         */
        public static class GoodsfightListBean implements Parcelable {
            private Integer period;
            private String goodname;
            private String goodheader;
            private Integer nowpeople;
            private Integer needpeople;
            private Integer id;
            /**
             * Set only through setProgress or a Parcel; nothing in this class derives it from
             * nowpeople and needpeople.
             */
            private Integer progress;

            private String markimg;

            public String getMarkimg() {
                return markimg;
            }

            public void setMarkimg(String markimg) {
                this.markimg = markimg;
            }

            public Integer getProgress() {
                return progress;
            }

            public void setProgress(Integer progress) {
                this.progress = progress;
            }

            public Integer getPeriod() {
                return period;
            }

            public void setPeriod(Integer period) {
                this.period = period;
            }

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public String getGoodheader() {
                return goodheader;
            }

            public void setGoodheader(String goodheader) {
                this.goodheader = goodheader;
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

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is period, goodname, goodheader, nowpeople, needpeople, id,
                // progress, markimg, which differs from the getter order; the constructor below
                // must keep this exact sequence.
                dest.writeValue(this.period);
                dest.writeString(this.goodname);
                dest.writeString(this.goodheader);
                dest.writeValue(this.nowpeople);
                dest.writeValue(this.needpeople);
                dest.writeValue(this.id);
                dest.writeValue(this.progress);
                dest.writeString(this.markimg);
            }

            public GoodsfightListBean() {
            }

            protected GoodsfightListBean(Parcel in) {
                // Each cast expects an Integer or null tag; a null tag yields null here, not 0.
                this.period = (Integer) in.readValue(Integer.class.getClassLoader());
                this.goodname = in.readString();
                this.goodheader = in.readString();
                this.nowpeople = (Integer) in.readValue(Integer.class.getClassLoader());
                this.needpeople = (Integer) in.readValue(Integer.class.getClassLoader());
                this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.progress = (Integer) in.readValue(Integer.class.getClassLoader());
                this.markimg = in.readString();
            }

            public static final Parcelable.Creator<GoodsfightListBean> CREATOR = new Parcelable.Creator<GoodsfightListBean>() {
                @Override
                public GoodsfightListBean createFromParcel(Parcel source) {
                    return new GoodsfightListBean(source);
                }

                @Override
                public GoodsfightListBean[] newArray(int size) {
                    return new GoodsfightListBean[size];
                }
            };
        }

        /**
         * One row of the third list. Unlike the other rows its numbers are primitive int, so an
         * unset field reads as 0 rather than null and writeInt/readInt suffice; a stored 0 cannot
         * be told apart from a value that was never set.
         */
        public static class AdvertisementListBean implements Parcelable {
            private int status;
            private String header;
            private String url;
            private int createtime;
            private String title;
            private int isjump;
            private int id;
            private String type;
            private String content;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsjump() {
                return isjump;
            }

            public void setIsjump(int isjump) {
                this.isjump = isjump;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine fields mixing writeInt and writeString; the Parcel constructor reads them
                // in this same sequence, and swapping an int and a string read would corrupt every
                // field after it.
                dest.writeInt(this.status);
                dest.writeString(this.header);
                dest.writeString(this.url);
                dest.writeInt(this.createtime);
                dest.writeString(this.title);
                dest.writeInt(this.isjump);
                dest.writeInt(this.id);
                dest.writeString(this.type);
                dest.writeString(this.content);
            }

            public AdvertisementListBean() {
            }

            protected AdvertisementListBean(Parcel in) {
                this.status = in.readInt();
                this.header = in.readString();
                this.url = in.readString();
                this.createtime = in.readInt();
                this.title = in.readString();
                this.isjump = in.readInt();
                this.id = in.readInt();
                this.type = in.readString();
                this.content = in.readString();
            }

            /**
             * Found by name when readList rebuilds the rows of advertisementList.
             */
            public static final Parcelable.Creator<AdvertisementListBean> CREATOR = new Parcelable.Creator<AdvertisementListBean>() {
                @Override
                public AdvertisementListBean createFromParcel(Parcel source) {
                    return new AdvertisementListBean(source);
                }

                @Override
                public AdvertisementListBean[] newArray(int size) {
                    return new AdvertisementListBean[size];
                }
            };
        }
    }
}
