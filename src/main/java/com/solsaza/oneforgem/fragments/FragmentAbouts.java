/*
 * Static about page that fills its bound text views once in initViews with the app's label, its
 * version string and a fixed slogan. It reads no arguments.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.AppUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseFragment;

/**
 * 关于我们
 */
public class FragmentAbouts extends BaseFragment {

    @Bind(R.id.tvAppName)
    TextView tvAppName;
    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void getArgAndConfig() {

    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_abouts;
    }

    @Override
    protected void initViews(View rootView) {
        // The label is loaded from the application info, so it follows whatever label the manifest
        // gives the app.
        tvAppName.setText(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()));
        tvVersion.setText("版本号：" + AppUtils.getVersion(getActivity()));
        tvContent.setText("1元许愿，一元钱也能实现你的愿望。");
    }
}
