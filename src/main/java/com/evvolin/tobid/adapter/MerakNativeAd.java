package com.evvolin.tobid.adapter;

import android.content.Context;

import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

/**
 * One UBiX native load for MerakCustomNativeAdapter: MerakNativeExpressAd or MerakNativeUnifiedAd.
 * The result goes to the AdListener.
 */
public abstract class MerakNativeAd {

    public abstract void loadAd(Context context, String traffickey, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void destroy();

    public abstract void win(long price);

    public abstract void loss(UBiXAdLossInfo lossInfo);

    public abstract List<WMNativeAdData> getNativeAdDataList();

    public interface AdListener {

        /**
         * price is the first ad's UBiX price.
         */
        void onNativeAdLoadSuccess(List<WMNativeAdData> list, Object price);

        void onNativeAdFailToLoad(WMAdapterError error);
    }
}
