/*
 * Loads native ads through the network and serves them to the mediation layer. loadAd checks the
 * context, the placement id and a JSON payload whose express-ad flag must be one of two accepted
 * strings. That flag chooses ExpressNativeAdData or NativeAdData, which do the actual loading and
 * report back to this class as listener. Their results pass through onNativeAdLoadSuccess or
 * onNativeAdFailToLoad to the mediation layer. getNativeAdDataList, bidding results and destroyAd
 * all act on the single held AbsWmNativeAdData.
 */
package com.wm.tobid;

import android.content.Context;
import android.text.TextUtils;

import com.wangmai.common.utils.ThreadUtils;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.wm.tobid.constant.WMTBAdapterConstant;
import com.wm.tobid.nativead.AbsWmNativeAdData;
import com.wm.tobid.nativead.ExpressNativeAdData;
import com.wm.tobid.nativead.NativeAdData;
import com.wm.tobid.utils.AdapterLogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 *      desc   : 输出自渲染广告（包括信息流广告）
 * </pre>
 */

public class WMNativeLoader extends WMCustomNativeAdapter implements AbsWmNativeAdData.NativeAdListener {
    private static String TAG = WMNativeLoader.class.getSimpleName();
    private Context applicationContext;
    private String adSlotId;
    private AbsWmNativeAdData absWmNativeAdData;
    /**
     * Set on each load from the payload flag before any ad object is created, so the default only
     * matters before the first load.
     */
    private boolean isExpressAd = true;

