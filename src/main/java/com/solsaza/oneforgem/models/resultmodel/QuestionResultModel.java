/*
 * Carries the help-center reply: a list of frequently asked questions, each a title with its
 * answer. returnContent is a list here rather than one bean, so an empty list means no entries.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 帮助中心（常见问题） 结果实体
 */

public class QuestionResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private List<ReturnContentBean> returnContent;

    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * title : 问题
         * content : 解答
         */

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
