/*
 * Lets the user create or edit a show-bill post with a title, a description and photos.
 * getArgAndConfig reads the stored user id and the fightId, orderId, backId and time arguments.
 * initViews sets up the photo grid, and when backId is set, refreshData fetches the existing post
 * for bindViewData to fill into the form. submit shows a progress dialog, then validates and
 * encodes the photos on a worker thread. That thread either posts a numbered message for MyHandler
 * to dismiss the dialog and toast, or sends the upload; a successful upload reopens the poster's
 * own list.
 */
package com.solsaza.oneforgem.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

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
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.ShowUploadGridAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.ShowUploadRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentShowUpload extends BaseFragment {

    /**
     * Passed to the gallery and checked again in its success callback.
     */
    private static final int REQUEST_CODE_GALLERY = 5;

    /**
     * -1 means no fight id, and the request then sends null.
     */
    private int goodFightId = -1;
    private String uid = "";
    private String orderId;
    private String backId;
    /**
     * Timestamp text that submit parses with the pattern yyyy-MM-dd HH:mm:ss.S.
     */
    private String time;

    @Bind(R.id.etTitle)
    EditText etTitle;

    @Bind(R.id.etDescription)
    EditText etDescription;

    @Bind(R.id.grid)
    GridView grid;

    @Bind(R.id.llLoading)
    LinearLayout llLoading;

    /**
     * Gallery picks are passed to it with setList(..., true) and a fetched post with setList(...,
     * false); submit reads isFromPhone from it.
     */
    ShowUploadGridAdapter adapter;

    /**
     * The fetched post when editing, null for a new post. It decides whether the request carries
     * uid or the post id.
     */
    ShowResultModel.ReturnContentBean showBillInfo;

    @Override
    protected void getArgAndConfig() {
        uid = ((String)SharedPreferenceUtils.get(getContext(),"userId",""));
        Bundle arg = getArguments();
        if(arg != null){
            goodFightId = arg.getInt("fightId", -1);
            // Missing keys default to empty strings, and an empty backId means a new post.
            orderId = arg.getString("orderId","");
            backId = arg.getString("backId","");
            time = arg.getString("time","");
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_show_upload;
    }

    @Override
    protected void initViews(View root) {
        adapter = new ShowUploadGridAdapter(getActivity());
        adapter.setDefaultCount(1);
        // Hidden until refreshData starts a fetch.
        llLoading.setVisibility(View.GONE);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the gallery when the tapped cell's position equals the photo count, or
                // whenever three photos are present. With 2 photos, position 2 opens it and
                // positions 0 and 1 do nothing.
                if(position == adapter.getList().size() || adapter.getList().size() == 3){
                    // Multi-select is capped at 3, and the picked list goes to setList with true.
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, 3, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            if (reqeustCode == REQUEST_CODE_GALLERY) {
                                adapter.setList(resultList,true);
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            ToastUtils.showToast(getActivity(),errorMsg);
                        }
                    });;
                }
            }
        });

        // Called after the adapter is set, because bindViewData writes into it.
        refreshData();
    }

    private void refreshData() {
        // Only an edit, meaning a non-empty backId, fetches anything; a new post starts blank.
        if(!TextUtils.isEmpty(backId)) {
            llLoading.setVisibility(View.VISIBLE);
            /**
             {
             "backId":234
             }
             */
            String request = "{\"backId\":"+backId+"}";
            NetWorkHelper.connect(this,"LS000044", request, ShowResultModel.class,
                    new NetWorkHelper.NetworkCallback<ShowResultModel>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(getActivity(),"请求失败，再试一次~");
                            if(llLoading != null)llLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(ShowResultModel response) {
                            // When llLoading is null the response is ignored.
                            if(llLoading != null){
                                llLoading.setVisibility(View.GONE);
                                // Only the first entry of a non-empty success response is used.
                                if (response.getReturnCode().equals("1000") && response.getReturnContent() != null && response.getReturnContent().size() != 0) {
                                    showBillInfo = response.getReturnContent().get(0);
                                    bindViewData();
                                }
                            }
                        }
                    });
        }
    }

    public void bindViewData() {
        // Needs both the bound views and a fetched post.
        if(etTitle != null && showBillInfo != null){
            etTitle.setText(showBillInfo.getTitle());
            etDescription.setText(showBillInfo.getContent());
            // The images come as one comma-separated string, so "a.jpg,b.jpg" gives two PhotoInfo
            // entries; a null string gives an empty grid.
            String[] imgs = showBillInfo.getImg() == null? null: showBillInfo.getImg().split(",");

            ArrayList<PhotoInfo> photoInfos = new ArrayList<>();

            if(imgs != null){
                for (String url : imgs) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(url);
                    photoInfos.add(photoInfo);
                }
            }
            // Passed false, unlike the gallery path; submit stops with message 2 whenever
            // adapter.isFromPhone() is false.
            adapter.setList(photoInfos, false);
        }
    }

    @OnClick(R.id.tvSubmit)
    public void submit(){

        // The dialog shows before any check. Every early return below sends a message whose
        // handler dismisses it, and both network callbacks dismiss it too.
        showDialog();

        // Validation and image decoding run off the UI thread. Results come back through handler
        // messages or the network callbacks.
        Thread fileDecodeThread = new Thread(){
            @Override
            public void run() {
                super.run();
                String title = etTitle.getText().toString().trim();
                if(TextUtils.isEmpty(title)){
                    handler.sendEmptyMessage(0);
                    return;
                }

                String content = etDescription.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    handler.sendEmptyMessage(1);
                    return;
                }

                ArrayList<PhotoInfo> photoInfos = adapter.getList();

                ArrayList<byte[]> byteImages = new ArrayList<>();

                if(!adapter.isFromPhone()){
                    handler.sendEmptyMessage(2);
                    return;
                } else {
                    if(photoInfos != null){
                        // Only zero or exactly three photos pass; 2 photos sends message 3.
                        if(photoInfos.size() != 3 && photoInfos.size() != 0){
                            handler.sendEmptyMessage(3);
                            return;
                        }

                        // If time cannot be parsed, the ParseException is caught and the 24-hour
                        // check is skipped.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                        try {
                            // Blocks an edit when less than a day has passed since time. With time
                            // one hour ago, time+DAY is still in the future, so message 4 is sent.
                            // A new post, where showBillInfo is null, skips this.
                            if((format.parse(time).getTime()+ DateUtils.DAY_IN_MILLIS) > System.currentTimeMillis() && showBillInfo != null){
                                handler.sendEmptyMessage(4);
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }



                        // Each photo is loaded, scaled with ImageUtils.ratio to 360 by 360, and
                        // turned into bytes by Bitmap2StrByBase64. Any path that yields no bitmap
                        // aborts with message 2.
                        for(PhotoInfo info : photoInfos){
                            Bitmap bitmap = ImageUtils.getBitmap(info.getPhotoPath());
                            if(bitmap == null){
                                handler.sendEmptyMessage(2);
                                return;
                            }
                            Bitmap scaleBit = ImageUtils.ratio(bitmap, 360, 360);
                            LogUtils.e(bitmap.getByteCount()+"byte");
                            LogUtils.e(scaleBit.getByteCount()+"byte");
                            byte[] imageByte = ImageUtils.Bitmap2StrByBase64(scaleBit);
                            LogUtils.e(new String(imageByte));
                            byteImages.add(imageByte);
                        }
                    }

                    /*
                    {"numid":"1234567","title":"101","context":"103","goodfightid":"1","orderid":"1","backId":"1","fileByteList":["hjk6hk",""]}
                     */
                    ShowUploadRequestModel requestModel = new ShowUploadRequestModel.Builder(showBillInfo == null?uid:null)
                                    .setId(showBillInfo == null?null:showBillInfo.getId())
                                    .setTitle(title)
                                    .setContext(content)
                                    .setGoodfightid(goodFightId != -1?goodFightId+"":null)
                                    .setOrderid(TextUtils.isEmpty(orderId)?null:orderId)
                                    .setFileByteList(byteImages)
                                    .build();
                    // A new post sends uid and no id; an edit sends the post id with a null user.
                    // A fightId of -1 and an empty orderId are sent as null. This call passes an
                    // extra 20*1000 timeout value.
                    NetWorkHelper.connect(FragmentShowUpload.this, "LS000043", requestModel, 20*1000,
                            DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {

                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(DefaultResultModel response) {
                            dismissDialog();
                            // On success the current screen is finished, and the list screen is
                            // started with showAll false.
                            if(response.getReturnCode().equals("1000")){
                                // The toast text depends on whether backId was set, meaning an
                                // edit, or not.
                                ToastUtils.showToast(getActivity(),TextUtils.isEmpty(backId)?"晒单成功":"修改成功");
                                FragmentContainerActivity.finishActivity(getActivity());
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("showAll",false);
                                FragmentContainerActivity.startFragmentActivity(getActivity(), "我的晒单",
                                        FragmentActivityManager.SHOW_BILL, bundle);
                            } else {
                                ToastUtils.showToast(getActivity(), response.getReturnMsg());
                            }
                        }
                    });
                }
            }
        };

        fileDecodeThread.start();
    }

    /**
     * The current progress dialog, replaced on each submit.
     */
    SweetAlertDialog dialog;

    private void showDialog(){
        // Not cancelable, so it closes only through dismissDialog.
        dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText("上传中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {
        // Does nothing if no dialog was created yet.
        if(dialog != null){
            dialog.dismissWithAnimation();
        }
    }

    /**
     * Handler() binds to the looper of the thread constructing the fragment, so messages from the
     * worker thread are handled there.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * It is static and holds only a weak reference, so queued messages do not keep the fragment
     * reachable.
     */
    static class MyHandler extends Handler {

        private WeakReference<FragmentShowUpload> weakReference;

        public MyHandler(FragmentShowUpload reference){
            this.weakReference = new WeakReference<FragmentShowUpload>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 0 to 4 match the submit checks: missing title, missing content, photos not
            // from the phone or unreadable, wrong photo count, and less than 24 hours since time.
            // Each case dismisses the dialog and then toasts.
            switch (msg.what){
                case 0:
                    weakReference.get().dismissDialog();
                    ToastUtils.showToast(weakReference.get().getActivity(), "请输入标题");
                    break;
                case 1:
                    weakReference.get().dismissDialog();
                    ToastUtils.showToast(weakReference.get().getActivity(), "请输入内容");
                    break;
                case 2:
                    weakReference.get().dismissDialog();
                    ToastUtils.showToast(weakReference.get().getActivity(), "请按要求修改图片后重新上传");
                    break;
                case 3:
                    weakReference.get().dismissDialog();
                    ToastUtils.showToast(weakReference.get().getActivity(), "请上传三张图片");
                    break;
                case 4:
                    weakReference.get().dismissDialog();
                    ToastUtils.showToast(weakReference.get().getActivity(), "距离获奖不足24小时无法上传图片");
                    break;
            }
        }
    };
}
