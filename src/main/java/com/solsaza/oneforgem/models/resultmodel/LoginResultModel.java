/*
 * Carries the reply to a login or to a lookup of a user by ID: a status code and, under
 * returnContent, the account's ID, login name, session key, public user ID and nickname. Only
 * getters are exposed, so nothing in this code changes a reply once it is filled.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 登录（及按ID查用户） 结果实体
 */

public class LoginResultModel {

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
         * id : 登录号ID
         * userid : 登录账号
         * key : sessionId
         * sid : 用户ID（公开）
         * nickname : 昵称
         */

        private Integer id;
        private String userid;
        private String key;
        private String sid;
        private String nickname;

        /**
         * id is a boxed Integer, so getId returns null when the reply has no id, and unboxing that
         * into an int would throw.
         */
        public Integer getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getKey() {
            return key;
        }

        public String getSid() {
            return sid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
