package com.solsaza.oneforgem.models.requestmodel;

import java.util.List;

/**
 * 红包列表 请求
 */

public class CouponRequestModel {

    /**
     * numid : 登录号ID
     * status : 0未使用 1已使用 2已过期
     */

    private Integer numid;
    private List<Integer> status;

    public void setNumid(Integer numid) {
        this.numid = numid;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }
}
