/*
 * Checks the user center and the screens reached from it, under Robolectric against the app's
 * server. Most tests log in and open the center through the home header's button.
 * userCenterController builds the center from that intent and waits until the user name is filled.
 * Rows then lead to FragmentContainerActivity screens, and open checks each one's type extra and
 * title. Profile edits go through modify, which starts the type 15 edit screen for a result, types
 * and saves through save, and hands the result back to the setting screen with receiveResult.
 * Several tests also read the shared preferences the app writes.
 */
package com.solsaza.oneforgem;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.LoginActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.helper.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06, J07, J09, J10: the user center, the profile, about us and customer service. */
public class UserCenterTest extends AppTest {

    // J06
    @Test
    public void userCenterShowsTheAccount() {
        logIn("13800000001", "123456");
        final FragmentContainerActivity center = userCenter();
        assertEquals("小明", text(center, R.id.tvUserName));
        assertEquals("账户余额:1000", text(center, R.id.tvBalance));
        assertEquals("ID：10000001", text(center, R.id.tvUserId));
        final ImageView icon = (ImageView) center.findViewById(R.id.ivUserIcon);
        // the server's pictures are 16 px wide, the placeholder (the launcher icon) is larger
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable shown = icon.getDrawable();
                return shown instanceof RoundedBitmapDrawable
                        && ((RoundedBitmapDrawable) shown).getBitmap().getWidth() == 16;
            }
        });
        GridLayout grid = (GridLayout) center.findViewById(R.id.gridLayout);
        // The grid has twelve entries, and their texts, in order, must equal the centerItems
        // string array, so adding an entry means changing both.
        assertEquals(12, grid.getChildCount());
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.addAll(texts(grid.getChildAt(i)));
        }
        assertEquals(Arrays.asList(center.getResources().getStringArray(R.array.centerItems)), cells);
        // Opening the center also stores the nickname and phone in shared preferences.
        assertEquals("小明", SharedPreferenceUtils.get(center, "nickName", ""));
        assertEquals("13800000001", SharedPreferenceUtils.get(center, "phone", ""));
    }

    // J06: a stale session sends the user to log in again
    @Test
    public void staleSessionAsksToLogInAgain() {
        logIn("13800000002", "123456");
        // Keeps the key from the first login.
        String key = (String) SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "userKey", "");
        // a second login elsewhere makes the first key stale
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "loginState", false);
        // Clearing loginState lets logIn log in again, which issues a new key; writing the old key
        // back makes the next request use the stale one.
        logIn("13800000002", "123456");
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "userKey", key);
        // With the stale key, the type 36 center gets a refusal: the app toasts the expiry
        // message, starts the login screen and sets loginState to false.
        final FragmentContainerActivity center = open(home(), 36, "个人中心");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "安全验证信息已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Intent login = shadowOf(center).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(false, SharedPreferenceUtils.get(center, "loginState", false));
    }

    // J07 (and J06: the user center shows the change on return)
    @Test
    public void editNicknamePhoneAndPromoter() {
        logIn("13800000003", "123456");
        ActivityController<FragmentContainerActivity> centerController = userCenterController();
        FragmentContainerActivity center = centerController.get();
        click(center.findViewById(R.id.llSetting));
        FragmentContainerActivity setting = open(shadowOf(center).getNextStartedActivity(), 6, "资料设置");
        // Pausing the center while the setting screen runs lets the later resume trigger its
        // refresh, as a real return would.
        centerController.pause();
        assertEquals("阿强", text(setting, R.id.tvName));
        assertEquals("13800000003", text(setting, R.id.tvPhone));
        assertEquals("暂未填写", text(setting, R.id.tvPid));

        // Each modify call passes the row, the expected edit title, the modifyKey that row sends
        // (1 name, 2 phone, 3 promoter) and the new value; afterwards the row must show that
        // value.
        modify(setting, R.id.rlName, "昵称设置", 1, "阿强哥");
        assertEquals("阿强哥", text(setting, R.id.tvName));
        modify(setting, R.id.rlPhone, "手机设置", 2, "13912345678");
        assertEquals("13912345678", text(setting, R.id.tvPhone));
        modify(setting, R.id.llExpand, "推广设置", 3, "10000001");
        assertEquals("10000001", text(setting, R.id.tvPid));

        // the screen still opens the promoter row (it read the promoter when it opened); the server refuses
        click(setting.findViewById(R.id.llExpand));
        FragmentContainerActivity promoter = open(shadowOf(setting).getNextStartedActivity(), 15, "推广设置");
        // An empty promoter id is refused at once with a toast, so save returns it directly.
        assertEquals("请输入推广员id", save(promoter, ""));
        // The server refuses a second promoter; its error arrives as a later toast, and the edit
        // screen stays open.
        save(promoter, "10000002");
        waitForToast("更改失败：推广员已设置");
        assertFalse(promoter.isFinishing());

        // Resuming the center refreshes it, so the new name appears and the preferences hold the
        // new phone and promoter.
        centerController.resume();
        final TextView name = (TextView) center.findViewById(R.id.tvUserName);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().toString().equals("阿强哥");
            }
        });
        assertEquals("13912345678", SharedPreferenceUtils.get(center, "phone", ""));
        assertEquals("10000001", SharedPreferenceUtils.get(center, "pid", ""));
    }

    // J07: the input checks and a promoter already set
    @Test
    public void profileChecks() {
        logIn("13800000002", "123456");
        FragmentContainerActivity center = userCenter();
        click(center.findViewById(R.id.llSetting));
        // Type 6 is the profile setting screen, the same one the avatar click opens.
        FragmentContainerActivity setting = open(shadowOf(center).getNextStartedActivity(), 6, "资料设置");

        click(setting.findViewById(R.id.rlName));
        FragmentContainerActivity name = open(shadowOf(setting).getNextStartedActivity(), 15, "昵称设置");
        assertEquals("请输入昵称", save(name, ""));
        // Names of one and of nine characters are both rejected, while the three-character name in
        // the previous test was accepted.
        assertEquals("请输入正确的昵称", save(name, "阿"));
        assertEquals("请输入正确的昵称", save(name, "一二三四五六七八九"));

        click(setting.findViewById(R.id.rlPhone));
        FragmentContainerActivity phone = open(shadowOf(setting).getNextStartedActivity(), 15, "手机设置");
        assertEquals("请输入手机号", save(phone, ""));
        // An 11-digit number that fails the phone format check is rejected.
        assertEquals("请输入正确的手机号", save(phone, "12345678901"));

        // 13800000002 came through promoter 10000001
        assertEquals("10000001", text(setting, R.id.tvPid));
        click(setting.findViewById(R.id.llExpand));
        // When a promoter is already set, the promoter row only toasts and starts nothing.
        assertEquals("推广员已设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    // J07: the avatar from the gallery
    @Test
    public void avatarFromTheGallery() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Copies a picture from the server's image path into the Pictures folder, so the gallery
        // pick has a file to choose.
        try (InputStream in = new URL("http://127.0.0.1:8765/img/holiday.png").openStream()) {
            Files.copy(in, new File(pictures, "holiday.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        logIn("13800000001", "123456");
        ActivityController<FragmentContainerActivity> centerController = userCenterController();
        final FragmentContainerActivity center = centerController.get();
        // The current header URL is kept so the wait below can tell when the refreshed center has
        // stored a new one.
        final String before = (String) SharedPreferenceUtils.get(center, "header", "");
        click(center.findViewById(R.id.ivUserIcon));
        FragmentContainerActivity setting = open(shadowOf(center).getNextStartedActivity(), 6, "资料设置");
        centerController.pause();

        // The avatar row picks from the gallery and uploads the picture; success is reported by
        // toast.
        click(setting.findViewById(R.id.rlUserIcon));
        waitForToast("头像修改成功");

        centerController.resume();
        // the user center, refreshed on return, has the uploaded picture as the avatar
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // before is also the default value, so a missing key counts as unchanged.
                return !before.equals(SharedPreferenceUtils.get(center, "header", before));
            }
        });
        String header = (String) SharedPreferenceUtils.get(center, "header", "");
        // The regex requires the stored URL to end in an img path with a numbered upload name and
        // a jpg extension.
        assertTrue(header, header.matches(".*/img/upload_\\d+\\.jpg"));
    }

    // J09
    @Test
    public void aboutUs() {
        // About us is reachable from the login screen without logging in, as a type 33 screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tvAbout));
        FragmentContainerActivity about = open(shadowOf(login).getNextStartedActivity(), 33, "关于我们");
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tvAppName));
        assertTrue(text(about, R.id.tvVersion).startsWith("版本号："));
        assertTrue(text(about, R.id.tvContent).length() > 0);
    }

    // J10
    @Test
    public void customerServiceOpensQQ() {
        logIn("13800000001", "123456");
        FragmentContainerActivity center = userCenter();
        GridLayout grid = (GridLayout) center.findViewById(R.id.gridLayout);
        // The twelfth cell, index 11, opens customer service through a view intent carrying a chat
        // URI, not through an app screen.
        click(grid.getChildAt(11));
        Intent qq = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", qq.getDataString());
    }

    // ---- helpers ----

    /** Opens a type 15 screen from a setting row, saves the text and hands the result back to the setting screen. */
    private static void modify(FragmentContainerActivity setting, int row, String title, int key, String input) {
        click(setting.findViewById(row));
        // Takes the started-for-result request, so its intent can both open the edit screen and be
        // handed back with the result.
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(key, request.intent.getBundleExtra(Constants.BUNDLE_ARG_KEY).getInt("modifyKey"));
        final FragmentContainerActivity modify = open(request.intent, 15, title);
        save(modify, input);
        // The edit screen finishes only after the server accepts the change, so the test polls for
        // it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity done = shadowOf(modify);
        // The edit screen returns the modifyKey as its result code.
        assertEquals(key, done.getResultCode());
        // Delivers the result to the setting screen, which updates its row from it.
        shadowOf(setting).receiveResult(request.intent, done.getResultCode(), done.getResultIntent());
    }

    /** Types the text into a type 15 screen and saves; returns the toast shown at once (null if none). */
    private static String save(FragmentContainerActivity modify, String input) {
        // Resetting first means the return value is null unless this click toasted right away;
        // toasts that follow a server reply come later and are caught with waitForToast.
        ShadowToast.reset();
        ((TextView) modify.findViewById(R.id.etInput)).setText(input);
        click(modify.findViewById(R.id.tvSave));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The home header's "个人中心" button: the intent it starts. */
    private static Intent home() {
        // Builds a main activity and waits for the header button; clicking it yields the intent
        // the button starts, which the caller builds itself.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.tvTabUserCenter) != null;
            }
        });
        click(main.findViewById(R.id.tvTabUserCenter));
        return shadowOf(main).getNextStartedActivity();
    }

    private static FragmentContainerActivity userCenter() {
        return userCenterController().get();
    }

    /** The user center opened from the home header, once filled from the server. */
    private static ActivityController<FragmentContainerActivity> userCenterController() {
        Intent intent = home();
        // The header button must send type 36, the user center.
        assertEquals(36, intent.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        ActivityController<FragmentContainerActivity> controller =
                Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        // A filled user name shows that the center's request has answered.
        final TextView name = (TextView) controller.get().findViewById(R.id.tvUserName);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        return controller;
    }

    private static FragmentContainerActivity open(Intent intent, int type, String title) {
        // The default of -1 makes a missing type extra fail the assert.
        assertEquals(type, intent.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                .setup().get();
        assertEquals(title, text(activity, R.id.tvTitle));
        return activity;
    }
}
