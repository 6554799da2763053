/*
 * Stand-in for the Wangmai ad SDK's XAdInterstitialListener (onAdRequest: the ad is loaded).
 */
package com.wangmai.common.Ilistener;

public interface XAdInterstitialListener {

    void onAdRequest();

    void onNoAd(String error);

    void onExposure();

    void onClick();

    void onAdClose();
}
