/*
 * Stand-in for the WindMill mediation SDK's common ad request: placement id, user id and the
 * app's local options, which reach the adapter as its local extra.
 */
package com.velrilio.sdk.models;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public AdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options != null ? options : new HashMap<String, Object>();
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
