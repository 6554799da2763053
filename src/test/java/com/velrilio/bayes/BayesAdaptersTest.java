package com.velrilio.bayes;

import static com.velrilio.sdk.AdEvents.idle;
import static com.velrilio.sdk.AdEvents.idleFor;
import static com.velrilio.sdk.AdEvents.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrilio.sdk.AdEvents;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.banner.WMBannerView;
import com.velrilio.sdk.custom.WMCustomAdapterSetting;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRequest;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The Mercury adapters, run through the mediation stand-in from the ad objects as AdsUtils and
 * AdsView use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BayesAdaptersTest {
    private final AdEvents events = new AdEvents();
    private Activity activity;

    @Before
    public void setUp() {
        WMCustomAdapterSetting.reset();
        WMCustomAdapterSetting.network = WMCustomAdapterSetting.MERCURY;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents.startAds(activity);
    }

    private WMInterstitialAd interstitial(String placementId) {
        WMInterstitialAd interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest(placementId, "0", new HashMap<String, Object>()));
        interstitialAd.setInterstitialAdListener(events.interstitial());
        interstitialAd.loadAd();
        idle();
        return interstitialAd;
    }

    private WMNativeAdData nativeAdData() {
        WMNativeAd nativeAd = new WMNativeAd(activity, new WMNativeAdRequest("native", "0", 1, new HashMap<String, Object>()));
        nativeAd.loadAd(events.nativeLoad());
        idle();
        assertEquals(1, nativeAd.getNativeADDataList().size());
        return nativeAd.getNativeADDataList().get(0);
    }

    @Test
    public void rewardVideoBidsPlaysRewardsAndCloses() {
        WMCustomAdapterSetting.biddingType = 1;
        WMRewardAd rewardAd = new WMRewardAd(activity, new WMRewardAdRequest("reward", "0", new HashMap<String, Object>()));
        rewardAd.setRewardedAdListener(events.reward());
        rewardAd.loadAd();
        idle();
        assertTrue(rewardAd.isReady());

        rewardAd.show(activity, new HashMap<String, String>());
        idle();
        top(activity).performClick();
        idleFor(5000);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "complete", "reward", "closed"), events.events);
        assertEquals("100", events.adInfo.getEcpm());
        assertFalse(rewardAd.isReady());
    }

    @Test
    public void interstitialShowsOverTheActivityAndCloses() {
        WMInterstitialAd interstitialAd = interstitial("mock");
        assertTrue(interstitialAd.isReady());
        interstitialAd.show(activity, new HashMap<String, String>());
        idle();
        top(activity).performClick();
        idleFor(5000);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.events);
    }

    @Test
    public void nativeTemplateInterstitialIsDrawnFromANativeAd() {
        WMCustomAdapterSetting.serverExtra.put("nativeTemplateId", "template");
        WMInterstitialAd interstitialAd = interstitial("mock");
        assertTrue(interstitialAd.isReady());
        interstitialAd.show(activity, new HashMap<String, String>());
        idle();
        ViewGroup frame = (ViewGroup) top(activity);
        ((ViewGroup) frame.getChildAt(0)).getChildAt(0).performClick();
        frame.getChildAt(1).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.events);
    }

    @Test
    public void expressNativeAdRendersItsViewForTheApp() {
        FrameLayout adContainer = new FrameLayout(activity);
        activity.setContentView(adContainer);
        WMNativeAdData data = nativeAdData();
        assertTrue(data.isExpressAd());

        data.setInteractionListener(events.nativeInteraction(adContainer));
        data.render();
        idle();
        ((ViewGroup) adContainer.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "rendered", "shown", "clicked"), events.events);
    }

    @Test
    public void selfRenderedNativeAdIsDrawnIntoTheContainer() {
        WMCustomAdapterSetting.serverExtra.put("nativeRenderType", "1");
        WMNativeAdData data = nativeAdData();
        assertFalse(data.isExpressAd());

        data.setInteractionListener(events.nativeInteraction(null));
        WMNativeAdContainer container = new WMNativeAdContainer(activity);
        data.connectAdToView(activity, container, AdEvents.render());
        activity.setContentView(container);
        idle();
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
        adView.performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.events);
    }

    @Test
    public void bannerShowsTheAdapterView() {
        WMBannerView bannerView = new WMBannerView(activity, "banner", events.banner());
        activity.setContentView(bannerView);
        bannerView.loadAd();
        idle();
        ViewGroup banner = (ViewGroup) bannerView.getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.events);
        bannerView.destroy();
        assertEquals("the shown banner is destroyed", 0, banner.getChildCount());
    }

    @Test
    public void emptyPlacementFailsAsAnAdapterLoadError() {
        interstitial("");
        assertEquals(Arrays.asList("failed:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode()), events.events);

        events.events.clear();
        WMBannerView bannerView = new WMBannerView(activity, "", events.banner());
        bannerView.loadAd();
        idle();
        assertEquals(Arrays.asList("failed:" + WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode()), events.events);
    }
}
