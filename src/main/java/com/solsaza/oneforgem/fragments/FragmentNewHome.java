/*
 * Home screen fragment that gives BaseRecyclerFragment only its layout; every other hook is empty,
 * so it loads no data and sets up no adapter.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;

/**
 * 主页
 */
public class FragmentNewHome extends BaseRecyclerFragment {


    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void getArgAndConfig() {

    }

}
