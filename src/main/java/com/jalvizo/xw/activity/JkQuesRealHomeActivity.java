/*
 * Plays an intro video for exam type examType (1 or 4, taken from the launching bundle) and then
 * routes the user onward. Reaching the end of the video, or tapping confirm, calls jumpRealExam.
 * That method opens JkQuesRealExamActivity when the user holds a current VIP, an older VIP flag or
 * a free mock for that type. Otherwise it asks PluginUtils to open the purchase flow, records type
 * "realhome" together with the exam type and video url on PluginUtils, and finishes. Playback
 * follows the lifecycle: onResume resumes it, onPause pauses it, and onDestroy releases every
 * video.
 */
package com.jalvizo.xw.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.base.JKActivity;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.dalvirex.baseproject.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class JkQuesRealHomeActivity extends JKActivity {

    ImageView iv_top;
    JzvdStd video;

    /**
     * Stays true until the first onResume finishes. This lets onResume send "onResume" the first
     * time and, on later returns, "onActivityStarted" plus a splash-ad request.
     */
    private boolean isInit = true;
    /**
     * resume() and pause() do nothing until start() sets this flag, so lifecycle callbacks before
     * playback begins leave the player alone.
     */
    public boolean isStart = false;
    public int examType = 1;
    public String videoUrl = "";

    @Override
    public int setLayoutId() {
        return R.layout.jk_activity_ques_real_home;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void initView() {
        isInit = true;
    }

    @Override
    public void initData() {
        Bundle bundle = getActivityData();
        if(bundle != null) {
            // Without a bundle, examType stays 1 and videoUrl stays empty.
            examType = bundle.getInt("examType");
            videoUrl = bundle.getString("videoUrl");
        }
        // Resets the marker that jumpRealExam sets to "realhome" on the purchase path.
        PluginUtils.get().type = "";

        // For example, with UIUtils.height at 1080, dip2px(32) = 64 and dip2px(72) = 144, the
        // width is (1080 − 64) / 2 − 144 = 364. The height keeps a 318:180 ratio: 364 × 180 / 318
        // = 206 after integer division.
        int width = (UIUtils.height - UIUtils.dip2px(32)) / 2 - UIUtils.dip2px(72);
        int height = width * 180 / 318;
        video.posterImageView.setImageResource(R.mipmap.ic_real_video);
        ParamsUtils.get().layoutParams(video, width, height);
        if(examType == 1) {
            iv_top.setImageResource(R.mipmap.jk_ic_real_top1);
        }else {
            iv_top.setImageResource(R.mipmap.jk_ic_real_top4);
        }

        Logs.e("start url = " + videoUrl);
        video.setUp(videoUrl, "");
        // The player is freshly set up and is neither paused nor playing, so start() goes to
        // startVideo and playback begins without a tap.
        start();

        video.setInterfaceListener(new Jzvd.OnInterfaceListener() {
            @Override
            public void onProgress(long duration, long progress) {

            }

            @Override
            public void onCompletion() {
                // Watching to the end leads to the same access check as pressing confirm.
                jumpRealExam();
            }

            @Override
            public void onReplaySuccess() {

            }

            @Override
            public void onReplayLoad() {

            }
        });
        Jzvd.setJzvdListener(new Jzvd.JzvdListener() {
            @Override
            public void onEnterFullscreen() {

            }

            @Override
            public void onQuitFullscreen() {
                // Forces landscape again after fullscreen ends.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.start:
            case R.id.poster:
                start();
                break;
            case R.id.tv_confirm:
                jumpRealExam();
                break;
            case R.id.tv_cancel:
                finish();
                EventBus.getDefault().post(new IEvent("event_float_hide",""));
                break;
        }
    }

    @Override
    public void onEvent(IEvent event) {

    }

    public void jumpRealExam() {
        if (!showLogin()) return;
        // The checks run in order, and each later source is consulted only when the earlier ones
        // fail.
        boolean isVip = UserData.isVip(examType);//会员
        boolean isOldvip = false;
        if(!isVip) {
            isOldvip = UserData.isOldVip(examType);   //老VIP
        }
        boolean isFreeMock = false;
        if(!isVip && !isOldvip) {
            isFreeMock = UserData.isMock(examType);   //领取免费模拟考
        }
        if(isVip || isOldvip || isFreeMock) {
            Bundle bundle = new Bundle();
            bundle.putInt("examType", examType);
            gotoActivity(JkQuesRealExamActivity.class, bundle);
            finish();
        }else {
            // Purchase path. The plugin is told about the purchase and given the exam type, and
            // the fields stored on PluginUtils record where the user came from.
            PluginUtils.get().invokeMethod("isBuyVip", true);
            JSONObject json = new JSONObject();
            json.put("examType", examType);
            PluginUtils.get().invokeMethod("jumpBuyVip", json);
            PluginUtils.get().type = "realhome";
            PluginUtils.get().examType = examType;
            PluginUtils.get().videoUrl = videoUrl;
            finish();
        }
    }

    /**
     * Acts as a toggle: a paused video resumes, a playing video pauses, and any other state starts
     * playback from the beginning.
     */
    private void start() {
        isStart = true;
        if (video.state == Jzvd.STATE_PAUSE) {
            resume();
        } else if (video.state == Jzvd.STATE_PLAYING) {
            pause();
        } else {
            Logs.e("start video = " + video + ", isStart = " + isStart);
            video.startVideo();
        }
    }

    public void resume() {
        Logs.e("resume video = " + video + ", isStart = " + isStart);
        if(video != null && isStart) {
            video.resume();
        }
    }

    public void pause() {
        Logs.e("pause video = " + video + ", isStart = " + isStart);
        if(video != null && isStart) {
            video.pause();
        }
    }

    public void stop() {
        if(video != null) {
            // Clearing isStart makes any later resume() or pause() a no-op.
            isStart = false;
            JZUtils.clearSavedProgress(getContext(), null);
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();

        if(!isInit) {
            PluginUtils.get().invokeMethod("onActivityStarted", "");
            PluginUtils.get().splashAds(this, PluginUtils.get().SplashAdId);
        }else {
            PluginUtils.get().invokeMethod("onResume", "");
        }
        isInit = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
    }

    @Override
    protected void onDestroy() {
        // The Jzvd listener is set through a static call, so it is cleared here before the player
        // is released.
        Jzvd.setJzvdListener(null);
        stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the screen stays open and no hide event is
        // posted.
        if(Jzvd.backPress()) return;
        super.onBackPressed();
        // Both the back and cancel exits post "event_float_hide" after finishing.
        EventBus.getDefault().post(new IEvent("event_float_hide",""));
    }

    @Override
    public void onFaild(int key, boolean isCancell, Throwable ex) {
        super.onFaild(key, isCancell, ex);
        // Closes any open dialog when a request fails.
        dismissDialog();
    }

}
