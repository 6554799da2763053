/*
 * Stand-in for the WindMill mediation SDK's WMRewardInfo: whether the network counts the reward
 * as earned.
 */
package com.velrilio.sdk.reward;

public class WMRewardInfo {
    private final boolean isReward;

    public WMRewardInfo(boolean isReward) {
        this.isReward = isReward;
    }

    public boolean isReward() {
        return isReward;
    }
}
