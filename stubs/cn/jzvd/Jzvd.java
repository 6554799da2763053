/*
 * Stand-in for the video player base class of JiaoZiVideoPlayer as this app uses it. The served
 * library (7.7.0) lacks the members the app calls (OnInterfaceListener, setJzvdListener,
 * resume, pause), and a video player is not rebuilt: this plain stand-in keeps the player's state
 * and shows its poster and start button, without decoding or playing any video.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;

    public interface OnInterfaceListener {
        void onProgress(long duration, long progress);

        void onCompletion();

        void onReplaySuccess();

        void onReplayLoad();
    }

    public interface JzvdListener {
        void onEnterFullscreen();

        void onQuitFullscreen();
    }

    private static Jzvd current;
    private static JzvdListener jzvdListener;

    public int state = STATE_IDLE;
    public String url;
    public String title;
    protected OnInterfaceListener interfaceListener;

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        state = STATE_NORMAL;
    }

    public void setInterfaceListener(OnInterfaceListener listener) {
        interfaceListener = listener;
    }

    public static void setJzvdListener(JzvdListener listener) {
        jzvdListener = listener;
    }

    public void startVideo() {
        current = this;
        state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING)
            state = STATE_PAUSE;
    }

    public void resume() {
        if (state == STATE_PAUSE)
            state = STATE_PLAYING;
    }

    /**
     * The player is never full screen here, so back is not consumed.
     */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.state = STATE_NORMAL;
            current = null;
        }
    }
}
