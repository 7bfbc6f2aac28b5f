/*
 * Shows a paged list of win records for the id passed as an argument or, when none is given, for
 * the signed-in user read from shared preferences. Refresh and load-more format the same JSON
 * request and call the same network endpoint. Refresh resets to page one and replaces the list;
 * load-more advances the page and appends. Results switch the screen between the list and an
 * empty-state image. Item callbacks open the goods detail screen, open the SHOW_UPLOAD fragment in
 * the container activity, or open a share panel.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.adapter.WinRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.WinRecordResultModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import okhttp3.Call;

public class FragmentWinRecord extends BaseRecyclerFragment {
    /**
     * Request body template: the three placeholders take the record owner id, the user key and the
     * page number, and the page size is fixed at 10 inside the string.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"key\":\"%s\",\"pageNo\":\"%s\",\"pageSize\":\"10\"}";
    private static final String ARG_NUMID = "numid";
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    private String uid = "";
    private String key = "";
    private WinRecordRecyclerAdapter adapter;
    private String numid;

    public FragmentWinRecord() {
    }

    public static FragmentWinRecord newInstance(String numid) {
        FragmentWinRecord fragment = new FragmentWinRecord();
        Bundle args = new Bundle();
        args.putString(ARG_NUMID, numid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgAndConfig() {

        // Both credentials come from shared preferences with empty strings as defaults, and both
        // go into every request.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");

        if (getArguments() != null) {
            numid = getArguments().getString(ARG_NUMID);
        }
        // Load-more is switched on before the list exists; refreshData switches it on again on
        // every refresh, because a short page ends paging.
        setLoadMoreEnable(true);

    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_win_record;
    }

    @Override
    protected void initRecyclerView() {

        adapter = new WinRecordRecyclerAdapter(getActivity(), numid);
        adapter.setOnItemEventListener(new WinRecordRecyclerAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(int position, View view, WinRecordResultModel.ReturnContentBean.GoodsfightBean model) {
                // Opens the detail screen for the clicked goods, passing its id and its period
                // converted to an Integer extra.
                BaseActivity.launchActivity(FragmentWinRecord.this, new Intent(getActivity(), GoodDetailActivity.class)
                        .putExtra("fightId", model.getId()).putExtra("period", Integer.valueOf(model.getPeriod())));

            }

            @Override
            public void onShowClick(int position, View view, WinRecordResultModel.ReturnContentBean model) {
                // Puts the record's fight id, back id and lottery time into the arguments of the
                // SHOW_UPLOAD fragment hosted by the container activity.
                Bundle arg = new Bundle();
                arg.putInt("fightId", model.getGoodsfight().getId());
                arg.putString("backId", model.getBackId());
                arg.putString("time", model.getGoodsfight().getLotterytime());
                FragmentContainerActivity.startFragmentActivity(getActivity(), "晒单", FragmentActivityManager.SHOW_UPLOAD, arg);
            }

            @Override
            public void onShareClick(int position, View view, WinRecordResultModel.ReturnContentBean model) {
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                        {
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE
                        };
                // A null midheader becomes an empty string before the image is built, and the
                // goods name is used as both text and title; each share outcome shows its own
                // toast.
                new ShareAction(getActivity()).setDisplayList(displaylist).withText(model.getGoodsfight().getGoodname()).withMedia(new UMImage(getActivity(), model.getMidheader() == null ? "" : model.getMidheader()))
                        .withTitle(model.getGoodsfight().getGoodname()).withTargetUrl("wx.shop.example/moblieInterface/index/showShaiDanPage.jhtml").setListenerList(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(getActivity(), "分享成功");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast(getActivity(), "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(getActivity(), "分享取消");
                    }
                }).open();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The recycler view is given the pull-to-refresh library's header/footer wrapper, not the
        // raw adapter.
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(adapterWrapper);
    }

    @Override
    protected void initExtraViews() {
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void refreshData() {
        // Paging restarts at page one with load-more enabled again. Example: numid "42" and key
        // "k" give {"numid":"42","key":"k","pageNo":"1","pageSize":"10"}; with numid null the user
        // id takes its place.
        ptrLayout.setLoadMoreEnable(true);
        pageNo = 1;
        String json = String.format(REQUEST_FORMAT, numid == null ? uid : numid, key, pageNo);
        NetWorkHelper.connect(this, "LS000022", json, WinRecordResultModel.class, new NetWorkHelper.NetworkCallback<WinRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // ptrLayout may already be unbound when the callback arrives, so it is
                // null-checked; a failed refresh ends the pull animation and shows the empty
                // state.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    configViewVisible(true);

                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");

            }

            @Override
            public void onResponse(WinRecordResultModel response) {
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                // A null ivEmpty means the views are unbound, so the response is dropped. Only
                // return code "1000" counts as success, and a success with a null or empty list
                // shows the empty image instead of the list.
                if (response == null || ivEmpty == null) return;
                if (response.getReturnCode().equals("1000")) {
                    if (response.getReturnContent() != null && response.getReturnContent().size() > 0) {
                        adapter.setList(response.getReturnContent());
                        configViewVisible(false);
                    } else {
                        configViewVisible(true);
                    }
                } else {
                    // Any other return code shows the empty image and leaves the list's visibility
                    // as it was.
                    if (ivEmpty != null) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Shows exactly one of the empty image and the list, and does nothing once the views are
     * unbound.
     */
    private void configViewVisible(boolean empty) {
        if (ivEmpty == null) return;
        if (empty) {
            ivEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadMoreData() {
        // The page is advanced before the request and rolled back on failure, so a retry asks for
        // the same page: from page 2, a failed call moves to 3 and back to 2.
        pageNo++;
        String json = String.format(REQUEST_FORMAT, numid == null ? uid : numid, key, pageNo);
        NetWorkHelper.connect(this, "LS000022", json, WinRecordResultModel.class, new NetWorkHelper.NetworkCallback<WinRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                if (ptrLayout != null) {
                    ptrLayout.loadMoreComplete(true);
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                pageNo--;
            }

            @Override
            public void onResponse(WinRecordResultModel response) {
                if (response == null || ivEmpty == null) return;
                if (response.getReturnCode().equals("1000")) {
                    adapter.addMore(response.getReturnContent());
                    // A page as large as pageSize means more may follow, so loading stays open
                    // with true, and a shorter page passes false. With pageSize 10, 10 records
                    // keep paging and 4 records end it.
                    if (response.getReturnContent().size() == pageSize) {
                        ptrLayout.loadMoreComplete(true);
                    } else ptrLayout.loadMoreComplete(false);

                } else {
                    // A non-success code completes the load without appending anything and rolls
                    // the page back, as a network error does.
                    ptrLayout.loadMoreComplete(true);
                    pageNo--;
                }
            }
        });

    }
}
