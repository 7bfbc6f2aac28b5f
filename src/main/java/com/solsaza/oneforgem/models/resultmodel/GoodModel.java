/*
 * Describes one goods item: name, images, header, prices, score, type, period, status and
 * participant counts. It can be built empty and filled through setters, or built in one call
 * through the all-fields constructor. No field is validated.
 */
package com.solsaza.oneforgem.models.resultmodel;

public class GoodModel {

    private String goodimgs;
    private int needpeople;
    private String goodheader;
    /**
     * status is a String here, whereas the parcelable detail bean stores its status as an int, so
     * moving a value between the two needs an explicit conversion.
     */
    private String status;
    private int typeid;
    private int score;
    private int nowpeople;
    private int singleprice;
    private int period;
    private int goodprice;
    private int goodid;
    private String goodname;

    public String getGoodimgs() {
        return goodimgs;
    }

    public void setGoodimgs(String goodimgs) {
        this.goodimgs = goodimgs;
    }

    public int getGoodprice() {
        return goodprice;
    }

    public void setGoodprice(int goodprice) {
        this.goodprice = goodprice;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getGoodid() {
        return goodid;
    }

    public void setGoodid(int goodid) {
        this.goodid = goodid;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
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

    /**
     * Parameters are in alphabetical order, not field-declaration order. Several int parameters
     * sit next to each other (goodprice, needpeople, nowpeople, period, score, singleprice), so
     * swapped arguments still compile and silently land in the wrong fields. Callers must match
     * this exact sequence.
     */
    public GoodModel(String goodheader, int goodid, String goodimgs, String goodname, int goodprice, int needpeople, int nowpeople, int period, int score, int singleprice, String status, int typeid) {
        this.goodheader = goodheader;
        this.goodid = goodid;
        this.goodimgs = goodimgs;
        this.goodname = goodname;
        this.goodprice = goodprice;
        this.needpeople = needpeople;
        this.nowpeople = nowpeople;
        this.period = period;
        this.score = score;
        this.singleprice = singleprice;
        this.status = status;
        this.typeid = typeid;
    }

    /**
     * Leaves the String fields null and the int fields 0 until setters are called.
     */
    public GoodModel() {
    }


}
