/*
 * A fragment that lists listening questions (Quiz items) taken from the host chapter activity and
 * plays each question's media through one shared VideoView. onResult copies the host's list, then
 * refreshes the adapter, syncs the pager and autoplays the current page. playing either toggles
 * the item already loaded or loads a new one, recording its play count and time and saving it.
 * Completion moves on to the next item. The shared state is index (the loaded position, -1 for
 * none), seekTime (the resume offset) and the host's currentpage. Views must be bound before
 * initData runs, because it uses video and recyclerView without null checks.
 */
package com.jalvizo.xw.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.adapter.JkQuesListenAdapter;
import com.jalvizo.xw.base.JKExerciseFragment;
import com.jalvizo.xw.dialog.DialogRewardVideo;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class JkQuesListenFragment extends JKExerciseFragment implements JkQuesListenAdapter.OnInterfaceListener,
        MediaPlayer.OnCompletionListener, ThemeManager.OnThemeChangeListener, TextSizeManager.OnSizeChangeListener {

    private Context context;
    VideoView video;
    RecyclerView recyclerView;
    LinearLayout linear_exam;
    JkQuesListenAdapter queAdapter;
    List<Quiz> quizList = new ArrayList<>();
    /**
     * -1 means no media is loaded, so the next playing call loads its item instead of toggling.
     */
    private int index = -1;
    /**
     * Playback offset in milliseconds, saved on pause and restored on resume. It is reset to 0
     * when a new item loads.
     */
    private int seekTime = 0;
    /**
     * Stays "" when the host is not a chapter activity, and isSkill then denies non-members for
     * every position.
     */
    private String type = "";
    private int examType = 1;

    public JkQuesChapterActivity getWeak() {
        if (getActivity() instanceof JkQuesChapterActivity) {
            return JkQuesChapterActivity.getWeak();
        }
        return null;
    }

    /**
     * Falls back to page 0 when the host activity is not JkQuesChapterActivity.
     */
    public int getCurrentpage() {
        if (getWeak() != null) {
            return getWeak().currentpage;
        }
        return 0;
    }

    public void setCurrentpage(int currentpage) {
        if (getWeak() != null) {
            getWeak().setCurrentpage(currentpage);
        }
    }

    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    /**
     * Pushes the flag to the adapter and re-scrolls, since the rows change when the flag is
     * applied.
     */
    public void setShow(boolean show) {
        isShow = show;
        if (queAdapter != null) {
            queAdapter.setShow(show);
        }
        scrollToPosition(getCurrentpage());
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int setLayoutId() {
        return R.layout.jk_fragment_ques_listen;
    }

    @Override
    public void initView(View view) {
        context = getContext();
        ThemeManager.registerThemeChangeListener(this);
        TextSizeManager.registerThemeChangeListener(this);
    }

    @Override
    public void initData(View view) {
        if (getWeak() != null) {
            type = getWeak().type;
            examType = getWeak().examType;
        }
        // initRecyclerView must run before onResult, because refresh dereferences queAdapter
        // without a null check.
        video.setOnCompletionListener(this);
        initRecyclerView();
        changeTheme();
        onResult();
        onPaly();
    }

    public void initRecyclerView() {
        // The adapter shares quizList by reference, and refresh later passes the same list again
        // together with the position to highlight.
        queAdapter = new JkQuesListenAdapter(getContext(), type, examType, quizList);
        queAdapter.setInterfaceListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(queAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        queAdapter.setShow(isShow);
    }

    @Override
    public void onEvent(IEvent event) {

    }

    public void onPaly() {
        if (getWeak() != null) {
            getWeak().onPalyState();
        }
    }

    /**
     * Always scrolls to the host's page, but only starts playback when the host's tebIndex is 1.
     */
    public void autoPlay() {
        scrollToPosition(getCurrentpage());
        if (getWeak() != null && getWeak().tebIndex == 1) {
            Logs.e("autoPlay playing = " + getCurrentpage());
            playing(getCurrentpage());
        }
    }

    /**
     * Syncs the host pager first, so a row tap and auto-advance both move the page before playback
     * changes.
     */
    @Override
    public void onDetails(int position) {
        onPagerPosition(position);
        Logs.e("onDetails playing = " + position);
        playing(position);
    }

    @Override
    public void onOpenVip(int position) {
        // The reward dialog is offered only when UserData.isTimeout() is true and the stored
        // status count is above zero. Otherwise the buy-VIP prompt opens directly.
        int status = QuizUtils.get().getStatusSize(getContext(), UserData.getUid("0"));
        if (UserData.isTimeout() && status > 0) {
            DialogHelper.showDialogRewardVideo(getContext(), new DialogRewardVideo.OnInterfaceListener() {
                @Override
                public void onShowAds() {
                    if (getWeak() != null) {
                        PluginUtils.get().rewardAds(getWeak());
                    }
                }

                @Override
                public void onBuyVip() {
                    if (getWeak() != null) {
                        getWeak().showBuyVip(examType, "购买VIP", "购买VIP可查看全部试题答题技巧");
                    }
                }
            });
        } else {
            if (getWeak() != null) {
                getWeak().showBuyVip(examType, "购买VIP", "购买VIP可查看全部试题答题技巧");
            }
        }
    }

    public void playing(int position) {
        if (isSkill(position)) {
            Logs.e("index = " + index + ", position = " + position);
            // The same position again means play/pause. Pausing stores the offset, and resuming
            // starts and then seeks back to it. Any exception from the player is swallowed, and
            // the row is still refreshed.
            if (index == position) {
                try {
                    Logs.e("video = " + video);
                    if (video != null) {
                        Logs.e("video.isPlaying() = " + video.isPlaying());
                        if (video.isPlaying()) {
                            video.pause();
                            seekTime = video.getCurrentPosition();
                            quizList.get(position).setPlay(false);
                        } else {
                            video.start();
                            video.seekTo(seekTime);
                            quizList.get(position).setPlay(true);
                        }
                    }
                } catch (Exception e) {
                }
                refresh(position);
            } else {
                // A stale position past the end of the list is ignored here, before index is
                // changed.
                if (quizList.size() <= position) return;
                index = position;
                seekTime = 0;
                // Loads media keyed by the question's sub_id. Then the play count goes up by one
                // (for example 2 becomes 3), the time is stamped as "MM/dd HH:mm", and the item is
                // saved with the current uid.
                ResUtils.get().onPlayRead(video, examType, quizList.get(position).getSub_id());
                quizList.get(position).setPlay(true);
                int count = quizList.get(position).getPlayCount() + 1;
                quizList.get(position).setPlayCount(count);
                quizList.get(position).setPlayTime(DateUtils.getDate("MM/dd HH:mm"));
                quizList.get(position).setUid(UserData.getUid("0"));
                refresh(position);
                saveListen(context, quizList.get(position));
            }
        } else {
            // Blocked items clear the highlight (-1) and show the end-of-trial purchase prompt
            // instead of playing.
            refresh(-1);
            if (getWeak() != null) {
                getWeak().showBuyVip(examType, "试听结束", "完整听题包需要购买VIP才能使用");
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Auto-advance needs a loaded item; stopSpeak sets index to -1, which ends the chain. With
        // 5 questions, completion advances from positions 0 to 3, so the last one plays too. Going
        // through onDetails keeps the pager in step and applies the isSkill gate.
        if (index != -1 && index < quizList.size() - 1) {
            Logs.e("onCompletion playing = " + (index + 1));
            onDetails(index + 1);
        }
    }

    // Without a membership, only the first 10 questions of these exercise types can be played.
    public boolean isSkill(int position) {
        if (UserData.isVip(examType)
                || UserData.isOldVip(examType)
                || UserData.isListen(examType)) {
            return true;
        } else {
            if ("none".equals(type)
                    || "capter".equals(type)
                    || "mix".equals(type)
                    || "fixed".equals(type)
                    || "knowledge".equals(type)) {
                return position < 10;
            } else {
                return false;
            }
        }
    }

    public void clear() {
        quizList.clear();
        refresh(-1);
    }

    public void removePosition(int position) {
        quizList.remove(position);
        // Keeps index pointing at the same item after the removal shifts later elements down one.
        if (index > position) {
            index--;
        }

        // Rows after the removed one move up. For example, removing 2 while the adapter highlights
        // 5 refreshes with 4. Removing the highlighted row itself clears the highlight.
        if (queAdapter.getIndex() < position) {
            refresh(queAdapter.getIndex());
        } else if (queAdapter.getIndex() > position) {
            refresh(queAdapter.getIndex() - 1);
        } else {
            refresh(-1);
        }
    }

    /**
     * Hands the list and the highlighted position to the adapter, then tells the host through
     * onPalyState so it can update its own play state.
     */
    public void refresh(int position) {
        queAdapter.setData(quizList, position);
        onPaly();
    }

    public void onResult() {
        if (getWeak() != null) {
            // Copies the host's elements into this fragment's own list, so later clear or remove
            // calls here leave the host's list as it is.
            quizList.clear();
            quizList.addAll(getWeak().quizList);
            ResUtils.get().postRunnable(recyclerView, new ResUtils.Callback() {
                @Override
                public void onCallback(Object object) {
                    // The callback is handed to ResUtils.postRunnable against recyclerView, and in
                    // it the list is refreshed without a highlight before the pager is synced and
                    // autoplay starts.
                    refresh(-1);
                    onPagerPosition(getCurrentpage());
                    Logs.e("onResult autoPlay");
                    autoPlay();
                }
            });
        }
    }

    public void onPagerPosition(int position) {
        if (getWeak() != null) {
            scrollToPosition(position);
            getWeak().onPageSelected(position);
            getWeak().onPagerPosition();
        }
    }

    /**
     * View.post defers the scroll until the view's queued work (such as a pending layout from
     * setData) has run.
     */
    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(position);
                }
            });
        }
    }

    public Quiz getQuiz(int position) {
        // Returns null for positions at or past the end instead of throwing.
        if (quizList != null && quizList.size() > position) {
            return quizList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollToPosition(getCurrentpage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment leaves the foreground. Because stopSpeak resets index,
        // the next tap reloads its item from the start.
        stopSpeak();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopSpeak();
        if (quizList != null) {
            quizList.clear();
            // A fresh list is assigned after clearing, and listeners registered in initView are
            // removed so the managers stop calling back into a destroyed view.
            quizList = new ArrayList<>();
        }
        TextSizeManager.unregisterThemeChangeListener(this);
        ThemeManager.unregisterThemeChangeListener(this);
    }

    /**
     * Marks the current page's item, not index, as paused, then refreshes with the current page
     * highlighted.
     */
    public void pause() {
        try {
            if (video != null && video.isPlaying()) {
                video.pause();
                seekTime = video.getCurrentPosition();
                quizList.get(getCurrentpage()).setPlay(false);
            }
        } catch (Exception e) {
        }
        refresh(getCurrentpage());
    }

    public void stopSpeak() {
        index = -1;
        queAdapter.setData(quizList, -1);
        try {
            if (video != null) {
                video.stopPlayback();
            }
        } catch (Exception e) {
        }
    }

    public void changeTheme() {
        String theme = UserData.getTheme();
        String fontSize = UserData.getFontSize();
        if (!TextUtils.isEmpty(theme)) {
            // Any non-empty value other than "day" selects NIGHT. An empty value leaves the
            // current mode as it is.
            ThemeManager.setThemeMode(theme.equals("day") ?
                    ThemeManager.ThemeMode.DAY : ThemeManager.ThemeMode.NIGHT);
            onThemeChanged();
        }
        if (!TextUtils.isEmpty(fontSize)) {
            setModel(fontSize);
            onSizeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        initTheme();
        if (queAdapter != null) {
            queAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSizeChanged() {
        initSize();
        if (queAdapter != null) {
            queAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unrecognized size names leave TextSizeManager's mode unchanged.
     */
    public void setModel(String fontSize) {
        if (fontSize.equals("small")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.SMALL);
        } else if (fontSize.equals("middle")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIDDLE);
        } else if (fontSize.equals("big")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.BIG);
        }
    }

    public void initTheme() {
        // Resolves the background colour for the current theme, starting from the white colour
        // resource.
        linear_exam.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
    }

    public void initSize() {

    }
}
