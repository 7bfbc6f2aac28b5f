/*
 * Checks the good-detail screen and the screens it leads to under Robolectric, against the seeded
 * server: periods, join records, lucky numbers, past winners, shows and likes, user profiles, and
 * the sold-out countdown. A test reaches a list through tab(...), taps a row to get the intent the
 * app built, and starts that intent in a new activity with open or screen, which wait for loaded
 * text before anything is asserted. Container screens are told apart by their BUNDLE_TYPE_KEY
 * extra: 17 join records, 18 past winners, 3 shows, 29 numbers, 28 user profile. The expected
 * texts come from the seed data; soldOutPeriodCountsDownThenAnnounces changes that data and
 * restores it in finally.
 */
package com.solsaza.oneforgem;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.ImageDetailActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.activity.PhotoActivity;
import com.solsaza.oneforgem.helper.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 good detail, J15 join records, J16 lucky numbers, J17 past winners, J19 user profile, J22 shows, J23 likes. */
public class GoodDetailTest extends AppTest {

    /** J14: a running period from the goods list: its numbers, the user's own joins, its links and the pull-up. */
    @Test
    public void runningPeriodShowsOwnJoinsAndLinks() {
        // User 2 is logged in; the own-join lines below are that user's counts in the seed data.
        logIn("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Columns: name, shares joined, value (which is also the total need), and the own-join
        // line. The last good has no join by this user, so its line is the invitation text.
        String[][] goods = {{"小米移动电源 10000mAh", "40", "79", "我已参与次数:30"},
                {"Apple iPhone 6s 64G 玫瑰金", "120", "5288", "我已参与次数:120"},
                {"联想小新 Air 13 笔记本电脑", "0", "4299", "赶快来参与吧"}};
        for (String[] good : goods) {
            GoodDetailActivity detail = open(fromGoodsList(main, good[0]));
            // The leading spaces are part of the title text as the screen sets it.
            assertEquals("             【第1愿】" + good[0], text(detail, R.id.tvGoods));
            assertEquals("进行中", text(detail, R.id.tvStatus));
            assertEquals("已参与:" + good[1], text(detail, R.id.tvJoin));
            assertEquals("价值：¥" + good[2], text(detail, R.id.tvValue));
            assertEquals("总需：" + good[2], text(detail, R.id.tvNeedHint));
            assertEquals(good[3], text(detail, R.id.tvMyJoinCount));
            // A running period shows the buy box and hides both the winner block and the jump
            // line.
            assertTrue(detail.findViewById(R.id.flBuyInfo).isShown());
            assertFalse(detail.findViewById(R.id.rlWinnerInfo).isShown());
            assertFalse(detail.findViewById(R.id.tvJump).isShown());
        }
        GoodDetailActivity detail = open(fromGoodsList(main, goods[0][0]));
        // Pairs of clicked view id and the BUNDLE_TYPE_KEY that the started screen must carry.
        int[][] links = {{R.id.rlJoinRecord, 17}, {R.id.rlHistory, 18}, {R.id.rlShow, 3}, {R.id.tvWatchNumber, 29}};
        for (int[] link : links) {
            detail.findViewById(link[0]).performClick();
            assertEquals(link[1], shadowOf(detail).getNextStartedActivity().getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        }
        // scrollTo clamps to the end of the content, so the pull-up below starts from the bottom.
        ScrollView scroll = (ScrollView) detail.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, 100000);
        pullUp(scroll);
        // 300 ms covers the 250 ms delay before the image screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), images.getComponent().getClassName());
        // The goodDetail extra is the value 2 for this good.
        assertEquals(2, images.getIntExtra("goodDetail", -1));
    }

    /** J14: a pull-up, then the screen closed within the 250 ms before the images open: nothing opens after it. */
    @Test
    public void pullUpThenCloseOpensNothing() {
        // Not logged in; the pull-up does not depend on a user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.android.controller.ActivityController<GoodDetailActivity> controller =
                Robolectric.buildActivity(GoodDetailActivity.class, fromGoodsList(main, "小米移动电源 10000mAh")).setup();
        final GoodDetailActivity detail = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.findViewById(R.id.main).getVisibility() == View.VISIBLE;
            }
        });
        ScrollView scroll = (ScrollView) detail.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, 100000);
        pullUp(scroll);
        // The screen is closed and destroyed within the 250 ms delay; idling past it must start no
        // activity.
        detail.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    /** J14: announced periods show the winner; the jump opens the running period, or says the good is gone. */
    @Test
    public void announcedPeriodShowsWinnerAndJumps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the announcement list.
        final RecyclerView list = (RecyclerView) tab(main, 2, R.id.recyclerView).findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > 4;
            }
        });
        boolean jumped = false, gone = false;
        // Positions 2 through count - 2 are opened as periods; position 0, position 1 and the last
        // position are not treated as period rows here.
        for (int i = 2; i < list.getAdapter().getItemCount() - 1; i++) {
            row(list, i).performClick();
            final GoodDetailActivity detail = open(shadowOf(main).getNextStartedActivity());
            assertEquals("已揭晓", text(detail, R.id.tvStatus));
            // Each pattern lists the only winner names and user IDs the seed data allows.
            assertTrue(text(detail, R.id.tvWinner).matches("获奖者：(小明|小红|阿强)"));
            assertTrue(text(detail, R.id.tvUserId).matches("用户ID：1000000[123]"));
            assertTrue(text(detail, R.id.tvJoinCountWinner).matches("本期参与：\\d+"));
            assertTrue(text(detail, R.id.tvAnnounceTime).startsWith("揭晓时间：2016-06-"));
            // The win-number text has the form a % b + 10000001, then =, then an eight-digit
            // result starting with 1000.
            assertTrue(text(detail, R.id.tvWinNumber).matches("\\d+ % \\d+ \\+ 10000001\n=\n1000\\d{4}"));
            assertFalse(detail.findViewById(R.id.flBuyInfo).isShown());

            detail.findViewById(R.id.ivUserIcon).performClick();
            Intent user = shadowOf(detail).getNextStartedActivity();
            assertEquals(28, user.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
            // Only the first period's profile is opened in full; its name and ID must match the
            // winner lines.
            if (i == 2) {
                final FragmentContainerActivity profile = screen(user, R.id.tvUserName);
                assertEquals(text(detail, R.id.tvWinner), "获奖者：" + text(profile, R.id.tvUserName));
                waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return text(profile, R.id.tvUserId).length() > 0;
                    }
                });
                // substring(3) drops the profile's three-character ID prefix, which
                // anotherUsersProfile shows as "ID:".
                assertEquals(text(detail, R.id.tvUserId), "用户ID：" + text(profile, R.id.tvUserId).substring(3));
            }

            String title = text(detail, R.id.tvGoods);
            // The period number is taken from the title: "【第3愿】…" gives 3, and the jump line must
            // name period 4.
            int period = Integer.parseInt(title.replaceAll(".*【第(\\d+)愿】.*", "$1"));
            assertEquals("第【" + (period + 1) + "期】正在进行中...，点击进入本期许愿", text(detail, R.id.tvJump));
            detail.findViewById(R.id.tvJump).performClick();
            // Either the jump starts an activity or it shows a toast.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return shadowOf(detail).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null;
                }
            });
            Intent next = shadowOf(detail).getNextStartedActivity();
            // No started activity means the good has been withdrawn; only the anniversary T-shirt
            // is expected to be in that state.
            if (next == null) {
                assertEquals("该物品已下架", ShadowToast.getTextOfLatestToast());
                assertTrue(title.endsWith("许愿池周年纪念T恤"));
                gone = true;
            } else {
                GoodDetailActivity running = open(next);
                String now = text(running, R.id.tvGoods);
                assertEquals(title.replaceAll(".*愿】", ""), now.replaceAll(".*愿】", ""));
                // The opened period is a later one of the same good and is still running.
                assertTrue(Integer.parseInt(now.replaceAll(".*【第(\\d+)愿】.*", "$1")) > period);
                assertEquals("进行中", text(running, R.id.tvStatus));
                jumped = true;
            }
            // Reset so the next round's wait sees only its own toast.
            ShadowToast.reset();
        }
        // Both outcomes must occur at least once across the list.
        assertTrue(jumped && gone);
    }

    /** J22: tab 晒手气 lists the passed shows; a photo opens PhotoActivity on that photo, a tap closes it. */
    @Test
    public void showFeedAndPhotos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = showList(main);
        // Two shows remain once the header and footer views are not counted.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // For each row: name, period and good, like text, IP and place, all expected among the
        // row's texts.
        String[][] shows = {{"阿强", "第2期        中国移动 话费充值卡 10元", "5/20", "IP:171.221.6.5", "来自四川成都"},
                {"小明", "第1期        许愿池周年纪念T恤", "12/20", "IP:113.87.12.34", "来自广东深圳"}};
        for (int i = 0; i < shows.length; i++) {
            View row = listRow(list, i);
            List<String> t = texts(row);
            for (String s : shows[i]) assertTrue(t.toString(), t.contains(s));
            assertFalse(row.findViewById(R.id.tvState).isShown());
            GridView grid = (GridView) row.findViewById(R.id.grid);
            assertEquals(3, grid.getAdapter().getCount());
            // Clicking cell i + 1 opens each row's viewer on a different photo, so the pager's
            // current item must equal i + 1.
            grid.performItemClick(grid.getChildAt(i + 1), i + 1, i + 1);
            Intent photos = shadowOf(main).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
            assertEquals(3, photos.getStringArrayExtra("url").length);
            PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
            final ViewPager pager = (ViewPager) photo.findViewById(R.id.viewPager);
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(i + 1, pager.getCurrentItem());
            // Waits until the page's image has a drawable, so the tap goes to a loaded image.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return pager.getChildCount() > 0
                            && ((ImageView) pager.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null;
                }
            });
            View page = pager.getChildAt(0).findViewById(R.id.imageView);
            long at = SystemClock.uptimeMillis();
            // A 50 ms down/up tap on the image must finish PhotoActivity within 500 ms.
            page.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(photo.isFinishing());
        }
        listRow(list, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0's show belongs to period 2.
        assertEquals(2, detail.getIntExtra("period", -1));

        GoodDetailActivity period = open(detail);
        period.findViewById(R.id.rlShow).performClick();
        Intent intent = shadowOf(period).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        FragmentContainerActivity periodShows = screen(intent, R.id.listView);
        final ListView only = (ListView) periodShows.findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return only.getAdapter() != null && only.getAdapter().getCount() > only.getHeaderViewsCount() + only.getFooterViewsCount();
            }
        });
        // The period's show list holds just that one show.
        assertEquals(1, only.getAdapter().getCount() - only.getHeaderViewsCount() - only.getFooterViewsCount());
        View row = listRow(only, 0);
        assertTrue(texts(row).contains("阿强"));
        TextView description = (TextView) row.findViewById(R.id.tvDescription);
        // The description starts collapsed to two lines; tvShowAll raises the limit.
        assertEquals(2, description.getMaxLines());
        row.findViewById(R.id.tvShowAll).performClick();
        assertTrue(description.getMaxLines() > 2);
    }

    /** J23: liking a show counts it at once, and the server keeps the count. */
    @Test
    public void likeAShow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = showList(main);
        // The like texts after each tap are kept so that a freshly built MainActivity can be
        // checked against them.
        String[] liked = new String[2];
        for (int i = 0; i < 2; i++) {
            final TextView up = (TextView) listRow(list, i).findViewById(R.id.tvUp);
            final String before = up.getText().toString();
            up.performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "点赞成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            ShadowToast.reset();
            // before reads hot/20: "5/20" gives hot 5, so "6/20" is expected after the like.
            int hot = Integer.parseInt(before.substring(0, before.indexOf('/')));
            liked[i] = (hot + 1) + "/20";
            assertEquals(liked[i], ((TextView) listRow(list, i).findViewById(R.id.tvUp)).getText().toString());
        }
        // A new MainActivity reloads the shows from the server, so equal texts show that the likes
        // were stored there.
        ListView again = showList(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(liked[0], ((TextView) listRow(again, 0).findViewById(R.id.tvUp)).getText().toString());
        assertEquals(liked[1], ((TextView) listRow(again, 1).findViewById(R.id.tvUp)).getText().toString());
    }

    /**
     * J16, J17, J15: the user's own numbers of a running period; its good's past winners (row → that period);
     * the join records of a past period and one joiner's numbers; a good with no past period shows the empty note.
     */
    @Test
    public void numbersPastWinnersAndJoinRecords() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String good = "中国移动 话费充值卡 10元";
        GoodDetailActivity running = open(fromGoodsList(main, good));
        // Period 3 of this good is running for user 1.
        assertEquals("             【第3愿】" + good, text(running, R.id.tvGoods));
        running.findViewById(R.id.tvWatchNumber).performClick();
        FragmentContainerActivity numbers = screen(shadowOf(running).getNextStartedActivity(), R.id.tvJoinCount);
        assertEquals("幸运号码", text(numbers, R.id.tvTitle));
        assertEquals("（第3愿)" + good, text(numbers, R.id.tvGoods));
        // Three joins give three lucky numbers in the grid.
        assertEquals("参与了3人次，以下是您该商品购买的所有许愿号码", text(numbers, R.id.tvJoinCount));
        assertEquals(3, ((GridView) numbers.findViewById(R.id.grid)).getAdapter().getCount());

        running.findViewById(R.id.rlHistory).performClick();
        FragmentContainerActivity history = screen(shadowOf(running).getNextStartedActivity(), R.id.tvWinNumber);
        assertEquals("往期揭晓", text(history, R.id.tvTitle));
        RecyclerView past = (RecyclerView) history.findViewById(R.id.recyclerView);
        // Past winners are listed newest first: row 0 is period 2 and row 1 is period 1.
        List<String> first = texts(row(past, 0)), second = texts(row(past, 1));
        assertEquals("【第2期】", findIn(first, "【第"));
        assertEquals("【第1期】", findIn(second, "【第"));
        assertTrue(first.contains("获奖者：阿强 四川成都"));
        assertTrue(first.contains("用户ID：10000003"));
        assertTrue(first.contains("本期参与：10"));
        // The regex admits 10000001 through 10000010 for period 1.
        assertTrue(findIn(second, "幸运号码：").matches("幸运号码：100000(0[1-9]|10)"));
        row(past, 0).findViewById(R.id.ivUserIcon).performClick();
        assertEquals(28, shadowOf(history).getNextStartedActivity().getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        // Tapping row 1 opens period 1's detail, which is announced.
        row(past, 1).performClick();
        GoodDetailActivity first1 = open(shadowOf(history).getNextStartedActivity());
        assertEquals("             【第1愿】" + good, text(first1, R.id.tvGoods));
        assertEquals("已揭晓", text(first1, R.id.tvStatus));

        first1.findViewById(R.id.rlJoinRecord).performClick();
        FragmentContainerActivity joins = screen(shadowOf(first1).getNextStartedActivity(), R.id.tvSeeNumber);
        assertEquals("参与记录", text(joins, R.id.tvTitle));
        assertEquals("（自2016-06-05   10:00:00开始）", text(joins, R.id.tvTime));
        RecyclerView rows = (RecyclerView) joins.findViewById(R.id.recyclerView);
        // Two join records, newest first: name, place, IP, time, shares and the see-numbers link.
        String[][] expected = {{"小红", "浙江杭州", "IP:115.196.8.77", "2016-06-08 13:05:41.907", "参与4人次", "查看TA的号码"},
                {"小明", "广东深圳", "IP:113.87.12.34", "2016-06-08 12:30:15.120", "参与6人次", "查看TA的号码"}};
        for (int i = 0; i < expected.length; i++) {
            List<String> t = texts(row(rows, i));
            for (String e : expected[i]) assertTrue(t.toString(), t.contains(e));
        }
        row(rows, 0).findViewById(R.id.ivUserIcon).performClick();
        assertEquals(28, shadowOf(joins).getNextStartedActivity().getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        // The first joiner's numbers screen: four shares give four numbers.
        row(rows, 0).findViewById(R.id.tvSeeNumber).performClick();
        FragmentContainerActivity his = screen(shadowOf(joins).getNextStartedActivity(), R.id.tvJoinCount);
        assertEquals("【第1愿】" + good, text(his, R.id.tvGoods));
        assertEquals("参与了4人次，以下是他的夺宝号码", text(his, R.id.tvJoinCount));
        GridView grid = (GridView) his.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());

        // This good has no past period, so the history screen shows tvEmpty and hides its list.
        GoodDetailActivity other = open(fromGoodsList(main, "联想小新 Air 13 笔记本电脑"));
        other.findViewById(R.id.rlHistory).performClick();
        final FragmentContainerActivity none = screen(shadowOf(other).getNextStartedActivity(), R.id.tvEmpty);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return none.findViewById(R.id.tvEmpty).isShown();
            }
        });
        assertFalse(none.findViewById(R.id.recyclerView).isShown());
    }

    /** J19: a user's profile from a show's avatar: name, ID, and the three tabs filled with that user's records. */
    @Test
    public void anotherUsersProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = showList(main);
        // Per show row: the poster's name, the ID text on the profile, and the show title that
        // showContent maps to its content.
        String[][] users = {{"阿强", "ID:10000003", "话费秒到账"}, {"小明", "ID:10000001", "纪念T恤到手啦"}};
        for (int i = 0; i < users.length; i++) {
            listRow(feed, i).findViewById(R.id.ivUserIcon).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(28, intent.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
            final FragmentContainerActivity profile = screen(intent, R.id.tvUserId);
            assertEquals("用户信息", text(profile, R.id.tvTitle));
            assertEquals(users[i][0], text(profile, R.id.tvUserName));
            // The ID is filled in after the name, so it is waited for separately.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return text(profile, R.id.tvUserId).length() > 0;
                }
            });
            assertEquals(users[i][1], text(profile, R.id.tvUserId));
            android.support.design.widget.TabLayout tabs =
                    (android.support.design.widget.TabLayout) profile.findViewById(R.id.tabLayout);
            assertEquals(3, tabs.getTabCount());
            assertEquals("许愿记录", tabs.getTabAt(0).getText().toString());
            assertEquals("中奖记录", tabs.getTabAt(1).getText().toString());
            assertEquals("晒单分享", tabs.getTabAt(2).getText().toString());
            ViewPager pager = (ViewPager) profile.findViewById(R.id.viewPager);
            android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();

            // Waits until row 0 of the first page's list is bound with a tvGood view.
            final RecyclerView buys = (RecyclerView) pages.getItem(0).getView().findViewById(R.id.recyclerView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    View r = row(buys, 0);
                    return r != null && r.findViewById(R.id.tvGood) != null;
                }
            });
            // A buy record carries a line that starts with the announce-time label.
            assertTrue(texts(row(buys, 0)).toString(), findIn(texts(row(buys, 0)), "揭晓时间：").length() > 0);

            // Each tab is selected before its page's list is read, so that page gets its data.
            tabs.getTabAt(1).select();
            final RecyclerView wins = (RecyclerView) pages.getItem(1).getView().findViewById(R.id.recyclerView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    View r = row(wins, 0);
                    return r != null && r.findViewById(R.id.tvWinNumber) != null;
                }
            });
            assertTrue(findIn(texts(row(wins, 0)), "幸运号码：").matches("幸运号码：1000\\d{4}"));

            tabs.getTabAt(2).select();
            // Idles so that the third page's view exists before it is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            final ListView shows = (ListView) pages.getItem(2).getView().findViewById(R.id.listView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return shows.getAdapter() != null && shows.getAdapter().getCount()
                            > shows.getHeaderViewsCount() + shows.getFooterViewsCount();
                }
            });
            List<String> show = texts(listRow(shows, 0));
            assertTrue(show.toString(), show.contains(showContent(users[i][2])));
        }
    }

    /**
     * J14, J18: a period that has just sold out counts down (detail, announcement list, and the list header counts
     * to ten minutes after the latest draw), and is announced with
     * its winner once its time has come. The server here announces 30 s after the sell-out (room for a slow machine
     * to open the screens first); 小红 buys the last 10 shares of 可口可乐's 2nd period as the server starts.
     */
    @Test
    public void soldOutPeriodCountsDownThenAnnounces() throws Exception {
        com.google.gson.JsonObject data = data();
        // The server draws 30 s after a sell-out; the added join buys the last 10 shares of period
        // 2 of good 7 at the present time, so that period is sold out as the server starts.
        int delay = 30000;
        data.addProperty("lotteryDelay", delay);
        com.google.gson.JsonObject join = new com.google.gson.JsonObject();
        join.addProperty("numid", 2);
        join.addProperty("goodid", 7);
        join.addProperty("count", 10);
        // The time is written in the yyyy-MM-dd HH:mm:ss.SSS form that the join records use.
        long soldAt = new java.util.Date().getTime();
        join.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date(soldAt)));
        join.addProperty("ip", "115.196.8.77");
        data.getAsJsonArray("joins").add(join);
        restartServer(data);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            final RecyclerView list = (RecyclerView) tab(main, 2, R.id.recyclerView).findViewById(R.id.recyclerView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return list.getAdapter().getItemCount() > 4;
                }
            });
            // The countdown in row 1, the list header, runs to ten minutes after the latest draw.
            final cn.iwgang.countdownview.CountdownView clock =
                    (cn.iwgang.countdownview.CountdownView) row(list, 1).findViewById(R.id.countdownView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return clock.getRemainTime() > 0;
                }
            });
            // Accepted range: more than 9 minutes and at most 10 minutes plus the 30 s delay.
            assertTrue(clock.getRemainTime() > 9 * 60 * 1000 && clock.getRemainTime() <= 10 * 60 * 1000 + delay);
            // Row 2 is the period just sold out: it shows the count and no winner, while row 3 is
            // already announced.
            View counting = row(list, 2);
            assertEquals("可口可乐 330ml×6罐", ((TextView) counting.findViewById(R.id.tvGoods)).getText().toString());
            assertTrue(counting.findViewById(R.id.tvCount).isShown());
            assertFalse(counting.findViewById(R.id.tvWinner).isShown());
            assertTrue(row(list, 3).findViewById(R.id.tvWinner).isShown());
            counting.performClick();
            final GoodDetailActivity detail = open(shadowOf(main).getNextStartedActivity());
            assertEquals("             【第2愿】可口可乐 330ml×6罐", text(detail, R.id.tvGoods));
            assertEquals("倒计时", text(detail, R.id.tvStatus));
            assertTrue(detail.findViewById(R.id.llCountDown).isShown());
            assertFalse(detail.findViewById(R.id.flBuyInfo).isShown());
            assertFalse(detail.findViewById(R.id.rlWinnerInfo).isShown());

            // the server draws 30 s (real time) after the sell-out; then the app's own countdown runs out
            Thread.sleep(Math.max(0, soldAt + delay + 1000 - new java.util.Date().getTime()));
            long remain = ((cn.iwgang.countdownview.CountdownView) detail.findViewById(R.id.countdownView)).getRemainTime();
            // The looper is then advanced past the app's own countdown, plus one second, so the
            // countdown ends and the app asks for the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(remain + 1000));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return text(detail, R.id.tvStatus).equals("已揭晓");
                }
            });
            // Only the two users with joins in this period are accepted as the winner.
            assertTrue(text(detail, R.id.tvWinner).matches("获奖者：(小明|小红)"));
            assertFalse(detail.findViewById(R.id.llCountDown).isShown());
            // inRealTime is used because the list's refresh has to reach the real-time server
            // after the draw.
            inRealTime(new Callable<Boolean>() {
                public Boolean call() {
                    View first = row(list, 2);
                    return first != null && first.findViewById(R.id.tvWinner).isShown();
                }
            });
            assertFalse(row(list, 2).findViewById(R.id.tvCount).isShown());
        } finally {
            restartServer(null);
        }
    }

    /** J23 on a profile's show page: two users, one after the other, like the same show; both likes count. */
    @Test
    public void twoUsersLikeTheSameShowOnAProfile() {
        // first holds the like count that the first user sees; likes counts the successful likes
        // so far.
        int first = -1;
        int likes = 0;
        for (String user : new String[]{"13800000001", "13800000002"}) {
            logIn(user, "123456");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            listRow(showList(main), 0).findViewById(R.id.ivUserIcon).performClick();
            FragmentContainerActivity profile = screen(shadowOf(main).getNextStartedActivity(), R.id.tvUserName);
            android.support.design.widget.TabLayout tabs =
                    (android.support.design.widget.TabLayout) profile.findViewById(R.id.tabLayout);
            tabs.getTabAt(2).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ViewPager pager = (ViewPager) profile.findViewById(R.id.viewPager);
            final ListView shows = (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                    .getItem(2).getView().findViewById(R.id.listView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return shows.getAdapter() != null
                            && shows.getAdapter().getCount() > shows.getHeaderViewsCount() + shows.getFooterViewsCount();
                }
            });
            TextView up = (TextView) listRow(shows, 0).findViewById(R.id.tvUp);
            // On the profile's show page tvUp holds a bare number, unlike the feed's "n/20".
            if (first < 0) first = Integer.parseInt(up.getText().toString());
            ShadowToast.reset();
            up.performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
            // After user k has liked, the count must be first + k.
            assertEquals(String.valueOf(first + ++likes),
                    ((TextView) listRow(shows, 0).findViewById(R.id.tvUp)).getText().toString());
        }
    }

    /** J19: when the session was replaced by a login elsewhere, opening a profile asks to log in again. */
    @Test
    public void profileWithStaleSessionAsksToLogInAgain() throws Exception {
        logIn("13800000001", "123456");
        // A log-in posted straight to the server's log-in endpoint for the same user replaces the
        // session that the app holds.
        java.net.HttpURLConnection elsewhere = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:8765/moblieInterface/LS000002").openConnection();
        elsewhere.setDoOutput(true);
        elsewhere.getOutputStream().write("{\"userid\":\"13800000001\",\"pwd\":\"123456\"}".getBytes("UTF-8"));
        // A 200 answer means the server took the second log-in.
        assertEquals(200, elsewhere.getResponseCode());
        elsewhere.disconnect();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        listRow(showList(main), 0).findViewById(R.id.ivUserIcon).performClick();
        final FragmentContainerActivity profile = screen(shadowOf(main).getNextStartedActivity(), R.id.tvUserName);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The profile must start another activity, which is checked below to be
                // LoginActivity.
                return shadowOf(profile).peekNextStartedActivity() != null;
            }
        });
        assertEquals("安全验证信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(com.solsaza.oneforgem.activity.LoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", com.jijunjie.myandroidlib.utils.SharedPreferenceUtils.get(profile, "userId", ""));
        // The profile's ID field stays empty.
        assertEquals("", text(profile, R.id.tvUserId));
    }

    // ---- helpers ----

    /** Runs the main looper with its clock kept in step with real time (the server's) until the condition holds (about 30 s at most). */
    private static void inRealTime(Callable<Boolean> condition) throws Exception {
        // Up to 150 rounds, each advancing the looper clock 100 ms and sleeping 100 ms of real
        // time, with the condition checked in between; an AssertionError ends the loop if it never
        // holds.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Starts the container screen with the intent the app built and waits for the view with the given id. */
    private static FragmentContainerActivity screen(Intent intent, final int id) {
        // The intent must target the container activity.
        assertEquals(FragmentContainerActivity.class.getName(), intent.getComponent().getClassName());
        final FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                .setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View v = screen.findViewById(id);
                // A view that is not a TextView counts once it exists; a TextView also needs text,
                // except tvEmpty, which counts even when its text is empty.
                return v != null && (!(v instanceof TextView) || ((TextView) v).getText().length() > 0 || id == R.id.tvEmpty);
            }
        });
        return screen;
    }

    /** The first text that starts with the prefix, or "". */
    private static String findIn(List<String> texts, String prefix) {
        // Returns the first match in list order.
        for (String t : texts) if (t.startsWith(prefix)) return t;
        return "";
    }

    /** The content of the seeded show with the given title. */
    private static String showContent(String title) {
        // Scans the seed shows; if no title matches, the title itself is returned.
        for (com.google.gson.JsonElement e : data().getAsJsonArray("shows")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject().get("content").getAsString();
            }
        }
        return title;
    }


    /** Starts GoodDetailActivity with the intent the app built and waits for its period. */
    private static GoodDetailActivity open(Intent intent) {
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        final GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A visible main view and a non-empty tvStatus mean the period has loaded.
                return detail.findViewById(R.id.main).getVisibility() == View.VISIBLE
                        && ((TextView) detail.findViewById(R.id.tvStatus)).getText().length() > 0;
            }
        });
        return detail;
    }

    /** Taps the named good in tab 即将开奖 and returns the intent it starts. */
    private static Intent fromGoodsList(MainActivity main, final String name) {
        // Tab 1 is reached by waiting for its tabLayout, and its recyclerView is then searched.
        final RecyclerView list = (RecyclerView) tab(main, 1, R.id.tabLayout).findViewById(R.id.recyclerView);
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                    View row = row(list, i);
                    // A position with no bound row gives null and is skipped; the wait retries the
                    // whole search.
                    TextView tv = row == null ? null : (TextView) row.findViewById(R.id.tvGoods);
                    if (tv != null && tv.getText().toString().equals(name)) found[0] = row;
                }
                return found[0] != null;
            }
        });
        // The first row whose title equals the name exactly is clicked.
        found[0].performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Tab 晒手气's list, once the server's shows are in. */
    private static ListView showList(MainActivity main) {
        // Tab 3 is reached by waiting for its listView.
        final ListView list = (ListView) tab(main, 3, R.id.listView).findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null
                        && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        return list;
    }

    /** The row view of item i (after the list's headers), scrolled into view. */
    private static View listRow(ListView list, int i) {
        // Header views are offset; setSelection scrolls the item into view, and the idle lets
        // layout finish before the position is mapped to a child index.
        int position = i + list.getHeaderViewsCount();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Fails when the item is still not on screen.
        assertNotNull(row);
        return row;
    }

    /** A finger dragging the view's content up by 300 px. */
    private static void pullUp(View view) {
        // Every event shares the time t; y goes from 600 down to 300 in 50 px steps, dragging the
        // content up.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 550; y >= 300; y -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}
