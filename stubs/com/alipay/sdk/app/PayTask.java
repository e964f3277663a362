// Stand-in for the Alipay SDK's PayTask: hands a signed order to Alipay and answers, when the payment is over,
// with Alipay's result string "resultStatus={...};memo={...};result={...}" (status 9000 = paid). There is no
// Alipay client or server here, so nothing is paid: pay() answers at once with status 6001 (the user left
// without paying). Only a test's own call to setResultForTest changes that answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's status for a payment the user did not complete. */
    public static final String STATUS_NOT_PAID = "6001";
    private static final String NOT_PAID_MEMO = "没有支付宝服务，未支付";

    private static volatile String answer = result(STATUS_NOT_PAID, NOT_PAID_MEMO);

    public PayTask(Activity activity) {
    }

    /** Pays the signed order: returns the result string (unpaid unless a test said otherwise). */
    public String pay(String orderInfo) {
        return answer;
    }

    /** For tests only: the status and memo every later pay() answers (STATUS_NOT_PAID unless a test says otherwise). */
    public static void setResultForTest(String resultStatus, String memo) {
        answer = result(resultStatus, memo);
    }

    private static String result(String resultStatus, String memo) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={}";
    }
}
