/*
 * Stand-in for the XiPu channel SDK's com.xipu.msdk.XiPuSDK, a sign-in and billing service that is not
 * served: only the members that XipuActivity calls. Each call logs what it got and keeps what a run needs
 * to see. welcome reports the privacy terms as agreed; login signs in a guest; logout reports
 * changeAccount; exitShow reports exit; pay answers unpaid, and only a test's own setPaid(true) makes it
 * report paySuccess.
 */
package com.xipu.msdk;

import android.app.Activity;
import android.content.Intent;

import com.xipu.msdk.callback.XiPuPrivacyCallback;
import com.xipu.msdk.callback.XiPuSDKCallback;
import com.xipu.msdk.model.RoleModel;
import com.xipu.msdk.util.XiPuUtil;
import com.xipu.startobj.util.log.SOLogUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class XiPuSDK {

    private static XiPuSDK instance;

    /** Each call by name, in order. */
    public final List<String> calls = new ArrayList<>();
    public Activity activity;
    public Class<?> jgIntentClass;
    public RoleModel role;
    public HashMap<String, Object> payParams;
    /** What the last sign-in handed to loginSuccess. */
    public HashMap<String, Object> session;
    private XiPuSDKCallback callback;
    private boolean paid;

    public static XiPuSDK getInstance() {
        if (instance == null) {
            instance = new XiPuSDK();
        }
        return instance;
    }

    /** For a test alone: whether pay reports paySuccess. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void record(String call, Object detail) {
        calls.add(call);
        SOLogUtil.d(XiPuUtil.TAG, call + " " + detail);
    }

    public void onCreate(Activity activity, Intent intent) {
        this.activity = activity;
        record("onCreate", intent);
    }

    public void setJGIntentClass(Class<?> intentClass) {
        jgIntentClass = intentClass;
        record("setJGIntentClass", intentClass.getName());
    }

    public void welcome(Activity activity, int orientation, XiPuPrivacyCallback privacyCallback) {
        record("welcome", orientation);
        privacyCallback.onAgreePrivacy();
    }

    public void init(Activity activity, XiPuSDKCallback callback, int orientation, String[] permissions) {
        this.activity = activity;
        this.callback = callback;
        record("init", orientation);
    }

    public void login(Activity activity) {
        record("login", activity);
        String openid = "guest-" + UUID.randomUUID();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        session = new HashMap<>();
        session.put("openid", openid);
        session.put("timestamp", timestamp);
        session.put("sign", md5(openid + timestamp));
        callback.loginSuccess(session);
    }

    public void logout() {
        record("logout", "");
        session = null;
        callback.changeAccount();
    }

    public void exitShow() {
        record("exitShow", "");
        callback.exit();
    }

    public void showBallMenu(Activity activity, int position) {
        this.activity = activity;
        record("showBallMenu", position);
    }

    private void keepRole(String call, RoleModel role) {
        this.role = role;
        record(call, role);
    }

    public void createRole(Activity activity, RoleModel role) {
        keepRole("createRole", role);
    }

    public void loginRole(Activity activity, RoleModel role) {
        keepRole("loginRole", role);
    }

    public void upgradeRole(Activity activity, RoleModel role) {
        keepRole("upgradeRole", role);
    }

    public void pay(Activity activity, RoleModel role, HashMap<String, Object> payParams) {
        this.role = role;
        this.payParams = payParams;
        record("pay", role + " " + payParams);
        if (paid) {
            callback.paySuccess();
        } else {
            callback.payFailure("unpaid");
        }
    }

    public void onStart() {
        record("onStart", "");
    }

    public void onRestart(Activity activity) {
        record("onRestart", "");
    }

    public void onResume(Activity activity) {
        record("onResume", "");
    }

    public void onNewIntent(Intent intent) {
        record("onNewIntent", intent);
    }

    public void onPause(Activity activity) {
        record("onPause", "");
    }

    public void onStop(Activity activity) {
        record("onStop", "");
    }

    public void onDestroy(Activity activity) {
        record("onDestroy", "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult", requestCode + " " + resultCode);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
