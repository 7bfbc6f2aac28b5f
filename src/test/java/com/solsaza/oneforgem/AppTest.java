package com.solsaza.oneforgem;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.solsaza.oneforgem.activity.LoginActivity;
import com.solsaza.oneforgem.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on the port that the app's setting names, fresh for each class,
 * and a wait that runs the main looper while the app's requests come back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8765);
    }

    /** Starts a fresh stand-in server on the app's port, from the given data (null: the data file as shipped). */
    public static void restartServer(JsonObject data) throws IOException {
        // Stopped first so the port is free for the new server.
        server.stop();
        if (data == null) {
            server = StubServer.start(8765);
            return;
        }
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The server reads its data from the file named by this property while it starts, so the
        // property must be set before start and the file only has to live through it.
        System.setProperty("stubserver.data", file.getPath());
        try {
            server = StubServer.start(8765);
        } finally {
            // Cleared even when start fails, so a later start with null reads the data file as
            // shipped again.
            System.clearProperty("stubserver.data");
            file.delete();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Frames come only as the clock moves, so that the app's endless animations don't hold the looper; and static
     * state that outlives a test is reset: ButterKnife's click debounce (re-enabled by a post that the looper reset
     * drops) and EventBus's default bus (holding earlier tests' screens, which are never destroyed).
     */
    @Before
    public void resetStatics() throws Exception {
        ShadowChoreographer.setPaused(true);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The static field is set back to true so the first tap of a test is not swallowed as a
        // repeat of the previous test's last tap.
        enabled.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance nulled, the next EventBus.getDefault() builds a new bus, so
        // events no longer reach earlier tests' screens.
        bus.set(null, null);
    }

    /** A tap, and the time that lets the next tap through (ButterKnife re-enables clicks by a post on the view). */
    public static void click(View view) {
        view.performClick();
        // 100 ms of looper time runs the post that re-enables clicks, so the next click() is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Logs in through the app's own login screen, as a user would; returns once the session is stored. */
    public static void logIn(String account, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        click(login.findViewById(R.id.btnLogin));
        // The login reply comes back asynchronously, so the stored flag, not the click, marks the
        // end.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Boolean.TRUE.equals stays false when the stored value is missing or not a
                // Boolean.
                return Boolean.TRUE.equals(SharedPreferenceUtils.get(login, "loginState", false));
            }
        });
    }

    /** The stand-in server's data file, as it starts. */
    public static JsonObject data() {
        // The path is relative to the working directory the tests run in.
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/data.json"), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (about 10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                // Idling moves the looper clock 20 ms, and the sleep gives the threads serving
                // requests real time to answer. 500 rounds make 10 s of looper time and up to
                // about 10 s of wall time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // An exception from the condition ends the wait at once and comes out wrapped in a
                // RuntimeException.
                if (condition.call()) return;
                Thread.sleep(20);
            }
            throw new AssertionError("timed out waiting");
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the toast with the given text. */
    public static void waitForToast(final String text) {
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            // Keeps the last toast's text in the message so a wrong toast can be told apart from
            // none.
            throw new AssertionError("toast " + text + " not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The text of the TextView with the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Switches MainActivity to a tab and returns the tab's content once the view with the given id is in it. */
    public static View tab(MainActivity main, int index, final int id) {
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(index);
        final View content = main.findViewById(android.R.id.tabcontent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The tab's fragment view is added only after the looper runs the tab change, so
                // the wait is on the id appearing inside the content.
                return content.findViewById(id) != null;
            }
        });
        return content;
    }

    /** The row view at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling lays out rows only when the looper runs, so the lookup comes after the idle.
        // The result is null when the position is still not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view drops its whole subtree. Empty texts are skipped, and the order is depth
        // first in child order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
