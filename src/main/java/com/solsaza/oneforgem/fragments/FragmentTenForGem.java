/*
 * List fragment that shows either a default zone list or the items of one subject, chosen by the
 * "subjectId" argument. The argument is read in getArgAndConfig before the adapter is built, and
 * that same value picks both the request code and the JSON body in refreshData. Success with
 * return code "1000" fills the adapter. Both outcomes close the pull-to-refresh header and hide
 * the loader.
 */
package com.solsaza.oneforgem.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.TenZoneListAdapter;
import com.solsaza.oneforgem.base.BasePtrListFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.SubjectListResultModel;

import okhttp3.Call;

public class FragmentTenForGem extends BasePtrListFragment {

    /**
     * Each placeholder sits inside quotes, so the number goes out as a JSON string; for example,
     * subjectId 7 yields {"subid":"7"}.
     */
    private static final String TEN_REQUEST_FORMAT = "{\"id\":\"%d\"}";
    private static final String SUBJECT_REQUEST_FORMAT = "{\"subid\":\"%d\"}";

    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    private TenZoneListAdapter adapter;
    /**
     * -1 means no subject. A non-null arguments bundle without the key gives 0 from Bundle.getInt,
     * not -1.
     */
    private int subjectId = -1;

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getArgAndConfig() {
        Bundle arg = getArguments();
        subjectId = arg == null ? -1 : arg.getInt("subjectId");
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void initListView() {
        // The second argument is true only in the no-subject mode.
        adapter = new TenZoneListAdapter(getActivity(), subjectId == -1);
        listView.setAdapter(adapter);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void refreshData() {
        flLoading.setVisibility(View.VISIBLE);
        String requestString;
        // Without a subject the id is always 1; for example, the body becomes {"id":"1"} with code
        // "LS000012". With subject 7 it becomes {"subid":"7"} with "LS000049".
        if (subjectId == -1) {
            requestString = String.format(TEN_REQUEST_FORMAT, 1);
        } else {
            requestString = String.format(SUBJECT_REQUEST_FORMAT, subjectId);
        }
        // The code and the body are chosen by the same test, so they always match each other.
        NetWorkHelper.connect(this, subjectId == -1 ? "LS000012" : "LS000049",
                requestString, SubjectListResultModel.class, new NetWorkHelper.NetworkCallback<SubjectListResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                        if (ptrLayout != null) ptrLayout.refreshComplete();
                        if (flLoading != null) flLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(SubjectListResultModel response) {
                        if (ptrLayout != null) ptrLayout.refreshComplete();
                        if (flLoading != null) flLoading.setVisibility(View.GONE);
                        // Only return code "1000" replaces the list, and a null response is
                        // ignored.
                        if (response != null && response.getReturnCode().equals("1000")) {
                            adapter.setList(response.getReturnContent());
                        }
                    }
                });
    }

    @Override
    protected void loadMoreData() {
    }
}
