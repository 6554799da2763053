package com.velrilio.bayes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.NativeAdResponseLoadListener;
import com.velrilio.sdk.custom.WMAdBaseAdapter;
import com.velrilio.sdk.custom.WMCustomBannerAdapter;
import com.velrilio.sdk.custom.WMCustomInterstitialAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a Mercury native ad in another format's place: adType 2 an interstitial
 * (BayesInterstitialAdapter), 3 a banner (BayesBannerAdapter). A BayesNativeAdAdapter run by the
 * format adapter loads the native ad and hands its first ad here, and the delegate reports the
 * load, and draws the ad, for the format adapter. BayesNativeAdAdapter passes exposure and click
 * of an interstitial's ad on by itself; a banner's are passed on from the ad's interaction
 * listener here.
 */
public class NativeRenderDelegate implements NativeAdResponseLoadListener {
    private final int adType;
    private Context context;
    private WMAdBaseAdapter adapter;
    private BayesNativeAdAdapter nativeAdapter;
    private WMNativeAdData nativeAdData;
    private boolean ready = false;

    public NativeRenderDelegate(int adType) {
        this.adType = adType;
    }

    public void loadAd(Context context, WMAdBaseAdapter adapter, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        this.context = context;
        this.adapter = adapter;
        ready = false;
        nativeAdapter = new BayesNativeAdAdapter();
        nativeAdapter.setAdapter(adapter);
        nativeAdapter.setLoadNativeAdResponseLoadListener(this);
        nativeAdapter.loadAd(context, localExtra, serverExtra);
    }

    @Override
    public void onNativeAdResponseLoadSuccess(WMNativeAdData nativeAdData, int ecpm) {
        this.nativeAdData = nativeAdData;
        ready = true;
        nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                if (adapter instanceof WMCustomBannerAdapter) {
                    ((WMCustomBannerAdapter) adapter).callBannerAdShow();
                }
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                if (adapter instanceof WMCustomBannerAdapter) {
                    ((WMCustomBannerAdapter) adapter).callBannerAdClick();
                }
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
            }
        });
        if (adapter.getBiddingType() == 1) {
            adapter.callLoadBiddingSuccess(new BidPrice(String.valueOf(ecpm)));
        }
        adapter.callLoadSuccess();
    }

    @Override
    public void onNativeAdResponseLoadFail(int code, String message) {
        adapter.callLoadFail(new WMAdapterError(code, message));
    }

    public boolean isReady() {
        return ready;
    }

    public Object getChannelObject() {
        return nativeAdData;
    }

    /**
     * The ad drawn as a banner; null before a load.
     */
    public View getBannerView() {
        if (nativeAdData == null) {
            return null;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.addView(adView(frame));
        return frame;
    }

    /**
     * Shows the ad over the activity with a close mark; closing reports the interstitial closed.
     */
    public void showAd(Activity activity, ViewGroup container, HashMap<String, String> localExtra, Map<String, Object> serverExtra) {
        if (!ready) {
            return;
        }
        ready = false;
        final FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(0x99000000);
        frame.addView(adView(frame), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) frame.getParent()).removeView(frame);
                if (adapter instanceof WMCustomInterstitialAdapter) {
                    ((WMCustomInterstitialAdapter) adapter).callVideoAdClosed();
                }
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An express ad is its own rendered view; a self-rendered one is drawn as its title in a
     * frame, the whole frame taking clicks.
     */
    private View adView(FrameLayout parent) {
        if (nativeAdData.isExpressAd()) {
            View view = nativeAdData.getExpressAdView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            nativeAdData.render();
            return view;
        }
        FrameLayout adView = new FrameLayout(parent.getContext());
        TextView title = new TextView(parent.getContext());
        title.setText(nativeAdData.getTitle());
        title.setGravity(Gravity.CENTER);
        adView.addView(title);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        nativeAdData.bindViewForInteraction(parent.getContext(), adView, clickViews, clickViews, null);
        return adView;
    }
}
