/*
 * Gift-history response in which returnContent is an object, not a list. That object holds
 * presentQueryList, with one entry per gift.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * 赠送记录 结果实体
 */

public class GiveRecordResultModel {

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
         * Null if the JSON object has no presentQueryList key, even when returnContent itself is
         * present.
         */
        private List<PresentQueryListBean> presentQueryList;

        public List<PresentQueryListBean> getPresentQueryList() {
            return presentQueryList;
        }

        /**
         * One gift: the good's name and image, the quantity, the recipient's nickname and the
         * time, all exposed through getters only.
         */
        public static class PresentQueryListBean {

            /**
             * goodname : 商品名称
             * midheader : 商品图片
             * num : 赠送数量
             * nickname : 受赠人昵称
             * createtime : 赠送时间
             */

            private String goodname;
            private String midheader;
            /**
             * An int count, so a missing num reads as 0.
             */
            private int num;
            private String nickname;
            private String createtime;

            public String getGoodname() {
                return goodname;
            }

            public String getMidheader() {
                return midheader;
            }

            public int getNum() {
                return num;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
