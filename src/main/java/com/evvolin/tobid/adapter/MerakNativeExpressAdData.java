/*
 * Adapts one UBiX express native ad to the WMNativeAdData interface. The image, media and
 * view-binding methods do nothing, and the text and image getters return empty strings or null.
 * The wrapped ad is consulted only by the pattern type, the express view, the accessor and
 * destroy; the adapter is consulted only for the network id and the callbacks.
 * setInteractionListener starts rendering and turns each exposure, render, click and close event
 * into calls on the supplied listener and on the adapter. The dislike callback stored by
 * setDislikeInteractionCallback is used only when the ad is closed.
 */
package com.evvolin.tobid.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.nativee.express.NativeExpressAd;
import com.evvolin.ssp.open.nativee.express.UBiXNativeExpressInteractionListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.natives.WMImage;
import com.velrilio.sdk.natives.WMNativeAdContainer;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.List;

public class MerakNativeExpressAdData extends WMNativeAdData {
    /**
     * The wrapped SDK ad. Every method here checks it for null before use, except
     * getNativeExpressAd, which returns it as is.
     */
    private NativeExpressAd mNativeExpressAd;
    private WMCustomNativeAdapter adAdapter;
    /**
     * Set by setDislikeInteractionCallback and read only when the SDK reports the ad closed. While
     * it is null, a close notifies nobody.
     */
    private DislikeInteractionCallback mDislikeInteractionCallback;
    /**
     * Keeps a reference to this wrapper so the anonymous listener in setInteractionListener can
     * pass it to the adapter's show, show-error and click calls, where this would mean the
     * listener.
     */
    private WMNativeAdData nativeAdData=this;

    public MerakNativeExpressAdData(NativeExpressAd nativeExpressAd, final WMCustomNativeAdapter adAdapter) {
        this.mNativeExpressAd = nativeExpressAd;
        this.adAdapter = adAdapter;
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {

    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaLayout) {

    }

    @Override
    public void bindViewForInteraction(Context context, View view, List<View> clickableViews, List<View> creativeViewList, View disLikeView) {

    }

    /**
     * Example: creative type 2 fails the first test and returns 3, while a null ad or a creative
     * type of 5 returns 0.
     */
    @Override
    public int getAdPatternType() {
        // Creative type 1/2/3 maps to pattern type 2/3/4, anything else to 0
        if (mNativeExpressAd!=null){
            if (mNativeExpressAd.getCreativeType() == 1){
                return 2;
            }else if(mNativeExpressAd.getCreativeType() == 2){
                return 3;
            }else if(mNativeExpressAd.getCreativeType() == 3){
                return 4;
            }

        }
        return 0;
    }

    @Override
    public View getAdChoice() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public List<WMImage> getImageList() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Returns true; content is offered only as the rendered view from getExpressAdView, and the
     * title, description, icon and image getters give only empty strings or null.
     */
    @Override
    public boolean isExpressAd() {
        return true;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void render() {

    }

    @Override
    public void setAdLogoParams(FrameLayout.LayoutParams layoutParams) {

    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void setDownloadListener(final AppDownloadListener appDownloadListener) {
    }

    /**
     * Rendering starts here rather than in render(), so no render, exposure or click events can
     * arrive before a listener is set. With a null ad, nothing is rendered and the listener is
     * never called.
     */
    @Override
    public void setInteractionListener(final NativeAdInteractionListener nativeAdInteractionListener) {
        if (mNativeExpressAd!=null){
            mNativeExpressAd.renderExpressNativeAd(new UBiXNativeExpressInteractionListener() {
                @Override
                public void onAdExposed() {
                    // The listener is told only when an adapter exists too, since the ad info
                    // comes from the adapter. The adapter's own show call still runs when the
                    // listener is null.
                    if (nativeAdInteractionListener!=null&&adAdapter!=null){
                        nativeAdInteractionListener.onADExposed(adAdapter.getAdInFo());
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdShow(nativeAdData);
                    }
                }

                @Override
                public void onAdExposeFailed(AdError adError) {

                }

                @Override
                public void onAdRenderSucceed(View view) {
                    if (nativeAdInteractionListener!=null&&adAdapter!=null){
                        // The view passed on comes from getExpressAdView, not from the callback's
                        // view argument, and width and height are passed as 0.
                        nativeAdInteractionListener.onADRenderSuccess(adAdapter.getAdInFo(),getExpressAdView(),0,0);
                    }
                }

                @Override
                public void onAdRenderFailed(AdError adError) {
                    if (nativeAdInteractionListener!=null&&adAdapter!=null){
                        // The SDK code and message are folded into the text of the play error for
                        // the listener, and passed unchanged to the adapter as a WMAdapterError.
                        WindMillError e = WindMillError.ERROR_AD_ADAPTER_PLAY;
                        e.setMessage("code : " + adError.getErrorCode() + " msg : " + adError.getErrorMessage());
                        nativeAdInteractionListener.onADError(adAdapter.getAdInFo(), e);
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdShowError(nativeAdData, new WMAdapterError(adError.getErrorCode(), adError.getErrorMessage()));
                    }
                }

                @Override
                public void onAdClicked(View view) {
                    if (nativeAdInteractionListener!=null&&adAdapter!=null){
                        nativeAdInteractionListener.onADClicked(adAdapter.getAdInFo());
                    }
                    if (adAdapter != null) {
                        adAdapter.callNativeAdClick(nativeAdData);
                    }
                }

                @Override
                public void onAdClosed() {
                    // A close from the SDK is forwarded as a dislike selection at position 0, with
                    // a fixed label and true.
                    if (mDislikeInteractionCallback!=null){
                        mDislikeInteractionCallback.onSelected(0,"关闭",true);
                    }
                }
            });
        }
    }

    @Override
    public void setMediaListener(NativeADMediaListener nativeADMediaListener) {

    }

    @Override
    public View getExpressAdView() {
        // Returns null when no ad is wrapped; otherwise it returns whatever view the SDK ad
        // provides at the time of the call.
        if (mNativeExpressAd!=null){
            return mNativeExpressAd.getNativeExpressView();
        }
        return null;
    }

    @Override
    public void setDislikeInteractionCallback(Activity activity, final DislikeInteractionCallback dislikeInteractionCallback) {
        this.mDislikeInteractionCallback = dislikeInteractionCallback;
    }

    @Override
    public void startVideo() {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer wmNativeAdContainer, WMNativeAdRender wmNativeAdRender) {

    }

    /**
     * MerakNativeExpressAd uses this to check validity and to send win and loss notices.
     */
    public NativeExpressAd getNativeExpressAd() {
        return mNativeExpressAd;
    }

    @Override
    public void destroy() {
        // Releases the wrapped SDK ad; MerakNativeExpressAd.destroy calls this only on the first
        // wrapper in its list.
        if (mNativeExpressAd!=null){
            mNativeExpressAd.destroy();
        }
    }

    @Override
    public int getNetworkId() {
        // Falls back to network id 0 when no adapter was supplied.
        if (adAdapter != null) {
            return adAdapter.getChannelId();
        }
        return 0;
    }
}
