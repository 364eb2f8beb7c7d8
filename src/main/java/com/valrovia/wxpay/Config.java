/*
 * Holds merchant keys and endpoint constants for the pay flow; APP_ID and SAND_BOX are not final
 * because ValroViaWXPay.WXPay and Init overwrite them.
 */
package com.valrovia.wxpay;

public class Config {
	// 商户号
	public static final String MCH_ID = "xxxxx";
	// 应用id
	public static String APP_ID = "xxxxxx";
	// 应用密钥
	public static final String APP_SERECET = "xxxxxx";
	// api密钥
	public static final String API_KEY = "xxxxxxxx";
	public static final String UNIFIED_ORDER = "https://api.mch.weixin.qq.com/pay/unifiedorder";

	public static boolean SAND_BOX = false;

}
