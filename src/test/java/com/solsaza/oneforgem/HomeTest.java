/*
 * Starts the main activity under Robolectric and polls until the first new-goods label has text.
 * It then checks the selected tab and the title. It checks that each of the three new-goods labels
 * names a good from the server data's goods array, and that the home list holds more than three
 * items.
 */
package com.solsaza.oneforgem;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solsaza.oneforgem.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11: the app starts on its home tab, filled from the server's data. */
public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsTheServersGoods() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The labels fill only after the server's data arrives, so the test polls; a missing view
        // or empty text keeps the wait going.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView tvNew1 = (TextView) activity.findViewById(R.id.tvNew1);
                return tvNew1 != null && tvNew1.getText().length() > 0;
            }
        });
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        assertEquals("首页", tabHost.getCurrentTabTag());
        assertEquals(" 1元许愿", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Names come from the same data() the server serves, so the check holds for whatever goods
        // it lists; only membership is checked, not order.
        List<String> names = new ArrayList<>();
        for (JsonElement good : data().getAsJsonArray("goods")) {
            names.add(good.getAsJsonObject().get("goodname").getAsString());
        }
        for (int id : new int[]{R.id.tvNew1, R.id.tvNew2, R.id.tvNew3}) {
            String name = ((TextView) activity.findViewById(id)).getText().toString();
            assertTrue(name, names.contains(name));
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 3);
    }
}
