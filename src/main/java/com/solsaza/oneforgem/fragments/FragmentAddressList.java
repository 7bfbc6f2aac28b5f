/*
 * Lists the user's delivery addresses vertically and handles the row callbacks: edit opens the
 * address form, the checkbox sets the default address, and delete removes it. In select mode, a
 * tap or the checkbox sends every pending goods item to that address instead. getArgAndConfig
 * loads the credentials from shared preferences and the mode from the arguments, and initViews
 * builds the adapter with that mode. Every server call shows a toast when it fails, and each
 * successful change calls refreshData so the list is reloaded from the server.
 */
package com.solsaza.oneforgem.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.adapter.AddressRecyclerAdapter;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.CreateAddressRequestModel;
import com.solsaza.oneforgem.models.requestmodel.GoodExchangeRequestModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.MyCenterResultModel;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 收货地址列表，isSelect为true时点击地址即用该地址兑换data中的物品
 */
public class FragmentAddressList extends BaseFragment implements AddressRecyclerAdapter.OnItemEventListener {

    /**
     * Request body for the address list; refreshData fills the three placeholders with uid, key
     * and userId, in that order.
     */
    private static final String REQUEST_FORMAT = "{\"id\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";
    /**
     * Delete request body; onDeleteClick fills it with the address id, uid and key, so the stored
     * uid goes into the numid slot.
     */
    private static final String DELETE_FORMAT = "{\"id\":\"%s\",\"numid\":\"%s\",\"key\":\"%s\"}";

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddressRecyclerAdapter adapter;
    /**
     * Empty until getArgAndConfig overwrites them from preferences, where empty is also the
     * fallback value.
     */
    private String uid = "", key = "", userId = "";
    private boolean isSelect = false;
    // 待兑换的物品
    private ArrayList<GoodExchangeRequestModel> exchangeList;

    @SuppressWarnings("unchecked")
    @Override
    protected void getArgAndConfig() {
        // The key names do not match the fields: userKey becomes key, userId becomes uid, and
        // userIdId becomes userId. Keep this mapping straight when editing the requests.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        Bundle arg = getArguments();
        if (arg != null) {
            isSelect = arg.getBoolean("isSelect", false);
            // Unchecked cast, so the caller must put an ArrayList of GoodExchangeRequestModel
            // under data. Without it, exchangeList stays null and exchange sends nothing.
            exchangeList = (ArrayList<GoodExchangeRequestModel>) arg.getSerializable("data");
        }
    }

    @NonNull
    @Override
    protected int getRootLayoutResId() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void initViews(View rootView) {
        adapter = new AddressRecyclerAdapter(getActivity());
        adapter.setSelect(isSelect);
        // The fragment itself receives the row callbacks implemented below.
        adapter.setOnItemEventListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 新建或修改地址返回后刷新
        refreshData();
    }

