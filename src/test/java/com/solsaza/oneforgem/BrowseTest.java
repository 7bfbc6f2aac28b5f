/*
 * Robolectric tests that drive the app's browsing screens and check what their lists show against
 * figures computed from the JSON that data() returns. Each test builds an activity, polls view
 * conditions through waitFor, and reads rows back: goodRows turns each goods row into its name,
 * joined-count and need texts, and sorted, named and goods poll until those rows match an expected
 * order or count. Screens opened by a click are caught with getNextStartedActivity and then built
 * as a FragmentContainerActivity from that same Intent. The helpers at the end derive the
 * expectations from the seeded goods, joins and categories. Two tests stop the shared server and
 * bring it back in a finally block, so later tests still have one.
 */
package com.solsaza.oneforgem;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.GoodDetailActivity;
import com.solsaza.oneforgem.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 goods lists, J13 categories, J18 announcements, J20 help, J21 explanation pages. */
public class BrowseTest extends AppTest {

    /** J12: tab 即将开奖 lists the running goods by progress; the sort tabs re-sort, 总需 flips on a second tap. */
    @Test
    public void goodsListSortsByTabAndFlips() {
        // setup() runs the activity through create, start and resume, so its tabs exist before
        // tab() is asked for index 1.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View page = tab(activity, 1, R.id.tabLayout);
        assertEquals("即将开奖", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The first order expected is highest progress first; for example, 30 of 120 shares (0.25)
        // must come before 10 of 100 (0.1).
        sorted(page, new java.util.Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return Double.compare(progress(b), progress(a));
            }
        });
        TabLayout tabs = (TabLayout) page.findViewById(R.id.tabLayout);
        // Each sort tab is clicked through its tab view, and the list is polled until it shows the
        // expected order, because it may be refreshed after the click.
        clickTab(tabs, 1);
        named(page, byNewest());
        clickTab(tabs, 0);
        named(page, byPopularity());
        clickTab(tabs, 3);
        sorted(page, new java.util.Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return need(b) - need(a);
            }
        });
        // A second tap on the same tab must reverse the order, so the descending check above is
        // followed by an ascending one.
        clickTab(tabs, 3);
        sorted(page, new java.util.Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return need(a) - need(b);
            }
        });

        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen has to receive a real period id; -1 is the default, so a missing extra
        // fails the check.
        assertTrue(detail.getIntExtra("fightId", -1) > 0);
    }

    /** J12: home 全部商品 lists all goods in place; 分类 opens the category pop-up, a category opens its own list. */
    @Test
    public void goodsByCategoryFromTheHomeHeader() {
        MainActivity activity = home();
        activity.findViewById(R.id.tvTabAllGoods).performClick();
        // The header click reveals the category bar (rlClass), which the loop below uses.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlClass).getVisibility());
        // Both lists are sorted before comparing, so only which goods are shown is checked, not
        // their order.
        List<String> all = names(goods(activity.findViewById(android.R.id.tabcontent), running().size()));
        Collections.sort(all);
        List<String> expected = new ArrayList<>(running().keySet());
        Collections.sort(expected);
        assertEquals(expected, all);

        for (String category : new String[]{"手机数码", "虚拟充值"}) {
            activity.findViewById(R.id.tvClass).performClick();
            // The pop-up is looked up again on each poll, because it appears only after the click
            // has been handled.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                    return pop != null && pop.isShowing();
                }
            });
            PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView rows = (ListView) pop.getContentView().findViewById(R.id.listView);
            View cell = null;
            // Each pop-up row holds up to three category cells, so the search looks at all three
            // TextViews of every row and stops once a match is found. The click goes to the
            // TextView's parent cell.
            for (int i = 0; i < rows.getAdapter().getCount() && cell == null; i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                for (int id : new int[]{R.id.tvFirst, R.id.tvSecond, R.id.tvThird}) {
                    if (((TextView) row.findViewById(id)).getText().toString().equals(category)) {
                        cell = (View) row.findViewById(id).getParent();
                    }
                }
            }
            // If neither category name is found, cell is still null here and the test fails at
            // this line.
            cell.performClick();
            // Picking a category must close the pop-up as well as start the category's screen.
            assertTrue(!pop.isShowing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(category, intent.getStringExtra(com.solsaza.oneforgem.helper.Constants.BUNDLE_TITLE_KEY));
            FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                    .setup().get();
            assertEquals(category, ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
            List<String> shown = names(goods(screen.getWindow().getDecorView(), inCategory(category).size()));
            Collections.sort(shown);
            List<String> wanted = inCategory(category);
            Collections.sort(wanted);
            assertEquals(wanted, shown);
        }
    }

    /** J18: tab 开奖记录 shows the lottery header and every announced period with its winner. */
    @Test
    public void announcementsShowHeaderAndWinners() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View page = tab(activity, 2, R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView period = (TextView) page.findViewById(R.id.tvPeriod);
                return period != null && period.isShown() && period.getText().length() > 0;
            }
        });
        // The header's period number is the count of all periods the seeded joins sold out. For
        // example, two goods that filled 2 periods and 1 period give 【第3期】.
        int announced = soldOut().size();
        assertEquals("【第" + announced + "期】时时彩号码", ((TextView) page.findViewById(R.id.tvPeriod)).getText().toString());
        // The full lottery number must be 8 characters long, and each of the five digit views must
        // hold a single digit.
        assertEquals(8, ((TextView) page.findViewById(R.id.tvNumber)).getText().length());
        for (int id : new int[]{R.id.tvNumber1, R.id.tvNumber2, R.id.tvNumber3, R.id.tvNumber4, R.id.tvNumber5}) {
            assertTrue(((TextView) page.findViewById(id)).getText().toString().matches("\\d"));
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Rows without a winner field, such as the header, are skipped, so only announcement
            // rows are read.
            if (row == null || row.findViewById(R.id.tvWinner) == null) continue;
            List<String> t = texts(row);
            names.add(t.get(0));
            assertTrue(t.toString(), t.get(1).startsWith("获奖者:"));
            // The texts are read in layout order: name, winner, lucky number, join count and
            // announce time. The lucky number must be 1000 followed by four digits.
            assertTrue(t.toString(), t.get(2).matches("幸运号码:1000\\d{4}"));
            assertTrue(t.toString(), t.get(3).matches("参与次数：\\d+"));
            assertTrue(t.toString(), t.get(4).startsWith("揭晓时间:2016-06-"));
        }
        // soldOut() repeats a name once for each period, so the sorted comparison also checks that
        // a good announced twice appears twice.
        List<String> expected = soldOut();
        Collections.sort(names);
        Collections.sort(expected);
        assertEquals(expected, names);
        row(list, 2).performClick();
        assertEquals(GoodDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J13: the home footer opens the categories; a category and the all-goods header open their goods lists. */
    @Test
    public void categoriesAndTheirGoods() {
        MainActivity main = home();
        RecyclerView homeList = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The last adapter item is the footer, and its first child is the view that takes the
        // click.
        View footer = ((android.view.ViewGroup) row(homeList, homeList.getAdapter().getItemCount() - 1)).getChildAt(0);
        footer.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen type extra in the Intent decides which screen FragmentContainerActivity
        // shows; here it must be 0.
        assertEquals(0, intent.getIntExtra(com.solsaza.oneforgem.helper.Constants.BUNDLE_TYPE_KEY, -1));
        final FragmentContainerActivity classify = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                .setup().get();
        assertEquals("商品分类", ((TextView) classify.findViewById(R.id.tvTitle)).getText().toString());
        final ListView list = (ListView) classify.findViewById(R.id.listView);
        final List<String> categories = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("categories")) {
            categories.add(e.getAsJsonObject().get("typename").getAsString());
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter holds one more item than there are categories, because position 0 is
                // the all-goods header row. Categories therefore start at position 1, as in the
                // loops below.
                return list.isShown() && list.getAdapter().getCount() == categories.size() + 1;
            }
        });
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i), ((TextView) listRow(list, i + 1).findViewById(R.id.tvClassify)).getText().toString());
        }
        for (String category : new String[]{"电脑办公", "食品饮料"}) {
            // indexOf plus one skips the header row. For example, a category at index 2 is clicked
            // at list position 3.
            int position = categories.indexOf(category) + 1;
            // The position is passed as both the position and the id, so the click listener sees
            // the same value whichever one it reads.
            list.performItemClick(listRow(list, position), position, position);
            Intent goods = shadowOf(classify).getNextStartedActivity();
            assertEquals(5, goods.getIntExtra(com.solsaza.oneforgem.helper.Constants.BUNDLE_TYPE_KEY, -1));
            FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, goods).setup().get();
            assertEquals(category, ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
            List<String> shown = names(goods(screen.getWindow().getDecorView(), inCategory(category).size()));
            Collections.sort(shown);
            List<String> wanted = inCategory(category);
            Collections.sort(wanted);
            assertEquals(wanted, shown);
        }
        // The all-goods row at position 0 has its own clickable view, rlAllGoods, and that screen
        // must list the goods by popularity.
        listRow(list, 0).findViewById(R.id.rlAllGoods).performClick();
        FragmentContainerActivity all = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(classify).getNextStartedActivity()).setup().get();
        assertEquals("所有商品", ((TextView) all.findViewById(R.id.tvTitle)).getText().toString());
        named(all.getWindow().getDecorView(), byPopularity());
    }

    /** J20: help from the home header: the server's questions, one answer open at a time. */
    @Test
    public void helpQuestionsOpenOneAtATime() {
        MainActivity main = home();
        main.findViewById(R.id.tvTabHelp).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Help is opened as screen type 4 of the container activity.
        assertEquals(4, intent.getIntExtra(com.solsaza.oneforgem.helper.Constants.BUNDLE_TYPE_KEY, -1));
        FragmentContainerActivity help = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.tvTitle)).getText().toString());
        final android.widget.ExpandableListView questions =
                (android.widget.ExpandableListView) help.findViewById(R.id.exLvQuestions);
        final com.google.gson.JsonArray expected = data().getAsJsonArray("questions");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The group count is polled because the questions arrive after the screen is set
                // up.
                return questions.getExpandableListAdapter().getGroupCount() == expected.size();
            }
        });
        for (int i = 0; i < expected.size(); i++) {
            View row = listRow(questions, i);
            assertEquals(expected.get(i).getAsJsonObject().get("title").getAsString(),
                    ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        }
        // Group 0 is opened and then group 3. After the second click, group 0 must have closed,
        // since exactly the clicked group may be expanded.
        for (int group : new int[]{0, 3}) {
            int flat = questions.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(group));
            questions.performItemClick(listRow(questions, flat), flat, group);
            for (int i = 0; i < expected.size(); i++) assertEquals(i == group, questions.isGroupExpanded(i));
            // The flat position is computed again after the click, because expanding or collapsing
            // a group moves the rows below it. The answer is the child row right after its group.
            flat = questions.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(group));
            assertEquals(expected.get(group).getAsJsonObject().get("content").getAsString(),
                    ((TextView) listRow(questions, flat + 1).findViewById(R.id.tvContent)).getText().toString());
        }
    }

    /** J21: the three explanation icons of the home header open their pictures. */
    @Test
    public void explanationPages() {
        MainActivity main = home();
        // Each entry holds the header icon, the expected screen type, the expected title and the
        // expected drawable resource.
        Object[][] pages = {{R.id.ivCritExplain, 37, "暴击说明", R.drawable.crit_explain_back},
                {R.id.ivAnnounceExplain, 39, "开奖说明", R.drawable.announce_explain_back},
                {R.id.ivCombineExplain, 38, "合成说明", R.drawable.combine_explain_back}};
        for (Object[] page : pages) {
            main.findViewById((Integer) page[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(page[1], intent.getIntExtra(com.solsaza.oneforgem.helper.Constants.BUNDLE_TYPE_KEY, -1));
            FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
            // The main looper is advanced 100 ms before the title and image are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(page[2], ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
            android.widget.ImageView image = (android.widget.ImageView) screen.findViewById(R.id.imageView);
            // Robolectric records which resource a drawable was created from, so the picture is
            // checked by resource id.
            assertEquals(page[3], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * J12: the goods list comes in pages of 10; scrolling to the end loads the next page (again after a failure),
     * then says there is no more.
     */
    @Test
    public void goodsListLoadsTheNextPage() throws Exception {
        JsonObject data = data();
        // Goods are added by parsing a copy of goods[6], so changing the id and name does not
        // touch that entry. The five copies get ids 100 to 104 and distinct names, which pushes
        // the list past one page.
        for (int i = 0; i < 5; i++) {
            JsonObject good = new com.google.gson.JsonParser().parse(data.getAsJsonArray("goods").get(6).toString())
                    .getAsJsonObject();
            good.addProperty("id", 100 + i);
            good.addProperty("goodname", "加购商品" + i);
            data.getAsJsonArray("goods").add(good);
        }
        restartServer(data);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View page = tab(main, 1, R.id.tabLayout);
            final RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // The first page is 10 goods plus one extra trailing item, which is the footer
                    // row.
                    return list.getAdapter().getItemCount() == 10 + 1;
                }
            });
            // a page that failed is asked for again
            server.stop();
            org.robolectric.shadows.ShadowToast.reset();
            // The server is stopped before scrolling to the end, so the next-page request fails
            // and must show the failure toast.
            list.scrollBy(0, 100000);
            waitForToast("请求失败，再试一次~");
            restartServer(data);
            // Each poll scrolls up by one pixel and then down to the end, so every check sends a
            // new end-of-list scroll that can trigger the retried load.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    list.scrollBy(0, -1);
                    list.scrollBy(0, 100000);
                    // The final count is all running goods plus the five copies, plus the footer.
                    return list.getAdapter().getItemCount() == running().size() + 5 + 1;
                }
            });
            List<String> shown = names(goods(page, running().size() + 5));
            // Putting the names in a set checks that no good shows up twice across the pages.
            assertEquals(running().size() + 5, new java.util.HashSet<>(shown).size());
            assertEquals("没有更多了", texts(row(list, list.getAdapter().getItemCount() - 1)).get(0));
        } finally {
            // Runs even when an assertion or wait fails, so the data set with the extra goods is
            // not left running.
            restartServer(null);
        }
    }

    /** J12, J18, J22: with the server unreachable, the lists say so (the show feed shows its empty picture). */
    @Test
    public void listsSayWhenTheServerIsUnreachable() {
        server.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The toast is reset before each tab is selected, so each wait can only be ended by a
            // failure toast shown after that switch.
            for (int index : new int[]{1, 2, 3}) {
                org.robolectric.shadows.ShadowToast.reset();
                ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
                waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return "请求失败，再试一次~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                    }
                });
            }
            // an earlier tab's failure may toast first: the feed's own failure then follows
            final View empty = main.findViewById(android.R.id.tabcontent).findViewById(R.id.ivEmpty);
            // The empty picture is looked up in the tab content of the last selected tab.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return empty.isShown();
                }
            });
            assertTrue(empty.isShown());
        } finally {
            try {
                // The server is started again on port 8765 and stored in the shared field. The
                // IOException is rethrown unchecked, so the test method needs no throws clause.
                server = stubserver.StubServer.start(8765);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // ---- helpers ----

    /** MainActivity on its home tab, once the server's data is in. */
    private static MainActivity home() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity is returned only after tvNew1 has text, which means the home data has
        // already loaded into the header.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView tvNew1 = (TextView) activity.findViewById(R.id.tvNew1);
                return tvNew1 != null && tvNew1.getText().length() > 0;
            }
        });
        return activity;
    }

    /** The row view at a position of a ListView (headers included), scrolled into view. */
    private static View listRow(ListView list, int position) {
        // Selecting the position brings the row into view, and idling the main looper for 40 ms
        // lets the list lay it out. The child index is then the position minus the first visible
        // position.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }


    /**
     * The click goes to the custom view's parent, which is the tab view that the TabLayout itself
     * treats as clickable.
     */
    private static void clickTab(TabLayout tabs, int index) {
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
    }


    /** The goods rows (name, "已参与人次:n", "总需:n") of the list under root, once it holds the given count. */
    private static List<String[]> goods(View root, final int count) {
        // Polls until the number of goods rows equals count, then reads them once more so the
        // returned rows are current. A count that never matches makes waitFor end without a
        // result.
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goodRows(list).size() == count;
            }
        });
        return goodRows(list);
    }

    /** Waits until the list under root shows all running goods in the given order. */
    private static void sorted(View root, final java.util.Comparator<String[]> order) {
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String[]> rows = goodRows(list);
                // The check fails on the first adjacent pair that the comparator puts out of
                // order. Only a list that is in order and holds exactly as many rows as running()
                // has goods passes.
                for (int i = 1; i < rows.size(); i++) if (order.compare(rows.get(i - 1), rows.get(i)) > 0) return false;
                return rows.size() == running().size();
            }
        });
    }

    /** Waits until the list under root shows exactly these goods, in this order. */
    private static void named(View root, final List<String> names) {
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The names must match in the same order and length, not just as a set.
                return names(goodRows(list)).equals(names);
            }
        });
    }

    private static List<String[]> goodRows(RecyclerView list) {
        List<String[]> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Only rows with both a cart icon and a progress bar count as goods rows, so headers
            // and footers are left out.
            if (row == null || row.findViewById(R.id.ivCart) == null || row.findViewById(R.id.seekBar) == null) continue;
            out.add(new String[]{((TextView) row.findViewById(R.id.tvGoods)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tvJoinCount)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tvNeedHint)).getText().toString()});
        }
        // row is called once more for position 0 after the scan, and its result is not used.
        row(list, 0);
        return out;
    }

    private static List<String> names(List<String[]> goods) {
        List<String> out = new ArrayList<>();
        for (String[] g : goods) out.add(g[0]);
        return out;
    }

    private static int need(String[] good) {
        // need() parses the number after the 总需: prefix, so "总需:120" gives 120. A text without
        // that prefix and a number throws.
        return Integer.parseInt(good[2].substring("总需:".length()));
    }

    private static double progress(String[] good) {
        // progress() divides as doubles, so 30 joined of 120 needed gives 0.25 rather than 0.
        return Integer.parseInt(good[1].substring("已参与人次:".length())) / (double) need(good);
    }

    /** Shares bought of each good in data.json. */
    private static Map<Integer, Integer> bought() {
        // Join counts are summed for each good id, so two joins of 5 and 7 for the same good give
        // 12. Goods with no joins are left out of the map, and readers treat them as 0.
        Map<Integer, Integer> out = new HashMap<>();
        for (JsonElement e : data().getAsJsonArray("joins")) {
            int good = e.getAsJsonObject().get("goodid").getAsInt();
            out.put(good, (out.containsKey(good) ? out.get(good) : 0) + e.getAsJsonObject().get("count").getAsInt());
        }
        return out;
    }

    /** The goods on sale (they always have a running period), name to good. */
    private static Map<String, JsonObject> running() {
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonElement e : data().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            // A good with no onsale field counts as on sale. The map is keyed by name, so goods
            // that share a name keep only the last one.
            if (!g.has("onsale") || g.get("onsale").getAsBoolean()) out.put(g.get("goodname").getAsString(), g);
        }
        return out;
    }

    /** The good's name once for each period that the seeded joins sold out (they fill periods exactly). */
    private static List<String> soldOut() {
        List<String> out = new ArrayList<>();
        Map<Integer, Integer> bought = bought();
        for (JsonElement e : data().getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            Integer n = bought.get(g.get("id").getAsInt());
            // Shares per period are goodprice divided by singleprice; whole sold-out periods are
            // the bought shares divided by that. For example, a price of 100 at 10 per share needs
            // 10 shares, so 25 bought gives 2 periods.
            int periods = n == null ? 0 : n / (g.get("goodprice").getAsInt() / g.get("singleprice").getAsInt());
            for (int i = 0; i < periods; i++) out.add(g.get("goodname").getAsString());
        }
        return out;
    }

    private static List<String> inCategory(String category) {
        // If no category has this name, type stays -1 and the list is empty. If several match, the
        // last one wins.
        int type = -1;
        for (JsonElement e : data().getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("typename").getAsString().equals(category)) {
                type = e.getAsJsonObject().get("id").getAsInt();
            }
        }
        List<String> out = new ArrayList<>();
        // Only running goods are counted, so goods taken off sale never appear in a category's
        // expected list.
        for (JsonObject g : running().values()) if (g.get("typeid").getAsInt() == type) out.add(g.get("goodname").getAsString());
        return out;
    }

    private static List<String> byNewest() {
        List<JsonObject> goods = new ArrayList<>(running().values());
        Collections.sort(goods, new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                // createtime is compared as text in descending order, so the newest goods come
                // first as long as the timestamps share one fixed format.
                return b.get("createtime").getAsString().compareTo(a.get("createtime").getAsString());
            }
        });
        List<String> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(g.get("goodname").getAsString());
        return out;
    }

    /** Most shares bought over all periods first, then by id. */
    private static List<String> byPopularity() {
        final Map<Integer, Integer> bought = bought();
        List<JsonObject> goods = new ArrayList<>(running().values());
        Collections.sort(goods, new java.util.Comparator<JsonObject>() {
            int n(JsonObject g) {
                Integer v = bought.get(g.get("id").getAsInt());
                return v == null ? 0 : v;
            }

            public int compare(JsonObject a, JsonObject b) {
                // More bought shares come first. On a tie, the lower id comes first; for example,
                // goods 3 and 5 with 12 shares each are listed 3 and then 5.
                int r = n(b) - n(a);
                return r != 0 ? r : a.get("id").getAsInt() - b.get("id").getAsInt();
            }
        });
        List<String> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(g.get("goodname").getAsString());
        return out;
    }
}
