/*
 * Request body for updating profile fields. Unset String and Integer fields are left out of the
 * JSON, so only the fields that were set are sent.
 */
package com.solsaza.oneforgem.models.requestmodel;

/**
 * 修改个人信息 请求
 */

public class UserInfoRequestModel {

    /**
     * id : 登录号ID
     * key : sessionId
     * userid : 登录账号
     * nickname : 昵称
     * mobile : 手机号
     * pnumid : 推广人ID
     * headimg : 头像（Base64）
     */

    private Integer id;
    private String key;
    private String userid;
    private String nickname;
    private String mobile;
    private String pnumid;
    /**
     * NetWorkHelper's byte[] adapter sends this as one JSON string of the bytes decoded as UTF-8,
     * so it should hold Base64 text rather than raw image bytes.
     */
    private byte[] headimg;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPnumid(String pnumid) {
        this.pnumid = pnumid;
    }

    public void setHeadimg(byte[] headimg) {
        this.headimg = headimg;
    }
}
