/*
 * Shows one quiz, chosen by the position in its arguments and fetched from the
 * JkQuesBrowseActivity static instance, in a vertical RecyclerView whose adapter has an empty
 * QuizNewBean header. initData loads the quiz, and only when one is found it builds the list and
 * turns off pull refresh and load more. Without a quiz the adapter stays null, and the theme, size
 * and event handlers skip their work. onResume reapplies theme and text size, and the video is
 * stopped on pause, on view destruction and through stopSpeak.
 */
package com.jalvizo.xw.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesBrowseActivity;
import com.jalvizo.xw.adapter.JkQuesDoBrowseAdapter;
import com.jalvizo.xw.base.JKExerciseFragment;
import com.jalvizo.xw.bean.QuizNewBean;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.DoExamCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JkQuesDoBrowseFragment extends JKExerciseFragment implements DoExamCallBack {
    /**
     * Taken in initView and passed to the adapter, the layout manager, the colour lookup and the
     * picture dialog.
     */
    private Context context;

    private int examType = 0;
    private int currentpage = 0;
    private Quiz quiz;


    FrameLayout layout;
    VideoView video;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    JkQuesDoBrowseAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.jk_fragment_ques_doexercise;
    }

    @Override
    public void initView( View view) {
        context = getContext();
    }

    @Override
    public void initData( View view) {
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 for a missing key, so missing arguments select page 0 and exam type
            // 0, the same as the field defaults.
            examType = args.getInt("examType");
            currentpage = args.getInt("position");
        }
        if (JkQuesBrowseActivity.getWeak() != null) {
            quiz = JkQuesBrowseActivity.getWeak().getQuiz(currentpage);
        }
        if (quiz == null)
            return;
        initRecyclerView();
        setRefreshLayout();
    }


    public void initRecyclerView() {
        adapter = new JkQuesDoBrowseAdapter(this, context, quiz,examType);
        QuizNewBean header = new QuizNewBean();
        adapter.setHeader(header);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    private void setRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onEvent( IEvent event) {

        switch (event.getType()) {
            // The ads-time event acts only once the adapter has created its header holder.
            case "event_ads_time":
                if (adapter != null && adapter.headerHolder != null)
                    adapter.toSkill();
                break;
        }
    }

    @Override
    public void onResult( String result,  int position) {

    }

    @Override
    public void onLikes( int position) {

    }

    @Override
    public void onSkill() {

    }

    @Override
    public void onMore( boolean open) {

    }

    @Override
    public void onRead() {

    }

    @Override
    public void onPicture() {

        DialogHelper.showBigPicture(context, "", quiz, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        initToTheme();
        initSize();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground, so a paused page does not keep
        // playing.
        if (video != null)
            video.stopPlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (video != null)
            video.stopPlayback();
    }

    public void stopSpeak() {
        if (video != null)
            video.stopPlayback();
    }

    /**
     * Each step checks its target because this may run when initData found no quiz or before the
     * adapter has created its holders; nothing happens while no theme is stored.
     */
    public void initToTheme() {
        String type = UserData.getTheme();
        if (!TextUtils.isEmpty(type)) {
            if (refreshLayout != null)
                refreshLayout.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
            if (adapter != null && adapter.headerHolder != null) {
                adapter.toTheme();
            }
            if (adapter != null && adapter.itemHolder != null) {
                adapter.toItemTheme();
            }
        }
    }

    /**
     * Same pattern as initToTheme, keyed on the stored font size instead of the theme.
     */
    public void initSize() {
        String font = UserData.getFontSize();
        if (!TextUtils.isEmpty(font)) {
            if (adapter != null && adapter.headerHolder != null) {
                adapter.toSize();
            }
            if (adapter != null && adapter.itemHolder != null) {
                adapter.toItemSize();
            }
        }
    }

}
