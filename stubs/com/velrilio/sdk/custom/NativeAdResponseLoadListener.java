/*
 * Stand-in for the WindMill mediation SDK's NativeAdResponseLoadListener: hears a native
 * adapter's load result instead of the mediation, when another adapter runs that native adapter
 * (to render its ad as a banner or interstitial).
 */
package com.velrilio.sdk.custom;

import com.velrilio.sdk.natives.WMNativeAdData;

public interface NativeAdResponseLoadListener {

    void onNativeAdResponseLoadSuccess(WMNativeAdData nativeAdData, int ecpm);

    void onNativeAdResponseLoadFail(int code, String message);
}
