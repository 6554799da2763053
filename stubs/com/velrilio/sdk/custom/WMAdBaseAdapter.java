/*
 * Stand-in for the WindMill mediation SDK's WMAdBaseAdapter: the base of every custom format
 * adapter. WMAdLoader creates the adapter, fills in what the ad source is (bidding type, channel,
 * user, ad info) and hears the adapter's call* events, always on the main thread.
 */
package com.velrilio.sdk.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.models.BidPrice;

import java.util.Map;

public abstract class WMAdBaseAdapter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Null for an adapter that another adapter runs (it is not loaded by the mediation). */
    WMAdLoader loader;
    /** -1 plain waterfall, 0 server bidding (loads getHbResponseStr), 1 client bidding. */
    int biddingType = -1;
    int channelId;
    int adCount = 1;
    String userId;
    AdInfo adInfo;

    /** Starts this format's loadAd. */
    abstract void load(Context context, ViewGroup container, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void destroyAd();

    public void destroy() {
        destroyAd();
    }

    public int getBiddingType() {
        return biddingType;
    }

    /**
     * The server-bidding response; this stand-in has no bidding server, so it is null.
     */
    public String getHbResponseStr() {
        return null;
    }

    public String getUserId() {
        return userId;
    }

    public int getChannelId() {
        return channelId;
    }

    public AdInfo getAdInFo() {
        if (adInfo == null) {
            adInfo = new AdInfo("", channelId);
        }
        return adInfo;
    }

    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        return null;
    }

    public Object getChannelObject() {
        return null;
    }

    public Map<String, Object> getMediaExtraOption() {
        return null;
    }

    /**
     * Told by the mediation whether this source's bid won, with the bid info keyed by WMBidUtil.
     */
    public void notifyBiddingResult(boolean isWin, String price, Map<String, Object> bidInfo) {
        WMLogUtil.d(getClass().getSimpleName() + " notifyBiddingResult " + isWin + " " + price);
    }

    public void callLoadBiddingSuccess(final BidPrice bidPrice) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.bidPrice(bidPrice);
                }
            }
        });
    }

    public void callLoadSuccess() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.loadSuccess(null);
                }
            }
        });
    }

    public void callLoadFail(final WMAdapterError error) {
        post(new Runnable() {
            @Override
            public void run() {
                WMLogUtil.i(WMAdBaseAdapter.this.getClass().getSimpleName() + " load fail " + error);
                if (loader != null) {
                    loader.loadFail(error);
                }
            }
        });
    }

    void callShow() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.onShow();
                }
            }
        });
    }

    void callShowError(final WMAdapterError error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.onShowError(WMAdLoader.toWindMillError(error));
                }
            }
        });
    }

    void callClick() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.onClick();
                }
            }
        });
    }

    void callClose() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.onClose();
                }
            }
        });
    }

    /**
     * Runs at once on the main thread, else posts there (an adapter may call back from its
     * network's thread).
     */
    void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
