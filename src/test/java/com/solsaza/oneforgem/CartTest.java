/*
 * Drives the app's cart flows under Robolectric against the local test server. These flows are
 * adding goods from list rows and details, the cart badge, ticking, quantities and deletes,
 * wishing now from a detail, and checking out to the pay screens. A test usually logs in, builds a
 * MainActivity, moves to the cart tab with cartTab, and acts on views found by id. It checks
 * results through the latest toast, the tvAccount total, the badge and the intents the shadows
 * record. The cart lives on the server, so goods are put in through putInCart and MainActivity is
 * then rebuilt to list them. Tests that change the server's data restart it with null in a finally
 * block.
 */
package com.solsaza.oneforgem;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.LoginActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.helper.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24–J28: putting goods in the cart, the cart tab and its editing, wishing now, and checking out. */
public class CartTest extends AppTest {

    /** J24: the cart icon of a home row, of the detail and of a 即将开奖 row; a good already in the cart; not logged in. */
    @Test
    public void addToCartFromListAndDetail() {
        // Built before any log-in, so the first cart tap must be refused with the log-in toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = listRow(main);
        expectToast(row.findViewById(R.id.ivCart), "请先登录");

        logIn("13800000001", "123456");
        // Advances the looper so the answers that follow the log-in land before the row and the
        // badge are read again.
        settle();
        // The row is fetched again after settling, so the tap acts on the list as it is shown to a
        // logged-in user.
        row = listRow(main);
        // Baseline badge count; each successful add below must raise it by exactly one.
        int badge = badge(main);
        expectToast(row.findViewById(R.id.ivCart), "添加成功");
        assertEquals(badge + 1, badge(main));

        // The name is kept for two uses: the detail opened from this same row must report the good
        // as already in the cart, and later lookups skip it.
        String name = ((TextView) row.findViewById(R.id.tvGoods)).getText().toString();
        click(row);
        GoodDetailActivity detail = detail(shadowOf(main).getNextStartedActivity());
        expectToast(detail.findViewById(R.id.ivCart), "购物车中已存在该商品");

        cartTab(main);
        GridView favor = (GridView) main.findViewById(R.id.gdFavor);
        // If the first favor cell shows the good just added, cell 1 is used instead so the next
        // add is a new good: a first cell containing name gives other = 1, otherwise 0.
        int other = texts(favor.getAdapter().getView(0, null, favor)).contains(name) ? 1 : 0;
        detail = favorDetail(main, other);
        expectToast(detail.findViewById(R.id.ivCart), "添加成功");
        assertEquals(badge + 2, badge(main));

        // Everything up to 愿】 is stripped so the bare good name compares equal to a list row's
        // tvGoods text, which listRow matches exactly.
        String favorName = ((TextView) detail.findViewById(R.id.tvGoods)).getText().toString().replaceFirst(".*愿】", "");
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // listRow skips both goods already added, so this third add is a new one and the badge
        // reaches badge + 3.
        expectToast(listRow(main, name, favorName).findViewById(R.id.ivCart), "添加成功");
        assertEquals(badge + 3, badge(main));
    }

    /** J24: when the home's refresh finds the cart emptied (here by a fresh server), the cart badge goes. */
    @Test
    public void badgeGoesWhenTheCartIsEmptied() throws Exception {
        // User 3 is logged in and one favor good is put in that user's cart, so the badge starts
        // out visible.
        logIn("13800000003", "123456");
        putInCart(cartTab(Robolectric.buildActivity(MainActivity.class).setup().get()), 0);
        // A fresh MainActivity is built so its badge loads from the cart that now holds the good.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.util.List<TextView> counts = new ArrayList<>();
        find(main.getWindow().getDecorView(), counts);
        // The fifth tvCount view in layout order, the same one that badge() reads.
        TextView badge = counts.get(4);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // The server is restarted with null, which is the fresh server the test comment refers to;
        // the home fragment's onRefresh is called by hand so the app asks for the cart again.
        restartServer(null);
        ((com.solsaza.oneforgem.fragments.FragmentHome) main.getSupportFragmentManager().findFragmentByTag("首页")).onRefresh();
        waitFor(() -> badge.getVisibility() == View.GONE);
        // Once hidden, the badge also reads "0".
        assertEquals("0", badge.getText().toString());
    }

