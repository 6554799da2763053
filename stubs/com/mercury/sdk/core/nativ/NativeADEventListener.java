/*
 * Stand-in for the Mercury ad SDK's NativeADEventListener: events of a bound self-rendered ad.
 */
package com.mercury.sdk.core.nativ;

public interface NativeADEventListener {

    void onADExposed();

    void onADClicked();
}
