// Stand-in for Alipay SDK 15.8.x (com.alipay.sdk.app.PayTask): billing is not available here, so every payment ends
// as the real SDK reports a user who left the cashier: resultStatus "6001", nothing paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String STATUS_USER_CANCELLED = "6001";

    /** The activity the real SDK opens its cashier over; no cashier opens here. */
    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for the signed order string and returns Alipay's result map: "resultStatus" (9000 paid,
     * 8000 processing, 4000 failed, 5000 repeated request, 6001 cancelled by the user, 6002 network error),
     * "memo" and "result" (the signed result text, empty when unpaid). Called off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCELLED);
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
