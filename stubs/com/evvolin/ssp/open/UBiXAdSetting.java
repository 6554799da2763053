/*
 * Stand-in for the UBiX ad SDK's UBiXAdSetting: the settings given at launch.
 */
package com.evvolin.ssp.open;

public class UBiXAdSetting {
    private UBiXAdPrivacyManager privacyManager;

    public UBiXAdPrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public static class Builder {
        private final UBiXAdSetting setting = new UBiXAdSetting();

        public Builder setPrivacyManager(UBiXAdPrivacyManager privacyManager) {
            setting.privacyManager = privacyManager;
            return this;
        }

        public UBiXAdSetting build() {
            return setting;
        }
    }
}
