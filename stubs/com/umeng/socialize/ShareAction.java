/*
 * Stand-in for UMeng share's com.umeng.socialize.ShareAction. The share service and the chat
 * clients it hands a share to are not rebuilt: share answers through the listener as the client
 * would, onStart and then onResult, or onError when there is no platform or no link. Nothing is
 * sent anywhere.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (platform == null || web == null || TextUtils.isEmpty(web.toUrl())) {
            listener.onError(platform, new IllegalArgumentException("nothing to share: platform " + platform + ", link " + (web == null ? null : web.toUrl())));
        } else {
            listener.onResult(platform);
        }
    }
}
