package com.solsaza.oneforgem.models.requestmodel;

/**
 * 商品列表 请求（排序、分类、分页）
 */

public class AllGoodsRequestModel {

    /**
     * pageNo : 页码
     * sortType : 1人气 2最新 3进度 4总需
     * direction : 1向上 2向下
     * typeId : 商品分类ID，null为全部
     */

    private int pageNo;
    private Integer sortType;
    private int direction;
    private Integer typeId;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
