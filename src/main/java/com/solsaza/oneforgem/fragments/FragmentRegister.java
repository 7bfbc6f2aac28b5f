/*
 * Runs a phone-number registration screen. A tap on the code button checks the number, starts a
 * 60-second countdown that hides the button until it ends, and sends the number with a device id
 * to the server; a "1000" reply stores the server's phone number. A tap on register checks the
 * inputs in a fixed order and stops at the first failure with a toast. If every check passes, it
 * posts the full registration, and a "1000" reply closes the hosting activity. The agreement box
 * only toggles agreeFlag, which registration requires to be true.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.jijunjie.myandroidlib.utils.DeviceIdHelper;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.RegexValidateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.RegisterRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.SecurityResultModel;

import okhttp3.Call;

public class FragmentRegister extends BaseFragment implements View.OnClickListener {

    /**
     * JSON template filled by String.format in order: the mobile number, then the device code.
     */
    private final static String REQUEST_FORMAT = "{\"mobile\":\"%s\",\"hardwareCode\":\"%s\"}";
    @Bind(R.id.etAccount)
    EditText etAccount;
    @Bind(R.id.etSecurityCode)
    EditText etSecurityCode;
    @Bind(R.id.tvGetSecurityCode)
    TextView tvGetSecurityCode;
    @Bind(R.id.countdownView)
    CountdownView countdownView;
    @Bind(R.id.flGetSecurityCode)
    FrameLayout flGetSecurityCode;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.etEnsurePassWord)
    EditText etEnsurePassWord;
    @Bind(R.id.etExpandID)
    EditText etExpandID;
    /**
     * Starts true, so the agreement counts as accepted until the box is tapped; each tap flips it.
     */
    private boolean agreeFlag = true;
    /**
     * Stays empty until a code request gets reply "1000"; while it is empty, checkUserInformation
     * skips the number-match check.
     */
    private String phone = "";

    @Override
    protected void getArgAndConfig() {
        // Pan mode shifts the window rather than resizing it, so the focused field stays visible
        // above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initViews(View rootView) {
        //倒计时完毕后的监听器
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                countdownView.setVisibility(View.INVISIBLE);
                tvGetSecurityCode.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    @OnClick({R.id.box, R.id.tvGetSecurityCode, R.id.tvRegister, R.id.tvLicense})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.box: {
                agreeFlag = !agreeFlag;
                break;
            }
            case R.id.tvGetSecurityCode: {
                getSecurityCode();
                break;
            }
            case R.id.tvRegister: {
                checkUserInformation();
                break;
            }
            case R.id.tvLicense: {
                break;
            }
        }
    }

    private void getSecurityCode() {
        String account = etAccount.getText().toString().trim();
        // A blank value or one RegexValidateUtils rejects as a cellphone gets a toast and returns
        // before any countdown or request.
        if (TextUtils.isEmpty(account) || !RegexValidateUtils.checkCellphone(account)) {
            ToastUtils.showToast(getActivity(), "请输入正确的手机号");
            return;
        }

        // The countdown starts and the button hides before the request is sent, so even a failed
        // request blocks a new one for the full 60000 ms.
        countdownView.setVisibility(View.VISIBLE);
        countdownView.start(60000);
        tvGetSecurityCode.setVisibility(View.INVISIBLE);
        flGetSecurityCode.setBackgroundResource(R.drawable.text_label_background_gray_solid);

        //获得手机识别码
        String hardwareCode = DeviceIdHelper.createUUID(getActivity());
        //拼接JSON数据
        String requestString = String.format(REQUEST_FORMAT, account, hardwareCode);
        LogUtils.e("request = " + requestString);

        // onResponse records phone only for return code "1000"; other codes change nothing and
        // show no message.
        NetWorkHelper.connect(this, "LS000036", requestString, SecurityResultModel.class, new NetWorkHelper.NetworkCallback<SecurityResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(SecurityResultModel response) {
                if (response != null && response.getReturnCode().equals("1000")) {
                    phone = response.getReturnContent().getPhone();
                }
            }
        });
    }

    /*
     * 检查填入的信息
     */
    private void checkUserInformation() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account) || !RegexValidateUtils.checkCellphone(account)) {
            ToastUtils.showToast(getActivity(), "请输入正确的手机号");
            return;
        }
        // Example: a code is requested for one number, then the account field is edited to
        // another, and registration shows the mismatch toast. While phone is still empty, any
        // valid number passes this check.
        if (!account.equals(phone) && !phone.equals("")) {
            ToastUtils.showToast(getActivity(), "手机号不匹配");
            return;
        }
        String securityCode = etSecurityCode.getText().toString().trim();
        if (TextUtils.isEmpty(securityCode)) {
            ToastUtils.showToast(getActivity(), "请输入验证码");
            return;
        }

        // Passwords are not trimmed, unlike account and code, so leading or trailing spaces count
        // in the equality check below.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getActivity(), "请输入密码");
            return;
        }

        String ensurePassword = etEnsurePassWord.getText().toString();
        if (TextUtils.isEmpty(ensurePassword)) {
            ToastUtils.showToast(getActivity(), "请再次输入密码");
            return;
        }

        if (!password.equals(ensurePassword)) {
            ToastUtils.showToast(getActivity(), "两次输入的密码不同！");
            return;
        }

        if (!agreeFlag) {
            ToastUtils.showToast(getActivity(), "请阅读并同意用户协议");
            return;
        }
        // Read without validation and may be empty; it is sent as the pnumid value.
        String registerCode = etExpandID.getText().toString().trim();

        //满足以上条件后可以注册到服务器
        registerToServer(account, password, registerCode);
    }

    /**
     * 满足注册的条件后将信息注册到服务器
     */
    private void registerToServer(String account, String password, String registerCode) {
        // The account goes in as both userid and mobile. Nickname, sex and flag are sent empty,
        // while status "0" and fromtype "2" are fixed.
        RegisterRequestModel requestModel = new RegisterRequestModel();
        requestModel.setUserid(account);
        requestModel.setPwd(password);
        requestModel.setNickname("");
        requestModel.setMobile(account);
        requestModel.setSex("");
        requestModel.setStatus("0");
        requestModel.setPnumid(registerCode);
        requestModel.setFromtype("2");
        requestModel.setFlag("");
        String hardwareCode = DeviceIdHelper.createUUID(getActivity());
        requestModel.setHardwareCode(hardwareCode);
        // The code is read again from the field rather than passed in; checkUserInformation has
        // already rejected an empty one.
        requestModel.setVerificationCode(etSecurityCode.getText().toString().trim());

        NetWorkHelper.connect(this, "LS000001", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response != null) {
                    String code = response.getReturnCode();
                    // Only "1000" closes the activity. "1001" and "1002" toast a taken username
                    // and a wrong code, and any other code toasts an unknown error; in these cases
                    // the user stays on the form to retry.
                    switch (code) {
                        case "1000": {
                            ToastUtils.showToast(getActivity(), "注册成功");
                            FragmentContainerActivity.finishActivity(getActivity());
                            break;
                        }
                        case "1001": {
                            ToastUtils.showToast(getActivity(), "用户名已存在");
                            break;
                        }
                        case "1002": {
                            ToastUtils.showToast(getActivity(), "验证码错误");
                            break;
                        }
                        default: {
                            ToastUtils.showToast(getActivity(), "未知错误");
                            break;
                        }
                    }
                }
            }
        });
    }



}
