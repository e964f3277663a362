// Stand-in for the WeChat SDK's IWXAPI (the app's handle on the WeChat client, used before WeChat Pay).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /** Whether the installed WeChat is new enough for the SDK's API (payment included). */
    boolean isWXAppSupportAPI();
}
