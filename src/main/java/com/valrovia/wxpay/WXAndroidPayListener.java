/*
 * Callback that receives the pay outcome message and result code from PayFinish.
 */
package com.valrovia.wxpay;

public interface WXAndroidPayListener {
	public void payResult(String result,String transaction);
}
