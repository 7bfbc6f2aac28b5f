/*
 * Request body for resetting a password with a verification code. All four fields are Strings, and
 * Gson drops any left unset from the JSON instead of sending null.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 找回密码 请求
 */

public class FindPassRequestModel {

    /**
     * mobile : 手机号
     * numid : 登录号ID
     * password : 新密码
     * verificationCode : 验证码
     */

    private String mobile;
    private String numid;
    private String password;
    private String verificationCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
