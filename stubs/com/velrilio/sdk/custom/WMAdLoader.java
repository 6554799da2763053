/*
 * Stand-in for the WindMill mediation SDK's loading of one placement. It creates the custom
 * adapter that WMCustomAdapterSetting names for the format, initialises the network once through
 * its init adapter, loads through the adapter, and turns the adapter's call* events into the
 * hooks that the app-facing ad objects override. When the adapter bids, the mediation (with no
 * other bidder) tells it that it won before reporting the load.
 */
package com.velrilio.sdk.custom;

import android.content.Context;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.models.AdRequest;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WMAdLoader {
    /** One init adapter per class, initialised once. */
    private static final Map<String, WMCustomAdapterProxy> PROXIES = new HashMap<>();

    private final int format;
    private final AdRequest request;
    private final int adCount;
    private WMAdBaseAdapter adapter;
    private AdInfo adInfo;
    private BidPrice bidPrice;
    private Map<String, Object> serverExtra;
    private List<WMNativeAdData> nativeAdDataList;
    private boolean loaded;

    public WMAdLoader(int format, AdRequest request, int adCount) {
        this.format = format;
        this.request = request;
        this.adCount = adCount;
    }

    /**
     * Loads through a new adapter; the result comes to onLoadSuccess or onLoadFail.
     */
    public void load(Context context, ViewGroup container) {
        destroy();
        loaded = false;
        bidPrice = null;
        nativeAdDataList = null;
        adInfo = new AdInfo(request.getPlacementId(), WMCustomAdapterSetting.channelId());
        String adapterClass = WMCustomAdapterSetting.adapter(format);
        try {
            if (adapterClass == null) {
                throw new ClassNotFoundException("no custom adapter of " + WMCustomAdapterSetting.network + " for ad format " + format);
            }
            adapter = (WMAdBaseAdapter) Class.forName(adapterClass).getDeclaredConstructor().newInstance();
            initNetwork(context, WMCustomAdapterSetting.initAdapter());
        } catch (Exception e) {
            adapter = null;
            onLoadFail(new WindMillError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.toString()));
            return;
        }
        adapter.loader = this;
        adapter.biddingType = WMCustomAdapterSetting.biddingType;
        adapter.channelId = WMCustomAdapterSetting.channelId();
        adapter.adCount = adCount;
        adapter.userId = request.getUserId();
        adapter.adInfo = adInfo;
        serverExtra = new HashMap<>(WMCustomAdapterSetting.serverExtra);
        serverExtra.put("placementId", request.getPlacementId());
        WMLogUtil.i("load " + request.getPlacementId() + " through " + adapterClass);
        adapter.load(context, container, new HashMap<>(request.getOptions()), serverExtra);
    }

    private static void initNetwork(Context context, String proxyClass) throws Exception {
        if (!PROXIES.containsKey(proxyClass)) {
            WMCustomAdapterProxy proxy = (WMCustomAdapterProxy) Class.forName(proxyClass).getDeclaredConstructor().newInstance();
            proxy.initializeADN(context.getApplicationContext(), new HashMap<>(WMCustomAdapterSetting.serverExtra));
            PROXIES.put(proxyClass, proxy);
        }
    }

    /**
     * Null before load and after destroy.
     */
    public WMAdBaseAdapter getAdapter() {
        return adapter;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public Map<String, Object> getServerExtra() {
        return serverExtra;
    }

    public List<WMNativeAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }

    public boolean isReady() {
        return loaded && adapter != null && adapter.isReady();
    }

    public void destroy() {
        if (adapter != null) {
            adapter.loader = null;
            adapter.destroyAd();
            adapter = null;
        }
    }

    void bidPrice(BidPrice price) {
        bidPrice = price;
        adInfo.setEcpm(price.getPrice());
    }

    void loadSuccess(List<WMNativeAdData> list) {
        if (bidPrice != null) {
            Map<String, Object> bidInfo = new HashMap<>();
            bidInfo.put(WMBidUtil.WIN_ECPM, bidPrice.getPrice());
            adapter.notifyBiddingResult(true, bidPrice.getPrice(), bidInfo);
        }
        loaded = true;
        nativeAdDataList = list;
        onLoadSuccess();
    }

    void loadFail(WMAdapterError error) {
        onLoadFail(toWindMillError(error));
    }

    static WindMillError toWindMillError(WMAdapterError error) {
        return new WindMillError(error.getErrorCode(), error.getMessage());
    }

    protected void onLoadSuccess() {
    }

    protected void onLoadFail(WindMillError error) {
    }

    protected void onShow() {
    }

    protected void onShowError(WindMillError error) {
    }

    protected void onClick() {
    }

    protected void onClose() {
    }

    protected void onPlayComplete() {
    }

    protected void onReward(boolean isReward) {
    }
}
