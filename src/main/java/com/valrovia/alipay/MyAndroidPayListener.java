/*
 * Callback receiving a payment's status code and result text.
 */
package com.valrovia.alipay;

public interface MyAndroidPayListener {
    void payResult(String code,String msg);
}
