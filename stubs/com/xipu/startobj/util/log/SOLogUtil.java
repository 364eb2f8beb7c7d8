/* Stand-in for the XiPu channel SDK's logger (not served): debug lines go to Android's log. */
package com.xipu.startobj.util.log;

import android.util.Log;

public class SOLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
