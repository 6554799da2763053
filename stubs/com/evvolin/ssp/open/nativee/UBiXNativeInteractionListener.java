/*
 * Stand-in for the UBiX ad SDK's UBiXNativeInteractionListener.
 */
package com.evvolin.ssp.open.nativee;

import android.view.View;

import com.evvolin.ssp.open.AdError;

public interface UBiXNativeInteractionListener {

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClicked(View view);

    void onAdClosed();
}
