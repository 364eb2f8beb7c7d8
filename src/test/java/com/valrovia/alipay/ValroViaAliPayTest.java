/*
 * Runs one real AliPay payment through ValroViaAliPay and checks that the listener receives its
 * result on the main thread. The payment answers on another thread. The test therefore polls,
 * idling the main looper each time, until the listener has recorded something or a minute has
 * passed.
 */
package com.valrovia.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welvomex.xipusdk.XipuActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ValroViaAliPayTest {

    @Test
    public void payResultReachesTheListenerOnTheInitThread() throws Exception {
        Activity game = XipuActivityTest.launch();
        List<String> results = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        ValroViaAliPay alipay = ValroViaAliPay.Instance();
        // Init must come before setPayListener and AliPay, which rely on the game activity it
        // receives.
        alipay.Init(game, false);
        alipay.setPayListener((code, msg) -> {
            results.add(code + " [" + msg + "]");
            threads.add(Thread.currentThread());
        });
        // The SDK refuses a second payment within 3 s of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));

        alipay.AliPay("app_id=2021000000000000&biz_content=%7B%22out_trade_no%22%3A%221%22%7D&sign=x");
        // The deadline only bounds the wait; the loop stops as soon as one result has arrived.
        long deadline = System.currentTimeMillis() + 60_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // The listener runs on the main looper, so idling it is what lets a posted result
            // reach the list.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No wallet is installed and no host can be reached: the SDK answers 4000, payment failed, with an
        // empty result.
        assertEquals(List.of("4000 []"), results);
        // The thread recorded by the listener must be the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
