/*
 * Response carrying a list of CommonGoodBean items under returnContent; the list stays null if
 * that key is missing.
 */
package com.solsaza.oneforgem.models.resultmodel;

import com.solsaza.oneforgem.models.CommonGoodBean;

import java.util.List;

/**
 * 商品列表 / 许愿记录 结果实体
 */

public class BuyRecordResultModel {

    private String returnCode;
    private String returnMsg;
    private String requestCode;
    private String orderNo;
    private List<CommonGoodBean> returnContent;

    public String getReturnCode() {
        return returnCode;
    }

    public List<CommonGoodBean> getReturnContent() {
        return returnContent;
    }
}
