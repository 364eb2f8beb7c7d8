/*
 * Tests ValroViaWXPay against the WeChat open SDK, with WeChat installed or absent in the package
 * manager shadow. Setup launches the game, initialises the singleton and records each listener
 * call as the result followed by the transaction. The pay tests check the toast and whether an
 * intent reached WeChat. The answer tests build WeChat's reply, checksum included, start the entry
 * activity with it, and check the listener, the toast and that the activity closes.
 */
package com.valrovia.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrovia.wxpay.wxapi.WXPayEntryActivity;
import com.welvomex.xipusdk.XipuActivityTest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ValroViaWXPayTest {

    private static final String WECHAT = "com.tencent.mm";

    /**
     * JUnit builds a new test instance for every method, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private Activity game;

    @Before
    public void startGame() throws Exception {
        game = XipuActivityTest.launch();
        ValroViaWXPay.Instance().Init(game, false);
        // The listener is set again in every test because the singleton outlives the test instance
        // whose list it fills.
        ValroViaWXPay.Instance().setPayListener((result, transaction) -> results.add(result + " " + transaction));
    }

    /** Installs WeChat as the SDK recognises it: its signing certificate and its open SDK meta-data. */
    private void installWeChat(int supportApi) throws Exception {
        // The certificate that the SDK compares against is read from the SDK's own private field,
        // so the installed package passes its signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.applicationInfo.metaData = new Bundle();
        // The SDK version WeChat reports; the tests pass PAY_SUPPORTED_SDK_INT or one less to
        // reach both sides of the pay check.
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", supportApi);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.pay.PayEntryUI");
        shadowOf(game.getPackageManager()).installPackage(wechat);
    }

    private void pay() {
        ValroViaWXPay.Instance().WXPay("wx-app", "partner-1", "prepay-1", "Sign=WXPay", "nonce-1", "1700000000",
                "sign-1");
    }

    @Test
    public void withoutWeChatPayAsksToInstallItAndSendsNothing() {
        assertFalse(ValroViaWXPay.Instance().isWXAppInstalled());

        pay();

        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        // Nothing is started when WeChat is absent; the toast is the only outcome.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void payRequestReachesWeChat() throws Exception {
        installWeChat(Build.PAY_SUPPORTED_SDK_INT);
        assertTrue(ValroViaWXPay.Instance().isWXAppInstalled());

        pay();

        Intent sent = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, sent.getComponent().getPackageName());
        Bundle extras = sent.getExtras();
        // Each argument of pay() comes back under its own _wxapi_payreq_ key, in the order WXPay
        // takes them.
        assertEquals(5, extras.getInt("_wxapi_command_type"));
        assertEquals("wx-app", extras.getString("_wxapi_payreq_appid"));
        assertEquals("partner-1", extras.getString("_wxapi_payreq_partnerid"));
        assertEquals("prepay-1", extras.getString("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", extras.getString("_wxapi_payreq_packagevalue"));
        assertEquals("nonce-1", extras.getString("_wxapi_payreq_noncestr"));
        assertEquals("1700000000", extras.getString("_wxapi_payreq_timestamp"));
        assertEquals("sign-1", extras.getString("_wxapi_payreq_sign"));
    }

    @Test
    public void tooOldWeChatAsksForAnUpdateAndSendsNothing() throws Exception {
        // One below the pay minimum, so WeChat is found but rejected as too old.
        installWeChat(Build.PAY_SUPPORTED_SDK_INT - 1);

        pay();

        assertEquals("请先更新微信应用", ShadowToast.getTextOfLatestToast());
        // As with a missing WeChat, the only outcome is a toast and no intent is sent.
        assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
    }

    /**
     * Starts the entry activity with a pay response as WeChat sends it, to <package>.wxapi.WXPayEntryActivity,
     * and returns it.
     */
    private Activity answer(int errCode) throws Exception {
        // Installs a WeChat recent enough for pay before the reply is built.
        installWeChat(Build.PAY_SUPPORTED_SDK_INT);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.transaction = "tx-" + errCode;
        Bundle extras = new Bundle();
        // The response writes its errCode and transaction into the extras, where the entry
        // activity reads them.
        resp.toBundle(extras);
        // The content names this app's APP_ID, and the checksum below covers it together with the
        // SDK version and WeChat's package.
        String content = "weixin://sendresp?appid=" + Config.APP_ID;
        int sdkVersion = Build.PAY_SUPPORTED_SDK_INT;
        // The SDK's checksum routine is called through reflection so that the reply carries the
        // checksum the SDK expects.
        Method checksum = Class.forName("com.tencent.mm.opensdk.channel.a.b")
                .getMethod("a", String.class, int.class, String.class);
        ComponentName entry = new ComponentName(game, game.getPackageName() + ".wxapi.WXPayEntryActivity");
        // The manifest entry is an alias, and its targetActivity names the class that Robolectric
        // must build.
        Class<? extends Activity> entryClass = Class.forName(
                game.getPackageManager().getActivityInfo(entry, 0).targetActivity).asSubclass(Activity.class);
        Intent intent = new Intent().setComponent(entry)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", (byte[]) checksum.invoke(null, content, sdkVersion, WECHAT));
        // setup() runs the activity through create, start and resume, so the reply has been
        // handled before this returns.
        return Robolectric.buildActivity(entryClass, intent).setup().get();
    }

    @Test
    public void paidAnswerReportsSuccessAndCloses() throws Exception {
        Activity entry = answer(0);

        // The alias under the game's package resolves to the library's WXPayEntryActivity.
        assertSame(WXPayEntryActivity.class, entry.getClass());

        // errCode 0 reports success together with the transaction.
        assertEquals(List.of("success tx-0"), results);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void failedAndCancelledAnswersReportFailedAndAnOtherCodeOnlyCloses() throws Exception {
        assertTrue(answer(-1).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(-2).isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // Both -1 and -2 report failed to the listener; only the toasts tell them apart.
        assertEquals(List.of("failed tx--1", "failed tx--2"), results);

        assertTrue(answer(-3).isFinishing());
        // An errCode of -3 still closes the activity but adds nothing, so the two earlier results
        // remain the only ones.
        assertEquals(2, results.size());
    }
}
