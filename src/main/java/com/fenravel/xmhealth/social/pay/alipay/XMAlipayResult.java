/*
 * Reads two entries from the SDK's result map; an entry missing from the map leaves its field
 * null.
 */
package com.fenravel.xmhealth.social.pay.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 answers: resultStatus (9000 paid, 6001 cancelled, …) and result.
 */
public class XMAlipayResult {
    public String resultStatus;
    public String result;

    public XMAlipayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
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
