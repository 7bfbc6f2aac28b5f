/*
 * Carries the home-page reply: a status code and message, and one ReturnContentBean. That bean
 * holds the banner images, three lists of goods (newly listed, newly revealed and popular), the
 * broadcast feeds and the cart count. The goods lists share CommonGoodBean from the models
 * package, while banners and broadcast lines use the small nested beans here. All four broadcast
 * feeds use the same BaskInfoBean shape, so a row from any feed offers a nickname, a note, a
 * period and a goods name.
 */
package com.solsaza.oneforgem.models.resultmodel;

import com.solsaza.oneforgem.models.CommonGoodBean;

import java.util.List;

/**
 * 首页 结果实体
 */

public class NewHomeResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private ReturnContentBean returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public ReturnContentBean getReturnContent() {
        return returnContent;
    }

    public static class ReturnContentBean {

        /**
         * advertisementList : 广告轮播
         * shelveInfo : 最新上架
         * lotteryInfo : 最新揭晓
         * broadcastModel : 广播信息
         * popularityInfo : 人气商品
         * shoppingCount : 购物车数量
         */

        private List<AdvertisementListBean> advertisementList;
        private List<CommonGoodBean> shelveInfo;
        private List<CommonGoodBean> lotteryInfo;
        private BroadcastModelBean broadcastModel;
        private List<CommonGoodBean> popularityInfo;
        /**
         * shoppingCount is a primitive int, so a reply without it leaves the default 0 rather than
         * null; the list fields instead stay null when absent.
         */
        private int shoppingCount;

        public List<AdvertisementListBean> getAdvertisementList() {
            return advertisementList;
        }

        public List<CommonGoodBean> getShelveInfo() {
            return shelveInfo;
        }

        public List<CommonGoodBean> getLotteryInfo() {
            return lotteryInfo;
        }

        public BroadcastModelBean getBroadcastModel() {
            return broadcastModel;
        }

        public List<CommonGoodBean> getPopularityInfo() {
            return popularityInfo;
        }

        public int getShoppingCount() {
            return shoppingCount;
        }

        /**
         * A banner entry keeps only its image in header; any other keys the entry may have get no
         * field here.
         */
        public static class AdvertisementListBean {

            /**
             * header : 广告图片
             */

            private String header;

            public String getHeader() {
                return header;
            }
        }

        public static class BroadcastModelBean {

            /**
             * baskInfo : 晒单广播
             * winnerInfo : 中奖广播
             * composeInfo : 合成广播
             * critInfo : 暴击广播
             */

            private List<BaskInfoBean> baskInfo;
            /**
             * winnerInfo, composeInfo and critInfo reuse BaskInfoBean, so their entries carry the
             * same four fields as the show-order feed. A feed missing from the reply makes its
             * getter return null, not an empty list.
             */
            private List<BaskInfoBean> winnerInfo;
            private List<BaskInfoBean> composeInfo;
            private List<BaskInfoBean> critInfo;

            public List<BaskInfoBean> getBaskInfo() {
                return baskInfo;
            }

            public List<BaskInfoBean> getWinnerInfo() {
                return winnerInfo;
            }

            public List<BaskInfoBean> getComposeInfo() {
                return composeInfo;
            }

            public List<BaskInfoBean> getCritInfo() {
                return critInfo;
            }

            public static class BaskInfoBean {

                /**
                 * nickname : 用户昵称
                 * note : 广播内容
                 * period : 期数
                 * goodname : 商品名称
                 */

                private String nickname;
                private String note;
                private String period;
                private String goodname;

                public String getNickname() {
                    return nickname;
                }

                public String getNote() {
                    return note;
                }

                public String getPeriod() {
                    return period;
                }

                public String getGoodname() {
                    return goodname;
                }
            }
        }
    }
}
