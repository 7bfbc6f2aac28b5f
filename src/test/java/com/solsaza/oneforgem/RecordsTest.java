/*
 * End-to-end tests of the record screens, run under Robolectric against the server that
 * freshServer restarts before each test. Each test logs in and opens a record screen through
 * fromCenter with a position in the user center. It then finds a row by its text, checks what the
 * row shows and follows its links to the lucky numbers, goods detail, show upload or order
 * progress. The upload tests step through the submit checks one at a time: title, content,
 * pictures, then three pictures. Before clicking the grid's add cell, pickPictures writes PNG
 * files into the public Pictures folder.
 */
package com.solsaza.oneforgem;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.adapter.ShowUploadGridAdapter;
import com.solsaza.oneforgem.fragments.FragmentChargeRecord;
import com.solsaza.oneforgem.helper.Constants;
import com.solsaza.oneforgem.fragments.FragmentMyGoods;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.solsaza.oneforgem.BackpackTest.app;
import static com.solsaza.oneforgem.BackpackTest.fromCenter;
import static com.solsaza.oneforgem.BackpackTest.list;
import static com.solsaza.oneforgem.BackpackTest.logOut;
import static com.solsaza.oneforgem.BackpackTest.opened;
import static com.solsaza.oneforgem.BackpackTest.page;
import static com.solsaza.oneforgem.BackpackTest.pages;
import static com.solsaza.oneforgem.BackpackTest.rowWith;
import static com.solsaza.oneforgem.BackpackTest.startedBy;
import static com.solsaza.oneforgem.BackpackTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33–J38: wish, win, exchange and money records, and the user's own shows. */
public class RecordsTest extends AppTest {

    /** Each job starts from the data file's state. */
    @Before
    public void freshServer() throws Exception {
        // Restarting before every test keeps one test's uploads, purchases and exchanges out of
        // the next test's data, so the tests do not depend on their order.
        restartServer(null);
    }

