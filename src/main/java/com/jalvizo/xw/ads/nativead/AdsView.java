/*
 * Shows one native ad from the WMNativeAd SDK inside a FrameLayout that Flutter embeds as a
 * platform view, and reloads it on a one-second tick timer. The constructor reads the creation
 * params, sets a placeholder or Glide-loaded background and calls loadNativeAds. That method skips
 * VIP users and hands off to nativeAds, which picks a random placement from a JSON list, requests
 * an ad and starts the timer. When the ad loads, showNativeAds renders the first ad data and
 * bindListener wires its callbacks. Events go back to Flutter over the method channel, and dispose
 * stops the timer and destroys the ad.
 */
package com.jalvizo.xw.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.ads.AdsUtils;
import com.jalvizo.xw.ads.NativeAdDemoRender;
import com.jalvizo.xw.utils.JsonUtils;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAd;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRequest;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdsView implements PlatformView, MethodChannel.MethodCallHandler {

    /**
     * Every AdsView opens a channel with this same name on the engine's messenger, so setting a
     * handler replaces the one set by any earlier view.
     */
    private final String CHANNEL = "com.jalvizo.get";
    private MethodChannel channel;

    private FrameLayout fl_ads;

    /**
     * Cleared once the ad is closed or fails to load; loadNativeAds then does nothing, which also
     * ends the refresh cycle.
     */
    private boolean showNativeAds = true;
    /**
     * 0 shows ads to everyone; any other value is passed to UserData.isVip so that VIP users see
     * no ads.
     */
    private int examType = 0;
    /**
     * JSON array of placement objects; checkNativeId reads id and refreshInterval from each.
     */
    public String nativeIds = "";
    public String imageUrl = "";
    /**
     * Sent to the SDK as the isTemplate request option.
     */
    private String isTemplate = "0";
    /**
     * Passed to NativeAdDemoRender for non-express ads.
     */
    private int height = 0;
    private WMNativeAd nativeAd;
    private List<WMNativeAdData> nativeAdDataList;
    /**
     * Placement chosen by the last checkNativeId; it keeps its old value when the parsed list is
     * empty.
     */
    public String nativeId = "";

    /**
     * Refresh period in timer ticks, taken from the chosen placement's refreshInterval.
     */
    public int interval = 0;
    /**
     * Ticks counted by timeRunable since the last load.
     */
    private int current = 0;
    /**
     * While true, queued timer messages do nothing; nativeAds clears it and destroyNativeAds sets
     * it.
     */
    public boolean destroyNativeAds = true;
    /**
     * While true the counter keeps running but no reload happens, so the first tick after it is
     * cleared reloads if the count is already past interval.
     */
    public boolean isPaused = false;
    /**
     * Activity from the plugin binding, used for SDK calls through app().
     */
    Activity context;

    /**
     * The Context parameter shadows the activity field inside this constructor, so the FrameLayout
     * and the Glide load use the platform view context, not the activity. Param values are read
     * through toString, so numbers reach LjUtils.getInteger as strings.
     */
    AdsView(Context context, int id, Map<String, Object> params, FlutterPlugin.FlutterPluginBinding flutterPluginBinding, ActivityPluginBinding binding) {
        Logs.e("###@@@### id = " + id + ", params = " + String.valueOf(params));
        this.context = binding.getActivity();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(),CHANNEL);
        channel.setMethodCallHandler(this);

        if (params != null) {
            if (params.containsKey("examType")) this.examType = LjUtils.getInteger(params.get("examType").toString());
            if (params.containsKey("nativeIds")) this.nativeIds = params.get("nativeIds").toString();
            if (params.containsKey("imageUrl")) this.imageUrl = params.get("imageUrl").toString();
            if (params.containsKey("isTemplate")) this.isTemplate = params.get("isTemplate").toString();
            if (params.containsKey("height")) this.height = LjUtils.getInteger(params.get("height").toString());
        }

        fl_ads = new FrameLayout(context);
        // Without imageUrl the bundled drawable is the background; otherwise Glide sets it when
        // the image arrives, and a failed load leaves the layout without a background.
        if(TextUtils.isEmpty(imageUrl)) {
            fl_ads.setBackgroundResource(com.jalvizo.xw.R.drawable.ic_ads_def);
        }else{
            setBackground(context.getApplicationContext(), fl_ads, imageUrl);
        }
        ParamsUtils.get().layoutParams(fl_ads, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Loading starts before Flutter has taken the view; the ad is added to fl_ads whenever it
        // arrives.
        loadNativeAds();
    }

    /**
     * Falls back to PluginUtils.app() when the binding supplied no activity.
     */
    private Activity app(){
        Activity app = context;
        if(app == null){
            PluginUtils.get();
            app = PluginUtils.app();
        }
        return app;
    }

    /**
     * The constructor passes the application context, so Glide ties this request to the
     * application lifecycle rather than to a view or activity.
     */
    public void setBackground(Context context, FrameLayout iv, String imageUrl) {
        Glide.with(context).asDrawable().load(imageUrl).into(new CustomViewTarget<FrameLayout, Drawable>(iv) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv.setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public View getView() { return fl_ads; }

    @Override
    public void dispose() {
        destroyNativeAds();
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.e("@@@###", "method = " + call.method);
        if (call.method.equals("setText")) {
            final int type = call.<Integer>argument("type");
            final String text = call.<String>argument("text");
            result.success(true);
        }

    }

    /**
     * 调用Flutter中对应的方法
     * @param method 方法名
     * @param params 参数
     */
    public void invokeMethod(final String method, Object params) {
        if(channel != null) {
            channel.invokeMethod(method, params, new MethodChannel.Result() {
                @Override
                public void success(Object o) {}
                @Override
                public void error(String s, String s1, Object o) {
                    Logs.e("### " + method + " error：" + params + ", s：" + s + ", s1：" + s1 + ", o：" + o);
                }
                @Override
                public void notImplemented() { }
            });
        }
    }

    /**
     * Example: with examType 0, ads show whenever showNativeAds is true; with examType 2, they
     * show only when UserData.isVip(2) is false.
     */
    public void loadNativeAds(){
        boolean show = false;
        if (examType == 0) {
            show = showNativeAds;
        } else {
            if(!UserData.isVip(examType)) {
                show = showNativeAds;
            }
        }
        if(show) {
            // Runs on a failed load or when the renderer reports the ad closed; it hides the ad on
            // the Flutter side and blocks all later loads.
            nativeAds(nativeIds, fl_ads, new Callback() {
                @Override
                public void onCallback(Object response) {
                    showNativeAds = false;
                    invokeMethod("onShowAds", false);
                    Logs.e("@@@### 关闭广告！！！！！！");
                }
            });
        }

    }

    /**
     * 选择原生广告ID
     */
    public void checkNativeId(String ids){
        JSONArray list = new JSONArray();
        if(TextUtils.isEmpty(ids)) {
            if(!TextUtils.isEmpty(nativeIds)) list = JsonUtils.parseJsonArray(nativeIds);
        }else if(!TextUtils.isEmpty(ids)){
            list = JsonUtils.parseJsonArray(ids);
        }
        if(list.size() > 0){
            int r = new Random().nextInt(100);
            JSONObject json = JsonUtils.getJsonObject(list, (r % list.size()));
            Logs.e("@@@### 原生广告  json = " + json);
            nativeId = JsonUtils.getJsonString(json,"id");
            interval = JsonUtils.getJsonInteger(json,"refreshInterval");
        }
    }

    /**
     * 加载广告
     * @param ids 广告ID
     * @param adContainer 广告容器View
     * @param callback 回调
     */
    public void nativeAds(String ids, ViewGroup adContainer, Callback callback) {
        if(TextUtils.isEmpty(ids)){
            checkNativeId("");
        }else{
            checkNativeId(ids);
        }
        Logs.e("@@@### 原生广告  nativeId = " + nativeId);
        // With no placement there is no request and no timer.
        if(TextUtils.isEmpty(nativeId)) return;

        try {
            Map<String, Object> options = new HashMap<>();
            options.put("isTemplate", isTemplate);
            // Requests a single ad for the chosen placement, tagged with UserData.getUid("0").
            final WMNativeAdRequest request = new WMNativeAdRequest(nativeId, UserData.getUid("0")
                    , 1, options);
            if (nativeAd != null) nativeAd.destroy();
            nativeAd = new WMNativeAd(app(), request);
            nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                @Override
                public void onError(WindMillError error, String placementId) {
                    Logs.e("@@@### 原生广告 onError:" + error.toString() + ", placementId:" + placementId);
                    if(callback != null) callback.onCallback("");
                }

                @Override
                public void onFeedAdLoad(String placementId) {
                    nativeAdDataList = nativeAd.getNativeADDataList();
                    showNativeAds(adContainer, callback);
                }
            });
            // The timer starts as soon as the request is sent, not when the ad loads, so refresh
            // time counts from the request.
            destroyNativeAds = false;
            timeHandler.sendEmptyMessageDelayed(0, 1000);
        }catch (Exception e){ }
    }

    /**
     * 展示广告
     */
    public void showNativeAds(ViewGroup adContainer, Callback callback){
        try {
            if(nativeAdDataList != null && nativeAdDataList.size() > 0) {
                // Clears the previous ad first, so a refresh replaces views instead of stacking
                // them.
                if(adContainer != null) adContainer.removeAllViews();
                WMNativeAdData nativeAdData = nativeAdDataList.get(0);
                bindListener(nativeAdData, adContainer);
                Logs.e("@@@### 原生广告 nativeAdData.isExpressAd() = " + nativeAdData.isExpressAd());
                if(nativeAdData.isExpressAd()) {
                    nativeAdData.render();
                }else{
                    WMNativeAdContainer wMNativeAdContainer = new WMNativeAdContainer(app());
                    // Its callback clears the container and reports to callback, which stops
                    // further loads.
                    NativeAdDemoRender nativeAdRender = new NativeAdDemoRender(height, new AdsUtils.Callback() {
                        @Override
                        public void onCallback(Object o) {
                            if(adContainer != null) adContainer.removeAllViews();
                            if(callback != null) callback.onCallback("");
                        }
                    });
                    nativeAdData.connectAdToView(app(), wMNativeAdContainer, nativeAdRender);
                    if(adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(wMNativeAdContainer);
                    }
                }
            }
        }catch (Exception e){ }
    }

    /**
     * One try block wraps every setup step, so an exception in an early step leaves all later
     * listeners unset.
     */
    private void bindListener(WMNativeAdData data, ViewGroup adContainer) {
        try {
            data.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
                @Override
                public void onADExposed(AdInfo adInfo) { //广告曝光回调
                    Logs.e("@@@### 原生广告 onADExposed adInfo:" + adInfo.toString());
                    // Flutter receives true on each exposure, including exposures after refreshes.
                    invokeMethod("onADExposed", true);
                }

                @Override
                public void onADError(AdInfo adInfo, WindMillError windMillError) {
                    Logs.e("@@@### 原生广告：onADError Code = " + windMillError.getErrorCode() + ", Message = " + windMillError.getMessage());
                }

                @Override
                public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
                    Logs.e("@@@### 原生广告：onADRenderSuccess adInfo = " + adInfo.toString());
                    // For express ads this is the only place the ad view enters the container.
                    if(adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                }

                @Override
                public void onADClicked(AdInfo adInfo) { //广告点击回调

                }
            });

            // 视频类广告
            if (data.getAdPatternType() == 4) {
                data.setMediaListener(new WMNativeAdData.NativeADMediaListener() {

                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoLoad() {

                    }

                    @Override
                    public void onVideoError(WindMillError error) {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
            }

            // 下载类广告
            if (data.getInteractionType() == 1){
                data.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            // Choosing a dislike reason clears the container but leaves the timer and
            // showNativeAds untouched, so the next refresh can show a new ad.
            data.setDislikeInteractionCallback(app(), new WMNativeAdData.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    if(adContainer != null) adContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });

        }catch (Exception e){ }
    }


    /**
     * Each message either reloads or posts timeRunable, which adds one tick and queues the next
     * message. The reload path queues nothing itself and leaves nativeAds to restart the chain, so
     * if loadNativeAds skips loading, the cycle ends. Example with interval 30: the messages at 1
     * s to 31 s find current 0 to 30 and keep counting, and the one at 32 s sees 31 and reloads.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(!destroyNativeAds) {
                if (current > interval && !isPaused) {
                    if (!isPaused) {
                        timeHandler.removeCallbacks(timeRunable);
                        current = 0;
                        loadNativeAds();
                    }
                } else {
                    timeHandler.post(timeRunable);
                }
            }
            return false;
        }
    });

    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            current += 1;
            timeHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Queued timer messages stay in the queue, but the flag makes them return without action. The
     * counter is reset so a later nativeAds call starts counting from zero.
     */
    public void destroyNativeAds(){
        try {
            timeHandler.removeCallbacks(timeRunable);
            current = 0;
            destroyNativeAds = true;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }catch (Exception e){ }
    }

    /**
     * Single-method callback that reports the ad closed or failed; the shown callers pass an empty
     * string.
     */
    public interface Callback{
        public void onCallback(Object object);
    }

}
