/*
 * Launches the main activity under Robolectric and waits until the first new-goods text has been
 * filled from the server. It then prints what the home screen shows: the server port, banner image
 * URLs, the three new goods, the three latest winners, the popular list rows and the tab tags.
 * Nothing is asserted; the method only reports the screen.
 */
package com.solsaza.oneforgem;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jijunjie.myandroidlib.view.BannerView.BannerView;
import com.jijunjie.myandroidlib.view.BannerView.BaseBannerEntity;
import com.solsaza.oneforgem.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=Start): Robolectric plays the phone. It starts the stand-in
 * server, launches the launcher activity as a phone would, prints what the home screen shows, and exits.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header text arrives only after the server answers, so everything below reads a
        // filled screen.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView tvNew1 = (TextView) activity.findViewById(R.id.tvNew1);
                return tvNew1 != null && tvNew1.getText().length() > 0;
            }
        });
        System.out.println("== 1元许愿, stand-in server on 127.0.0.1:" + server.port() + " ==");
        BannerView banner = (BannerView) activity.findViewById(R.id.bannerView);
        for (BaseBannerEntity ad : banner.getBannerEntities()) {
            System.out.println("banner: " + ad.getImgUrl());
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View header = (View) activity.findViewById(R.id.tvNew1).getParent();
        // Climbs from tvNew1 to the list's direct child that holds it, so the header item can be
        // left out of the popular rows.
        while (header.getParent() != list) {
            header = (View) header.getParent();
        }
        System.out.println("new goods: " + text(activity, R.id.tvNew1) + " | " + text(activity, R.id.tvNew2)
                + " | " + text(activity, R.id.tvNew3));
        System.out.println("latest winners: " + text(activity, R.id.tvAnnounce1) + " " + text(activity, R.id.tvWinner1)
                + " | " + text(activity, R.id.tvAnnounce2) + " " + text(activity, R.id.tvWinner2)
                + " | " + text(activity, R.id.tvAnnounce3) + " " + text(activity, R.id.tvWinner3));
        Set<String> popular = new LinkedHashSet<>();
        // A RecyclerView has children only for laid-out rows, so each position is scrolled to and
        // the main looper idled for 50 ms before the children are read; the LinkedHashSet drops
        // rows seen on several passes and keeps them in first-seen order.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (item != header && item.findViewById(R.id.tvNew1) == null && !texts(item).isEmpty()) {
                    popular.add(texts(item).toString());
                }
            }
        }
        for (String item : popular) {
            System.out.println("popular: " + item);
        }
        FragmentTabHost tabHost = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        StringBuilder tabs = new StringBuilder();
        // Tabs are selected from last to first, and each tag is inserted at the front, so the
        // printed order runs from tab 0 to tab 4 and tab 0 is left current.
        for (int i = 4; i >= 0; i--) {
            tabHost.setCurrentTab(i);
            tabs.insert(0, "[" + tabHost.getCurrentTabTag() + "] ");
        }
        System.out.println("tabs: " + tabs);
    }
}
