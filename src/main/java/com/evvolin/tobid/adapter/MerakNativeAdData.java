/*
 * Exposes one UBiX NativeAd as a WMNativeAdData, so the mediation layer can show a self-rendered
 * native ad. The getters read text, images, the logo and the pattern type straight from the
 * wrapped NativeAd and fall back to empty values when it is null. connectAdToView builds the view
 * through the caller's render, and bindViewForInteraction, bindMediaView and setDownloadListener
 * register UBiX listeners that forward exposure, click, close, video and download events. Those
 * events go to whichever WM listeners are set at the moment each event fires, and to the owning
 * WMCustomNativeAdapter.
 */
package com.evvolin.tobid.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.nativee.NativeAd;
import com.evvolin.ssp.open.nativee.UBiXImage;
import com.evvolin.ssp.open.nativee.UBiXNativeAdDownloadListener;
import com.evvolin.ssp.open.nativee.UBiXNativeInteractionListener;
import com.evvolin.ssp.open.nativee.UBiXNativeVideoListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMImage;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MerakNativeAdData extends WMNativeAdData {

    private Activity activity;
    private NativeAd nativeAd;

    /**
     * Replaced on each connectAdToView call; being weak, it does not keep the Activity from being
     * collected.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * A self reference, so the anonymous UBiX listeners can hand this wrapper to the adapter
     * (inside them `this` is the listener).
     */
    private WMNativeAdData nativeAdData;
    /**
     * The interaction listener comes from setInteractionListener; a null argument leaves the
     * earlier one in place.
     */
    private WMNativeAdData.NativeAdInteractionListener nativeAdListener;
    private WMNativeAdData.NativeADMediaListener nativeADMediaListener;
    private WMCustomNativeAdapter adAdapter;

    /**
     * Keyed weakly by the ad, so an entry disappears once the NativeAd is no longer reachable;
     * calling setDownloadListener again for the same ad replaces its entry.
     */
    private Map<NativeAd, UBiXNativeAdDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    private DislikeInteractionCallback dislikeInteractionCallback;

    /**
     * The adapter supplies the channel id, the ad info and the show/click callbacks used by the
     * listeners below.
     */
    public MerakNativeAdData(NativeAd ttFeedAd, WMCustomNativeAdapter adapter) {
        nativeAd = ttFeedAd;
        nativeAdData = this;
        adAdapter = adapter;
    }

    @Override
    public String getCTAText() {
        // Returns an empty string, not null, when no ad is wrapped; the other text getters follow
        // the same rule.
        if (nativeAd != null) {
            return nativeAd.getActionButtonText();
        }
        return "";
    }

    /**
     * 获取广告控制类
     */
    public NativeAd getTtFeedAd() {
        return nativeAd;
    }

    @Override
    public boolean isExpressAd() {
        // Always self-rendered, which is why getExpressAdView returns null.
        return false;
    }

    /**
     * 标题
     */
    @Override
    public String getTitle() {
        if (nativeAd != null) {
            return nativeAd.getTitle();
        }
        return "";
    }

    /**
     * 描述
     */
    @Override
    public String getDesc() {

        if (nativeAd != null) {
            return nativeAd.getDesc();
        }
        return "";
    }

    @Override
    public Bitmap getAdLogo() {
        if (nativeAd != null) {
            // The SDK logo drawable is cast to BitmapDrawable to take out its bitmap.
            return ((BitmapDrawable) nativeAd.getAdLogo()).getBitmap();
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        if (nativeAd != null) {
            return nativeAd.getAppIcon();
        }
        return "";
    }

    @Override
    public int getNetworkId() {
        // Uses the adapter's channel id, or 0 without an adapter.
        if (adAdapter != null) {
            return adAdapter.getChannelId();
        }

        return 0;
    }

    /**
     * 获取广告视图
     */
    @Override
    public View getExpressAdView() {
        return null;
    }

    /**
     * 获取三方广告内容
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public int getAdPatternType() {

        // UBiX creative type 1 maps to pattern 2, type 2 to pattern 3 and type 3 to pattern 4; any
        // other type, or no ad, gives 0. connectAdToView passes this value to render.createView.
        if (nativeAd != null) {
            if (nativeAd.getCreativeType() == 1) {
                return 2;
            } else if (nativeAd.getCreativeType() == 2) {
                return 3;
            } else if (nativeAd.getCreativeType() == 3) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * 外部渲染绑定view
     */
    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, final WMNativeAdRender render) {
        activityWeakReference = new WeakReference<Activity>(activity);
        if (render != null) {
            // Without a render nothing is built or attached. The render makes a view for the
            // pattern type and then fills it from this wrapper.
            View adView = render.createView(activity, getAdPatternType());
            render.renderAdView(adView, nativeAdData);
            if (container != null) {
                // The container is cleared first so that it holds only this ad view, which is
                // added at full width with wrap-content height.
                container.removeAllViews();
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(adView, lp);
            }
        }
    }


    /**
     * 自渲染绑定交互视图
     */
    @Override
    public void bindViewForInteraction(Context context, View conView, List<View> clickViews, List<View> creativeViewList, View event) {
        if (nativeAd != null) {
            // conView is cast to ViewGroup, so callers must pass a ViewGroup. Only clickViews and
            // the event view are registered with the SDK.
            nativeAd.registerViews((ViewGroup) conView, clickViews, event, new UBiXNativeInteractionListener() {
                @Override
                public void onAdExposed() {
                    // The WM listener is told only when the adapter is present too, because the ad
                    // info comes from the adapter. The adapter's show callback fires even when no
                    // listener is set.
                    if (nativeAdListener != null && adAdapter != null) {
                        nativeAdListener.onADExposed(adAdapter.getAdInFo());
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdShow(nativeAdData);
                    }

                }

                @Override
                public void onAdClicked(View view) {
                    if (nativeAdListener != null && adAdapter != null) {
                        nativeAdListener.onADClicked(adAdapter.getAdInFo());
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdClick(nativeAdData);
                    }

                }

                @Override
                public void onAdClosed() {
                    if (null != dislikeInteractionCallback) {
                        // A UBiX close is reported as a dislike choice at index 0 with a fixed
                        // label and true.
                        dislikeInteractionCallback.onSelected(0, "关闭", true);
                    }
                }

                @Override
                public void onAdExposeFailed(AdError adError) {

                }
            });
        }
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViewList, int errorResId) {
        // Returns early when no ad is wrapped or no ImageView was given.
        if (nativeAd == null || imageViewList.isEmpty()) {
            return;
        }
        // For creative type 1 only the first image is loaded, into the first view, with errorResId
        // used as both placeholder and error image.
        if (nativeAd.getCreativeType() == 1) {
            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                UBiXImage image = nativeAd.getImageList().get(0);
                if (image != null) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(errorResId);
                    options.error(errorResId);

                    Glide.with(context).load(image.getUrl()).apply(options).into(imageViewList.get(0));
                }
            }
        } else if (nativeAd.getCreativeType() == 2) {
            if (nativeAd.getImageList() != null) {

                // For creative type 2 images and views are paired by index up to the shorter list:
                // 3 images and 2 views load 2. Null images leave their view untouched, and other
                // creative types load nothing.
                for (int i = 0, min = Math.min(imageViewList.size(), nativeAd.getImageList().size()); i < min; i++) {
                    UBiXImage image = nativeAd.getImageList().get(i);
                    if (image != null) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(errorResId);
                        options.error(errorResId);

                        Glide.with(context).load(image.getUrl()).apply(options).into(imageViewList.get(i));
                    }
                }
            }
        }
    }

    @Override
    public List<String> getImageUrlList() {
        if (nativeAd != null) {
            List<UBiXImage> imageList = nativeAd.getImageList();
            // Returns null, not an empty list, when there is no ad or no images. Entries with
            // empty URLs are skipped, so the result can still be empty.
            if (imageList != null && imageList.size() > 0) {
                List<String> imageUrlList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    UBiXImage uBiXImage = imageList.get(i);
                    if (!TextUtils.isEmpty(uBiXImage.getUrl())) {
                        imageUrlList.add(uBiXImage.getUrl());
                    }
                }
                return imageUrlList;
            }
        }

        return null;
    }

    @Override
    public List<WMImage> getImageList() {
        if (nativeAd != null) {
            List<UBiXImage> imageList = nativeAd.getImageList();
            if (imageList != null && imageList.size() > 0) {
                List<WMImage> wmImageList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    UBiXImage uBiXImage = imageList.get(i);
                    if (uBiXImage != null) {
                        // Each wrapper reads size and URL from its UBiXImage at call time and
                        // reports itself valid. Null entries are skipped, and null is returned
                        // when there are no images.
                        WMImage wmImage = new WMImage() {
                            @Override
                            public int getHeight() {
                                return uBiXImage.getHeight();
                            }

                            @Override
                            public int getWidth() {
                                return uBiXImage.getWidth();
                            }

                            @Override
                            public String getImageUrl() {
                                return uBiXImage.getUrl();
                            }

                            @Override
                            public boolean isValid() {
                                return true;
                            }
                        };
                        wmImageList.add(wmImage);
                    }
                }
                return wmImageList;
            }
        }


        return null;
    }

    @Override
    public void render() {

    }

    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

    }

    @Override
    public int getInteractionType() {
        return 0;
    }


    /**
     * 设置广告互动监听回调
     */

    @Override
    public void setInteractionListener(WMNativeAdData.NativeAdInteractionListener listener) {

        // A null listener is ignored, so the earlier one stays active.
        if (listener != null) {
            nativeAdListener = listener;
        }
    }

    /**
     * 绑定mediaview
     */
    @Override
    public void bindMediaView(Context context, final ViewGroup mediaView) {

        if (nativeAd != null) {
            // The SDK media view is captured here for the posted runnable below.
            final View videoView = nativeAd.getMediaView();
            nativeAd.setVideoListener(new UBiXNativeVideoListener() {
                @Override
                public void onVideoStart() {
                    // Each video event checks nativeADMediaListener when it fires, so
                    // setMediaListener may be called after bindMediaView.
                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoStart();
                    }
                }

                @Override
                public void onVideoPause() {

                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoPause();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoResume();
                    }
                }

                @Override
                public void onVideoComplete() {

                    if (nativeADMediaListener != null) {
                        nativeADMediaListener.onVideoCompleted();
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (nativeADMediaListener != null) {
                        WindMillError error = WindMillError.ERROR_AD_PLAY;
                        // The message joins the code and the text: code 5 with "timeout" gives
                        // "5-timeout".
                        error.setMessage(adError.getErrorCode() + "-" + adError.getErrorMessage());
                        nativeADMediaListener.onVideoError(error);
                    }
                }

                @Override
                public void onVideoProgressUpdate(long current, long total) {

                }
            });

            if (mediaView != null) {
                // Runs later on the mediaView's message queue. The video view is first removed
                // from any earlier parent, because Android throws IllegalStateException when
                // adding a view that already has a parent. Any Throwable is printed rather than
                // passed on.
                mediaView.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (videoView != null) {

                                ViewParent parent = videoView.getParent();
                                if (parent != null) {
                                    ((ViewGroup) parent).removeView(videoView);
                                }

                                if (mediaView != null) {
                                    mediaView.addView(videoView);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

        }

    }


    /**
     * Playback controls do nothing here; video state reaches callers only through the listener set
     * in bindMediaView.
     */
    @Override
    public void startVideo() {

    }

    /**
     * 暂停播放
     */
    @Override
    public void pauseVideo() {

    }


    /**
     * 恢复播放
     */
    @Override
    public void resumeVideo() {

    }


    /**
     * 停止播放
     */
    @Override
    public void stopVideo() {

    }

    @Override
    public void setMediaListener(WMNativeAdData.NativeADMediaListener listener) {
        if (listener != null) {
            nativeADMediaListener = listener;
        }
    }

    /**
     * 设置不喜欢回调
     */
    @Override
    public void setDislikeInteractionCallback(Activity activity, final DislikeInteractionCallback callback) {
        // Null arguments are ignored, so earlier values are kept.
        if (activity != null) {
            this.activity = activity;
        }
        if (callback != null) {
            dislikeInteractionCallback = callback;
        }

    }


    @Override
    public void setDownloadListener(final WMNativeAdData.AppDownloadListener listener) {

        // A listener is installed only for download ads; for any other ad the given listener
        // receives nothing.
        if (nativeAd != null && nativeAd.isDownloadAd()) {
            UBiXNativeAdDownloadListener mDownloadListener = new UBiXNativeAdDownloadListener() {
                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onDownloading(int progress) {
                    if (listener != null) {
                        // Progress is passed as the current value against a fixed total of 100
                        // (progress 40 gives 40 of 100), with empty file and app names. Resume is
                        // reported as active as well.
                        listener.onDownloadActive(100, progress, "", "");
                    }
                }

                @Override
                public void onDownloadPaused(int progress) {
                    if (listener != null) {
                        listener.onDownloadPaused(100, progress, "", "");
                    }
                }

                @Override
                public void onDownloadResume(int progress) {
                    if (listener != null) {
                        listener.onDownloadActive(100, progress, "", "");
                    }
                }

                @Override
                public void onDownloadFailed(AdError adError) {
                    if (listener != null) {
                        // A failure reports 0 progress, and the AdError details are not passed on.
                        listener.onDownloadFailed(100, 0, "", "");
                    }
                }

                @Override
                public void onDownloadFinished(String fileName) {
                    if (listener != null) {
                        listener.onDownloadFinished(100, fileName, "");
                    }
                }
            };

            nativeAd.setDownloadListener(mDownloadListener);
            // Keeps the installed listener recorded against its ad.
            mTTAppDownloadListenerMap.put(nativeAd, mDownloadListener);
        }

    }


    @Override
    public void destroy() {
        // Only the SDK ad is released; the listener fields and the wrapped reference stay set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void setViewSize(View view, int width, int height) {
        // The LayoutParams are cast to match the parent's layout type, and width and height are
        // set in pixels. Under any other parent type the view is left unchanged.
        if (view.getParent() instanceof FrameLayout) {

            FrameLayout.LayoutParams params4Text = (FrameLayout.LayoutParams) view.getLayoutParams();
            params4Text.width = width;
            params4Text.height = height;

            view.setLayoutParams(params4Text);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params4Text = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params4Text.width = width;
            params4Text.height = height;

            view.setLayoutParams(params4Text);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams params4Text = (LinearLayout.LayoutParams) view.getLayoutParams();
            params4Text.width = width;
            params4Text.height = height;

            view.setLayoutParams(params4Text);
            view.requestLayout();
        }
    }

}
