/*
 * Loads native ads for WindMill through one of two helper classes. The "isExpressAd" flag in the
 * custom_info JSON decides between MerakNativeExpressAd and MerakNativeUnifiedAd. The helper gets
 * this object both as the WindMill adapter and as its MerakNativeAd.AdListener. It reports back
 * through onNativeAdLoadSuccess or onNativeAdFailToLoad, which forward the result to WindMill.
 * Readiness, the ad data list, bidding results and destruction are all delegated to that helper.
 */
package com.evvolin.tobid.adapter;

import android.content.Context;
import android.util.Log;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 原生 Adapter
 */
public class MerakCustomNativeAdapter extends WMCustomNativeAdapter implements MerakNativeAd.AdListener {
    /**
     * Holds whichever helper the last loadAd chose. It stays null if loadAd failed before
     * construction.
     */
    private MerakNativeAd merakNativeAdAdapter;

    /**
     * 广告的真正加载入口
     */
    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Any exception in this block is turned into a load failure. That includes bad JSON, a
        // null context or an error thrown by the helper's own loadAd.
        try {
            String custom_info = (String) serverExtra.get("custom_info");
            JSONObject jsonObject = new JSONObject(custom_info);
            // A missing key gives false, so the unified helper is the default.
            boolean isExpressAd = jsonObject.optBoolean("isExpressAd");
            String placementId = (String) serverExtra.get("placementId");
            Log.d(getClass().getName(), "loadAd:" + placementId + ":" + isExpressAd);

            if (isExpressAd) {
                merakNativeAdAdapter = new MerakNativeExpressAd(this, this);
            } else {
                merakNativeAdAdapter = new MerakNativeUnifiedAd(this, this);
            }
            // The helper's result comes back asynchronously through the two AdListener methods
            // below.
            merakNativeAdAdapter.loadAd(context.getApplicationContext(), placementId, localExtra, serverExtra);
        } catch (Throwable t) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), t.getMessage()));
        }

    }

    /**
     * 广告是否准备好
     */
    @Override
    public boolean isReady() {
        return merakNativeAdAdapter != null ? merakNativeAdAdapter.isReady() : false;
    }

    /**
     * 销毁
     */
    @Override
    public void destroyAd() {
        if (merakNativeAdAdapter != null) {
            merakNativeAdAdapter.destroy();
        }

    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Null before a helper exists. Otherwise the list comes from the helper.
        return merakNativeAdAdapter != null ? merakNativeAdAdapter.getNativeAdDataList() : null;
    }


    @Override
    public void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object price) {
        Log.d(getClass().getName(), "onNativeAdLoadSuccess:" + price);

        // 1 表示实时竞价
        if (getBiddingType() == 1) {
            // The helper must pass a non-null price in bidding mode, or toString throws here.
            String priceStr = price.toString();
            callLoadBiddingSuccess(new BidPrice(priceStr));
        }
        // The ad data list reaches WindMill together with load success, after any bid report.
        callLoadSuccess(list);
    }

    @Override
    public void onNativeAdFailToLoad(WMAdapterError error) {
        Log.d(getClass().getName(), "onNativeAdFailToLoad:" + error.toString());
        callLoadFail(error);
    }


    @Override
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> referBidInfo) {
        // The superclass sees the result first. The helper then receives a value built from
        // referBidInfo on a win, or from the price on a loss.
        super.notifyBiddingResult(isWin, price, referBidInfo);
        if (merakNativeAdAdapter != null) {
            if (isWin) {
                merakNativeAdAdapter.win(MerakCustomUtil.getSecondPrice(referBidInfo));
            } else {
                merakNativeAdAdapter.loss(MerakCustomUtil.getLossInfo(price));
            }
        }
    }
}