    /** J25: the cart tab lists the user's goods with what is left of each, a zero total, and the favor grid. */
    @Test
    public void cartTabShowsGoodsAndFavors() {
        logIn("13800000003", "123456");
        MainActivity main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The first MainActivity is only used to put a good in; a second one is built so the cart
        // list loads with it.
        putInCart(main, 0);
        main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView list = cartList(main);
        String name = ((TextView) row(list, 0).findViewById(R.id.tvGood)).getText().toString();
        // The pattern wants the period tag with at least one digit, followed by a non-empty good
        // name.
        assertTrue(name, name.matches("【第\\d+愿】.+"));
        // The hint reads left/total as two digit runs, for example "37/79".
        assertTrue(((TextView) row(list, 0).findViewById(R.id.tvNeedHint)).getText().toString().matches("\\d+/\\d+"));
        // No row is ticked yet, so the total is zero coins.
        assertEquals("总计：0许愿币", ((TextView) main.findViewById(R.id.tvAccount)).getText().toString());

        // Tapping a cart row's image opens that good's detail.
        click(row(list, 0).findViewById(R.id.ivGoods));
        assertEquals(GoodDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        GridView favor = (GridView) main.findViewById(R.id.gdFavor);
        favor.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A favor cell starts an intent whose fightId is positive.
        assertTrue(intent.getIntExtra("fightId", -1) > 0);
    }

    /** J26: ticks, select all, quantities and their limits, and the swipe-left delete. */
    @Test
    public void editCart() {
        // User 2 is also used by checkOutCart; putInCart accepts the "already in the cart" toast,
        // so reruns on that cart still pass.
        logIn("13800000002", "123456");
        MainActivity main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        putInCart(main, 0);
        putInCart(main, 1);
        main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView list = cartList(main);
        TextView total = (TextView) main.findViewById(R.id.tvAccount);
        // Exactly the two goods put in above are listed.
        assertEquals(2, list.getAdapter().getCount());

        // Ticking row 0 at its starting count of 1 makes the total 1.
        click(row(list, 0).findViewById(R.id.box));
        assertEquals("总计：1许愿币", total.getText().toString());
        // The box in the bottom bar (rlBottom) ticks every row, so both rows at 1 give 2.
        click(main.findViewById(R.id.rlBottom).findViewById(R.id.box));
        assertEquals("总计：2许愿币", total.getText().toString());
        assertTrue(((android.widget.CheckBox) row(list, 1).findViewById(R.id.box)).isChecked());

        View row = row(list, 0);
        // left is the part before the slash in tvNeedHint; "37/79" gives 37.
        int left = Integer.parseInt(((TextView) row.findViewById(R.id.tvNeedHint)).getText().toString().split("/")[0]);
        // The count is already 1, so reducing it is refused.
        expectToast(row.findViewById(R.id.tvReduce), "不能再少了");
        click(row.findViewById(R.id.tvGetAll));
        // tvGetAll sets row 0 to left while row 1 still adds 1: with left 37 the total reads
        // "总计：38许愿币".
        assertEquals("总计：" + (left + 1) + "许愿币", total.getText().toString());
        // At the maximum (left), plus is refused.
        expectToast(row.findViewById(R.id.tvPlus), "不能大于最大值");
        EditText number = (EditText) row.findViewById(R.id.etNumber);
        assertEquals(String.valueOf(left), number.getText().toString());
        // Typing more than is left is refused on the done key and the field goes back to left.
        typeNumber(number, "999", "已超出剩余");
        assertEquals(String.valueOf(left), number.getText().toString());
        // Zero is refused and the field becomes 1, so the total falls back to 1 + 1 = 2.
        typeNumber(number, "0", "至少许愿一次");
        assertEquals("1", number.getText().toString());
        assertEquals("总计：2许愿币", total.getText().toString());

        // Badge before the delete, to check that removing a row lowers it by one.
        int badge = badge(main);
        swipeLeft(list, 0);
        // The first child of the row's first child is the menu view that the swipe exposes; its
        // parent's visibility shows whether the menu is open.
        View menu = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, ((View) menu.getParent()).getVisibility());
        expectToast(menu, "删除成功");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(badge - 1, badge(main));
        // Only row 1 is left, still ticked at 1, so the total is 1.
        assertEquals("总计：1许愿币", total.getText().toString());
    }

