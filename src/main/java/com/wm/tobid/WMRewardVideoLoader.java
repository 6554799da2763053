/*
 * Connects a mediation framework's reward-video adapter to an ad SDK's WMAdRewardVideo. loadAd
 * checks the context and slot id, then either loads at once or first initializes the SDK and loads
 * from RewardInitCallback. The class is its own XAdRewardVideoListener, so SDK events for load, no
 * fill, exposure, click, reward, completion, close and video error are forwarded to the base
 * class's call methods. In bidding mode the loaded ad's eCPM is reported as a BidPrice before load
 * success, and a won auction sends a win notification. showAd needs a ready ad and an Activity and
 * runs the display on the UI thread.
 */
package com.wm.tobid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.wangmai.appsdkdex.WMAdSdk;
import com.wangmai.appsdkdex.ads.WMAdRewardVideo;
import com.wangmai.common.Ilistener.XAdRewardVideoListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.utils.ThreadUtils;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.wm.tobid.constant.WMTBAdapterConstant;
import com.wm.tobid.utils.AdapterLogUtils;

import java.util.HashMap;
import java.util.Map;

public class WMRewardVideoLoader extends WMCustomRewardAdapter implements XAdRewardVideoListener {


    private static final String TAG = WMRewardVideoLoader.class.getSimpleName();

    private Context applicationContext;
    /**
     * Init callback created by the latest load that found the SDK uninitialized;
     * RewardInitCallback.onSuccess compares itself with this field, so a callback from an earlier
     * load, or one arriving after destroyAd cleared it, starts no load.
     */
    private RewardInitCallback wmiInitCallback;

    private String adSlotId;
    /**
     * Created anew on each doLoadAd and null before the first load and after destroyAd; isReady,
     * notifyBiddingResult, onAdLoad and showAd all check it for null.
     */
    private WMAdRewardVideo wmAdRewardVideo;


    //拉取自己adn广告是否为竞价模式
    private boolean isBidding = false;
    /**
     * Set by onAdLoad when an ad object exists, and cleared after each showAd call and in
     * destroyAd; isReady() does not read it but asks the SDK ad instead.
     */
    private boolean isReady = false;

