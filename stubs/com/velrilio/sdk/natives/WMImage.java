/*
 * Stand-in for the WindMill mediation SDK's WMImage: one image of a native ad.
 */
package com.velrilio.sdk.natives;

public interface WMImage {

    int getHeight();

    int getWidth();

    String getImageUrl();

    boolean isValid();
}
