/*
 * Drives the pay, WeChat result, payment result and charge screens under Robolectric against the
 * server, logging each test in as one of three phone-number accounts. The order helper walks from
 * the cart tab's favor grid through a good's detail and buy sheet to the pay screen's intent. On
 * the way it keeps the detail intent, the good's name and the earlier join count in fields that
 * later steps of a test read. Each next screen is built from the intent the previous one queued,
 * and balances are read from on-screen text after polling. The server runs with a zero crit chance
 * for the class; the crit test restores it in a finally block.
 */
package com.solsaza.oneforgem;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.helper.Constants;
import com.solsaza.oneforgem.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29–J32: paying an order, the WeChat result screen, the payment result, and charging the balance. */
public class PayTest extends AppTest {

    /**
     * Set by order(): the detail screen's intent, reopened by payFromBalance to check the join
     * count and share numbers.
     */
    private Intent detailIntent;
    /**
     * Join count the detail showed before ordering; 0 when the label lacks its prefix.
     */
    private int joined;
    /**
     * Good name taken from the detail title, used to build the expected crit broadcast line.
     */
    private String good;

    /** This class's figures are those of payments without crits. */
    @BeforeClass
    public static void noCrits() throws IOException {
        // Static because @BeforeClass needs it; every test here starts from this zero-chance
        // server unless it restarts the server itself.
        restartServer(critChance(0));
    }

