/*
 * Shows questions in an expandable list that keeps at most one group open. initViews creates the
 * QuestionExpandableAdapter and the expand listener. onActivityCreated then requests the first
 * page of questions and hands the reply's content to the adapter. A failed request shows a retry
 * toast and logs the exception.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.adapter.QuestionExpandableAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.HomeRequestModel;
import com.solsaza.oneforgem.models.resultmodel.QuestionResultModel;

import okhttp3.Call;

public class FragmentQuestion extends BaseFragment {
    @Bind(R.id.exLvQuestions)
    ExpandableListView exLvQuestion;
    private QuestionExpandableAdapter adapter;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback writes into the adapter that initViews creates, so this request depends on
        // initViews having run first.
        refreshData();
    }

    @Override
    protected void getArgAndConfig() {

    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initViews(View root) {
        adapter = new QuestionExpandableAdapter(getActivity());
        exLvQuestion.setAdapter(adapter);
        exLvQuestion.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group when one expands. With four groups and group 2
                // opened, groups 0, 1 and 3 are collapsed, so only one group stays open.
                int count = exLvQuestion.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        exLvQuestion.collapseGroup(i);
                    }
                }
            }
        });
    }


    /*
     * 刷新问题
     * */
    private void refreshData() {
        HomeRequestModel homeRequestModel = new HomeRequestModel();
        // Asks for page 1 with a page size of 20. No further pages are requested here.
        homeRequestModel.setPageNo(1);
        homeRequestModel.setPageSize(20);
        NetWorkHelper.connect(this, "LS000005", homeRequestModel, QuestionResultModel.class,
                new NetWorkHelper.NetworkCallback<QuestionResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(QuestionResultModel response) {
                // A null response is ignored, and the list stays as it was.
                if (response != null) {
                    adapter.setData(response.getReturnContent());
                }
            }
        });
    }
}
