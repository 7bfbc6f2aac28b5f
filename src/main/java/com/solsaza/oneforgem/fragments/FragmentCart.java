/*
 * Shows the signed-in user's cart as a swipe-to-delete list with a running total, and a grid of
 * suggested goods below it. Checkout and delete requests go out through NetWorkHelper. initViews
 * wires the adapters and listeners, then loads the cart and the grid, and an EventBus "login"
 * event reloads the cart. Quantity changes that CartListAdapter reports through onNumberChange
 * rebuild sum. checkOut reads sum together with the adapter's selection and quantity lists to
 * build the purchase request. Credentials come from shared preferences and are read again before
 * each cart load.
 */
package com.solsaza.oneforgem.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jijunjie.myandroidlib.utils.LogUtils;
import com.jijunjie.myandroidlib.utils.ScreenUtils;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.jijunjie.myandroidlib.utils.SpanStringCreateUtils;
import com.jijunjie.myandroidlib.utils.ToastUtils;
import com.solsaza.oneforgem.R;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.adapter.CartListAdapter;
import com.solsaza.oneforgem.adapter.FavorGridAdapter;
import com.solsaza.oneforgem.base.BaseActivity;
import com.solsaza.oneforgem.base.BaseFragment;
import com.solsaza.oneforgem.helper.FragmentActivityManager;
import com.solsaza.oneforgem.helper.NetWorkHelper;
import com.solsaza.oneforgem.models.requestmodel.BuyRequestModel;
import com.solsaza.oneforgem.models.requestmodel.CartRequestModel;
import com.solsaza.oneforgem.models.resultmodel.BuyResultModel;
import com.solsaza.oneforgem.models.resultmodel.CartResultModel;
import com.solsaza.oneforgem.models.resultmodel.DefaultResultModel;
import com.solsaza.oneforgem.models.resultmodel.FavorGoodResultModel;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentCart extends BaseFragment implements CartListAdapter.OnNumberChangeCallBack,
        CartListAdapter.OnAllSelectedListener,
        SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {

    /**
     * The three %s slots take uid, key and userId in that order, e.g. uid "7", key "k", userId "3"
     * give {"numid":"7","key":"k","userid":"3"}.
     */
    private static final String REQUEST_FORMAT = "{\"numid\":\"%s\",\"key\":\"%s\",\"userid\":\"%s\"}";
    /**
     * These views are set by the binder and nulled on unbind, which is why the network callbacks
     * check them for null before use.
     */
    @Bind(R.id.lvGoods)
    SwipeMenuListView lvGoods;
    @Bind(R.id.rlBottom)
    RelativeLayout bottomBar;
    @Bind(R.id.box)
    CheckBox box;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @Bind(R.id.llLoading)
    LinearLayout flLoading;
    @Bind(R.id.gdFavor)
    GridView gdFavor;

    private CartListAdapter adapter;
    /**
     * Holds the most recent cart reply that came back with code 1000.
     */
    private CartResultModel resultModel;
    /**
     * Total of the quantities in checked rows, recomputed in onNumberChange. checkOut treats 0 as
     * nothing selected and sends any other value as the amount.
     */
    int sum = 0;
    /**
     * uid is stored under "userId", key under "userKey" and userId under "userIdId"; uid fills
     * numid in the cart, delete and buy requests.
     */
    private String uid = "";
    private String key = "";
    private String userId = "";
    private FavorGridAdapter gridAdapter;

    @Override
    protected void getArgAndConfig() {
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        // Pairs with the unregister in onDestroy, and onEvent relies on it to reload the cart
        // after a login.
        EventBus.getDefault().register(this);
    }

    @Override
    @NonNull
    protected int getRootLayoutResId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View root) {
        // Only a left swipe opens a row's menu.
        lvGoods.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new CartListAdapter(getActivity());
        adapter.setOnNumberChangeCallBack(this);
        adapter.setOnAllSelectedListener(this);
        lvGoods.setAdapter(adapter);
        // Each row's menu gets exactly one item, so it sits at index 0, the case onMenuItemClick
        // turns into a delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 90dp is converted to pixels for the current screen density.
                deleteItem.setWidth(ScreenUtils.dp2px(getActivity(), 90));
                deleteItem.setIcon(R.drawable.icon_delete);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
        lvGoods.setMenuCreator(creator);
        lvGoods.setOnMenuItemClickListener(this);
        // The box's checked state is also written back by onAllSelected when the adapter reports
        // its selection.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resetAll();
            }
        });
        gridAdapter = new FavorGridAdapter(getActivity());
        gdFavor.setAdapter(gridAdapter);
        gdFavor.setOnItemClickListener(this);
        // Stays hidden until a load decides whether the cart is empty.
        rlEmpty.setVisibility(View.GONE);
        // The cart and the grid are requested separately, so their replies can arrive in either
        // order.
        refreshData();
        getFavorGoods();
    }

    private void refreshData() {
        flLoading.setVisibility(View.VISIBLE);
        // Credentials are read again on every load, so a login after the view was created is
        // picked up.
        key = (String) SharedPreferenceUtils.get(getActivity(), "userKey", "");
        uid = (String) SharedPreferenceUtils.get(getContext(), "userId", "");
        userId = (String) SharedPreferenceUtils.get(getActivity(), "userIdId", "");
        // With no uid or key, no request is sent and the empty panel replaces the loader; an empty
        // userId does not block the request.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(key)) {
            flLoading.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            return;
        }
        String requestString = String.format(REQUEST_FORMAT, uid, key, userId);
        NetWorkHelper.connect(this, "LS000014", requestString, CartResultModel.class, new NetWorkHelper.NetworkCallback<CartResultModel>() {
            @Override
            public void onError(Call call, Exception e) {
                // The views may already be null if they were unbound before the reply arrived.
                if (flLoading != null) {
                    flLoading.setVisibility(View.GONE);
                }
                if (rlEmpty != null) {
                    rlEmpty.setVisibility(View.VISIBLE);
                }
                ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
            }

            @Override
            public void onResponse(CartResultModel response) {
                if (flLoading != null) {
                    flLoading.setVisibility(View.GONE);
                }
                // Returns only after hiding the loader, because the cases below touch several
                // views that must still exist.
                if (response == null || flLoading == null) {
                    return;
                }
                switch (response.getReturnCode()) {
                    case "1000":
                        resultModel = response;
                        // A 1000 reply with an empty list takes the else branch and shows the
                        // empty panel.
                        if (response.getReturnContent().size() > 0) {
                            if (adapter != null) {
                                adapter.setList(response.getReturnContent());
                            }
                            rlEmpty.setVisibility(View.GONE);
                            lvGoods.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.VISIBLE);
                            // Uses sum as onNumberChange last set it, 0 before that runs; the
                            // number plus unit is colored separately from the rest of the label.
                            String sumString = "总计：" + sum + "许愿币";
                            tvAccount.setText(SpanStringCreateUtils.createColorfulString(sumString, sum + "许愿币", getActivity(), R.color.red, R.color.textColorHighlight));
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            bottomBar.setVisibility(View.GONE);
                        }

                        break;
                    case "1001":
                        // For code 1001, saved preferences are cleared and the login screen opens;
                        // the cart is hidden until a "login" event reloads it.
                        ToastUtils.showToast(getActivity(), "安全验证信息已过期，请重新登录");
                        SharedPreferenceUtils.clear(getActivity());
                        launchLoginActivity();
                        rlEmpty.setVisibility(View.VISIBLE);
                        bottomBar.setVisibility(View.GONE);
                        lvGoods.setVisibility(View.GONE);
                        break;
                    // Any other code hides the list and the bottom bar and shows the empty panel.
                    default:
                        bottomBar.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                        lvGoods.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void getFavorGoods() {
        // The body is a fixed JSON string and carries no credentials.
        String requestString = "{\"goodprice\":\"12\"}";
        NetWorkHelper.connect(this, "LS000039", requestString, FavorGoodResultModel.class, new NetWorkHelper.NetworkCallback<FavorGoodResultModel>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(FavorGoodResultModel response) {
                // Only code 1000 with non-null content replaces the grid's list.
                if (response.getReturnCode().equals("1000")) {
                    if (response.getReturnContent() != null) {
                        gridAdapter.setList(response.getReturnContent());
                    }
                }
            }
        });
    }


    @OnClick(R.id.ivCheckOut)
    public void checkOut() {
        // A sum of 0 means no checked row carries any quantity, so no request is sent.
        if (sum == 0) {
            ToastUtils.showToast(getActivity(), "请选择要结算的商品");
        } else {
            ArrayList<Boolean> itemStates = adapter.getItemStates();
            ArrayList<Integer> itemNumbers = adapter.getNumbers();
            ArrayList<BuyRequestModel.ConfirmPaymentItemBean> goods = new ArrayList<>();
            // The state and quantity lists are walked by the same index as adapter.getList(), so
            // all three must stay aligned row for row. For example, states [true,false,true] and
            // numbers [2,5,1] give two entries with buynums 2 and 1.
            for (int i = 0; i < itemStates.size(); i++) {
                Boolean state = itemStates.get(i);
                Integer buyNumber = itemNumbers.get(i);
                if (state) {
                    BuyRequestModel.ConfirmPaymentItemBean good = new BuyRequestModel.ConfirmPaymentItemBean();
                    // The cart model holds goodid as a string, and it is parsed to an int for the
                    // request.
                    good.setGoodid(Integer.parseInt(adapter.getList().get(i).getGoodid()));
                    good.setBuynums(buyNumber);
                    goods.add(good);
                }
            }
            // The amount is sum, the selected quantity total from onNumberChange.
            final BuyRequestModel requestModel = new BuyRequestModel.Builder(uid, 2).setAmount(sum).setGoodList(goods).build();
            NetWorkHelper.connect(this, "LS000050", requestModel, BuyResultModel.class, new NetWorkHelper.NetworkCallback<BuyResultModel>() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                }

                @Override
                public void onResponse(BuyResultModel response) {
                    // A null reply is ignored without a message.
                    if (response != null) {
                        if (response.getReturnCode().equals("1000")) {
                            // The pay screen receives the whole cart list plus the parallel state
                            // and quantity lists, not only the chosen rows, along with the order
                            // id from the reply.
                            Bundle arg = new Bundle();
                            arg.putInt("paySum", sum);
                            arg.putSerializable("listData", adapter.getList());
                            arg.putIntegerArrayList("buyNumberList", adapter.getNumbers());
                            arg.putSerializable("states", adapter.getItemStates());
                            arg.putString("orderId", response.getReturnContent().getOrderid());
                            FragmentContainerActivity.startFragmentActivity(getActivity(), "支付订单", FragmentActivityManager.PAY, arg);
                        } else {
                            ToastUtils.showToast(getActivity(), "订单生成失败");
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.tvFavorRefresh)
    public void refreshFavor() {
        // An empty grid, such as after a failed first load, is fetched again; otherwise the
        // adapter's next() is called on the list already loaded.
        if (gridAdapter.getList().size() == 0) {
            getFavorGoods();
        } else {
            gridAdapter.next();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in getArgAndConfig.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared along with the views, and refreshData reads them from preferences
        // again when initViews runs on a new view.
        key = "";
        uid = "";
        userId = "";
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(Object object) {
        // Subscribing to Object delivers every posted event here, including this class's own
        // "reduce" post, and only a value equal to "login" reloads the cart.
        if (object.equals("login")) {
            refreshData();
        }
    }


    @Override
    public void onNumberChange(ArrayList<Integer> numbers) {
        // Adds the quantity of each row the adapter marks as checked; numbers [4,1] with states
        // false,true give sum 1. A null list leaves sum at 0 without updating the label.
        sum = 0;
        if (numbers != null) {
            for (int i = 0; i < numbers.size(); i++) {
                boolean state = adapter.getItemState(i);
                if (state) {
                    sum += numbers.get(i);
                }
            }
            String sumString = "总计：" + sum + "许愿币";
            tvAccount.setText(SpanStringCreateUtils.createColorfulString(sumString, sum + "许愿币", getActivity(), R.color.red, R.color.textColorHighlight));
        }
    }

    @Override
    public void onAllSelected(boolean isALl) {
        // Keeps the select-all box in step with the adapter's selection.
        box.setChecked(isALl);
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Index 0 is the only menu item, the delete; returning false lets the list close the menu
        // after the click.
        switch (index) {
            case 0:
                updateToSever(position);
                break;
        }
        return false;
    }

    private void checkEmpty() {
        // Only ever shows the empty panel when no rows remain, and never hides it.
        if (adapter.getCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void updateToSever(final int position) {
        flLoading.setVisibility(View.VISIBLE);
        CartResultModel.ReturnContentBean model = adapter.getItem(position);
        if (model != null) {
            if (!TextUtils.isEmpty(uid)) {
                CartRequestModel requestModel = new CartRequestModel();
                requestModel.setNumid(uid);
                // Marks the entry deleted with 1 and sends the row's goods id and cart entry id,
                // with uid as numid.
                requestModel.setDeleted(1);
                requestModel.setGoodsid(model.getGoodid());
                requestModel.setId(model.getId() + "");
                // This request passes the activity to NetWorkHelper, where the other requests pass
                // the fragment.
                NetWorkHelper.connect(getActivity(), "LS000028", requestModel, DefaultResultModel.class, new NetWorkHelper.NetworkCallback<DefaultResultModel>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (flLoading != null) {
                            flLoading.setVisibility(View.GONE);
                        }
                        ToastUtils.showToast(getActivity(), "请求失败，再试一次~");
                    }

                    @Override
                    public void onResponse(DefaultResultModel response) {
                        if (response == null || flLoading == null) {
                            return;
                        }
                        flLoading.setVisibility(View.GONE);
                        LogUtils.e(response.getReturnMsg());
                        switch (response.getReturnCode()) {
                            case "1000":
                                // Removes the row at the swiped position and calls
                                // dispatchNumberChange so the total can be rebuilt through
                                // onNumberChange. It then posts "reduce" on EventBus for other
                                // subscribers.
                                adapter.removeItem(position);
                                adapter.dispatchNumberChange();
                                EventBus.getDefault().post("reduce");
                                ToastUtils.showToast(getActivity(), "删除成功");
                                break;
                            // Handles an expired session as refreshData does, but leaves the list
                            // visible.
                            case "1001":
                                ToastUtils.showToast(getActivity(), "安全验证信息已过期，请重新登录");
                                SharedPreferenceUtils.clear(getActivity());
                                launchLoginActivity();
                                break;
                            default:
                                ToastUtils.showToast(getActivity(), "未知错误");
                                break;
                        }
                        // Runs for every return code, so the empty panel appears whenever the list
                        // has no rows left.
                        checkEmpty();
                    }
                });
            }
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with the tapped grid item's id under "fightId" and its period,
        // using position to index gridAdapter.
        BaseActivity.launchActivity(getActivity(), new Intent(getActivity(), GoodDetailActivity.class).putExtra("fightId", gridAdapter.getItem(position).getId()).putExtra("period", gridAdapter.getItem(position).getPeriod()));
    }
}
