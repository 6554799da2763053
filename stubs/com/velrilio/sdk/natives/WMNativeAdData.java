/*
 * Stand-in for the WindMill mediation SDK's WMNativeAdData: one loaded native ad as the app sees
 * it, implemented by each custom adapter for its network. Members an adapter leaves alone keep
 * these plain defaults (no content, no action).
 */
package com.velrilio.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.List;

public abstract class WMNativeAdData {

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdChoice() {
        return null;
    }

    public List<WMImage> getImageList() {
        return null;
    }

    public List<String> getImageUrlList() {
        return null;
    }

    /**
     * 1, 2 one image, 3 three images, 4 video; 0 none of these.
     */
    public int getAdPatternType() {
        return 0;
    }

    /**
     * 1 for an app download ad.
     */
    public int getInteractionType() {
        return 0;
    }

    public int getNetworkId() {
        return 0;
    }

    public boolean isExpressAd() {
        return false;
    }

    public boolean isNativeDrawAd() {
        return false;
    }

    public View getExpressAdView() {
        return null;
    }

    public void render() {
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
    }

    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout) {
    }

    public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
    }

    public void setMediaListener(NativeADMediaListener listener) {
    }

    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void stopVideo() {
    }

    public void destroy() {
    }

    public interface NativeAdInteractionListener {

        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {

        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindMillError error);
    }

    public interface AppDownloadListener {

        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface DislikeInteractionCallback {

        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
