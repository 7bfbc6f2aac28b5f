/*
 * Carries a list of show-order posts, each a ReturnContentBean with the poster, the goods round it
 * belongs to, its text, its images, its likes and its review status. The bean is Parcelable, so a
 * post can move between screens in an Intent. writeToParcel writes all sixteen fields, and the
 * Parcel constructor, reached via CREATOR, reads them back in the same order. Setters exist only
 * for numid, nickname, header and hot, so only the poster's identity and the like count can change
 * after the reply is read.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 晒单 结果实体
 */

public class ShowResultModel {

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
         * id : 晒单ID
         * numid : 用户登录号ID
         * nickname : 用户昵称
         * header : 用户头像
         * ipaddr : IP地址
         * address : 所在地
         * goodfightid : 商品拼单ID
         * period : 期数
         * goodname : 商品名称
         * title : 晒单标题
         * content : 晒单内容
         * img : 图片（逗号分隔）
         * createtime : 创建时间
         * hot : 点赞数
         * needHot : 需要的点赞数
         * status : 0/null待审核 1通过 2未通过
         */

        private String id;
        /**
         * numid is a primitive int, so a missing value reads as 0, and writeInt and readInt carry
         * it without any null marker.
         */
        private int numid;
        private String nickname;
        private String header;
        private String ipaddr;
        private String address;
        private String goodfightid;
        private String period;
        private String goodname;
        private String title;
        private String content;
        /**
         * img is one String with the images joined by commas, as noted above. Splitting on ","
         * gives the single images; for example, "a.jpg,b.jpg" gives two.
         */
        private String img;
        private String createtime;
        /**
         * hot and needHot are text, so comparing the like count with the needed count means
         * parsing both; compared as Strings, "9" would sort after "10".
         */
        private String hot;
        private String needHot;
        /**
         * status is a boxed Integer because null carries meaning: per the comment above, null and
         * 0 both mean the post awaits review, so a check must treat both alike.
         */
        private Integer status;

        public String getId() {
            return id;
        }

        public int getNumid() {
            return numid;
        }

        public void setNumid(int numid) {
            this.numid = numid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getIpaddr() {
            return ipaddr;
        }

        public String getAddress() {
            return address;
        }

        public String getGoodfightid() {
            return goodfightid;
        }

        public String getPeriod() {
            return period;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getHot() {
            return hot;
        }

        /**
         * setHot takes the new count as text, so a caller adding one like must parse, add and
         * format it back; for example, "9" becomes "10".
         */
        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getNeedHot() {
            return needHot;
        }

        public Integer getStatus() {
            return status;
        }

        public ReturnContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // Uses writeInt for the primitive numid, writeString for each String (which keeps
            // null) and writeValue for status. The constructor must use the matching read call at
            // each position.
            dest.writeInt(this.numid);
            dest.writeString(this.nickname);
            dest.writeString(this.header);
            dest.writeString(this.ipaddr);
            dest.writeString(this.address);
            dest.writeString(this.goodfightid);
            dest.writeString(this.period);
            dest.writeString(this.goodname);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.img);
            dest.writeString(this.createtime);
            dest.writeString(this.hot);
            dest.writeString(this.needHot);
            // writeValue writes a type marker before status, so a null status comes back as null
            // rather than 0 and keeps its awaiting-review meaning.
            dest.writeValue(this.status);
        }

        /**
         * Mirrors writeToParcel field by field. Adding or moving a field on only one side shifts
         * every later read onto the wrong data.
         */
        protected ReturnContentBean(Parcel in) {
            this.id = in.readString();
            this.numid = in.readInt();
            this.nickname = in.readString();
            this.header = in.readString();
            this.ipaddr = in.readString();
            this.address = in.readString();
            this.goodfightid = in.readString();
            this.period = in.readString();
            this.goodname = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.img = in.readString();
            this.createtime = in.readString();
            this.hot = in.readString();
            this.needHot = in.readString();
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Android looks up this public static CREATOR field to rebuild posts from a Parcel;
         * newArray backs array reads such as createTypedArray.
         */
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
}
