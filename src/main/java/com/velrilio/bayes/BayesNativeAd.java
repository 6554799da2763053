/*
 * Loads Mercury native ads and hands them to WindMill in one of two ways. By default they go as a
 * list to the owning BayesNativeAdAdapter; when a response listener is set, one ad at a time goes
 * through that listener. setAdapter must run before loadAd, because load failures, bid prices and
 * successes are reported through the adapter rather than this object. getSDKInfo may create the
 * NativeAD early so that loadAd reuses it, and nativeListener wraps returned items in
 * NativeAdDataWrapper with the stored server extras.
 */
package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.mercury.sdk.core.nativ.NativeAD;
import com.mercury.sdk.core.nativ.NativeADData;
import com.mercury.sdk.core.nativ.NativeADListener;
import com.mercury.sdk.util.ADError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.NativeAdResponseLoadListener;
import com.velrilio.sdk.custom.WMAdBaseAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BayesNativeAd extends BayesNativeAdAdapter {
    /**
     * The owning adapter, set through setAdapter. The cast there fails for any adapter of another
     * type.
     */
    private BayesNativeAdAdapter adapter;
    private String logTag2 = BayesNativeAd.class.getSimpleName();
    private NativeAD nativeAD;
    /**
     * Filled only in list mode. It is cleared at each loadAd, so wrappers from an earlier load are
     * dropped.
     */
    private List<WMNativeAdData> nativeAdDataList = new ArrayList<>();
    private NativeAdResponseLoadListener loadListener;
    private boolean loaded = false;
    /**
     * Kept from the last loadAd so that every wrapper built in the listener gets the same server
     * extras.
     */
    private Map<String, Object> serverExtra;

    @Override
    public void callNativeAdClick(WMNativeAdData data) {
    }

    @Override
    public void callNativeAdShow(WMNativeAdData data) {

    }

    @Override
    public void destroyAd() {
        if (null != nativeAD) {
            nativeAD.destroy();
        }
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    /**
     * 返回广告数据列表
     *
     * @return <p>
     * List<WMNativeAdData>
     */
    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }

    /**
     * 获取sdkinfo
     *
     * @param context
     * @param localExtra
     * @param serverExtra
     * @return
     */
    @Override
    public String getSDKInfo(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        String codeId = (String) serverExtra.get("placementId");
        WMLogUtil.d(logTag2 + "----getSDKInfo");
        // Builds the NativeAD here so that loadAd sees it non-null and reuses it for the bid.
        nativeAD = new NativeAD(context, codeId, nativeListener);
        return nativeAD.getSDKInfo();
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    /**
     * 请求广告
     *
     * @param context
     * @param localExtra
     * @param serverExtra
     */
    @Override
    public void loadAd(Context context, final Map<String, Object> localExtra, final Map<String, Object> serverExtra) {

        try {
            this.serverExtra = serverExtra;
            String codeId = (String) serverExtra.get("placementId");
            setAdapterServerExtra(serverExtra);
            WMLogUtil.d(logTag2 + "-----codeId： " + codeId);
            loaded = false;
            nativeAdDataList.clear();
            if(nativeAD == null){
                nativeAD = new NativeAD(context, codeId, nativeListener);
            }

            // Type 0 loads with the header-bidding response, and type 1 asks for one ad. Other
            // types ask for the adapter's ad count, so a count of 3 requests 3 ads.
            int biddingType = getBiddingType();
            if (biddingType == 0) {  // 优先检测服务端设置的竞价类型（当前请求的广告）
                nativeAD.loadBiddingAd(getHbResponseStr());
            } else if (biddingType == 1) {
                nativeAD.loadAD(1);
            } else {
                nativeAD.loadAD(adapter.getAdCount());
            }

        } catch (Throwable throwable) {

            SigmobLog.i(logTag2 + "---catch throwable " + throwable);

            // Setup errors are reported on the adapter, so setAdapter must already have run.
            adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage()));
        }

    }

    NativeADListener nativeListener = new NativeADListener() {

        @Override
        public void onADLoaded(List<NativeADData> nativeADData) {
            WMLogUtil.d(logTag2 + "-----onADLoaded " + nativeADData + (loadListener != null));


            try {

                // In listener mode only the first ad is wrapped and passed with its ECPM. The list
                // stays empty and the adapter gets no success callback. An empty result throws at
                // get(0) and is reported as a load failure.
                if (loadListener != null) {
                    NativeAdDataWrapper wmNativeAdData = new NativeAdDataWrapper(adapter,nativeADData.get(0), serverExtra);
                    loadListener.onNativeAdResponseLoadSuccess(wmNativeAdData, nativeADData.get(0).getECPM());
                    return;
                }


                // Each returned item becomes one wrapper, so three items give three list entries.
                for (int i = 0; i < nativeADData.size(); i++) {
                    NativeAdDataWrapper wmNativeAdData = new NativeAdDataWrapper(adapter,nativeADData.get(i), serverExtra);
                    nativeAdDataList.add(wmNativeAdData);
                }

                // With bidding type 1, the first ad's ECPM is the bid price, so an empty result
                // throws here and becomes a load failure. Other types report success with an empty
                // list.
                if (adapter.getBiddingType() == 1) {
                    adapter.callLoadBiddingSuccess(new BidPrice(nativeADData.get(0).getECPM()+""));
                }
                adapter.callLoadSuccess(nativeAdDataList);
            } catch (Exception e) {
                SigmobLog.i(logTag2 + "---onADLoaded catch " + e);
                if (loadListener == null) {
                    adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
                } else {
                    loadListener.onNativeAdResponseLoadFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage());
                }
            }
        }

        @Override
        public void onNoAD(ADError adError) {
            SigmobLog.i(logTag2 + "---onNoAD  " + adError.msg);
            // In list mode, the adapter receives the adapter load error code. In listener mode,
            // the network's own code and message are passed on.
            if (loadListener == null) {
                adapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), adError != null ? adError.msg : ""));
            } else {
                loadListener.onNativeAdResponseLoadFail(adError.code, adError.msg);
            }

        }

    };


    @Override
    public void notifyBiddingResult(boolean isWinBidding, String token, Map<String, Object> content) {
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void setAdapter(WMAdBaseAdapter adapter) {
        this.adapter = (BayesNativeAdAdapter) adapter;
    }

    @Override
    public void setLoadNativeAdResponseLoadListener(NativeAdResponseLoadListener listener) {
        // Switches onADLoaded and onNoAD into single-ad listener mode. It must be called before
        // the load result arrives to take effect.
        loadListener = listener;
    }

}
