// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat client here, so no WeChat Pay: the handle it
// makes answers that WeChat is not installed and does not support payment, and registerApp and sendReq fail,
// so the app pays nothing through it. Only a test's own call to setClientForTest changes those answers; even
// then sendReq only says the request was handed over, and no payment answer ever comes (the app hears WeChat's
// answer as the broadcast "intent_action_wxpay", which a test sends itself if it wants one).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {
    private static volatile boolean installed;
    private static volatile boolean supportsApi;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return supportsApi;
            }

            @Override
            public boolean registerApp(String appId) {
                return installed;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return installed && supportsApi;
            }
        };
    }

    /** For tests only: what the handles answer about the WeChat client (both false unless a test says otherwise). */
    public static void setClientForTest(boolean wxAppInstalled, boolean wxAppSupportsApi) {
        installed = wxAppInstalled;
        supportsApi = wxAppSupportsApi;
    }
}
