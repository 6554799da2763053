/*
 * Stand-in for the UBiX ad SDK's UBiXRewardVideoAdListener.
 */
package com.evvolin.ssp.open.video;

import com.evvolin.ssp.open.AdError;

public interface UBiXRewardVideoAdListener {

    void onAdLoadSucceed();

    void onError(AdError adError);

    void onVideoCached();

    void onAdExposed();

    void onVideoPlayStarted();

    void onVideoClicked();

    void onVideoSkipped();

    void onVideoPlayCompleted();

    void onVideoRewarded();

    void onVideoRewardVerify(boolean rewardVerify, UBiXRewardInfo rewardInfo);

    void onAdClosed();
}
