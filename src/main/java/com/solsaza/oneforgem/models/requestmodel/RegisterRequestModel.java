/*
 * Collects the values sent to register an account. Every field is a String written only through
 * its own setter, and no getters exist, so nothing here reads the values back. Any field left
 * unset stays null.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 注册 请求
 */

public class RegisterRequestModel {

    /**
     * userid : 账号（手机号）
     * pwd : 密码
     * nickname : 昵称
     * mobile : 手机号
     * sex : 性别
     * status : 状态
     * pnumid : 推广人ID
     * fromtype : 来源 2
     * flag :
     * hardwareCode : 设备号
     * verificationCode : 短信验证码（服务器核对）
     */

    private String userid;
    private String pwd;
    private String nickname;
    private String mobile;
    private String sex;
    private String status;
    private String pnumid;
    /**
     * The source type is held as a String, so the value noted above is set as the text 2, not as a
     * number.
     */
    private String fromtype;
    private String flag;
    private String hardwareCode;
    private String verificationCode;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPnumid(String pnumid) {
        this.pnumid = pnumid;
    }

    public void setFromtype(String fromtype) {
        this.fromtype = fromtype;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHardwareCode(String hardwareCode) {
        this.hardwareCode = hardwareCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
