/*
 * Stand-in for the Mercury ad SDK's MercuryRewardOptions: the user a reward is for.
 */
package com.mercury.sdk.core.rewardvideo;

public class MercuryRewardOptions {
    private String userId;

    public String getUserID() {
        return userId;
    }

    public static class Builder {
        private final MercuryRewardOptions options = new MercuryRewardOptions();

        public Builder setUserID(String userId) {
            options.userId = userId;
            return this;
        }

        public MercuryRewardOptions build() {
            return options;
        }
    }
}
