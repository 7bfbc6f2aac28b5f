/*
 * Vertical RecyclerView store list whose refresh fills the adapter with two item models built in
 * code, with no network call. Any item tap opens the pay screen through FragmentContainerActivity.
 * Loading more does nothing.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.VIPStoreRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.models.resultmodel.GoodModel;

import java.util.ArrayList;

public class FragmentVIPStore extends BaseRecyclerFragment {

    private VIPStoreRecyclerAdapter adapter;

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_vip_store;
    }

    @Override
    protected void getArgAndConfig() {

    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void initRecyclerView() {
        // The list scrolls vertically and is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VIPStoreRecyclerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VIPStoreRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is not passed on, so every item opens the same pay screen
                // with no arguments.
                FragmentContainerActivity.startFragmentActivity(getActivity(), "支付订单", FragmentActivityManager.VIP_PAY);
            }
        });
    }

    @Override
    protected void refreshData() {
        // The list is rebuilt from scratch on every refresh, so repeated pulls replace the items
        // rather than appending to them.
        GoodModel goodModel = new GoodModel("", 12345, "http://file.bmob.cn/M03/D0/A5/oYYBAFbdGRqAb2Z9AAApIzoR7P4507.jpg",
                "iPhone 6s", 5000, 5000, 2000, 1201, 3000, 10, "", 20);
        ArrayList<GoodModel> list = new ArrayList<>();
        list.add(goodModel);
        GoodModel goodModel1 = new GoodModel("", 12345, "http://file.bmob.cn/M03/D0/A5/oYYBAFbdGRqAb2Z9AAApIzoR7P4507.jpg",
                "iPad pro", 4000, 4000, 2000, 1201, 3000, 10, "", 20);
        list.add(goodModel1);
        adapter.setList(list);
        // Because no request is made, the pull-to-refresh header is closed right away, on the same
        // call.
        ptrLayout.refreshComplete();
    }

    @Override
    protected void loadMoreData() {

    }
}
