/*
 * Category list response. Each entry carries an int id, a name and an image reference.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 商品分类 结果实体
 */

public class ClassifyListResultModel {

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
         * id : 分类ID
         * typename : 分类名称
         * typeheader : 分类图片
         */

        private int id;
        private String typename;
        /**
         * typeheader is kept as the raw string from the JSON, and nothing here loads or checks the
         * image.
         */
        private String typeheader;

        public int getId() {
            return id;
        }

        public String getTypename() {
            return typename;
        }

        public String getTypeheader() {
            return typeheader;
        }
    }
}
