/*
 * Runs one Robolectric test that picks the WANGMAI network on WMCustomAdapterSetting, starts the
 * mediation, and then loads a splash, a rewarded, an interstitial and a native ad, all recording
 * into one AdEvents. The test drains the main looper once and expects exactly four identical load
 * failures.
 */
package com.wm.tobid;

import static com.velrilio.sdk.AdEvents.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.velrilio.sdk.AdEvents;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdRequest;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdRequest;
import com.velrilio.sdk.splash.WMSplashAd;
import com.velrilio.sdk.splash.WMSplashAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;

/**
 * The Wangmai adapters read their config under hidden keys, which StringDecoder does not decode;
 * through the mediation stand-in each format's load therefore fails as the adapters map a
 * missing placement id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WMAdaptersTest {

    @Test
    public void everyFormatFailsForWantOfItsPlacementId() {
        // network is a static field, so the setting is reset and chosen before the mediation
        // starts and before any ad is built.
        WMCustomAdapterSetting.reset();
        WMCustomAdapterSetting.network = WMCustomAdapterSetting.WANGMAI;
        // setup() takes the activity through create, start and resume, which gives it the window
        // and decor view that the ads use.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents.startAds(activity);
        AdEvents events = new AdEvents();

        // The placement ids passed here are all non-empty, so the expected
        // ERROR_PLACEMENT_ID_IS_EMPTY has to come from the adapter side; loadAdOnly loads without
        // showing.
        new WMSplashAd(activity, new WMSplashAdRequest("splash", "0", new HashMap<String, Object>()), events.splash()).loadAdOnly();
        WMRewardAd rewardAd = new WMRewardAd(activity, new WMRewardAdRequest("reward", "0", new HashMap<String, Object>()));
        rewardAd.setRewardedAdListener(events.reward());
        rewardAd.loadAd();
        WMInterstitialAd interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest("mock", "0", new HashMap<String, Object>()));
        interstitialAd.setInterstitialAdListener(events.interstitial());
        interstitialAd.loadAd();
        // Unlike rewarded and interstitial ads, the native load listener is handed to loadAd
        // itself rather than set beforehand.
        new WMNativeAd(activity, new WMNativeAdRequest("native", "0", 1, new HashMap<String, Object>())).loadAd(events.nativeLoad());
        // A single idle after all four loads runs every load result that was queued.
        idle();

        String failed = "failed:" + WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getErrorCode();
        // Comparing against nCopies(4, failed) requires exactly four entries, each this failure,
        // so any "loaded" or fifth event fails; order among them cannot matter.
        assertEquals(Collections.nCopies(4, failed), events.events);
    }
}
