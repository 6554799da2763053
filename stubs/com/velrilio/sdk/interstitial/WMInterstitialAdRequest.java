/*
 * Stand-in for the WindMill mediation SDK's WMInterstitialAdRequest.
 */
package com.velrilio.sdk.interstitial;

import com.velrilio.sdk.models.AdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends AdRequest {

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
