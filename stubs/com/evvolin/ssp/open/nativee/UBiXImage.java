/*
 * Stand-in for the UBiX ad SDK's UBiXImage: one image of a native ad (the stand-in's ads have
 * none).
 */
package com.evvolin.ssp.open.nativee;

public interface UBiXImage {

    String getUrl();

    int getWidth();

    int getHeight();
}
