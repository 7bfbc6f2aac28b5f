/*
 * Shows goods rows with join and total counts, a progress bar, a name and an image. Tapping a row
 * opens GoodDetailActivity with the item's id and period. Tapping the cart icon sends a one-item
 * add-to-cart request when a user id is stored in preferences. On success, and only if
 * shouldAnimate is set, the adapter posts "add" on EventBus and flies a cart image over the
 * window. During that flight, ObjectAnimator drives the holder's setImageLoc along a curved path,
 * while the holder's animating flag stops overlapping flights.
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
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.requestmodel.CartRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.sloop.fonts.FontsManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AllGoodRecyclerAdapter extends BaseRecyclerAdapter<CommonGoodBean> {

    /**
     * Read when the add-to-cart response arrives, not when the icon is tapped.
     */
    private boolean shouldAnimate = false;

    public AllGoodRecyclerAdapter(Context context) {
        super(context);
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        String join = "已参与人次:" + list.get(position).getNowpeople();
        viewHolder.tvJoinCount.setText(SpanStringCreateUtils.createColorfulString(join,
                list.get(position).getNowpeople() + "", context, R.color.red, R.color.appThemeColor));
        String amount = "总需:" + list.get(position).getNeedpeople();
        viewHolder.tvNeed.setText(SpanStringCreateUtils.createColorfulString(amount,
                list.get(position).getNeedpeople() + "", context, R.color.red, R.color.appThemeColor));
        // The percentage uses integer division, so it is truncated. For example, 37 joined of 120
        // gives 3700 / 120 = 30. A total of zero throws ArithmeticException.
        int progress = list.get(position).getNowpeople() * 100 / (list.get(position).getNeedpeople());
        viewHolder.seekBar.setProgress(progress);
        viewHolder.tvGoods.setText(list.get(position).getGoodname());
        ImageUtils.displayNormalImgOnNet(viewHolder.ivGoods, list.get(position).getMidheader());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click handlers read the adapter position at tap time rather than at bind
                // time. They ignore taps when the holder has no position, for example after its
                // item was removed.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The context is cast to Activity, so this adapter must be created with an
                // Activity.
                BaseActivity.launchActivity((Activity) context, new Intent(context, GoodDetailActivity.class).putExtra("fightId",
                        list.get(holder.getAdapterPosition()).getId()).putExtra("period",
                        list.get(holder.getAdapterPosition()).getPeriod()));
            }
        });
        viewHolder.ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // An empty stored "userId", including the "" default when the key is missing,
                // stops the request and shows a login toast.
                final String uid = (String) SharedPreferenceUtils.get(context, "userId", "");
                if (TextUtils.isEmpty(uid)) {
                    ToastUtils.showToast(context, "请先登录");
                    return;
                }
                // The request asks for one unit of the tapped item's goods id and sets the deleted
                // field to 2.
                CartRequestModel model = new CartRequestModel();
                model.setNumid(uid);
                model.setBuynum(1);
                model.setDeleted(2);
                model.setGoodsid(list.get(holder.getAdapterPosition()).getGoodid() + "");
                NetWorkHelper.connect(context, "LS000028", model, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(context, "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(DefaultResultModel response) {

                        // A return code of "1000" counts as success, and any other code shows the
                        // returned message. A null return code would throw NullPointerException
                        // here.
                        if (response.getReturnCode().equals("1000")) {
                            ToastUtils.showToast(context, "添加成功");
                            if (shouldAnimate) {
                                EventBus.getDefault().post("add");
                                // A second success while this holder is still flying skips the
                                // animation, but the EventBus post above still happens.
                                if (!viewHolder.animating) {
                                    int x, y;
                                    int[] cordinate = new int[2];
                                    // The cart icon's on-screen coordinates become the start of
                                    // the flight path.
                                    viewHolder.ivCart.getLocationOnScreen(cordinate);
                                    // 分别保存x,y坐标
                                    x = cordinate[0];
                                    y = cordinate[1];
                                    LogUtils.e("x = " + x + " y =" + y + " width = " + viewHolder.ivCart.getMeasuredWidth());
                                    // One flying image is created lazily per holder and reused for
                                    // later flights. It takes ivCart's layout params.
                                    if (viewHolder.imageView == null)
                                        viewHolder.imageView = new ImageView(context);
                                    viewHolder.imageView.setLayoutParams(viewHolder.ivCart.getLayoutParams());
                                    viewHolder.imageView.setImageResource(R.drawable.icon_cart_normal);
                                    final View decor = ((Activity) context).getWindow().getDecorView();
                                    ((ViewGroup) decor).addView(viewHolder.imageView);
                                    AnimatorPath path = new AnimatorPath();
                                    path.moveTo(x, y);
                                    // The target sits 60 pixels left of the right edge and 80
                                    // above the bottom. For example, on a 1080x1920 screen with
                                    // the icon at (900, 500), curveTo gets (900, 500), (1000, 300)
                                    // and (1020, 1840).
                                    final int shopCartX = ScreenUtils.getScreenWidth(context) - 60;
                                    final int shopCartY = ScreenUtils.getScreenHeight(context) - 80;
                                    path.curveTo(x, y, x + 100, y - 200, shopCartX, shopCartY);
                                    // ObjectAnimator finds setImageLoc by reflection from the
                                    // "imageLoc" property name. PathEvaluator supplies each
                                    // PathPoint over 1000 ms, so renaming that setter or making it
                                    // non-public breaks the flight.
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofObject(viewHolder,
                                            "imageLoc", new PathEvaluator(), path.getPoints().toArray()).setDuration(1000);
                                    objectAnimator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            ((ViewGroup) decor).removeView(viewHolder.imageView);
                                            // Clearing the flag when the animation ends lets the
                                            // next successful add animate again.
                                            viewHolder.animating = false;
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    objectAnimator.start();
                                    // The flag is set after start so later successes for this
                                    // holder skip a new flight until the current one ends.
                                    viewHolder.animating = true;
                                }
                            }
                        } else {
                            ToastUtils.showToast(context, "添加失败" + response.getReturnMsg());
                        }
                    }
                });

            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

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
        /**
         * This stays null until the first animated add for this holder. Only setImageLoc and the
         * flight code use it.
         */
        ImageView imageView;
        boolean animating = false;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching binder, which throws if any id is
            // missing from the inflated row.
            ButterKnife.bind(this, itemView);
            FontsManager.changeFonts(itemView);
        }

        //添加购物车动画效果回调
        public void setImageLoc(PathPoint newLoc) {
            // Translations are offsets from the image's laid-out position in the decor view. The
            // path's screen coordinates therefore act as offsets from that position.
            imageView.setTranslationX(newLoc.getmX());
            imageView.setTranslationY(newLoc.getmY());
        }
    }
}
