/*
 * Stand-in for the WindMill mediation SDK's AdInfo: which placement and network an ad came from
 * and the price it won with (empty when not bidding).
 */
package com.velrilio.sdk.models;

public class AdInfo {
    private final String placementId;
    private final int networkId;
    private String eCPM = "";

    public AdInfo(String placementId, int networkId) {
        this.placementId = placementId;
        this.networkId = networkId;
    }

    public String getEcpm() {
        return eCPM;
    }

    public void setEcpm(String eCPM) {
        this.eCPM = eCPM;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + ", networkId=" + networkId + ", eCPM=" + eCPM + "}";
    }
}
