/*
 * Stand-in for the Mercury ad SDK's NativeADListener.
 */
package com.mercury.sdk.core.nativ;

import com.mercury.sdk.util.ADError;

import java.util.List;

public interface NativeADListener {

    void onADLoaded(List<NativeADData> nativeADData);

    void onNoAD(ADError adError);
}
