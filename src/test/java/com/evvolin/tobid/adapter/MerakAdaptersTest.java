/*
 * Runs each ad format through the mediation SDK's public ad objects under Robolectric. AdEvents
 * records the listener callbacks, and each test compares their exact order. setUp resets the
 * adapter setting and starts ads on a freshly set-up activity. idle runs pending work, and tests
 * wait with idleFor(5000) before checking that a close has happened. The tests that set
 * biddingType to 1 also check the reported eCPM, and the last test takes the failure path with an
 * empty placement.
 */
package com.evvolin.tobid.adapter;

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

import com.velrilio.sdk.AdEvents;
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
import com.velrilio.sdk.splash.WMSplashAd;
import com.velrilio.sdk.splash.WMSplashAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The UBiX adapters, run through the mediation stand-in from the ad objects as AdsUtils and
 * AdsView use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerakAdaptersTest {
    /**
     * events holds the callback names the tests compare, and adInfo holds the ad info whose eCPM
     * is checked.
     */
    private final AdEvents events = new AdEvents();
    private Activity activity;

    @Before
    public void setUp() {
        // The adapter setting is static and shared by the tests in one JVM; biddingType and
        // serverExtra are set by some tests, so it is reset before each.
        WMCustomAdapterSetting.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdEvents.startAds(activity);
    }

    @Test
    public void splashLoadsShowsIntoTheContainerAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        WMSplashAdRequest request = new WMSplashAdRequest("splash", "0", new HashMap<String, Object>());
        // With auto-hide disabled, the test still expects the container to be empty after the
        // close event.
        request.setDisableAutoHideAd(true);
        WMSplashAd splashAd = new WMSplashAd(activity, request, events.splash());
        splashAd.loadAdOnly();
        idle();
        assertTrue(splashAd.isReady());

        splashAd.showAd(container);
        idle();
        // A click on the container's first child is the user tapping the splash ad.
        container.getChildAt(0).performClick();
        idleFor(5000);
        // The list must match exactly, so an extra, missing or swapped callback fails the test.
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.events);
        assertEquals(0, container.getChildCount());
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
        // The click goes to the view that top returns for the activity while the video shows.
        top(activity).performClick();
        idleFor(5000);
        // complete and reward must come after the click and before the close.
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "complete", "reward", "closed"), events.events);
        // The eCPM is compared as the string "100".
        assertEquals("100", events.adInfo.getEcpm());
    }

    @Test
    public void interstitialShowsOverTheActivityAndCloses() {
        WMInterstitialAd interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest("mock", "0", new HashMap<String, Object>()));
        interstitialAd.setInterstitialAdListener(events.interstitial());
        interstitialAd.loadAd();
        idle();
        interstitialAd.show(activity, new HashMap<String, String>());
        idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's child count is taken while the interstitial shows, so the last assert proves
        // the close removed exactly one view.
        int views = decor.getChildCount();
        top(activity).performClick();
        idleFor(5000);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events.events);
        assertEquals(views - 1, decor.getChildCount());
    }

    @Test
    public void selfRenderedNativeAdWinsItsBidAndIsDrawnIntoTheContainer() {
        WMCustomAdapterSetting.biddingType = 1;
        WMNativeAd nativeAd = new WMNativeAd(activity, new WMNativeAdRequest("native", "0", 1, new HashMap<String, Object>()));
        nativeAd.loadAd(events.nativeLoad());
        idle();
        List<WMNativeAdData> list = nativeAd.getNativeADDataList();
        // Exactly one ad data comes back; without the isExpressAd entry in custom_info, which the
        // next test sets, it is self-rendered.
        assertEquals(1, list.size());
        WMNativeAdData data = list.get(0);
        assertFalse(data.isExpressAd());

        data.setInteractionListener(events.nativeInteraction(null));
        WMNativeAdContainer container = new WMNativeAdContainer(activity);
        // The ad is drawn into the container with the test render, and the container is then made
        // the content view so the ad can be shown and clicked.
        data.connectAdToView(activity, container, AdEvents.render());
        activity.setContentView(container);
        idle();
        container.getChildAt(0).performClick();
        // No close is expected for a native ad; loaded, shown and clicked are the whole sequence.
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.events);
        assertEquals("100", events.adInfo.getEcpm());
    }

    @Test
    public void expressNativeAdRendersItsViewForTheApp() {
        // custom_info carries isExpressAd as the JSON boolean true, and with it the loaded data is
        // express.
        WMCustomAdapterSetting.serverExtra.put("custom_info", "{\"appId\":\"YOUR_ADN_APP_ID\",\"isExpressAd\":true}");
        FrameLayout adContainer = new FrameLayout(activity);
        activity.setContentView(adContainer);
        WMNativeAd nativeAd = new WMNativeAd(activity, new WMNativeAdRequest("native", "0", 1, new HashMap<String, Object>()));
        nativeAd.loadAd(events.nativeLoad());
        idle();
        WMNativeAdData data = nativeAd.getNativeADDataList().get(0);
        assertTrue(data.isExpressAd());

        // The interaction listener is given adContainer, and the later click goes to that
        // container's first child after render.
        data.setInteractionListener(events.nativeInteraction(adContainer));
        data.render();
        idle();
        adContainer.getChildAt(0).performClick();
        // rendered must come before shown in the sequence.
        assertEquals(Arrays.asList("loaded", "rendered", "shown", "clicked"), events.events);
    }

    @Test
    public void bannerShowsTheAdapterView() {
        // The banner is placed in the content view before loading, and the click goes to its first
        // child.
        WMBannerView bannerView = new WMBannerView(activity, "banner", events.banner());
        activity.setContentView(bannerView);
        bannerView.loadAd();
        idle();
        bannerView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "shown", "clicked"), events.events);
    }

    @Test
    public void emptyPlacementFailsWithTheNetworksCode() {
        // An empty placement id must give one failure event carrying the network's own
        // PLACEMENT_ID_EMPTY code, and the ad must not be ready.
        WMRewardAd rewardAd = new WMRewardAd(activity, new WMRewardAdRequest("", "0", new HashMap<String, Object>()));
        rewardAd.setRewardedAdListener(events.reward());
        rewardAd.loadAd();
        idle();
        assertEquals(Arrays.asList("failed:" + com.evvolin.ssp.open.AdError.PLACEMENT_ID_EMPTY), events.events);
        assertFalse(rewardAd.isReady());
    }
}
