/*
 * Stand-in for the Mercury ad SDK's BannerADListener.
 */
package com.mercury.sdk.core.banner;

import com.mercury.sdk.util.ADError;

public interface BannerADListener {

    void onADReceived();

    void onNoAD(ADError adError);

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
