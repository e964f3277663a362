// Stand-in for the WeChat SDK's PayReq: a WeChat Pay request, filled from the prepay parameters the server signed
// and handed to IWXAPI.sendReq. Plain public fields as the app sets them.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    public PayReq() {
    }
}
