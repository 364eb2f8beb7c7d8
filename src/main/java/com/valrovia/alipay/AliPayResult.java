/*
 * Keeps the resultStatus and result entries of a payment result map, read once at construction; a
 * key that the map lacks leaves its getter returning null.
 */
package com.valrovia.alipay;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns.
 */
public class AliPayResult {
    private final String resultStatus;
    private final String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
