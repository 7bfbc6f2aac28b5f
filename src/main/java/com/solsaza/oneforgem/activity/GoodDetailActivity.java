/*
 * Shows the detail page for one round of a product draw, fetched from the server by round id, the
 * stored user id and the period. Setup inflates the content layout into the scroll view and posts
 * the first load with onRefresh(). The response is kept in resultModel, and the round status then
 * chooses between the in-progress, countdown and announced layouts. Click handlers, the bottom buy
 * sheet and its onBuyClick callback, and the cart request all read resultModel, so most of them
 * depend on a successful load having happened first. Pulling up at the bottom sends a delayed
 * message that opens the image detail screen.
 */
package com.solsaza.oneforgem.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.BannerView.BannerView;
import com.jijunjie.myandroidlib.view.BannerView.BaseBannerEntity;
import com.jijunjie.myandroidlib.view.CustomSeekBar;
import com.jijunjie.myandroidlib.view.XScrollView;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.BottomDialogManager;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.BuyRequestModel;
import com.solsaza.oneforgem.models.requestmodel.CartRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BuyResultModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.GoodDetailResultModel;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;
import com.sloop.fonts.FontsManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodDetailActivity extends BaseActivity implements View.OnClickListener,
        XScrollView.IXScrollViewListener, BottomDialogManager.BottomSheetCallback {

    /**
     * JSON body for the detail request, filled in onRefresh() as fight id, user id, then period.
     * For example, fightId 12, uid "abc" and period 3 give {"id":"12","numid":"abc","period":"3"}.
     */
    private static final String REQUEST_FORMAT = "{\"id\":\"%d\",\"numid\":\"%s\",\"period\":\"%d\"}";

    /**
     * Runs the delayed load-more navigation. It keeps only a weak reference to the activity, so a
     * message still waiting in the queue does not hold the activity in memory on its own.
     */
    static class MyHandler extends Handler {

        private WeakReference<GoodDetailActivity> weakReference;

        public MyHandler(GoodDetailActivity goodDetailActivity) {
            weakReference = new WeakReference<>(goodDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only code handled; onLoadMore() sends it. The good id comes from
            // the last successful detail response.
            if (msg.what == 1) {
                int id = weakReference.get().resultModel.getReturnContent().getGoodid();
                weakReference.get().startActivity(new Intent(weakReference.get(), ImageDetailActivity.class)
                        .putExtra("goodDetail", id));
                weakReference.get().overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom,
                        R.anim.default_start_right_out_anim);
            }
        }

    }

    /**
     * Pending messages on this handler are cleared in onDestroy(), so none is delivered after the
     * activity is gone.
     */
    private MyHandler handler = new MyHandler(this);

    @Bind(R.id.scroll_view)
    XScrollView mScrollView;

    private TextView tvGoods, tvValue, tvJoin, tvStatus, tvNeed, tvMyJoinCount;
    private TextView tvWinner, tvUserId, tvJoinCountNumber, tvAnnounceTime, tvWinNumber, tvUnJoin, tvJoinedCount,
            tvWatchNumber,tvJump;

    private BannerView bannerView;

    private RelativeLayout rlWinnerInfo;

    private CountdownView countdownView;

    private LinearLayout llCountDown, llUserJoinInfo;

    private FrameLayout flJoinInfo, flBuyInfo, flJoinedInfo;

    private CustomSeekBar bar;

    private ImageView ivBuy, ivUserIcon, ivCart;

    @Bind(R.id.main)
    RelativeLayout rlMain;

    @Bind(R.id.llLoading)
    LinearLayout flLoading;

    private View content;

    private GoodDetailResultModel resultModel;

    /**
     * Logged-in user id read from shared preferences at startup. An empty value makes the cart and
     * buy actions show a login prompt instead of sending a request.
     */
    private String uid = "";

    /**
     * Both come from the launching intent and default to -1 when the extra is missing; both are
     * sent as they are in every detail request.
     */
    private int fightId, period;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) bannerView.setAutoPlay();
        // The bottom sheet is closed on return to this screen, for example after coming back from
        // the payment screen that a purchase opens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null) bannerView.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued load-more message before unregistering from EventBus, which
        // getArgAndConfig() registered.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void configTitleBar() {

    }

    @Override
    protected void setUpViews() {
        initViews();
    }

    @Override
    protected void getArgAndConfig() {
        // Registers with EventBus here and unregisters in onDestroy(); registration needs this
        // class to declare at least one @Subscribe method, which onEvent provides.
        EventBus.getDefault().register(this);
        uid = (String) SharedPreferenceUtils.get(this, "userId", "");
        fightId = getIntent().getIntExtra("fightId", -1);
        period = getIntent().getIntExtra("period", -1);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tells any EventBus subscribers that the user left this page, after the default back
        // handling has finished the activity.
        EventBus.getDefault().post("unChange");
    }

    /**
     * Builds the page from a separately inflated layout that is handed to the scroll view, then
     * schedules the first data load. Only pull-up loading is enabled: pull-up opens the image
     * detail screen instead of loading more items.
     */
    private void initViews() {
        setTitle("商品详情");

        // The main area stays hidden until a response with return code "1000" arrives in
        // onRefresh().
        rlMain.setVisibility(View.GONE);

        mScrollView.setPullRefreshEnable(false);
        mScrollView.setPullLoadEnable(true);
        mScrollView.setAutoLoadEnable(false);
        mScrollView.setIXScrollViewListener(this);

        // Inflated with the scroll view as parent but not attached, so layout params are created
        // for it; onRefresh() later changes their height.
        content = LayoutInflater.from(this).inflate(R.layout.good_detail_content_layout, mScrollView, false);
        FontsManager.changeFonts(content);

        flJoinInfo = (FrameLayout) content.findViewById(R.id.flJoinInfo);
        tvJoin = (TextView) content.findViewById(R.id.tvJoin);
        tvNeed = (TextView) content.findViewById(R.id.tvNeedHint);
        tvGoods = (TextView) content.findViewById(R.id.tvGoods);
        tvStatus = (TextView) content.findViewById(R.id.tvStatus);
        bar = (CustomSeekBar) content.findViewById(R.id.seekBar);
        // Progress bar width is the screen width less 8dp; for example, 1080px with a density of 3
        // gives 1080 - 24 = 1056px.
        int size = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 8);
        bar.setProgressSize(size);
        tvValue = (TextView) content.findViewById(R.id.tvValue);
        //买
        flBuyInfo = (FrameLayout) content.findViewById(R.id.flBuyInfo);
        ivBuy = (ImageView) content.findViewById(R.id.ivBuy);
        ivCart = (ImageView) content.findViewById(R.id.ivCart);
        ivCart.setOnClickListener(this);
        ivBuy.setOnClickListener(this);

        tvMyJoinCount = (TextView) content.findViewById(R.id.tvMyJoinCount);

        rlWinnerInfo = (RelativeLayout) content.findViewById(R.id.rlWinnerInfo);
        tvWinner = (TextView) content.findViewById(R.id.tvWinner);
        tvUserId = (TextView) content.findViewById(R.id.tvUserId);
        tvJoinCountNumber = (TextView) content.findViewById(R.id.tvJoinCountWinner);
        tvAnnounceTime = (TextView) content.findViewById(R.id.tvAnnounceTime);
        tvWinNumber = (TextView) content.findViewById(R.id.tvWinNumber);
        ivUserIcon = (ImageView) content.findViewById(R.id.ivUserIcon);
        ivUserIcon.setOnClickListener(this);
        // A local placeholder icon is shown until an announced round supplies the winner's header
        // image.
        ImageUtils.disPlayLocRoundImg(ivUserIcon, R.mipmap.ic_launcher);
        //等待倒计时
        llCountDown = (LinearLayout) content.findViewById(R.id.llCountDown);
        countdownView = (CountdownView) content.findViewById(R.id.countdownView);
        // When the countdown before the draw ends, the page reloads so the server can return the
        // announced state.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                onRefresh();
            }
        });
        RelativeLayout rlHistory = (RelativeLayout) content.findViewById(R.id.rlHistory);
        rlHistory.setOnClickListener(this);

        content.findViewById(R.id.rlJoinRecord).setOnClickListener(this);

        ImageView ivShare = (ImageView) content.findViewById(R.id.ivBanner);
        ivShare.setVisibility(View.GONE);
        ivShare.setOnClickListener(this);

        RelativeLayout rlShow = (RelativeLayout) content.findViewById(R.id.rlShow);
        rlShow.setOnClickListener(this);

        bannerView = (BannerView) content.findViewById(R.id.bannerView);
        // Banner height is half the screen width; a 1080px-wide screen gives a 540px banner.
        bannerView.getLayoutParams().height = ScreenUtils.getScreenWidth(this) / 2;
        bannerView.requestLayout();

        //用户参与信息
        llUserJoinInfo = (LinearLayout) content.findViewById(R.id.llUserJoinInfo);
        tvUnJoin = (TextView) content.findViewById(R.id.tvUnJoin);
        flJoinedInfo = (FrameLayout) content.findViewById(R.id.flJoinedInfo);
        tvJoinedCount = (TextView) content.findViewById(R.id.tvJoinedCount);

        tvWatchNumber = (TextView) content.findViewById(R.id.tvWatchNumber);
        tvWatchNumber.setOnClickListener(this);

        tvJump = (TextView) content.findViewById(R.id.tvJump);
        tvJump.setOnClickListener(this);

        // Every view lookup above must finish before the content is handed to the scroll view.
        mScrollView.setView(content);

        mScrollView.setVisibility(View.GONE);
        // The first load runs 150ms later, and the scroll view stays hidden until a response
        // arrives.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 150);
    }

    /**
     * Most branches read resultModel, so they assume a successful detail response has already been
     * stored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNavigationLeft:
                onBackPressed();
                break;
            case R.id.ivUserIcon:
                // Builds a user entry from the winner's nickname, header and id and opens the user
                // info page with it.
                ShowResultModel.ReturnContentBean item = new ShowResultModel.ReturnContentBean();
                item.setNickname(resultModel.getReturnContent().getNickName());
                item.setHeader(resultModel.getReturnContent().getHeader());
                item.setNumid(resultModel.getReturnContent().getWinnumid());
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", item);
                FragmentContainerActivity.startFragmentActivity(this, "用户信息", FragmentActivityManager.USER_INFO, bundle);
                break;
            case R.id.ivBuy:
                showBottomDialog();
                break;
            case R.id.ivBanner:
                ToastUtils.showToast(this, "分享");
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                        {
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE,
                        };
                // The share panel lists five platforms, and its result listeners do nothing, so a
                // finished, failed or cancelled share leaves the page as it is.
                new ShareAction(this).setDisplayList(displaylist).withText("呵呵").withTitle("title").withTargetUrl("http://www.baidu.com").setListenerList(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
                break;

            case R.id.ivCart:
                putInCartGood();
                break;
            case R.id.tvWatchNumber:
                // This branch opens the lucky number list only after data has loaded; other
                // branches have no such check.
                if (resultModel != null) {
                    bundle = new Bundle();
                    bundle.putInt("fightId", resultModel.getReturnContent().getId());
                    FragmentContainerActivity.startFragmentActivity(this, "幸运号码", FragmentActivityManager.LUCKY_NUMBERS, bundle);
                }
                break;
            case R.id.tvJump:
                getRunningFightInfo();
                break;
            case R.id.rlJoinRecord:
                bundle = new Bundle();
                bundle.putParcelable("goodDetail", resultModel.getReturnContent());
                // Title passed to the join record page, built from the period and the good name.
                String goodString = "【第" + resultModel.getReturnContent().getPeriod() + "愿】" + resultModel.getReturnContent()
                        .getGoodname();
                bundle.putString("goodName", goodString);
                FragmentContainerActivity.startFragmentActivity(this, "参与记录", FragmentActivityManager.JOIN_RECORD, bundle);
                break;
            case R.id.rlHistory:
                bundle = new Bundle();
                bundle.putInt("goodDetail", resultModel.getReturnContent().getGoodid());
                FragmentContainerActivity.startFragmentActivity(this, "往期揭晓", FragmentActivityManager.ANNOUNCE_RECORD, bundle);
                break;
            case R.id.rlShow:
                bundle = new Bundle();
                bundle.putBoolean("showAll", true);
                bundle.putInt("fightId", resultModel.getReturnContent().getId());
                FragmentContainerActivity.startFragmentActivity(this, "晒单", "", 0, FragmentActivityManager.SHOW_BILL, bundle);
                break;
        }
    }

    /**
     * Asks the server for the current round of the same good, by good id, and opens a new detail
     * page for it.
     */
    private void getRunningFightInfo() {
        String request = "{\"goodid\":\"" + resultModel.getReturnContent().getGoodid() + "\"}";
        NetWorkHelper.connect(this, "LS000039", request, GoodDetailResultModel.class, new NetWorkHelper.NetworkCallback<GoodDetailResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(GoodDetailActivity.this, "请求失败，再试一次~");
            }

            @Override
            public void onResponse(GoodDetailResultModel response) {
                // The new page is opened only when the return code is "1000" and content is
                // present; otherwise a message says the item is no longer available.
                if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                    launchActivity(GoodDetailActivity.this, new Intent(GoodDetailActivity.this, GoodDetailActivity.class)
                            .putExtra("fightId", response.getReturnContent().getId())
                            .putExtra("period", response.getReturnContent().getPeriod()));
                } else {
                    ToastUtils.showToast(GoodDetailActivity.this, "该物品已下架");
                }
            }
        });
    }

    /**
     * Created once on the first successful check and reused later, so the sheet keeps the round
     * data it was given when it was built.
     */
    Dialog dialog;

    /**
     * Requires a logged-in user, then asks the server whether buying is open before showing the
     * sheet. Any return code other than "1000" shows a maintenance message instead.
     */
    private void showBottomDialog() {
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(this, "请先登录");
        } else {
            NetWorkHelper.connect(this, "LS000075", "", DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getApplicationContext(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(DefaultResultModel response) {
                    if (response.getReturnCode().equals("1000")) {
                        // The sheet view and its BottomDialogManager are built only once, with
                        // this activity as the purchase callback.
                        if (dialog == null) {
                            dialog = new Dialog(GoodDetailActivity.this, R.style.MyDialogStyleBottom);
                            View content = LayoutInflater.from(GoodDetailActivity.this).inflate(R.layout.bottom_dialog_layout, null);
                            BottomDialogManager dialogHelper = new BottomDialogManager(content);
                            dialogHelper.setData(resultModel.getReturnContent());
                            dialogHelper.setCallback(GoodDetailActivity.this);
                            dialog.setContentView(content, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        dialog.show();
                        // Window settings are applied after show() so the sheet is pinned to the
                        // bottom, full width and as tall as its content, with no decor padding.
                        Window win = dialog.getWindow();
                        win.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = win.getAttributes();
                        win.setGravity(Gravity.BOTTOM);
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = ActionBar.LayoutParams.WRAP_CONTENT;
                        win.setAttributes(lp);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "服务器维护中，暂时无法许愿");
                    }
                }
            });
        }
    }

    /**
     * Adds the current good to the user's cart. Return code "1000" means it was added and posts
     * "add" on EventBus; "1001" means it is already in the cart; any other code shows a generic
     * error.
     */
    private void putInCartGood() {
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showToast(this, "请先登录");
        } else {
            CartRequestModel model = new CartRequestModel();
            model.setNumid(uid);
            // The amount sent is the good's single price from the loaded detail.
            model.setBuynum(resultModel.getReturnContent().getSingleprice());
            model.setDeleted(2);
            model.setGoodsid(resultModel == null ? "0" :
                    "" + resultModel.getReturnContent().getGoodid());
            model.setId("");

            NetWorkHelper.connect(this, "LS000028", model, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(GoodDetailActivity.this, "请求失败，再试一次~");
                }

                @Override
                public void onResponse(DefaultResultModel response) {
                    switch (response.getReturnCode()) {
                        case "1000":
                            ToastUtils.showToast(GoodDetailActivity.this, "添加成功");
                            EventBus.getDefault().post("add");
                            break;
                        case "1001":
                            ToastUtils.showToast(GoodDetailActivity.this, "购物车中已存在该商品");
                            break;
                        default:
                            ToastUtils.showToast(GoodDetailActivity.this, "未知错误");
                            break;
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(Object object) {

    }

    /**
     * Loads the round detail and fills the page from it. Loading UI is hidden on both success and
     * failure, and views are filled only when the response is non-null with return code "1000".
     * The content-height adjustment at the end runs for every response, successful or not.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onRefresh() {
        // The same fightId, uid and period are sent on every refresh, including the one started
        // when the countdown ends.
        String requestString = String.format(REQUEST_FORMAT, fightId, uid, period);
        NetWorkHelper.connect(this, "LS000008", requestString, GoodDetailResultModel.class, new NetWorkHelper.NetworkCallback<GoodDetailResultModel>() {
            @Override
            public void onError(Call call, Exception e) {

                if (mScrollView != null)
                    mScrollView.stopRefresh();
                if (flLoading != null)
                    flLoading.setVisibility(View.GONE);
                ToastUtils.showToast(GoodDetailActivity.this, "请求失败，再试一次~");
            }

            @Override
            public void onResponse(GoodDetailResultModel response) {

                // The loading view goes away first, so it is hidden even if the response is null.
                if (flLoading != null)
                    flLoading.setVisibility(View.GONE);
                if (response != null) {
                    if (mScrollView != null) {
                        mScrollView.stopRefresh();
                        mScrollView.setVisibility(View.VISIBLE);

                        if (response.getReturnCode().equals("1000")) {
                            // Stored before the views are filled; click handlers and the buy flow
                            // read this later.
                            resultModel = response;
                            rlMain.setVisibility(View.VISIBLE);
                            String goodString = "             【第" + response.getReturnContent().getPeriod() +
                                    "愿】" + response.getReturnContent().getGoodname();
                            tvGoods.setText(goodString);
                            bar.setProgress(response.getReturnContent().getProgress());

                            String joinInfo = "已参与:" + response.getReturnContent().getNowpeople();
                            tvJoin.setText(SpanStringCreateUtils.createColorfulString(joinInfo, response.getReturnContent().getNowpeople() + "",
                                    GoodDetailActivity.this, R.color.red, R.color.appThemeColor));
                            tvValue.setText("价值：¥" + response.getReturnContent().getGoodprice());
                            tvNeed.setText("总需：" + response.getReturnContent().getNeedpeople());

                            // The jump hint names the period after this one; for example, period 7
                            // gives a hint for period 8.
                            int nextPeriod = response.getReturnContent().getPeriod() + 1;

                            String jumpHint = "第【" + nextPeriod + "期】正在进行中...，点击进入本期许愿";
                            tvJump.setText(jumpHint);

                            // The count comes back as a string and is compared with "0"; any other
                            // value shows the joined block with that count.
                            String myJoinCount = response.getReturnContent().getMyJoinCount();
                            if (!myJoinCount.equals("0")) {
                                flJoinedInfo.setVisibility(View.VISIBLE);
                                tvUnJoin.setVisibility(View.GONE);
                                String myJoinInfo = "参与 " + myJoinCount + "人次";
                                tvJoinedCount.setText(SpanStringCreateUtils.createColorfulString(myJoinInfo, myJoinCount + "",
                                        GoodDetailActivity.this, R.color.red, R.color.appThemeColor));

                                tvMyJoinCount.setText("我已参与次数:" + myJoinCount);
                            } else {
                                tvUnJoin.setVisibility(View.VISIBLE);
                                flJoinedInfo.setVisibility(View.GONE);
                                tvMyJoinCount.setText("赶快来参与吧");
                            }

                            if (response.getReturnContent().getShoppingCount() == 0) {

                            }

                            // The image field is a comma-separated list of URLs, and each one
                            // becomes a looping banner item. When the field is empty, the banner
                            // keeps whatever it showed before.
                            if (!TextUtils.isEmpty(response.getReturnContent().getGoodimgs())) {
                                String[] imgs = response.getReturnContent().getGoodimgs().split(",");
                                ArrayList<BaseBannerEntity> entities = new ArrayList<>();
                                BaseBannerEntity entity;
                                for (String imageUrl : imgs) {
                                    entity = new BaseBannerEntity();
                                    entity.setImgUrl(imageUrl);
                                    entities.add(entity);
                                }
                                bannerView.setBannerEntitiesAndLoopEnable(entities, true);
                                bannerView.setAutoPlay();
                            }

                            // Status 2 shows the winner block, 1 shows the countdown, and 0 shows
                            // the in-progress layout; other values leave the layout as it is.
                            int status = response.getReturnContent().getStatus();

                            // In the announced state the progress, join and buy areas are hidden.
                            // A null nickname or sid is highlighted as an empty string, so the
                            // label text still shows.
                            if (status == 2) {
                                llCountDown.setVisibility(View.GONE);
                                bar.setVisibility(View.GONE);
                                tvStatus.setText("已揭晓");
                                rlWinnerInfo.setVisibility(View.VISIBLE);
                                flJoinInfo.setVisibility(View.GONE);
                                flBuyInfo.setVisibility(View.GONE);

                                String winner = "获奖者：" + response.getReturnContent().getNickName();
                                String userId = "用户ID：" + response.getReturnContent().getSid();
                                String joinCount = "本期参与：" + response.getReturnContent().getJoinCount();

                                String AnnounceTime = "揭晓时间：" + response.getReturnContent().getLotterytime();

                                String winNumber = response.getReturnContent().getComputing() +
                                        "\n=\n" + response.getReturnContent().getWinnumber();

                                tvWinner.setText(SpanStringCreateUtils.createColorfulString(winner, response.getReturnContent().getNickName()
                                        == null ? "" : response.getReturnContent().getNickName(), GoodDetailActivity.this, R.color.appThemeColor));
                                tvUserId.setText(SpanStringCreateUtils.createColorfulString(userId, response.getReturnContent().getSid()
                                        == null ? "" : response.getReturnContent().getSid(), GoodDetailActivity.this, android.R.color.black));
                                tvJoinCountNumber.setText(SpanStringCreateUtils.createColorfulString(joinCount, response.getReturnContent().getJoinCount() + ""
                                        , GoodDetailActivity.this, R.color.appThemeColor));
                                tvAnnounceTime.setText(AnnounceTime);
                                tvWinNumber.setText(winNumber);

                                if (response.getReturnContent().getHeader() != null) {
                                    ImageUtils.displayIconOnNet(ivUserIcon, response.getReturnContent().getHeader());
                                }
                            } else if (status == 1) {
                                //待倒计时
                                flJoinInfo.setVisibility(View.GONE);
                                flBuyInfo.setVisibility(View.GONE);
                                bar.setVisibility(View.GONE);
                                llCountDown.setVisibility(View.VISIBLE);
                                tvStatus.setText("倒计时");
                                rlWinnerInfo.setVisibility(View.GONE);

                                // The lottery time is parsed in the device's default time zone.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    // The remaining time is the lottery time minus the current
                                    // time. For example, a lottery at 12:00:30 with the clock at
                                    // 12:00:00 starts a 30000ms countdown. If the text cannot be
                                    // parsed, the countdown does not start.
                                    Long ms = simpleDateFormat.parse(response.getReturnContent().getLotterytime()).getTime() - System.currentTimeMillis();
                                    countdownView.start(ms);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (status == 0) {//进行中
                                // While the round is running there is no next period to jump to
                                // and no per-user join block.
                                tvJump.setVisibility(View.GONE);
                                llUserJoinInfo.setVisibility(View.GONE);
                                llCountDown.setVisibility(View.GONE);
                                tvStatus.setText("进行中");
                                rlWinnerInfo.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                //内容不足一屏时拉高内容区域
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Measures the content with no size limits to get its natural height. If that
                // height is under the screen height minus 109dp, the content is stretched to that
                // value. For example, a 1920px screen at density 3 gives 1920 - 327 = 1593px, so
                // content measured at 1200px is set to 1593px.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                content.measure(widthSpec, heightSpec);
                int height = content.getMeasuredHeight();
                int width = content.getMeasuredWidth();
                int screenHeight = ScreenUtils.getScreenHeight(GoodDetailActivity.this);
                int currentSize = ScreenUtils.dp2px(GoodDetailActivity.this, 109);

                LogUtils.e("width = " + width + " height = " + height + " screenHeight = " + screenHeight + "" +
                        " currentSize = " + currentSize);

                if (height < screenHeight - ScreenUtils.dp2px(GoodDetailActivity.this, 109)) {
                    LogUtils.e("change");
                    content.getLayoutParams().height = screenHeight - ScreenUtils.dp2px(GoodDetailActivity.this, 109);
                    content.requestLayout();
                }
            }
        });
    }

    /**
     * The pull-up gesture only serves as a trigger: the footer is reset right away, and 250ms
     * later the handler opens the image detail screen.
     */
    @Override
    public void onLoadMore() {
        mScrollView.stopLoadMore();
        handler.sendMessageDelayed(handler.obtainMessage(1), 250);
    }

    /**
     * Called by the bottom sheet with the chosen count. Creates an order for this good only, and
     * opens the payment page once the server returns an order id. Nothing is sent if no detail has
     * been loaded.
     */
    @Override
    public void onBuyClick(int buyNumber) {
        if (resultModel != null) {
            ArrayList<BuyRequestModel.ConfirmPaymentItemBean> goods = new ArrayList<>();
            BuyRequestModel.ConfirmPaymentItemBean bean = new BuyRequestModel.ConfirmPaymentItemBean();
            bean.setGoodid(resultModel.getReturnContent().getGoodid());
            bean.setBuynums(buyNumber);
            goods.add(bean);
            // The request is built from the user id with type 2, the amount equal to the chosen
            // count, and a list holding this one good.
            BuyRequestModel requestModel = new BuyRequestModel.Builder(uid, 2).setAmount(buyNumber).setGoodList(goods).build();

            NetWorkHelper.connect(this, "LS000050", requestModel, BuyResultModel.class, new NetWorkHelper.NetworkCallback<BuyResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(GoodDetailActivity.this, "请求失败，再试一次~");
                }

                @Override
                public void onResponse(BuyResultModel response) {
                    if (response != null) {
                        if (response.getReturnCode().equals("1000")) {
                            Bundle arg = new Bundle();
                            // The sum to pay is the count times the single price; for example, 5
                            // at a price of 1 gives 5.
                            arg.putInt("paySum", buyNumber * resultModel.getReturnContent().getSingleprice());
                            arg.putInt("goodId", resultModel.getReturnContent().getGoodid());
                            arg.putInt("buyNumber", buyNumber);
                            arg.putString("orderId", response.getReturnContent().getOrderid());
                            FragmentContainerActivity.startFragmentActivity(GoodDetailActivity.this, "支付订单", FragmentActivityManager.PAY, arg);
                        } else {
                            ToastUtils.showToast(GoodDetailActivity.this, "订单生成失败");
                        }
                    }
                }
            });
        }
    }
}
