/* Stand-in for the XiPu channel SDK's privacy callback (not served): the member that XipuActivity implements. */
package com.xipu.msdk.callback;

public interface XiPuPrivacyCallback {
    void onAgreePrivacy();
}
