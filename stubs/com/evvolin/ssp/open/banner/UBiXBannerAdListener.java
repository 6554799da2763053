/*
 * Stand-in for the UBiX ad SDK's UBiXBannerAdListener.
 */
package com.evvolin.ssp.open.banner;

import com.evvolin.ssp.open.AdError;

public interface UBiXBannerAdListener {

    void onAdLoadSucceed();

    void onAdLoadFailed(AdError adError);

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClicked();

    void onAdClosed();
}
