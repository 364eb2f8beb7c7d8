/*
 * A Unity player activity that bridges the game to XiPuSDK. Its public methods are entry points
 * for outside callers. Login, logout, account change, exit and the ball menu are posted to the UI
 * thread, while the role and pay calls run on the caller's thread. SDK events go back to the Unity
 * object named by _unityObjName through UnitySendMessage. Every lifecycle callback is forwarded to
 * the SDK after super. mRoleEntity is shared state: onCreate seeds it, CreateRoleModel overwrites
 * it, and Pay reuses it.
 */
package com.welvomex.xipusdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xipu.msdk.XiPuSDK;
import com.xipu.msdk.callback.XiPuPrivacyCallback;
import com.xipu.msdk.callback.XiPuSDKCallback;
import com.xipu.msdk.model.RoleModel;
import com.xipu.msdk.util.XiPuUtil;
import com.xipu.startobj.util.log.SOLogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XipuActivity extends UnityPlayerActivity {

    /**
     * This empty array is passed to init as the permission list.
     */
    private String[] grantPermission = new String[0];
    /**
     * UnitySendMessage looks up a GameObject by this name, so the scene object must carry it
     * exactly.
     */
    private final String _unityObjName = "DXipuSdk";
    /**
     * A single mutable model is updated in place, so every SDK call receives the same object.
     */
    private RoleModel mRoleEntity;

    public XipuActivity() {
    }


    /**
     * Toasts are posted to the UI thread, so showMessage can be called from any thread.
     */
    public void showMessage(final String message) {
        runOnUiThread(() -> {
            Toast.makeText(XipuActivity.this, message, Toast.LENGTH_SHORT).show();
        });
    }


    //region 登陆退出切换账号
    public void DoLogin() {
        // Posting to the UI thread lets this be called from a non-UI thread such as the Unity
        // caller's.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XiPuSDK.getInstance().login(XipuActivity.this);
            }
        });

    }
    public void DoLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XiPuSDK.getInstance().logout();
            }
        });

    }
    public void DoExit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 当前Activity退出即退出项目
                XipuActivity.this.finish();
                // This ends the process right after finish is requested, so later lifecycle
                // forwarding to the SDK cannot be relied on.
                System.exit(0);
            }
        });
    }

    public void DoChangeAccount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Changing account reuses the same login call as DoLogin.
                XiPuSDK.getInstance().login(XipuActivity.this);
            }
        });
    }


    public void ShowBallMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XiPuSDK.getInstance().showBallMenu(XipuActivity.this,104);
            }
        });
    }

    public RoleModel CreateRoleModel(String serverId, String serverName,
                                    String roleId, String roleName, String roleLevel, String vipLevel,String remainder) {
        // A fresh model is built only when onCreate has not set one. All seven fields are then
        // overwritten, and the shared instance is returned.
        if (mRoleEntity == null) {
            mRoleEntity = new RoleModel.Builder().build();
        }
        mRoleEntity.setServerid(serverId);
        mRoleEntity.setServername(serverName);
        mRoleEntity.setRoleid(roleId);
        mRoleEntity.setRolename(roleName);
        mRoleEntity.setRolelevel(roleLevel);
        mRoleEntity.setViplevel(vipLevel);
        mRoleEntity.setRemainder(remainder);

        return mRoleEntity;
    }

    public void CreateRole(String serverId, String serverName,
             String roleId, String roleName, String roleLevel, String vipLevel,String remainder) {
       // Unlike the login methods, the role calls run on the caller's thread.
       XiPuSDK.getInstance().createRole(XipuActivity.this, CreateRoleModel(serverId,serverName,roleId,roleName,roleLevel,vipLevel,remainder));
    }

    public void LoginRole(String serverId, String serverName,
                            String roleId, String roleName, String roleLevel, String vipLevel,String remainder) {
        XiPuSDK.getInstance().loginRole(XipuActivity.this, CreateRoleModel(serverId,serverName,roleId,roleName,roleLevel,vipLevel,remainder));
    }

    public void UpgradeRole(String serverId, String serverName,
                                String roleId, String roleName, String roleLevel, String vipLevel,String remainder) {
        XiPuSDK.getInstance().upgradeRole(XipuActivity.this, CreateRoleModel(serverId,serverName,roleId,roleName,roleLevel,vipLevel,remainder));
    }

    public void Pay(String product_id, String amount, String callback, String notify_url,String remainder,String product_name,String product_desc) {
        // Only the remainder is updated here. Server and role fields come from the last
        // CreateRole, LoginRole or UpgradeRole, or from the demo values set in onCreate.
        mRoleEntity.setRemainder(remainder);
        HashMap<String, Object> payParams = new HashMap<>();
        payParams.put("product_id",product_id);//商品id
        payParams.put("amount",amount);//价格
        payParams.put("callback",callback);//CP下单自定义参数回调时原样传递(非必填)
        payParams.put("notify_url",notify_url);//服务器回调地址
        // A null name or description is left out of the map. The first four keys are stored even
        // when their values are null.
        if(product_name!=null){
            payParams.put("productName", product_name);//商品名称(非必填)
        }
        if(product_desc!=null){
            payParams.put("productDesc", product_desc);//商品描述(非必填)
        }

        XiPuSDK.getInstance().pay(XipuActivity.this, mRoleEntity, payParams);
    }
    //endregion 登陆退出切换账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These placeholder role values let Pay run before any role method is called.
        mRoleEntity = new RoleModel.Builder()
                .setServerid("-1")
                .setServername("Demo服")
                .setRoleid("3")
                .setRolename("Demo")
                .setRolelevel("3")
                .setViplevel("10")
                .setRemainder("111")
                .build();

        //初始化SDK
        XiPuSDK.getInstance().onCreate(this, getIntent());
        XiPuSDK.getInstance().setJGIntentClass(XipuActivity.class);

        // When the user agrees to the privacy terms, Unity receives OnAgreePrivacy with an empty
        // message.
        XiPuSDK.getInstance().welcome(this, 7, new XiPuPrivacyCallback() {
            @Override
            public void onAgreePrivacy() {
                UnityPlayer.UnitySendMessage(_unityObjName, "OnAgreePrivacy","");
                SOLogUtil.d(XiPuUtil.TAG, "onAgreePrivacy()22");
            }
        });

        // Each SDK event maps to one Unity method and is sent on whatever thread the SDK uses,
        // except changeAccount, which is posted to the UI thread.
        XiPuSDK.getInstance().init(this, new XiPuSDKCallback() {
            @Override
            public void loginSuccess(HashMap<String, Object> hashMap) {
                String sign=hashMap.get("sign").toString();
                String openid=hashMap.get("openid").toString();
                String timestamp=hashMap.get("timestamp").toString();

                // The three login values are packed into one JSON string, for example
                // {"sign":"s","openid":"o","timestamp":"t"}, and sent as OnLogin.
                JSONObject jsonObject =new JSONObject();
                try {
                    jsonObject.put("sign",sign);
                    jsonObject.put("openid", openid);
                    jsonObject.put("timestamp",timestamp);
                }catch (JSONException e){
                    // A JSONException is rethrown unchecked, so it surfaces on the SDK's callback
                    // thread.
                    throw new RuntimeException(e);
                }
                UnityPlayer.UnitySendMessage(_unityObjName, "OnLogin", jsonObject.toString());
            }

            @Override
            public void changeAccount() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage(_unityObjName, "OnChangeAccount","");
                    }
                });
            }

            @Override
            public void exit() {
                UnityPlayer.UnitySendMessage(_unityObjName, "OnExit","");
            }

            @Override
            public void paySuccess() {
                UnityPlayer.UnitySendMessage(_unityObjName, "OnPaySuccess","");
            }

            @Override
            public void payFailure(String error) {
                // The SDK's error text is passed through unchanged as the Unity message.
                UnityPlayer.UnitySendMessage(_unityObjName, "OnPayFailure",error);
            }
        },7,grantPermission);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XiPuSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XiPuSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XiPuSDK.getInstance().onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XiPuSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XiPuSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XiPuSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XiPuSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XiPuSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Log.e("s", "onBackPressed: ");
        // super is not called, so Back does not close the activity. The exit flow is left to the
        // SDK's exitShow, and OnExit reaches Unity only if the SDK calls exit.
        XiPuSDK.getInstance().exitShow();
    }

}
