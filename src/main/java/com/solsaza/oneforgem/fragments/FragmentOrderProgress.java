/*
 * Shows the progress of one exchange order and lets the user share it to WeChat or open the
 * show-bill upload screen. The order summary comes in as a Parcelable argument, and once the
 * activity is created its order id is posted through NetWorkHelper. The response fills the
 * progress list adapter and the text and image views, and it stores the order details that
 * shareCore needs. Sharing does nothing until that response has arrived.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.NoScrollListVIew;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.OrderProgressAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.ExchangeRecordResultModel;
import com.solsaza.oneforgem.models.resultmodel.OrderResultModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import okhttp3.Call;

public class FragmentOrderProgress extends BaseFragment {

    /**
     * The order id goes in without quotes: id "42" gives {"orderid":42}.
     */
    private static final String REQUEST_FORMAT = "{\"orderid\":%s}";

    /**
     * Order summary passed in under "data"; its order id keys both the progress request and the
     * show-bill screen.
     */
    private ExchangeRecordResultModel.ReturnContentBean data;
    /**
     * Set only by a successful progress response; shareCore checks it for null.
     */
    private OrderResultModel.ReturnContentBean.OrderProgressModelBean bean;
    private OrderProgressAdapter adapter;

    @Bind({R.id.lvProgress})
    NoScrollListVIew lvProgress;
    @Bind(R.id.ivLocation)
    ImageView ivLocation;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.ivGoods)
    ImageView ivGoods;
    @Bind(R.id.tvGoods)
    TextView tvGoods;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvTime)
    TextView tvTime;

    @Override
    protected void getArgAndConfig() {
        Bundle arg = getArguments();
        // With no arguments, data stays null and refreshData sends no request.
        if (arg == null) return;
        data = arg.getParcelable("data");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the views and the adapter from initViews are in place before the
        // request starts.
        refreshData();
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_order_progress;
    }

    @Override
    protected void initViews(View root) {
        adapter = new OrderProgressAdapter(getActivity());
        lvProgress.setAdapter(adapter);
    }

    @OnClick(R.id.tvShowBill)
    public void showBill() {
        Bundle arg = new Bundle();
        // The show-bill screen gets the order id under "orderId".
        arg.putString("orderId", data.getOrderid());
        FragmentContainerActivity.startFragmentActivity(getActivity(), "晒单", FragmentActivityManager.SHOW_UPLOAD, arg);
    }

    @OnClick(R.id.llWeChatCircle)
    public void shareWechatCircle() {
        shareCore(1);
    }

    @OnClick(R.id.llWeChatFriend)
    public void shareWechatFriend() {
        shareCore(2);
    }

    private void shareCore(int type) {
        SHARE_MEDIA media;
        // Type 1 picks WeChat moments; any other value, including 2 from shareWechatFriend, picks
        // a direct WeChat chat.
        if (type == 1) media = SHARE_MEDIA.WEIXIN_CIRCLE;
        else media = SHARE_MEDIA.WEIXIN;

        // The good's name is both text and title, and a null image path becomes an empty string
        // before it reaches UMImage.
        if (bean != null)
            new ShareAction(getActivity()).setPlatform(media).setCallback(umShareListener)
                    .withText(bean.getGoodname()).withTitle(bean.getGoodname())
                    .withTargetUrl("share.example/moblieInterface/index/showShaiDanPage.jhtml")
                    .withMedia(new UMImage(getActivity(), bean.getMidheader() == null ? "" : bean.getMidheader()))
                    .share();
    }

    /**
     * Shows a toast for the three outcomes of a share: success, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(getActivity(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(getActivity(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(getActivity(), "分享取消");
        }
    };

    private void refreshData() {
        // Nothing is requested if no order summary came in the arguments.
        if (data == null) return;
        String requestString = String.format(REQUEST_FORMAT, data.getOrderid());
        NetWorkHelper.connect(this, "LS000054", requestString, OrderResultModel.class, new NetWorkHelper.NetworkCallback<OrderResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(OrderResultModel response) {
                if (response == null) return;
                // This local bean shadows the field; it is copied to the field below only after
                // the null check, so a response without progress data keeps the previous share
                // data.
                OrderResultModel.ReturnContentBean.OrderProgressModelBean bean = response.getReturnContent().getOrderProgressModel();
                if (bean == null) return;
                adapter.setList(response.getReturnContent().getOrderlogList());
                FragmentOrderProgress.this.bean = bean;

                // Each view is null-checked because the response can arrive after the views are
                // unbound.
                if (tvGoods != null) tvGoods.setText(bean.getGoodname());

                if (ivGoods != null) ImageUtils.displayNormalImgOnNet(ivGoods, bean.getMidheader());
                if (tvUserName != null) tvUserName.setText(bean.getName());
                if (tvAddress != null) tvAddress.setText(bean.getAddress());
                if (tvPhone != null) tvPhone.setText(bean.getTel());
            }
        });
    }
}
