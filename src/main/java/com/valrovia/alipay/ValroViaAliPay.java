/*
 * Singleton bridge that runs an Alipay SDK payment on a worker thread and hands the result back
 * through a Handler to a registered listener. Init must run first, on a thread with a Looper,
 * because it creates the Handler the worker posts to. setPayListener can be called at any point
 * before the result arrives.
 */
package com.valrovia.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class ValroViaAliPay {

    /**
     * Message codes; only SDK_PAY_FLAG is acted on, and auth messages are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    public Activity currentActivity;
    private static ValroViaAliPay instance;
    private Handler mHandler;
    private MyAndroidPayListener listener;


    public static ValroViaAliPay Instance()
    {
        // Created on first call and reused afterwards.
        if (instance == null) {
            instance = new ValroViaAliPay();
        }
        return instance;
    }
    public void Init(Activity act,boolean sandbox) {
        currentActivity = act;
        if(sandbox){
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        // The no-argument Handler binds to the calling thread's Looper, so handleMessage runs on
        // that thread.
        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                Log.i("############","############mHandler"+msg.what);
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        Log.i("############","############mHandler2");
                        // With no listener set, the result is only logged and dropped.
                        if (listener!=null){
                            Log.i("############","############mHandler3");
                            listener.payResult(resultStatus,resultInfo);
                            Log.i("############","############mHandler4");
                        }
                        Log.i("############","############mHandler5");
                        break;
                    } case SDK_AUTH_FLAG: {

                        break;
                    } default: {
                        break;
                    }
                }
            }
        };
    }

    public void AliPay(final String orderInfo) {
        Log.i("############","############pay1"+orderInfo);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                PayTask alipay = new PayTask(currentActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler is created by Init; if Init was never called, this throws on the worker
                // thread.
                mHandler.sendMessage(msg);

                Log.i("############","############pay2");

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void setPayListener(MyAndroidPayListener listener){
        this.listener = listener;
    }
}
