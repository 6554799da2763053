/*
 * Each listener factory returns a new anonymous listener that writes into the same events list and
 * adInfo field, so one AdEvents can collect several ads' events in the order their callbacks run,
 * as WMAdaptersTest does with four formats. Load callbacks carry only a placement id and pass no
 * AdInfo, while show-side callbacks pass theirs, so adInfo ends as the info of the latest
 * show-side event. The static helpers run Robolectric's main looper, and ad objects that post
 * their results there deliver nothing until a test calls idle or idleFor.
 */
package com.velrilio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrilio.sdk.banner.WMBannerAdListener;
import com.velrilio.sdk.interstitial.WMInterstitialAdListener;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardInfo;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.splash.WMSplashAdListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test side of the app-facing ad objects: listeners that write down each event ("loaded",
 * "failed:<code>", "shown", "clicked", "complete", "reward", "closed", "rendered") and the last
 * AdInfo, and helpers to run the main looper and find the ad on screen.
 */
public class AdEvents {
    /**
     * Events are kept in arrival order and tests compare the whole list at once, so an extra or
     * missing callback fails the assertion.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Stays null until a callback that carries an AdInfo runs; load results never clear or replace
     * it.
     */
    public AdInfo adInfo;

    /**
     * Starts the mediation as AdsUtils.initAds does.
     */
    public static void startAds(Activity activity) {
        // The app id is fixed at "app", and the controller refuses location; every other privacy
        // answer is left to WMCustomController's own defaults.
        WindMillAd.sharedAds().startWithAppId(activity, "app", new WMAdConfig.Builder().customController(new WMCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        }).build());
    }

    /**
     * Runs every task due at the current clock time without moving the clock, so tasks posted with
     * a delay stay queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the full-screen and splash ads run out and close.
     */
    public static void idleFor(long millis) {
        // Moves the clock forward by millis and runs each delayed task that falls due on the way.
        // For example, BeiZi's RewardedVideoAd posts its exposure when its view attaches and its
        // close PLAY_MILLIS (5000) later, so idle() followed by idleFor(5000) runs both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The view shown last over the activity (a full-screen ad).
     */
    public static View top(Activity activity) {
        // Views added to the decor with addView are appended, so the last child is the newest;
        // with nothing added it is the activity's own content root.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // On a decor with no children the index is -1, and getChildAt then returns null.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private void add(String event, AdInfo info) {
        events.add(event);
        // Load callbacks pass null here, so the show-side AdInfo recorded earlier survives a later
        // load.
        if (info != null) {
            adInfo = info;
        }
    }

    public WMSplashAdListener splash() {
        return new WMSplashAdListener() {
            public void onSplashAdSuccessLoad(String placementId) { add("loaded", null); }
            // The error code goes into the string so that a test can build the same text from a
            // WindMillError constant, e.g. "failed:" + ERROR_PLACEMENT_ID_IS_EMPTY.getErrorCode().
            public void onSplashAdFailToLoad(WindMillError error, String placementId) { add("failed:" + error.getErrorCode(), null); }
            public void onSplashAdSuccessPresent(AdInfo info) { add("shown", info); }
            // A show failure records no code, which keeps it distinct from every "failed:" load
            // entry.
            public void onSplashAdFailToPresent(WindMillError error, String placementId) { add("show failed", null); }
            public void onSplashAdClicked(AdInfo info) { add("clicked", info); }
            public void onSplashClosed(AdInfo info, IWMSplashEyeAd splashEyeAd) { add("closed", info); }
        };
    }

    public WMRewardAdListener reward() {
        return new WMRewardAdListener() {
            public void onVideoAdLoadSuccess(String placementId) { add("loaded", null); }
            public void onVideoAdLoadError(WindMillError error, String placementId) { add("failed:" + error.getErrorCode(), null); }
            public void onVideoAdPlayStart(AdInfo info) { add("shown", info); }
            public void onVideoAdPlayEnd(AdInfo info) { add("complete", info); }
            public void onVideoAdPlayError(WindMillError error, String placementId) { add("show failed", null); }
            public void onVideoAdClicked(AdInfo info) { add("clicked", info); }
            // rewardInfo is dereferenced, so it must be non-null; a false isReward records "no
            // reward", so a test can tell a denied reward from a missing callback.
            public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) { add(rewardInfo.isReward() ? "reward" : "no reward", info); }
            public void onVideoAdClosed(AdInfo info) { add("closed", info); }
        };
    }

    public WMInterstitialAdListener interstitial() {
        return new WMInterstitialAdListener() {
            public void onInterstitialAdLoadSuccess(String placementId) { add("loaded", null); }
            public void onInterstitialAdLoadError(WindMillError error, String placementId) { add("failed:" + error.getErrorCode(), null); }
            public void onInterstitialAdPlayStart(AdInfo info) { add("shown", info); }
            // Play end records nothing here, unlike "complete" for rewarded video, so an
            // interstitial's recorded sequence has no entry between "shown" and "closed".
            public void onInterstitialAdPlayEnd(AdInfo info) { }
            public void onInterstitialAdPlayError(WindMillError error, String placementId) { add("show failed", null); }
            public void onInterstitialAdClicked(AdInfo info) { add("clicked", info); }
            public void onInterstitialAdClosed(AdInfo info) { add("closed", info); }
        };
    }

    public WMBannerAdListener banner() {
        return new WMBannerAdListener() {
            public void onAdLoadSuccess(String placementId) { add("loaded", null); }
            public void onAdLoadError(WindMillError error, String placementId) { add("failed:" + error.getErrorCode(), null); }
            public void onAdShown(AdInfo info) { add("shown", info); }
            public void onAdClicked(AdInfo info) { add("clicked", info); }
            public void onAdClosed(AdInfo info) { add("closed", info); }
        };
    }

    public WMNativeAd.NativeAdLoadListener nativeLoad() {
        return new WMNativeAd.NativeAdLoadListener() {
            // Reports only the load outcome; exposure, clicks and rendering arrive through the
            // listener from nativeInteraction.
            public void onError(WindMillError error, String placementId) { add("failed:" + error.getErrorCode(), null); }
            public void onFeedAdLoad(String placementId) { add("loaded", null); }
        };
    }

    /**
     * As AdsView binds it: a rendered express view goes into adContainer.
     */
    public WMNativeAdData.NativeAdInteractionListener nativeInteraction(final ViewGroup adContainer) {
        return new WMNativeAdData.NativeAdInteractionListener() {
            public void onADExposed(AdInfo info) { add("shown", info); }
            public void onADClicked(AdInfo info) { add("clicked", info); }
            public void onADRenderSuccess(AdInfo info, View view, float width, float height) {
                add("rendered", info);
                // Clearing first makes a second render replace the earlier view instead of
                // stacking under it.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
            // Render and interaction errors use the prefix "error:", so they never match a load's
            // "failed:" entry.
            public void onADError(AdInfo info, WindMillError error) { add("error:" + error.getErrorCode(), info); }
        };
    }

    /**
     * A renderer like the app's NativeAdDemoRender: the title in a frame, the frame both creative
     * and click view.
     */
    public static WMNativeAdRender<WMNativeAdData> render() {
        return new WMNativeAdRender<WMNativeAdData>() {
            // adPatternType is ignored, so every pattern gets the same frame with one TextView.
            public View createView(Context context, int adPatternType) {
                FrameLayout view = new FrameLayout(context);
                view.addView(new TextView(context));
                return view;
            }

            // The view must come from createView: it is cast to ViewGroup and its first child to
            // TextView, so any other view throws ClassCastException.
            public void renderAdView(View view, WMNativeAdData ad) {
                ((TextView) ((ViewGroup) view).getChildAt(0)).setText(ad.getTitle());
                List<View> views = Collections.singletonList(view);
                ad.bindViewForInteraction(view.getContext(), view, views, views, null);
            }
        };
    }
}
