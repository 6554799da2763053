/*
 * Manages the app's ad placements through one shared instance. It starts the ad SDK and a device
 * identifier lookup, then loads and shows splash, rewarded video, interstitial and native ads, and
 * reports results to the host through PluginUtils.invokeMethod calls, EventBus events or caller
 * callbacks. initAds has to run first, because it sets the shared ads object that setOpenAds
 * relies on. Placement ids arrive as JSON array strings in public fields, and one entry is picked
 * at random for each request. Two Handler timers run alongside: one force-closes a shown splash
 * after about ten seconds, the other counts seconds to signal native ad refreshes.
 */
package com.jalvizo.xw.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesRealExamActivity;
import com.jalvizo.xw.activity.JkQuesRealHomeActivity;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.JsonUtils;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.dalvirex.baseproject.Container;
import com.dalvirex.baseproject.utils.UIUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.interstitial.WMInterstitialAd;
import com.velrilio.sdk.interstitial.WMInterstitialAdListener;
import com.velrilio.sdk.interstitial.WMInterstitialAdRequest;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRequest;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardAdRequest;
import com.velrilio.sdk.reward.WMRewardInfo;
import com.velrilio.sdk.splash.IWMSplashEyeAd;
import com.velrilio.sdk.splash.WMSplashAd;
import com.velrilio.sdk.splash.WMSplashAdListener;
import com.velrilio.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class AdsUtils {

    private static AdsUtils instance;

    /**
     * Creates the single instance lazily with double-checked locking. SDK callbacks inside this
     * class also call get() to reach the same fields.
     */
    public static AdsUtils get() {
        if (instance == null) {
            synchronized (AdsUtils.class) {
                if (instance == null) {
                    instance = new AdsUtils();
                }
            }
        }
        return instance;
    }

    private AdsUtils() {

    }

    /**
     * Set by initAds. It stays null if initAds has not run or the SDK start threw early, and in
     * that case setOpenAds does nothing.
     */
    private WindMillAd ads;

    /**
     * Stays empty until the identifier listener in InitSdk stores a value. getDevOaid reads it
     * whenever the ad SDK asks for it.
     */
    public String oaid = "";

    /**
     * JSON array of objects, each with an "id". checkSplashId copies one of them into splashId.
     */
    public String splashIds = "";
    public String splashId = "";
    /**
     * Minimum gap between splashes. splashAds multiplies it by 1000 before comparing it with the
     * difference of two getCurrTime values, so 30 becomes 30000.
     */
    public int splashInterval = 0;
    /**
     * Zero means no splash has been shown yet, which lets the next splashAds call show one
     * whatever the interval or top screen.
     */
    public long startTime = 0; // 开屏广告展示时间
    public String mockId = "";
    /**
     * Fallback list used when nativeAds gets no id. Each entry carries "id" and "refreshInterval".
     */
    public String nativeIds = "";
    public String nativeId = "";
    /**
     * The refreshInterval of the chosen native entry. It is compared against current, the number
     * of one-second ticks since the refresh timer started.
     */
    public int interval = 0;
    private int current = 0;
    public String rewardId = "";
    public boolean openInterstitialAds = true; // 开启插屏广告
    /**
     * Cleared when a rewarded ad is requested and again when it closes. Set only when the SDK
     * reports the reward.
     */
    public boolean isRewardEnd = false;
    /**
     * While true, the native refresh timer keeps counting but holds back the update event until
     * the flag is cleared.
     */
    public boolean isPaused = false;
    /**
     * Starts true so the refresh timer is idle. nativeAds clears it and destroyNativeAds sets it
     * again. timeHandler checks it on every message, so a delayed message still queued after
     * destruction does nothing.
     */
    public boolean destroyNativeAds = true;

    /**
     * Activity from the latest splashAds call. runnable uses it when it force-closes the splash.
     */
    private Activity app;
    private WMSplashAd splashAd;
    private WMInterstitialAd interstitialAd;

    private WMNativeAd nativeAd;
    private List<WMNativeAdData> nativeAdDataList;

    private WMRewardAd rewardVideoAd;

    /**
     * Elapsed milliseconds of the splash guard timer, reset by startTime.
     */
    private int count = 0;
    /**
     * Guard limit of 10000 ms, compared against count.
     */
    private long totaltime = 10 * 1000;
    /**
     * Bound to the main looper, so the splash guard can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adds 100 to count every 100 ms until count exceeds totaltime. Counts 0, 100, … 10000 give
     * 101 runs, so destroyAds fires roughly 10.1 s after startTime.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count <= totaltime) {
                count += 100;
                handler.postDelayed(this, 100);
            } else {
                destroyAds(app, layout);
            }
        }
    };

    /**
     * Splash overlay inflated by splashAds and added to the activity's decor view. It is shared
     * with runnable and the splash callbacks so any of them can remove it.
     */
    public View layout;

    /**
     * Picks one native placement from adsId, or from nativeIds when adsId is empty. If the
     * resulting array is empty, nativeId and interval keep their earlier values.
     */
    public void checkNativeId(String adsId) {
        JSONArray array = new JSONArray();
        if (TextUtils.isEmpty(adsId)) {
            if (!TextUtils.isEmpty(nativeIds)) {
                array = JsonUtils.parseJsonArray(nativeIds);
            }
        } else if (!TextUtils.isEmpty(adsId)) {
            array = JsonUtils.parseJsonArray(adsId);
        }

        if (array.size() > 0) {
            // nextInt(100) gives 0 to 99, and the remainder maps it into range. With 3 entries, a
            // draw of 47 selects index 2.
            JSONObject object = JsonUtils.getJsonObject(array, new Random().nextInt(100) % array.size());
            Logs.e("@@@### 原生广告  json = " + object);
            nativeId = JsonUtils.getJsonString(object, "id");
            interval = JsonUtils.getJsonInteger(object, "refreshInterval");
        }
    }

    /**
     * Order matters here. InitSdk starts the identifier lookup and the privacy map is set before
     * the ad SDK starts. Any exception is swallowed, leaving ads possibly null.
     */
    public void initAds(String appId, boolean openAds) {
        Logs.e("@@@### 开屏广告：initAds appId = "+appId+", isOpenAds = "+openAds);
        InitSdk();
        setAgreeReadPrivacyInfo();
        try {
            ads = WindMillAd.sharedAds();
            ads.setAdult(true);
            ads.setPersonalizedAdvertisingOn(openAds);
            ads.setDebugEnable(false);
            // The three permission hooks all return false. The identifier is handed over only
            // through getDevOaid.
            ads.startWithAppId(PluginUtils.get().app(), appId, new WMAdConfig.Builder().customController(new WMCustomController() {

                @Override
                public boolean isCanUseAppList() {
                    return false;
                }

                @Override
                public boolean isCanUseLocation() {
                    return false;
                }

                @Override
                public boolean isCanUseOaid() {
                    return false;
                }

                // Reads the singleton field at call time, so it returns whatever InitSdk's
                // listener has stored by then, or null while that field is still empty.
                @Override
                public String getDevOaid() {
                    if (!TextUtils.isEmpty(get().oaid)) {
                        return get().oaid;
                    }
                    return null;
                }

            }).build());
        } catch (Exception e) {

        }
    }

    /**
     * Starts the identifier lookup. The listener may fire before or after InitSdk returns, and it
     * writes the result into oaid only when the first flag is true and a supplier is given.
     */
    public void InitSdk() {
        try {
            int code = MdidSdkHelper.InitSdk(PluginUtils.get().app(), true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean b, IdSupplier idSupplier) {
                    Logs.e("@@@### 初始化：oaid b = " + b);
                    if (b == true) {
                        if (idSupplier != null) {
                            boolean isSupported = idSupplier.isSupported();
                            // 获取oaid值
                            get().oaid = idSupplier.getOAID();
                            Logs.e("@@@### 初始化：isSupported = " + isSupported + ", oaid = " + get().oaid);
                        }
                    }
                }

            });
            // The return code is only logged. No branch changes behaviour, and any unlisted code
            // falls to the last message.
            if (code == 1008614) {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", 获取接口是异步的");
            } else if (code == 1008610) {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", 获取接口是同步的");
            } else if (code == 1008612) {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", 不支持的设备");
            } else if (code == 1008613) {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", 加载配置文件出错");
            } else if (code == 1008611) {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", 不支持的设备厂商");
            } else if (code == 1008615) {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", sdk 调用出错");
            } else {
                Logs.e("@@@### oaid：InitSdk code = " + code + ", sdk 版本高于 DemoHelper 代码版本可能出现的情况，无法确定是否调用");
            }

        } catch (Exception e) {

        }
    }

    public void setOpenAds(boolean open) { // 开启个性化广告
        try {
            // Has an effect only once initAds has set ads. Before that the call is ignored.
            if (ads != null) {
                ads.setPersonalizedAdvertisingOn(open);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Passes both keys as false to the global setting before the ad SDK starts in initAds.
     */
    public void setAgreeReadPrivacyInfo() {
        try {
            Map<String, Boolean> map = new HashMap<>();
            map.put("wipaddr", false);
            map.put("mipaddr", false);
            GlobalSetting.setAgreeReadPrivacyInfo(map);
        } catch (Exception e) {

        }
    }

    /**
     * Like checkNativeId, but reads splashIds only. An empty list leaves splashId as it was.
     */
    public void checkSplashId() {
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(splashIds)) {
            array = JsonUtils.parseJsonArray(splashIds);
        }

        if (array.size() > 0) {
            JSONObject origin = JsonUtils.getJsonObject(array, new Random().nextInt(100) % array.size());
            Logs.e("@@@### 开屏广告：json = " + origin);
            splashId = JsonUtils.getJsonString(origin, "id");
        }
    }


    /**
     * Stores the time locally and also hands it to the host, so both sides share the same
     * last-shown time.
     */
    public void setSplashTime(long time) {
        // 开屏广告展示时间
        startTime = time;
        PluginUtils.get().invokeMethod("setStartTime", startTime);
    }

    /**
     * Shows a splash over activity a when an id is available and the timing allows it. Every path
     * that does not show a splash ends by telling the host "closeSplashAds", either directly or
     * through destroyAds. The one exception is an empty id with getData true, where "getSplashAds"
     * is sent to the host instead.
     */
    public void splashAds(Activity a, boolean getData) {

        app = a;
        checkSplashId();
        Logs.e("@@@### 开屏广告：splashId = " + splashId + ", uid = "+ UserData.getUid("0") + ", isHome = " + getData);
        if (TextUtils.isEmpty(splashId)) {
            if (getData) {
                PluginUtils.get().invokeMethod("getSplashAds", "");
            } else {
                PluginUtils.get().invokeMethod("closeSplashAds", "");
            }
            return;
        }
        // A splash may not interrupt either of the two exam screens when one of them is on top,
        // except when nothing has been shown yet.
        Activity top = Container.get().getTop();
        boolean forbid = false;
        if (top != null) {
            if (Container.get().getTop() instanceof JkQuesRealHomeActivity) {
                forbid = true;
            } else if (Container.get().getTop() instanceof JkQuesRealExamActivity) {
                forbid = true;
            }
        }
        // 是否超过间隔时长 allowTime = true
        boolean allowTime = (DateUtils.getCurrTime() - startTime) >= (splashInterval * 1000);
        Logs.e("@@@### 开屏广告：startTime = " + startTime + ", time = " + allowTime + ", splashInterval = " + splashInterval + ", forbid = " + forbid);
        // The first splash always shows. After that it needs both the elapsed time and no
        // forbidden screen. For example, with splashInterval 30 and 20000 elapsed, allowTime is
        // false and the host gets "closeSplashAds".
        if (startTime == 0 || (allowTime && !forbid)) {
            // Recorded before loading, so a failed load still counts as a shown splash for the
            // interval.
            setSplashTime(DateUtils.getCurrTime());

            try {
                // Inflated without a parent. It is attached to the decor view only after a
                // successful load.
                layout = LayoutInflater.from(a).inflate(R.layout.ad_splash_view, null);
                FrameLayout container = layout.findViewById(R.id.container);
                ParamsUtils.get().layoutParams(container, UIUtils.width, UIUtils.height);
                Map<String, Object> options = new HashMap<>();
                options.put("ad_key_width", UIUtils.width);
                options.put("ad_key_height", UIUtils.height);
                WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(splashId, UserData.getUid("0"), options);
                splashAdRequest.setDisableAutoHideAd(true);
                splashAd = new WMSplashAd(a, splashAdRequest, new WMSplashAdListener() {
                    @Override
                    public void onSplashAdSuccessPresent(AdInfo adInfo) {
                        Logs.e("@@@### 开屏广告：onSplashAdSuccessPresent adInfo = " + adInfo.toString());
                    }

                    @Override
                    public void onSplashAdFailToPresent(WindMillError windMillError, String s) {
                        Logs.e("@@@### 开屏广告：onSplashAdFailToPresent placementId = " + s + ", Code = " + windMillError.getErrorCode() + ", Message = " + windMillError.getMessage());
                        destroyAds(a, layout);
                    }

                    @Override
                    public void onSplashAdSuccessLoad(String placementId) {
                        Logs.e("@@@### 开屏广告：onSplashAdSuccessLoad = " + placementId + ", isReady() = " + splashAd.isReady());

                        // Adds the overlay and shows the ad into its container, then starts the
                        // roughly ten-second guard that removes it if no close callback arrives.
                        if (splashAd != null && splashAd.isReady()) {
                            ViewGroup decorView = (ViewGroup) a.getWindow().getDecorView();
                            decorView.addView(layout);
                            layout.setVisibility(View.VISIBLE);
                            splashAd.showAd(container);

                            startTime();
                        } else {
                            destroyAds(a, layout);
                        }
                    }

                    @Override
                    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
                        Logs.e("@@@### 开屏广告：onSplashAdFailToLoad placementId = " + s + ", Code = " + windMillError.getErrorCode() + ", Message = " + windMillError.getMessage());
                        destroyAds(a, layout);
                    }

                    @Override
                    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                        destroyAds(a, layout);
                    }

                    @Override
                    public void onSplashAdClicked(AdInfo adInfo) {
                    }
                });
                // Loads without showing. Showing happens in onSplashAdSuccessLoad once the ad is
                // ready.
                splashAd.loadAdOnly();
            } catch (Exception e) {
                // Any setup failure still runs destroyAds, so the host receives "closeSplashAds".
                destroyAds(a, layout);
            }
        } else {
            PluginUtils.get().invokeMethod("closeSplashAds", "");
        }
    }

    /**
     * Loads a rewarded video with the given placement and shows it as soon as it is ready. The
     * host learns of the close through "closeRewardAds", which carries examType.
     */
    public void rewardAds(String rewardId, final int examType) {
        Logs.e("@@@### 激励视频广告：rewardId = "+rewardId+", uid = "+ UserData.getUid("0"));
        try {
            HashMap<String, Object> options = new HashMap<>();
            String uid = UserData.getUid("0");
            WMRewardAdRequest request = new WMRewardAdRequest(rewardId, uid, options);
            isRewardEnd = false;
            final Activity context = PluginUtils.get().app();
            // Overwrites any earlier rewarded ad, so destroyRewardVideoAds only reaches the latest
            // one.
            rewardVideoAd = new WMRewardAd(context, request);
            rewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
                @Override
                public void onVideoAdLoadSuccess(String placementId) {
                    // An ad that loads but is not ready is destroyed without showing and without
                    // notifying the host.
                    if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                        HashMap<String, String> options = new HashMap<>();
                        rewardVideoAd.show(PluginUtils.get().app(), options);
                    } else {
                        destroyRewardVideoAds();
                    }
                }

                @Override
                public void onVideoAdLoadError(WindMillError windMillError, String s) {

                }

                @Override
                public void onVideoAdClosed(AdInfo adInfo) {
                    // The flag is cleared before the host call, then the ad object is destroyed.
                    isRewardEnd = false;
                    PluginUtils.get().invokeMethod("closeRewardAds", examType);
                    destroyRewardVideoAds();
                }

                @Override
                public void onVideoAdPlayStart(AdInfo adInfo) {

                }

                @Override
                public void onVideoAdPlayEnd(AdInfo adInfo) {

                }

                @Override
                public void onVideoAdPlayError(WindMillError windMillError, String s) {

                }

                @Override
                public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                    isRewardEnd = true;
                }

                @Override
                public void onVideoAdClicked(AdInfo adInfo) {

                }
            });
            if (rewardVideoAd != null) {
                rewardVideoAd.loadAd();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Loads and shows an interstitial in the given activity. The callback runs when the id is
     * empty, the loaded ad is not ready, loading fails, or the ad is closed.
     */
    public void mockAds(final Activity activity, String adsId, PluginUtils.Callback ac) {
        Logs.e("@@@### 插屏广告  adsId = " + adsId);
        final PluginUtils.Callback callback = ac;

        if (TextUtils.isEmpty(adsId)) {
            if (callback != null) {
                callback.onCallback();
            }
            return;
        }
        try {
            HashMap<String, Object> options = new HashMap<>();
            WMInterstitialAdRequest request = new WMInterstitialAdRequest(adsId, UserData.getUid("0"), options);
            // Replaces the previous interstitial, so destroyMockAds only destroys the latest one.
            interstitialAd = new WMInterstitialAd(activity, request);
            interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                @Override
                public void onInterstitialAdLoadSuccess(String placementId) {
                    if (interstitialAd != null && interstitialAd.isReady()) {
                        HashMap<String, String> options1 = new HashMap<>();
                        interstitialAd.show(activity, options1);
                    } else {
                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                }

                @Override
                public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                    if (callback != null) {
                        callback.onCallback();
                    }
                }

                @Override
                public void onInterstitialAdPlayStart(AdInfo adInfo) {

                }

                @Override
                public void onInterstitialAdPlayEnd(AdInfo adInfo) {

                }

                @Override
                public void onInterstitialAdPlayError(WindMillError windMillError, String s) {

                }

                @Override
                public void onInterstitialAdClicked(AdInfo adInfo) {

                }

                @Override
                public void onInterstitialAdClosed(AdInfo adInfo) {
                    if (callback != null) {
                        callback.onCallback();
                    }
                }
            });
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        } catch (Exception e) {

        }
    }


    /**
     * The parameter shadows the field. checkNativeId fills this.nativeId, and that field is what
     * gets requested. The result is announced through EventBus ("event_show_ads" or
     * "event_hide_ads") rather than through the callback, which runs only on error.
     */
    public void nativeAds(String nativeId, Callback callback) {
        if (TextUtils.isEmpty(nativeId)) {
            this.checkNativeId("");
        } else {
            this.checkNativeId(nativeId);
        }
        Logs.e("@@@### 原生广告  nativeId = " + this.nativeId);

        // Returns silently with no callback or event when no placement could be chosen.
        if (TextUtils.isEmpty(this.nativeId)) {
            return;
        }
        try {
            Map<String, Object> options = new HashMap<>();
            // Width is the screen width converted from px to dip. Height is passed as 0.
            options.put("ad_key_width", UIUtils.px2dip(UIUtils.width));
            options.put("ad_key_height", 0);
            // Requests a single ad, which matches showNativeAds reading only index 0.
            WMNativeAdRequest nativeAdRequest = new WMNativeAdRequest(this.nativeId, UserData.getUid("0"), 1, options);
            Activity context = PluginUtils.get().app();
            nativeAd = new WMNativeAd(context, nativeAdRequest);
            nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                @Override
                public void onError(WindMillError windMillError, String placementId) {
                    Logs.e("@@@### 原生广告 onError:" + windMillError.toString() + ", placementId:" + placementId);
                    if (callback != null) {
                        callback.onCallback("");
                    }
                    EventBus.getDefault().post(new IEvent("event_hide_ads",""));
                }

                @Override
                public void onFeedAdLoad(String placementId) {
                    // Stores the loaded list for a later showNativeAds call. The event tells the
                    // UI it can now call that method.
                    nativeAdDataList = nativeAd.getNativeADDataList();
                    EventBus.getDefault().post(new IEvent("event_show_ads",""));
                }
            });
            // The refresh countdown starts right after the request is sent, whether or not the
            // load later succeeds. The first tick comes one second later.
            destroyNativeAds = false;
            timeHandler.sendEmptyMessageDelayed(0, 1000);

        } catch (Exception e) {

        }
    }

    /**
     * Renders the first loaded native ad into adContainer. It does nothing while nativeAds has not
     * yet delivered data.
     */
    public void showNativeAds(ViewGroup adContainer, Callback callback) {
        try {
            if (nativeAdDataList != null && nativeAdDataList.size() > 0) {

                if (adContainer != null) {
                    adContainer.removeAllViews();
                }

                WMNativeAdData nativeAdData = nativeAdDataList.get(0);
                bindListener(nativeAdData, adContainer);

                Activity context = PluginUtils.get().app();
                WMNativeAdContainer container = new WMNativeAdContainer(context);

                // Wraps the caller's callback so that the container is emptied before the caller
                // hears about it.
                Callback ac = new Callback() {
                    @Override
                    public void onCallback(Object result) {
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        if (callback != null) {
                            callback.onCallback("");
                        }
                    }
                };
                NativeAdDemoRender nativeAdRender = new NativeAdDemoRender(60, ac);
                final Activity activity = PluginUtils.get().app();
                nativeAdData.connectAdToView(activity, container, nativeAdRender);

                // Clears the container again before adding the ad container, so only one ad view
                // is ever attached.
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(container);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Wires the SDK callbacks for one native ad. Only a successful render and a dislike selection
     * change the UI, and every other listener is empty.
     */
    private void bindListener(WMNativeAdData nativeAd, final ViewGroup adContainer) {
        try {
            nativeAd.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {

                @Override
                public void onADExposed(AdInfo adInfo) {
                    String print = "原生广告 onADExposed adInfo:" + adInfo.toString();
                    Logs.e("@@@### " + print);
                }

                @Override
                public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
                    Logs.e("@@@### 原生广告：onADRenderSuccess adInfo = " + adInfo.toString());
                    // Replaces the container's children with the view the SDK rendered.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                }

                @Override
                public void onADError(AdInfo adInfo, WindMillError windMillError) {
                    Logs.e("@@@### 原生广告：onADError Code = " + windMillError.getErrorCode() + ", Message = " + windMillError.getMessage());
                }

                @Override
                public void onADClicked(AdInfo adInfo) {
                }

            });

            // 视频广告
            if (nativeAd.getAdPatternType() == 4) {
                // 视频错误、播放情况等监听
                nativeAd.setMediaListener(new WMNativeAdData.NativeADMediaListener() {

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(WindMillError error) {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
            }

            // 下载类广告
            if (nativeAd.getInteractionType() == 1) {
                nativeAd.setDownloadListener(new WMNativeAdData.AppDownloadListener() {

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }
                });
            }

            Activity context = PluginUtils.get().app();
            // Choosing any dislike option empties the ad container.
            nativeAd.setDislikeInteractionCallback(context, new WMNativeAdData.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Used by nativeAds, showNativeAds and the render wrapper, each of which always passes an
     * empty string.
     */
    public interface Callback {
        void onCallback(Object result);
    }

    /**
     * Closes the splash in three separately guarded steps, so a failure in one still lets the
     * later ones run. It also cancels the ten-second guard, so a close that arrives early stops
     * the timer.
     */
    public void destroyAds(Activity activity, View layout) {
        try {
            handler.removeCallbacks(runnable);
            PluginUtils.get().invokeMethod("closeSplashAds", "");
        } catch (Exception e) {

        }
        // The overlay is hidden and removed from the activity's decor view. This assumes the same
        // activity that received it in splashAds.
        if (layout != null) {
            try {
                layout.setVisibility(View.GONE);
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                decorView.removeView(layout);
            } catch (Exception e) {

            }
        }

        try {
            if (splashAd != null) {
                splashAd.destroy();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Releases only the most recent rewarded ad object.
     */
    public void destroyRewardVideoAds() {
        try {
            if (rewardVideoAd != null) {
                rewardVideoAd.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Releases only the most recent interstitial object.
     */
    public void destroyMockAds() {
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops the refresh loop by removing the pending runnable and raising the flag. Any message
     * already queued is ignored on arrival because of the flag. current is reset so the next
     * nativeAds call counts from zero.
     */
    public void destroyNativeAds() {
        try {
            timeHandler.removeCallbacks(timeRunable);
            current = 0;
            destroyNativeAds = true;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Resets count and runs the guard at once. Calling it again while a guard is pending adds a
     * second chain of posts.
     */
    public void startTime() {
        count = 0;
        handler.post(runnable);

    }

    /**
     * One refresh tick per message. With interval 30, messages arrive about once a second from
     * nativeAds onward, and current climbs to 31 by about 32 s, when "event_update_ads" is posted.
     * No further message is scheduled after that, so the loop stays idle until nativeAds runs
     * again.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!destroyNativeAds) {
                // The repeated isPaused check is always true inside this branch. While paused,
                // control takes the else path and keeps counting, so the event fires on the first
                // tick after the pause ends.
                if (current > interval && !isPaused) {
                    if (!isPaused) {
                        timeHandler.removeCallbacks(timeRunable);
                        current = 0;
                        EventBus.getDefault().post(new IEvent("event_update_ads",""));
                    }
                } else {
                    timeHandler.post(timeRunable);
                }
            }
            return false;
        }
    });

    /**
     * Increments the tick count and schedules the next message one second later, which closes the
     * loop with timeHandler.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            current += 1;
            timeHandler.sendEmptyMessageDelayed(0, 1 * 1000);
        }
    };


    /**
     * Per-exam-type reward values set from outside. The getters below return the "4" fields for
     * type 4 and the "1" fields for every other type.
     */
    public int time1;
    public int time4;
    public int firstFreeTime;
    public int secondFreeTime;
    public int rewardCount1;
    public int rewardCount4;
    public long isRewardTime1;
    public long isRewardTime4;
    public boolean isNewUserOne = false;
    public boolean isNewUserFour = false;

    public boolean isNewUser(int examType) {
        if (examType == 4) {
            return isNewUserFour;
        }
        return isNewUserOne;
    }

    /**
     * True while the stored end time for the type is still ahead of the current time.
     */
    public boolean isRewardTime(int examType) {
        return difference(examType) > 0;
    }

    public int getMinute(int examType) {
        if (examType == 4) {
            return time4;
        }
        return time1;
    }

    /**
     * Time left until the stored reward end. If isRewardTime4 is now plus 5000, the result is 5000
     * and the reward is active. An end time of 0 gives a negative result.
     */
    public long difference(int examType) {
        long endTime = 0;
        if (examType == 4) {
            endTime = isRewardTime4;
        } else {
            endTime = isRewardTime1;
        }
        return endTime - DateUtils.getCurrTime();
    }

    /**
     * Returns the count field for the type, following the same 4-versus-other split.
     */
    public int rewardCount(int examType) {
        if (examType == 4) {
            return rewardCount4;
        }
        return rewardCount1;
    }
}
