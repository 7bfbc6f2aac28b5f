/*
 * Profile screen for the user passed as a parcelable under "data". It shows the nickname and
 * avatar, three tabbed record pages keyed by that user's numid, and an ID line filled in by
 * request "LS000011". The request sends the viewed user's numid together with the "userKey" and
 * "userIdId" values stored in shared preferences. Return code "1000" sets the ID text. Return code
 * "1001" clears all preferences and launches the login screen.
 */
package com.solsaza.oneforgem.fragments;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.PackagePagerAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.MyCenterResultModel;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;

import java.util.ArrayList;

import okhttp3.Call;

public class FragmentUserInfo extends BaseFragment {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvUserId)
    TextView tvUserId;
    private ShowResultModel.ReturnContentBean argModel;
    /**
     * All three values are inserted as strings; for example, numid 42, key k and user id u give
     * {"id":"42","key":"k","userid":"u"}.
     */
    private static final String REQUEST_FORMAT = "{\"id\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void getArgAndConfig() {
        // argModel stays null when there are no arguments.
        argModel = getArguments() == null ? null : (ShowResultModel.ReturnContentBean) getArguments().getParcelable("data");
    }

    @Override
    protected void initViews(View rootView) {
        // The local launcher icon is shown first, and is replaced by the network avatar only when
        // a model was passed.
        ImageUtils.disPlayLocRoundImg(ivUserIcon, R.mipmap.ic_launcher);
        // The pages are nested inside this fragment, so they use the child fragment manager.
        PackagePagerAdapter adapter = new PackagePagerAdapter(getChildFragmentManager());
        // The fragment list and the title list are index-matched; for example, the title at index
        // 1 labels the win-record page.
        adapter.setList(generateFragments(), generateTitles());
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's page titles, so this call has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        if (argModel != null) {
            tvUserName.setText(argModel.getNickname());
            ImageUtils.displayIconOnNet(ivUserIcon, argModel.getHeader());
        }
        // 获取安全验证信息
        String key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        // Both values fall back to an empty string when nothing is stored.
        String userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        String requestString = String.format(REQUEST_FORMAT, argModel.getNumid(), key, userId);
        NetWorkHelper.connect(this, "LS000011", requestString,MyCenterResultModel.class,
                new NetWorkHelper.NetworkCallback<MyCenterResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }
                    @Override
                    public void onResponse(MyCenterResultModel response) {
                        MyCenterResultModel.ReturnContentBean model = response.getReturnContent();
                        if (model != null && response.getReturnCode().equals("1000")) {
                            // The view may already be unbound by the time the response arrives.
                            if (tvUserId == null) return;
                            tvUserId.setText("ID:" + response.getReturnContent().getSid());
                        } else if (response.getReturnCode().equals("1001")) {
                            // 安全验证信息已过期，重新登录
                            ToastUtils.showToast(getActivity(), "安全验证信息已过期，请重新登录");
                            // All stored preferences are cleared, not only the key, before the
                            // login screen is launched.
                            SharedPreferenceUtils.clear(getActivity());
                            launchLoginActivity();
                        }
                    }
                });
        // getCustomView is null unless the tab was given a custom view, and in that case no
        // background is applied.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null)
                customView.setBackgroundResource(R.drawable.selector_charge_background);
        }
    }

    private ArrayList<Fragment> generateFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The numeric id is turned into a string by concatenation; for example, 42 becomes "42".
        fragments.add(FragmentInfoBuyRecord.newInstance("" + argModel.getNumid()));
        fragments.add(FragmentWinRecord.newInstance("" + argModel.getNumid()));
        fragments.add(FragmentShowBillUserInfo.newInstance("" + argModel.getNumid()));
        return fragments;
    }

    private ArrayList<String> generateTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("许愿记录");
        titles.add("中奖记录");
        titles.add("晒单分享");
        return titles;
    }
}
