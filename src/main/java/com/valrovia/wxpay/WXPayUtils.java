/*
 * Wraps the WeChat SDK API object for payment. getWXAPI lazily builds and registers one shared
 * IWXAPI from the current Activity. judgeCanGo checks that WeChat is installed and supports pay.
 * Pay then fills a PayReq with the given order fields and sends it.
 */
package com.valrovia.wxpay;

import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtils {

	private static IWXAPI iwxapi;

	public static IWXAPI getWXAPI() {
		if (iwxapi == null) {
			// ValroViaWXPay.Init must have set currentActivity first. The id registered here is
			// whatever Config.APP_ID holds at first use.
			iwxapi = WXAPIFactory.createWXAPI(
					ValroViaWXPay.Instance().currentActivity, null);
			iwxapi.registerApp(Config.APP_ID);
		}
		return iwxapi;
	}


	
	private static  void  genPayReq(String appid, String partnerid,  
	        String prepayid,  String packages, String noncestr, 
	        String timestamp,  String sign,PayReq req) {  
      
        req.appId = appid;  
        req.partnerId = partnerid;  
        req.prepayId = prepayid;  
        req.packageValue = packages;  
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
    } 
	
	
	public static void Pay(String appid, String partnerid,  
	        String prepayid,  final String packages, String noncestr, 
	        String timestamp,  String sign){
		
		
		if (judgeCanGo()) {
        final PayReq req = new PayReq(); 
        genPayReq(appid,partnerid,prepayid,packages,noncestr,timestamp,sign, req);
        // Registers again because Config.APP_ID may have changed since the instance was created.
        // iwxapi is non-null here because judgeCanGo calls getWXAPI.
        iwxapi.registerApp(Config.APP_ID);
        iwxapi.sendReq(req);
		}
        
	}
	
	private static boolean judgeCanGo() {
		getWXAPI();
		// When WeChat is missing, this shows an install prompt and the request is not sent.
		if (!iwxapi.isWXAppInstalled()) {
			Toast.makeText(ValroViaWXPay.Instance().currentActivity, "请先安装微信应用",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (iwxapi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
			Toast.makeText(ValroViaWXPay.Instance().currentActivity, "请先更新微信应用",
					Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}
	
	public static boolean isWXAppInstalled() {
		return getWXAPI().isWXAppInstalled();
	}
	
}
