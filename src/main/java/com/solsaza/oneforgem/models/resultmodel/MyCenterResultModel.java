/*
 * Carries the personal-center reply: a status code and one user's profile, balance and list of
 * delivery addresses. The nested AddressBean is Parcelable, so a single address can be put in an
 * Intent or Bundle and rebuilt on the other side. writeToParcel writes its six fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.solsaza.oneforgem.models.resultmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户信息（个人中心） 结果实体
 */

public class MyCenterResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private ReturnContentBean returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * sid : 用户ID（公开）
         * nickname : 昵称
         * header : 头像
         * mobile : 手机号
         * vtype : VIP类型
         * money : 余额（许愿币）
         * pnumid : 推广人ID
         * address : 收货地址列表
         */

        private String sid;
        private String nickname;
        private String header;
        private String mobile;
        private String vtype;
        /**
         * money holds the balance as the reply's text, so any arithmetic on it has to parse it
         * first.
         */
        private String money;
        private String pnumid;
        /**
         * getAddress returns this list object itself, not a copy, so a change made to it is seen
         * by every holder of this bean; it stays null when the reply has no address list.
         */
        private List<AddressBean> address;

        public String getSid() {
            return sid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader() {
            return header;
        }

        public String getMobile() {
            return mobile;
        }

        public String getVtype() {
            return vtype;
        }

        public String getMoney() {
            return money;
        }

        public String getPnumid() {
            return pnumid;
        }

        public List<AddressBean> getAddress() {
            return address;
        }

        public static class AddressBean implements Parcelable {

            /**
             * id : 地址ID
             * name : 收货人
             * mobile : 手机号
             * post : 邮编
             * address : 地址
             * isdefault : 1默认 2非默认
             */

            private Integer id;
            private String name;
            private String mobile;
            private String post;
            private String address;
            /**
             * isdefault holds the flag as text, so a test for the default address compares Strings
             * such as "1", not numbers.
             */
            private String isdefault;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPost() {
                return post;
            }

            public String getAddress() {
                return address;
            }

            public String getIsdefault() {
                return isdefault;
            }

            /**
             * A public no-argument constructor is kept beside the Parcel constructor, so an empty
             * address can still be created.
             */
            public AddressBean() {
            }

            @Override
            public int describeContents() {
                // Returns 0 because the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeValue is used instead of writeInt so that a null id survives: it writes a
                // type tag first, and the reader gets null back instead of 0.
                dest.writeValue(this.id);
                dest.writeString(this.name);
                dest.writeString(this.mobile);
                dest.writeString(this.post);
                dest.writeString(this.address);
                dest.writeString(this.isdefault);
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them. A field added or
             * moved on only one side makes every later field read the wrong data.
             */
            protected AddressBean(Parcel in) {
                // readValue returns the boxed Integer, or null if null was written; Integer's
                // class loader is enough for this built-in type.
                this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.name = in.readString();
                this.mobile = in.readString();
                this.post = in.readString();
                this.address = in.readString();
                this.isdefault = in.readString();
            }

            /**
             * Android finds this public static field named CREATOR when it unparcels an address.
             * newArray serves array reads such as Parcel.createTypedArray.
             */
            public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
                @Override
                public AddressBean createFromParcel(Parcel source) {
                    return new AddressBean(source);
                }

                @Override
                public AddressBean[] newArray(int size) {
                    return new AddressBean[size];
                }
            };
        }
    }
}
