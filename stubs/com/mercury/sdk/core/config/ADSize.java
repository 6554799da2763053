/*
 * Stand-in for the Mercury ad SDK's ADSize: an ad's size in pixels (0: fit the container).
 */
package com.mercury.sdk.core.config;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