    /**
     * Needs adSlotId already set by loadAd and an initialized SDK; runs either directly from
     * loadAd() or from the init success callback.
     */
    private void doLoadAd() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!tubsuMpbe-") + Thread.currentThread().getName());
        WMAdSlot wmSlot = new WMAdSlot.Builder()
                .setSlotId(adSlotId) // 代码位id
                .setOrientation(2)
                .builder();
        // Replaces any earlier ad reference, so later checks and callbacks act on the newest
        // instance.
        wmAdRewardVideo = new WMAdRewardVideo(wmSlot, this);
        wmAdRewardVideo.load();
    }


    /**
     * 资源释放
     */
    @Override
    public void destroyAd() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!eftuspzBe"));
        // With the field null, a pending init success fails the identity check in
        // RewardInitCallback.onSuccess and does nothing.
        wmiInitCallback = null;
        // The field is cleared before the destroy is posted, so isReady() and the show path see no
        // ad at once while the SDK object is destroyed later on the UI thread.
        WMAdRewardVideo tmp = wmAdRewardVideo;
        if (tmp != null) {
            wmAdRewardVideo = null;
            ThreadUtils.runOnUIThread(() -> {
                if (tmp != null) {
                    tmp.destroy();
                }
            });
        }
        isReady = false;
    }

    @Override
    public boolean isReady() {
        return wmAdRewardVideo != null && wmAdRewardVideo.isReady();
    }

    /**
     * When the SDK is not yet initialized, the load continues from RewardInitCallback.onSuccess;
     * an init failure is reported as a load failure through onFail.
     */
    void loadAd() {
        if (SdkInitializer.isSdkReady()) {
            //sdk 已初始化
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("nn!beo!jt!sfbez"));
            doLoadAd();
        } else {
            //sdk 未初始化, 需要先初始化sdk
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("nn!beo!joju///"));
            wmiInitCallback = new RewardInitCallback();
            SdkInitializer.getInstance().init(applicationContext, WMTBAdapterConstant.appToken, WMTBAdapterConstant.appKey, null, wmiInitCallback);
        }

    }


    //媒体代码位拉取广告逻辑
    @Override
    public void loadAd(Context context, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {

            //判断是否是竞价模式
            isBidding = getBiddingType() == 1;

            AdapterLogUtils.release_d(TAG, StringDecoder.decode("sfxbse!mpbejoh-jtDmjfouCjeejoh!") + isBidding);

            if (context == null) {
                String message = StringDecoder.decode("sfxbse!mpbeBe!gbjm-dpoufyu!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, message);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), message));
                return;
            }
            // The application context, not the caller's context, is kept for SDK initialization.
            this.applicationContext = context.getApplicationContext();

            //获取ad位id
            adSlotId = (String) serverExtras.get(StringDecoder.decode("qmbdfnfouJe"));

            if (TextUtils.isEmpty(adSlotId)) {
                String message = WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getMessage();
                AdapterLogUtils.e(TAG, StringDecoder.decode("sfxbse!mpbeBe!gbjm-") + message);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getErrorCode(), message));
                return;
            }
            //加载广告
            loadAd();
        } catch (Throwable e) {
            // Any exception during validation or while starting the load becomes a load failure
            // instead of reaching the framework.
            String message = StringDecoder.decode("sfxbse!mpbeBe!gbjm-") + e;
            AdapterLogUtils.e(TAG, message);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), message));
        }
    }


    //竞价广告不为空时-根据竞价广告的竞价结果回调竞胜上报
    @Override
    public void notifyBiddingResult(boolean success, String price, Map<String, Object> extraInfo) {
        // Only a win sends the SDK win notification, with no extra info; a loss is just logged,
        // and the price argument is not passed on.
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!opujgzCjeejohSftvmu-jtXjo>") + success + StringDecoder.decode("-qsjdf>") + price);
        if (wmAdRewardVideo != null && success) {
            wmAdRewardVideo.sendWinNotificationWithInfo(null);
        }
    }


    @Override
    public void onAdClose() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!poBeDmptf"));
        this.callVideoAdClosed();
    }

    @Override
    public void onAdLoad() {
        AdapterLogUtils.i(TAG, StringDecoder.decode("sfxbse!poBeMpbe-") + (isBidding ? StringDecoder.decode("\u8b1f\u5f38") : StringDecoder.decode("\u673b\u5f38")));
        // Without an ad object, for example after destroyAd, the callback reports neither
        // readiness nor success.
        if (wmAdRewardVideo != null) {
            isReady = true;

            //call load bidding success
            if (isBidding) {
                // The bid price is the SDK eCPM as a string, e.g. 12.5 becomes "12.5", and it is
                // reported before callLoadSuccess.
                double adPrice = this.wmAdRewardVideo.getECPM();
                AdapterLogUtils.i(TAG, StringDecoder.decode("\u63e0\u6a0c\u5f38\u787d)\u6247*>") + adPrice);
                this.callLoadBiddingSuccess(new BidPrice(String.valueOf(adPrice)));
            }
            //call load success
            callLoadSuccess();
        }
    }

    @Override
    public void onAdRequest() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!poBeSfrvftu"));
    }

    @Override
    public void onClick() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!poDmjdl"));
        this.callVideoAdClick();
    }

    @Override
    public void onExposure() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!poFyqptvsf"));
        this.callVideoAdShow();
    }

    @Override
    public void onNoAd(String error) {
        String message = StringDecoder.decode("sfxbse!poOpBe-") + error + StringDecoder.decode("-") + (isBidding ? StringDecoder.decode("\u8b1f\u5f38") : StringDecoder.decode("\u673b\u5f38"));
        AdapterLogUtils.e(TAG, message);
        // The framework receives the SDK's raw error text, while the decorated message with the
        // bidding label is only logged.
        callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_NO_FILL.getErrorCode(), error));
    }


    @Override
    public void onRewarded(boolean isReward, Bundle extraInfo) {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!poSfxbsefe"));
        // The SDK's reward flag is passed through unchanged; the extra bundle is not used.
        this.callVideoAdReward(isReward);
    }

    @Override
    public void onVideoComplete() {
        AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!poWjefpDpnqmfuf"));
        this.callVideoAdPlayComplete();
    }

    @Override
    public void onVideoError(String error) {
        AdapterLogUtils.e(TAG, StringDecoder.decode("sfxbse!poWjefpFssps-") + error);
        this.callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), error));
    }


    /**
     * Runs on the UI thread and checks ad and activity again, because destroyAd may clear the ad
     * between the post and the run.
     */
    void showAd(Activity activity) {
        if (wmAdRewardVideo != null && activity != null) {
            wmAdRewardVideo.show(activity);
        } else {
            String message = StringDecoder.decode(wmAdRewardVideo == null ? "sfxbse!tipxBe!gbjm-xnBeSfxbseWjefp!jt!ovmm" : "sfxbse!tipxBe!gbjm-bdujwjuz!jt!ovmm");
            AdapterLogUtils.e(TAG, message);
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> params, Map<String, Object> extraInfo) {
        try {
            AdapterLogUtils.d(TAG, StringDecoder.decode("sfxbse!tipxBe!jtSfbez!") + isReady());
            if (activity != null) {
                // Readiness comes from the SDK ad, so an ad that loaded but that the SDK no longer
                // reports ready fails here with a play error.
                if (isReady()) {
                    //可以调用展示广告代码
                    if (ThreadUtils.isUIThread(StringDecoder.decode("tipxBe"))) {
                        // Shows at once on the main thread; from any other thread the show is
                        // posted to it.
                        showAd(activity);
                    } else {
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showAd(activity);
                            }
                        });
                    }
                } else {
                    String message = StringDecoder.decode("sfxbse!tipxBe!gbjm-opu!sfbez");
                    AdapterLogUtils.e(TAG, message);
                    WMAdapterError adError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message);
                    callVideoAdPlayError(adError);
                }
            } else {
                String message = StringDecoder.decode("sfxbse!tipxBe!gbjm-bdujwjuz!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, message);
                WMAdapterError adError = new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message);
                callVideoAdPlayError(adError);
            }
            //每次展示后重置就绪状态
            isReady = false;
        } catch (Throwable t) {
            String message = StringDecoder.decode("sfxbse!tipxBe!gbjm-") + t;
            AdapterLogUtils.e(TAG, message);
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), message));
        }
    }


    /**
     * Init listener tied to one load attempt: onSuccess goes on to doLoadAd only while it is still
     * the adapter's current callback, and onFail reports an init-failure load error.
     */
    class RewardInitCallback implements WMAdSdk.IInitCallback {
        public RewardInitCallback() {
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
