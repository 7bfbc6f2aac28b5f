/*
 * Drives the backpack-related screens end to end under Robolectric: each test logs in through the
 * login screen, opens a screen from the user center's grid, waits for rows carrying given texts
 * once the server's answer is bound, taps through them and checks titles, toasts and what later
 * screens show. Robolectric only records the intents that clicks start, so the helpers read the
 * recorded intent and build the screen from it; results of screens opened for a result are handed
 * back to the caller by hand. The server is rebuilt from its data file before each test, so
 * changes made by exchanging, giving, combining or redeeming do not carry into the next test.
 */
package com.solsaza.oneforgem;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.fragments.FragmentCombineGoods;
import com.solsaza.oneforgem.fragments.FragmentCouponRecycler;
import com.solsaza.oneforgem.fragments.FragmentGiveRecord;
import com.solsaza.oneforgem.fragments.FragmentGiveSelect;
import com.solsaza.oneforgem.fragments.FragmentMyGoods;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39–J48: the backpack, exchange for delivery, addresses, gifts, combining and coupons. */
public class BackpackTest extends AppTest {

    /** Each job starts from the data file's state. */
    @Before
    public void freshServer() throws Exception {
        // The class-level start alone would keep one server for the whole class, so an exchange or
        // gift in one test would change the counts that the next test asserts.
        restartServer(null);
    }

    @Test
    public void j39BackpackShowsOwnGoodsWithQuantityLimits() {
        logIn("13800000001", "123456");
        FragmentContainerActivity bag = fromCenter(0);
        assertEquals("我的背包", title(bag));
        // The card row shows its owned count as "X 2", and the quantity field below is bounded by
        // it: 2 is the ceiling and 1 the floor.
        View item = rowWith(list(page(bag, FragmentMyGoods.class)), "京东E卡 50元");
        assertTrue(texts(item).contains("X 2"));
        EditText number = number(item);
        // The field starts at 1, so one plus gives 2, the owned count.
        click(item.findViewById(R.id.tvPlus));
        assertEquals("2", number.getText().toString());
        // A second plus would go past the owned 2; the screen only toasts and keeps 2.
        click(item.findViewById(R.id.tvPlus));
        assertEquals("不能大于最大值", ShadowToast.getTextOfLatestToast());
        assertEquals("2", number.getText().toString());
        // The first minus takes 2 to 1; the second meets the floor of 1 and only toasts.
        click(item.findViewById(R.id.tvReduce));
        click(item.findViewById(R.id.tvReduce));
        assertEquals("不能更少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", number.getText().toString());
        // An empty field confirmed with the keyboard's done action is answered by a toast.
        number.setText("");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j40ExchangeGoodsToTheChosenAddress() {
        logIn("13800000001", "123456");
        FragmentContainerActivity bag = fromCenter(0);
        View item = rowWith(list(page(bag, FragmentMyGoods.class)), "京东E卡 50元");
        // Raising the count to 2 exchanges both cards, which is why the record below shows X2 and
        // the card leaves the backpack.
        click(item.findViewById(R.id.tvPlus));
        // Exchange opens the address list; tapping an address sends the exchange to that address
        // and finishes the address screen.
        FragmentContainerActivity addresses = opened(item.findViewById(R.id.tvExchange));
        assertEquals("收货地址", title(addresses));
        View address = rowWith((RecyclerView) addresses.findViewById(R.id.recyclerView), "联系人：小明");
        click(address);
        waitForToast("兑换成功");
        assertTrue(addresses.isFinishing());

        // Cell 6's list gets a row for the exchanged card carrying the count 2.
        View record = rowWith((RecyclerView) fromCenter(6).findViewById(R.id.recyclerView), "京东E卡 50元");
        assertTrue(texts(record).contains("X2"));
        RecyclerView goods = list(page(fromCenter(0), FragmentMyGoods.class));
        // Waiting for the T-shirt row makes sure the fresh backpack list is bound before the loop
        // checks that no shown row still holds the card.
        rowWith(goods, "许愿池周年纪念T恤");
        for (int i = 0; i < goods.getChildCount(); i++) {
            assertFalse(texts(goods.getChildAt(i)).contains("京东E卡 50元"));
        }
    }

    @Test
    public void j41ManageAddresses() {
        logIn("13800000001", "123456");
        // -1 follows the center's settings link instead of a grid cell.
        FragmentContainerActivity setting = fromCenter(-1);
        // Kept as a controller so the address screen can be paused while the create screen is in
        // front and resumed after it, as when a user returns to it; the list is then checked for
        // the new address.
        ActivityController<FragmentContainerActivity> addressScreen = Robolectric.buildActivity(
                FragmentContainerActivity.class, startedBy(setting.findViewById(R.id.rlAddress))).setup();
        FragmentContainerActivity addresses = addressScreen.get();
        assertEquals("收货地址", title(addresses));
        final RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerView);
        View first = rowWith(list, "联系人：小明");
        assertTrue(texts(first).contains("手机号：13800000001"));
        // The first address starts as the default, marked by a visible tvDefault.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvDefault).getVisibility());

        FragmentContainerActivity create = opened(addresses.findViewById(R.id.tvAdd));
        addressScreen.pause();
        ((EditText) create.findViewById(R.id.etUserName)).setText("小刚");
        ((EditText) create.findViewById(R.id.etPhone)).setText("13900000009");
        ((EditText) create.findViewById(R.id.etPostCode)).setText("510000");
        ((EditText) create.findViewById(R.id.etDetailAddress)).setText("体育西路1号");
        // Every field is filled, so the form's checks pass and the address is sent to the server.
        click(create.findViewById(R.id.tvSure));
        waitForToast("添加成功");
        assertTrue(create.isFinishing());

        addressScreen.resume();
        View second = rowWith(list, "联系人：小刚");
        // Checking the new address's box makes it the default; the wait below holds until the two
        // rows' default markers have swapped.
        click(second.findViewById(R.id.box));
        waitForToast("设置成功");
        waitFor(() -> rowWith(list, "联系人：小明").findViewById(R.id.tvDefault).getVisibility() == View.GONE
                && rowWith(list, "联系人：小刚").findViewById(R.id.tvDefault).getVisibility() == View.VISIBLE);

        // After the add there are two addresses; deleting the first leaves one, the new address.
        click(rowWith(list, "联系人：小明").findViewById(R.id.ivDelete));
        waitForToast("删除成功");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        rowWith(list, "联系人：小刚");
    }

