/*
 * Shows a paged two-column grid of goods from service LS000018, optionally limited to one type,
 * under four sort tabs. Tab changes store a sort position and a direction in one shared request
 * model and reload from page 1. loadMoreData reuses that same model with the next page number, so
 * page, sort, direction and type all live in one object. The first two tabs only choose a sort.
 * The last two also show an arrow and flip direction when tapped again.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.AllGoodRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.AllGoodsRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BuyRecordResultModel;

import okhttp3.Call;

public class FragmentGoodList extends BaseRecyclerFragment {
    /**
     * Argument keys written by newInstance and read back in getArgAndConfig.
     */
    private static final String ARG_TYPE="typeId";
    private static final String ARG_ORDER="order";
    @Bind(R.id.llLoading)
    LinearLayout llLoading;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Tab labels by position; createTabView gives only positions 2 and 3 a visible arrow.
     */
    private String[] titles={"\u4eba\u6c14","\u6700\u65b0","\u8fdb\u5ea6","\u603b\u9700"};
    /**
     * Both null and -1 mean no type filter. Either one also turns on item animation and lets
     * orderType pick the starting tab.
     */
    private Integer typeId=null;
    /**
     * Index of the tab selected at start, used only when there is no type filter.
     */
    private int orderType=2;
    AllGoodRecyclerAdapter adapter;
    private int selectedPosition=0;
    /**
     * Only 1 and 2 occur: onTabSelected sets 2 and onTabReselected flips between the two.
     */
    private int direction=2;
    /**
     * One model is reused for every request, so loadMoreData pages with whatever sort and type
     * refreshData last set.
     */
    AllGoodsRequestModel model=new AllGoodsRequestModel();

    public static FragmentGoodList newInstance(Integer typeId,Integer orderType){
        FragmentGoodList goodList=new FragmentGoodList();
        Bundle arg=new Bundle();
        arg.putInt(ARG_ORDER,orderType);
        // Both values are stored as ints; getArgAndConfig reads them back with -1 as the default.
        arg.putInt(ARG_TYPE, typeId);
        goodList.setArguments(arg);
        return goodList;
    }


    @Override
    protected void getArgAndConfig() {
        // Without arguments typeId stays null and orderType keeps 2, so the third tab is selected
        // at start.
        if (getArguments()!=null){
            typeId=getArguments().getInt(ARG_TYPE,-1);
            orderType=getArguments().getInt(ARG_ORDER,-1);
        }
        setLoadMoreEnable(true);
    }

    @Override
    protected void initRecyclerView() {
        adapter=new AllGoodRecyclerAdapter(getActivity());
        // Items animate only when no type filter is set.
        adapter.setShouldAnimate((typeId==null||typeId==-1)?true:false);
        RecyclerAdapterWithHF adapterWrapper=new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
        final GridLayoutManager layoutManager= new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position equal to the inner adapter's count is the row just past the last
                // item. It spans both columns, and every other row takes one. With 6 items,
                // positions 0 to 5 take one column each and position 6 takes two.
                return position == adapter.getItemCount() ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initExtraViews() {
        for (int i=0;i<4;i++){
            // The tabs are added before the listener is set, so the automatic selection of the
            // first added tab loads nothing.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i, getLayoutInflater(null))));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.e(tab.getPosition() + "");
                selectedPosition=tab.getPosition();
                direction=2;//选择新的tab时方向重置为下
                //重置进度与总需的图标为未选中
                View tabViewProgress=tabLayout.getTabAt(2).getCustomView();
                if (tabViewProgress!=null){
                    ImageView imageViewProgress=(ImageView)tabViewProgress.findViewById(R.id.imageView);
                    imageViewProgress.setImageResource(R.drawable.icon_unselected);
                }
                View tabViewNeed=tabLayout.getTabAt(3).getCustomView();
                if (tabViewNeed!=null){
                    ImageView imageViewNeed=(ImageView)tabViewNeed.findViewById(R.id.imageView);
                    imageViewNeed.setImageResource(R.drawable.icon_unselected);
                }
                //设置当前选中tab的方向为下
                if (tab.getPosition()>=2){
                    View tabView=tab.getCustomView();
                    if (tabView!=null){
                        ImageView imageView=(ImageView)tabView.findViewById(R.id.imageView);
                        imageView.setImageResource(R.drawable.icon_down);
                    }
                }
                reLoadData();//重新加载数据
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting tab 0 or 1 does nothing. For tab 2 or 3, direction 2 becomes 1 and 1
                // becomes 2, the arrow follows, and the list reloads from page 1.
                if (selectedPosition>=2){//若为进度或总需的tab
                    View tabView=tab.getCustomView();
                    if (tabView!=null){
                        ImageView imageView=(ImageView)tabView.findViewById(R.id.imageView);
                        direction=direction==2? 1:2;
                        imageView.setImageResource(direction==1?R.drawable.icon_up:R.drawable.icon_down);
                    }
                    reLoadData();//重新加载数据
                }
            }
        });
        // select() fires onTabSelected, which loads data. If orderType is 0, tab 0 is already
        // selected, so reselect runs instead and loads nothing. An out-of-range orderType returns
        // null and is skipped.
        if ((typeId==null||typeId==-1)&&tabLayout.getTabAt(orderType)!=null){
            tabLayout.getTabAt(orderType).select();
        }

    }

    private void reLoadData() {//按当前排序重新加载
        // Tab positions 0 to 3 map to sort types 1 to 4; e.g. the third tab sends 3.
        model.setSortType(selectedPosition+1);//1为热度 2为最新
        model.setDirection(direction);//1为向上 2为向下
        refreshData();
    }

    @Override
    protected void refreshData() {
        // Paging restarts at 1, and load more is re-enabled in case an earlier short page ended
        // it.
        pageNo=1;
        ptrLayout.setLoadMoreEnable(true);
        model.setPageNo(pageNo);
        // Both null and -1 send null, so the request carries no type.
        model.setTypeId((typeId==null)?null:(typeId==-1)?null:typeId);
        NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(),"\u8bf7\u6c42\u5931\u8d25\uff0c\u518d\u8bd5\u4e00\u6b21~");
                // A non-null recyclerView is the check that the views still exist before ptrLayout
                // and llLoading are touched.
                if (recyclerView!=null){
                    ptrLayout.refreshComplete();
                    llLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                if (response!=null&&recyclerView!=null){
                    recyclerView.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    ptrLayout.refreshComplete();
                    // A non-1000 reply still hides the loading row and ends the refresh, but keeps
                    // the old rows.
                    if (response.getReturnCode().equals("1000")){
                        LogUtils.e("size = " + response.getReturnContent().size());
                        adapter.setList(response.getReturnContent());
                    }
                }
            }
        });
    }



    @Override
    protected void loadMoreData() {
        // pageNo advances before the request and steps back on an error or a non-1000 reply, so a
        // retry asks for the same page.
        pageNo++;
        model.setPageNo(pageNo);
        NetWorkHelper.connect(getActivity(), "LS000018", model, BuyRecordResultModel.class, new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(),"\u8bf7\u6c42\u5931\u8d25\uff0c\u518d\u8bd5\u4e00\u6b21~");
                if (recyclerView!=null){
                    ptrLayout.loadMoreComplete(true);
                    llLoading.setVisibility(View.GONE);
                }
                pageNo--;
            }

            @Override
            public void onResponse(BuyRecordResultModel response) {
                if (response!=null&&recyclerView!=null){
                    recyclerView.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    if (response.getReturnCode().equals("1000")){
                        LogUtils.e("size = " + response.getReturnContent().size());
                        adapter.addMore(response.getReturnContent());
                        // A full page means more may follow; a short one ends loading. For
                        // example, if pageSize were 10, a reply of 7 items passes false.
                        if (response.getReturnContent().size()==pageSize){
                            ptrLayout.loadMoreComplete(true);
                        }else {
                            ptrLayout.loadMoreComplete(false);
                        }
                    }else {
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
        return R.layout.fragment_good_list;
    }
    private View createTabView(int position,LayoutInflater inflater){
        // Inflated with tabLayout as parent for layout params but not attached; addTab attaches it
        // as the tab's custom view.
        View tabItemView=inflater.inflate(R.layout.class_tab_layout,tabLayout,false);
        TextView textView=(TextView)tabItemView.findViewById(R.id.textView);
        ImageView imageView=(ImageView)tabItemView.findViewById(R.id.imageView);
        // The first two tabs sort one way only, so their arrow is hidden.
        if (position<2) imageView.setVisibility(View.GONE);
        textView.setText(titles[position]);
        return tabItemView;
    }
}
