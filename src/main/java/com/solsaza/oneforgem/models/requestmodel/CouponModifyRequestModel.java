/*
 * Plain bean carrying a numid and an Integer cardNo; both stay null until their setters are
 * called.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 请求 标记抵用卷已经使用
 */

public class CouponModifyRequestModel {
    private String numid;
    private Integer cardNo;

    public Integer getCardNo() {
        return cardNo;
    }

    public void setCardNo(Integer cardNo) {
        this.cardNo = cardNo;
    }


    public String getNumid() {
        return numid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }
}
