/*
 * Picks the resultStatus and result entries out of a raw payment result map; it ignores any other
 * keys.
 */
package com.jallerex.libcore.model;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果 (客户端解析, 不是接口数据). resultStatus "9000" = 支付成功.
 */
public class PayResult_course {

    private String resultStatus;
    private String result;

    public PayResult_course(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        // Map keys are unique, so each field is set at most once.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
