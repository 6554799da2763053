/*
 * Connects a mediation framework's splash adapter to an ad SDK's WMAdSplashad. loadAd checks the
 * context and slot id, reads an optional width and height from the local extras, then loads at
 * once or after SDK initialization through SplashInitCallback. As the XAdSplashListener it
 * forwards ready, no-fill, exposure, click and dismiss events to the base class, and in bidding
 * mode it reports the eCPM as a BidPrice before load success. showAd needs a ready ad and a
 * container and shows on the UI thread. destroyAd clears the reference at once and destroys the
 * SDK object on the main handler after a one-second delay.
 */
package com.wm.tobid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.ads.WMAdSplashad;
import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.wm.tobid.constant.WMTBAdapterConstant;
import com.wm.tobid.utils.AdapterLogUtils;

import java.util.Map;

public class WMSplashLoader extends WMCustomSplashAdapter implements XAdSplashListener {

    private static final String TAG = WMSplashLoader.class.getSimpleName();

    /**
     * Requested ad size from the local extras; both stay 0 unless both size keys are present, and
     * doLoadAd applies the size only when both are positive.
     */
    int adWidth;
    int adHeight;

    /**
     * Milliseconds that destroyAd waits before destroying a released splash ad on the main
     * handler.
     */
    private static final long DESTROY_DELAY_MILLIS = 1000;

    private Context applicationContext;
    /**
     * Init callback of the latest load that found the SDK uninitialized;
     * SplashInitCallback.onSuccess loads only while it is still this field, and destroyAd nulls it
     * to cancel a pending load.
     */
    private SplashInitCallback wmiInitCallback;

    /**
     * Created anew on each doLoadAd and null before loading and after destroyAd; isReady,
     * notifyBiddingResult, onAdRequest and showAd check it for null.
     */
    private WMAdSplashad wmSplashAd;
    private String adSlotId;

    //拉取自己adn广告是否为竞价模式
    private boolean isBidding = false;
    /**
     * Set when onAdRequest sees an ad object and cleared after each showAd call and in destroyAd;
     * isReady() asks the SDK ad instead of reading it.
     */
    private boolean isReady = false;


