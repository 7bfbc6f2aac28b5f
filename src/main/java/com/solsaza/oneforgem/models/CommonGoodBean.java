/*
 * Holds one good's record as a flat set of fields with getters and setters, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel writes every field in a fixed
 * sequence, and the protected Parcel constructor reads them back in that same sequence. CREATOR is
 * what the framework calls to rebuild instances from a Parcel. Fields typed Integer go through
 * writeValue/readValue so a null can survive the trip, while int fields use writeInt/readInt and
 * always hold a number.
 */
package com.solsaza.oneforgem.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 共通的商品bean
 */

public class CommonGoodBean implements Parcelable{

    /**
     * winner : 中奖者
     * winnumber : 幸运号码
     * winnnumber : 会员号
     * fightnum : 参与次数
     * progress : 进度
     * status : 拼单状态0进行中1已完成2已开奖
     * goodid : 商品id
     * winnumid : 中奖用户的id
     * lotterytime : 开奖时间
     * lotterynumid : 中奖用户id
     * iscaipiao : 是否採票
     * isbask : 是否晒单
     * typeid : 商品分類ID
     * score : 积分
     * singleprice : 单价
     * createtime : 创建时间
     * period : 参加后計算抽獎日期
     * goodname : 商品名称
     * goodheader :商品图片头
     * goodprice : 商品价格
     * nowpeople : 现在拼单人数
     * needpeople : 需要拼单人数
     * id : 购买的商品記錄ID
     * midheader : 中图头
     * goodfightid : 商品拼单ID
     * joincount : 拼单次数
     */

    private String winner;
    private String winnumber;
    private String winnnumber;
    /**
     * fightnum, period, goodprice and goodfightid are primitive ints, so an instance made with the
     * no-argument constructor holds 0 for them rather than null, and the parcel code moves them
     * with writeInt/readInt.
     */
    private int fightnum;
    /**
     * Boxed Integer fields default to null, so unboxing a getter result such as getStatus() into
     * an int throws a NullPointerException when the value was never set.
     */
    private Integer progress;
    private Integer status;
    private Integer goodid;
    private Integer winnumid;
    private String lotterytime;
    private String lotterynumid;
    private Integer iscaipiao;
    private Integer isbask;
    private Integer typeid;
    private Integer score;
    private Integer singleprice;
    private String createtime;
    private int period;
    private String goodname;
    private String goodheader;
    private int goodprice;
    private Integer nowpeople;
    private Integer needpeople;
    private Integer id;
    private String midheader;
    private int goodfightid;
    private Integer joincount;

    public Integer getExchange() {
        return exchange;
    }

    public void setExchange(Integer exchange) {
        this.exchange = exchange;
    }

    /**
     * exchange is declared after its accessors but is still part of the parcel layout: it is the
     * last value written and the last value read, right after joincount.
     */
    private Integer exchange;


    public Integer getJoincount() {
        return joincount;
    }

