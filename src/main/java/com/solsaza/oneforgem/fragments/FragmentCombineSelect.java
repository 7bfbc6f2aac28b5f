/*
 * Loads a list of items with request code LS000013, lets the user choose quantities, shows the
 * running value and hands the choice back to the calling activity. getArgAndConfig reads three
 * values from shared preferences into fields, and refreshData formats those fields into the JSON
 * request body. The adapter reports quantity changes through onNumberChange, which rewrites
 * tvAccount. confirm reads the adapter's selected goods and non-zero numbers into the result
 * intent.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.CombineSelectRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;

import okhttp3.Call;

public class FragmentCombineSelect extends BaseRecyclerFragment implements CombineSelectRecyclerAdapter.OnNumberChangeListener {

    @Bind(R.id.tvAccount)
    TextView tvAccount;

    /**
     * The placeholders are filled in the order numid, key, userid, and the values are inserted as
     * they are with no JSON escaping.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";
    private String uid = "";
    private String key = "";
    private String userId = "";
    private CombineSelectRecyclerAdapter adapter;

    @Override
    protected void initRecyclerView() {
        // The adapter is wrapped in RecyclerAdapterWithHF before it is set, and this fragment is
        // registered so each quantity change updates the total label.
        adapter = new CombineSelectRecyclerAdapter(getActivity());
        RecyclerAdapterWithHF adapterWrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapterWrapper);
        adapter.setOnNumberChangeListener(this);
    }

    @Override
    protected void initExtraViews() {

    }

    @Override
    protected void refreshData() {
        String requestBody = String.format(REQUEST_FORMAT, uid, key, userId);
        NetWorkHelper.connect(this, "LS000013", requestBody, CartResultModel.class, new NetWorkHelper.NetworkCallback<CartResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                if (ptrLayout != null)
                    ptrLayout.refreshComplete();
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(CartResultModel cartResultModel) {
                // A null response returns before refreshComplete is called, so the refresh
                // indicator is not ended.
                if (cartResultModel == null) return;
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();

                    // Only return code 1000 replaces the list; any other code keeps the current
                    // list, but the indicator is still ended.
                    if (cartResultModel.getReturnCode().equals("1000")) {
                        LogUtils.e("" + cartResultModel.getReturnContent().size());
                        adapter.setList(cartResultModel.getReturnContent());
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
        // The preference keys do not match the field names: userId goes into uid and is sent as
        // numid, while userIdId goes into userId and is sent as userid.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_combine_select;
    }

    @OnClick(R.id.ivConfirm)
    public void confirm() {

        // With nothing selected, only a toast shows and the screen stays open. Otherwise the goods
        // and the non-zero numbers go back under result code 5, and the container activity is
        // finished.
        if(adapter.getSelectedList().size() == 0 ){
            ToastUtils.showToast(getActivity(),"请选择合成物品");
        }else{
            Intent intent = new Intent();
            intent.putExtra("goods", adapter.getSelectedList());
            intent.putExtra("numbers",adapter.getNumbersWithoutZero());
            getActivity().setResult(5, intent);
            FragmentContainerActivity.finishActivity(getActivity());
        }

    }

    @Override
    public void onNumberChange(int number) {
        // For a number of 30 the label reads 所选商品价值：30许愿币, with the 30许愿币 part coloured red.
        String value = "所选商品价值：" + number + "许愿币";
        tvAccount.setText(SpanStringCreateUtils.createColorfulString(value, number + "许愿币", getActivity(), R.color.red));
    }
}
