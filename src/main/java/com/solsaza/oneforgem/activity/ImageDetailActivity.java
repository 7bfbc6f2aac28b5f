/*
 * Shows one good's name and its full image list. It reads the good id from the Intent and requests
 * the good's detail over NetWorkHelper when the views are set up. On a success reply it adds one
 * image view per comma-separated URL. Failures and non-success replies only show a toast, and the
 * screen closes with a slide-out animation.
 */
package com.solsaza.oneforgem.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.GoodDetailResultModel;

import okhttp3.Call;

/*************************
 * @packageName：com.solsaza.oneforgem.activity
 * @brief: 商品图文详情，由商品详情上拉进入
 ************************/
public class ImageDetailActivity extends BaseActivity {

    @Bind(R.id.tvGoodName)
    TextView tvGoodName;
    @Bind(R.id.llImages)
    LinearLayout llImages;

    private int goodId;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void getArgAndConfig() {
        // Is -1 when the extra is absent; the request is sent with that value regardless.
        goodId = getIntent().getIntExtra("goodDetail", -1);
    }

    @Override
    protected void configTitleBar() {
        setTitle("图文详情");
    }

    @Override
    protected void setUpViews() {
        // Hand-built JSON with the id as a string; for example, goodId 12 gives {"goodid":"12"}.
        String request = "{\"goodid\":\"" + goodId + "\"}";
        NetWorkHelper.connect(this, "LS000039", request, GoodDetailResultModel.class, new NetWorkHelper.NetworkCallback<GoodDetailResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(ImageDetailActivity.this, "请求失败，再试一次~");
            }

            @Override
            public void onResponse(GoodDetailResultModel response) {
                // A reply that arrives after the bound views were cleared is dropped rather than
                // touching null views.
                if (response == null || llImages == null) return;
                // Only return code "1000" with a content body counts as success; any other code,
                // or a missing body, is reported as the item being off the shelf.
                if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                    showDetail(response.getReturnContent());
                } else {
                    ToastUtils.showToast(ImageDetailActivity.this, "该物品已下架");
                }
            }
        });
    }

    private void showDetail(GoodDetailResultModel.ReturnContentBean bean) {
        tvGoodName.setText(bean.getGoodname());
        // Cleared first so that a repeated reply does not append a second set of images.
        llImages.removeAllViews();
        if (TextUtils.isEmpty(bean.getGoodimgs())) return;
        // Each URL gets a full-width image sized by its own aspect ratio, showing a placeholder
        // until it loads. For example, "a.jpg,b.jpg" yields two views in that order.
        for (String imageUrl : bean.getGoodimgs().split(",")) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.common_images_normal);
            llImages.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageUtils.displayNormalImgOnNet(imageView, imageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity(this, R.anim.umeng_socialize_slide_out_from_bottom);
    }
}
