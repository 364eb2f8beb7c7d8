/*
 * Wraps DemoHelper behind a lazily created shared instance and caches the identifier results in
 * fields that the getters return. InitParams builds a new DemoHelper on each call, which runs
 * library loading and certificate setup again, and calls getDeviceIds on the caller's thread.
 * Until the callback fires, the getters return false and "". The callback may store null ids when
 * the architecture is unsupported.
 */
package com.welvomex.oaidlib;

import android.app.Activity;

public class Oaidutil {

    private static Oaidutil _instance;


    /**
     * This name is handed to DemoHelper, which passes it to System.loadLibrary.
     */
    String lib = "msaoaidsec";
    boolean resIsSupported;
    boolean resIsLimited;
    boolean resIsArchSupport;
    String resOaid = "";
    String resVaid = "";
    String resAaid = "";

    private Activity mActivity;

    /**
     * After the first call, the same instance is returned and the activity argument is ignored.
     */
    public static Oaidutil instance(Activity activity) {
        if (_instance == null) {
            _instance = new Oaidutil(activity);
        }

        return _instance;
    }

    public Oaidutil(Activity activity) {
        mActivity = activity;
    }

    public void InitParams() {
        new DemoHelper((isSupport, isLimit, isArchSupport, oaid, vaid, aaid) -> {
            resIsSupported = isSupport;
            resIsLimited = isLimit;
            resIsArchSupport = isArchSupport;
            resOaid = oaid;
            resVaid = vaid;
            resAaid = aaid;
        }, lib).getDeviceIds(mActivity);

    }

    public boolean getIsSupported() {
        return resIsSupported;
    }

    public boolean getIsLimited() {
        return resIsLimited;
    }

    public boolean getIsArchSupport() {
        return resIsArchSupport;
    }

    public String getOAID() {
        return resOaid;
    }

    public String getVAID() {
        return resVaid;
    }

    public String getAAID() {
        return resAaid;
    }


    public int Add(int a, int b) {
        return a + b;
    }
}