    /**
     * False until a load has created the ad-data object, and again after destroyAd.
     */
    @Override
    public boolean isReady() {
        if (absWmNativeAdData != null) {
            return absWmNativeAdData.isReady();
        }
        return false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> info, Map<String, Object> extra) {
        try {
            //请确保context及placementId不为null
            AdapterLogUtils.release_d(TAG, StringDecoder.decode("obujwfFyqsftt!mpbeBe///"));
            if (context == null) {
                String errorMsg = StringDecoder.decode("obujwfFyqsftt!mpbeBe!gbjm-dpoufyu!dbo(u!cf!ovmm");
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
                return;
            }
            applicationContext = context.getApplicationContext();
            adSlotId = (String) extra.get(StringDecoder.decode("qmbdfnfouJe"));
            if (TextUtils.isEmpty(adSlotId)) {
                String errorMsg = StringDecoder.decode("obujwfFyqsftt!mpbeBe!gbjm-") + WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getMessage();
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_PLACEMENT_ID_IS_EMPTY.getErrorCode(), errorMsg));
                return;
            }
            // Loading stops with an adapter-load error if this payload is empty, if it lacks the
            // express-ad key, or if that key holds anything other than the two accepted values. A
            // payload that is not valid JSON makes the constructor throw, and that is reported
            // through the outer catch.
            String extraInfo = (String) extra.get(StringDecoder.decode("dvtupn`jogp"));
            if (TextUtils.isEmpty(extraInfo)) {
                String errorMsg = StringDecoder.decode("\u63e0\u8560\ufffd\ufffd\u648b\u776b\u7ba4\u88af\ua18e\u8faf\u7e73\u7814\u8cbc\u67cc-\u9c38\u6769\u922b\u6bdb\u5e8a\ua18e\u8faf\ufffd\ufffd\ufffd\u70b0\u61c6\ua05b\ufffd\ufffd\ufffdjtFyqsfttBe\u6403\u75b1\ua18e\u8faf\u7e73\u7814\u8cbc\u67cc");
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
                return;
            }
            JSONObject object = new JSONObject(extraInfo);
            if (!object.has(WMTBAdapterConstant.IS_EXPRESS_AD)) {
                String errorMsg = StringDecoder.decode("\u776b\u8826\u7e73\u7814\u8cbc\u67cc-\u9c38\u6769\u922b\u6bdb\u5e8a\ua18e\u8faf\ufffd\ufffd\ufffd\u70b0\u61c6\ua05b\ufffd\ufffd\ufffdjtFyqsfttBe\u6403\u75b1\ua18e\u8faf\u7e73\u7814\u8cbc\u67cc");
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
                return;
            }
            String isExpressAdValue = object.getString(WMTBAdapterConstant.IS_EXPRESS_AD);
            if (TextUtils.isEmpty(isExpressAdValue) || (!isExpressAdValue.equals(StringDecoder.decode("1")) && !isExpressAdValue.equals(StringDecoder.decode("2")))) {
                String errorMsg = StringDecoder.decode("\u776b\u8826\u7e73\u7814\u8cbc\u67cc-\u9c38\u6769\u922b\u6bdb\u5e8a\ua18e\u8faf\ufffd\ufffd\ufffd\u70b0\u61c6\ua05b\ufffd\ufffd\ufffdjtFyqsfttBe\u6403\u75b1\ua18e\u8faf\u7ba4\u88af\u86c5\u7e73\u7814\u8cbc\u67cc)(2(\u5e7b\u7a62\ufffd\ufffd\u7e73\u7814\ufffd(1(\u5e7b\u922b\u7e73\u7814*");
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
                return;
            }
            // The second accepted value selects the express renderer, and the first selects
            // NativeAdData.
            isExpressAd = isExpressAdValue.equals(StringDecoder.decode("2"));
            if (isExpressAd) {
                absWmNativeAdData = new ExpressNativeAdData(applicationContext, this, this);
            } else {
                absWmNativeAdData = new NativeAdData(applicationContext, this, this);
            }
            if (absWmNativeAdData != null) {
                // The full info and extra maps are passed on to the ad-data object, which makes
                // the network request.
                absWmNativeAdData.loadAd(adSlotId, info, extra);
            } else {
                String errorMsg = StringDecoder.decode("obujwfFyqsftt!mpbeBe!gbjm-bctXnObujwfBeEbub!jt!ovmm");
                AdapterLogUtils.e(TAG, errorMsg);
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
            }
        } catch (Throwable e) {
            String errorMsg = StringDecoder.decode("obujwfFyqsftt!mpbeBe!gbjm-") + e;
            AdapterLogUtils.e(TAG, errorMsg);
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), errorMsg));
        }
    }

    /**
     * Returns null, not an empty list, when no ad-data object exists.
     */
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        if (absWmNativeAdData != null) {
            return absWmNativeAdData.getAdDataList();
        }
        return null;
    }

    /**
     * In bidding mode the notice becomes the price through String.valueOf, and a null notice falls
     * back to a fixed default price string. callLoadBiddingSuccess always comes before
     * callLoadSuccess. A Throwable here is only logged and is not turned into a load failure.
     */
    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object notice) {
        try {
            AdapterLogUtils.d(TAG, StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u7251\u62e0-") + notice);
            if (getBiddingType() == 1) {
                String aPush = StringDecoder.decode("1");
                if (notice != null) {
                    aPush = String.valueOf(notice);
                }
                BidPrice bidPrice = new BidPrice(aPush);
                callLoadBiddingSuccess(bidPrice);
            }
            callLoadSuccess(list);
        } catch (Throwable e) {
            AdapterLogUtils.e(TAG, StringDecoder.decode("obujwfFyqsftt!poObujwfBeMpbeTvddftt!gbjm-") + e);
        }
    }

    /**
     * The error from the ad-data object is passed on unchanged.
     */
    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        AdapterLogUtils.e(TAG, StringDecoder.decode("obujwf!poObujwfBeGbjmUpMpbe-") + error.getErrorCode() + StringDecoder.decode("-") + error.getMessage() + StringDecoder.decode("-") + error.getExternalErrorCode());
        callLoadFail(error);
    }

    /**
     * On a win the price string is parsed as a double for sendBiddingWin, so "8.6" becomes 8.6; a
     * loss is only logged.
     */
    @Override
    public void notifyBiddingResult(boolean isWin, final String price, Map<String, Object> extra) {
        AdapterLogUtils.d(TAG, StringDecoder.decode("opujgzCjeejohSftvmu-jtXjo>") + isWin + StringDecoder.decode("-qsjdf>") + price);
        if (absWmNativeAdData != null) {
            if (isWin) {
                absWmNativeAdData.sendBiddingWin(Double.parseDouble(price));
            }
        }
    }

    /**
     * The field is cleared at once so isReady and getNativeAdDataList see no ad. The old object is
     * handed to ThreadUtils.runOnUIThread for destruction, without the UI-thread check the
     * interstitial adapter makes. Any Throwable is logged as a warning.
     */
    @Override
    public void destroyAd() {
        //请释放广告资源
        try {
            AdapterLogUtils.d(TAG, StringDecoder.decode("Obujwf!eftuspzBe"));
            if (absWmNativeAdData != null) {
                final AbsWmNativeAdData absWmNativeAdData = this.absWmNativeAdData;
                this.absWmNativeAdData = null;
                ThreadUtils.runOnUIThread(() -> {
                    if (absWmNativeAdData != null) {
                        absWmNativeAdData.destroy();
                    }
                });
            }
        }catch (Throwable e){
            AdapterLogUtils.w(TAG, StringDecoder.decode("obujwf!eftuspzBe!gbjm-")+e);
        }
    }
}