    @Test
    public void j43j44GiveGoodsToAnotherUserAndGiveRecords() {
        logIn("13800000001", "123456");
        // Cell 9 opens the give screen, which holds a selection page and a records page in a
        // pager.
        FragmentContainerActivity give = fromCenter(9);
        assertEquals("赠送", title(give));
        Fragment selectPage = page(give, FragmentGiveSelect.class);
        View select = selectPage.getView();
        // Giving needs a selected item and a user found by id; the search must succeed and show
        // the nickname before the give button goes on (see j43GiveChecks).
        click(rowWith(list(selectPage), "京东E卡 50元").findViewById(R.id.flCheck));
        ((EditText) select.findViewById(R.id.etInput)).setText("10000003");
        click(select.findViewById(R.id.ivSearch));
        waitForToast("已搜到用户请确认昵称");
        assertEquals("阿强", ((TextView) select.findViewById(R.id.tvUserName)).getText().toString());

        // One card at 50 gives the confirm screen's "1 item" and "50" totals.
        FragmentContainerActivity confirm = opened(select.findViewById(R.id.ivGive));
        assertEquals("确认赠送", title(confirm));
        List<String> texts = texts(confirm.findViewById(R.id.flContainer));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "赠送对象昵称：阿强", "ID：10000003", "总共1件商品", "总计: 50许愿币")));
        click(confirm.findViewById(R.id.tvGive));
        waitForToast("赠送成功");
        assertTrue(confirm.isFinishing());

        // The records page lives in the same give screen's pager, so it is found by class rather
        // than opened.
        final View records = page(give, FragmentGiveRecord.class).getView();
        View record = rowWith((RecyclerView) records.findViewById(R.id.recyclerView), "京东E卡 50元");
        assertTrue(texts(record).containsAll(Arrays.asList("X1", "赠送对象：阿强")));
        assertEquals("你总共赠送了 1 样商品", ((TextView) records.findViewById(R.id.tvAmount)).getText().toString());

        // Logging in as the second account then shows the card in its backpack with the one given,
        // X 1.
        logOut();
        logIn("13800000003", "123456");
        View item = rowWith(list(page(fromCenter(0), FragmentMyGoods.class)), "京东E卡 50元");
        assertTrue(texts(item).contains("X 1"));
    }

    @Test
    public void j47j48CouponsAndRedeemingACode() {
        logIn("13800000001", "123456");
        FragmentContainerActivity coupons = fromCenter(7);
        assertEquals("红包", title(coupons));
        // The pages come in fragment-manager order; the first is the unused list and the second
        // holds the used and expired coupons.
        List<Fragment> pages = pages(coupons, FragmentCouponRecycler.class);
        RecyclerView unused = list(pages.get(0));
        RecyclerView used = list(pages.get(1));
        assertTrue(texts(rowWith(unused, "未使用")).containsAll(Arrays.asList("适用范围：全场通用", "有效期至2030-12-31")));
        rowWith(used, "已使用");
        rowWith(used, "已过期");
        // The data file holds exactly one unused coupon, so redeeming below is what adds a second.
        assertEquals(1, unused.getAdapter().getItemCount());

        TextView right = (TextView) coupons.findViewById(R.id.tvNavigationRight);
        assertEquals("兑换", right.getText().toString());
        FragmentContainerActivity redeem = opened(right);
        EditText code = (EditText) redeem.findViewById(R.id.etCouponCode);
        // An empty code toasts at once, read right after the tap's 100 ms without waiting.
        click(redeem.findViewById(R.id.tvExchange));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        // An 11-digit code is also answered within the tap's 100 ms, with no wait for a reply.
        code.setText("99999999999");
        click(redeem.findViewById(R.id.tvExchange));
        assertEquals("兑换失败", ShadowToast.getTextOfLatestToast());
        // Without clearing, the wait below would pass on the failure toast still left from the
        // 11-digit attempt.
        ShadowToast.reset();
        // A 5-digit code is sent and fails, so this toast is awaited.
        code.setText("12345");
        click(redeem.findViewById(R.id.tvExchange));
        waitForToast("兑换失败");
        // This code succeeds, adding a coupon that the reopened coupon screen's unused page then
        // shows.
        code.setText("88888888");
        click(redeem.findViewById(R.id.tvExchange));
        waitForToast("兑换成功");

        View added = rowWith(list(pages(fromCenter(7), FragmentCouponRecycler.class).get(0)), "适用范围：手机数码");
        assertTrue(texts(added).contains("未使用"));
    }

    @Test
    public void j42CreateOrEditAnAddressWithItsChecks() {
        logIn("13800000001", "123456");
        FragmentContainerActivity setting = fromCenter(-1);
        ActivityController<FragmentContainerActivity> addressScreen = Robolectric.buildActivity(
                FragmentContainerActivity.class, startedBy(setting.findViewById(R.id.rlAddress))).setup();
        final RecyclerView list = (RecyclerView) addressScreen.get().findViewById(R.id.recyclerView);
        // Edit opens on the existing address, whose phone and postcode the form shows filled in.
        FragmentContainerActivity edit = opened(rowWith(list, "联系人：小明").findViewById(R.id.ivEdit));
        addressScreen.pause();
        assertEquals("修改收货地址", title(edit));
        EditText name = (EditText) edit.findViewById(R.id.etUserName);
        EditText phone = (EditText) edit.findViewById(R.id.etPhone);
        EditText post = (EditText) edit.findViewById(R.id.etPostCode);
        EditText detail = (EditText) edit.findViewById(R.id.etDetailAddress);
        assertEquals("13800000001", phone.getText().toString());
        assertEquals("518000", post.getText().toString());

        // Each row is name, phone, postcode, detail and the expected toast; each row breaks
        // exactly one field, so the toast shows which check that field meets.
        String[][] checks = {{"", "13800000001", "518000", "体育西路1号", "请输入收货人"},
                {"小明", "", "518000", "体育西路1号", "请输入手机号"},
                {"小明", "12345", "518000", "体育西路1号", "请输入正确的手机号"},
                {"小明", "13800000001", "", "体育西路1号", "请输入邮编"},
                {"小明", "13800000001", "518000", "", "请输入详细地址"}};
        // Each tap is checked straight away, since these rules give their toast without a wait.
        for (String[] check : checks) {
            name.setText(check[0]);
            phone.setText(check[1]);
            post.setText(check[2]);
            detail.setText(check[3]);
            click(edit.findViewById(R.id.tvSure));
            assertEquals(check[4], ShadowToast.getTextOfLatestToast());
        }

        // The last check left the detail empty, so it is refilled before the valid save.
        detail.setText("体育西路1号");
        // The district picker is a dialog whose views are reached only through its window's decor
        // view, so its confirm button is found by text; confirming the picker's default gives the
        // district asserted below.
        click(edit.findViewById(R.id.tvDistrict));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(withText(picker, "确定"));
        TextView district = (TextView) edit.findViewById(R.id.tvDistrict);
        assertEquals("广东省广州市天河区", district.getText().toString());
        click(edit.findViewById(R.id.tvSure));
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());

        // On resume the list shows the edited address as the district followed by the detail.
        addressScreen.resume();
        rowWith(list, "广东省广州市天河区体育西路1号");
    }

    @Test
    public void j43GiveChecks() {
        logIn("13800000001", "123456");
        FragmentContainerActivity give = fromCenter(9);
        Fragment selectPage = page(give, FragmentGiveSelect.class);
        View select = selectPage.getView();
        // Searching with an empty id is refused by toast.
        click(select.findViewById(R.id.ivSearch));
        assertEquals("请输入用户的id", ShadowToast.getTextOfLatestToast());
        // Giving with nothing selected is refused first.
        click(select.findViewById(R.id.ivGive));
        assertEquals("请选择要赠送的商品", ShadowToast.getTextOfLatestToast());
        // With an item chosen but no user found, the give is still refused.
        click(rowWith(list(selectPage), "京东E卡 50元").findViewById(R.id.flCheck));
        click(select.findViewById(R.id.ivGive));
        assertEquals("请输入赠送对象的id并确认", ShadowToast.getTextOfLatestToast());
        ((EditText) select.findViewById(R.id.etInput)).setText("99999999");
        click(select.findViewById(R.id.ivSearch));
        // The unknown id gives a not-found toast after the server answers.
        waitForToast("未查询到用户请再次确认");

        // an ID that was searched but not found is not taken
        click(select.findViewById(R.id.ivGive));
        assertEquals("请输入赠送对象的id并确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j45j46CombineGoodsAndCombineRecords() {
        logIn("13800000001", "123456");
        FragmentContainerActivity bag = fromCenter(0);
        View combine = page(bag, FragmentCombineGoods.class).getView();
        final TextView target = (TextView) combine.findViewById(R.id.tvTarget);
        // The combine page fills in its default target from the server; until that text exists the
        // total below is not shown.
        waitFor(() -> target.getText().length() > 0);
        assertEquals("总价：5288", ((TextView) combine.findViewById(R.id.tvAmount)).getText().toString());
        // Combining with no source goods is refused by toast.
        click(combine.findViewById(R.id.ivCombine));
        assertEquals("请选择合成物品", ShadowToast.getTextOfLatestToast());

        // The request intent is kept so the picker's result can be handed back to the backpack
        // screen with it.
        Intent request = addSourcesRequest(combine);
        FragmentContainerActivity select = start(request);
        // Confirming the picker with nothing checked is refused.
        click(select.findViewById(R.id.ivConfirm));
        assertEquals("请选择合成物品", ShadowToast.getTextOfLatestToast());
        View card = rowWith((RecyclerView) select.findViewById(R.id.recyclerView), "京东E卡 50元");
        click(card.findViewById(R.id.flCheck));
        // Checking the card and raising it to 2 puts 2 × 50 = 100 in the sources, which the detail
        // screen shows at the end as total 100 and count 2.
        click(card.findViewById(R.id.tvPlus));
        click(select.findViewById(R.id.ivConfirm));
        assertTrue(select.isFinishing());
        returnResult(bag, request, select);
        // 100 against the default target's total of 5288 is refused as not enough value.
        click(combine.findViewById(R.id.ivCombine));
        waitForToast("合成失败物品价值不足");
        // a count raised for the old target goes back to 1 with the new one
        click(combine.findViewById(R.id.buttonControl).findViewById(R.id.tvPlus));

        // The bin icon opens the target picker, whose choice comes back as a result.
        request = startedBy(combine.findViewById(R.id.ivDelete));
        FragmentContainerActivity targets = start(request);
        assertEquals("选择物品", title(targets));
        RecyclerView goods = (RecyclerView) targets.findViewById(R.id.recyclerView);
        click(targets.findViewById(R.id.ivSelect));
        assertEquals("请选择目标商品", ShadowToast.getTextOfLatestToast());
        // The cola can be selected but is refused as a target on confirm.
        click(rowWith(goods, "可口可乐 330ml×6罐"));
        click(targets.findViewById(R.id.ivSelect));
        assertEquals("该物品无法合成请重新选择", ShadowToast.getTextOfLatestToast());
        click(rowWith(goods, "小米移动电源 10000mAh"));
        click(targets.findViewById(R.id.ivSelect));
        assertTrue(targets.isFinishing());
        returnResult(bag, request, targets);
        // The power bank becomes the target, with a total of 79.
        assertEquals("小米移动电源 10000mAh", target.getText().toString());
        assertEquals("总价：79", ((TextView) combine.findViewById(R.id.tvAmount)).getText().toString());

        // Cleared so that the intent read after the combine is the one it starts, the records
        // screen.
        shadowOf(app()).clearNextStartedActivities();
        // With 100 in the sources against a target of 79 the combine succeeds.
        click(combine.findViewById(R.id.ivCombine));
        waitForToast("合成成功");
        FragmentContainerActivity records = start(shadowOf(app()).getNextStartedActivity());
        assertEquals("合成记录", title(records));
        View record = rowWith((RecyclerView) records.findViewById(R.id.recyclerView), "小米移动电源 10000mAh");
        assertTrue(texts(record).contains("商品价值：79"));

        // The record's detail link opens the combine detail, whose source list loads from the
        // server.
        FragmentContainerActivity detail = opened(record.findViewById(R.id.tvWatchDetail));
        assertEquals("合成详情", title(detail));
        final ListView used = (ListView) detail.findViewById(R.id.lvGoods);
        waitFor(() -> used.getChildCount() == 1);
        assertTrue(texts(used.getChildAt(0)).containsAll(Arrays.asList("京东E卡 50元", "总价：100", "数量：2")));
        assertEquals("数量：1", ((TextView) detail.findViewById(R.id.tvNumberHint)).getText().toString());
    }

    @Test
    public void j46CombineRecordsSayWhenTheServerIsUnreachable() throws Exception {
        // Stopping the server after login makes the records request fail.
        logIn("13800000001", "123456");
        server.stop();
        try {
            shadowOf(app()).clearNextStartedActivities();
            // The records screen is started directly by its title and type 40, with no grid cell
            // to tap.
            FragmentContainerActivity.startFragmentActivity(app(), "合成记录", 40);
            start(shadowOf(app()).getNextStartedActivity());
            waitForToast("请求失败，再试一次~");
        } finally {
            // Restarted so later tests in the class and the class-end stop find a running server.
            restartServer(null);
        }
    }

    @Test
    public void j48TypedLettersDoNotEnterTheCode() {
        logIn("13800000001", "123456");
        FragmentContainerActivity redeem = opened(fromCenter(7).findViewById(R.id.tvNavigationRight));
        EditText code = (EditText) redeem.findViewById(R.id.etCouponCode);
        // The key events go through the field's own key handling: the letter is dropped and both
        // digits are kept.
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2}) {
            code.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("12", code.getText().toString());
        // "12" is sent and fails, as the 5-digit code did.
        click(redeem.findViewById(R.id.tvExchange));
        waitForToast("兑换失败");
    }

    @Test
    public void j39ClearedQuantityStepsFromOne() {
        logIn("13800000001", "123456");
        clearedQuantityStepsFromOne(rowWith(list(page(fromCenter(0), FragmentMyGoods.class)), "京东E卡 50元"));
    }

    @Test
    public void j40ClearedQuantityExchangesOne() {
        logIn("13800000001", "123456");
        View item = rowWith(list(page(fromCenter(0), FragmentMyGoods.class)), "京东E卡 50元");
        // Raised to 2, then cleared and confirmed, which resets the field to 1.
        click(item.findViewById(R.id.tvPlus));
        number(item).setText("");
        number(item).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", number(item).getText().toString());
        FragmentContainerActivity addresses = opened(item.findViewById(R.id.tvExchange));
        click(rowWith((RecyclerView) addresses.findViewById(R.id.recyclerView), "联系人：小明"));
        waitForToast("兑换成功");
        View left = rowWith(list(page(fromCenter(0), FragmentMyGoods.class)), "京东E卡 50元");
        // Only one of the two cards is exchanged, so one is left.
        assertTrue(texts(left).contains("X 1"));
    }

    @Test
    public void j43ClearedQuantityStepsFromOne() {
        logIn("13800000001", "123456");
        // The same cleared-field rule holds on the give selection page.
        clearedQuantityStepsFromOne(rowWith(list(page(fromCenter(9), FragmentGiveSelect.class)), "京东E卡 50元"));
    }

    @Test
    public void j43ClearedQuantityCountsAsOne() {
        logIn("13800000001", "123456");
        Fragment selectPage = page(fromCenter(9), FragmentGiveSelect.class);
        View item = rowWith(list(selectPage), "京东E卡 50元");
        TextView total = (TextView) selectPage.getView().findViewById(R.id.tvAccount);
        // Two cards at 50 each: 100; after clearing, the field is 1 and the total 50.
        click(item.findViewById(R.id.tvPlus));
        assertEquals("总计：100许愿币", total.getText().toString());
        number(item).setText("");
        number(item).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1", number(item).getText().toString());
        assertEquals("总计：50许愿币", total.getText().toString());
    }

    @Test
    public void j43DeselectingAllFreesThePlusButton() {
        logIn("13800000001", "123456");
        Fragment selectPage = page(fromCenter(9), FragmentGiveSelect.class);
        rowWith(list(selectPage), "京东E卡 50元");
        // The select-all box is found beside the total, in the total's parent view.
        View all = ((View) selectPage.getView().findViewById(R.id.tvAccount).getParent()).findViewById(R.id.box);
        // Two taps select all and then deselect all.
        click(all);
        click(all);
        View plus = rowWith(list(selectPage), "京东E卡 50元").findViewById(R.id.tvPlus);
        // After deselecting, the plus button shows its normal drawable again.
        assertEquals(R.drawable.btn_plus_normal, shadowOf(plus.getBackground()).getCreatedFromResId());
    }

    @Test
    public void j45ClearedTargetNumberCombinesOne() {
        logIn("13800000001", "123456");
        FragmentContainerActivity bag = fromCenter(0);
        final View combine = page(bag, FragmentCombineGoods.class).getView();
        waitFor(() -> ((TextView) combine.findViewById(R.id.tvTarget)).getText().length() > 0);
        Intent request = addSourcesRequest(combine);
        FragmentContainerActivity select = start(request);
        // One card at its default count of 1 is added to the sources.
        click(rowWith((RecyclerView) select.findViewById(R.id.recyclerView), "京东E卡 50元").findViewById(R.id.flCheck));
        click(select.findViewById(R.id.ivConfirm));
        returnResult(bag, request, select);
        // With the target count cleared, combining still reaches the server and gets the
        // not-enough-value answer.
        number(combine).setText("");
        click(combine.findViewById(R.id.ivCombine));
        waitForToast("合成失败物品价值不足");
    }

    @Test
    public void j45ResortingDropsTheChosenTarget() {
        logIn("13800000001", "123456");
        View combine = page(fromCenter(0), FragmentCombineGoods.class).getView();
        FragmentContainerActivity targets = opened(combine.findViewById(R.id.ivDelete));
        final RecyclerView goods = (RecyclerView) targets.findViewById(R.id.recyclerView);
        // Tapping a row checks its box, the chosen target.
        click(rowWith(goods, "可口可乐 330ml×6罐"));
        assertTrue(((CheckBox) rowWith(goods, "可口可乐 330ml×6罐").findViewById(R.id.box)).isChecked());
        ((TabLayout) targets.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> {
            for (int i = 0; i < goods.getChildCount(); i++) {
                CheckBox box = (CheckBox) goods.getChildAt(i).findViewById(R.id.box);
                if (box != null && box.isChecked()) return false;
            }
            return true;
        });
        click(targets.findViewById(R.id.ivSelect));
        assertEquals("请选择目标商品", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers (the screens' steps, also used by RecordsTest) ----

    static Application app() {
        // The running Robolectric application, whose shadow records the activities that the app
        // starts.
        return RuntimeEnvironment.getApplication();
    }

    static FragmentContainerActivity start(Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so its
        // views and fragments exist.
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** Opens the user center (type 36) and clicks its grid cell, or its settings link for -1; returns the screen. */
    static FragmentContainerActivity fromCenter(int cell) {
        shadowOf(app()).clearNextStartedActivities();
        FragmentContainerActivity.startFragmentActivity(app(), "个人中心", 36);
        FragmentContainerActivity center = start(shadowOf(app()).getNextStartedActivity());
        return opened(cell < 0 ? center.findViewById(R.id.llSetting)
                : ((ViewGroup) center.findViewById(R.id.gridLayout)).getChildAt(cell));
    }

    /** Taps the combine screen's last source cell, which asks for the backpack's goods to combine. */
    private static Intent addSourcesRequest(View combine) {
        // last is the final position of the source list; its shown child at that index is passed
        // as the clicked view.
        ListView sources = (ListView) combine.findViewById(R.id.lvGoods);
        int last = sources.getCount() - 1;
        // Cleared so the intent read next is the one this item click starts.
        shadowOf(app()).clearNextStartedActivities();
        sources.performItemClick(sources.getChildAt(last), last, 0);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The intent of the screen that the click starts. */
    static Intent startedBy(View view) {
        // Clearing first makes the intent read afterwards belong to this click and not to an
        // earlier start.
        shadowOf(app()).clearNextStartedActivities();
        view.performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        // The wait after the click lets the click debounce re-enable clicks before the next tap,
        // as click does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return started;
    }

    /** The container screen that the click opens. */
    static FragmentContainerActivity opened(View view) {
        return start(startedBy(view));
    }

    static String title(FragmentContainerActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** The pages of the given class inside the screen's pager, once their views exist. */
    static List<Fragment> pages(final FragmentActivity activity, final Class<? extends Fragment> type) {
        // Each poll rebuilds the list, and the wait holds until at least one page is found and
        // every found page has a view.
        final List<Fragment> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            collect(activity.getSupportFragmentManager().getFragments(), type, found);
            for (Fragment f : found) if (f.getView() == null) return false;
            return !found.isEmpty();
        });
        return found;
    }

    static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        return pages(activity, type).get(0);
    }

    /**
     * Walks depth first into each fragment's child fragments, since pages can sit inside other
     * fragments; null entries are skipped.
     */
    private static void collect(List<Fragment> fragments, Class<? extends Fragment> type, List<Fragment> out) {
        if (fragments == null) return;
        for (Fragment f : fragments) {
            if (f == null) continue;
            if (type.isInstance(f)) out.add(f);
            collect(f.getChildFragmentManager().getFragments(), type, out);
        }
    }

    static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    /** Logs out through the settings screen, as a user does. */
    static void logOut() {
        // The logout button sits on the settings screen that -1 opens.
        click(fromCenter(-1).findViewById(R.id.ivLoginOut));
    }

    /** Hands the result of a screen opened for a result back to the screen that opened it. */
    private static void returnResult(FragmentContainerActivity caller, Intent request, FragmentContainerActivity picker) {
        // Delivers the picker's result code and intent to the caller as its activity result, then
        // drains what the caller posts in handling it.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under the root that shows the text. */
    private static View withText(View root, String text) {
        // Depth first: the first TextView whose whole text matches wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown row of the list that holds the text, once the server's answer is shown. */
    static View rowWith(final ViewGroup list, final String text) {
        // Of the matching rows the last shown one is kept; on each poll of up to about 10 s, a
        // RecyclerView with no match is scrolled half a screen on, and rows bound later are
        // searched on the next poll.
        final View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // a row of a list set again is taken once it is bound to its new position
                if (texts(list.getChildAt(i)).contains(text) && !(list instanceof RecyclerView && ((RecyclerView) list)
                        .getChildAdapterPosition(list.getChildAt(i)) == RecyclerView.NO_POSITION)) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Only a RecyclerView with children is scrolled; a ListView is searched only among its
            // shown rows.
            if (found[0] == null && list.getChildCount() > 0 && list instanceof RecyclerView) {
                // scroll on as a user does, back to the top at the end
                if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
                else ((RecyclerView) list).scrollToPosition(0);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A cleared quantity field counts as 1: minus gives 1, plus gives 2. */
    private static void clearedQuantityStepsFromOne(View item) {
        // Cleared, minus gives 1; cleared again, plus gives 2, both counted from 1.
        EditText number = number(item);
        number.setText("");
        click(item.findViewById(R.id.tvReduce));
        assertEquals("1", number.getText().toString());
        number.setText("");
        click(item.findViewById(R.id.tvPlus));
        assertEquals("2", number.getText().toString());
    }

    private static EditText number(View item) {
        // The quantity field is the second child of the row's buttonControl group.
        ViewGroup control = (ViewGroup) item.findViewById(R.id.buttonControl);
        return (EditText) control.getChildAt(1);
    }
}
