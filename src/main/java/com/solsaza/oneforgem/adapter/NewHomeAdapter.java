/*
 * Shows goods in a RecyclerView, one row per CommonGoodBean, with join and need counts, a progress
 * bar, a name and an image; tapping a row opens the detail screen and tapping the cart icon sends
 * an add-to-cart request. The displayed list can be replaced or extended, and a separate copy of
 * the last home data lets showHome restore it after other data has replaced it. A successful cart
 * request posts an EventBus event and flies a cart icon along a curved path over the window, with
 * a per-holder flag allowing one flight at a time per row.
 */
package com.solsaza.oneforgem.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jijunjie.myandroidlib.anim.AnimatorPath;
import com.jijunjie.myandroidlib.anim.PathEvaluator;
import com.jijunjie.myandroidlib.anim.PathPoint;
import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.jijunjie.myandroidlib.view.CustomSeekBar;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.requestmodel.CartRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.sloop.fonts.FontsManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER=1;
    public static final int TYPE_NORMAL=2;
    public static final int TYPE_FOOTER=3;

    private Context context;
    /**
     * Rows currently shown; binding and both click handlers read from this list.
     */
    private ArrayList<CommonGoodBean> list;
    /**
     * Copy of the last beans passed with isHome true, kept so showHome can put them back after
     * other data replaced list.
     */
    private ArrayList<CommonGoodBean> homeList;

    public NewHomeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        homeList = new ArrayList<>();
    }

    /**
     * Replaces the displayed rows; with isHome true the same beans are also saved into homeList.
     * Both lists are filled by copying, so later changes to beans do not alter them.
     */
    public void setList(List<CommonGoodBean> beans, boolean isHome) {
        list.clear();
        list.addAll(beans);

        if (isHome) {
            homeList.clear();
            homeList.addAll(beans);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends rows to list only; rows added this way are not part of homeList, so showHome does
     * not bring them back.
     */
    public void addMore(List<CommonGoodBean> beans) {
        list.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * 恢复显示首页数据
     */
        public void showHome(){

            // Passes false because with true, homeList.clear() would empty the very list being
            // copied and homeList would end up empty.
            setList(homeList,false);
        }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses item_home_new and an ItemViewHolder, which
        // onBindViewHolder relies on when it casts the holder.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        /** 返回的数据是join和need，转换成完整的字符串需要做字符串的拼接*/
        String joinStr = "已参与人次:" + list.get(position).getNowpeople();
        // The full label text is built first, then the count substring inside it is coloured via
        // SpanStringCreateUtils.
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(joinStr, "" + list.get(position).getNowpeople(), context, R.color.red, R.color.appThemeColor));
        String needStr = "总需:" + list.get(position).getNeedpeople();
        viewHolder.tvNeed.setText(SpanStringCreateUtils.createColorfulString(needStr, "" + list.get(position).getNeedpeople(), context, R.color.red, R.color.appThemeColor));
        // Percentage reached, using integer division that truncates: 37 joined of 150 needed gives
        // 3700 / 150 = 24. needpeople must be non-zero, or the division throws
        // ArithmeticException.
        int progress = (list.get(position).getNowpeople() * 100) / list.get(position).getNeedpeople();
        viewHolder.seekBar.setProgress(progress);

        //物品简称和图片加载
        viewHolder.tvGoods.setText(list.get(position).getGoodname());
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods,list.get(position).getMidheader());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind,
                // so it follows the row's current place; subtracting 2 turns adapter position 5
                // into list index 3.
                BaseActivity.launchActivity((Activity) context, new Intent(context, GoodDetailActivity.class).
                        //此处使用getAdapter位置，避免header的干扰
                                        putExtra("fightId", list.get(holder.getAdapterPosition() - 2).getId()).
                                        putExtra("period", list.get(holder.getAdapterPosition() - 2).getPeriod())
                );
            }
        });

        viewHolder.ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored non-empty userId counts as logged in; with the empty default, only a
                // login prompt is shown and no request is sent.
                String userId = (String) SharedPreferenceUtils.get(context, "userId", "");
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.showToast(context, "请先登录");
                } else {
                    // Requests one unit of this row's goods for the stored user, with goodsid sent
                    // as a string and the row found with the same minus-2 offset as the row click.
                    CartRequestModel requestModel = new CartRequestModel();
                    requestModel.setNumid(userId);
                    requestModel.setBuynum(1);
                    requestModel.setDeleted(2);
                    requestModel.setGoodsid("" + list.get(holder.getAdapterPosition() - 2).getGoodid());
                    NetWorkHelper.connect(context, "LS000028", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(context, "请求失败，再试一次~");
                        }

                        @Override
                        public void onResponse(DefaultResultModel response) {
                            // Only return code 1000 counts as success; any other code shows the
                            // server's message after the failure text.
                            if (response.getReturnCode().equals("1000")) {
                                // Posts the plain string add on the default bus so subscribers
                                // elsewhere can react to the cart change.
                                EventBus.getDefault().post("add");
                                /**
                                 * 加入购物车成功后商品动画
                                 */
                                if (!viewHolder.animating) {
                                    //商品bt图平移移动动画
                                    int[] location = new int[2];
                                    // The start point is the cart icon's top-left corner in screen
                                    // coordinates, written into location as x then y.
                                    viewHolder.ivCart.getLocationOnScreen(location);
                                    LogUtils.e("x = " + location[0] + " y =" + location[1] + " width = " + viewHolder.ivCart.getMeasuredWidth());

                                    // The flying icon is created once per holder and reused; it
                                    // borrows ivCart's layout params so it has the same size.
                                    if (viewHolder.imageView == null) {
                                        viewHolder.imageView = new ImageView(context);
                                    }
                                    viewHolder.imageView.setLayoutParams(viewHolder.ivCart.getLayoutParams());
                                    viewHolder.imageView.setImageResource(R.drawable.icon_cart_normal);
                                    //贝塞尔曲线路径动画
                                    final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                                    // Adding it to the window's decor view lets the icon cross the
                                    // whole screen instead of staying inside the row;
                                    // onAnimationEnd removes it again.
                                    decor.addView(viewHolder.imageView);
                                    AnimatorPath path = new AnimatorPath();
                                    path.moveTo(location[0], location[1]);
                                    // The curve ends near the bottom-right corner: on a 1080 by
                                    // 1920 screen the target is (1020, 1840), and the control
                                    // point 100 right and 200 above the start makes the path rise
                                    // before dropping.
                                    int endX = ScreenUtils.getScreenWidth(context) - 60;
                                    int endY = ScreenUtils.getScreenHeight(context) - 80;
                                    path.curveTo(location[0], location[1], location[0] + 100, location[1] - 200, endX, endY);
                                    // Animates the holder's imageLoc property for 1000 ms;
                                    // PathEvaluator interpolates between the path points and the
                                    // animator passes each PathPoint to setImageLoc.
                                    ObjectAnimator animator = ObjectAnimator.ofObject(viewHolder, "imageLoc", new PathEvaluator(), path.getPoints().toArray()).setDuration(1000);
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // animating stays true until the icon is detached, so
                                            // the reused imageView is never added to the decor
                                            // while it still has a parent, which addView rejects.
                                            decor.removeView(viewHolder.imageView);
                                            viewHolder.animating = false;
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {
                                        }
                                    });
                                    animator.start();
                                    ToastUtils.showToast(context, "添加成功");
                                    // Set right after start, this flag blocks a second flight from
                                    // this row until the current one ends.
                                    viewHolder.animating = true;
                                }
                            } else {
                                ToastUtils.showToast(context, "添加失败" + response.getReturnMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * True while this row's cart icon is flying; onAnimationEnd resets it.
         */
        boolean animating = false;
        ImageView imageView;
        @Bind(R.id.seekBar)
        CustomSeekBar seekBar;
        @Bind(R.id.ivGoods)
        ImageView ivGoods;
        @Bind(R.id.tvGoods)
        TextView tvGoods;
        @Bind(R.id.tvJoinCount)
        TextView tvJoinCount;
        @Bind(R.id.tvNeedHint)
        TextView tvNeed;
        @Bind(R.id.ivCart)
        ImageView ivCart;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields from itemView, so they are usable once the
            // constructor returns; the font change then applies to all the row's views.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }

        // 由ObjectAnimator通过属性名"imageLoc"反射调用
        public void setImageLoc(PathPoint newLoc) {
            // Translation is relative to the icon's laid-out spot in the decor view, so each path
            // point becomes an offset from that spot.
            imageView.setTranslationX(newLoc.getmX());
            imageView.setTranslationY(newLoc.getmY());
        }
    }
}
