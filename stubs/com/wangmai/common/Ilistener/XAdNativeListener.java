/*
 * Stand-in for the Wangmai ad SDK's native ad listener (onAdRequest: the ad is loaded).
 */
package com.wangmai.common.Ilistener;

public interface XAdNativeListener {

    void onAdRequest();

    void onNoAd(String error);

    void onExposure();

    void onClick();

    void onAdClose();
}
