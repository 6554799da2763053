/*
 * Stand-in for the BeiZi ad SDK's splash AdListener.
 */
package com.beizi.fusion;

public interface AdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdClosed();
}
