/*
 * Stand-in for the BeiZi ad SDK's RewardedVideoAdListener.
 */
package com.beizi.fusion;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdShown();

    void onRewardedVideoClick();

    void onRewardedVideoComplete();

    void onRewarded();

    void onRewardedVideoAdClosed();
}