    public void setJoincount(Integer joincount) {
        this.joincount = joincount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getFightnum() {
        return fightnum;
    }

    public void setFightnum(int fightnum) {
        this.fightnum = fightnum;
    }

    public int getGoodfightid() {
        return goodfightid;
    }

    public void setGoodfightid(int goodfightid) {
        this.goodfightid = goodfightid;
    }

    public String getGoodheader() {
        return goodheader;
    }

    public void setGoodheader(String goodheader) {
        this.goodheader = goodheader;
    }

    public Integer getGoodid() {
        return goodid;
    }

    public void setGoodid(Integer goodid) {
        this.goodid = goodid;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public int getGoodprice() {
        return goodprice;
    }

    public void setGoodprice(int goodprice) {
        this.goodprice = goodprice;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsbask() {
        return isbask;
    }

    public void setIsbask(Integer isbask) {
        this.isbask = isbask;
    }

    public Integer getIscaipiao() {
        return iscaipiao;
    }

    public void setIscaipiao(Integer iscaipiao) {
        this.iscaipiao = iscaipiao;
    }

    public String getLotterynumid() {
        return lotterynumid;
    }

    public void setLotterynumid(String lotterynumid) {
        this.lotterynumid = lotterynumid;
    }

    public String getLotterytime() {
        return lotterytime;
    }

    public void setLotterytime(String lotterytime) {
        this.lotterytime = lotterytime;
    }

    public String getMidheader() {
        return midheader;
    }

    public void setMidheader(String midheader) {
        this.midheader = midheader;
    }

    public Integer getNeedpeople() {
        return needpeople;
    }

    public void setNeedpeople(Integer needpeople) {
        this.needpeople = needpeople;
    }

    public Integer getNowpeople() {
        return nowpeople;
    }

    public void setNowpeople(Integer nowpeople) {
        this.nowpeople = nowpeople;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getSingleprice() {
        return singleprice;
    }

    public void setSingleprice(Integer singleprice) {
        this.singleprice = singleprice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public String getWinnnumber() {
        return winnnumber;
    }

    public void setWinnnumber(String winnnumber) {
        this.winnnumber = winnnumber;
    }

    public String getWinnumber() {
        return winnumber;
    }

    public void setWinnumber(String winnumber) {
        this.winnumber = winnumber;
    }

    public Integer getWinnumid() {
        return winnumid;
    }

    public void setWinnumid(Integer winnumid) {
        this.winnumid = winnumid;
    }

    /**
     * Leaves every object field null and every int field 0; the setters fill the instance in one
     * field at a time.
     */
    public CommonGoodBean() {
    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor must read the
        // same types in the same order, so a field added here must be added at the matching
        // position there, or every later field is read from the wrong offset.
        dest.writeString(this.winner);
        dest.writeString(this.winnumber);
        dest.writeString(this.winnnumber);
        dest.writeInt(this.fightnum);
        // writeValue stores a type tag before the value, so a null Integer is written as a null
        // marker and read back as null, which writeInt could not carry.
        dest.writeValue(this.progress);
        dest.writeValue(this.status);
        dest.writeValue(this.goodid);
        dest.writeValue(this.winnumid);
        dest.writeString(this.lotterytime);
        dest.writeString(this.lotterynumid);
        dest.writeValue(this.iscaipiao);
        dest.writeValue(this.isbask);
        dest.writeValue(this.typeid);
        dest.writeValue(this.score);
        dest.writeValue(this.singleprice);
        dest.writeString(this.createtime);
        dest.writeInt(this.period);
        dest.writeString(this.goodname);
        dest.writeString(this.goodheader);
        dest.writeInt(this.goodprice);
        dest.writeValue(this.nowpeople);
        dest.writeValue(this.needpeople);
        dest.writeValue(this.id);
        dest.writeString(this.midheader);
        dest.writeInt(this.goodfightid);
        dest.writeValue(this.joincount);
        // Kept last so its position matches the final readValue in the Parcel constructor.
        dest.writeValue(this.exchange);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading each field with the
     * counterpart of the call that wrote it: readString for writeString, readInt for writeInt and
     * readValue for writeValue.
     */
    protected CommonGoodBean(Parcel in) {
        this.winner = in.readString();
        this.winnumber = in.readString();
        this.winnnumber = in.readString();
        this.fightnum = in.readInt();
        // readValue returns Object. The cast to Integer holds because this slot was written by
        // writeValue from an Integer or a null, and a null slot yields null.
        this.progress = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goodid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.winnumid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lotterytime = in.readString();
        this.lotterynumid = in.readString();
        this.iscaipiao = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isbask = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.singleprice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createtime = in.readString();
        this.period = in.readInt();
        this.goodname = in.readString();
        this.goodheader = in.readString();
        this.goodprice = in.readInt();
        this.nowpeople = (Integer) in.readValue(Integer.class.getClassLoader());
        this.needpeople = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.midheader = in.readString();
        this.goodfightid = in.readInt();
        this.joincount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.exchange = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static field; the framework looks it up by name to
     * unmarshal CommonGoodBean instances.
     */
    public static final Creator<CommonGoodBean> CREATOR = new Creator<CommonGoodBean>() {
        @Override
        public CommonGoodBean createFromParcel(Parcel source) {
            return new CommonGoodBean(source);
        }

        @Override
        public CommonGoodBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, used when a typed array of these
            // beans is read from a Parcel.
            return new CommonGoodBean[size];
        }
    };
}
