/*
 * Stand-in for the Mercury ad SDK's InterstitialADListener.
 */
package com.mercury.sdk.core.interstitial;

import com.mercury.sdk.util.ADError;

public interface InterstitialADListener {

    void onADReceive();

    void onNoAD(ADError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
