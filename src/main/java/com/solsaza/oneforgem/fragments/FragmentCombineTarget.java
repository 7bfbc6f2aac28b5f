/*
 * Shows goods in a two-column grid, paged with request code LS000018, so the user can pick one
 * target good and return it to the calling activity. One AllGoodsRequestModel is reused for every
 * request: tab changes set its sort type and direction in reLoadData, while refreshData and
 * loadMoreData set the page. refreshData starts from page 1 and replaces the adapter's list, while
 * loadMoreData advances pageNo, appends the results and steps the page back on failure. selectGood
 * returns the adapter's selected item under result code 6.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.TargetGoodSelectRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.requestmodel.AllGoodsRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BuyRecordResultModel;

import okhttp3.Call;

public class FragmentCombineTarget extends BaseRecyclerFragment implements BaseRecyclerAdapter.BaseOnItemEventListener<CommonGoodBean> {

    /**
     * Indexed by tab position in createTabView; the four entries match the four tabs added in
     * initExtraViews.
     */
    private String[] titles = {"人气", "最新", "进度", "总需"};
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tvValue)
    TextView tvValue;
    AllGoodsRequestModel model = new AllGoodsRequestModel();
    TargetGoodSelectRecyclerAdapter adapter;
    /**
     * Holds the last selected tab position. reLoadData sends it plus one as the sort type, so tabs
     * 0 to 3 map to sort types 1 to 4.
     */
    private int selectedPosition = 0;
    // 2 = descending, 1 = ascending
    private int direction = 2;
    @Bind(R.id.llLoading)
    LinearLayout llLoading;

    @Override
    protected void getArgAndConfig() {
        setLoadMoreEnable(true);
    }

    @Override
    protected void initRecyclerView() {
        adapter = new TargetGoodSelectRecyclerAdapter(getActivity());
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
        adapter.setOnItemEventListener(this);
        // With 2 spans, ordinary items take one column each. The position equal to the inner
        // adapter's item count, for example position 10 when 10 items are loaded, spans the full
        // width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == adapter.getItemCount() ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initExtraViews() {
        for (int i = 0; i < 4; i++) {
            // The listener is attached only after the tabs are added, so adding the tabs does not
            // start a reload.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i, getLayoutInflater(null))));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e(tab.getPosition() + "");
                // Choosing a different tab always restarts in descending order. It first resets
                // the arrows on tabs 2 and 3, then gives the chosen tab a down arrow if it is tab
                // 2 or 3.
                selectedPosition = tab.getPosition();
                direction = 2;
                View view = tabLayout.getTabAt(2).getCustomView();
                if (view != null) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                    imageView.setImageResource(R.drawable.icon_unselected);
                }
                view = tabLayout.getTabAt(3).getCustomView();
                if (view != null){
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                    imageView.setImageResource(R.drawable.icon_unselected);
                }

                if (tab.getPosition() >= 2) {
                    view = tab.getCustomView();
                    if (view != null) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                        imageView.setImageResource(R.drawable.icon_down);
                    }
                }
                reLoadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Only tabs 2 and 3 react to reselection: the direction flips from 2 to 1 (up
                // arrow) or from 1 to 2 (down arrow), and the list reloads. The flip happens only
                // when the tab has a custom view, but the reload runs either way.
                if (selectedPosition >= 2) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                        direction = direction == 2 ? 1 : 2;
                        imageView.setImageResource(direction == 1 ? R.drawable.icon_up : R.drawable.icon_down);
                    }
                    reLoadData();
                }
            }
        });
    }

    private void reLoadData() {
        // For example, the third tab, at position 2, sends sort type 3 together with the current
        // direction.
        model.setSortType(selectedPosition + 1);
        model.setDirection(direction);

        refreshData();
    }

    @Override
    protected void refreshData() {
        // A refresh always restarts at page 1 and turns load more back on, which a short page ends
        // by passing false to loadMoreComplete.
        pageNo = 1;
        ptrLayout.setLoadMoreEnable(true);

        model.setPageNo(pageNo);
        // typeId is cleared on every request, both on refresh and on load more.
        model.setTypeId(null);
        NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                // A non-null recyclerView is the check that the views still exist before ptrLayout
                // and llLoading are touched.
                if (recyclerView != null) {
                    ptrLayout.refreshComplete();
                    llLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                // A null response returns before the loading view is hidden or the refresh is
                // completed.
                if (response == null) return;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    ptrLayout.refreshComplete();
                    // Only return code 1000 replaces the list; other codes keep the old list,
                    // though the grid is still shown and the indicator ended.
                    if (response.getReturnCode().equals("1000")) {
                        LogUtils.e("size = " + response.getReturnContent().size());
                        adapter.setList(response.getReturnContent());
                    }
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {
        // pageNo advances before the request and steps back on an error or on a code other than
        // 1000. So a failed page 3 leaves pageNo at 2, and the next attempt asks for page 3 again.
        pageNo++;
        model.setPageNo(pageNo);
        model.setTypeId(null);
        NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                if (recyclerView != null) {
                    ptrLayout.loadMoreComplete(true);
                    llLoading.setVisibility(View.GONE);
                }
                pageNo--;
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                // A null response returns without completing load more and without stepping pageNo
                // back.
                if (response == null) return;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    if (response.getReturnCode().equals("1000")) {
                        LogUtils.e("size = " + response.getReturnContent().size());
                        adapter.addMore(response.getReturnContent());
                        // A full page, with a size equal to pageSize, passes true to
                        // loadMoreComplete. A shorter page, for example 7 items when pageSize is
                        // 10, passes false.
                        if (response.getReturnContent().size() == pageSize) {
                            ptrLayout.loadMoreComplete(true);
                        } else {
                            ptrLayout.loadMoreComplete(false);
                        }
                    } else {
                        ptrLayout.loadMoreComplete(true);
                        pageNo--;
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_combine_target;
    }

    private View createTabView(int position, LayoutInflater inflater) {
        // The view is inflated against tabLayout for its layout parameters but not attached,
        // because addTab adds it through setCustomView.
        View v = inflater.inflate(R.layout.class_tab_layout, tabLayout, false);
        TextView textView = (TextView) v.findViewById(R.id.textView);
        ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
        // Tabs 0 and 1 hide the arrow, so only tabs 2 and 3 show a sort direction.
        if (position < 2)
            imageView.setVisibility(View.GONE);
        textView.setText(titles[position]);
        return v;
    }

    @OnClick(R.id.ivSelect)
    public void selectGood() {
        int position = adapter.getSelectedPosition();
        // A position of -1 means the adapter has no selection, so only a toast shows.
        if (position == -1) {
            ToastUtils.showToast(getActivity(), "请选择目标商品");
        } else {
            CommonGoodBean bean = adapter.getItem(position);

            // Only a good whose exchange flag is 1 is returned, under result code 6 with the good
            // as the target extra. Any other value shows a toast and keeps the screen open.
            if (bean.getExchange() != 1) {
                ToastUtils.showToast(getActivity(), "该物品无法合成请重新选择");
            } else {
                getActivity().setResult(6, new Intent().putExtra("target", bean));
                FragmentContainerActivity.finishActivity(getActivity());
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, CommonGoodBean commonGoodBean) {
        String value = "商品价格：" + commonGoodBean.getGoodprice() + "许愿币";
        // For a price of 50 the label reads 商品价格：50许愿币, and the 50许愿币 part is passed to the colour
        // helper together with red and appThemeColor.
        tvValue.setText(SpanStringCreateUtils.createColorfulString(value, commonGoodBean.getGoodprice() + "许愿币", getActivity(), R.color.red, R.color.appThemeColor));
    }
}
