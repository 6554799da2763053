/*
 * Shows one mock-exam question. initData reads the page position from the arguments, fetches that
 * Quiz from the running JkQuesMockExamActivity, and hands it to a JkQuesDoExerciseAdapter in a
 * vertical list whose pull gestures are disabled. The adapter reports back through the
 * DoExamCallBack methods: onResult stores the correct/wrong code, and gotoResult forwards it with
 * the page to the activity. Theme and font size are reapplied to the adapter's header and item
 * holders on every resume. Video playback is stopped on pause and on view teardown.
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
import com.jalvizo.xw.activity.JkQuesMockExamActivity;
import com.jalvizo.xw.adapter.JkQuesDoExerciseAdapter;
import com.jalvizo.xw.base.JKExerciseFragment;
import com.jalvizo.xw.bean.QuizNewBean;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.view.DoExamCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 做题界面
 */
public class JkQuesDoExerciseFragment extends JKExerciseFragment implements DoExamCallBack {


    FrameLayout layout;
    VideoView video;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private Context context;
    /**
     * Correctness code set by onResult; gotoResult acts only on 11 and 12, so the initial 13
     * forwards nothing.
     */
    private int isCorrect = 13; //对错的类型
    private String type = "";
    /**
     * Index of this question in the activity's quiz list, taken from the "position" argument.
     */
    private int currentpage = 0; //记录页面
    private int examType;
    private Quiz quiz;
    JkQuesDoExerciseAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.jk_fragment_ques_doexercise;
    }

    @Override
    public void initView(View view) {
        context =getContext();

    }

    @Override
    public void initData(View view) {
        Bundle bundle = getArguments();
        if(bundle !=null ){
            type = bundle.getString("type");
            examType =bundle.getInt("examType");
            currentpage =bundle.getInt("position");
        }
        // The quiz can only come from the mock exam activity; under any other host quiz stays
        // null, the method returns before the list is built, and adapter stays null.
        if(getActivity() instanceof JkQuesMockExamActivity){
            if(JkQuesMockExamActivity.getWeak() != null)
            quiz = JkQuesMockExamActivity.getWeak().getQuiz(currentpage);
        }
        if(quiz ==null)
            return;

        initRecyclerView();
        setRefreshLayout();

    }



    /**
     * The header bean is empty; the adapter receives the quiz, and this fragment serves as its
     * callback.
     */
    public void initRecyclerView() {
        QuizNewBean headerBean = new QuizNewBean();
        adapter = new JkQuesDoExerciseAdapter(this, context, quiz, type,examType);
        adapter.setHeader(headerBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        //关闭嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Pull-to-refresh and load-more are both disabled, so the layout serves only as a container
     * for the list.
     */
    private void setRefreshLayout() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public boolean isDoQues() {
        return false;
    }

    @Override
    public void onEvent(IEvent iEvent) {
        // Only the "event_ads_time" event is handled, and only once the adapter has created its
        // header holder.
        if (iEvent.getType().equals("event_ads_time") && adapter.headerHolder !=null )
            adapter.toSkill();
    }

    @Override
    public void onRead() {

    }

    @Override
    public void onSkill() {

    }

    @Override
    public void onPicture() {
        DialogHelper.showBigPicture(context,type,quiz,0);
    }

    @Override
    public void onLikes(int currentpage) {

    }

    /**
     * The code is stored first because gotoResult reads the field, not a parameter.
     */
    @Override
    public void onResult(String result,int isCorrect) {
        this.isCorrect =isCorrect;
        gotoResult(result);
    }

    @Override
    public void onMore(boolean isover) {

    }



    /**
     * Runs on every resume, so a theme or font change made elsewhere shows when the user comes
     * back.
     */
    @Override
    public void onResume() {
        super.onResume();

        initToTheme();
        initSize();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(video !=null)
          video.stopPlayback();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(video !=null)
          video.stopPlayback();
    }

    public void stopSpeak(){
        if(video !=null)
            video.stopPlayback();
    }
    /**
     * For example, isCorrect 11 sends true and 12 sends false, each with currentpage and result;
     * any other value, or a different host activity, sends nothing.
     */
    public void gotoResult(String result){
        if(getActivity() instanceof JkQuesMockExamActivity){
            if(JkQuesMockExamActivity.getWeak() !=null) {
                switch (isCorrect){
                    case 11:  //正确
                            JkQuesMockExamActivity.getWeak().gotoResult(true,currentpage,result);
                        break;
                    case 12:  //错误
                            JkQuesMockExamActivity.getWeak().gotoResult(false,currentpage,result);
                        break;
                }


            }
        }
    }


    /**
     * 全局主题
     */
    public void initToTheme(){
        // Nothing changes while no theme is stored; the header and item holders are restyled
        // separately because either may not exist yet.
        if(!TextUtils.isEmpty(UserData.getTheme())){

            if(refreshLayout !=null)
            refreshLayout.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.white)));
            if(adapter !=null && adapter.headerHolder !=null) {
                adapter.toTheme();
            }
            if(adapter !=null && adapter.itemHolder !=null){
                adapter.toItemTheme();
            }
        }

    }

    /**
     * 全局字体大小
     */
    public void initSize(){
        // adapter is null when initData found no quiz, so this check guards the whole step.
        if(adapter !=null && !TextUtils.isEmpty(UserData.getFontSize())){

            if(adapter.itemHolder !=null){
                adapter.toItemSize();
            }

            if(adapter.headerHolder !=null) {
                adapter.toSize();
            }
        }

    }



}
