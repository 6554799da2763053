/*
 * Stand-in for the WindMill mediation SDK's WMNativeAdRender: the app's renderer of a
 * self-rendered native ad, used by WMNativeAdData.connectAdToView.
 */
package com.velrilio.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {

    View createView(Context context, int adPatternType);

    void renderAdView(View view, T nativeAdData);
}