    /**
     * The first account's wish records hold one drawn period, showing its count and winning
     * number, and one undrawn period, whose link lists every number bought.
     */
    @Test
    public void j33OwnWishRecordsWithTheLinkToAllNumbers() {
        logIn("13800000001", "123456");
        // The numbers given to fromCenter are entry positions in the user center; the title check
        // confirms that position 5 is the wish records.
        FragmentContainerActivity records = fromCenter(5);
        assertEquals("许愿记录", title(records));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        View won = rowWith(list, "【第1期】许愿池周年纪念T恤");
        assertTrue(texts(won).containsAll(Arrays.asList("本期参与：30人次", "中奖号码：10000006")));
        View open = rowWith(list, "【第1期】美的 智能电饭煲 4L");
        assertTrue(texts(open).containsAll(Arrays.asList("本期参与：150人次", "揭晓时间：未揭晓")));

        // The watch-numbers link opens its own container screen, and its count text is filled only
        // after the server answers, so the test waits before reading it.
        FragmentContainerActivity numbers = opened(open.findViewById(R.id.tvWatchNumber));
        assertEquals("幸运号码", title(numbers));
        final TextView joined = (TextView) numbers.findViewById(R.id.tvJoinCount);
        waitFor(() -> joined.getText().length() > 0);
        assertEquals("参与了150人次，以下是您该商品购买的所有许愿号码", joined.getText().toString());
        // The grid has one cell per number bought, so 150 participations give 150 cells, matching
        // the count in the text above.
        assertEquals(150, ((GridView) numbers.findViewById(R.id.grid)).getAdapter().getCount());

        // Clicking the row itself, rather than its link, starts the goods detail screen.
        click(open);
        assertEquals(GoodDetailActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j33WishRecordsEmptyWithoutSession() {
        logIn("13800000001", "123456");
        logOut();
        // After logOut the screen still opens, but without a session it shows the empty layout,
        // whose buy-now button leads back to the main activity.
        FragmentContainerActivity records = fromCenter(5);
        final View empty = records.findViewById(R.id.rlEmpty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(MainActivity.class.getName(),
                startedBy(records.findViewById(R.id.tvBuyNow)).getComponent().getClassName());
    }

    @Test
    public void j34WinRecordsWithShowAndShare() {
        logIn("13800000002", "123456");
        FragmentContainerActivity wins = fromCenter(4);
        assertEquals("中奖记录", title(wins));
        // The second account won the first period of this goods, so its row shows the lucky number
        // and its 7 participations.
        View coke = rowWith((RecyclerView) wins.findViewById(R.id.recyclerView), "【第1期】可口可乐 330ml×6罐");
        assertTrue(texts(coke).containsAll(Arrays.asList("幸运号码：10000007", "本期参与：7人次")));
        // Sharing reports success only through a toast, which the test waits for rather than
        // reading at once.
        click(coke.findViewById(R.id.tvShare));
        waitForToast("分享成功");

        // The show button on a win row opens the upload screen for a new show.
        FragmentContainerActivity upload = opened(coke.findViewById(R.id.tvShow));
        assertEquals("晒单", title(upload));
    }

    @Test
    public void j35j36UploadAShowForAWonPeriodWithItsChecks() throws Exception {
        logIn("13800000002", "123456");
        FragmentContainerActivity wins = fromCenter(4);
        View coke = rowWith((RecyclerView) wins.findViewById(R.id.recyclerView), "【第1期】可口可乐 330ml×6罐");
        FragmentContainerActivity upload = opened(coke.findViewById(R.id.tvShow));
        EditText title = (EditText) upload.findViewById(R.id.etTitle);
        EditText text = (EditText) upload.findViewById(R.id.etDescription);
        GridView grid = (GridView) upload.findViewById(R.id.grid);

        // With an empty form the title check fires first, then content, then pictures; each
        // setText below removes exactly one cause, so the next click shows the following rule's
        // toast.
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("请输入标题");
        title.setText("可乐到了");
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("请输入内容");
        text.setText("六罐可乐，夏天正好");
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("请按要求修改图片后重新上传");
        // Two pictures bring the adapter list to two, one short of the three the submit requires.
        pickPictures(grid, 2);
        assertEquals(2, ((ShowUploadGridAdapter) grid.getAdapter()).getList().size());
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("请上传三张图片");
        // The list has to end at exactly three, because the wait inside pickPictures compares its
        // size to the count.
        pickPictures(grid, 3);
        // Clearing the intents started earlier means the next one read is the screen opened after
        // the successful upload.
        shadowOf(app()).clearNextStartedActivities();
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("晒单成功");
        // A successful upload finishes the upload screen and starts the user's own shows, where
        // the new show is listed as waiting for review.
        assertTrue(upload.isFinishing());

        FragmentContainerActivity mine = BackpackTest.start(shadowOf(app()).getNextStartedActivity());
        assertEquals("我的晒单", title(mine));
        View show = rowWith((ListView) mine.findViewById(R.id.listView), "六罐可乐，夏天正好");
        assertTrue(texts(show).contains("待审核"));
    }

    @Test
    public void j35EditAShow() throws Exception {
        logIn("13800000001", "123456");
        FragmentContainerActivity wins = fromCenter(4);
        View shirt = rowWith((RecyclerView) wins.findViewById(R.id.recyclerView), "【第1期】许愿池周年纪念T恤");
        FragmentContainerActivity upload = opened(shirt.findViewById(R.id.tvShow));
        final EditText title = (EditText) upload.findViewById(R.id.etTitle);
        // The first account already has a show for this win, so the screen loads it; the title
        // field only fills once the server answers.
        waitFor(() -> "纪念T恤到手啦".equals(title.getText().toString()));
        GridView grid = (GridView) upload.findViewById(R.id.grid);
        // The three saved pictures fill the list, yet submitting without picking new ones is
        // refused with the same picture message.
        assertEquals(3, ((ShowUploadGridAdapter) grid.getAdapter()).getList().size());
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("请按要求修改图片后重新上传");

        ((EditText) upload.findViewById(R.id.etDescription)).setText("穿了一个月，依然很好");
        pickPictures(grid, 3);
        click(upload.findViewById(R.id.tvSubmit));
        waitForToast("修改成功");

        // Position 8 of the user center opens the user's own shows, where the edited show is again
        // pending review.
        View show = rowWith((ListView) fromCenter(8).findViewById(R.id.listView), "穿了一个月，依然很好");
        assertTrue(texts(show).contains("待审核"));
    }

    @Test
    public void j35EditWithin24HoursOfTheWinIsRefused() throws Exception {
        logIn("13800000001", "123456");
        // The wish-record row for the second period starts the goods detail screen for that
        // period.
        View coke = rowWith((RecyclerView) fromCenter(5).findViewById(R.id.recyclerView), "【第2期】可口可乐 330ml×6罐");
        // The detail screen is built from the intent the row started, so it opens on the same
        // period.
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, startedBy(coke)).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tvGoods);
        waitFor(() -> name.getText().toString().endsWith("【第2愿】可口可乐 330ml×6罐"));
        click(detail.findViewById(R.id.ivBuy));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog buy = ShadowDialog.getLatestDialog();
        // In the buy dialog, tvGetAll and then tvBuy lead to the payment screen; after paying, the
        // second period appears in this account's win records below.
        click(buy.findViewById(R.id.tvGetAll));
        click(buy.findViewById(R.id.tvBuy));
        FragmentContainerActivity pay = BackpackTest.start(nextStarted());
        click(pay.findViewById(R.id.ivBuy));
        // The payment result screen starts only after the server answers, hence the polling in
        // nextStarted.
        assertEquals("支付结果", nextStarted().getStringExtra(Constants.BUNDLE_TITLE_KEY));

        FragmentContainerActivity wins = fromCenter(4);
        View won = rowWith((RecyclerView) wins.findViewById(R.id.recyclerView), "【第2期】可口可乐 330ml×6罐");
        FragmentContainerActivity upload = opened(won.findViewById(R.id.tvShow));
        ((EditText) upload.findViewById(R.id.etTitle)).setText("又中了");
        ((EditText) upload.findViewById(R.id.etDescription)).setText("第二期也是我的");
        pickPictures((GridView) upload.findViewById(R.id.grid), 3);
        click(upload.findViewById(R.id.tvSubmit));
        // A first show for this new win is accepted.
        waitForToast("晒单成功");

        wins = fromCenter(4);
        won = rowWith((RecyclerView) wins.findViewById(R.id.recyclerView), "【第2期】可口可乐 330ml×6罐");
        FragmentContainerActivity edit = opened(won.findViewById(R.id.tvShow));
        final EditText title = (EditText) edit.findViewById(R.id.etTitle);
        // Opening the show button again for the same win loads the saved show for editing.
        waitFor(() -> "又中了".equals(title.getText().toString()));
        pickPictures((GridView) edit.findViewById(R.id.grid), 3);
        click(edit.findViewById(R.id.tvSubmit));
        // The first upload went through, so in this flow the 24-hour rule after a win stops only
        // the edit.
        waitForToast("距离获奖不足24小时无法上传图片");
    }

    /** The screen that the app starts once the server has answered. */
    private static Intent nextStarted() {
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the polled value is stored
        // instead of being read a second time.
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void j36MyShowsWithReviewState() {
        logIn("13800000001", "123456");
        FragmentContainerActivity mine = fromCenter(8);
        assertEquals("我的晒单", title(mine));
        ListView list = (ListView) mine.findViewById(R.id.listView);
        View show = rowWith(list, "一口气包了30次，T恤质量很好，穿着很舒服，感谢许愿池！");
        assertTrue(texts(show).containsAll(Arrays.asList("小明", "通过")));
        // Header and footer views are subtracted so that only data rows are counted, showing the
        // account has exactly one show.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void j37ExchangeRecordsAndOrderProgress() {
        logIn("13800000001", "123456");
        // From the backpack page at position 0, the card's exchange button opens the address
        // picker, and choosing an address completes the exchange.
        View card = rowWith(list(page(fromCenter(0), FragmentMyGoods.class)), "京东E卡 50元");
        FragmentContainerActivity addresses = opened(card.findViewById(R.id.tvExchange));
        click(rowWith((RecyclerView) addresses.findViewById(R.id.recyclerView), "联系人：小明"));
        waitForToast("兑换成功");

        FragmentContainerActivity records = fromCenter(6);
        assertEquals("兑换记录", title(records));
        View record = rowWith((RecyclerView) records.findViewById(R.id.recyclerView), "京东E卡 50元");
        // The record row shows the exchanged quantity as X1.
        assertTrue(texts(record).contains("X1"));
        FragmentContainerActivity progress = opened(record);
        assertEquals("订单进度", title(progress));
        final View shown = progress.findViewById(R.id.flContainer);
        // The progress screen fills its container after loading, so the test waits for the status
        // line before collecting all the texts.
        waitFor(() -> texts(shown).contains("您的兑换申请已提交，状态：申请中"));
        List<String> texts = texts(shown);
        // Passing the texts as the failure message shows what the screen held if any contact or
        // address detail is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("京东E卡 50元", "小明", "13800000001",
                "广东省深圳市南山区科技园科技中一路1号")));

