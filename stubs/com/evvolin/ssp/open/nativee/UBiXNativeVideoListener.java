/*
 * Stand-in for the UBiX ad SDK's UBiXNativeVideoListener.
 */
package com.evvolin.ssp.open.nativee;

import com.evvolin.ssp.open.AdError;

public interface UBiXNativeVideoListener {

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(AdError adError);

    void onVideoProgressUpdate(long current, long total);
}