    /** J29: paying from the balance: the balance falls, the numbers are given, the result (type 9) opens. */
    @Test
    public void payFromBalance() {
        logIn("13800000001", "123456");
        // With count 2, order() clicks tvOne once on the buy sheet.
        Intent order = order(2);
        FragmentContainerActivity pay = open(order);
        // balance() waits for the server's answer, so the balance is on screen before ivBuy is
        // pressed.
        int before = balance(pay);
        assertEquals("总计：2许愿币", ((TextView) pay.findViewById(R.id.tvAccount)).getText().toString());
        click(pay.findViewById(R.id.ivBuy));
        // started() also checks the result intent's type and title; the returned bundle holds the
        // counts and the order id.
        Bundle result = started(pay, "支付结果", 9);
        assertEquals(2, result.getInt("numberCount"));
        assertEquals(1, result.getInt("goodCount"));
        assertEquals(order.getBundleExtra(Constants.BUNDLE_ARG_KEY).getString("orderId"), result.getString("orderId"));
        // Reopening the same order intent builds a fresh pay screen, whose balance is 2 lower: one
        // coin per share with no crits.
        assertEquals(before - 2, balance(open(order)));

        // The detail intent kept by order() reopens the same good, which should now count the 2
        // new joins.
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> text(detail, R.id.tvMyJoinCount).startsWith("我已参与次数"));
        assertEquals("我已参与次数:" + (joined + 2), text(detail, R.id.tvMyJoinCount));
        click(detail.findViewById(R.id.tvWatchNumber));
        Activity numbers = open(shadowOf(detail).getNextStartedActivity());
        final GridView grid = (GridView) numbers.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // One grid cell per share number the user holds: the earlier joins plus the 2 just bought.
        assertEquals(joined + 2, grid.getAdapter().getCount());
    }

    /** J29: a balance too small for the order gives the server's failure; nothing is bought. */
    @Test
    public void payFromTooSmallBalanceFails() {
        // This account shows a zero balance, so even a 1-share order cannot be paid.
        logIn("13800000003", "123456");
        FragmentContainerActivity pay = open(order(1));
        assertEquals(0, balance(pay));
        // Reset so the wait below sees only the toast caused by this click.
        ShadowToast.reset();
        click(pay.findViewById(R.id.ivBuy));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败:余额不足", ShadowToast.getTextOfLatestToast());
        // A null next intent means no result screen was queued.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    /** J29 + J30: paying by WeChat goes to the WeChat stand-in, which answers unpaid: the result screen fails. */
    @Test
    public void payByWeChatStaysUnpaid() {
        logIn("13800000002", "123456");
        Intent order = order(1);
        FragmentContainerActivity pay = open(order);
        int before = balance(pay);
        // Choosing the WeChat row before ivBuy routes the payment away from the balance.
        click(pay.findViewById(R.id.rlPayWeiXin));
        click(pay.findViewById(R.id.ivBuy));
        WXPayEntryActivity result = weChat(pay);
        // The payment details are read back from shared preferences through the result activity's
        // context.
        assertEquals("payWeXin", SharedPreferenceUtils.get(result, "chargeType", ""));
        assertEquals(order.getBundleExtra(Constants.BUNDLE_ARG_KEY).getString("orderId"),
                SharedPreferenceUtils.get(result, "order", ""));
        assertTrue(((String) SharedPreferenceUtils.get(result, "buyInside", "")).contains("\"ordertype\":3"));
        assertEquals("充值结果", text(result, R.id.tvTitle));
        assertEquals("充值失败", text(result, R.id.tvAchieve));
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        // The balance is unchanged because nothing was paid.
        assertEquals(before, balance(open(order)));

        click(result.findViewById(R.id.tvBuyContinue));
        assertTrue(result.isFinishing());
    }

    /** J31: the result screen after a balance payment: counts, no crit, and its three buttons. */
    @Test
    public void payResultAndItsButtons() {
        logIn("13800000002", "123456");
        FragmentContainerActivity pay = open(order(2));
        // Called only to wait until the pay screen has the server's balance before paying; the
        // value itself is not needed.
        balance(pay);
        click(pay.findViewById(R.id.ivBuy));
        Intent resultIntent = startedIntent(pay);
        FragmentContainerActivity result = open(resultIntent);
        assertEquals("你成功参与了1件商品共许愿2人次", text(result, R.id.tvBuyInfo));
        // A fixed-length wait: the condition is false for the first 25 calls and true from the
        // 26th, since there is no visible change to wait for before asserting the no-crit state.
        waitFor(new Callable<Boolean>() {
            int rounds = 0;

            public Boolean call() {
                return ++rounds > 25;
            }
        });
        assertEquals(View.VISIBLE, result.findViewById(R.id.ivNoCrit).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.llCrit).getVisibility());

        click(result.findViewById(R.id.ivCritExplain));
        // Both buttons start screens told apart by their type extra: 37 for the crit explanation,
        // 11 for the record.
        assertEquals(37, shadowOf(result).getNextStartedActivity().getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        click(result.findViewById(R.id.tvReadRecord));
        assertEquals(11, shadowOf(result).getNextStartedActivity().getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        click(result.findViewById(R.id.tvBuyContinue));
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    /**
     * J31 with crits, and J11's crit broadcast: with every wish that can crit critting, a 2-share order is filled by
     * one wish; the result shows the crit, one coin is used and the other goes back; the home screen names the crit.
     */
    @Test
    public void payWithCritsShowsThemAndTheHomeBroadcastsThem() throws IOException {
        JsonObject data = critChance(1);
        data.addProperty("seed", 20160622); // after the log-in's key, this seed's first crit is X5
        // This replaces the class-wide zero chance for this test only; the finally block puts it
        // back even when an assertion fails.
        restartServer(data);
        try {
            logIn("13800000002", "123456");
            Intent order = order(2);
            FragmentContainerActivity pay = open(order);
            int before = balance(pay);
            click(pay.findViewById(R.id.ivBuy));
            final FragmentContainerActivity result = open(startedIntent(pay));
            // The crit panel appears only after the result screen has loaded, so the test polls
            // for it.
            waitFor(() -> result.findViewById(R.id.llCrit).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, result.findViewById(R.id.ivNoCrit).getVisibility());
            ListView rows = (ListView) result.findViewById(R.id.lvDetail);
            // A single row: the 2-share order was filled by one wish.
            assertEquals(1, rows.getAdapter().getCount());
            View row = rows.getAdapter().getView(0, null, rows);
            assertEquals("第1次", ((TextView) row.findViewById(R.id.tvTimes)).getText().toString());
            // Drops the row's first character to get the multiple, e.g. X5 gives 5.
            String times = ((TextView) row.findViewById(R.id.tvNumber)).getText().toString().substring(1);
            assertFalse("a crit beyond X2 shows the 共许愿 sum", times.equals("2"));
            // The counter for the multiple that occurred shows X1 and the others show X0; with
            // times = 5, tvFifth shows X1 and tvTwice, tvTenth and tvHundredth show X0.
            int[] ids = {R.id.tvTwice, R.id.tvFifth, R.id.tvTenth, R.id.tvHundredth};
            String[] all = {"2", "5", "10", "100"};
            for (int i = 0; i < ids.length; i++) {
                assertEquals(all[i].equals(times) ? "X1" : "X0", text(result, ids[i]));
            }
            assertEquals("1许愿人次", text(result, R.id.tvAccount));
            // One critting wish covers both shares, so 1 coin is used and the balance falls by 1,
            // not 2.
            assertEquals("预计消耗许愿币2个（实际消耗许愿币1个）", text(result, R.id.tvCalculate));
            assertEquals("共许愿2次", text(result, R.id.tvAll));
            assertEquals(before - 1, balance(open(order)));

            // A fresh home screen should carry the crit line, naming the good kept by order() and
            // the multiple read above.
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> main.findViewById(R.id.tvCrit) != null && text(main, R.id.tvCrit).length() > 0);
            assertEquals("恭喜小红在投注" + good + "商品中产生了" + times + "倍暴击!", text(main, R.id.tvCrit));
        } finally {
            restartServer(critChance(0));
        }
    }

    /** J32 + J30: charging: an amount is needed; WeChat answers unpaid, the result fails, the balance stays. */
    @Test
    public void chargeStaysUnpaid() {
        logIn("13800000003", "123456");
        // Starting it with the application context queues the intent on the application's shadow,
        // where the next line picks it up; type 36 is the user center.
        FragmentContainerActivity.startFragmentActivity(RuntimeEnvironment.getApplication(), "个人中心", 36);
        Intent center = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // balanceOf builds a new screen from the intent on each call, so it can be read again
        // after charging.
        assertEquals("账户余额:0", balanceOf(center));
        FragmentContainerActivity me = open(center);
        // The grid's second cell opens the charge screen; its controller is kept so the screen can
        // be paused and resumed around WeChat.
        click(((ViewGroup) me.findViewById(R.id.gridLayout)).getChildAt(1));
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(me).getNextStartedActivity()).setup();
        FragmentContainerActivity charge = controller.get();
        View confirm = charge.findViewById(R.id.ivConfirmPay);
        GridView amounts = (GridView) charge.findViewById(R.id.moneyChargeGrid);

        // Confirming with no amount picked only shows a toast.
        expectToast(confirm, "请选择充值金额");
        // Position 7 opens a dialog for another amount; confirming it with empty text leaves no
        // amount selected, so the toast repeats.
        amounts.performItemClick(null, 7, 7);
        AlertDialog other = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) other.findViewById(R.id.searchC)).setText("");
        click(other.getButton(DialogInterface.BUTTON_POSITIVE));
        expectToast(confirm, "请选择充值金额");

        // Position 1 picks a fixed amount, which is stored as the total of 20 read below.
        amounts.performItemClick(null, 1, 1);
        click(confirm);
        // Paused before the WeChat screen opens, so the later resume marks the return to the
        // charge screen.
        controller.pause();
        WXPayEntryActivity result = weChat(charge);
        assertEquals(20, SharedPreferenceUtils.get(result, "total", 0));
        assertFalse(((String) SharedPreferenceUtils.get(result, "order", "")).isEmpty());
        assertEquals(View.VISIBLE, result.findViewById(R.id.llFail).getVisibility());
        assertEquals("充值失败：用户取消", text(result, R.id.tvReason));
        // The balance stays 0 after the failed charge.
        assertEquals("账户余额:0", balanceOf(center));

        click(result.findViewById(R.id.tvBack));
        assertTrue(result.isFinishing());
        controller.resume();
        // Back on the charge screen after WeChat, the screen finishes.
        assertTrue(charge.isFinishing());
    }

    // ---- helpers ----

    private static JsonObject critChance(double chance) {
        JsonObject data = data();
        // Used with restartServer, so the server's data carries the chosen crit chance.
        data.addProperty("critChance", chance);
        return data;
    }

    private static void expectToast(View view, String text) {
        // Reset first so an older toast cannot satisfy the wait.
        ShadowToast.reset();
        click(view);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static FragmentContainerActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    /** The balance that the pay screen shows once the server answers. */
    private static int balance(final FragmentContainerActivity pay) {
        waitFor(() -> text(pay, R.id.tvInside).startsWith("账户余额：¥"));
        String shown = text(pay, R.id.tvInside);
        assertTrue(shown, shown.endsWith("（许愿币）"));
        // Strips the fixed prefix and suffix: for 账户余额：¥12（许愿币） this parses 12; any other text
        // between them fails parseInt.
        return Integer.parseInt(shown.substring("账户余额：¥".length(), shown.length() - "（许愿币）".length()));
    }

    /** The balance that the user center shows. */
    private static String balanceOf(Intent center) {
        final FragmentContainerActivity me = open(center);
        // Polls until the center shows its balance label, then returns the whole label.
        waitFor(() -> text(me, R.id.tvBalance).startsWith("账户余额:"));
        return text(me, R.id.tvBalance);
    }

    private static Intent startedIntent(final Activity from) {
        // A one-cell array lets the lambda keep what it found; getNextStartedActivity removes the
        // intent it returns, so it is fetched once, inside the poll.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Bundle started(Activity from, String title, int type) {
        Intent next = startedIntent(from);
        // -1 stands for a missing type extra, which fails this check.
        assertEquals(type, next.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        assertEquals(title, next.getStringExtra(Constants.BUNDLE_TITLE_KEY));
        return next.getBundleExtra(Constants.BUNDLE_ARG_KEY);
    }

    /** The WeChat result screen that the stand-in starts, once its polling of the order has ended. */
    private static WXPayEntryActivity weChat(Activity from) {
        Intent intent = startedIntent(from);
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        final WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Up to three waits (i = 0, 1, 2) for llRoot to show, because the screen shows only after
        // its polling ends; after the third the error is rethrown.
        for (int i = 0; ; i++) {
            try {
                waitFor(() -> result.findViewById(R.id.llRoot).getVisibility() == View.VISIBLE);
                return result;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /**
     * Makes an order through the app: a favor good of the cart tab, its detail, wish now with the given count;
     * returns the pay screen's intent (type 8); the good's name, its detail and the count that the user had joined
     * are kept.
     */
    private Intent order(int count) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        waitFor(() -> {
            GridView grid = (GridView) main.findViewById(R.id.gdFavor);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        GridView favor = (GridView) main.findViewById(R.id.gdFavor);
        // The first favor good is ordered; its detail intent is kept in the field.
        favor.performItemClick(null, 0, 0);
        detailIntent = shadowOf(main).getNextStartedActivity();
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> text(detail, R.id.tvGoods).length() > 0);
        // The greedy .* removes everything through the last 】, leaving the plain name.
        good = text(detail, R.id.tvGoods).replaceFirst(".*】", "");
        String mine = text(detail, R.id.tvMyJoinCount);
        // When the label lacks the prefix, the user is taken to have joined 0 times.
        joined = mine.startsWith("我已参与次数:") ? Integer.parseInt(mine.substring("我已参与次数:".length())) : 0;
        click(detail.findViewById(R.id.ivBuy));
        // Waits for the buy sheet dialog, which must hold a tvBuy button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvBuy) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // count - 1 clicks on tvOne: count 2 clicks it once, count 1 not at all.
        for (int i = 1; i < count; i++) click(sheet.findViewById(R.id.tvOne));
        click(sheet.findViewById(R.id.tvBuy));
        Intent pay = startedIntent(detail);
        // Type 8 is the pay screen; a non-empty order id shows that the order was made.
        assertEquals(8, pay.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        assertFalse(pay.getBundleExtra(Constants.BUNDLE_ARG_KEY).getString("orderId").isEmpty());
        return pay;
    }
}
