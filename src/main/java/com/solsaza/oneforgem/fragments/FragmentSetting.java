/*
 * Settings screen that shows the logged-in user's avatar, nickname, phone and promoter id from
 * shared preferences and lets the user change them. getArgAndConfig loads the stored values before
 * initViews puts them on the bound views. Name, phone and promoter edits open a shared input
 * screen for result, and onActivityResult copies the returned "modify" extra into the matching
 * label. An avatar picked from the gallery is decoded, scaled and uploaded on a worker thread,
 * with a progress dialog shared by showDialog and dismissDialog. Logging out clears preferences
 * and the application's static login state, then closes the host activity.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.YYApplication;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.UserInfoRequestModel;
import com.solsaza.oneforgem.models.resultmodel.AppVerResultModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FragmentSetting extends BaseFragment {
    /**
     * Used both as the gallery request code and as the request code for every input screen started
     * for result.
     */
    private static final int REQUEST_CODE_GALLERY = 0x05;
    /**
     * Filled from shared preferences in getArgAndConfig. uid, key and userId are sent with the
     * avatar upload.
     */
    private String phone,nickName,key,uid,headImg,userId;
    @Bind(R.id.ivIcon)
    ImageView ivIcon;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPid)
    TextView tvPid;
    /**
     * Promoter id read from preferences. The text "null" and the empty string both count as not
     * set.
     */
    private String pid;

    /**
     * Routes on resultCode rather than requestCode. The values 1, 2 and 3 match the modifyKey
     * values that onClick puts in the bundle for name, phone and promoter. Any other result code
     * changes no label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("requestCode = "+requestCode+" resultCode = "+resultCode);
        if(resultCode== 1) {
            LogUtils.e("request success");
                String name = data.getStringExtra("modify");
                // An empty returned name leaves the current nickname shown. The phone and promoter
                // branches below set the label without this check.
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                }
        }
        else if(resultCode==2){
            String phone = data.getStringExtra("modify");
            tvPhone.setText(phone);
        }
        else if(resultCode==3){
            // Declares a local variable, so only the label changes. The pid field keeps its loaded
            // value, and the llExpand check in onClick still reads that field.
            String pid = data.getStringExtra("modify");
            tvPid.setText(pid);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void getArgAndConfig() {
        // Each value defaults to the empty string when its key is absent. The cast assumes every
        // key was stored as a String.
        headImg = (String) SharedPreferenceUtils.get(getActivity(), "header", "");
        phone = (String) SharedPreferenceUtils.get(getActivity(), "phone", "");
        nickName = (String) SharedPreferenceUtils.get(getActivity(), "nickName", "");
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId=(String)SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        pid = (String) SharedPreferenceUtils.get(getActivity(),"pid","");
        LogUtils.e("phone = " + phone + " nickName = " + nickName);
    }

    @Override
    @NonNull
    protected int getRootLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View root) {
        // Shows the launcher icon as a round local image first. displayIconOnNet below then loads
        // the stored header URL into the same view.
        ImageUtils.disPlayLocRoundImg(ivIcon, R.mipmap.ic_launcher);
        tvPhone.setText(phone);
        tvName.setText(nickName);
        // Example: a pid stored as "null" or "" shows the placeholder text, while "A12" is shown
        // as is.
        if(!pid.equals("null")&& !TextUtils.isEmpty(pid)){
            tvPid.setText(pid);
        }
        else{
            tvPid.setText("暂未填写");
        }

        ImageUtils.displayIconOnNet(ivIcon,headImg);
    }

    @OnClick({R.id.rlUserIcon,R.id.rlName,R.id.rlPhone,R.id.rlAddress,R.id.ivLoginOut, R.id.rlAbouts,R.id.llExpand})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rlUserIcon:
                // Opens a single-image picker. The success callback uploads only the first
                // returned photo's path, and only when the request code is REQUEST_CODE_GALLERY. A
                // failure is only logged.
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        if(reqeustCode==REQUEST_CODE_GALLERY)
                       //提交图片
                        submitHeader(resultList.get(0).getPhotoPath());
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        LogUtils.e(errorMsg);
                    }
                });
                getActivity().overridePendingTransition(R.anim.default_start_left_in_anim,
                        R.anim.default_start_right_out_anim);

                break;
            case R.id.rlName:
                // modifyKey tells the shared MODIFY_INPUT screen which value is being edited. The
                // same number is expected back as the result code in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("modifyKey",1);
                FragmentContainerActivity.startFragmentActivityForResult(this,"昵称设置",FragmentActivityManager.MODIFY_INPUT,bundle,REQUEST_CODE_GALLERY);
                break;

            case R.id.rlPhone:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("modifyKey",2);
                FragmentContainerActivity.startFragmentActivityForResult(this,"手机设置",FragmentActivityManager.MODIFY_INPUT,bundle2,REQUEST_CODE_GALLERY);
                break;
            case R.id.rlAddress:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "收货地址", FragmentActivityManager.ADDRESS_LIST, null);
                break;
            case R.id.llExpand:
                // When a promoter id is already set, only a toast is shown. The input screen opens
                // only while pid is "null" or empty.
                if(!pid.equals("null")&& !TextUtils.isEmpty(pid)){
                    ToastUtils.showToast(getActivity(),"推广员已设置");
                }
                else{
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("modifyKey",3);
                    FragmentContainerActivity.startFragmentActivityForResult(this,"推广设置",FragmentActivityManager.MODIFY_INPUT,bundle3,REQUEST_CODE_GALLERY);

                }
                break;
            case R.id.rlAbouts:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "关于我们", FragmentActivityManager.ABOUTS);
                break;
            case R.id.ivLoginOut:
                // The order matters: preferences and the static login fields are cleared before
                // the "toHome" event is posted, so any subscriber sees the logged-out state. The
                // host activity is finished last.
                SharedPreferenceUtils.clear(getActivity());
                YYApplication.loginState = false;
                YYApplication.uid = "";
                EventBus.getDefault().post("toHome");
                FragmentContainerActivity.finishActivity(getActivity());
                break;
        }
    }


    /**
     * Asks the version service with os set to "1". Only on return code "1000" it shows a
     * non-cancelable dialog with the server's note, and its confirm button dismisses the dialog
     * and calls downLoad. Other return codes show nothing, and a network error shows a retry
     * toast.
     */
    private void checkUpdate() {
        NetWorkHelper.connect(this, "LS000068", "{\"os\":\"1\"}", AppVerResultModel.class, new NetWorkHelper.NetworkCallback<AppVerResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(),"请求失败，再试一次~");
            }

            @Override
            public void onResponse(AppVerResultModel response) {
                if(response.getReturnCode().equals("1000")){
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("更新提示")
                            .setContentText(response.getReturnContent().getNote())
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    downLoad();
                                }
                            });
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                }
            }
        });
    }

    private void downLoad(){

    }
    /**
     * Shared by showDialog and dismissDialog. Each showDialog replaces the reference with a new
     * dialog.
     */
    SweetAlertDialog dialog;
    /**
     * The progress dialog is shown on the calling thread before the worker thread starts. The
     * bitmap is decoded, scaled, encoded and sent from that worker thread.
     */
    private void submitHeader(final String imagePath) {
        showDialog();
        final Thread fileDecodeThread = new Thread(){
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = ImageUtils.getBitmap(imagePath);
                // Scaled to a 120 by 120 target before encoding. The two log lines compare byte
                // counts and sizes before and after scaling.
                Bitmap scaleBit = ImageUtils.ratio(bitmap,120,120);
                LogUtils.e(bitmap.getByteCount()+"byte width = "+bitmap.getWidth()+" height = "+bitmap.getHeight());
                LogUtils.e(scaleBit.getByteCount()+"byte width = "+scaleBit.getWidth()+" height = "+scaleBit.getHeight());
                byte[] imageByte = ImageUtils.Bitmap2StrByBase64(scaleBit);
                UserInfoRequestModel requestModel = new UserInfoRequestModel();
                // uid must be a numeric string. An empty or non-numeric stored value makes
                // Integer.valueOf throw on the worker thread before the request is sent.
                requestModel.setId(Integer.valueOf(uid));
                requestModel.setKey(key);
                requestModel.setUserid(userId);
                requestModel.setHeadimg(imageByte);
                NetWorkHelper.connect(FragmentSetting.this, "LS000004", requestModel,10000, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(),"请求失败，再试一次~");
                        // The dialog is dismissed on both error and response, so the
                        // non-cancelable progress dialog never stays up after a reply.
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(DefaultResultModel response) {
                        dismissDialog();
                        if(response.getReturnCode().equals("1000")){
                            ToastUtils.showToast(getActivity(),"头像修改成功");
                            // On success the avatar is redrawn from the local file path rather
                            // than fetched again from the server.
                            ImageUtils.disPlayLocRoundImg(ivIcon,imagePath);
                        }
                        else{
                            ToastUtils.showToast(getActivity(),response.getReturnMsg());
                        }
                    }
                });

            }
        };
        fileDecodeThread.start();

    }
    /**
     * Non-cancelable, so the user cannot dismiss it while the upload runs.
     */
    private void showDialog() {
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText("上传中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The null check covers a dismiss call made before any dialog was ever shown.
     */
    private void dismissDialog(){
        if(dialog!=null){
            dialog.dismissWithAnimation();
        }
    }
}
