/*
 * Stand-in for JiaoZiVideoPlayer's utilities (see Jzvd): the player keeps no playback progress,
 * so there is none to clear.
 */
package cn.jzvd;

import android.content.Context;

public class JZUtils {

    public static void clearSavedProgress(Context context, String url) {
    }
}
