/*
 * Request body for paged past-draw results. Gson reads the private fields directly, so any setter
 * not called sends 0.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 往期揭晓 请求
 */

public class AnnounceRecordRequestModel {

    /**
     * pageSize : 每页条数
     * pageNo : 页码
     * goodid : 商品ID
     */

    private int pageSize;
    private int pageNo;
    private int goodid;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setGoodid(int goodid) {
        this.goodid = goodid;
    }
}
