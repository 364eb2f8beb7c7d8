/*
 * Tests XipuActivity, the activity the manifest launches, against the XiPuSDK singleton, whose
 * calls, session, role, payParams and paid flag record what the activity did. It also holds the
 * helpers other tests use. launch() builds and starts the launcher activity, and unityMessages()
 * reads what Unity received from the log tag Unity. The singleton outlives each test, so its call
 * list is cleared before every test and its paid flag reset after.
 */
package com.welvomex.xipusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.xipu.msdk.XiPuSDK;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XipuActivityTest {

    /**
     * The singleton, shared with the activity and with every test, which is why it is cleared and
     * reset around each one.
     */
    private final XiPuSDK sdk = XiPuSDK.getInstance();

    /** Builds the activity that the manifest's launcher entry names, with the launch intent. */
    public static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the activity built here
        // is whichever one the manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent);
    }

    /** Starts the game as Android does. */
    public static Activity launch() throws ClassNotFoundException {
        // setup() runs create, start, postCreate, resume and visible, so the SDK sees the full
        // start-up sequence.
        return launcher().setup().get();
    }

    /** The lines logged under the tag, in order. */
    public static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The messages that Unity received, as "object.method(message)". */
    public static List<String> unityMessages() {
        return logged("Unity");
    }

    private String lastUnityMessage() {
        List<String> messages = unityMessages();
        // Throws when no message has been sent; callers use it only after a call that sends one.
        return messages.get(messages.size() - 1);
    }

    @Before
    public void clearSdkCalls() {
        sdk.calls.clear();
    }

    @After
    public void unpaid() {
        sdk.setPaid(false);
    }

    @Test
    public void startAgreesPrivacyAndBecomesUnitysActivity() throws Exception {
        Activity activity = launch();

        assertSame(XipuActivity.class, activity.getClass());
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, sdk.activity);
        assertSame(XipuActivity.class, sdk.jgIntentClass);
        // The exact order is asserted: the SDK receives the activity and intent class and shows
        // its welcome before init and the lifecycle calls.
        assertEquals(List.of("onCreate", "setJGIntentClass", "welcome", "init", "onStart", "onResume"), sdk.calls);
        // Agreeing to the privacy terms at launch is the only message Unity gets.
        assertEquals(List.of("DXipuSdk.OnAgreePrivacy()"), unityMessages());
    }

    @Test
    public void lifecycleReachesTheSdk() throws Exception {
        ActivityController<? extends Activity> controller = launcher().setup();
        Activity activity = controller.get();
        Intent request = new Intent("pick");
        // A pending request is needed so that receiveResult has something to answer.
        activity.startActivityForResult(request, 7);
        // The calls made so far are cleared so that only the ones below are compared.
        sdk.calls.clear();

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        controller.newIntent(new Intent("again"));
        // pause and stop both appear twice because restart and resume sit between them.
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals(List.of("onActivityResult", "onNewIntent", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onPause", "onStop", "onDestroy"), sdk.calls);
    }

    @Test
    public void loginAndChangeAccountSendTheSignInToUnity() throws Exception {
        XipuActivity game = (XipuActivity) launch();

        game.DoLogin();
        assertLoginSentToUnity();
        // Kept so the account change can be shown to produce a different openid.
        String firstOpenid = (String) sdk.session.get("openid");
        game.DoChangeAccount();
        assertLoginSentToUnity();

        assertEquals(List.of("login", "login"), sdk.calls.subList(sdk.calls.size() - 2, sdk.calls.size()));
        assertFalse(firstOpenid.equals(sdk.session.get("openid")));
    }

    /** Unity's last message is OnLogin with the sign-in's sign, openid and timestamp, and nothing else. */
    private void assertLoginSentToUnity() throws Exception {
        String message = lastUnityMessage();
        assertTrue(message, message.startsWith("DXipuSdk.OnLogin("));
        // The JSON payload is the text between the parentheses.
        JSONObject login = new JSONObject(message.substring("DXipuSdk.OnLogin(".length(), message.length() - 1));
        // Exactly three keys, so any extra field sent to Unity fails the test.
        assertEquals(3, login.length());
        for (String key : List.of("sign", "openid", "timestamp")) {
            assertEquals(sdk.session.get(key), login.getString(key));
        }
    }

    @Test
    public void logoutTellsUnityTheAccountChanged() throws Exception {
        XipuActivity game = (XipuActivity) launch();

        game.DoLogout();

        assertTrue(sdk.calls.contains("logout"));
        assertEquals("DXipuSdk.OnChangeAccount()", lastUnityMessage());
    }

    @Test
    public void exitFinishesAndEndsTheProcessWithZero() throws Exception {
        XipuActivity game = (XipuActivity) launch();
        List<Integer> exitStatus = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns System.exit into an exception, after recording the
        // exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus.add(status);
                throw new SecurityException("exit kept from ending the test JVM");
            }
        });
        try {
            game.DoExit();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            // the exit call, stopped
        } finally {
            // Restored in finally so that later tests run without the hook, whether or not exit
            // was called.
            System.setSecurityManager(previous);
        }

        // Exactly one exit, with status 0.
        assertEquals(List.of(0), exitStatus);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backKeyShowsTheSdksExitAndKeepsTheGameRunning() throws Exception {
        XipuActivity game = (XipuActivity) launch();

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Sends both down and up, as a real key press does.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(sdk.calls.contains("exitShow"));
        assertEquals("DXipuSdk.OnExit()", lastUnityMessage());
        // The game stays open; the SDK's exit prompt and OnExit are the only outcomes.
        assertFalse(game.isFinishing());
    }

    @Test
    public void ballMenuIsShownForTheGame() throws Exception {
        XipuActivity game = (XipuActivity) launch();
        // Cleared so that the assertion below shows ShowBallMenu hands the activity to the SDK
        // again.
        sdk.activity = null;

        game.ShowBallMenu();

        assertTrue(sdk.calls.contains("showBallMenu"));
        assertSame(game, sdk.activity);
    }

    @Test
    public void roleCallsFillOneRoleModel() throws Exception {
        XipuActivity game = (XipuActivity) launch();

        game.CreateRole("1", "S1", "r1", "Hero", "1", "0", "10");
        Object created = sdk.role;
        assertEquals("RoleModel{serverid=1, servername=S1, roleid=r1, rolename=Hero, rolelevel=1, viplevel=0, "
                + "remainder=10}", created.toString());
        game.LoginRole("2", "S2", "r2", "Hero2", "5", "1", "20");
        // A single RoleModel is reused, and later role calls overwrite its fields instead of
        // replacing it.
        assertSame(created, sdk.role);
        game.UpgradeRole("2", "S2", "r2", "Hero2", "6", "1", "30");
        assertSame(created, sdk.role);

        assertEquals(List.of("createRole", "loginRole", "upgradeRole"), sdk.calls.subList(sdk.calls.size() - 3,
                sdk.calls.size()));
        assertEquals("RoleModel{serverid=2, servername=S2, roleid=r2, rolename=Hero2, rolelevel=6, viplevel=1, "
                + "remainder=30}", sdk.role.toString());
    }

    @Test
    public void payIsAnsweredUnpaid() throws Exception {
        XipuActivity game = (XipuActivity) launch();
        game.LoginRole("2", "S2", "r2", "Hero", "5", "1", "20");

        // The fifth argument, 26, ends up as the role's remainder and not in payParams.
        game.Pay("gem_60", "6.00", "order-1", "http://localhost/notify", "26", "60 gems", null);

        assertEquals("DXipuSdk.OnPayFailure(unpaid)", lastUnityMessage());
        assertEquals("RoleModel{serverid=2, servername=S2, roleid=r2, rolename=Hero, rolelevel=5, viplevel=1, "
                + "remainder=26}", sdk.role.toString());
        Map<String, Object> expected = new HashMap<>();
        expected.put("product_id", "gem_60");
        expected.put("amount", "6.00");
        expected.put("callback", "order-1");
        expected.put("notify_url", "http://localhost/notify");
        expected.put("productName", "60 gems");
        // payParams must hold exactly these keys, so a null description adds no productDesc.
        assertEquals(expected, sdk.payParams);
    }

    @Test
    public void payBeforeAnyRoleUsesTheStartRoleAndTakesBothOptionalNames() throws Exception {
        XipuActivity game = (XipuActivity) launch();

        game.Pay("gem_6", "1.00", null, "http://localhost/notify", "5", "6 gems", "a few gems");

        // Before any role call, the SDK gets the starting role, with serverid -1, and the pay's 5
        // still becomes its remainder.
        assertEquals("RoleModel{serverid=-1, servername=Demo服, roleid=3, rolename=Demo, rolelevel=3, viplevel=10, "
                + "remainder=5}", sdk.role.toString());
        assertEquals("6 gems", sdk.payParams.get("productName"));
        assertEquals("a few gems", sdk.payParams.get("productDesc"));
        // A null order still leaves a callback key in payParams.
        assertTrue(sdk.payParams.containsKey("callback"));
    }

    @Test
    public void paidBillingSendsPaySuccess() throws Exception {
        XipuActivity game = (XipuActivity) launch();
        // The paid flag makes the SDK report success; unpaid() clears it after the test.
        sdk.setPaid(true);

        game.Pay("gem_60", "6.00", "order-1", "http://localhost/notify", "26", null, null);

        assertEquals("DXipuSdk.OnPaySuccess()", lastUnityMessage());
    }
}
