/*
 * Stand-in for what the WindMill mediation server configures for a placement (there is no
 * server here): which network serves it, through which custom adapter per ad format, whether it
 * bids, and the server extra the adapters read. The defaults send the app's own ad calls to the
 * UBiX adapters; tests change the public fields and call reset() to go back.
 */
package com.velrilio.sdk.custom;

import java.util.HashMap;
import java.util.Map;

public class WMCustomAdapterSetting {
    public static final int SPLASH = 1;
    public static final int REWARD = 2;
    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 4;
    public static final int BANNER = 5;

    public static final String UBIX = "ubix";
    public static final String MERCURY = "mercury";
    public static final String WANGMAI = "wangmai";

    /**
     * Per network: { channel id, init adapter, splash, reward, interstitial, native, banner
     * adapter }; null where the network has no adapter for the format.
     */
    private static final Map<String, String[]> NETWORKS = new HashMap<>();

    static {
        NETWORKS.put(UBIX, new String[]{"10001", "com.evvolin.tobid.adapter.MerakCustomInitAdapter",
                "com.evvolin.tobid.adapter.MerakCustomSplashAdapter", "com.evvolin.tobid.adapter.MerakCustomRewardVideoAdapter",
                "com.evvolin.tobid.adapter.MerakCustomInterstitialAdapter", "com.evvolin.tobid.adapter.MerakCustomNativeAdapter",
                "com.evvolin.tobid.adapter.MerakCustomBannerAdapter"});
        NETWORKS.put(MERCURY, new String[]{"42", "com.velrilio.bayes.BayesAdapterProxy",
                null, "com.velrilio.bayes.BayesRewardVideoAdapter",
                "com.velrilio.bayes.BayesInterstitialAdapter", "com.velrilio.bayes.BayesNativeAdAdapter",
                "com.velrilio.bayes.BayesBannerAdapter"});
        NETWORKS.put(WANGMAI, new String[]{"10002", "com.wm.tobid.WMInitLoader",
                "com.wm.tobid.WMSplashLoader", "com.wm.tobid.WMRewardVideoLoader",
                "com.wm.tobid.WMInterstitialLoader", "com.wm.tobid.WMNativeLoader",
                null});
    }

    /** The network that serves every placement. */
    public static String network;
    /** -1 plain waterfall, 1 client bidding (the adapter reports a BidPrice). */
    public static int biddingType;
    /**
     * The server extra of the ad source, given to the init adapter and (with "placementId", the
     * app's placement id) to each load.
     */
    public static final Map<String, Object> serverExtra = new HashMap<>();

    static {
        reset();
    }

    public static void reset() {
        network = UBIX;
        biddingType = -1;
        serverExtra.clear();
        serverExtra.put("custom_info", "{\"appId\":\"YOUR_ADN_APP_ID\",\"isExpressAd\":false}");
        serverExtra.put("appId", "YOUR_ADN_APP_ID");
        serverExtra.put("apiKey", "YOUR_ADN_API_KEY");
        serverExtra.put("adSize", "640x100");
    }

    static int channelId() {
        return Integer.parseInt(NETWORKS.get(network)[0]);
    }

    static String initAdapter() {
        return NETWORKS.get(network)[1];
    }

    /**
     * The custom adapter class of a format (SPLASH ... BANNER), or null.
     */
    static String adapter(int format) {
        return NETWORKS.get(network)[format + 1];
    }
}
