/*
 * Shows two tabbed child fragments, picked by the type argument, in a ViewPager with the TabLayout
 * tied to it. The fragment is subscribed to the default EventBus from onCreate until onDestroy. A
 * right-click event opens the coupon exchange screen, but only when this is the coupon page.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.PackagePagerAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.Constants;
import com.solsaza.oneforgem.helper.FragmentActivityManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 多标签页面：1 赠送，2 我的背包，3 红包，4 充值记录
 */
public class FragmentPager extends BaseFragment {

    private static final int TYPE_GIVE = 1;
    private static final int TYPE_PACKAGE = 2;
    private static final int TYPE_COUPON = 3;
    private static final int TYPE_CHARGE_RECORD = 4;

    private static final String ARG_TYPE = "type";

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Defaults to TYPE_GIVE both here and when the argument is missing, so a bare constructor
     * yields the give and give-record tabs.
     */
    private int type = TYPE_GIVE;

    public static FragmentPager newInstance(int type) {
        FragmentPager fragment = new FragmentPager();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairing register in onCreate with unregister in onDestroy spans the whole fragment life
        // and keeps the bus from holding a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void getArgAndConfig() {
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE, TYPE_GIVE);
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_pager;
    }

    @Override
    protected void initViews(View rootView) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // A type outside 1 to 4 matches no case and leaves both lists empty, so the pager shows no
        // pages.
        switch (type) {
            case TYPE_GIVE:
                fragments.add(new FragmentGiveSelect());
                titles.add("赠送");
                fragments.add(new FragmentGiveRecord());
                titles.add("赠送记录");
                break;
            case TYPE_PACKAGE:
                fragments.add(new FragmentMyGoods());
                titles.add("我的背包");
                fragments.add(new FragmentCombineGoods());
                titles.add("合成");
                break;
            case TYPE_COUPON:
                fragments.add(FragmentCouponRecycler.newInstance(true));
                titles.add("未使用");
                fragments.add(FragmentCouponRecycler.newInstance(false));
                titles.add("已使用/已过期");
                break;
            case TYPE_CHARGE_RECORD:
                fragments.add(FragmentChargeRecord.newInstance(FragmentChargeRecord.TYPE_CHARGE));
                titles.add("充值记录");
                fragments.add(FragmentChargeRecord.newInstance(FragmentChargeRecord.TYPE_BUY));
                titles.add("消费记录");
                break;
        }
        // Uses the child fragment manager because the pages live inside this fragment. Fragments
        // and titles are paired by index, so the two lists must stay the same length.
        PackagePagerAdapter adapter = new PackagePagerAdapter(getChildFragmentManager());
        adapter.setList(fragments, titles);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so that the tabs take their labels from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 红包页面标题栏右侧"兑换"按钮，打开红包兑换
     */
    @Subscribe
    public void onEvent(Object event) {
        // The subscriber receives every posted object; the equals check drops any other event, and
        // the type check drops events on every page but the coupon page.
        if (type == TYPE_COUPON && Constants.EVENT_RIGHT_CLICK.equals(event)) {
            FragmentContainerActivity.startFragmentActivity(getActivity(), "红包兑换", FragmentActivityManager.COUPON_EXCHANGE);
        }
    }
}
