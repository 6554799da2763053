/*
 * Stand-in for the Mercury ad SDK's VideoOption: how a native video plays (the stand-in's ads
 * have no video).
 */
package com.mercury.sdk.core.config;

public class VideoOption {
    private int autoPlayPolicy;
    private boolean autoPlayMuted = true;

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
