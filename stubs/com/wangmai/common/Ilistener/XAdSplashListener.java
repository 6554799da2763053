/*
 * Stand-in for the Wangmai ad SDK's XAdSplashListener (onAdRequest: the ad is loaded).
 */
package com.wangmai.common.Ilistener;

public interface XAdSplashListener {

    void onAdRequest();

    void onNoAd(String error);

    void onExposure();

    void onClick();

    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();
}