    /** J27: wish now from the detail: the count sheet and its limits, then the pay screen (type 8). */
    @Test
    public void wishNowFromDetail() {
        // Not logged in here, so ivBuy on a favor detail must ask for a log-in.
        MainActivity main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        expectToast(favorDetail(main, 0).findViewById(R.id.ivBuy), "请先登录");

        logIn("13800000001", "123456");
        // After the log-in, a new detail is opened, because the earlier one was built while logged
        // out.
        GoodDetailActivity detail = favorDetail(main, 0);
        click(detail.findViewById(R.id.ivBuy));
        // The sheet is recognised by its tvBuy view, since the latest dialog alone could be some
        // other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvBuy) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        String[] need = ((TextView) sheet.findViewById(R.id.tvAchieve)).getText().toString().split("/");
        // tvAchieve reads left/total; left is the number before the slash.
        int left = Integer.parseInt(need[0]);
        EditText number = (EditText) sheet.findViewById(R.id.etNumber);
        // tvHundred fills the count up to left: with left 40 the field reads "40".
        click(sheet.findViewById(R.id.tvHundred));
        assertEquals(String.valueOf(left), number.getText().toString());
        // left + 1 is the smallest count over the limit; the field is reset to left.
        typeNumber(number, String.valueOf(left + 1), "已超出剩余");
        assertEquals(String.valueOf(left), number.getText().toString());
        // The refused zero leaves a count that the tvOne tap then raises to the 2 carried as
        // buyNumber below.
        typeNumber(number, "0", "至少许愿一次");
        click(sheet.findViewById(R.id.tvOne));
        click(sheet.findViewById(R.id.tvBuy));

        Bundle arg = payScreen(detail, "支付订单", 8).getBundleExtra(Constants.BUNDLE_ARG_KEY);
        assertEquals(2, arg.getInt("buyNumber"));
        // paySum equals buyNumber here, one coin per share.
        assertEquals(2, arg.getInt("paySum"));
        assertTrue(arg.getInt("goodId") > 0);
        assertFalse(arg.getString("orderId").isEmpty());
    }

    /** J27: while the server's "can buy" switch is off, wish now says the server is under maintenance. */
    @Test
    public void wishNowWhileWishingIsClosed() throws Exception {
        // data() gives the server's seed JSON; buyOpen false switches buying off before the
        // restart.
        JsonObject closed = data();
        closed.addProperty("buyOpen", false);
        restartServer(closed);
        try {
            logIn("13800000001", "123456");
            MainActivity main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            expectToast(favorDetail(main, 0).findViewById(R.id.ivBuy), "服务器维护中，暂时无法许愿");
        } finally {
            // Restarting with null brings the default data back, even when an assertion failed.
            restartServer(null);
        }
    }

