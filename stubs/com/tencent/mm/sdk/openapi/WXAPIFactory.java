// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat client here, so no WeChat Pay: the handle it
// makes answers that WeChat is not installed and does not support payment, so the app pays nothing through it.
// Only a test's own call to setClientForTest changes those answers.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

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
        };
    }

    /** For tests only: what the handles answer about the WeChat client (both false unless a test says otherwise). */
    public static void setClientForTest(boolean wxAppInstalled, boolean wxAppSupportsApi) {
        installed = wxAppInstalled;
        supportsApi = wxAppSupportsApi;
    }
}
