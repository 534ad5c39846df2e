/*
 * Stand-in for the SwiftPass payment SDK's RequestMsg (a billing service, not rebuilt here): the
 * payment request handed to PayPlugin, which pays nothing, so it keeps nothing.
 */
package com.switfpass.pay.bean;

public class RequestMsg {
    public void setTokenId(String tokenId) {
    }

    public void setTradeType(String tradeType) {
    }

    public void setSign(String sign) {
    }

    public void setAppId(String appId) {
    }
}
