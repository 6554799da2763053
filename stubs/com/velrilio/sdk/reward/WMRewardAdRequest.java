/*
 * Stand-in for the WindMill mediation SDK's WMRewardAdRequest.
 */
package com.velrilio.sdk.reward;

import com.velrilio.sdk.models.AdRequest;

import java.util.Map;

public class WMRewardAdRequest extends AdRequest {

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
