/*
 * Loads native express ads from the Mercury SDK for a placement and turns each returned view into
 * a BayesNativeExpressAdData kept in adDataList. It acts only as a delegate: the owning adapter
 * set through setAdapter receives load success, failure and bid price, and exposure and click
 * events are forwarded to it. loadAd resets state, builds the request with a listener, applies
 * video options from the server extras and starts loading. Later SDK callbacks identify an ad by
 * finding its view in expressViews and using the same index in adDataList, so the two lists must
 * stay aligned.
 */
package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;

import com.czhj.sdk.logger.SigmobLog;
import com.mercury.sdk.core.config.ADSize;
import com.mercury.sdk.core.config.VideoOption;
import com.mercury.sdk.core.nativ.NativeExpressAD;
import com.mercury.sdk.core.nativ.NativeExpressADListener;
import com.mercury.sdk.core.nativ.NativeExpressADView;
import com.mercury.sdk.util.ADError;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMBidUtil;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMAdBaseAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BayesNativeExpressAd extends BayesNativeAdAdapter {
    private final String logTag = this.getClass().getSimpleName();

    private NativeExpressAD expressAd;
    private List<NativeExpressADView> expressViews;

    /**
     * The owning adapter. It must be set before loadAd, since every load result is reported
     * through it and the load callbacks call it without a null check.
     */
    private BayesNativeAdAdapter parentAdapter;
    /**
     * Filled in onADLoaded in the same order as expressViews, so position i in both lists refers
     * to one ad.
     */
    private List<WMNativeAdData> adDataList = new ArrayList<>();
    private boolean loaded = false;

    @Override
    public void setAdapter(WMAdBaseAdapter adapter) {
        // The cast assumes the owner is a BayesNativeAdAdapter; any other adapter type throws
        // ClassCastException.
        this.parentAdapter = (BayesNativeAdAdapter) adapter;
    }

    /**
     * Left empty so a call on the delegate itself reports nothing; the listener sends clicks and
     * shows to parentAdapter, which does the reporting.
     */
    @Override
    public void callNativeAdClick(WMNativeAdData nativeAdData) {
    }

    @Override
    public void callNativeAdShow(WMNativeAdData nativeAdData) {

    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        return adDataList;
    }

    @Override
    public boolean isReady() {
        // True only after onADLoaded received a non-empty list since the last loadAd.
        return loaded;
    }

    @Override
    public void destroyAd() {
        // Only the SDK request is destroyed here; the data list is cleared at the start of the
        // next loadAd.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> params, Map<String, Object> extra) {
        try {
            String placementId = (String) extra.get("placementId");
            setAdapterServerExtra(extra);
            WMLogUtil.d(logTag + "-----" + placementId);
            // Clears results from a previous request before the new one starts, so isReady and
            // getNativeAdDataList never mix old and new ads.
            this.loaded = false;
            adDataList.clear();
            expressAd = new NativeExpressAD(context, placementId, new ADSize(0, 0), new NativeExpressADListener() {

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // An empty or missing result is reported as a load failure carrying the
                    // placement id, and loaded stays false.
                    if (list == null || list.isEmpty()) {
                        parentAdapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                                "list is null or size be 0 " + placementId));
                        return;
                    }
                    loaded = true;
                    // With bidding type 1, the first view's eCPM is reported as the bid price
                    // before load success; for example, an eCPM of 150 becomes BidPrice("150").
                    if (parentAdapter.getBiddingType() == 1) {
                        parentAdapter.callLoadBiddingSuccess(new BidPrice(list.get(0).getEcpm() + ""));
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Keeps the SDK's own list so later callbacks can look up the index of the
                        // view they receive.
                        expressViews = list;
                        NativeExpressADView view = list.get(i);
                        BayesNativeExpressAdData adData = new BayesNativeExpressAdData(view, parentAdapter);
                        adDataList.add(adData);
                    }
                    // Passes the whole list to the owner once, after every view has been wrapped.
                    parentAdapter.callLoadSuccess(adDataList);
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    WMLogUtil.i(logTag + "------onRenderSuccess");
                    try {
                        // Views are matched with equals against the stored list, and the matching
                        // index picks the data object from adDataList. If no load has succeeded
                        // yet, expressViews is null and the resulting exception is swallowed by
                        // the catch.
                        for (int i = 0; i < expressViews.size(); i++) {
                            NativeExpressADView curAdView = expressViews.get(i);
                            if (curAdView.equals(nativeExpressADView)) {
                                if (parentAdapter != null) {
                                    WMNativeAdData nativeAdData = adDataList.get(i);
                                    if (nativeAdData != null) {
                                        if (nativeAdData instanceof BayesNativeExpressAdData) {
                                            BayesNativeExpressAdData expressAdData = (BayesNativeExpressAdData) nativeAdData;
                                            expressAdData.notifyRenderSuccess();
                                        }
                                    }
                                }
                                return;
                            }

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    // A failed render is only logged; the data object receives no notice.
                    WMLogUtil.i(logTag + "------onRenderFail");
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                    WMLogUtil.i(logTag + "------onADExposure");
                    try {
                        for (int i = 0; i < expressViews.size(); i++) {
                            NativeExpressADView curAdView = expressViews.get(i);
                            if (curAdView.equals(nativeExpressADView)) {
                                if (parentAdapter != null) {
                                    // Reports the show through the owner, whose callNativeAdShow
                                    // turns it into a splash or interstitial show when the wrapped
                                    // adapter is of that type, then tells the data object.
                                    parentAdapter.callNativeAdShow(adDataList.get(i));
                                    WMNativeAdData nativeAdData = adDataList.get(i);
                                    if (nativeAdData != null) {
                                        if (nativeAdData instanceof BayesNativeExpressAdData) {
                                            BayesNativeExpressAdData expressAdData = (BayesNativeExpressAdData) nativeAdData;
                                            expressAdData.notifyExposure();
                                        }
                                    }
                                }
                                return;
                            }

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    WMLogUtil.i(logTag + "------onADClicked");
                    try {
                        for (int i = 0; i < expressViews.size(); i++) {
                            NativeExpressADView curAdView = expressViews.get(i);
                            if (curAdView.equals(nativeExpressADView)) {
                                if (parentAdapter != null) {
                                    // As with exposure, the click goes to the owner first and then
                                    // to the data object.
                                    parentAdapter.callNativeAdClick(adDataList.get(i));
                                    WMNativeAdData nativeAdData = adDataList.get(i);
                                    if (nativeAdData != null) {
                                        if (nativeAdData instanceof BayesNativeExpressAdData) {
                                            BayesNativeExpressAdData expressAdData = (BayesNativeExpressAdData) nativeAdData;
                                            expressAdData.notifyClick();
                                        }
                                    }
                                }
                                return;
                            }

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    // Closing is reported only to the data object; the owner receives no callback.
                    WMLogUtil.i(logTag + "------onADClosed");
                    try {
                        for (int i = 0; i < expressViews.size(); i++) {
                            NativeExpressADView curAdView = expressViews.get(i);
                            if (curAdView.equals(nativeExpressADView)) {
                                if (parentAdapter != null) {
                                    WMNativeAdData nativeAdData = adDataList.get(i);
                                    if (nativeAdData != null) {
                                        if (nativeAdData instanceof BayesNativeExpressAdData) {
                                            BayesNativeExpressAdData expressAdData = (BayesNativeExpressAdData) nativeAdData;
                                            expressAdData.notifyClosed();
                                        }
                                    }
                                }
                                return;
                            }

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onNoAD(ADError error) {
                    // A null error gives an empty message.
                    parentAdapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                            error != null ? error.msg : ""));
                }
            });

            // Defaults are muted playback and policy 0. Only the string "0" under autoPlayMuted
            // turns muting off, so an Integer 0 leaves it on.
            boolean autoPlayMuted = true;
            int policy = 0;
            try {
                if (extra != null) {
                    Object autoPlayMutedObj = extra.get("autoPlayMuted");
                    if (autoPlayMutedObj != null) {
                        if (autoPlayMutedObj.equals("0")) {
                            autoPlayMuted = false;
                        }
                    }

                    // Any non-null policy value is turned into a string and parsed by
                    // WMBidUtil.parseInt; a throw here is printed and the defaults are kept.
                    Object polic = extra.get("autoPlayPolicy");
                    if (polic != null) {
                        policy = WMBidUtil.parseInt(polic.toString());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            WMLogUtil.d("-------setVideoOption: " + autoPlayMuted + " " + policy);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(policy)
                    .setAutoPlayMuted(autoPlayMuted).build();
            // The options must be set on the request before loadAD starts it.
            expressAd.setVideoOption(videoOption);
            expressAd.loadAD(1);
            expressAd.getSDKInfo();

        } catch (Throwable throwable) {
            // Any throwable while building or starting the request is reported as a load failure
            // through the owning adapter.
            SigmobLog.i(this.getClass().getSimpleName() + " catch throwable " + throwable);
            parentAdapter.callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(),
                    throwable.getMessage()));
        }

    }

    @Override
    public void notifyBiddingResult(boolean isWin, String channel, Map<String, Object> extra) {

    }


}
