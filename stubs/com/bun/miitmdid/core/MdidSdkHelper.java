/*
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (a device service that is not served): the members that
 * DemoHelper calls. The SDK's cert is a licence and none ships: InitCert refuses every cert, so InitSdk
 * answers that the cert is not initialised and reads no ids.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20230516;
    /** InitSdk's answer when no cert has passed its check. */
    static final int INIT_ERROR_CERT_ERROR = 1008616;
    private static final String TAG = "MdidSdkHelper";

    private static long globalTimeout;

    public static boolean InitCert(Context context, String cert) {
        Log.w(TAG, "InitCert: cert refused");
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean needOaid, boolean needVaid,
                              boolean needAaid, IIdentifierListener listener) {
        Log.w(TAG, "InitSdk: no cert passed its check (timeout " + globalTimeout + " ms)");
        return INIT_ERROR_CERT_ERROR;
    }
}
