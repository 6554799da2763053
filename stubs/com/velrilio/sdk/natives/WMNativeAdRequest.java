/*
 * Stand-in for the WindMill mediation SDK's WMNativeAdRequest: a native placement request for a
 * number of ads.
 */
package com.velrilio.sdk.natives;

import com.velrilio.sdk.models.AdRequest;

import java.util.Map;

public class WMNativeAdRequest extends AdRequest {
    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }
}
