/*
 * Stand-in for the UBiX ad SDK's UBiXNativeAdListener.
 */
package com.evvolin.ssp.open.nativee;

import com.evvolin.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeAdListener {

    void onAdLoadSucceed(List<NativeAd> nativeAdList);

    void onAdLoadFailed(AdError adError);
}
