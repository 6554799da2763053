/*
 * Stand-in for the UBiX ad SDK's UBiXNativeAdDownloadListener.
 */
package com.evvolin.ssp.open.nativee;

import com.evvolin.ssp.open.AdError;

public interface UBiXNativeAdDownloadListener {

    void onDownloadStarted();

    void onDownloading(int progress);

    void onDownloadPaused(int progress);

    void onDownloadResume(int progress);

    void onDownloadFailed(AdError adError);

    void onDownloadFinished(String fileName);
}
