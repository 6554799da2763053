/*
 * Stand-in for the WindMill mediation SDK's WMSplashAdRequest.
 */
package com.velrilio.sdk.splash;

import com.velrilio.sdk.models.AdRequest;

import java.util.Map;

public class WMSplashAdRequest extends AdRequest {
    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    /**
     * True: the app removes the splash itself when it closes; false: WMSplashAd empties the
     * container.
     */
    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
