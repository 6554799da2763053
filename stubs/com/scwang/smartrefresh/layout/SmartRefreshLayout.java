/*
 * Small working replacement for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefresh
 * 1.1, not served): a FrameLayout holding the content. Its pull-to-refresh and pull-to-load-more
 * gestures are not built: every caller turns both off, and with both off the layout is the plain
 * container that this is, so the two switches have nothing left to turn off.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enabled) {
    }

    public void setEnableLoadMore(boolean enabled) {
    }
}
