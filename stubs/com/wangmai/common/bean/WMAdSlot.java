/*
 * Stand-in for the Wangmai ad SDK's WMAdSlot: what an ad request asks for.
 */
package com.wangmai.common.bean;

public class WMAdSlot {
    private String slotId;
    private int width;
    private int height;
    private int orientation;
    private boolean muted = true;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final WMAdSlot slot = new WMAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public WMAdSlot builder() {
            return slot;
        }
    }
}
