/*
 * Stand-in for the WindMill mediation SDK's WMNativeAdContainer: the frame that a self-rendered
 * native ad is connected into.
 */
package com.velrilio.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {

    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
