/*
 * Receives the payment result that the open SDK routes back to the app, shows a toast and reports
 * the outcome to the ValroViaWXPay singleton. Both onCreate and onNewIntent pass the incoming
 * intent to api.handleIntent, which calls back into onResp for responses.
 */
package com.valrovia.wxpay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.valrovia.wxpay.Config;
import com.valrovia.wxpay.ValroViaWXPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onNewIntent reuses this api instance, so it depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this delivery rather than
        // the one that launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req)
    {
    }

    @Override
    public void onResp(BaseResp resp)
    {
        Log.i("############", "############onResp" + resp.errCode);
        // Responses of other types are ignored, and the activity then stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK)
            {
                Toast.makeText(this, "支付成功",Toast.LENGTH_LONG).show();
                // Success reports "success" with resp.transaction. Both ERR_COMM and user cancel
                // report "failed", so PayFinish callers can only tell them apart by the toast
                // text.
                ValroViaWXPay.Instance().PayFinish("success",resp.transaction);
            }
            else if (resp.errCode == BaseResp.ErrCode.ERR_COMM)
            {
                Toast.makeText(this, "支付失败",Toast.LENGTH_LONG).show();

                ValroViaWXPay.Instance().PayFinish("failed",resp.transaction);
            }
            else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
            {
                Toast.makeText(this, "取消支付",Toast.LENGTH_LONG).show();
                ValroViaWXPay.Instance().PayFinish("failed",resp.transaction);
            }
            // Any other error code still closes the activity, but PayFinish is never called for it.
            finish();
        }
    }
}
