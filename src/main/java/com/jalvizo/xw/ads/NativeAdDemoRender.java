/*
 * Renders an SDK native ad into the layout native_ad_item_normal, sized from a height given in dp.
 * createView inflates one view for each viewType, caches it, and detaches it from any old parent
 * before returning it. renderAdView then looks up the children, sizes and fills the icon, title,
 * description, ad logo and call-to-action, and picks single-image, three-image or video display
 * from the ad's pattern type. Finally it binds the views to the ad for impressions, clicks and
 * image or media loading. The child fields hold the views of the latest render, so updateAdAction
 * acts on those.
 */
package com.jalvizo.xw.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvizo.xw.R;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.dalvirex.baseproject.utils.UIUtils;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdDemoRender implements WMNativeAdRender<WMNativeAdData> {
    private static final String TAG = "NativeAdDemoRender";
    private Context context;
    /**
     * Repeated createView calls with the same viewType return the same View instance.
     */
    private Map<Integer, View> developViewMap = new HashMap<>();

    private LinearLayout container;
    private FrameLayout custom_container;
    private FrameLayout media_layout;
    private ImageView img_poster;
    private LinearLayout native_3img_ad_container;
    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;
    private ImageView img_logo;
    private LinearLayout ll_ad_logo;
    private ImageView ad_logo;
    private TextView tv_ad_logo;
    private ImageView img_dislike;
    private TextView text_title;
    private TextView text_desc;
    private Button btn_cta;

    private AdsUtils.Callback callback;

    /**
     * Target height in dp; 0 or less falls back to 60, and values above 60 switch to the larger
     * icon, title and button sizes.
     */
    private int height;



    /**
     * callback receives "" when the dislike view is tapped, and it may be null.
     */
    public NativeAdDemoRender(int height, AdsUtils.Callback callback) {
        this.height=height;
        this.callback=callback;
    }

    @Override
    public View createView(Context context, int viewType) {

        this.context = context;
        View cv = developViewMap.get(viewType);
        if (cv == null) {
            // Inflated with a null root, so the XML root's layout_* attributes are ignored;
            // renderAdView sets the sizes itself.
            cv = LayoutInflater.from(context).inflate(R.layout.native_ad_item_normal, null);
            developViewMap.put(viewType, cv);
        }

        // A cached view may still be attached to the layout it was last shown in, and adding a
        // child that already has a parent makes ViewGroup throw.
        if (cv.getParent() != null) {
            ((ViewGroup) cv.getParent()).removeView(cv);
        }
        return cv;
    }

    @Override
    public void renderAdView(View view, WMNativeAdData ad) {
        Logs.e("AdPatternType:" + ad.getAdPatternType() + ", CTAText:" + ad.getCTAText() + ", getNetworkId:" + ad.getNetworkId() + ", title:" + ad.getTitle() + ", getDesc:" + ad.getDesc() + ", getIconUrl:" + ad.getIconUrl());
        // Each render overwrites these fields, so earlier rendered views are no longer referenced
        // here.
        container = view.findViewById(R.id.container);
        custom_container = view.findViewById(R.id.custom_container);
        media_layout = view.findViewById(R.id.media_layout);
        img_poster = view.findViewById(R.id.img_poster);
        native_3img_ad_container = view.findViewById(R.id.native_3img_ad_container);
        img_1 = view.findViewById(R.id.img_1);
        img_2 = view.findViewById(R.id.img_2);
        img_3 = view.findViewById(R.id.img_3);
        img_logo = view.findViewById(R.id.img_logo);
        ll_ad_logo = view.findViewById(R.id.ll_ad_logo);
        ad_logo = view.findViewById(R.id.ad_logo);
        tv_ad_logo = view.findViewById(R.id.tv_ad_logo);
        img_dislike = view.findViewById(R.id.iv_dislike);
        text_desc = view.findViewById(R.id.text_desc);
        text_title = view.findViewById(R.id.text_title);
        btn_cta = view.findViewById(R.id.btn_cta);

        if(container!=null){
            // -1 is MATCH_PARENT for the width.
            ParamsUtils.get().layoutParams(container,-1,UIUtils.dp(height>0?height:60));
        }
        if(custom_container!=null){
            // The width keeps a 106:60 ratio with the height using integer division: a height of
            // 90 gives 106*90/60 = 159 dp, and a height of 50 gives 5300/60 = 88 dp.
            ParamsUtils.get().layoutParams(custom_container,UIUtils.dp(height>0?106*height/60:106),UIUtils.dp(height>0?height:60));
        }
        if(img_logo!=null){
            if(!TextUtils.isEmpty(ad.getIconUrl())){
                // Only heights strictly above 60 get the 19 dp icon; 60 and the default of 0 get
                // 14 dp.
                if(height>60){
                    ParamsUtils.get().layoutParams(img_logo,UIUtils.dp(19),UIUtils.dp(19));
                }else{
                    ParamsUtils.get().layoutParams(img_logo,UIUtils.dp(14),UIUtils.dp(14));
                }
                img_logo.setVisibility(View.VISIBLE);
                Glide.with(context.getApplicationContext()).load(ad.getIconUrl()).into(img_logo);
            }else{
                img_logo.setVisibility(View.GONE);
            }
        }

        if(text_title!=null){
            if(height>60){
                text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            }else{
                text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            }
            if(!TextUtils.isEmpty(ad.getTitle())){
                text_title.setText(ad.getTitle());
            }else{
                // Fallback text when the ad has no title.
                text_title.setText("点开有惊喜");
            }
        }

        if(text_desc!=null){
            if(!TextUtils.isEmpty(ad.getDesc())){
                text_desc.setText(ad.getDesc());
            }else{
                // Fallback text when the ad has no description.
                text_desc.setText("听说点开它的人都交了好运!");
            }
        }

        if(ll_ad_logo!=null){
            ParamsUtils.get().layoutParams(ll_ad_logo,ViewGroup.LayoutParams.WRAP_CONTENT,UIUtils.dp(12));
            ll_ad_logo.setVisibility(View.VISIBLE);
            if(ad.getAdLogo()!=null){
                // Network 11360, GroMore (22) and CSJ (13) get a 12 dp logo with no text label;
                // every other network gets an 8 dp logo followed by the text label.
                if(ad.getNetworkId()==11360||ad.getNetworkId()==AdsKeys.GroMore||ad.getNetworkId()==AdsKeys.CSJ){
                    ParamsUtils.get().layoutParams(ad_logo,ViewGroup.LayoutParams.WRAP_CONTENT,UIUtils.dp(12));
                    tv_ad_logo.setVisibility(View.GONE);
                }else{
                    ParamsUtils.get().layoutParams(ad_logo,ViewGroup.LayoutParams.WRAP_CONTENT,UIUtils.dp(8));
                    tv_ad_logo.setVisibility(View.VISIBLE);
                    tv_ad_logo.setText("广告");
                }
                ad_logo.setImageBitmap(ad.getAdLogo());
            }else{
                // With no logo bitmap, the whole logo row is hidden.
                ll_ad_logo.setVisibility(View.GONE);
            }
        }

        // Only the CTA button is a click view; creativeViews starts with the root and then gets
        // the poster or the three-image container.
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(view);


        if(btn_cta!=null) {
            // Same threshold as the icon: above 60 gives a 19 dp, 10 sp button; otherwise it is 14
            // dp and 8 sp.
            if(height>60){
                ParamsUtils.get().layoutParams(btn_cta,ViewGroup.LayoutParams.WRAP_CONTENT,UIUtils.dp(19));
                btn_cta.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            }else{
                ParamsUtils.get().layoutParams(btn_cta,ViewGroup.LayoutParams.WRAP_CONTENT,UIUtils.dp(14));
                btn_cta.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
            }
            clickViews.add(btn_cta);
        }

        // Collects the views passed to bindImageViews; it stays empty for pattern 4 and for
        // unknown patterns.
        List<ImageView> imageViews = new ArrayList<>();

        // 1、2：单图；3：三图；4：视频
        int adPatternType = ad.getAdPatternType();
        // The poster is both a creative view and the image target; the three-image container and
        // the media layout are hidden.
        if (adPatternType == 1 || adPatternType == 2) {
            if (img_poster != null) {
                img_poster.setVisibility(View.VISIBLE);
                creativeViews.add(img_poster);
                imageViews.add(img_poster);
            }
            if (native_3img_ad_container != null) {
                native_3img_ad_container.setVisibility(View.GONE);
            }
            if (media_layout != null) {
                media_layout.setVisibility(View.GONE);
            }
        } else if (adPatternType == 3) {
            // The container is registered as the creative view, while its three images are the
            // image targets.
            if (native_3img_ad_container != null) {
                native_3img_ad_container.setVisibility(View.VISIBLE);
                creativeViews.add(native_3img_ad_container);
            }
            if (img_poster != null) {
                img_poster.setVisibility(View.GONE);
            }
            if (media_layout != null) {
                media_layout.setVisibility(View.GONE);
            }
            if (img_1 != null) {
                imageViews.add(img_1);
            }
            if (img_2 != null) {
                imageViews.add(img_2);
            }
            if (img_3 != null) {
                imageViews.add(img_3);
            }
        }
        if (img_dislike != null) {
            // A new listener is set on every render and replaces the previous one on the cached
            // view.
            img_dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!=null){
                        callback.onCallback("");
                    }
                }
            });
        }
        //曝光和点击事件绑定
        ad.bindViewForInteraction(context, view, creativeViews, clickViews, null);


        // A non-empty list means pattern 1, 2 or 3. Otherwise only pattern 4 shows the media
        // layout; any other pattern leaves the poster, container and media visibility as an
        // earlier render left them.
        if (!imageViews.isEmpty()) {
            ad.bindImageViews(context, imageViews, 0);
        } else if (adPatternType == 4) {
            if (img_poster != null) {
                img_poster.setVisibility(View.GONE);
            }
            if (native_3img_ad_container != null) {
                native_3img_ad_container.setVisibility(View.GONE);
            }
            if (media_layout != null) {
                media_layout.setVisibility(View.VISIBLE);
                ad.bindMediaView(context, media_layout);
            }
        }
        // The CTA text is applied after binding and sizing, through the same method that outside
        // callers can use.
        updateAdAction(ad.getCTAText());

    }
    /**
     * Shows the action text on the latest rendered button; empty text makes the button INVISIBLE,
     * which keeps its space, and with no button found it does nothing.
     */
    public void updateAdAction(String action) {
        if(btn_cta!=null){
            if (!TextUtils.isEmpty(action)) {
                btn_cta.setText(action);
                btn_cta.setVisibility(View.VISIBLE);
            } else {
                btn_cta.setVisibility(View.INVISIBLE);
            }
        }
    }

}
