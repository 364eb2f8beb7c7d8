/* Stand-in for the XiPu channel SDK's XiPuUtil (not served): the log tag that XipuActivity uses. */
package com.xipu.msdk.util;

public class XiPuUtil {
    public static final String TAG = "XiPuSDK";
}
