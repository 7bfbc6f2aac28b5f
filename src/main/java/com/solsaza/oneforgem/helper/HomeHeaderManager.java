/*
 * Binds a home-screen header view and drives it: it fills a banner, three new-goods cells, three
 * announced-lottery cells and four scrolling broadcast lines from a NewHomeResultModel content
 * bean, then handles the header's clicks. setBean is where data comes in. It keeps the bean for
 * later detail jumps, builds four message lists, and starts a looping slide animation whose
 * listener rotates through those lists. Clicks on tabs, order labels and the class button restyle
 * the header and are passed on through an optional HeaderEventCallback. The class button also
 * fetches a class list over the network and shows it in a popup that dims the window. Other clicks
 * open detail or explanation screens, or post an EventBus event.
 */
package com.solsaza.oneforgem.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.BannerView.BannerView;
import com.jijunjie.myandroidlib.view.BannerView.BaseBannerEntity;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.adapter.PopListAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.resultmodel.ClassifyListResultModel;
import com.solsaza.oneforgem.models.resultmodel.NewHomeResultModel;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomeHeaderManager {
    /**
     * Used for the class-list request, toasts and the screens opened from explain and more clicks;
     * backgroundAlpha and jumpInternal use the clicked view's context instead.
     */
    private Context context;
    private View itemView;
    private HeaderEventCallback callback;
    /**
     * Last non-null bean given to setBean; jumpInternal reads its shelve and lottery lists, so
     * detail clicks do nothing until one has been set.
     */
    private NewHomeResultModel.ReturnContentBean bean;
    @Bind(R.id.ivCritExplain)
    ImageView ivCritExplain;
    @Bind(R.id.ivCombineExplain)
    ImageView ivCombineExplain;
    @Bind(R.id.ivShowExplain)
    ImageView ivShowExplain;
    @Bind(R.id.ivAnnounceExplain)
    ImageView ivAnnounceExplain;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llFront)
    LinearLayout llFront;
    @Bind(R.id.llHomeHides)
    LinearLayout llHomeHides;
    @Bind(R.id.tvCrit)
    TextView tvCrit;
    @Bind(R.id.tvCrit2)
    TextView tvCrit2;
    @Bind(R.id.tvCombine)
    TextView tvCombine;
    @Bind(R.id.tvCombine2)
    TextView tvCombine2;
    @Bind(R.id.tvShowBill)
    TextView tvShowBill;
    @Bind(R.id.tvShowBill2)
    TextView tvShowBill2;
    @Bind(R.id.tvWin)
    TextView tvWin;
    @Bind(R.id.tvWin2)
    TextView tvWin2;
    @Bind(R.id.tvWinner1)
    TextView tvWinner1;
    @Bind(R.id.tvWinner2)
    TextView tvWinner2;
    @Bind(R.id.tvWinner3)
    TextView tvWinner3;
    @Bind(R.id.bannerView)
    BannerView bannerView;
    @Bind(R.id.rlClass)
    RelativeLayout rlClass;
    @Bind(R.id.tvTabHome)
    TextView tvTabHome;
    @Bind(R.id.tvTabUserCenter)
    TextView tvTabUserCenter;
    @Bind(R.id.tvTabHelp)
    TextView tvTabHelp;
    @Bind(R.id.tvTabAllGoods)
    TextView tvTabAllGoods;
    @Bind(R.id.ivNew1)
    ImageView ivNew1;
    @Bind(R.id.ivNew2)
    ImageView ivNew2;
    @Bind(R.id.ivNew3)
    ImageView ivNew3;
    @Bind(R.id.ivAnnounce1)
    ImageView ivAnnounce1;
    @Bind(R.id.ivAnnounce2)
    ImageView ivAnnounce2;
    @Bind(R.id.ivAnnounce3)
    ImageView ivAnnounce3;
    @Bind(R.id.tvAnnounce1)
    TextView tvAnnounce1;
    @Bind(R.id.tvAnnounce2)
    TextView tvAnnounce2;
    @Bind(R.id.tvAnnounce3)
    TextView tvAnnounce3;
    @Bind(R.id.tvNew1)
    TextView tvNew1;
    @Bind(R.id.tvNew2)
    TextView tvNew2;
    @Bind(R.id.tvNew3)
    TextView tvNew3;
    @Bind(R.id.tvPopular)
    TextView tvPopular;
    @Bind(R.id.tvNew)
    TextView tvNew;
    @Bind(R.id.tvNeedNumber)
    TextView tvRemain;
    @Bind(R.id.tvNeedHint)
    TextView tvNeed;
    /**
     * Broadcast sentences rebuilt by setBean; generateString picks from them by type and rotation
     * count.
     */
    private ArrayList<String> winnerInfo;
    private ArrayList<String> critInfo;
    private ArrayList<String> combineInfo;
    private ArrayList<String> showInfo;
    @Bind(R.id.tvNewMore)
    TextView tvNewMore;
    @Bind(R.id.tvPopularMore)
    TextView tvPopularMore;
    @Bind(R.id.tvAnnounceMore)
    TextView tvAnnounceMore;

    public HomeHeaderManager(View itemView, Context context) {
        this.context = context;
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    private String[] strings = new String[]{

            "1获奖1-------------------------------------------------------------123"
            , "2获奖2------------------------dsadas", "3获奖3---------------------------dasdasdsa"
            , "4获奖4------------------", "5获奖5-------------"
    };

    public void setBean(NewHomeResultModel.ReturnContentBean bean) {
        // A null bean is ignored, and the header keeps showing whatever was set before.
        if (bean == null) return;
        this.bean = bean;
        //set banner ad
        if (bean.getAdvertisementList() != null) {
            // One banner entity per advertisement, carrying only its header image URL; the banner
            // is set to loop and autoplay.
            ArrayList<BaseBannerEntity> bannerEntities = new ArrayList<>();
            for (NewHomeResultModel.ReturnContentBean.AdvertisementListBean item : bean.getAdvertisementList()) {
                BaseBannerEntity entity = new BaseBannerEntity();
                entity.setImgUrl(item.getHeader());
                bannerEntities.add(entity);
            }
            bannerView.setBannerEntitiesAndLoopEnable(bannerEntities, true);
            bannerView.setAutoPlay();
        }
        //set new good three
        if (bean.getShelveInfo() != null && bean.getShelveInfo().size() >= 3) {
            // The cells are filled by fixed index 0 to 2, so a list with fewer than three entries
            // leaves all three new-goods cells unchanged.
            ImageUtils.displayNormalImgOnNet(ivNew1, bean.getShelveInfo().get(0).getMidheader());
            ImageUtils.displayNormalImgOnNet(ivNew2, bean.getShelveInfo().get(1).getMidheader());
            ImageUtils.displayNormalImgOnNet(ivNew3, bean.getShelveInfo().get(2).getMidheader());
            tvNew1.setText(bean.getShelveInfo().get(0).getGoodname());
            tvNew2.setText(bean.getShelveInfo().get(1).getGoodname());
            tvNew3.setText(bean.getShelveInfo().get(2).getGoodname());
        }
        //set announce three
        if (bean.getLotteryInfo() != null && bean.getLotteryInfo().size() >= 3) {
            // Same rule as the new-goods cells: fewer than three lottery entries leaves the
            // announce cells, including the winner lines, untouched.
            ImageUtils.displayNormalImgOnNet(ivAnnounce1, bean.getLotteryInfo().get(0).getMidheader());
            ImageUtils.displayNormalImgOnNet(ivAnnounce2, bean.getLotteryInfo().get(1).getMidheader());
            ImageUtils.displayNormalImgOnNet(ivAnnounce3, bean.getLotteryInfo().get(2).getMidheader());
            tvAnnounce1.setText(bean.getLotteryInfo().get(0).getGoodname());
            tvAnnounce2.setText(bean.getLotteryInfo().get(1).getGoodname());
            tvAnnounce3.setText(bean.getLotteryInfo().get(2).getGoodname());
            // Each winner line is a fixed label prefix followed by the entry's winner value.
            tvWinner1.setText("获奖者:" + bean.getLotteryInfo().get(0).getWinner());
            tvWinner2.setText("获奖者:" + bean.getLotteryInfo().get(1).getWinner());
            tvWinner3.setText("获奖者:" + bean.getLotteryInfo().get(2).getWinner());
        }
        //start broadcast
        NewHomeResultModel.ReturnContentBean.BroadcastModelBean broadcast = bean.getBroadcastModel();
        // Without a broadcast model the method ends here, so the four lists keep their earlier
        // contents and this call starts no animation.
        if (broadcast == null) return;
        // The lists are recreated on every call, so messages from an earlier bean never mix with
        // new ones.
        winnerInfo = new ArrayList<>();
        critInfo = new ArrayList<>();
        combineInfo = new ArrayList<>();
        showInfo = new ArrayList<>();
        if (broadcast.getBaskInfo() != null) {
            for (NewHomeResultModel.ReturnContentBean.BroadcastModelBean.BaskInfoBean infoBean : broadcast.getBaskInfo()) {
                // One sentence per entry, built from different fields for each list: note is read
                // as a coin amount here and as a crit multiplier for crit entries.
                String infoString = "恭喜" + infoBean.getNickname() + "晒单成功,获得" + infoBean.getNote() + "许愿币。";
                showInfo.add(infoString);
            }
        }
        if (broadcast.getWinnerInfo() != null) {
            for (NewHomeResultModel.ReturnContentBean.BroadcastModelBean.BaskInfoBean infoBean : broadcast.getWinnerInfo()) {
                String infoString = "恭喜" + infoBean.getNickname() + "中了" + infoBean.getPeriod() + "期" + infoBean.getGoodname() + "奖品!";
                winnerInfo.add(infoString);
            }
        }
        if (broadcast.getComposeInfo() != null) {
            for (NewHomeResultModel.ReturnContentBean.BroadcastModelBean.BaskInfoBean infoBean : broadcast.getComposeInfo()) {
                String infoString = "恭喜" + infoBean.getNickname() + "经过不懈参与,终于合成" + infoBean.getGoodname() + "商品.";
                combineInfo.add(infoString);
            }
        }
        if (broadcast.getCritInfo() != null) {
            for (NewHomeResultModel.ReturnContentBean.BroadcastModelBean.BaskInfoBean infoBean : broadcast.getCritInfo()) {
                String infoString = "恭喜" + infoBean.getNickname() + "在投注" + infoBean.getGoodname() + "商品中产生了" + infoBean.getNote() + "倍暴击!";
                critInfo.add(infoString);
            }
        }
        // Shows the first message of each list at once; the animation's first start then sets all
        // front lines again, empty text included.
        if (winnerInfo.size() != 0) {
            tvWin.setText(winnerInfo.get(0));
        }
        if (critInfo.size() != 0) {
            tvCrit.setText(critInfo.get(0));
        }
        if (combineInfo.size() != 0) {
            tvCombine.setText(combineInfo.get(0));
        }
        if (showInfo.size() != 0) {
            tvShowBill.setText(showInfo.get(0));
        }
        startAnimation();
    }

    /**
     * Once true, later startAnimation calls return at once, so repeated setBean calls do not start
     * a second animation chain.
     */
    private boolean animating = false;

    public void startAnimation() {
        if (animating) return;
        animating = true;
        llContent.clearAnimation();
        // Measuring with UNSPECIFIED specs gives llFront's natural width whatever its current
        // layout. For example, a width of 600 px slides llContent from 0 to -600 px over 2000 ms.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llFront.measure(w, h);
        int width = llFront.getMeasuredWidth();
        LogUtils.e("width = " + width);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(llContent, "translationX", 0, -width).setDuration(2000);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        // This one listener is attached to every later run as well, so its count carries over from
        // slide to slide.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            // Number of finished slides; generateString folds it into the first five messages.
            int count = 0;

            @Override
            public void onAnimationStart(Animator animation) {
                LogUtils.e("count = " + (count % 5));
                // Front lines show message count and the second lines show count + 1, so each
                // slide reveals the next one. With three winner messages and count 4, the front is
                // empty (index 4) and behind it is the first message (5 % 5 = 0).
                tvWin.setText(generateString(count, 1));
                tvWin2.setText(generateString(count + 1, 1));
                tvShowBill.setText(generateString(count, 4));
                tvShowBill2.setText(generateString(count + 1, 4));
                tvCombine.setText(generateString(count, 3));
                tvCombine2.setText(generateString(count + 1, 3));
                tvCrit.setText(generateString(count, 2));
                tvCrit2.setText(generateString(count + 1, 2));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Advance the rotation before building the next slide, so the next start shows the
                // following pair of messages.
                count++;
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // Later slides measure llContainer and animate the absolute x from 0. This puts
                // llContent back at its start before sliding again, after a 2000 ms pause.
                llContainer.measure(w, h);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(llContent, "x", 0, -llContainer.getMeasuredWidth()).setDuration(2000);
                animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                animator1.setStartDelay(2000);
                // Reattaching this listener keeps the chain going: each slide's end builds and
                // starts the next.
                animator1.addListener(this);
                // The stop flag is checked only here, so a slide already running still finishes.
                if (!stop) animator1.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        animator1.addListener(listener);
        animator1.start();

    }

    /**
     * @param count
     * @param type  1.winner 2.crit 3.combine 4.show
     */
    private String generateString(int count, int type) {
        ArrayList<String> currentList;
        switch (type) {
            case 1:
                currentList = winnerInfo;
                break;
            case 2:
                currentList = critInfo;
                break;
            case 3:
                currentList = combineInfo;
                break;
            case 4:
                currentList = showInfo;
                break;
            // Any other type reads from an empty list and so always yields an empty string.
            default:
                currentList = new ArrayList<>();
                break;
        }
        // Only the first five messages of a list are ever shown: count 7 becomes index 2. An index
        // past the end, such as 2 for a two-entry list, yields an empty string.
        count = count % 5;
        if (count > currentList.size() - 1) {
            return "";
        }
        return currentList.get(count);
    }

    /**
     * Set by stopAnimation and read when a slide ends; after that slide no new one is started.
     */
    private boolean stop = false;

    public void stopAnimation() {
        stop = true;
    }

    @OnClick({R.id.tvTabHome, R.id.tvTabUserCenter, R.id.tvTabAllGoods, R.id.tvTabHelp})
    public void tabChange(View v) {
        // Resets all four tabs to the normal color and background, then highlights the clicked
        // one. The cast holds because every bound id here is a TextView.
        tvTabUserCenter.setTextColor(Color.parseColor("#91919b"));
        tvTabHelp.setTextColor(Color.parseColor("#91919b"));
        tvTabAllGoods.setTextColor(Color.parseColor("#91919b"));
        tvTabHome.setTextColor(Color.parseColor("#91919b"));
        tvTabHelp.setBackgroundResource(R.drawable.home_tab_normal);
        tvTabUserCenter.setBackgroundResource(R.drawable.home_tab_normal);
        tvTabAllGoods.setBackgroundResource(R.drawable.home_tab_normal);
        tvTabHome.setBackgroundResource(R.drawable.home_tab_normal);
        ((TextView) v).setTextColor(Color.parseColor("#834f1b"));
        v.setBackgroundResource(R.drawable.home_tab_selected);
        // All goods shows the class bar, hides the home-only section and reports null to
        // onClassSelect. Home reverses the visibility, and the other two tabs change only styling.
        if (v.getId() == R.id.tvTabAllGoods) {
            rlClass.setVisibility(View.VISIBLE);
            llHomeHides.setVisibility(View.GONE);
            changeClass(null);
        } else if (v.getId() == R.id.tvTabHome) {
            rlClass.setVisibility(View.GONE);
            llHomeHides.setVisibility(View.VISIBLE);
        }
        // The callback is optional; without one, tab changes affect only this header.
        if (callback != null) {
            callback.onTabChange(v);
        }
    }

    @OnClick(R.id.tvClass)
    public void selectClass(final View view) {
        // onAllClass fires before the request and onClassLoadFinish after it on every outcome, so
        // a caller can show and clear a loading state between the two.
        if (callback != null) {
            callback.onAllClass(view);
        }
        NetWorkHelper.connect(context, "LS000035", "", ClassifyListResultModel.class, new NetWorkHelper.NetworkCallback<ClassifyListResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(context, "请求失败，再试一次~");
                if (callback != null) {
                    callback.onClassLoadFinish();
                }
            }

            @Override
            public void onResponse(final ClassifyListResultModel response) {
                // A missing response or any return code other than 1000 is treated as a failure,
                // with the same toast as a network error.
                if (response == null || !response.getReturnCode().equals("1000")) {
                    ToastUtils.showToast(context, "请求失败，再试一次~");
                    if (callback != null) {
                        callback.onClassLoadFinish();
                    }
                    return;
                }
                // The popup is shown before onClassLoadFinish, so the caller's loading state ends
                // with the list already on screen.
                showPop(view, response);
                if (callback != null) {
                    callback.onClassLoadFinish();
                }
            }
        });

    }

    private void showPop(final View view, final ClassifyListResultModel response) {
        // Inflated without a parent; the popup's size comes from the PopupWindow constructor,
        // which uses full width and content height.
        View popView = LayoutInflater.from(view.getContext()).inflate(R.layout.pop_class_select_layout, null);
        ListView lv = (ListView) popView.findViewById(R.id.listView);
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopListAdapter adapter = new PopListAdapter(view.getContext(), response.getReturnContent());
        adapter.setCallback(new PopListAdapter.OnItemClickCallback() {
            @Override
            public void onClick(int position) {
                // A picked item closes the popup first, then reports that entry through
                // onClassSelect.
                pop.dismiss();
                changeClass(response.getReturnContent().get(position));
            }
        });
        lv.setAdapter(adapter);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key dismiss the popup.
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the whole window while the popup is open; the dismiss listener restores full
        // opacity however the popup closes.
        backgroundAlpha(0.5f, view);
        pop.showAsDropDown(view);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f, view);
            }
        });
    }

    private void changeClass(ClassifyListResultModel.ReturnContentBean bean) {
        if (callback != null) {
            callback.onClassSelect(bean);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha, View view) {
        // The view's context must be an Activity or the cast throws; alpha, from 0 to 1, applies
        // to the whole window.
        WindowManager.LayoutParams lp = ((Activity) view.getContext()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) view.getContext()).getWindow().setAttributes(lp);
    }

    @OnClick({R.id.llAnnounce1, R.id.llAnnounce2, R.id.llAnnounce3
            , R.id.llNew1, R.id.llNew2, R.id.llNew3})
    public void jumpToDetail(View view) {
        // Maps the three announce cells to type 0 and the three new-goods cells to type 1, each
        // with a position from 0 to 2 matching the cell order in setBean.
        switch (view.getId()) {
            case R.id.llAnnounce1:
                jumpInternal(0, 0, view.getContext());
                break;
            case R.id.llAnnounce2:
                jumpInternal(1, 0, view.getContext());
                break;
            case R.id.llAnnounce3:
                jumpInternal(2, 0, view.getContext());
                break;
            case R.id.llNew1:
                jumpInternal(0, 1, view.getContext());
                break;
            case R.id.llNew2:
                jumpInternal(1, 1, view.getContext());
                break;
            case R.id.llNew3:
                jumpInternal(2, 1, view.getContext());
                break;
        }
    }

    private void jumpInternal(int position, int type, Context context) {
        // A click before any bean has been set does nothing.
        if (bean == null) {
            return;
        }
        if (type == 1) {
            // new good
            if (bean.getShelveInfo() == null || bean.getShelveInfo().size() == 0) {
                return;
            }
            // The list check covers only a missing or empty list; the chosen entry's id and period
            // go to the detail screen as fightId and period.
            BaseActivity.launchActivity((Activity) context, new Intent(context, GoodDetailActivity.class)
                    .putExtra("fightId", bean.getShelveInfo().get(position).getId())
                    .putExtra("period", bean.getShelveInfo().get(position).getPeriod()));
        } else {
            //announce good
            if (bean.getLotteryInfo() == null || bean.getLotteryInfo().size() == 0) {
                return;
            }
            BaseActivity.launchActivity((Activity) context, new Intent(context, GoodDetailActivity.class)
                    .putExtra("fightId", bean.getLotteryInfo().get(position).getId())
                    .putExtra("period", bean.getLotteryInfo().get(position).getPeriod()));
        }
    }

    @OnClick({R.id.tvPopular, R.id.tvNew, R.id.tvNeedNumber, R.id.tvNeedHint})
    public void changeOrder(View v) {
        // Same highlight pattern as the tabs, over the four order labels; the caller receives the
        // clicked view through onOrderChange.
        tvPopular.setTextColor(Color.parseColor("#91919b"));
        tvNew.setTextColor(Color.parseColor("#91919b"));
        tvRemain.setTextColor(Color.parseColor("#91919b"));
        tvNeed.setTextColor(Color.parseColor("#91919b"));
        ((TextView) v).setTextColor(Color.parseColor("#834f1b"));
        if (callback != null) {
            callback.onOrderChange(v);
        }
    }

    @OnClick({R.id.ivShowExplain, R.id.ivCritExplain, R.id.ivAnnounceExplain, R.id.ivCombineExplain})
    public void onExplainClick(View view) {
        // Each handled icon opens the container activity with a title and a
        // FragmentActivityManager page constant.
        switch (view.getId()) {
            case R.id.ivCritExplain:
                FragmentContainerActivity.startFragmentActivity(context, "暴击说明", FragmentActivityManager.CRIT_EXPLAIN);
                break;
            case R.id.ivAnnounceExplain:
                FragmentContainerActivity.startFragmentActivity(context, "开奖说明", FragmentActivityManager.ANNOUNCE_EXPLAIN);
                break;
            case R.id.ivCombineExplain:
                FragmentContainerActivity.startFragmentActivity(context, "合成说明", FragmentActivityManager.COMBINE_EXPLAIN);
                break;
        }
    }

    @OnClick({R.id.tvPopularMore, R.id.tvNewMore, R.id.tvAnnounceMore})
    public void onMoreClick(View view) {
        switch (view.getId()) {
            // The popular and new links open the same class-detail page, differing only in the
            // order extra: 0 for popular, 1 for new.
            case R.id.tvPopularMore:
                Bundle bundle = new Bundle();
                bundle.putInt("order", 0);
                FragmentContainerActivity.startFragmentActivity(context, "所有商品", FragmentActivityManager.CLASS_DETAIL, bundle);
                break;
            case R.id.tvNewMore:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("order", 1);
                FragmentContainerActivity.startFragmentActivity(context, "所有商品", FragmentActivityManager.CLASS_DETAIL, bundle1);
                break;
            case R.id.tvAnnounceMore:
                // Announce posts the plain string event toAnnounce on the default EventBus, for
                // whatever subscriber handles it.
                EventBus.getDefault().post("toAnnounce");
                break;
        }
    }

    /**
     * Optional; every call site checks for null, so events are dropped while no callback is set.
     */
    public void setCallback(HeaderEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Events the header hands to its owner; onClassSelect receives null when the all-goods tab is
     * chosen.
     */
    public interface HeaderEventCallback {
        void onOrderChange(View view);

        void onTabChange(View view);

        void onAllClass(View view);

        void onClassLoadFinish();

        void onClassSelect(ClassifyListResultModel.ReturnContentBean bean);
    }
}
