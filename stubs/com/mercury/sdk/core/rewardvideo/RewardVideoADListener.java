/*
 * Stand-in for the Mercury ad SDK's RewardVideoADListener.
 */
package com.mercury.sdk.core.rewardvideo;

import com.mercury.sdk.util.ADError;

public interface RewardVideoADListener {

    void onADLoad();

    void onVideoCached();

    void onNoAD(ADError adError);

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onVideoComplete();

    void onReward();

    void onADClose();
}
