/*
 * Stand-in for the WindMill mediation SDK's IWMSplashEyeAd: the small "eye" ad a splash may leave
 * after closing. No adapter here makes one, so WMSplashAd passes null.
 */
package com.velrilio.sdk.splash;

public interface IWMSplashEyeAd {
}
