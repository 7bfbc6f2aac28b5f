/*
 * initViews ignores the root view it gets and calls the two subclass hooks in a fixed order:
 * initListView runs before initExtraViews, so the extra views can rely on the list being set up.
 */
package com.solsaza.oneforgem.base;

import android.view.View;
import android.widget.ListView;

/*************************
 * @packageName：com.solsaza.oneforgem.base
 * @brief: ListView页面基类，数据由子类自行加载
 ************************/
public abstract class BaseListFragment extends BaseFragment {

    protected ListView listView;

    @Override
    protected void initViews(View root) {
        initListView();
        initExtraViews();
    }

    protected abstract void initListView();

    protected abstract void initExtraViews();

    protected abstract void refreshData();
}
