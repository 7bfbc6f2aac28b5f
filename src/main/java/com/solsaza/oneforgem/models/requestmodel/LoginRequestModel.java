/*
 * Getter/setter bean for a login request that carries sid, userid, pwd, osver, hardwarecode,
 * clienttype, clientver and channeltype, all held as strings.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 登录对象 bean
 */

public class LoginRequestModel {
    /**
     * sid : <sid>
     * userid : <userid>
     * pwd : <password>
     * osver : 6.0.1
     * hardwarecode : fasef
     * clienttype : android
     * clientver : 1.0.1
     * channeltype : 1
     */

    private String sid;
    /**
     * No field has an initializer, so each one reads as null until its setter is called.
     */
    private String userid;
    private String pwd;
    private String osver;
    private String hardwarecode;
    private String clienttype;
    private String clientver;
    /**
     * channeltype is a String even though the sample value above is numeric, so callers must pass
     * it as text.
     */
    private String channeltype;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    /**
     *
     * @return android id
     */
    public String getHardwarecode() {
        return hardwarecode;
    }

    public void setHardwarecode(String hardwarecode) {
        this.hardwarecode = hardwarecode;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getClientver() {
        return clientver;
    }

    public void setClientver(String clientver) {
        this.clientver = clientver;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }


}
