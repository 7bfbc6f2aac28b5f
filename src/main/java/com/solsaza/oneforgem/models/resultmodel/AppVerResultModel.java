/*
 * Version-check response: returnCode plus one object holding the latest version, update notes,
 * update type and package URL.
 */
package com.solsaza.oneforgem.models.resultmodel;

/**
 * 版本检查 结果实体
 */

public class AppVerResultModel {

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
         * version : 最新版本
         * note : 更新说明
         * type : 1强制更新
         * url : 安装包地址
         */

        private String version;
        private String note;
        /**
         * An int, so an absent type reads as 0. The field note gives 1 as a forced update, so any
         * other value, including 0, is not forced.
         */
        private int type;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getNote() {
            return note;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
