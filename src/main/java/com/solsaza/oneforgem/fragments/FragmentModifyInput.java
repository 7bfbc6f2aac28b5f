/*
 * Lets the user edit one profile value (a nickname, a phone number or an 8-character promoter id),
 * chosen by the integer type argument, and sends it to the server. initViews relies on type
 * already being set by getArgAndConfig, which also loads the stored credentials that
 * commitToServer needs. A tap on save runs saveUserInfo, then checkPattern, then commitToServer.
 * On a "1000" reply the hosting activity gets type as its result code and the new value under
 * "modify", and is then finished.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.RegexValidateUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.UserInfoRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;

import okhttp3.Call;

public class FragmentModifyInput extends BaseFragment
{

    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.tvInputHint)
    TextView tvInputHint;

    /**
     * 1 is nickname, 2 is phone, 3 is promoter id. Any other value leaves the views at their
     * layout defaults, passes checkPattern and sets no field on the request.
     */
    private int type = 0;

    /**
     * Credentials read from shared preferences, each an empty string when the key is absent.
     */
    private String key = "";
    private String uid = "";
    private String userId = "";

    @Override protected void getArgAndConfig()
    {
        // getArguments() must be non-null here, and a missing "modifyKey" gives 0.
        type = getArguments().getInt("modifyKey");
        key = (String) SharedPreferenceUtils.get(getActivity(),"userKey","");
        // uid comes from the "userId" preference and userId from "userIdId", two separate keys
        // that FragmentMyCenter reads the same way.
        uid = (String) SharedPreferenceUtils.get(getContext(),"userId","");
        userId = (String) SharedPreferenceUtils.get(getActivity(),"userIdId","");
    }

    @Override @NonNull protected int getRootLayoutResId()
    {
        return R.layout.fragment_modify_input;
    }

    @Override protected void initViews(View root)
    {
        // type chooses the keyboard input type, hint, notice text and label together.
        if(type == 1){
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
            etInput.setHint(R.string.modify_name_hint);
            tvNotice.setText(R.string.modify_name_notice);
            tvInputHint.setText("昵称：");
        }else if(type == 2){
            etInput.setInputType(InputType.TYPE_CLASS_PHONE);
            etInput.setHint(R.string.modify_phone_hint);
            tvNotice.setText(R.string.modify_phone_notice);
            tvInputHint.setText("手机号：");
        }
        else if(type == 3){
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            etInput.setHint("请输入推广id");
            tvNotice.setText("请输入推广员的8位id");
            tvInputHint.setText("推广员id：");
        }
    }

    @OnClick(R.id.tvSave)
    public void saveUserInfo()
    {
        // Trimming makes whitespace-only input count as empty.
        String input = etInput.getText().toString().trim();
        // The keyboard is closed before validation, so it hides on every tap, even for rejected
        // input.
        KeyBoardUtils.closeKeyboard(etInput, getActivity());
        if (!TextUtils.isEmpty(input))
        {
            // Input that is non-empty but invalid gets a type-specific toast and is never sent.
            if(checkPattern(input)){
                commitToServer(input);
            }
            else
            {
                if(type == 1){
                    ToastUtils.showToast(getActivity(), "请输入正确的昵称");
                }else if(type == 2){
                    ToastUtils.showToast(getActivity(), "请输入正确的手机号");
                }
                else if(type == 3){
                    ToastUtils.showToast(getActivity(), "推广员sid不正确");
                }
            }
        }
        else
        {
            if(type ==1){
                ToastUtils.showToast(getActivity(), "请输入昵称");
            }else if(type == 2){
                ToastUtils.showToast(getActivity(), "请输入手机号");
            }
            else if(type == 3){
                ToastUtils.showToast(getActivity(), "请输入推广员id");
            }
        }

    }

    private boolean checkPattern(String input)
    {
        // Starting at true lets types other than 1 to 3 pass unchecked.
        boolean ret = true;
        if(type == 2){
            ret = RegexValidateUtils.checkCellphone(input);
        }else if(type==1){
            // Nickname length must be 2 to 8 inclusive: "ab" passes and a 9-character name fails.
            // length() counts UTF-16 units, not visible characters.
            if(input.length() < 2 || input.length() > 8){
                ret = false;
            }
        }else if(type==3){
            // Exactly 8 characters are required. Only the keyboard is numeric, and this check does
            // not look at digits.
            ret = input.length() == 8;
        }
        return ret;
    }

    private void commitToServer(final String input)
    {
        // Both key and uid must be stored; userId is sent even when empty.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(uid))
        {
            ToastUtils.showToast(getActivity(), "请先登录");
        }
        else
        {
            UserInfoRequestModel requestModel = new UserInfoRequestModel();
            // uid must be a decimal integer string, or Integer.valueOf throws here.
            requestModel.setId(Integer.valueOf(uid));
            requestModel.setKey(key);
            requestModel.setUserid(userId);
            // Only the one field matching type is set on the request.
            if(type==1){
                requestModel.setNickname(input);
            }else if(type==2){
                requestModel.setMobile(input);
            }
            else if(type==3){
                requestModel.setPnumid(input);
            }

            NetWorkHelper.connect(this, "LS000004", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(DefaultResultModel response) {
                    LogUtils.e(response.getReturnMsg());
                    // The switch compares string codes: "1000" is success, "1001" is a failure
                    // with the server's message, and any other code gets a generic failure toast.
                    switch (response.getReturnCode())
                    {
                        case "1001":
                            ToastUtils.showToast(getActivity(), "更改失败：" + response.getReturnMsg());
                            break;
                        case "1000":
                            ToastUtils.showToast(getActivity(), "更改成功");
                            // type becomes the result code, so the caller can tell which field
                            // changed, and the trimmed input goes back as the "modify" extra.
                            getActivity().setResult(type, new Intent().putExtra("modify",input));
                            FragmentContainerActivity.finishActivity(getActivity());
                            break;
                        default:
                            ToastUtils.showToast(getActivity(), "更改失败");
                            break;
                    }
                }
            });
        }
    }
}