    /** J28: checking out needs a ticked good; the order holds the ticked goods only, and paying it counts them. */
    @Test
    public void checkOutCart() {
        logIn("13800000002", "123456");
        MainActivity main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        putInCart(main, 0);
        putInCart(main, 1);
        main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView list = cartList(main);
        // Nothing is ticked, so checking out is refused.
        expectToast(main.findViewById(R.id.ivCheckOut), "请选择要结算的商品");

        click(row(list, 0).findViewById(R.id.box));
        // Row 0 is ticked and raised to 2, while row 1 stays unticked at 1.
        click(row(list, 0).findViewById(R.id.tvPlus));
        click(main.findViewById(R.id.ivCheckOut));
        Intent pay = payScreen(main, "支付订单", 8);
        Bundle arg = pay.getBundleExtra(Constants.BUNDLE_ARG_KEY);
        assertEquals(2, arg.getInt("paySum"));
        // buyNumberList holds both rows' counts in list order, and states marks which rows are
        // ticked; paySum counts only the ticked 2.
        assertEquals(Arrays.asList(2, 1), arg.getIntegerArrayList("buyNumberList"));
        assertEquals(Arrays.asList(true, false), arg.getSerializable("states"));
        assertFalse(arg.getString("orderId").isEmpty());

        // The pay screen is started from the intent the app built; a non-empty tvInside shows that
        // its order data has arrived.
        final FragmentContainerActivity payScreen = Robolectric.buildActivity(FragmentContainerActivity.class, pay).setup().get();
        waitFor(() -> ((TextView) payScreen.findViewById(R.id.tvInside)).getText().length() > 0);
        click(payScreen.findViewById(R.id.ivBuy));
        // Paying leads to the result screen (type 9): one good and two shares.
        Bundle result = payScreen(payScreen, "支付结果", 9).getBundleExtra(Constants.BUNDLE_ARG_KEY);
        assertEquals(1, result.getInt("goodCount"));
        assertEquals(2, result.getInt("numberCount"));

        // the paid good has left the cart; deleting its row, still shown, is an error, not a stale session
        swipeLeft(list, 0);
        // The list view still shows the paid row; deleting it gets the generic error toast.
        expectToast(((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0), "未知错误");
        // userId is still stored, so the error did not log the user out the way an expired session
        // does.
        assertFalse(((String) SharedPreferenceUtils.get(main, "userId", "")).isEmpty());
    }

    /** J25: a cart asked for with a session that a later log-in replaced sends the user to log in again. */
    @Test
    public void cartWithStaleSessionAsksToLogIn() {
        logIn("13800000001", "123456");
        // The key of the first session is kept; a second log-in for the same number replaces it on
        // the server.
        final Object oldKey = SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "userKey", "");
        logIn("13800000001", "123456");
        waitFor(() -> !oldKey.equals(SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "userKey", "")));
        // The replaced key is written back, so the cart request below carries a session the server
        // no longer accepts.
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "userKey", oldKey);
        // Cleared so the toast read afterwards comes from loading the cart.
        ShadowToast.reset();
        MainActivity main = cartTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("安全验证信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stored userId is emptied along with the move to LoginActivity.
        assertEquals("", SharedPreferenceUtils.get(main, "userId", ""));
    }

    // ---- helpers ----

    /** Clicks and checks the toast that follows. */
    private static void expectToast(View view, String text) {
        // Reset first, so that an older toast cannot end the wait.
        ShadowToast.reset();
        click(view);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Types a count and presses the keyboard's done key; checks the toast. */
    private static void typeNumber(EditText number, String text, String toast) {
        ShadowToast.reset();
        // No wait follows: the toast must be raised while onEditorAction runs, or
        // getTextOfLatestToast returns null and the check fails.
        number.setText(text);
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Lets the answers that follow a log-in arrive. */
    private static void settle() {
        // Advances the main looper's clock by 500 ms, then passes waitFor a condition that is true
        // at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> true);
    }

    /**
     * Collects every tvCount view in the window, requires exactly five, and parses the fifth; on
     * failure the message gives the tab count.
     */
    private static int badge(MainActivity main) {
        java.util.List<TextView> counts = new ArrayList<>();
        find(main.getWindow().getDecorView(), counts);
        assertEquals("tabs " + ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount(), 5, counts.size());
        return Integer.parseInt(counts.get(4).getText().toString());
    }

    /**
     * Depth-first and parent before children, so the list's order follows the layout tree.
     */
    private static void find(View v, java.util.List<TextView> out) {
        if (v.getId() == R.id.tvCount) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first goods row of the shown tab's list whose good is not one of the names given. */
    private static View listRow(MainActivity main, String... skip) {
        // A one-element array lets the lambda hand its result out.
        final View[] found = new View[1];
        waitFor(() -> {
            RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
            // The tab's list or its adapter may not exist yet, so the wait retries.
            if (list == null || list.getAdapter() == null) return false;
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                // Scrolling and idling binds position i; findViewHolderForAdapterPosition returns
                // null for positions not laid out.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Only rows with an ivCart view qualify, and a row is skipped when its tvGoods
                // text equals one of the skip names exactly.
                if (holder != null && holder.itemView.findViewById(R.id.ivCart) != null && !Arrays.asList(skip).contains(
                        ((TextView) holder.itemView.findViewById(R.id.tvGoods)).getText().toString())) found[0] = holder.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Switches to the cart tab and waits for its favor grid. */
    private static MainActivity cartTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Waits until the favor grid has at least one cell; favorDetail and putInCart click cells
        // of that grid.
        waitFor(() -> {
            GridView favor = (GridView) main.findViewById(R.id.gdFavor);
            return favor != null && favor.getAdapter() != null && favor.getAdapter().getCount() > 0;
        });
        return main;
    }

    private static ListView cartList(MainActivity main) {
        waitFor(() -> {
            ListView list = (ListView) main.findViewById(R.id.lvGoods);
            // Child views are also required, because row() reads them through getChildAt.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0;
        });
        return (ListView) main.findViewById(R.id.lvGoods);
    }

    /** The row view at a position (rows are the stand-in's menu rows around the app's own view). */
    private static View row(ListView list, int position) {
        // Idles so layout is current, then maps the adapter position to a child index; a position
        // that is not shown gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void swipeLeft(ListView list, int position) {
        View row = row(list, position);
        // The touch starts halfway down the row and 10 px in from its right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px each, 10 ms apart, then the release at x - 300: a 300 px drag to the
        // left over 120 ms.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    /** Opens the detail of a favor-grid good from the cart tab. */
    private static GoodDetailActivity favorDetail(MainActivity main, int position) {
        GridView favor = (GridView) main.findViewById(R.id.gdFavor);
        // The clicked view is null and the id equals the position; only the position selects the
        // cell.
        favor.performItemClick(null, position, position);
        return detail(shadowOf(main).getNextStartedActivity());
    }

    private static GoodDetailActivity detail(Intent intent) {
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        // A non-empty tvGoods title shows that the detail's data has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvGoods)).getText().length() > 0);
        return detail;
    }

    /** Puts a favor good in the cart through its detail (it may be there already). */
    private static void putInCart(MainActivity main, int favor) {
        ShadowToast.reset();
        click(favorDetail(main, favor).findViewById(R.id.ivCart));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Either toast passes, so the helper also works when the good is already in the cart; the
        // message shows the actual toast.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                Arrays.asList("添加成功", "购物车中已存在该商品").contains(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the container screen that the activity starts and returns its intent. */
    private static Intent payScreen(android.app.Activity from, String title, int type) {
        final Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ends the wait.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type, next[0].getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        assertEquals(title, next[0].getStringExtra(Constants.BUNDLE_TITLE_KEY));
        return next[0];
    }
}
