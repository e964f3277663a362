// Stand-in for the WeChat SDK's IWXAPI (the app's handle on the WeChat client, used for WeChat Pay).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** Whether the installed WeChat is new enough for the SDK's API (payment included). */
    boolean isWXAppSupportAPI();

    /** Registers the app id with the WeChat client; false when there is no client to register with. */
    boolean registerApp(String appId);

    /**
     * Hands the request to the WeChat client; false when it could not be handed over. WeChat's answer comes
     * later, to the app's own wxapi callback, not as a return value.
     */
    boolean sendReq(PayReq req);
}
