/*
 * Paging request for the home list. pageNo and pageSize are sent as 0 if never set, while an unset
 * numid is left out.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 首页（及分页列表） 请求
 */

public class HomeRequestModel {

    /**
     * pageNo : 页码
     * pageSize : 每页条数
     * numid : 登录号ID
     */

    private int pageNo;
    private int pageSize;
    private String numid;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }
}
