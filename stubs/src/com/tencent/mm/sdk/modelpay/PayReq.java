/* Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelpay.PayReq, not served under this package): the
 * payment request WXPay hands to IWXAPI.sendReq, with the fields of a signed prepay order. The
 * stand-in IWXAPI sends nothing, so no payment is ever made. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
