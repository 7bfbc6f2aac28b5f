/*
 * Shows a paged list of the user's buy records with pull-to-refresh and load-more, and a
 * placeholder panel when there is nothing to show. refreshData asks for page 1 and replaces the
 * adapter's list, while loadMoreData asks for the next page and appends to it. Both call
 * NetWorkHelper with the same JSON body, built from uid, pageSize and pageNo. pageNo, pageSize,
 * ptrLayout and recyclerView are inherited state that both paths share. Tapping an item opens the
 * goods detail screen or the lucky-numbers screen, and the placeholder's button goes back to the
 * home screen.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.YYApplication;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.adapter.BuyRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.CommonGoodBean;
import com.solsaza.oneforgem.models.resultmodel.BuyRecordResultModel;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FragmentBuyRecord extends BaseRecyclerFragment {
    /**
     * Every value is quoted, so numbers go out as strings: with uid "u1", pageSize 10 and pageNo 2
     * the body is {"numid":"u1","pageSize":"10","pageNo":"2"}.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"pageSize\":\"%d\",\"pageNo\":\"%d\"}";
    @Bind(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    private String uid = "";
    private BuyRecordRecyclerAdapter adapter;

    @Override
    protected void getArgAndConfig() {
        // uid stays empty when YYApplication.uid is empty; otherwise it is read from shared
        // preferences under "userId", defaulting to empty, and an empty uid is still sent as
        // numid.
        uid = TextUtils.isEmpty(YYApplication.uid) ? "" : (String) SharedPreferenceUtils.get(getActivity(), "userId", "");
        setLoadMoreEnable(true);
    }

    @Override
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new BuyRecordRecyclerAdapter(getActivity());
        adapter.setOnItemEventListener(new BuyRecordRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommonGoodBean object) {
                BaseActivity.launchActivity(FragmentBuyRecord.this,
                        new Intent(getActivity(), GoodDetailActivity.class)
                                .putExtra("fightId", object.getGoodfightid())
                                .putExtra("period", Integer.valueOf(object.getPeriod()))
                );
            }

            @Override
            public void onWatchNumberClick(View view, CommonGoodBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt("fightId", bean.getGoodfightid());
                // The fight id travels in a Bundle, with LUCKY_NUMBERS as the fragment key and the
                // given string as the screen title.
                FragmentContainerActivity.startFragmentActivity(getActivity(), "幸运号码", FragmentActivityManager.LUCKY_NUMBERS, bundle);
            }
        });

        // The RecyclerView gets the header/footer wrapper, while the adapter field keeps the inner
        // adapter, which setList and addMore update.
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
    }

    @Override
    protected void initExtraViews() {
        // Hidden at first, so the placeholder appears only after a request finds nothing to show.
        rlEmpty.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvBuyNow)
    public void buyNow() {
        // NEW_TASK with CLEAR_TASK drops the current task's activities and starts MainActivity
        // fresh; the "toHome" string is then posted on the default EventBus for its subscribers.
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra("icon_cart", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        EventBus.getDefault().post("toHome");
        getActivity().overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_buy_record;
    }

    @Override
    protected void refreshData() {
        // Going back to page 1 and turning load more on again undoes any last-page state that
        // loadMoreData set.
        pageNo = 1;
        ptrLayout.setLoadMoreEnable(true);
        String requestString = String.format(REQUEST_FORMAT, uid, pageSize, pageNo);

        NetWorkHelper.connect(getActivity(), "LS000021", requestString, BuyRecordResultModel.class,
                new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed refresh shows the placeholder over whatever the adapter still
                        // holds; the UI work is skipped when ptrLayout is null.
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                            configViewVisible(true);
                        }
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(BuyRecordResultModel response) {
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                            // Only return code "1000" replaces the list; any other code keeps the
                            // old items but shows the placeholder, and so does an empty page.
                            if (response.getReturnCode().equals("1000")) {
                                adapter.setList(response.getReturnContent());

                                if (response.getReturnContent().size() > 0) {
                                    configViewVisible(false);
                                } else {
                                    configViewVisible(true);
                                }
                            } else {
                                configViewVisible(true);
                            }
                        }

                    }
                });
    }

    /**
     * Switches between the placeholder and the list; it does nothing once rlEmpty is null, which
     * the binder's unbind sets.
     */
    private void configViewVisible(boolean isEmpty) {
        if(rlEmpty!=null){
            if (isEmpty) {
                rlEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadMoreData() {
        // pageNo moves forward before the request and is rolled back in onError, so a failed page
        // is asked for again: 2 becomes 3, the request fails, it goes back to 2, and the next load
        // more asks for page 3 again.
        pageNo++;
        String requestString = String.format(REQUEST_FORMAT, uid, pageSize, pageNo);
        NetWorkHelper.connect(getActivity(), "LS000021", requestString, BuyRecordResultModel.class,
                new NetWorkHelper.NetworkCallback<BuyRecordResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (ptrLayout != null) {
                            ptrLayout.loadMoreComplete(true);
                        }
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                        pageNo--;
                    }

                    @Override
                    public void onResponse(BuyRecordResultModel response) {
                        // Unlike refreshData, this callback checks for a null response, and load
                        // more never touches the placeholder.
                        if (response != null && ptrLayout != null) {
                            if (response.getReturnCode().equals("1000")) {
                                if (adapter != null) {
                                    adapter.addMore(response.getReturnContent());
                                }
                                //更新状态
                                if (response.getReturnContent().size() == pageSize) {
                                    ptrLayout.loadMoreComplete(true);
                                } else {
                                    ptrLayout.loadMoreComplete(false);
                                }
                            } else {
                                // Any code other than "1000" leaves load more on without adding
                                // items.
                                ptrLayout.loadMoreComplete(true);
                            }
                        }
                    }
                });
    }
}
