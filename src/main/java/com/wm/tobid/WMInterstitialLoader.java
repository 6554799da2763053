/*
 * Wraps the network's interstitial ad as a mediation interstitial adapter. loadAd checks the
 * context and placement id and reads optional mute and size hints. fetchAd then either loads at
 * once or first starts SDK init with the constant app token and key, and loads from the init
 * callback. The class also listens to the ad, so its request, show, click and close events become
 * the mediation call* methods. In bidding mode, a filled request reports the ad's eCPM as the bid
 * before load success. destroyAd releases the ad on the UI thread and clears the shared fields.
 */
package com.wm.tobid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.ads.WMAdInterstitial;
import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.wm.tobid.constant.WMTBAdapterConstant;
import com.wm.tobid.utils.AdapterLogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Describe 插屏广告
 *
 */

public class WMInterstitialLoader extends WMCustomInterstitialAdapter implements XAdInterstitialListener {
    private static final String TAG = WMInterstitialLoader.class.getSimpleName();
    /**
     * Set from getBiddingType() on each load; when true, onAdRequest reports a price before
     * signalling load success.
     */
    private boolean isBidding = false;
    private boolean isReady = false;
    private Context applicationContext;
    WMAdInterstitial wmAdInterstitial;
    /**
     * Defaults to muted and changes only when the info map holds a Boolean under the mute key.
     */
    boolean isMuted = true;
    /**
     * Zero means no size was given. The slot gets an explicit size only when both sides are
     * positive, so a width of 600 with a height of 0 keeps the default size.
     */
    int adWidth;
    int adHeight;
    String adSlotId;
    /**
     * Kept in a field until destroyAd clears it.
     */
    private InterstitialInitCallback wmiInitCallback;

    /**
     * Asks the current ad object, so this is false before the first load and after destroyAd.
     */
    @Override
    public boolean isReady() {
        if (wmAdInterstitial != null){
            boolean ready = wmAdInterstitial.isReady();
            return ready;
        }
        return false;
    }

