/*
 * Shows one explanatory image picked by an int type: newInstance stores the type in the arguments,
 * getArgAndConfig reads it back, and initViews maps it to a drawable.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseFragment;

/**
 * 说明图片页面Fragment
 */
public class FragmentImage extends BaseFragment {

    /**
     * The three TYPE_ constants are the values initViews recognises for ARG_TYPE.
     */
    public static final int TYPE_CRIT = 0;
    public static final int TYPE_ANNOUNCE = 1;
    public static final int TYPE_COMBINE = 2;

    public static final String ARG_TYPE = "type";

    private int type;


    @Bind(R.id.imageView)
    ImageView imageView;

    public static FragmentImage newInstance(int type) {
        FragmentImage fragmentImage = new FragmentImage();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragmentImage.setArguments(bundle);
        return fragmentImage;
    }

    @Override
    protected void getArgAndConfig() {
        // Without arguments, type keeps its default 0, which is TYPE_CRIT.
        if (getArguments() != null) {
            this.type = getArguments().getInt(ARG_TYPE);
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initViews(View view) {
        // A type outside the three constants matches no case and keeps this crit image; type 1,
        // for example, selects announce_explain_back.
        int res = R.drawable.crit_explain_back;
        switch (type) {
            case TYPE_CRIT:
                res = R.drawable.crit_explain_back;
                break;
            case TYPE_ANNOUNCE:
                res = R.drawable.announce_explain_back;
                break;
            case TYPE_COMBINE:
                res = R.drawable.combine_explain_back;
                break;
        }
        imageView.setImageResource(res);
    }

}
