/*
 * A plain data holder for a result with three levels: top-level order, request and return code and
 * message fields; a list of ReturnContentBean entries; and one nested GoodsfightBean per entry
 * that carries the goods and round fields. Each class has only fields with getters and setters,
 * with no checks and no derived values, so every field holds exactly what was last set. Unset
 * references such as Strings, the list, Object and Integer stay null, and unset primitive ints
 * read as 0, so callers cannot tell a missing int from a real zero.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

public class WinRecordResultModel {
    private String orderNo;
    private String requestCode;
    private String returnCode;
    private String returnMsg;
    /**
     * May be null if never set; an empty list and an absent list are different states for callers
     * iterating it.
     */
    private List<ReturnContentBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the
     * returned list changes this object's content.
     */
    public List<ReturnContentBean> getReturnContent() {
        return returnContent;
    }

    public void setReturnContent(List<ReturnContentBean> returnContent) {
        this.returnContent = returnContent;
    }

    /**
     * Static nested class, so entries can be created without an outer WinRecordResultModel
     * instance.
     */
    public static class ReturnContentBean {
        private String backId;
        private String markimg;
        /**
         * A primitive int, so a never-set joinCount reads as 0 rather than null.
         */
        private int joinCount;
        private GoodsfightBean goodsfight;
        private String midheader;

        /**
         * Boxed Integer, unlike joinCount, so an absent status stays null and is kept distinct
         * from 0.
         */
        private Integer status;

        public String getBackId() {
            return backId;
        }

        public void setBackId(String backId) {
            this.backId = backId;
        }

        public String getMarkimg() {
            return markimg;
        }

        public void setMarkimg(String markimg) {
            this.markimg = markimg;
        }

        public int getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(int joinCount) {
            this.joinCount = joinCount;
        }

        public GoodsfightBean getGoodsfight() {
            return goodsfight;
        }

        public void setGoodsfight(GoodsfightBean goodsfight) {
            this.goodsfight = goodsfight;
        }

        public String getMidheader() {
            return midheader;
        }

        /**
         * Assigning this result straight to an int auto-unboxes it and throws NullPointerException
         * when status was never set, so check for null first.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setMidheader(String midheader) {
            this.midheader = midheader;
        }

        /**
         * Static nested class inside ReturnContentBean; each entry holds at most one instance, and
         * a null one if goodsfight was never set.
         */
        public static class GoodsfightBean {

            /**
             * Typed as Object, so any value can be stored here; callers must check its runtime
             * type before casting.
             */
            private Object content;
            private int winnumid;
            /**
             * lotterytime is kept as a String while createtime below is an int, so the two are
             * read and formatted differently.
             */
            private String lotterytime;
            private int createtime;
            /**
             * winnumber is a String even though winnumid above is an int; the two are separate
             * fields and neither is derived from the other.
             */
            private String winnumber;
            private int goodid;
            private String goodname;
            private String goodheader;
            private int needpeople;
            /**
             * needpeople and nowpeople are stored independently, and progress is not computed from
             * them in this class; each setter stores whatever it is given, for example progress 0
             * alongside nowpeople 5 of needpeople 10.
             */
            private int nowpeople;
            private int period;
            private int score;
            private int singleprice;
            private int typeid;
            private int goodprice;
            private int iscaipiao;
            private String lotterynumid;
            /**
             * Boxed Integer, unlike the neighbouring int fields, so null means never set and
             * unboxing it without a check throws NullPointerException.
             */
            private Integer isbask;
            private int progress;
            /**
             * Same name as ReturnContentBean's status but a primitive int here, so this one reads
             * 0 when unset while the outer one reads null.
             */
            private int status;
            private int id;
            private String goodimgs;

            public String getGoodimgs() {
                return goodimgs;
            }

            public void setGoodimgs(String goodimgs) {
                this.goodimgs = goodimgs;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public int getWinnumid() {
                return winnumid;
            }

            public void setWinnumid(int winnumid) {
                this.winnumid = winnumid;
            }

            public String getLotterytime() {
                return lotterytime;
            }

            public void setLotterytime(String lotterytime) {
                this.lotterytime = lotterytime;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getWinnumber() {
                return winnumber;
            }

            public void setWinnumber(String winnumber) {
                this.winnumber = winnumber;
            }

            public int getGoodid() {
                return goodid;
            }

            public void setGoodid(int goodid) {
                this.goodid = goodid;
            }

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public String getGoodheader() {
                return goodheader;
            }

            public void setGoodheader(String goodheader) {
                this.goodheader = goodheader;
            }

            public int getNeedpeople() {
                return needpeople;
            }

            public void setNeedpeople(int needpeople) {
                this.needpeople = needpeople;
            }

            public int getNowpeople() {
                return nowpeople;
            }

            public void setNowpeople(int nowpeople) {
                this.nowpeople = nowpeople;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getSingleprice() {
                return singleprice;
            }

            public void setSingleprice(int singleprice) {
                this.singleprice = singleprice;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public int getGoodprice() {
                return goodprice;
            }

            public void setGoodprice(int goodprice) {
                this.goodprice = goodprice;
            }

            public int getIscaipiao() {
                return iscaipiao;
            }

            public void setIscaipiao(int iscaipiao) {
                this.iscaipiao = iscaipiao;
            }

            public String getLotterynumid() {
                return lotterynumid;
            }

            public void setLotterynumid(String lotterynumid) {
                this.lotterynumid = lotterynumid;
            }

            public Integer getIsbask() {
                return isbask;
            }

            public void setIsbask(Integer isbask) {
                this.isbask = isbask;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
