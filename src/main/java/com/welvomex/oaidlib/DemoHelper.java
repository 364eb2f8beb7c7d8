/*
 * Fetches device identifiers through MdidSdkHelper and hands them to an AppIdsUpdater. The
 * constructor loads the native library, which sets isArchSupport. getDeviceIds then initialises
 * the certificate from an asset PEM once, sets a global timeout and starts the SDK with this
 * object as listener. Result codes that the code logs as failures call onSupport directly with a
 * new supplier. onSupport reads the supplier only when the architecture is supported and then
 * notifies the updater. The static start and end stamps are shared by every instance.
 */
package com.welvomex.oaidlib;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 获取设备标识(OAID/VAID/AAID)的辅助类
 */
public class DemoHelper implements IIdentifierListener {
    public static final String TAG = "DemoHelper";
/** 用于检测sdk版本是否与helper匹配 */
        public static final int HELPER_VERSION_CODE = 20230516;
    /**
     * This becomes true only when InitCert succeeds. Until then, every getDeviceIds call reloads
     * the PEM and retries.
     */
    private boolean isCertInit = false;
    private boolean isArchSupport = false;

    public interface AppIdsUpdater {
        void onIdsValid(boolean isSupport, boolean isLimit, boolean isArchSupport, String oaid, String vaid, String aaid);
    }

    private final AppIdsUpdater appIdsUpdater;

    /**
     * These hold System.nanoTime values, so getTimeConsume returns nanoseconds.
     */
    public static long startTimeMillis;
    public static long endTimeMillis;

    public static final String ASSET_FILE_NAME_CERT = "com.welvomex.ndjh.cert.pem"; 
    public boolean isSDKLogOn = true;

    /**
     * loadLibrary must run before the version check because it is what sets isArchSupport. On x86,
     * or when loading fails, the check is skipped.
     */
    public DemoHelper(AppIdsUpdater callback, String lib) {
        loadLibrary(lib);
        if (isArchSupport) {
            if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        }

        this.appIdsUpdater = callback;
    }

    /**
     * demo中由于所有oaid相关接口均属于耗时接口，因此建议开发者放在子线程中调用
     * ************************************************************************************************
     * 获取oaid、vaid、aaid
     * @param cxt 上下文
     */
    public void getDeviceIds(Context cxt) {
        // This requests OAID, VAID and AAID together.
        getDeviceIds(cxt, true, true, true);
        endTimeMillis = System.nanoTime();
    }

    /**
     * demo中由于所有oaid相关接口均属于耗时接口，因此建议开发者放在子线程中调用
     * ************************************************************************************************
     * 获取oaid,根据不同的参数
     * @param cxt      上下文
     * @param needOaid 是否获取oaid
     * @param needVaid 是否获取vaid
     * @param needAaid 是否获取aaid
     */
    public void getDeviceIds(Context cxt, boolean needOaid, boolean needVaid, boolean needAaid) {
        // 证书内容的正确性 包名和签名对应关系 证书的传递 是最有可能出错的 开发者需要注意这些环节信息的准确性

        if (!isCertInit) {
            try {
                startTimeMillis = System.nanoTime();
                //证书设置
                isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT));
            } catch (Error e) {
                e.printStackTrace();
            }

            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        try {
            // 设置全局超时
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }

        // If InitSdk throws an Error, errCode stays 0 and falls to the unknown-code branch, where
        // no callback is made from here.
        int errCode = 0;
        try {
            //调用获取
            errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, needOaid, needVaid, needAaid,this);
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }

        // The failure branches call onSupport themselves so the updater still hears back. For the
        // "result delay" and "result ok" codes, this method leaves the call to the listener passed
        // to InitSdk.
        IdSupplier _supplier = new IdSupplierImpl();

        // 失败时以空的supplier回调
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_supplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(_supplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(_supplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_supplier);
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(_supplier);
        } else if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * onSupport returns without notifying when the supplier or the updater is null. When
     * isArchSupport is false, the updater receives false flags and null ids whatever the supplier
     * holds.
     */
    @Override
    public void onSupport(IdSupplier _supplier) {
        // 不要在主线程进行 dialog 展示 否则会引起 ANR
        // 因此这里没有写 dialog 展示的代码

        if (_supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }

        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        String OAID = null,  VAID = null,  AAID = null;
        boolean isSupport = false, isLimited = false;

        if (isArchSupport) {
            isSupport = _supplier.isSupported();
            isLimited = _supplier.isLimited();
            OAID = _supplier.getOAID();
            VAID = _supplier.getVAID();
            AAID = _supplier.getAAID();
        }

        // The text built here is used only for the debug log.
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n")
                .append("limit: ").append(isLimited ? "true" : "false").append("\n")
                .append("Is arch Support: ").append(isArchSupport ? "true" : "false").append("\n")
                .append("OAID: ").append(OAID).append("\n")
                .append("VAID: ").append(VAID).append("\n")
                .append("AAID: ").append(AAID).append("\n");

        String idsInfo = builder.toString();
        Log.d(TAG, "onSupport: ids: \n" + idsInfo);
        appIdsUpdater.onIdsValid(isSupport, isLimited, isArchSupport, OAID, VAID, AAID);
        // startTimeMillis is reset only while the certificate is uninitialised. After the first
        // successful init, the measured span starts at that earlier call.
        endTimeMillis = System.nanoTime();

    }

    /**
     * Each line is re-appended with '\n', so a file lacking a trailing newline gains one; lines
     * "A" and "B" give "A\nB\n". On IOException it returns "", and that empty text is what
     * InitCert then receives.
     */
    public static String loadPemFromAssetFile(Context cxt, String assetFileName) {
        try (InputStream in = cxt.getAssets().open(assetFileName);
             BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder builder = new StringBuilder();
            for (; ; ) {
                String line = bf.readLine();
                if (line == null)
                    break;
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException exception) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    /**
     * The stamps are static, so this can mix values from different instances; it returns 0 if
     * neither stamp has been set.
     */
    public long getTimeConsume()
    {
        return endTimeMillis - startTimeMillis;
    }

    /**
     * Reads the CPU ABI through reflection, and any ABI containing "x86" skips loading. A
     * Throwable is swallowed; isArchSupport turns true only once the library has loaded. The
     * returned text is only descriptive.
     */
    public String loadLibrary(String lib)
    {
        try {
            Class<?> system = Class.forName("android.os.SystemProperties");
            // The property is read reflectively through android.os.SystemProperties.get with "" as
            // the default, so a missing property skips the x86 branch.
            String abi = (String)system.getMethod("get", String.class, String.class).invoke(system, "ro.product.cpu.abi", "");
            if (abi.contains("x86")) {
                isArchSupport = false;
            } else {
                System.loadLibrary(lib);
                isArchSupport = true;
            }
        } catch (Throwable th) {

        }

        if(!isArchSupport)
            return "Arch: x86\n";
        return "Arch: Not x86";
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }
}
