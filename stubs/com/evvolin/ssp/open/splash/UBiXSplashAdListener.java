/*
 * Stand-in for the UBiX ad SDK's UBiXSplashAdListener.
 */
package com.evvolin.ssp.open.splash;

import com.evvolin.ssp.open.AdError;

public interface UBiXSplashAdListener {

    void onAdResponseSucceed();

    void onAdLoadSucceed();

    void onAdLoadFailed(AdError adError);

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClicked();

    void onAdSkipped();

    void onAdClosed();
}
