/* Stand-in for the XiPu channel SDK's callback (not served): the members that XipuActivity implements. */
package com.xipu.msdk.callback;

import java.util.HashMap;

public interface XiPuSDKCallback {
    void loginSuccess(HashMap<String, Object> hashMap);

    void changeAccount();

    void exit();

    void paySuccess();

    void payFailure(String error);
}
