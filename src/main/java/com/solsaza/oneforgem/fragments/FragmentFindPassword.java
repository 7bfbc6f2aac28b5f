/*
 * Lets a user reset a password by phone number. getSecurityCode checks the number, starts a
 * 60-second countdown that hides the request label, and sends the number with a device identifier
 * under "LS000036"; a "1000" reply stores the returned phone in phone. sure then checks the
 * number, code and password, rejects a number other than that stored phone, and sends a
 * FindPassRequestModel with the stored user id under "LS000072", finishing the container activity
 * on "1000". getArgAndConfig loads uid, and initViews restores the label when the countdown ends.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.jijunjie.myandroidlib.utils.DeviceIdHelper;
import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.RegexValidateUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.FindPassRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.SecurityResultModel;

import okhttp3.Call;

@SuppressWarnings("unused")
public class FragmentFindPassword extends BaseFragment {

    @Bind(R.id.etAccount)
    EditText etAccount;
    @Bind(R.id.countdownView)
    CountdownView countdownView;
    @Bind(R.id.flGetSecurityCode)
    FrameLayout flGetSecurityCode;
    @Bind(R.id.tvGetSecurityCode)
    TextView tvGetSecurityCode;
    @Bind(R.id.etSecurityCode)
    EditText etSecurityCode;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.tvSecurityCode)
    TextView tvSecurityCode;
    @Bind(R.id.tvPassWord)
    TextView tvPassWord;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvSure)
    TextView tvSure;
    /**
     * Two %s slots, filled in getSecurityCode with the mobile number first and the hardware code
     * second.
     */
    private static final String REQUEST_FORMAT = "{\"mobile\":\"%s\",\"hardwareCode\":\"%s\"}";
    /**
     * Stays "" until a code request gets a "1000" reply; while it is "", sure accepts any
     * well-formed number.
     */
    private String phone = "";
    /**
     * Loaded from preferences in getArgAndConfig and sent as the numid of the reset request; ""
     * when no user id is stored.
     */
    private String uid = "";

    /**
     * Checks run in a fixed order: phone format, match with the number the code was sent to, code
     * present, password present. Each failure shows a toast and sends nothing.
     */
    @OnClick(R.id.tvSure)
    public void sure() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account) || !RegexValidateUtils.checkCellphone(account)) {
            ToastUtils.showToast(getActivity(), "请输入正确的手机号");
        } else {
            // Example: a code was requested for number A and the server returned A; typing B now
            // gives the mismatch toast. Before any reply phone is "", so this check passes.
            if (!account.equals(phone) && !phone.equals("")) {
                ToastUtils.showToast(getActivity(), "手机号不匹配");
            } else {
                String securityCode = etSecurityCode.getText().toString().trim();
                if (TextUtils.isEmpty(securityCode)) {
                    ToastUtils.showToast(getActivity(), "请输入验证码");
                } else {
                    // 请求修改密码的网络
                    String pswd = etPassword.getText().toString();
                    // The password is read without trim, so leading or trailing spaces are sent as
                    // part of it; only a fully empty field is rejected.
                    if (TextUtils.isEmpty(pswd)) {
                        ToastUtils.showToast(getActivity(), "请输入密码");
                    } else {
                        FindPassRequestModel model = new FindPassRequestModel();
                        model.setMobile(account);
                        model.setNumid(uid);
                        model.setPassword(pswd);
                        model.setVerificationCode(securityCode);

                        NetWorkHelper.connect(this, "LS000072", model, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                            }

                            @Override
                            public void onResponse(DefaultResultModel response) {
                                // The keyboard is closed and the server's message is shown for
                                // every reply; only return code "1000" finishes the activity.
                                KeyBoardUtils.closeKeyboard(etPassword, getActivity());
                                ToastUtils.showToast(getActivity(), response.getReturnMsg());
                                if (response.getReturnCode().equals("1000")) {
                                    FragmentContainerActivity.finishActivity(getActivity());
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @OnClick(R.id.tvGetSecurityCode)
    public void getSecurityCode() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account) || !RegexValidateUtils.checkCellphone(account)) {
            ToastUtils.showToast(getActivity(), "请输入正确的手机号");
        } else {
            // get security code
            countdownView.setVisibility(View.VISIBLE);
            // 60000 ms is 60 seconds. The countdown starts before the request is sent, so it runs
            // even if the request fails, and the label comes back only through the end listener
            // set in initViews.
            countdownView.start(60000);
            // INVISIBLE rather than GONE keeps the label's space, so the frame holding it does not
            // change size while the countdown shows.
            tvGetSecurityCode.setVisibility(View.INVISIBLE);
            flGetSecurityCode.setBackgroundResource(R.drawable.text_label_background_gray_solid);

            String request = String.format(REQUEST_FORMAT, account, DeviceIdHelper.createUUID(getActivity()));
            LogUtils.e("request = " + request);
            NetWorkHelper.connect(this, "LS000036", request, SecurityResultModel.class, new NetWorkHelper.NetworkCallback<SecurityResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(SecurityResultModel response) {
                    // Only a non-null reply with code "1000" updates phone; any other reply keeps
                    // the previous value.
                    if (response != null && response.getReturnCode().equals("1000")) {
                        phone = response.getReturnContent().getPhone();
                    }
                }
            });
        }
    }

    @Override
    protected void getArgAndConfig() {
        // Reads the "userId" preference with "" as default and casts it, so the stored value must
        // be a String.
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_find_password;
    }

    @Override
    protected void initViews(View rootView) {
        // The end listener undoes the three changes made in getSecurityCode: hides the countdown,
        // shows the label again, and switches the frame back to the blue background.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                countdownView.setVisibility(View.INVISIBLE);
                tvGetSecurityCode.setVisibility(View.VISIBLE);
                flGetSecurityCode.setBackgroundResource(R.drawable.text_label_background_blue_solid);
            }
        });
    }

}
