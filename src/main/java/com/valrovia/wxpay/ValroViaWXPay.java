/*
 * Single shared entry point for WeChat Pay. Init stores the Activity and the sandbox flag. WXPay
 * records the app id in Config and hands the order fields to WXPayUtils. PayFinish forwards the
 * outcome to the listener registered through setPayListener.
 */
package com.valrovia.wxpay;

import android.app.Activity;
import android.util.Log;

public class ValroViaWXPay {

	private static ValroViaWXPay instance;
	public Activity currentActivity;
	private WXAndroidPayListener listener;
	public static ValroViaWXPay Instance(){
		if (instance == null) {
			instance = new ValroViaWXPay();
		}
		return instance;
	}
	public void Init(Activity activity,boolean isSandbox){
		currentActivity = activity;
		// This only ever switches sandbox on, so a later Init with false leaves an earlier true in
		// place.
		if(isSandbox) {
			Config.SAND_BOX = true;
		}
	}
	
	public void WXPay(String appid, String partnerid,  
	        String prepayid,final String packages, String noncestr, 
	        String timestamp,  String sign){
		Log.i("############","############pay1"+appid+partnerid+prepayid+packages+noncestr+timestamp+sign);
		// Set before paying because WXPayUtils.Pay registers the API with Config.APP_ID just
		// before sending.
		Config.APP_ID=appid;
		Log.i("############","############pay2");
		 WXPayUtils.Pay(appid,partnerid,prepayid,packages,noncestr,timestamp,sign);
		Log.i("############","############pay3");
		
	}
	
	public void setPayListener(WXAndroidPayListener listener) {
		this.listener = listener;
	}
	
	public void PayFinish(String msg,String resultCode){
		Log.i("############","############PayFinish result"+msg);
		Log.i("############","############PayFinish transaction"+resultCode);
		// A null code becomes the string "null", so listeners never get null as the transaction.
		// setPayListener must have been called before this point.
		if(resultCode==null)
		{
			resultCode="null";
		}
		listener.payResult(msg, resultCode);
	}
	
	public boolean isWXAppInstalled(){
		return WXPayUtils.isWXAppInstalled();
	}
	
}
