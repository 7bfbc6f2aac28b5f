package com.solsaza.oneforgem.models.requestmodel;

/**
 * 购物车 添加/删除 请求
 */

public class CartRequestModel {

    /**
     * numid : 登录号ID
     * buynum : 购买数量
     * deleted : 2添加 1删除
     * goodsid : 商品ID
     * id : 购物车记录ID
     */

    private String numid;
    private int buynum;
    private int deleted;
    private String goodsid;
    private String id;

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setBuynum(int buynum) {
        this.buynum = buynum;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
