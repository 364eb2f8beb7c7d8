/*
 * Tests NativeInfo's static helpers on a launched game: vibration, the device UUID, the SDK level,
 * the clipboard, asset copying, the QQ group link and the traditional-Chinese check. Each test
 * calls one helper and reads the effect back from a system service shadow, the files directory or
 * the activity's started intents. The default locale is restored after every test because one test
 * changes it.
 */
package com.dorvavo.nativeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Vibrator;

import com.welvomex.xipusdk.XipuActivityTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class NativeInfoTest {

    /**
     * Captured when the test instance is built, before any test sets a locale, and put back in
     * restoreLocale.
     */
    private final Locale startLocale = Locale.getDefault();
    private Activity activity;

    @Before
    public void startGame() throws Exception {
        activity = XipuActivityTest.launch();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    @Test
    public void shakePhoneVibratesForTheGivenTime() {
        NativeInfo.ShakePhoneFunc(activity, 300, 128);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Only the vibration state and its duration are checked; the third argument is not
        // asserted.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void uuidFollowsTheDeviceFields() {
        String uuid = NativeInfo.getUUID();
        // While the device fields stay unchanged, repeated calls give the same UUID.
        assertEquals(uuid, NativeInfo.getUUID());

        // Changing the model alone is enough to change the UUID.
        ShadowBuild.setModel(Build.MODEL + "x");

        assertNotEquals(uuid, NativeInfo.getUUID());
    }

    @Test
    public void operateSystemVersionIsTheSdkLevel() {
        // The expected 35 is the SDK level this Robolectric run is configured for, so a different
        // configured level changes it.
        assertEquals(35, NativeInfo.GetOperateSystemVer());
    }

    @Test
    public void clipTextReachesTheClipboard() {
        NativeInfo.SetClipText(activity, "invite-42");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copyToAssetCopiesTheAssetOrGivesTheError() throws Exception {
        File target = new File(activity.getFilesDir(), "sample.txt");

        // A return of "0" means success; the sample.txt asset must exist in the test assets and
        // hold hello-asset followed by a newline.
        assertEquals("0", NativeInfo.CopyToAsset(activity, "sample.txt", target.getPath()));
        assertEquals("hello-asset\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        File none = new File(activity.getFilesDir(), "none.txt");
        // On failure the return is an error text naming the asset, and no target file is created.
        String error = NativeInfo.CopyToAsset(activity, "none.txt", none.getPath());
        assertNotEquals("0", error);
        assertTrue(error, error.contains("none.txt"));
        assertFalse(none.exists());

        // A full disk fails the write; both streams are closed all the same.
        int open = new File("/proc/self/fd").list().length;
        assertNotEquals("0", NativeInfo.CopyToAsset(activity, "sample.txt", "/dev/full"));
        // A stream left open would raise the count by one, so equal counts show that the failed
        // copy closed what it opened.
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void joinQQGroupOpensQQsGroupLinkWhenQQHandlesIt() {
        shadowOf(activity.getApplication()).checkActivities(true);
        // With no QQ handler and activity checking on, the call returns false instead of throwing.
        assertFalse(NativeInfo.joinQQGroup(activity, "k42"));

        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.JumpActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        // Registers an activity in QQ's package whose filter takes VIEW on the mqqopensdkapi
        // scheme, so the link now resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);

        assertTrue(NativeInfo.joinQQGroup(activity, "k42"));
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link, link.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // The key travels URL-encoded inside the url parameter: &k=k42 appears as %26k%3Dk42.
        assertTrue(link, link.endsWith("%26k%3Dk42"));
    }

    @Test
    public void onlyTheHantScriptIsTraditionalChinese() {
        Locale.setDefault(Locale.forLanguageTag("zh-Hant-TW"));
        assertTrue(NativeInfo.IsTraditionChinese());

        Locale.setDefault(Locale.forLanguageTag("zh-TW"));
        // zh-TW names only a region, not the Hant script, and so it is not counted as traditional.
        assertFalse(NativeInfo.IsTraditionChinese());
    }
}
