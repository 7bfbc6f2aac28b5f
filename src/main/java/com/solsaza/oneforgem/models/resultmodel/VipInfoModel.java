/*
 * Carries the VIP-level reply: a status code and, inside returnContent, the list vipInfoList of
 * VipInfoListBean entries.
 */
package com.solsaza.oneforgem.models.resultmodel;

import java.util.List;

/**
 * VIP等级 结果实体
 */

public class VipInfoModel {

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

        private List<VipInfoListBean> vipInfoList;

        public List<VipInfoListBean> getVipInfoList() {
            return vipInfoList;
        }

        public static class VipInfoListBean {
        }
    }
}