    /**
     * If the SDK is already up, loading starts at once. Otherwise init starts with a null custom
     * controller, and doFetchAd runs only from a successful init callback. An init failure here is
     * reported as a load failure, not an init failure.
     */
    void fetchAd(){
        if (SdkInitializer.isSdkReady()){
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("nn!beo!jt!sfbez"));
            doFetchAd();
        }else {
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("nn!beo!joju///"));
            wmiInitCallback = new InterstitialInitCallback();
            SdkInitializer.getInstance().init(applicationContext, WMTBAdapterConstant.appToken, WMTBAdapterConstant.appKey, null, wmiInitCallback);
        }
    }

    /**
     * Links SDK init to the pending load: success continues it, and failure ends it through
     * callLoadFail with the init-fail error code.
     */
    class InterstitialInitCallback implements WMAdSdk.IInitCallback {
        public InterstitialInitCallback() {
        }

        @Override
        public void onFail(String desc) {
            AdapterLogUtils.e(TAG, desc);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_INIT_FAIL.getErrorCode(), desc));
        }

        @Override
        public void onSuccess() {
            if (wmiInitCallback != this) {
                return;
            }
            doFetchAd();
        }

    }

    /**
     * Builds the slot from fields that loadAd filled, so it relies on adSlotId having passed the
     * empty check. Each call replaces any earlier WMAdInterstitial, and because this adapter is
     * the listener, that ad's events come back here.
     */
    private void doFetchAd() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("joufstujujbm!tubsuMpbe-")+Thread.currentThread().getName());
        WMAdSlot.Builder builder = new WMAdSlot.Builder().setSlotId(adSlotId).setMuted(isMuted);
        if (adWidth > 0 && adHeight > 0){
            builder.setAdSize(adWidth, adHeight);
        }
        WMAdSlot wmAdSlot = builder.builder();
        wmAdInterstitial = new WMAdInterstitial(wmAdSlot, this);
        wmAdInterstitial.load();
    }

    @Override
    public void loadAd(Context context, Map<String, Object> info, Map<String, Object> extra) {
        try {
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("joufstujujbm!mpbeBe///"));
            // Each early return reports a single load failure and does not touch the current ad
            // object.
            if (context == null) {
                String errorMsg = StringDecoder.decode("joufstujujbm!mpbeBe!gbjm-dpoufyu!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
                return;
            }
            // Only the application context is stored, so a pending SDK init keeps no reference to
            // the caller's Activity.
            applicationContext = context.getApplicationContext();
            adSlotId = (String) extra.get(StringDecoder.decode("qmbdfnfouJe"));
            if (TextUtils.isEmpty(adSlotId)) {
                String errorMsg = StringDecoder.decode("joufstujujbm!mpbeBe!gbjm-") + WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getMessage();
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getErrorCode(), errorMsg));
                return;
            }
            if (info != null) {
                // A non-Boolean value makes the cast throw; the error is logged as a warning and
                // the default mute setting stays.
                if (info.containsKey(StringDecoder.decode("tfu`nvufe"))) {
                    try {
                        isMuted = (Boolean) info.get(StringDecoder.decode("tfu`nvufe"));
                    } catch (Throwable e) {
                        AdapterLogUtils.w(TAG, StringDecoder.decode("jtNvufe!gbjm-")+e);
                    }
                }
                // Both size keys must be present. Width is read before height, and a failed cast
                // is logged as a warning while loading goes on.
                if (info.containsKey(StringDecoder.decode("be`lfz`xjeui")) && info.containsKey(StringDecoder.decode("be`lfz`ifjhiu"))){
                    try {
                        adWidth = (int) info.get(StringDecoder.decode("be`lfz`xjeui"));
                        adHeight = (int) info.get(StringDecoder.decode("be`lfz`ifjhiu"));
                        AdapterLogUtils.d(TAG, StringDecoder.decode("beXjeui>")+adWidth+StringDecoder.decode("-beIfjhiu>")+adHeight);
                    }catch (Throwable e){
                        AdapterLogUtils.w(TAG, StringDecoder.decode("\ufffd\ufffd\u648b\u9c38\u7c83\u6c7b\u6c39\u7621\u7589-")+e);
                    }
                }
            }
            // The flag is read later by the onNoAd log and by onAdRequest pricing.
            isBidding = (getBiddingType() == 1);
            fetchAd();
        } catch (Throwable e) {
            String errorMsg = StringDecoder.decode("joufstujujbm!mpbeBe!gbjm-") + e;
            AdapterLogUtils.e(TAG, errorMsg);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
        }
    }

    /**
     * Show problems go to callVideoAdPlayError, not to a load error. The show itself runs on the
     * UI thread and is posted there when called from another thread. The isReady field is reset
     * after every attempt, including failed ones.
     */
    @Override
    public void showAd(final Activity activity, HashMap<String, String> extra, Map<String, Object> info) {
        try {
            AdapterLogUtils.d(TAG, StringDecoder.decode("joufstujujbm!tipxBe!jtSfbez!") + isReady());
            if (activity != null) {
                if (isReady()){
                    if (ThreadUtils.isUIThread(StringDecoder.decode("tipxBe"))){
                        showAd(activity);
                    }else {
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showAd(activity);
                            }
                        });
                    }
                } else {
                    String errorMsg = StringDecoder.decode("joufstujujbm!tipxBe!gbjm-jt!opu!sfbez");
                    AdapterLogUtils.e(TAG, errorMsg);
                    callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), errorMsg));
                }
            } else {
                String errorMsg = StringDecoder.decode("joufstujujbm!tipxBe!gbjm-bdujwjuz!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, errorMsg);
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), errorMsg));
            }
            isReady = false;
        } catch (Throwable t) {
            String errorMsg = StringDecoder.decode("joufstujujbm!tipxBe!gbjm-") + t;
            AdapterLogUtils.e(TAG, errorMsg);
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), errorMsg));
        }
    }

    /**
     * Both references are checked again because destroyAd may clear the ad before a posted show
     * runs. The error text says which one was missing.
     */
    void showAd(Activity activity) {
        if (wmAdInterstitial != null && activity != null) {
            wmAdInterstitial.show(activity);
        } else {
            String errorMsg;
            if (wmAdInterstitial == null){
                errorMsg = StringDecoder.decode("joufstujujbm!tipxBe!gbjm-xnBeJoufstujujbm!jt!ovmm");
            }else {
                errorMsg = StringDecoder.decode("joufstujujbm!tipxBe!gbjm-bdujwjuz!jt!ovmm");
            }
            AdapterLogUtils.e(TAG, errorMsg);
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), errorMsg));
        }
    }

    @Override
    public void onClick() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("joufstujujbm!poDmjdl"));
        callVideoAdClick();
    }

    @Override
    public void onAdClose() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("joufstujujbm!poBeDmptf"));
        callVideoAdClosed();
    }

    /**
     * No fill maps to the mediation no-fill code, with the network's message as the description.
     */
    @Override
    public void onNoAd(String s) {
        AdapterLogUtils.e(TAG, StringDecoder.decode("joufstujujbm!poOpBe-") + s + StringDecoder.decode("-")
                + StringDecoder.decode((isBidding)?"\u8b1f\u5f38":"\u673b\u5f38"));
        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_NO_FILL.getErrorCode(), s));
    }

    @Override
    public void onExposure() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("joufstujujbm!poFyqptvsf"));
        callVideoAdShow();
    }

    /**
     * Serves as the load-success event. In bidding mode the eCPM becomes a string price, so 12.5
     * becomes "12.5", and callLoadBiddingSuccess runs before callLoadSuccess. If the ad was
     * already destroyed, nothing is reported.
     */
    @Override
    public void onAdRequest() {
        AdapterLogUtils.i(TAG, StringDecoder.decode("joufstujujbm!poBeSfrvftu-")
                + StringDecoder.decode((isBidding)?"\u8b1f\u5f38":"\u673b\u5f38"));
        if (wmAdInterstitial != null) {
            isReady = true;
            if (isBidding){
                double xmPrice = wmAdInterstitial.getECPM();
                AdapterLogUtils.i(TAG, StringDecoder.decode("\u63e0\u6a0c\u5f38\u787d)\u6247*>")+xmPrice);
                BidPrice bidPrice = new BidPrice(String.valueOf(xmPrice));
                callLoadBiddingSuccess(bidPrice);
            }
            callLoadSuccess();
        }
    }

    /**
     * Only a win is passed to the ad, with null info; a loss and the price are only logged.
     */
    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> extra) {
        AdapterLogUtils.d(TAG, StringDecoder.decode("joufstujujbm!opujgzCjeejohSftvmu-jtXjo>") + isWin + StringDecoder.decode("-qsjdf>") + price);
        if (wmAdInterstitial != null) {
            if (isWin) {
                wmAdInterstitial.sendWinNotificationWithInfo(null);
            }
        }
    }

    /**
     * The field is cleared before destroy so that isReady() and showAd see no ad right away. The
     * saved reference is destroyed on the UI thread, either directly or by posting.
     */
    @Override
    public void destroyAd() {
        wmiInitCallback = null;
        if (wmAdInterstitial != null) {
            final WMAdInterstitial adInterstitial = wmAdInterstitial;
            wmAdInterstitial = null;
            if (ThreadUtils.isUIThread(StringDecoder.decode("joufstujujbm!eftuspzBe"))){
                if (adInterstitial != null) {
                    adInterstitial.destroy();
                }
            }else {
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adInterstitial != null) {
                            adInterstitial.destroy();
                        }
                    }
                });
            }
        }
        isReady = false;
    }
}
