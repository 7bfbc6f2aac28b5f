/*
 * Shows the goods category list with a fixed "all goods" header row, and opens a category detail
 * screen when the user taps. initListView wires up the adapter, the header and the click handlers,
 * and keeps the list hidden. refreshData runs from onActivityCreated, requests the categories and
 * shows the list once a response arrives. The header and each row both start
 * FragmentContainerActivity with CLASS_DETAIL. The header passes an "order" of 0 in the bundle,
 * and a row passes its own "typeId".
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.ClassifyListAdapter;
import com.solsaza.oneforgem.base.BaseListFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.ClassifyListResultModel;
import com.sloop.fonts.FontsManager;

import okhttp3.Call;

/**
 * 分类
 */
public class FragmentClassify extends BaseListFragment implements View.OnClickListener {
    private ClassifyListAdapter adapter;

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void getArgAndConfig() {
    }


    @Override
    protected void initExtraViews() {

    }

    @Override
    public void onClick(View v) {
        // Only the header's rlAllGoods view registers this listener, so any other id is ignored.
        if (v.getId() == R.id.rlAllGoods) {
            LogUtils.e("all goods");
            Bundle bundle = new Bundle();
            bundle.putInt("order", 0);
            FragmentContainerActivity.startFragmentActivity(getActivity(), "所有商品", FragmentActivityManager.CLASS_DETAIL, bundle);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData();
    }

    @Override
    protected void initListView() {
        adapter = new ClassifyListAdapter(getActivity());
        // Inflating with listView as the parent but attachToRoot false gives the header list
        // layout params, while addHeaderView does the actual attaching.
        View headerView = getLayoutInflater(null).inflate(R.layout.header_classify_list, listView, false);
        FontsManager.changeFonts(headerView);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // The list stays hidden until refreshData gets a response.
        listView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list positions sit one ahead of adapter indexes;
                // tapping position 3 opens adapter item 2.
                if (position == 0 || adapter.getItem(position - 1) == null)
                    return;
                Bundle bundle = new Bundle();
                String titleName = adapter.getItem(position - 1).getTypename();
                bundle.putInt("typeId", adapter.getItem(position - 1).getId());
                // A missing or empty type name falls back to the "all goods" title.
                FragmentContainerActivity.startFragmentActivity(getActivity(), TextUtils.isEmpty(titleName) ? "所有商品" : titleName, FragmentActivityManager.CLASS_DETAIL, bundle);
            }
        });
        headerView.findViewById(R.id.rlAllGoods).setOnClickListener(this);
    }

    @Override
    protected void refreshData() {
        NetWorkHelper.connect(this, "LS000035", "", ClassifyListResultModel.class, new NetWorkHelper.NetworkCallback<ClassifyListResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // The null check covers a callback that arrives after the view is gone.
                if (listView != null) listView.setVisibility(View.GONE);
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(ClassifyListResultModel response) {
                if (response != null) {
                    // Any non-null response shows the list, but only return code "1000" replaces
                    // its contents; other codes leave the previous rows in place.
                    if (listView != null) listView.setVisibility(View.VISIBLE);
                    if (response.getReturnCode().equals("1000")) {
                        adapter.setList(response.getReturnContent());
                    }
                }
            }
        });
    }

}
