package com.solsaza.oneforgem;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.fragments.FragmentCouponRecycler;
import com.solsaza.oneforgem.fragments.FragmentGiveSelect;
import com.solsaza.oneforgem.fragments.FragmentMyGoods;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39–J48: the backpack, exchange for delivery, addresses, gifts, combining and coupons. */
public class BackpackTest extends AppTest {

    /** Each job starts from the data file's state. */
    @Before
    public void freshServer() throws Exception {
        server.stop();
        server = StubServer.start(8765);
    }

    @Test
    public void j39BackpackShowsOwnGoodsWithQuantityLimits() {
        logIn("13800000001", "123456");
        FragmentContainerActivity bag = fromCenter(0);
        assertEquals("我的背包", title(bag));
        View item = row(list(page(bag, FragmentMyGoods.class)), 0);
        List<String> texts = texts(item);
        assertTrue(texts.toString(), texts.contains("京东E卡 50元") && texts.contains("X 2"));
        EditText number = number(item);
        item.findViewById(R.id.tvPlus).performClick();
        assertEquals("2", number.getText().toString());
        item.findViewById(R.id.tvPlus).performClick();
        assertEquals("不能大于最大值", ShadowToast.getTextOfLatestToast());
        assertEquals("2", number.getText().toString());
        item.findViewById(R.id.tvReduce).performClick();
        item.findViewById(R.id.tvReduce).performClick();
        assertEquals("不能更少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", number.getText().toString());
        number.setText("");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j40ExchangeGoodsToTheChosenAddress() {
        logIn("13800000001", "123456");
        FragmentContainerActivity bag = fromCenter(0);
        View item = row(list(page(bag, FragmentMyGoods.class)), 0);
        item.findViewById(R.id.tvPlus).performClick();
        item.findViewById(R.id.tvExchange).performClick();
        FragmentContainerActivity addresses = start(shadowOf(bag).getNextStartedActivity());
        assertEquals("收货地址", title(addresses));
        View address = row((RecyclerView) addresses.findViewById(R.id.recyclerView), 0);
        assertTrue(texts(address).contains("联系人：小明"));
        address.performClick();
        waitForToast("兑换成功");
        assertTrue(addresses.isFinishing());

        FragmentContainerActivity records = fromCenter(6);
        List<String> texts = texts(row((RecyclerView) records.findViewById(R.id.recyclerView), 0));
        assertTrue(texts.toString(), texts.contains("京东E卡 50元") && texts.contains("X2"));
        final View empty = page(fromCenter(0), FragmentMyGoods.class).getView().findViewById(R.id.rlEmpty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void j41ManageAddresses() {
        logIn("13800000001", "123456");
        FragmentContainerActivity setting = fromCenter(-1);
        setting.findViewById(R.id.rlAddress).performClick();
        ActivityController<FragmentContainerActivity> addressScreen = Robolectric.buildActivity(
                FragmentContainerActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        FragmentContainerActivity addresses = addressScreen.get();
        RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerView);
        View first = row(list, 0);
        assertTrue(texts(first).containsAll(java.util.Arrays.asList("联系人：小明", "手机号：13800000001")));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvDefault).getVisibility());

        addresses.findViewById(R.id.tvAdd).performClick();
        addressScreen.pause();
        FragmentContainerActivity create = start(shadowOf(addresses).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.etUserName)).setText("小刚");
        ((EditText) create.findViewById(R.id.etPhone)).setText("13900000009");
        ((EditText) create.findViewById(R.id.etPostCode)).setText("510000");
        ((EditText) create.findViewById(R.id.etDetailAddress)).setText("体育西路1号");
        create.findViewById(R.id.tvSure).performClick();
        waitForToast("添加成功");
        assertTrue(create.isFinishing());

        addressScreen.resume();
        View second = row(list, 1);
        assertTrue(texts(second).contains("联系人：小刚"));
        second.findViewById(R.id.box).performClick();
        waitForToast("设置成功");
        final RecyclerView shown = list;
        waitFor(() -> shown.getChildAt(0).findViewById(R.id.tvDefault).getVisibility() == View.GONE
                && shown.getChildAt(1).findViewById(R.id.tvDefault).getVisibility() == View.VISIBLE);

        row(list, 0).findViewById(R.id.ivDelete).performClick();
        waitForToast("删除成功");
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).contains("联系人：小刚"));
    }

    @Test
    public void j43GiveGoodsToAnotherUser() {
        logIn("13800000001", "123456");
        FragmentContainerActivity give = fromCenter(9);
        assertEquals("赠送", title(give));
        View select = page(give, FragmentGiveSelect.class).getView();
        row(list(page(give, FragmentGiveSelect.class)), 0).findViewById(R.id.flCheck).performClick();
        ((EditText) select.findViewById(R.id.etInput)).setText("10000003");
        select.findViewById(R.id.ivSearch).performClick();
        waitForToast("已搜到用户请确认昵称");
        assertEquals("阿强", ((TextView) select.findViewById(R.id.tvUserName)).getText().toString());
        select.findViewById(R.id.ivGive).performClick();

        FragmentContainerActivity confirm = start(shadowOf(give).getNextStartedActivity());
        assertEquals("确认赠送", title(confirm));
        List<String> texts = texts(confirm.findViewById(R.id.flContainer));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "赠送对象昵称：阿强", "ID：10000003", "总共1件商品", "总计: 50许愿币")));
        confirm.findViewById(R.id.tvGive).performClick();
        waitForToast("赠送成功");
        assertTrue(confirm.isFinishing());

        logIn("13800000003", "123456");
        View item = row(list(page(fromCenter(0), FragmentMyGoods.class)), 0);
        assertTrue(texts(item).containsAll(java.util.Arrays.asList("京东E卡 50元", "X 1")));
    }

    @Test
    public void j47j48CouponsAndRedeemingACode() {
        logIn("13800000001", "123456");
        FragmentContainerActivity coupons = fromCenter(7);
        assertEquals("红包", title(coupons));
        List<Fragment> pages = pages(coupons, FragmentCouponRecycler.class);
        RecyclerView unused = list(pages.get(0));
        RecyclerView used = list(pages.get(1));
        waitFor(() -> unused.getAdapter().getItemCount() == 1 && used.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(unused, 0)).containsAll(java.util.Arrays.asList("未使用", "适用范围：全场通用",
                "有效期至2030-12-31")));
        assertTrue(texts(row(used, 0)).contains("已使用") || texts(row(used, 1)).contains("已使用"));
        assertTrue(texts(row(used, 0)).contains("已过期") || texts(row(used, 1)).contains("已过期"));

        TextView right = (TextView) coupons.findViewById(R.id.tvNavigationRight);
        assertEquals("兑换", right.getText().toString());
        right.performClick();
        FragmentContainerActivity redeem = start(shadowOf(coupons).getNextStartedActivity());
        EditText code = (EditText) redeem.findViewById(R.id.etCouponCode);
        redeem.findViewById(R.id.tvExchange).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        code.setText("12345");
        redeem.findViewById(R.id.tvExchange).performClick();
        waitForToast("兑换失败");
        code.setText("88888888");
        redeem.findViewById(R.id.tvExchange).performClick();
        waitForToast("兑换成功");

        RecyclerView again = list(pages(fromCenter(7), FragmentCouponRecycler.class).get(0));
        waitFor(() -> again.getAdapter().getItemCount() == 2);
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FragmentContainerActivity start(Intent intent) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** Opens the user center (type 36) and clicks its grid cell, or its settings link for -1; returns the screen. */
    private static FragmentContainerActivity fromCenter(int cell) {
        FragmentContainerActivity.startFragmentActivity(app(), "个人中心", 36);
        FragmentContainerActivity center = start(shadowOf(app()).getNextStartedActivity());
        if (cell < 0) {
            center.findViewById(R.id.llSetting).performClick();
        } else {
            ((ViewGroup) center.findViewById(R.id.gridLayout)).getChildAt(cell).performClick();
        }
        return start(shadowOf(center).getNextStartedActivity());
    }

    private static String title(FragmentContainerActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The pages of the given class inside the screen's pager, once their views exist. */
    private static List<Fragment> pages(final FragmentActivity activity, final Class<? extends Fragment> type) {
        final List<Fragment> found = new java.util.ArrayList<>();
        waitFor(() -> {
            found.clear();
            collect(activity.getSupportFragmentManager().getFragments(), type, found);
            for (Fragment f : found) if (f.getView() == null) return false;
            return !found.isEmpty();
        });
        return found;
    }

    private static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        return pages(activity, type).get(0);
    }

    private static void collect(List<Fragment> fragments, Class<? extends Fragment> type, List<Fragment> out) {
        if (fragments == null) return;
        for (Fragment f : fragments) {
            if (f == null) continue;
            if (type.isInstance(f)) out.add(f);
            collect(f.getChildFragmentManager().getFragments(), type, out);
        }
    }

    private static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The row at the position, once the server's answer is shown. */
    private static View row(final RecyclerView list, final int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static EditText number(View item) {
        ViewGroup control = (ViewGroup) item.findViewById(R.id.buttonControl);
        return (EditText) control.getChildAt(1);
    }
}
