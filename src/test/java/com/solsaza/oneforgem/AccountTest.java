/*
 * Robolectric tests drive the account screens against the server instance that AppTest provides:
 * the update offer at start, password and third-party login, registration, password reset and
 * logout. Each test builds the activities it needs, types into fields and clicks, then polls for
 * toasts, dialogs or a finishing activity, because replies arrive later. Results are checked
 * through toasts, the shared preferences the app writes and YYApplication's static login state.
 * Two helpers read private fields by reflection: a fragment's phone and the server's map of sent
 * SMS codes.
 */
package com.solsaza.oneforgem;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;
import com.jijunjie.myandroidlib.download.DownloadService;
import com.jijunjie.myandroidlib.utils.SharedPreferenceUtils;
import com.solsaza.oneforgem.activity.FragmentContainerActivity;
import com.solsaza.oneforgem.activity.LoginActivity;
import com.solsaza.oneforgem.activity.MainActivity;
import com.solsaza.oneforgem.helper.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01–J05, J08: update check at start, log in (account and third-party), register, reset password, log out. */
public class AccountTest extends AppTest {

    /** Receives the app's EventBus strings. */
    public static class Events {
        /**
         * Keeps every event posted while registered, in order, so a test can look for a given
         * string afterwards.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            posted.add(event);
        }
    }

    // J01
    @Test
    public void anotherServerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        JsonObject data = data();
        // The server must report a different version for the dialog to appear, so it is restarted
        // with this changed data.
        data.getAsJsonObject("appVersion").addProperty("version", "2016.08.01");
        restartServer(data);
        try {
            // setup runs the activity through create, start and resume, so its start-up code has
            // already run.
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog only appears once the server has replied, so the test polls for a showing
            // SweetAlertDialog.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                            && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("更新提示", dialog.getTitleText());
            assertEquals(data.getAsJsonObject("appVersion").get("note").getAsString(), dialog.getContentText());
            click(dialog.findViewById(R.id.confirm_button));

            Intent download = shadowOf(main).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            assertEquals("http://127.0.0.1:8765/download/app.apk", download.getStringExtra("url"));
            // the service as the system starts it: the file is fetched, then handed to the installer
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            final Intent[] started = new Intent[1];
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Stores the result in the array because an anonymous class cannot assign a
                    // local variable.
                    return (started[0] = shadowOf(main).getNextStartedActivity()) != null;
                }
            });
            Intent install = started[0];
            File apk = new File(main.getFilesDir(), "app.apk");
            assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("2016.08.01"));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(apk.getPath(), install.getData().getPath());
        } finally {
            // Kept in finally so the server is restarted with null data even when an assertion
            // fails.
            restartServer(null);
        }
    }

    // J02
    @Test
    public void accountAndPasswordLogIn() {
        Events events = new Events();
        // Registered before the login screen is built so the event is not missed, and unregistered
        // in finally so later tests do not add to this object.
        EventBus.getDefault().register(events);
        try {
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            enter(login, "13800000001", "123456");
            // The screen finishing itself is the sign that the successful reply has been handled.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return login.isFinishing();
                }
            });
            assertTrue(ShadowToast.showedToast("登录成功"));
            // These are the same preference keys that FragmentAddressList reads for its requests.
            assertEquals(true, pref("loginState", false));
            assertEquals("1", pref("userId", ""));
            assertEquals("13800000001", pref("userIdId", ""));
            assertEquals("10000001", pref("sid", ""));
            assertFalse(((String) pref("userKey", "")).isEmpty());
            assertTrue(YYApplication.loginState);
            assertTrue(events.posted.contains("login"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    // J02: the input checks and a wrong password
    @Test
    public void loginChecksAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty and short accounts are refused locally with the same toast, which is checked at
        // once without waiting.
        enter(login, "", "123456");
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        enter(login, "1380000", "123456");
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        enter(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        enter(login, "13800000001", "654321");
        // The defaults true and x would show through if the keys were missing, so the asserts
        // below prove that false and an empty key were actually written.
        waitForToast("登录失败");
        assertFalse(login.isFinishing());
        assertEquals(false, pref("loginState", true));
        assertEquals("", pref("userKey", "x"));
    }

    // J03
    @Test
    public void thirdPartyLogIn() {
        List<String> users = new ArrayList<>();
        // Each platform button is tried on a fresh login screen, and each must log in and finish.
        for (int id : new int[]{R.id.rlWeChat, R.id.rlQQ, R.id.rlSina}) {
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login.findViewById(id));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return login.isFinishing();
                }
            });
            assertTrue(ShadowToast.showedToast("授权成功"));
            assertEquals(true, pref("loginState", false));
            assertFalse(((String) pref("userKey", "")).isEmpty());
            users.add((String) pref("userId", ""));
        }
        // one account per platform
        assertEquals(3, new HashSet<>(users).size());
    }

    // J04
    @Test
    public void registerThenLogIn() {
        // open checks that the register link asks for container type 7 and that the screen shows
        // the register title.
        FragmentContainerActivity register = openFromLogin(R.id.btnRegister, 7, "快速注册");
        set(register, R.id.etAccount, "13900000001");
        set(register, R.id.etPassword, "abc123");
        set(register, R.id.etEnsurePassWord, "abc123");
        set(register, R.id.etExpandID, "10000001");
        // the server checks the code: none was asked for yet, then a wrong one
        set(register, R.id.etSecurityCode, "-1");
        click(register.findViewById(R.id.tvRegister));
        waitForToast("验证码错误");
        smsCode(register, "13900000001");
        // The real code is read from the server, then a surely wrong one is chosen: 654321 if the
        // real code is 123456, otherwise 123456.
        String code = smsCodes().get("13900000001").toString();
        // Clearing the toasts stops the next waitForToast from matching the same error shown by
        // the first attempt.
        ShadowToast.reset();
        set(register, R.id.etSecurityCode, code.equals("123456") ? "654321" : "123456");
        click(register.findViewById(R.id.tvRegister));
        waitForToast("验证码错误");
        set(register, R.id.etSecurityCode, code);
        click(register.findViewById(R.id.tvRegister));
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Registering closes the screen but does not log in, so the login flag stays false.
        assertEquals(false, pref("loginState", false));

        logIn("13900000001", "abc123");
        assertEquals("13900000001", pref("userIdId", ""));
    }

    // J04: each mistake has its message; a phone already registered is refused
    @Test
    public void registerChecksAndExistingPhone() {
        FragmentContainerActivity register = openFromLogin(R.id.btnRegister, 7, "快速注册");
        // Asking for a code with an empty account is refused locally.
        click(register.findViewById(R.id.tvGetSecurityCode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        set(register, R.id.etAccount, "1380000000");
        click(register.findViewById(R.id.tvRegister));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        set(register, R.id.etAccount, "13800000002");
        // The code is asked for one phone before the account is changed, so the next click must
        // fail on the phone mismatch.
        smsCode(register, "13800000002");
        String code = smsCodes().get("13800000002").toString();
        set(register, R.id.etAccount, "13800000003");
        click(register.findViewById(R.id.tvRegister));
        assertEquals("手机号不匹配", ShadowToast.getTextOfLatestToast());
        set(register, R.id.etAccount, "13800000002");
        click(register.findViewById(R.id.tvRegister));
        // The checks run in a fixed order: phone match, code, password, repeated password,
        // equality, then the agreement box. Each step fixes one mistake and exposes the next.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        set(register, R.id.etSecurityCode, code);
        click(register.findViewById(R.id.tvRegister));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        set(register, R.id.etPassword, "abc123");
        click(register.findViewById(R.id.tvRegister));
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        set(register, R.id.etEnsurePassWord, "abc124");
        click(register.findViewById(R.id.tvRegister));
        assertEquals("两次输入的密码不同！", ShadowToast.getTextOfLatestToast());
        set(register, R.id.etEnsurePassWord, "abc123");
        // The agreement box starts checked; this click unchecks it, and the next click on it
        // checks it again.
        click(register.findViewById(R.id.box));
        click(register.findViewById(R.id.tvRegister));
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.box));
        click(register.findViewById(R.id.tvRegister));
        // Every local check now passes, so the request reaches the server, which refuses the
        // already registered phone while the screen stays open.
        waitForToast("用户名已存在");
        assertFalse(register.isFinishing());
    }

    // J05
    @Test
    public void resetPasswordThenLogInWithIt() {
        // open checks that the forgotten-password link asks for container type 16.
        FragmentContainerActivity find = openFromLogin(R.id.tvForget, 16, "找回密码");
        click(find.findViewById(R.id.tvSure));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        set(find, R.id.etAccount, "13800000003");
        smsCode(find, "13800000003");
        final String code = smsCodes().get("13800000003").toString();
        set(find, R.id.etAccount, "13800000002");
        click(find.findViewById(R.id.tvSure));
        assertEquals("手机号不匹配", ShadowToast.getTextOfLatestToast());
        set(find, R.id.etAccount, "13800000003");
        click(find.findViewById(R.id.tvSure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        set(find, R.id.etSecurityCode, code);
        click(find.findViewById(R.id.tvSure));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        set(find, R.id.etPassword, "newpass");
        set(find, R.id.etSecurityCode, code.equals("123456") ? "654321" : "123456");
        // With a new password and a wrong code, the request reaches the server and fails, leaving
        // the screen open.
        click(find.findViewById(R.id.tvSure));
        waitForToast("验证码错误");
        assertFalse(find.isFinishing());
        set(find, R.id.etSecurityCode, code);
        click(find.findViewById(R.id.tvSure));
        waitForToast("密码已重置");
        assertTrue(find.isFinishing());
        // the server forgets the code once it has used it
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !smsCodes().containsKey("13800000003");
            }
        });
        // Logging in with the new password shows the reset was stored.
        logIn("13800000003", "newpass");
        assertEquals("13800000003", pref("userIdId", ""));
    }

    // J08
    @Test
    public void logOutClearsTheSessionAndGoesHome() {
        // The session is needed so that the user center can fill in the user name.
        logIn("13800000001", "123456");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentContainerActivity center = userCenterFromHome(mainController.get());
        // the tabs behind show another tab than the home tab
        FragmentTabHost tabHost = (FragmentTabHost) mainController.get().findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(1);
        // Pausing the main screen puts it in the background while the settings screen is on top.
        // After resume it is expected to show the home tab again.
        mainController.pause();

        click(center.findViewById(R.id.llSetting));
        FragmentContainerActivity setting = open(shadowOf(center).getNextStartedActivity(), 6, "资料设置");
        click(setting.findViewById(R.id.ivLoginOut));
        assertTrue(setting.isFinishing());
        assertEquals(false, pref("loginState", false));
        // A null default coming back proves each key was removed, not set to an empty string.
        assertEquals(null, pref("userKey", null));
        assertEquals(null, pref("userId", null));
        assertFalse(YYApplication.loginState);
        assertEquals("", YYApplication.uid);

        mainController.resume();
        assertEquals("首页", tabHost.getCurrentTabTag());
    }

    // ---- helpers ----

    private static void enter(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.etUserName)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // Both fields are set before the click, because the click runs the checks and sends the
        // request.
        click(login.findViewById(R.id.btnLogin));
    }

    /**
     * Casting to TextView also covers EditText fields, since EditText extends it.
     */
    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static Object pref(String key, Object defaultValue) {
        // Goes through the app's own preference helper, so the value has whatever type the app
        // stored and callers cast it.
        return SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), key, defaultValue);
    }

    /** Clicks the login screen's link and opens the container screen it starts. */
    private static FragmentContainerActivity openFromLogin(int id, int type, String title) {
        // The link's intent is only recorded, not run, so open builds the container screen from it
        // by hand.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(id));
        return open(shadowOf(login).getNextStartedActivity(), type, title);
    }

    /** The home header's "个人中心" button and the user center it opens, once filled from the server. */
    private static FragmentContainerActivity userCenterFromHome(final MainActivity main) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The button may not exist right after setup, so the test polls for it before
                // clicking.
                return main.findViewById(R.id.tvTabUserCenter) != null;
            }
        });
        click(main.findViewById(R.id.tvTabUserCenter));
        final FragmentContainerActivity center = open(shadowOf(main).getNextStartedActivity(), 36, "个人中心");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty user name shows that the center's data request has been answered.
                return ((TextView) center.findViewById(R.id.tvUserName)).getText().length() > 0;
            }
        });
        return center;
    }

    private static FragmentContainerActivity open(Intent intent, int type, String title) {
        // -1 marks a missing extra, so an intent for another screen type or none fails here.
        assertEquals(type, intent.getIntExtra(Constants.BUNDLE_TYPE_KEY, -1));
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent)
                .setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        return activity;
    }

    /** Asks for an SMS code and waits until the screen has the server's answer. */
    private static void smsCode(final FragmentContainerActivity activity, final String phone) {
        click(activity.findViewById(R.id.tvGetSecurityCode));
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Reads the private phone field of the fragment in flContainer, which equals the
                // requested phone once the reply has been handled.
                Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
                Field answered = fragment.getClass().getDeclaredField("phone");
                answered.setAccessible(true);
                return phone.equals(answered.get(fragment));
            }
        });
    }

    /** The SMS codes the stand-in server has sent, by phone (what the user reads on the phone). */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> smsCodes() {
        try {
            // Both store and its smsCodes field are private, so each is read by reflection from
            // the running server.
            Field store = StubServer.class.getDeclaredField("store");
            store.setAccessible(true);
            Object st = store.get(server);
            Field codes = st.getClass().getDeclaredField("smsCodes");
            codes.setAccessible(true);
            // Returns the server's own map object, so each call reflects the codes currently held.
            return (Map<String, Integer>) codes.get(st);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so that callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
