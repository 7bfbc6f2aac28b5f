/*
 * Holds the fields of a third-party login request: headimgurl, clientType, userid, nickname and
 * accessToken. They are set only through Builder's chained setters and copied into the model by
 * build(), and the model itself offers no way to read or change them afterwards.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 三方登录 请求对象
 */

public class LoginAuthRequestModel {
    private String headimgurl;
    private String clientType;
    private String userid;
    private String nickname;
    private String accessToken;

    private LoginAuthRequestModel(Builder builder) {
        headimgurl = builder.headimgurl;
        clientType = builder.clientType;
        userid = builder.userid;
        nickname = builder.nickname;
        accessToken = builder.accessToken;
    }

    public static class Builder {

        private String headimgurl;
        private String clientType;
        private String userid;
        private String nickname;
        private String accessToken;

        /**
         * Every field starts null, and any field whose setter is not called stays null in the
         * built model.
         */
        public Builder() {
        }

        public Builder setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
            return this;
        }

        public Builder setClientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder setUserid(String userid) {
            this.userid = userid;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public LoginAuthRequestModel build() {
            return new LoginAuthRequestModel(this);
        }
    }
}
