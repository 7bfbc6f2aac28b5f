/*
 * Shows a paged, pull-to-refresh list of show-bill entries and lets the user like an entry.
 * getArgAndConfig reads the arguments and the stored user id before the list is built.
 * initListView creates the adapter, whose like callback sends an upload-style request. refreshData
 * loads page 1 and replaces the list; loadMoreData loads the next page and appends it. Both loads
 * fill REQUEST_FORMAT with numid when it is set, otherwise with uid, and share pageNo with the
 * base class; configViewVisible swaps the list for ivEmpty when a refresh is empty or fails.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.ShowBillUserInfoListAdapter;
import com.solsaza.oneforgem.base.BasePtrListFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.ShowUploadRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.ShowResultModel;

import okhttp3.Call;

public class FragmentShowBillUserInfo extends BasePtrListFragment {

    /**
     * JSON request body. numid and goodfightid go in unquoted through %s, and pageNo through %d.
     * The page size is fixed at 10, and loadMoreData relies on that. A null argument prints as
     * null, so fightId -1 gives "goodfightid":null.
     */
    private static final String REQUEST_FORMAT =
            "{\"numid\":%s,\"pageNo\":%d,\"pageSize\":10,\"goodfightid\":%s}";

    private static final String ARG_NUMID = "numid";

    /**
     * Set only from the arguments; when it is null, every request falls back to uid.
     */
    private String numid;

    /**
     * Holds the stored user id, or null after getArgAndConfig when showAll is true.
     */
    private String uid = "";
    /**
     * -1 means no fight filter, and it is then sent as null.
     */
    private int fightId = -1;

    private ShowBillUserInfoListAdapter adapter;

    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    @Override
    protected void getArgAndConfig() {
        // Read before the showAll check, so that check can still override it with null.
        uid = ((String)SharedPreferenceUtils.get(getActivity(),"userId",""));

        // Starts as true, so when there is no arguments bundle at all, uid ends up null. A bundle
        // without the key makes getBoolean return false and keeps uid, as with newInstance.
        boolean showAll = true;
        if(getArguments() != null){
            numid = getArguments().getString(ARG_NUMID,null);
            fightId = getArguments().getInt("fightId",-1);
            showAll = getArguments().getBoolean("showAll");
        }
        // With uid null and numid null, the requests send null as the numid value.
        if(showAll)uid=null;
    }

    /**
     * Puts only numid, so fightId stays -1 and showAll reads false.
     */
    public static FragmentShowBillUserInfo newInstance(String numid) {
        FragmentShowBillUserInfo fragment = new FragmentShowBillUserInfo();
        Bundle args = new Bundle();
        args.putString(ARG_NUMID, numid);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_show_bill_user_info;
    }

    @Override
    protected void initExtraViews() {
        // Stays hidden until a refresh comes back empty or fails.
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void initListView() {
        adapter = new ShowBillUserInfoListAdapter(getActivity());
        // Translation is turned on only when both uid and numid are null.
        adapter.setShouldTrans(uid == null && numid == null ? true : false);
        listView.setAdapter(adapter);
        adapter.setOnUpClickListener(new ShowBillUserInfoListAdapter.OnUpClickListener() {
            @Override
            public void onUpClick(View view, final int position, ShowResultModel.ReturnContentBean item) {
                // The like request names the user by numid if present, otherwise by uid, and
                // carries the entry's id.
                ShowUploadRequestModel uploadRequestModel =
                        new ShowUploadRequestModel.Builder(numid == null ? uid : numid)
                        .setId(item.getId())
                        .build();

                NetWorkHelper.connect(FragmentShowBillUserInfo.this, "LS000043",
                        uploadRequestModel, DefaultResultModel.class, new
                                NetWorkHelper.NetworkCallback<DefaultResultModel>() {

                                    @Override
                                    public void onError(Call call, Exception e) {
                                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                                    }

                                    @Override
                                    public void onResponse(DefaultResultModel response) {
                                        // "1000" is the success code; only then does notifyUp
                                        // update the row at the captured position.
                                        if(response.getReturnCode().equals("1000")){
                                            ToastUtils.showToast(getActivity(),"点赞成功");
                                            adapter.notifyUp(position);
                                        } else {
                                            ToastUtils.showToast(getActivity(),"点赞失败"+response.getReturnMsg());
                                        }
                                    }
                                }
                        );
            }
        });
    }

    @Override
    protected void refreshData() {
        // Resets to the first page; loadMoreData increments from here.
        pageNo = 1;

        String requestString = String.format(REQUEST_FORMAT,
                this.numid == null?this.uid:this.numid,
                pageNo,
                fightId == -1?null:fightId + "");

        NetWorkHelper.connect(this, "LS000044", requestString, ShowResultModel.class,
                new NetWorkHelper.NetworkCallback<ShowResultModel>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // When ptrLayout is null, neither the refresh indicator nor the empty view
                        // is touched, but the toast still shows.
                        if (ptrLayout != null){
                            ptrLayout.refreshComplete();
                            configViewVisible(true);
                        }
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(ShowResultModel response) {
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                            // Load-more is enabled after any response, including a non-success
                            // code.
                            ptrLayout.setLoadMoreEnable(true);
                        }
                        if (response != null && listView != null) {
                            //请求成功
                            if (response.getReturnCode().equals("1000")) {
                                // Replaces the whole list with page 1. A non-1000 code leaves the
                                // old list and its visibility unchanged.
                                adapter.setList(response.getReturnContent());

                                if(response.getReturnContent().size() == 0){
                                    configViewVisible(true);
                                } else{
                                    configViewVisible(false);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * isEmpty true shows ivEmpty and hides listView, and false does the reverse; nothing changes
     * while ivEmpty is null.
     */
    private void configViewVisible(boolean isEmpty) {
        if(ivEmpty != null){
            if(isEmpty){
                ivEmpty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

            }else{
                ivEmpty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadMoreData() {
        // Advanced before formatting so the request asks for the new page, and rolled back on
        // error so a retry asks again. Example: after a refresh pageNo is 1, load-more asks for
        // page 2, and a failure returns pageNo to 1.
        pageNo++;

        String requestString = String.format(REQUEST_FORMAT, this.numid == null?this.uid:this.numid, pageNo,fightId == -1?null:fightId + "");

        NetWorkHelper.connect(this, "LS000044", requestString, ShowResultModel.class,
                new NetWorkHelper.NetworkCallback<ShowResultModel>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        if (ptrLayout != null){
                            ptrLayout.loadMoreComplete(true);
                        }
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                        pageNo--;  //请求错误的情况下，页码回退
                    }

                    @Override
                    public void onResponse(ShowResultModel response) {
                        if (response != null) {
                            if (ptrLayout != null) {
                                if (response.getReturnCode().equals("1000")) {
                                    adapter.addMore(response.getReturnContent());
                                    // A full page of 10 means more may follow, so load-more stays
                                    // open. A page of 7 passes false and ends paging.
                                    if (response.getReturnContent().size() == 10)//分页大小0xA
                                        ptrLayout.loadMoreComplete(true);
                                    else
                                        ptrLayout.loadMoreComplete(false);
                                } else {
                                    // A non-success code also ends paging, and pageNo keeps its
                                    // increment.
                                    ptrLayout.loadMoreComplete(false);
                                }
                            }
                        }
                    }
                }
        );
    }
}
