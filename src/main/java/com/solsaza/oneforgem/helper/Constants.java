/*
 * Holds application-wide string constants in one static holder: user-facing status messages, keys
 * for argument bundles, event names, fragment tags, and the keys under which user session and edit
 * data are stored.
 */
package com.solsaza.oneforgem.helper;

public class Constants {
    /**
     * The private constructor means the class is reached only through its static fields; toString
     * is the one instance member and needs an instance to run.
     */
    private Constants(){
    }
    @Override
    public String toString() {
        return "constants values class of the application";
    }
    public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String CONNECTION_FAIL = "请求失败，再试一次~";
    public static final String LOGIN_SUCCESS = "登录成功";
    public static final String LOGIN_FAIL = "登录失败";
    public static final String TIME_OUT = "安全验证信息已过期，请重新登录";

    public static final String VERSION_CODE_SECURITY = "2016.06.18";

    /**
     * These keys name the entries of an arguments Bundle for a screen, covering its type, title,
     * the right-hand title or resource, and a general argument.
     */
    public static final String BUNDLE_TYPE_KEY = "fragmentType";
    public static final String BUNDLE_TITLE_KEY = "title";
    public static final String BUNDLE_RIGHT_KEY = "rightTitle";
    public static final String BUNDLE_RIGHT_RES_KEY = "rightResKey";
    public static final String BUNDLE_ARG_KEY = "argument";

    /**
     * These event names are plain strings, so sender and receiver must use the same constant for
     * them to match.
     */
    public static final String EVENT_RIGHT_CLICK = "rightClick";
    public static final String EVENT_MOVE_TO_HOME = "toHome";
    public static final String EVENT_MOVE_TO_CART = "toCart";

    public static final String HOME_TAG = "home";
    public static final String GOOD_DETAIL_TAG = "goodDetail";

    public static final String testUrl = "http://file.bmob.cn/M03/D0/A5/oYYBAFbdGRqAb2Z9AAApIzoR7P4507.jpg";
    ////////////////////////////////user modify////////////////////////////////////////////////
    public static final String USER_KEY_KEY = "userKey";//the key of userKey
    /**
     * These four keys name the entries that hold the logged-in user's identity and login state.
     */
    public static final String USER_ID_KEY = "userId";//the key of user id
    public static final String USER_SID_KEY = "sid";//the key of sid
    public static final String USER_LOGIN_STATE_KEY = "loginState";//the key of the user state logging
    //data modify field
    public static final String USER_INFO = "userInfo";
    /**
     * This value differs from USER_ID_KEY's, so the two constants address separate entries in any
     * shared map or bundle.
     */
    public static final String USER_ID = "userIdId";
    public static final String MODIFY_KEY = "modifyKey";
    //data pay field
    public static final String PAY_SUM_KEY = "paySum";
}