        // On the progress screen, sharing only toasts, and the show button opens the same upload
        // screen as a win row does.
        click(progress.findViewById(R.id.llWeChatFriend));
        waitForToast("分享成功");
        FragmentContainerActivity upload = opened(progress.findViewById(R.id.tvShowBill));
        assertEquals("晒单", title(upload));
    }

    @Test
    public void j38ChargeAndConsumptionRecords() {
        logIn("13800000001", "123456");
        FragmentContainerActivity money = fromCenter(10);
        assertEquals("充值记录", title(money));
        // pages returns the FragmentChargeRecord pages in order: the first lists charges, the
        // second lists consumption.
        List<Fragment> pages = pages(money, FragmentChargeRecord.class);
        View charges = pages.get(0).getView();
        View spends = pages.get(1).getView();
        assertTrue(texts(rowWith(list(pages.get(0)), "¥1000")).contains("2016-06-01 09:00:00"));
        assertTrue(texts(rowWith(list(pages.get(1)), "¥150")).contains("2016-06-13 14:00:00"));
        // Each page has its own tvAmount header, so the charge total and the spending total are
        // checked on separate views.
        assertEquals("总充值金额：¥1191", ((TextView) charges.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("总消费金额：¥191", ((TextView) spends.findViewById(R.id.tvAmount)).getText().toString());
    }

    /** Puts pictures in the phone's Pictures folder and picks them through the upload grid's last cell. */
    private static void pickPictures(final GridView grid, final int count) throws Exception {
        // mkdirs creates the public Pictures folder on the fresh test file system; the loop then
        // writes count plain 40×40 PNGs named photo0, photo1 and so on.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo" + i + ".png"))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Waiting for three children makes sure the grid has laid out its cells before one is
        // clicked.
        final ShowUploadGridAdapter photos = (ShowUploadGridAdapter) grid.getAdapter();
        waitFor(() -> grid.getChildCount() == 3);
        // The add cell comes after the pictures already chosen and is capped at index 2, the last
        // of the three cells; for example, 1 picture gives add = 1, and 2 or more give add = 2.
        int add = Math.min(photos.getList().size(), 2);
        grid.performItemClick(grid.getChildAt(add), add, 0);
        // Waits until the list holds exactly count pictures and they come from the phone rather
        // than from a show the server loaded.
        waitFor(() -> photos.isFromPhone() && photos.getList().size() == count);
    }
}
