/*
 * Pull-to-refresh list of special-area entries, loaded with one network request under code
 * "LS000019" using the inherited page number and page size. A loading container is shown when a
 * refresh starts and hidden on both the error and the success path, and the pull-to-refresh header
 * is closed on both paths too. Only a response with return code "1000" reaches the adapter.
 * Tapping a row opens FragmentContainerActivity with the row's id under the bundle key
 * "subjectId", which is the key FragmentTenForGem reads from its arguments. Loading more pages is
 * a no-op.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.SpecialListAdapter;
import com.solsaza.oneforgem.base.BasePtrListFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.HomeRequestModel;
import com.solsaza.oneforgem.models.resultmodel.SpecialResultModel;

import okhttp3.Call;

public class FragmentSpecial extends BasePtrListFragment {
    /**
     * Bound to R.id.llLoading by FragmentSpecial$$ViewBinder, which sets it back to null on
     * unbind; that is why every use below checks it for null.
     */
    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    private SpecialListAdapter adapter;

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_special;
    }

    @Override
    protected void getArgAndConfig() {
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void initListView() {
        // The adapter has to exist before refreshData or a row click runs, because both use it.
        adapter = new SpecialListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            // Per AbsListView, the second and third arguments are the first visible position and
            // the visible item count, whatever their names here; this callback only logs them and
            // reads positions without acting on them.
            @Override
            public void onScroll(AbsListView view, int dx, int dy, int totalItemCount) {
                LogUtils.e("dx = " + dx + "dy = " + dy);
                int lastVisibleItemPosition = listView.getLastVisiblePosition();
                int itemCount = listView.getCount();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // A position with no model behind it yields null, and the click then does nothing.
                SpecialResultModel.ReturnContentBean itemModel = adapter.getItem(position);
                if (itemModel != null) {
                    bundle.putInt("subjectId", itemModel.getId());
                    // The bundle carries only the selected row's id, for example id 12 becomes
                    // subjectId 12 in the started screen's arguments.
                    FragmentContainerActivity.startFragmentActivity(getActivity(), "特色专区", FragmentActivityManager.TEN_FOR_GEM, bundle);
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        if (flLoading != null) {
            flLoading.setVisibility(View.VISIBLE);
        }
        HomeRequestModel requestModel = new HomeRequestModel();
        requestModel.setPageNo(pageNo);
        requestModel.setPageSize(pageSize);
        NetWorkHelper.connect(this, "LS000019", requestModel, SpecialResultModel.class,
                new NetWorkHelper.NetworkCallback<SpecialResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                        LogUtils.e(e.toString());
                        // These views can already be released when the callback arrives, so each
                        // is null-checked.
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                        }
                        if (flLoading != null) {
                            flLoading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(SpecialResultModel response) {
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete();
                        }
                        if (flLoading != null) {
                            flLoading.setVisibility(View.GONE);
                        }
                        // Any other return code, or a null response, leaves the adapter's current
                        // list untouched.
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
