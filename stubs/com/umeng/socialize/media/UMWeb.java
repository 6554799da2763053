/*
 * Stand-in for UMeng share's com.umeng.socialize.media.UMWeb: a link to share.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
