package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.CombineRecordRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.CombineRecordResultModel;

import okhttp3.Call;

/**
 * Lists the signed-in user's combine records. It has one page only: loadMoreData does nothing.
 */
public class FragmentCombineRecord extends BaseRecyclerFragment {

    private String uid = "";
    private CombineRecordRecyclerAdapter adapter;

    @Override
    protected void initRecyclerView() {
        adapter = new CombineRecordRecyclerAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemEventListener(new CombineRecordRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CombineRecordResultModel.ReturnContentBean bean) {

            }

            @Override
            public void onDetailClick(View view, int position, CombineRecordResultModel.ReturnContentBean bean) {
                // The detail screen gets only the record id, under the key "combineId".
                Bundle bundle = new Bundle();
                bundle.putInt("combineId",bean.getId());
                FragmentContainerActivity.startFragmentActivity(getActivity(),"合成详情", FragmentActivityManager.COMBINE_DETAIL,bundle);
            }
        });
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {
        // uid is placed into the JSON text as it is. It stays empty until getArgAndConfig has read
        // it.
        String requestBody = "{\"numid\":\"" + uid + "\"}";
        NetWorkHelper.connect(this, "LS000073", requestBody, CombineRecordResultModel.class, new NetWorkHelper.NetworkCallback<CombineRecordResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
            }

            @Override
            public void onResponse(CombineRecordResultModel combineRecordResultModel) {
                // The adapter is updated only while ptrLayout is set. A response that arrives
                // without it is dropped.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    // Only return code "1000" replaces the list. Any other code leaves the rows
                    // already shown.
                    if (combineRecordResultModel.getReturnCode().equals("1000")) {
                        adapter.setList(combineRecordResultModel.getReturnContent());
                    }
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void getArgAndConfig() {
        // The default is "", so with no stored "userId" the request goes out with an empty numid.
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_combine_record;
    }
}
