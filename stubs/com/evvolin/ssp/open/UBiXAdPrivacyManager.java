/*
 * Stand-in for the UBiX ad SDK's UBiXAdPrivacyManager: the app's privacy answers. The stand-in
 * reads no device data, so it only keeps them.
 */
package com.evvolin.ssp.open;

public class UBiXAdPrivacyManager {
    private boolean canUseLocation = true;
    private boolean canUseAndroidId = true;
    private boolean canUsePhoneState = true;
    private boolean canUseWifiState = true;
    private boolean canUseWriteExternal = true;
    private boolean canGetAppList = true;
    private String devOaid;

    public static class Builder {
        private final UBiXAdPrivacyManager manager = new UBiXAdPrivacyManager();

        public Builder setCanUseLocation(boolean value) {
            manager.canUseLocation = value;
            return this;
        }

        public Builder setCanUseAndroidId(boolean value) {
            manager.canUseAndroidId = value;
            return this;
        }

        public Builder setCanUsePhoneState(boolean value) {
            manager.canUsePhoneState = value;
            return this;
        }

        public Builder setCanUseWifiState(boolean value) {
            manager.canUseWifiState = value;
            return this;
        }

        public Builder setCanUseWriteExternal(boolean value) {
            manager.canUseWriteExternal = value;
            return this;
        }

        public Builder setCanGetAppList(boolean value) {
            manager.canGetAppList = value;
            return this;
        }

        public Builder setDevOaid(String value) {
            manager.devOaid = value;
            return this;
        }

        public UBiXAdPrivacyManager build() {
            return manager;
        }
    }
}