    private void doLoadAd() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("tqmbti!tubsuMpbe-") + Thread.currentThread().getName());
        WMAdSlot.Builder builder = new WMAdSlot.Builder()
                .setSlotId(adSlotId);
        // The size is optional: with either side 0 or negative, e.g. 1080 by 0, the builder keeps
        // its default size.
        if (adWidth > 0 && adHeight > 0) {
            builder.setAdSize(adWidth, adHeight);
        }
        // Unlike the reward-video ad, the slot and the listener are passed to load rather than to
        // the constructor.
        wmSplashAd = new WMAdSplashad();
        wmSplashAd.load(builder.builder(), this);
    }


    /**
     * 资源释放
     */
    @Override
    public void destroyAd() {
        AdapterLogUtils.w(TAG, StringDecoder.decode("tqmbti!eftuspzBe"));
        wmiInitCallback = null;
        // The field is cleared before the delayed destroy is posted, so isReady() turns false at
        // once; an exception from destroy is logged and swallowed.
        WMAdSplashad tmpAd = wmSplashAd;
        if (tmpAd != null) {
            wmSplashAd = null;
            ThreadUtils.mMainHandler.postDelayed(() -> {
                if (tmpAd != null) {
                    try {
                        tmpAd.destroy();
                    } catch (Throwable e) {
                        AdapterLogUtils.w(TAG, StringDecoder.decode("tqmbti!eftuspz!gbjm-") + e);
                    }
                }
            }, DESTROY_DELAY_MILLIS);
        }
        isReady = false;
    }


    @Override
    public boolean isReady() {
        return wmSplashAd != null && wmSplashAd.isReady();
    }


    @Override
    public void loadAd(Context context, ViewGroup adContainer, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {

            //判断是否是竞价模式
            isBidding = getBiddingType() == 1;

            AdapterLogUtils.release_d(TAG, StringDecoder.decode("tqmbti!mpbejoh-jtDmjfouCjeejoh!") + isBidding);

            if (context == null) {
                String message = StringDecoder.decode("tqmbti!mpbe!gbjm-dpoufyu!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, message);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), message));
                return;
            }

            // The application context is kept for SDK initialization in loadSplashAd.
            this.applicationContext = context.getApplicationContext();

            //获取ad位id
            adSlotId = (String) serverExtra.get(StringDecoder.decode("qmbdfnfouJe"));

            if (TextUtils.isEmpty(adSlotId)) {
                String message = WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getMessage();
                AdapterLogUtils.e(TAG, StringDecoder.decode("tqmbti!mpbeBe!gbjm-") + message);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getErrorCode(), message));
                return;
            }

            // Size parsing has its own try, so a bad value only logs a warning and the load goes
            // on: a non-Integer under the height key throws on its int cast after width is set,
            // leaving height 0, and the size is not applied.
            try {
                AdapterLogUtils.d(TAG, StringDecoder.decode("mpdbmFyusb>") + localExtra);
                if (localExtra != null && !localExtra.isEmpty()) {
                    // Every local extra entry is logged for diagnosis; the loop does not change
                    // the load.
                    for (String key : localExtra.keySet()) {
                        AdapterLogUtils.w(TAG, StringDecoder.decode("lfz>") + key + StringDecoder.decode("-") + localExtra.get(key));
                    }
                }
                // Both size keys must be present; if only one is, neither field changes and the
                // default size is used.
                if (localExtra != null && localExtra.containsKey(StringDecoder.decode("be`lfz`xjeui")) && localExtra.containsKey(StringDecoder.decode("be`lfz`ifjhiu"))) {
                    this.adWidth = (int) localExtra.get(StringDecoder.decode("be`lfz`xjeui"));
                    this.adHeight = (int) localExtra.get(StringDecoder.decode("be`lfz`ifjhiu"));
                    AdapterLogUtils.d(TAG, StringDecoder.decode("beXjeui>") + adWidth + StringDecoder.decode("-beIfjhiu>") + adHeight);
                }
            } catch (Throwable e) {
                AdapterLogUtils.w(TAG, StringDecoder.decode("\ufffd\ufffd\u648b\u9c38\u7c83\u6c7b\u6c39\u7621\u7589"));
            }


            this.loadSplashAd();
        } catch (Throwable e) {
            // getMessage() may be null, in which case the logged and reported message ends in the
            // text null.
            AdapterLogUtils.e(TAG, StringDecoder.decode("tqmbti!mpbeBe!gbjm-") + e.getMessage());
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), StringDecoder.decode("tqmbti!mpbeBe!gbjm-") + e.getMessage()));
        }
    }


    /**
     * Loads at once if the SDK is initialized; otherwise it initializes with the constant app
     * token and key and continues from SplashInitCallback.onSuccess.
     */
    void loadSplashAd() {
        if (SdkInitializer.isSdkReady()) {
            //sdk 已初始化
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("nn!beo!jt!sfbez"));
            doLoadAd();
        } else {
            //sdk 未初始化, 需要先初始化sdk
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("nn!beo!joju///"));
            wmiInitCallback = new SplashInitCallback();
            SdkInitializer.getInstance().init(applicationContext, WMTBAdapterConstant.appToken, WMTBAdapterConstant.appKey, null, wmiInitCallback);
        }
    }


    //竞价广告不为空时-根据竞价广告的竞价结果回调竞胜上报
    @Override
    public void notifyBiddingResult(boolean success, String price, Map<String, Object> extraInfo) {
        AdapterLogUtils.d(TAG, StringDecoder.decode("tqmbti!opujgzCjeejohSftvmu-jtXjo>") + success + StringDecoder.decode("-qsjdf>") + price);
        // Only a win sends the SDK win notification, with no extra info; the price argument is
        // just logged.
        if (wmSplashAd != null && success) {
            wmSplashAd.sendWinNotificationWithInfo(null);
        }
    }


    @Override
    public void onAdDismissed() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("tqmbti!poBeEjtnjttfe"));
        this.callSplashAdClosed();
    }

    @Override
    public void onAdRequest() {
        AdapterLogUtils.i(TAG, StringDecoder.decode("tqmbti!poBeSfrvftu-") + (isBidding ? StringDecoder.decode("\u8b1f\u5f38") : StringDecoder.decode("\u673b\u5f38")));
        // The splash listener's onAdRequest serves as the load-ready signal; without an ad object,
        // e.g. after destroyAd, nothing is reported.
        if (wmSplashAd != null) {
            isReady = true;

            //call load bidding success
            if (isBidding) {
                // The bid price is the SDK eCPM as a string, e.g. 8.0 becomes "8.0", and it is
                // sent before callLoadSuccess.
                double adPrice = this.wmSplashAd.getECPM();
                AdapterLogUtils.i(TAG, StringDecoder.decode("\u63e0\u6a0c\u5f38\u787d)\u6247*>") + adPrice);
                this.callLoadBiddingSuccess(new BidPrice(String.valueOf(adPrice)));
            }
            //call load success
            callLoadSuccess();
        }
    }

    /**
     * Zoom-out events are received but not forwarded to the framework.
     */
    @Override
    public void onAdZoomOut() {
    }

    @Override
    public void onAdZoomOutClick() {
    }

    @Override
    public void onAdZoomOutDismissed() {
    }

    @Override
    public void onClick() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("tqmbti!poDmjdl"));
        this.callSplashAdClick();
    }

    @Override
    public void onExposure() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("tqmbti!poFyqptvsf"));
        this.callSplashAdShow();
    }

    @Override
    public void onNoAd(String error) {
        String message = StringDecoder.decode("tqmbti!poOpBe-") + error + StringDecoder.decode("-") + (isBidding ? StringDecoder.decode("\u8b1f\u5f38") : StringDecoder.decode("\u673b\u5f38"));
        AdapterLogUtils.e(TAG, message);
        // The framework receives the SDK's raw error text as a no-fill error; the message with the
        // bidding label is only logged.
        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_NO_FILL.getErrorCode(), error));
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer, Map<String, Object> extraInfo) {
        try {
            //选择合适的时机展示开屏广告
            AdapterLogUtils.d(TAG, StringDecoder.decode("tqmbti!tipxBe!jtSfbez!") + isReady());
            // Display needs a container, not an Activity; the activity argument is not used by
            // this path.
            if (adContainer != null) {
                // Readiness comes from the SDK ad, so an ad the SDK no longer reports ready fails
                // here with a show error.
                if (isReady()) {
                    //可以调用展示广告代码
                    if (ThreadUtils.isUIThread(StringDecoder.decode("tipxBe"))) {
                        // Shows at once on the main thread; from any other thread the show is
                        // posted to it.
                        showAd(adContainer);
                    } else {
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showAd(adContainer);
                            }
                        });
                    }
                } else {
                    String message = StringDecoder.decode("tqmbti!tipxBe!gbjm-opu!sfbez");
                    AdapterLogUtils.e(TAG, message);
                    WMAdapterError adError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message);
                    callSplashAdShowError(adError);
                }
            } else {
                String message = StringDecoder.decode("tqmbti!tipxBe!gbjm-be!dpoubjofs!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, message);
                WMAdapterError adError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message);
                callSplashAdShowError(adError);
            }
            //每次展示后重置就绪状态
            isReady = false;
        } catch (Throwable t) {
            String message = StringDecoder.decode("tqmbti!tipxBe!gbjm-") + t;
            AdapterLogUtils.e(TAG, message);
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message));
        }
    }

    /**
     * Runs on the UI thread and checks ad and container again, because destroyAd may clear the ad
     * between the post and the run.
     */
    void showAd(ViewGroup adContainer) {
        //选择合适的时机展示开屏广告
        if (wmSplashAd != null && adContainer != null) {
            wmSplashAd.show(adContainer);
        } else {
            String message = StringDecoder.decode(wmSplashAd == null ? "tqmbti!tipxBe!gbjm-xnTqmbtiBe!jt!ovmm" : "tqmbti!tipxBe!gbjm-wjfxHspvq!jt!ovmm");
            AdapterLogUtils.e(TAG, message);
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message));
        }
    }


    /**
     * Init listener tied to one load attempt: onSuccess calls doLoadAd only while it is still the
     * adapter's current callback, and onFail reports an init-failure load error.
     */
    class SplashInitCallback implements WMAdSdk.IInitCallback {
        public SplashInitCallback() {
        }

        @Override
        public void onFail(String error) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_INIT_FAIL.getErrorCode(), error));
        }

        @Override
        public void onSuccess() {
            if (wmiInitCallback != this) {
                return;
            }
            doLoadAd();
        }
    }


}
