/*
 * Carries the featured-zone reply: a list of topics, each an int ID and a picture. The ID is a
 * primitive int, so an entry without one reads as 0 rather than null.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 特色专区 结果实体
 */

public class SpecialResultModel {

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

    public static class ReturnContentBean {

        /**
         * id : 专题ID
         * typeheader : 专题图片
         */

        private int id;
        private String typeheader;

        public int getId() {
            return id;
        }

        public String getTypeheader() {
            return typeheader;
        }
    }
}
