/*
 * Shows the user's profile header (avatar, nickname, id, balance) above a three-column grid of
 * shortcut tiles, and reloads the profile from the server on every resume and on every
 * pull-to-refresh. createRequest reads the stored credentials, and refreshData formats them into a
 * JSON body and swaps the content for a loading view until the reply arrives. A "1000" reply fills
 * the header and writes the header, phone, nickname and pid back to shared preferences. A "1001"
 * reply clears all preferences and reopens login, and launchTimes limits how many times before the
 * activity is finished instead. Tile index i pairs images[i] with the i-th centerItems string and
 * is passed to handleClick.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.jijunjie.myandroidlib.utils.ImageUtils;
import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.MyCenterResultModel;

import okhttp3.Call;

public class FragmentMyCenter extends BaseFragment implements  View.OnClickListener {
    /**
     * There are twelve icons, and the array length sets the tile count: 12 tiles make 4 rows of 3.
     */
    private int[] images = new int[]{R.drawable.ic_package, R.drawable.ic_charge, R.drawable.ic_vip, R.drawable.ic_combine,
            R.drawable.ic_win, R.drawable.ic_buy_record, R.drawable.ic_exchange, R.drawable.ic_coupon, R.drawable.ic_show,
            R.drawable.ic_give_record, R.drawable.ic_charge_record, R.drawable.ic_server};
    /**
     * The three %s take id, key and userid in that order and are inserted as-is.
     */
    private static final String REQUEST_FORMAT = "{\"id\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";

    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.gridLayout)
    GridLayout gridLayout;
    @Bind(R.id.pull_refresh)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.tvUserId)
    TextView tvUserId;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llLoading)
    LinearLayout flLoading;

    /**
     * Counts the "1001" replies this fragment has handled, and getArgAndConfig resets it to 0.
     */
    private int launchTimes = 0;



    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means values changed on the settings screen show up on
        // return.
        createRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ivUserIcon, R.id.llSetting})
    @Override public void onClick(View v) {
        // The avatar and the settings row open the same settings screen.
        switch (v.getId()) {
            case R.id.ivUserIcon:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "资料设置", FragmentActivityManager.SETTING);
                break;
            case R.id.llSetting:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "资料设置", FragmentActivityManager.SETTING);
                break;
        }
    }

    @Override protected void getArgAndConfig() {
        launchTimes = 0;
    }

    @Override @NonNull protected int getRootLayoutResId() {
        return R.layout.fragment_my_center;
    }

    @Override protected void initViews(View root) {
        // The local launcher icon shows as the avatar until onResponse loads the network image.
        ImageUtils.disPlayLocRoundImg(ivUserIcon, R.mipmap.ic_launcher);
        LayoutInflater inflater = getLayoutInflater(null);
        initGridLayout(inflater);
        initPtrLayout();
    }

    protected void initPtrLayout() {
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                createRequest();
            }
        });
        // Only pull-down refresh is used, so load-more is turned off.
        ptrLayout.setLoadMoreEnable(false);
    }

    private void initGridLayout(LayoutInflater inflater) {
        // Three columns match the tile size of one third of the screen width set below.
        gridLayout.setColumnCount(3);
        String[] items = getResources().getStringArray(R.array.centerItems);
        ViewGroup.LayoutParams lp = null;
        View itemView;

        for (int i = 0; i < images.length; i++) {
            itemView = inflater.inflate(R.layout.item_my_center, gridLayout, false);

            lp = new ViewPager.LayoutParams();
            // Each tile is a square one third of the screen width: a 1080 px wide screen gives 360
            // × 360 tiles.
            lp.height = ScreenUtils.getScreenWidth(getActivity()) / 3;
            lp.width = ScreenUtils.getScreenWidth(getActivity()) / 3;
            itemView.setLayoutParams(lp);

            // If there are fewer strings than images, the extra tiles keep their space but hide
            // their text and icon, and get no click listener.
            if (i < items.length) {
                ((TextView) itemView.findViewById(R.id.textView)).setText(items[i]);
                ((ImageView) itemView.findViewById(R.id.imageView)).setImageResource(images[i]);
                // This final copy of i lets each anonymous listener keep its own tile index.
                final int position = i;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(position);
                    }
                });
                // The tile at index 1, which handleClick opens as the charge screen, gets red
                // text.
                if(i==1){
                    ((TextView) itemView.findViewById(R.id.textView)).
                            setTextColor(getResources().getColor(R.color.red));
                }
            } else {
                itemView.findViewById(R.id.textView).setVisibility(View.GONE);
                itemView.findViewById(R.id.imageView).setVisibility(View.GONE);
            }
            gridLayout.addView(itemView);
        }
    }

    private void handleClick(final int position) {
        // position is the tile index set in initGridLayout. Each case opens one screen in
        // FragmentContainerActivity with a title and a FragmentActivityManager id.
        switch (position) {
            case 0:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "我的背包", FragmentActivityManager.MY_PACKAGE);
                break;
            case 1:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "充值", FragmentActivityManager.CHARGE);
                break;
            case 3:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "合成记录", FragmentActivityManager.COMBINE_RECORD);
                break;
            case 4:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "中奖记录", FragmentActivityManager.WIN_RECORD);
                break;
            case 5:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "许愿记录", FragmentActivityManager.BUY_RECORD);
                break;
            case 6:
                FragmentContainerActivity.startFragmentActivity(getActivity(),  "兑换记录", FragmentActivityManager.EXCHANGE_RECORD);
                break;
            case 7:
                // This overload takes a second label, a 0 and a null on top of the title and id.
                FragmentContainerActivity.startFragmentActivity(getActivity(), "红包", "兑换", 0,FragmentActivityManager.COUPON_RECORD,null);
                break;
            case 8:
                // The bundle sends showAll=false to the show-bill screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean("showAll", false);
                FragmentContainerActivity.startFragmentActivity(getActivity(), "我的晒单", FragmentActivityManager.SHOW_BILL,bundle);
                break;
            case 9:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "赠送",FragmentActivityManager.GIVE);
                break;
            case 10:
                FragmentContainerActivity.startFragmentActivity(getActivity(), "充值记录",FragmentActivityManager.CHARGE_RECORD);
                break;
            case 11:
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                // An external ACTION_VIEW intent is started for the URI. startActivity throws
                // ActivityNotFoundException if no installed app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }

    private void createRequest()
    {
        String sid = (String) SharedPreferenceUtils.get(getActivity(),"sid","");
        String key = (String) SharedPreferenceUtils.get(getActivity(),"userKey","");
        // id comes from "userId" and userId from "userIdId", the same keys FragmentModifyInput
        // reads. When they are absent, empty strings are still sent.
        String id = (String) SharedPreferenceUtils.get(getContext(),"userId","");
        String userId = (String) SharedPreferenceUtils.get(getActivity(),"userIdId","");
        refreshData(id,key, userId);
    }

    private void refreshData(final String id,final String key,final String userId) {

        // The content stays hidden and the loading view stays shown until one of the callbacks
        // runs.
        llContent.setVisibility(View.GONE);
        flLoading.setVisibility(View.VISIBLE);
        String requestString = String.format(REQUEST_FORMAT,id,key, userId);

        NetWorkHelper.connect(this, "LS000011", requestString, MyCenterResultModel.class, new NetWorkHelper.NetworkCallback<MyCenterResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(),"请求失败，再试一次~");

                // The null check skips view updates when a reply arrives after unbind has cleared
                // the fields.
                if (ptrLayout != null)
                {
                    ptrLayout.refreshComplete();
                    flLoading.setVisibility(View.GONE);
                    // After an error both the loading view and the content are hidden, and only a
                    // new refresh brings them back.
                    llContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(MyCenterResultModel response) {
                // model is read before the code is checked, but it is only used in the "1000"
                // branch.
                MyCenterResultModel.ReturnContentBean model = response.getReturnContent();
                if (ptrLayout != null)
                {
                    flLoading.setVisibility(View.GONE);
                    ptrLayout.refreshComplete();
                    if(response.getReturnCode().equals("1000"))
                    {
                        //头像，手机，昵称，pid
                        String phone = TextUtils.isEmpty(model.getMobile()) ? "" : model.getMobile();
                        String nickName = TextUtils.isEmpty(model.getNickname()) ? "" : model.getNickname();
                        String header = TextUtils.isEmpty(model.getHeader()) ? "" : model.getHeader();
                        ImageUtils.displayIconOnNet(ivUserIcon, header);
                        if(TextUtils.isEmpty(response.getReturnContent().getVtype())){

                        }else{

                        }
                        // The content is shown only on "1000". For other codes the loading view is
                        // hidden and the content stays hidden.
                        llContent.setVisibility(View.VISIBLE);

                        tvUserName.setText(nickName);
                        tvBalance.setText("账户余额:"+ response.getReturnContent().getMoney());
                        tvUserId.setText("ID：" + response.getReturnContent().getSid());

                        SharedPreferenceUtils.put(getActivity(), "header",  header);
                        SharedPreferenceUtils.put(getActivity(), "phone", phone);
                        SharedPreferenceUtils.put(getActivity(), "nickName", nickName);
                        // pid is turned into a String by concatenating it with an empty string.
                        SharedPreferenceUtils.put(getActivity(), "pid", response.getReturnContent().getPnumid()+"");
                    }else if (response.getReturnCode().equals("1001")) {
                        // Clearing the preferences also removes the credentials, so later requests
                        // send empty values.
                        ToastUtils.showToast(getActivity(), "安全验证信息已过期，请重新登录");
                        SharedPreferenceUtils.clear(getActivity());
                        // launchTimes 0, 1 and 2 each open login and then increment the count. On
                        // the fourth "1001", with launchTimes at 3, the activity is finished
                        // instead.
                        if(launchTimes <= 2)
                           launchLoginActivity();
                        else
                            BaseActivity.finishActivity(FragmentMyCenter.this);
                        launchTimes++;
                    }
                }
            }
        });

    }
}
