/*
 * Response for past draws: the shared returnCode and returnMsg envelope around a list of winner
 * entries. Gson fills the fields from JSON keys that match the field names.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 往期揭晓 结果实体
 */

public class AnnounceRecordResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    /**
     * Stays null when the reply has no returnContent key, so callers must check it before
     * iterating.
     */
    private List<ReturnContentBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    /**
     * One finished draw. It has only getters, because Gson writes the private fields directly.
     */
    public static class ReturnContentBean {

        /**
         * id : 拼单ID
         * period : 期数
         * nickName : 获奖者昵称
         * area : 获奖者地区
         * sid : 获奖者用户ID
         * header : 获奖者头像
         * winnumid : 获奖者登录号ID
         * winnumber : 幸运号码
         * joinCount : 本期参与次数
         * lotterytime : 开奖时间
         */

        private int id;
        private String period;
        private String nickName;
        private String area;
        private String sid;
        private String header;
        private int winnumid;
        /**
         * Kept as a String, so the lucky number is used exactly as sent, with no numeric parsing.
         */
        private String winnumber;
        private int joinCount;
        /**
         * A String with no date parsing; its format is whatever the server sends.
         */
        private String lotterytime;

        public int getId() {
            return id;
        }

        public String getPeriod() {
            return period;
        }

        public String getNickName() {
            return nickName;
        }

        public String getArea() {
            return area;
        }

        public String getSid() {
            return sid;
        }

        public String getHeader() {
            return header;
        }

        public int getWinnumid() {
            return winnumid;
        }

        public String getWinnumber() {
            return winnumber;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public String getLotterytime() {
            return lotterytime;
        }
    }
}