    /**
     * Fetches the address list; on success it replaces the adapter's rows, using an empty list
     * when the server sends no addresses so that stale rows are cleared.
     */
    private void refreshData() {
        String requestString = String.format(REQUEST_FORMAT, uid, key, userId);
        NetWorkHelper.connect(this, "LS000011", requestString, MyCenterResultModel.class,
                new NetWorkHelper.NetworkCallback<MyCenterResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(MyCenterResultModel response) {
                        // A null recyclerView means the views are no longer bound, so a reply that
                        // arrives afterwards is dropped.
                        if (response == null || recyclerView == null) return;
                        // Only codes 1000 and 1001 are acted on; any other code leaves the list as
                        // it was and shows no message.
                        if (response.getReturnCode().equals("1000") && response.getReturnContent() != null) {
                            if (response.getReturnContent().getAddress() != null) {
                                adapter.setList(response.getReturnContent().getAddress());
                            } else {
                                adapter.setList(new ArrayList<MyCenterResultModel.ReturnContentBean.AddressBean>());
                            }
                        } else if (response.getReturnCode().equals("1001")) {
                            // 安全验证信息已过期，重新登录
                            ToastUtils.showToast(getActivity(), "安全验证信息已过期，请重新登录");
                            // Wipes every stored preference, the credentials included, before
                            // sending the user to log in.
                            SharedPreferenceUtils.clear(getActivity());
                            launchLoginActivity();
                        }
                    }
                });
    }

    @OnClick(R.id.tvAdd)
    public void addAddress() {
        // Opens the same CREATE_ADDRESS screen used for editing, but with no arguments, whereas
        // onEditClickListener passes the address under data.
        FragmentContainerActivity.startFragmentActivity(getActivity(), "新建收货地址", FragmentActivityManager.CREATE_ADDRESS, null);
    }

    @Override
    public void onItemClick(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data) {
        // Outside select mode a row tap does nothing here, since editing and deleting have their
        // own callbacks.
        if (isSelect) {
            exchange(data);
        }
    }

    @Override
    public void onEditClickListener(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data) {
        Bundle arg = new Bundle();
        // The address travels as a Parcelable under data, so the form screen receives the row's
        // current values.
        arg.putParcelable("data", data);
        FragmentContainerActivity.startFragmentActivity(getActivity(), "修改收货地址", FragmentActivityManager.CREATE_ADDRESS, arg);
    }

    @Override
    public void onDefaultClick(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data) {
        if (isSelect) {
            // 选择模式下勾选框即选择地址
            exchange(data);
            return;
        }
        if ("1".equals(data.getIsdefault())) {
            // 已是默认地址，恢复勾选状态
            adapter.notifyDataSetChanged();
            return;
        }
        // Setting the default resends every field of the address with isdefault 1 and the row's
        // id, which is turned into a string by appending an empty string.
        CreateAddressRequestModel requestModel = new CreateAddressRequestModel.Builder(uid, key)
                .setAddress(data.getAddress())
                .setIsdefault("1")
                .setMobile(data.getMobile())
                .setPost(data.getPost())
                .setName(data.getName())
                .setUserid(userId)
                .setId(data.getId() + "")
                .build();
        NetWorkHelper.connect(this, "LS000024", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                // Redrawing after a failed or refused request puts the checkbox back to the state
                // the adapter's data holds.
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response == null) return;
                if (response.getReturnCode().equals("1000")) {
                    ToastUtils.showToast(getActivity(), "设置成功");
                    // Reloading from the server lets the previous default lose its mark along with
                    // the new one gaining it.
                    refreshData();
                } else {
                    ToastUtils.showToast(getActivity(), "设置失败");
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDeleteClick(View v, int position, MyCenterResultModel.ReturnContentBean.AddressBean data) {
        String requestString = String.format(DELETE_FORMAT, data.getId(), uid, key);
        NetWorkHelper.connect(this, "LS000077", requestString, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(DefaultResultModel response) {
                if (response == null) return;
                if (response.getReturnCode().equals("1000")) {
                    ToastUtils.showToast(getActivity(), "删除成功");
                    // The list is reloaded rather than the row removed locally, so position is not
                    // used.
                    refreshData();
                } else {
                    ToastUtils.showToast(getActivity(), "删除失败");
                }
            }
        });
    }

    /**
     * 用选中的地址兑换物品；兑换成功的物品移出列表，再选地址时只发送其余的
     *
     * @param data 收货地址
     */
    private void exchange(MyCenterResultModel.ReturnContentBean.AddressBean data) {
        // With nothing pending, as when the screen was opened without data, choosing an address
        // sends nothing.
        if (exchangeList == null || exchangeList.isEmpty()) return;
        // Sends one request per pending item in a single pass; each callback captures its own
        // model, so a reply only ever affects that one item.
        for (final GoodExchangeRequestModel model : exchangeList) {
            // Each item's builder is given the chosen address's name, its mobile number as tel,
            // its address and its post before the request is built.
            GoodExchangeRequestModel requestModel = model.getBuilder()
                    .setName(data.getName())
                    .setTel(data.getMobile())
                    .setAddress(data.getAddress())
                    .setPost(data.getPost())
                    .build();
            NetWorkHelper.connect(this, "LS000078", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(DefaultResultModel response) {
                    if (response == null) return;
                    if (response.getReturnCode().equals("1000")) {
                        // Example: with three items of which one is refused, two are removed and
                        // the screen stays open, so the next address choice sends only the
                        // remaining item.
                        exchangeList.remove(model);
                        // The screen closes only when the last pending item succeeds; any refusal
                        // keeps it open with the server's message.
                        if (exchangeList.isEmpty()) {
                            ToastUtils.showToast(getActivity(), "兑换成功");
                            FragmentContainerActivity.finishActivity(getActivity());
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "兑换失败：" + response.getReturnMsg());
                    }
                }
            });
        }
    }
}
