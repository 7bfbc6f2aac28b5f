/*
 * Provides the login screen, which has two paths to a signed-in session: an account/password form
 * and third-party authorization. The form path runs onClick, then checkInput, then loginToServer,
 * which posts to service code "LS000002". The third-party path runs doLogin, then doOauthVerify,
 * then umAuthListener, which stores the access token and fetches profile data for loginAuth, which
 * posts to "LS000065". Both responses write the same YYApplication statics and SharedPreferences
 * keys: on code "1000" they close the screen and post "login" on EventBus, otherwise they reset
 * the session to false and empty strings. mShareAPI must be set in getArgAndConfig before any
 * click or activity result uses it.
 */
package com.solsaza.oneforgem.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.AppUtils;
import com.jijunjie.myandroidlib.utils.DeviceIdHelper;
import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.RegexValidateUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.YYApplication;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.LoginAuthRequestModel;
import com.solsaza.oneforgem.models.requestmodel.LoginRequestModel;
import com.solsaza.oneforgem.models.resultmodel.LoginResultModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*************************
 * @packageName：com.solsaza.oneforgem.activity
 * @brief: 登陆界面
 ************************/
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are written directly by the ViewBinder's bind and cleared by its unbind, so
     * they must not be private.
     */
    @Bind(R.id.etUserName)
    EditText etUseName;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    @Bind(R.id.tvForget)
    TextView tvForget;
    /**
     * Holds the access_token from the last completed authorization, and loginAuth reads it when
     * building its request.
     */
    private String token = "";
    /**
     * initViews prefills the form from this only when it is non-null.
     */
    Info info;
    UMShareAPI mShareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding each result to the SDK lets the authorization started by doOauthVerify
        // deliver its outcome to umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The "toHome" event is posted before finishing so that subscribers can react while the
        // screen closes with the slide-out animation.
        EventBus.getDefault().post("toHome");
        finishActivity(this, R.anim.umeng_socialize_slide_out_from_bottom);
    }

    @Override
    protected void configTitleBar() {
        setTitle("登录");
        // The left title-bar button routes to this activity's onClick, whose btnNavigationLeft
        // case calls onBackPressed.
        enableLeftWithCallback(this);
    }

    @Override
    protected void setUpViews() {
        initViews();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void getArgAndConfig() {
        // This SDK instance is used by onActivityResult, doLogin and the profile request inside
        // umAuthListener.
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        if (info != null) {
            // 设置账号密码
            etUseName.setText(info.getAccount());
            etPassword.setText(info.getPassword());
        }
        // 获取焦点 所以记得清楚焦点
        etPassword.clearFocus();
        etUseName.clearFocus();
        // The loading panel starts hidden.
        flLoading.setVisibility(View.GONE);
        tvForget.setText(SpanStringCreateUtils.createUnderLinedString("忘记密码？", "忘记密码？"));
    }

    /**
     * All eight bound ids dispatch here, and any id outside the switch does nothing. The forgot,
     * register and about cases each open FragmentContainerActivity with a title and a
     * FragmentActivityManager page constant.
     */
    @OnClick({R.id.tvAbout, R.id.btnNavigationLeft, R.id.btnLogin, R.id.btnRegister, R.id.rlWeChat, R.id.rlQQ, R.id.rlSina, R.id.tvForget})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForget:
                FragmentContainerActivity.startFragmentActivity(this, "找回密码", FragmentActivityManager.FIND_PASSWORD);
                break;
            case R.id.btnLogin:
                checkInput();
                break;
            case R.id.btnRegister:
                FragmentContainerActivity.startFragmentActivity(this, "快速注册", FragmentActivityManager.REGISTER);
                break;
            case R.id.rlWeChat:
                loginWeChat();
                break;
            case R.id.rlQQ:
                loginQQ();
                break;
            case R.id.rlSina:
                loginSina();
                break;
            case R.id.tvAbout:
                FragmentContainerActivity.startFragmentActivity(this, "关于我们", FragmentActivityManager.ABOUTS);
                break;
            case R.id.btnNavigationLeft:
                onBackPressed();
                break;
        }

    }

    /**
     * The three platform helpers differ only in the SHARE_MEDIA value they pass to doLogin.
     */
    private void loginWeChat() {
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        doLogin(platform);
    }

    private void loginQQ() {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        doLogin(platform);
    }

    private void loginSina() {
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;
        doLogin(platform);
    }

    //第三方授权监听
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            LogUtils.e("Login success ");
            for (String key : data.keySet()) {
                LogUtils.e("key = " + key);
            }
            // token becomes null when the map lacks access_token, and loginAuth then sends null as
            // the access token.
            token = data.containsKey("access_token") ? data.get("access_token") : null;
            //获取成功后保存用户信息并且关闭当前界面
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    LogUtils.e("get success");
                    if (data != null) {
                        loginAuth(data);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    Toast.makeText(getApplicationContext(), "用户信息获取失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(getApplicationContext(), "用户信息获取失败", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void doLogin(SHARE_MEDIA platform) {
        // If the platform's client app is not installed, a toast is shown and authorization is
        // never started.
        if (!mShareAPI.isInstall(this, platform)) {
            ToastUtils.showToast(getApplicationContext(), "请先安装相应的客户端");
        } else {
            mShareAPI.doOauthVerify(this, platform, umAuthListener);
        }
    }

    private void loginAuth(Map<String, String> data) {

        for (String key : data.keySet()) {
            LogUtils.e("key = " + key);
        }
        // Each profile field falls back to null when its key is absent, and openid becomes the
        // user id. The client type here is "0", while loginToServer sends "2".
        LoginAuthRequestModel loginAuthRequestModel = new LoginAuthRequestModel.Builder()
                .setClientType("0")
                .setHeadimgurl(
                        data.containsKey("headimgurl")
                                ? data.get("headimgurl")
                                : null
                )
                .setNickname(
                        data.containsKey("nickname")
                                ? data.get("nickname")
                                : null
                )
                .setUserid(
                        data.containsKey("openid")
                                ? data.get("openid")
                                : null)
                .setAccessToken(token).build();

        NetWorkHelper.connect(this,
                "LS000065",
                loginAuthRequestModel,
                LoginResultModel.class,
                new NetWorkHelper.NetworkCallback<LoginResultModel>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast and leaves the stored session
                        // unchanged.
                        ToastUtils.showToast(LoginActivity.this, "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(LoginResultModel response) {
                        // "1000" is the only return code treated as success, and any other code
                        // takes the failure branch.
                        if (response.getReturnCode().equals("1000")) {
                            // The two sources are stored in crossed places: with id 42 and userid
                            // "abc", YYApplication.uid is "42" and userId is "abc". In the saved
                            // preferences, "userId" is "42" and "userIdId" is "abc".
                            YYApplication.loginState = true;
                            YYApplication.userId = response.getReturnContent().getUserid();
                            YYApplication.uid = response.getReturnContent().getId().toString();
                            SharedPreferenceUtils.put(LoginActivity.this, "loginState", true);
                            SharedPreferenceUtils.put(LoginActivity.this, "userId", response.getReturnContent().getId().toString());
                            SharedPreferenceUtils.put(LoginActivity.this, "userKey", response.getReturnContent().getKey());
                            SharedPreferenceUtils.put(LoginActivity.this, "sid", response.getReturnContent().getSid().toString());
                            SharedPreferenceUtils.put(LoginActivity.this, "userIdId", response.getReturnContent().getUserid());
                            // The screen finishes before "login" is posted, so subscribers receive
                            // the event after this screen has started closing.
                            finishActivity(LoginActivity.this, R.anim.umeng_socialize_slide_out_from_bottom);
                            EventBus.getDefault().post("login");
                        } else {
                            // Failure clears both the in-memory and the persisted session, so no
                            // earlier login survives a rejected attempt.
                            YYApplication.loginState = false;
                            YYApplication.uid = "";
                            YYApplication.userId = "";
                            SharedPreferenceUtils.put(LoginActivity.this, "loginState", false);
                            SharedPreferenceUtils.put(LoginActivity.this, "userId", "");
                            SharedPreferenceUtils.put(LoginActivity.this, "userKey", "");
                            SharedPreferenceUtils.put(LoginActivity.this, "sid", "");
                            SharedPreferenceUtils.put(LoginActivity.this, "userIdId", "");
                            ToastUtils.showToast(LoginActivity.this, "登录失败");
                        }
                    }
                });


    }


    private void checkInput() {
        String account = etUseName.getText().toString().trim();

        if (TextUtils.isEmpty(account)) { // 用户输入的账号为空
            ToastUtils.showToast(this, "请输入正确的账号");
        } else { // 用户输入的账号不为空
            if (RegexValidateUtils.checkEmail(account) || RegexValidateUtils.checkCellphone(account)) {
                // The password is not trimmed, so "   " counts as non-empty and is sent unchanged.
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)) { // 用户输入密码为空
                    ToastUtils.showToast(this, "请输入密码");
                } else { // 用户输入密码不为空
                    loginToServer(account, password);
                }

            } else {
                ToastUtils.showToast(this, "请输入正确的账号");
            }
        }
    }


    private void loginToServer(String account, String pwd) {
        // 填充请求实体
        LoginRequestModel loginRequestModel = new LoginRequestModel();
        loginRequestModel.setUserid(account);
        loginRequestModel.setPwd(pwd);
        loginRequestModel.setOsver(AppUtils.getVersion(this));
        loginRequestModel.setHardwarecode(DeviceIdHelper.createUUID(getApplicationContext()));
        loginRequestModel.setClienttype("2");
        loginRequestModel.setClientver(AppUtils.getVersion(this));
        loginRequestModel.setChanneltype("2");


        NetWorkHelper.connect(this,
                "LS000002",
                loginRequestModel,
                LoginResultModel.class,
                new NetWorkHelper.NetworkCallback<LoginResultModel>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(LoginActivity.this, "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(LoginResultModel response) {
                        // This branch writes the same session keys as loginAuth, and it also shows
                        // a success toast and closes the keyboard first.
                        if (response.getReturnCode().equals("1000")) {

                            ToastUtils.showToast(LoginActivity.this, "登录成功");

                            // The keyboard is closed while etPassword is still attached, before
                            // finishActivity runs.
                            KeyBoardUtils.closeKeyboard(etPassword, LoginActivity.this);

                            YYApplication.loginState = true;
                            YYApplication.userId = response.getReturnContent().getUserid();
                            YYApplication.uid = response.getReturnContent().getId().toString();
                            SharedPreferenceUtils.put(LoginActivity.this, "loginState", true);
                            SharedPreferenceUtils.put(LoginActivity.this, "userId", response.getReturnContent().getId().toString());
                            SharedPreferenceUtils.put(LoginActivity.this, "userKey", response.getReturnContent().getKey());
                            SharedPreferenceUtils.put(LoginActivity.this, "sid", response.getReturnContent().getSid().toString());
                            SharedPreferenceUtils.put(LoginActivity.this, "userIdId", response.getReturnContent().getUserid());
                            finishActivity(LoginActivity.this, R.anim.umeng_socialize_slide_out_from_bottom);
                            EventBus.getDefault().post("login");

                        } else {
                            // The failure branch resets the same statics and preference keys to
                            // false and empty strings, matching loginAuth.
                            YYApplication.loginState = false;
                            YYApplication.uid = "";
                            YYApplication.userId = "";
                            SharedPreferenceUtils.put(LoginActivity.this, "loginState", false);
                            SharedPreferenceUtils.put(LoginActivity.this, "userId", "");
                            SharedPreferenceUtils.put(LoginActivity.this, "userKey", "");
                            SharedPreferenceUtils.put(LoginActivity.this, "sid", "");
                            SharedPreferenceUtils.put(LoginActivity.this, "userIdId", "");
                            ToastUtils.showToast(LoginActivity.this, "登录失败");
                        }
                    }
                });
    }

    /**
     * A plain holder for the account and password that initViews copies into the two input fields.
     */
    private class Info {
        String account;
        String password;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
