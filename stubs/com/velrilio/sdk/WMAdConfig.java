/*
 * Stand-in for the WindMill mediation SDK's WMAdConfig: the config given at start, holding the
 * app's custom privacy controller.
 */
package com.velrilio.sdk;

public class WMAdConfig {
    private final WMCustomController customController;

    private WMAdConfig(Builder builder) {
        this.customController = builder.customController;
    }

    public WMCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private WMCustomController customController;

        public Builder customController(WMCustomController customController) {
            this.customController = customController;
            return this;
        }

        public WMAdConfig build() {
            return new WMAdConfig(this);
        }
    }
}
