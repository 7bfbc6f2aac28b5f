/*
 * Lets the user pick items from a server-loaded list, set their quantities, look up a recipient by
 * id, and pass the gift request to a confirmation screen. getArgAndConfig reads the stored key and
 * ids and registers on the EventBus. refreshData fetches the list with those values and fills the
 * adapter, which reports select-all and total changes back through onAllSelected and
 * onNumberChange. searchUser must succeed before give proceeds, because give checks sid, and only
 * a successful lookup sets it. A "give" event on the bus reloads the list.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.KeyBoardUtils;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.CombineSelectRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseRecyclerFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.GiveRequestModel;
import com.solsaza.oneforgem.models.requestmodel.LoginRequestModel;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.models.resultmodel.LoginResultModel;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentGiveSelect extends BaseRecyclerFragment implements CombineSelectRecyclerAdapter.OnAllSelectedListener, CombineSelectRecyclerAdapter.OnNumberChangeListener {

    /**
     * JSON body for the list request; refreshData fills the three %s slots in order with uid, key
     * and userId.
     */
    private static final String REQUEST_FORMAT="{\"numid\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";
    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.box)
    CheckBox box;
    private CombineSelectRecyclerAdapter adapter;
    /**
     * Read from preferences under "userId"; sent as numid in the list request and stamped on every
     * good in give.
     */
    private String uid="";
    private String key="";
    /**
     * Read from preferences under "userIdId"; sent only as the userid field of the list request.
     */
    private String userId = "";
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    /**
     * Recipient id, set only by a successful search. Empty means no recipient is confirmed, which
     * give rejects. Editing the input later does not clear it, so give uses the last confirmed id.
     */
    private String sid = "";

    @Bind(R.id.tvUserName)
    TextView tvUserName;
    /**
     * Nickname from the same successful lookup that set sid; passed to the confirm screen
     * alongside it.
     */
    private String userName = "";

    @Override
    protected void getArgAndConfig() {
        key=(String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid=(String)SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        // Registered here and unregistered in onDestroy, so onEvent receives posts between these
        // two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_give_select;
    }

    @OnClick(R.id.box)
    public void restAll(View view){
        // The click has already toggled the box, so its new state is pushed to the adapter to
        // select or clear all rows.
        adapter.resetAll(box.isChecked());
    }

    @OnClick(R.id.ivGive)
    public void give(View view){
        // The loop below pairs list.get(i) with numbers.get(i), so both must come back in the same
        // order and with the same length.
        ArrayList<CartResultModel.ReturnContentBean> list = adapter.getSelectedList();
        ArrayList<Integer> numbers=adapter.getNumbersWithoutZero();
        // The checks run in order: nothing selected first, then no confirmed recipient. A request
        // is built only when both pass.
        if (list.size()==0){
            ToastUtils.showToast(getActivity(),"\u8bf7\u9009\u62e9\u8981\u8d60\u9001\u7684\u5546\u54c1");
        }else if (TextUtils.isEmpty(sid)){
            ToastUtils.showToast(getActivity(),"\u8bf7\u8f93\u5165\u8d60\u9001\u5bf9\u8c61\u7684id\u5e76\u786e\u8ba4");
        } else{
            ArrayList<GiveRequestModel.SourcePresentListBean> goods=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                GiveRequestModel.SourcePresentListBean good=new GiveRequestModel.SourcePresentListBean();
                good.setGoodsid(list.get(i).getGoodid());
                good.setNum(numbers.get(i));
                // numid is the sender's stored uid on every good; the recipient goes into sendSid
                // below.
                good.setNumid(uid);
                // The bag id becomes a string by concatenation, e.g. 12 becomes "12".
                good.setId(list.get(i).getBagId()+"");
                goods.add(good);
            }
            GiveRequestModel requestModel = new GiveRequestModel();
            requestModel.setSourcePresentList(goods);//赠送的商品
            requestModel.setKey(key);
            requestModel.setSendSid(sid);
            // The confirm screen gets the finished request, plus the raw item list, the
            // quantities, and the recipient's name and id.
            Bundle bundle = new Bundle();
            bundle.putParcelable("request", requestModel);
            bundle.putString("userName", userName);
            bundle.putString("userId", sid);
            bundle.putSerializable("goods", list);
            bundle.putSerializable("numbers", numbers);
            FragmentContainerActivity.startFragmentActivity(getActivity(), "\u786e\u8ba4\u8d60\u9001", FragmentActivityManager.GIVE_CONFIRM, bundle);
        }
    }

    @OnClick(R.id.ivSearch)
    public void searchUser(View view) {
        String input = etInput.getText().toString().trim();
        // The keyboard closes before validation, so it also goes away when the input is empty.
        KeyBoardUtils.closeKeyboard(etInput, getActivity());
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast(getActivity(), "\u8bf7\u8f93\u5165\u7528\u6237\u7684id");
        } else {
            LoginRequestModel model = new LoginRequestModel();
            // The model carries only the searched id; a reply with content supplies the nickname
            // shown for confirmation.
            model.setSid(input);
            NetWorkHelper.connect(this, "LS000002", model, LoginResultModel.class, new NetWorkHelper.NetworkCallback<LoginResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u518d\u8bd5\u4e00\u6b21~");
                }

                @Override
                public void onResponse(LoginResultModel response) {
                    if (response != null) {
                        // A match needs a 1000 code and non-null content. Any other code leaves
                        // sid and userName from an earlier search unchanged, and a null response
                        // shows nothing at all.
                        if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                            ToastUtils.showToast(getActivity(), "\u5df2\u641c\u5230\u7528\u6237\u8bf7\u786e\u8ba4\u6635\u79f0");
                            String nickName = response.getReturnContent().getNickname();
                            tvUserName.setText(nickName);
                            userName = nickName;
                            // input is the trimmed text captured when the search began, so typing
                            // during the request does not change what is stored.
                            sid = input;
                        } else {
                            ToastUtils.showToast(getActivity(), "\u672a\u67e5\u8be2\u5230\u7528\u6237\u8bf7\u518d\u6b21\u786e\u8ba4");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAllSelected(boolean isAll) {
        // setChecked does not fire the click listener, so syncing the box from the adapter does
        // not call restAll again.
        box.setChecked(isAll);
    }

    @Override
    public void onNumberChange(int sum) {
        // The second argument is the part of the label holding the sum and its unit; for sum 30 it
        // is "30" followed by the unit text. Two color resources are passed, while initExtraViews
        // passes only one.
        tvAccount.setText(SpanStringCreateUtils.createColorfulString("\u603b\u8ba1\uff1a"+sum+"\u8bb8\u613f\u5e01", sum + "\u8bb8\u613f\u5e01", getActivity(), R.color.red, R.color.appThemeColor));
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This fragment is both listeners, so selection and quantity changes flow back to the box
        // and the total label.
        adapter=new CombineSelectRecyclerAdapter(getActivity());
        adapter.setOnAllSelectedListener(this);
        adapter.setOnNumberChangeListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initExtraViews() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d("action id = " + actionId);
                boolean handled = false;
                // Only the search key is handled, and it only closes the keyboard. It does not run
                // searchUser, so the user still has to tap ivSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard((EditText) v, getContext());
                    handled = true;
                }
                return handled;
            }
        });
        tvAccount.setText(SpanStringCreateUtils.createColorfulString("\u603b\u8ba1\uff1a" + 0 + "\u8bb8\u613f\u5e01", 0 + "\u8bb8\u613f\u5e01", getActivity(), R.color.appThemeColor));
        // The empty image stays hidden until a load result decides between it and the list.
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void refreshData() {
        String requestString=String.format(REQUEST_FORMAT, uid,key,userId);
        // The box and total are reset to zero before the request, so they match the rows about to
        // be replaced.
        onAllSelected(false);
        onNumberChange(0);
        NetWorkHelper.connect(this, "LS000013", requestString, CartResultModel.class, new NetWorkHelper.NetworkCallback<CartResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // A non-null ptrLayout stands as the check that the views still exist. On error
                // the empty image replaces the list.
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                    configViewVisible(true);
                }
                ToastUtils.showToast(getActivity(),"\u8bf7\u6c42\u5931\u8d25\uff0c\u518d\u8bd5\u4e00\u6b21~");
            }

            @Override
            public void onResponse(CartResultModel response) {
                if (ptrLayout != null) {
                    ptrLayout.refreshComplete();
                }
                // A null or non-1000 reply keeps the current rows and visibility. On success, an
                // empty list shows the empty image and any rows show the list.
                if (response != null && response.getReturnCode().equals("1000")) {
                    adapter.setList(response.getReturnContent());
                    if (response.getReturnContent().size() == 0) {
                        configViewVisible(true);
                    } else {
                        configViewVisible(false);
                    }
                }
            }
        });
    }

    private void configViewVisible(boolean isEmpty) {
        // After unbind ivEmpty is null, so late callbacks skip both views, recyclerView included.
        if (ivEmpty != null) {
            if (isEmpty) {
                ivEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                ivEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadMoreData() {

    }

    @Subscribe
    public void onEvent(Object msg) {
        // Only an object equal to the string "give" triggers a reload; anything else is ignored.
        if (msg.equals("give")) {
            refreshData();
        }
    }
}
