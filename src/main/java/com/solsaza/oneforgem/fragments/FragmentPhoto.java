/*
 * Full-screen image page. newInstance stores the image URL in the arguments and getArgAndConfig
 * reads it back. initViews loads the image into ivPhoto and attaches a PhotoViewAttacher for
 * zooming, where a tap closes the activity. Every change of the user-visible hint resets the zoom
 * to 1.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FragmentPhoto extends BaseFragment {

    private static final String ARG_URL = "url";
    private String url;
    private PhotoViewAttacher mAttacher;
    @Bind(R.id.imageView)
    ImageView ivPhoto;

    /**
     * Use this instead of the constructor so the URL is kept in the arguments bundle, where
     * getArgAndConfig looks it up under ARG_URL.
     */
    public static FragmentPhoto newInstance(String url) {

        FragmentPhoto fragment = new FragmentPhoto();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the views exist. The null checks skip the reset until
        // initViews has bound ivPhoto and built the attacher. The reset runs both when the page is
        // shown and when it is hidden.
        if (ivPhoto != null && mAttacher != null) {
            LogUtils.e("resume");
            mAttacher.setScale(1);
            mAttacher.update();
        }
    }

    @Override
    protected void getArgAndConfig() {
        url = getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initViews(View root) {
        mAttacher = new PhotoViewAttacher(ivPhoto);
        ImageUtils.displayNormalImgOnNet(ivPhoto, url);
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                BaseActivity.finishActivity(getActivity());
            }
        });
        mAttacher.update();
    }
}
