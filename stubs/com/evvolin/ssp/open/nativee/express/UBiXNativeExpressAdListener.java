/*
 * Stand-in for the UBiX ad SDK's UBiXNativeExpressAdListener.
 */
package com.evvolin.ssp.open.nativee.express;

import com.evvolin.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeExpressAdListener {

    void onAdLoadSucceed(List<NativeExpressAd> nativeAdList);

    void onAdLoadFailed(AdError adError);
}
