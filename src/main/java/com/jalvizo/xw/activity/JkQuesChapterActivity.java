/*
 * Runs the question-practice screen for several modes, chosen by the "type" string in the launch
 * bundle. initData reads the bundle and requests a question list with a request code. onResult
 * stores the list in quizList, restores progress from saved answers or a saved ProcessDTO, and
 * calls setData to refresh the three tab fragments, the numbered answer card and the right/wrong
 * counters. Fragments report answers back through gotoResult and page changes through
 * onPageSelected. Collect and delete actions go through PluginUtils, and the collect results come
 * back as events. For "fixed" mode a 100 ms Handler loop counts elapsed time up to totaltime and
 * opens submit dialogs, and every exit path ends in doBack, onBackPressed or doJumpActivity, which
 * upload records and clear the saved process.
 */
package com.jalvizo.xw.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.adapter.JkQuesNumExerciseAdapter;
import com.jalvizo.xw.base.JKExerciseActivity;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.dialog.JkDialogDayOrNight;
import com.jalvizo.xw.dialog.JkDialogSubmitPaper;
import com.jalvizo.xw.dialog.JkDialogTips;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.fragment.JkQuesBrowseFragment;
import com.jalvizo.xw.fragment.JkQuesExerciseFragment;
import com.jalvizo.xw.fragment.JkQuesListenFragment;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Exercise;
import com.jalvizo.xw.sqlite.bean.Ladder;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.sqlite.bean.Quizsort;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.JsonUtils;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.jalvizo.xw.utils.UploadExamUtils;
import com.dalvirex.baseproject.utils.JSONUtils;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.StatusBarUtil;
import com.dalvirex.baseproject.utils.UIUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class JkQuesChapterActivity extends JKExerciseActivity implements JkDialogDayOrNight.OnInterfaceListener  {

    /**
     * Static weak handle so other code can reach the open screen without keeping it alive after it
     * is destroyed. initView refreshes it each time the screen is created.
     */
    public static WeakReference<JkQuesChapterActivity> weak;
    /**
     * Returns the screen only while the weak reference still points at it, otherwise null. Callers
     * must handle null.
     */
    public static JkQuesChapterActivity getWeak(){
        if(weak!=null&&weak.get()!=null){
            return weak.get();
        }
        return null;
    }

    private Context context;

    /**
     * The three tab fragments stay null until setTabSelection first opens their tab, so every call
     * on them elsewhere is null-guarded.
     */
    public JkQuesExerciseFragment exercise;//做题
    public JkQuesListenFragment listen;//听题
    public JkQuesBrowseFragment browse;//看题
    JkQuesNumExerciseAdapter numadapter;

    /**
     * The shared question list. onResult replaces it with the loaded list, setData hands the same
     * instance to the answer-card adapter, and deleteQuiz removes from it. Positions used by
     * currentpage, the fragments and the adapter all index into this list.
     */
    public List<Quiz> quizList=new ArrayList<>();
    /**
     * Questions answered wrongly in this session, filled by setResult. It is later sent to the
     * result page or the wrong-answer browser.
     */
    public List<Quiz> errorList=new ArrayList<>();
    /**
     * Zero-based index of the question being shown. setProgressNum displays it plus one.
     */
    public int currentpage=0;
    /**
     * When true in "fixed" mode, the attempt no longer counts: the timer never starts or opens
     * dialogs, submit is hidden, and uploadExamText skips the record upload. Switching to the
     * listen or browse tab and confirming the prompt sets it.
     */
    public boolean ignore=false;

    @Override
    public int setLayoutId() {
        return R.layout.jk_activity_ques_chapter;
    }

    @Override
    public String setTitle() {
        return null;
    }

    ImageView iv_back;

    TextView rb_left;
    TextView rb_middle;
    TextView rb_right;
    TextView tv_right;

    ImageView iv_guide;

    LinearLayout dragView;
    FrameLayout layout;
    SlidingUpPanelLayout sup_layout;
    RecyclerView recyclerView;
    LinearLayout ll_bottom;

    LinearLayout ll_collect;
    LinearLayout ll_delete;

    LinearLayout ll_correct;
    TextView tv_correct;
    LinearLayout ll_wrong;
    TextView tv_wrong;

    TextView tv_progress;
    TextView tv_total;

    LinearLayout ll_rectify;

    LinearLayout ll_submit;
    TextView tv_submit;

    LinearLayout ll_tovip;
    TextView tv_tovip;

    LinearLayout ll_theme;

    View statusbar;

    /**
     * Marks the first onResume after creation, so onResume can tell the first start apart from a
     * return to the screen.
     */
    private boolean isInit=true;
    @Override
    public void initView() {
        StatusBarUtil.StatusBarLightMode(this);
        // Sets the placeholder view's height to the status bar height so the content starts below
        // it.
        ParamsUtils.get().layoutParams(statusbar, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.statusHeight);//状态栏
        // Passes a third of the screen height to dragView's layout parameters as one of its
        // offsets.
        ParamsUtils.get().layoutParamsS(dragView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,0,UIUtils.height/3,0,0);
        weak=new WeakReference<>(this);
        context=getContext();
        intFloatView();
        isInit=true;
    }

    public String type="";
    public int examType=1;
    /**
     * Raw list whose element type depends on the mode: some branches read a String list from the
     * bundle and others an Integer list. It is passed unchanged to getFilterQuiz and stored in
     * getProcess.
     */
    public ArrayList ids=new ArrayList();

    public int mainId=0;//模拟考试 id
    public int childId=0;//模拟考试keyid
    public int uid=0;//记录id

    public int sortId;

    private int fixid;//固定模拟考试id
    private String recordTitle;//固定模拟考试名字

    @Override
    public void initData() {
        // Reads the launch bundle, requests questions and prepares the UI. With no bundle, type
        // stays "" and falls through to the getAll request at the end.
        Bundle bundle=getActivityData();
        if(bundle!=null){
            type= bundle.getString("type");
            examType=bundle.getInt("examType");
            if("capter".equals(type)){//章节练习
                sortId=bundle.getInt("sortId");
            }else  if("newly".equals(type)){//每日一练
                ids= bundle.getStringArrayList("ids");
            }else if("knowledge".equals(type)){//智能刷题
                ids= bundle.getStringArrayList("ids");
            }else if("mix".equals(type)){//收藏 错题 智能刷题
                ids= bundle.getIntegerArrayList("ids");
            }else if("error".equals(type)){//错题
                ids= bundle.getIntegerArrayList("ids");
            }else if("collect".equals(type)){//题库收藏
                ids= bundle.getIntegerArrayList("ids");
            }else if("ladder".equals(type)){//模拟考试
                ids= bundle.getStringArrayList("ids");
                mainId=bundle.getInt("mainId");//模拟考试 id
                childId=bundle.getInt("childId");//模拟考试keyid
                uid=bundle.getInt("uid");//记录id
            }else if("fixed".equals(type)){//固定模拟考试
                fixid=bundle.getInt("fixid");
                ids= bundle.getStringArrayList("ids");
                recordTitle=bundle.getString("recordTitle");
            }
        }
        // Shares the mode with the plugin layer.
        PluginUtils.get().type=type;
        setExamType(examType);
        // single is the points per correct answer that setCorecctWrong uses when the list does not
        // have exactly 100 questions.
        single=1;
        ignore=false;
        tv_right.setText("设置");
        checkBottom();
        tv_tovip.setText(examType==1?"3步过科一":"3步过科四");

        // The exercise tab is opened before questions are requested, so its fragment already
        // exists when onResult and setData deliver the list.
        setTabSelection(0);//默认做题

        // The loading dialog opened here is dismissed at the start of onResult.
        showDialog();
        // Each request code chosen here (19, 17, 14 or 13) is one onResult accepts for storing the
        // returned list. The boolean and login arguments are passed straight to the base class's
        // loaders.
        if("newly".equals(type)){//每日一练
            getFilterQuiz(19,ids,type,false);
        }else if("mix".equals(type)||"ladder".equals(type)||"knowledge".equals(type)){//收藏 错题 智能刷题
            getFilterQuiz(19,ids,type,false);
        }else if("fixed".equals(type)){//固定模拟考试
            getFilterQuiz(19,ids,type,false);
        }else if("error".equals(type)||"collect".equals(type)){//错题收藏
            getFilterQuiz(17,ids,type,true);
        }else if("capter".equals(type)){//章节练习
            getChapterQuiz(14,sortId, UserData.isLogin(),type);
        }else{//全部练习
            getAll(13,UserData.isLogin(),type);
        }
        // Theme, guide image, panel listener and answer-card adapter are set up after the request
        // is sent. The adapter starts with the current quizList, and setData later gives it the
        // loaded list.
        changeTheme();
        chagergeFirst();
        initSlidingUoPanel();
        initNumList();
    }

    /**
     * Chooses which bottom actions are visible for the mode. Delete shows only for "error" and
     * "collect". Collect hides only for "collect". Submit shows only for "fixed" when the attempt
     * still counts. The VIP entry shows for "mix", "ladder" and the default modes only when the
     * user has neither VIP status for examType. Rectify is always made visible.
     */
    public void checkBottom(){
        ll_rectify.setVisibility(View.VISIBLE);
        if("mix".equals(type) || "ladder".equals(type)){//智能刷题
            ll_delete.setVisibility(View.GONE);
            ll_collect.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.GONE);
            if(!UserData.isVip(examType)&&!UserData.isOldVip(examType)){
                ll_tovip.setVisibility(View.VISIBLE);
            }else{
                ll_tovip.setVisibility(View.GONE);
            }
        }else if("knowledge".equals(type)){
            ll_delete.setVisibility(View.GONE);
            ll_collect.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.GONE);
            ll_tovip.setVisibility(View.GONE);
        }else if("fixed".equals(type)){//固定模拟考试
            ll_delete.setVisibility(View.GONE);
            ll_collect.setVisibility(View.VISIBLE);
            if(ignore){
                ll_submit.setVisibility(View.GONE);
            }else{
                ll_submit.setVisibility(View.VISIBLE);
            }
            ll_tovip.setVisibility(View.GONE);
        }else if("error".equals(type)){
            ll_delete.setVisibility(View.VISIBLE);
            ll_collect.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.GONE);
            ll_tovip.setVisibility(View.GONE);
        }else if("collect".equals(type)){
            ll_delete.setVisibility(View.VISIBLE);
            ll_collect.setVisibility(View.GONE);
            ll_submit.setVisibility(View.GONE);
            ll_tovip.setVisibility(View.GONE);
        }else{
            ll_delete.setVisibility(View.GONE);
            ll_collect.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.GONE);
            if(!UserData.isVip(examType)&&!UserData.isOldVip(examType)){
                ll_tovip.setVisibility(View.VISIBLE);
            }else{
                ll_tovip.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides the guide image once the iv_guide click has stored 100 under the "bg_timu" preference
     * key. Any other stored value keeps it visible.
     */
    public void chagergeFirst(){
        int index=SharePreUtils.get().getIntCache("bg_timu");
        iv_guide.setVisibility(index==100?View.GONE:View.VISIBLE);
    }

    /**
     * When the answer-card panel opens, the bottom actions are hidden and isAll is set. When it
     * closes, checkBottom restores them.
     */
    private void initSlidingUoPanel() {
        sup_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {

                if(isFinishing()){
                    return;
                }

                // isAll first follows the panel's actual state: expanded or anchored means the
                // card is fully shown.
                if (sup_layout != null && (sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    isAll=true;
                    ll_delete.setVisibility(View.GONE);
                    ll_collect.setVisibility(View.GONE);
                    ll_rectify.setVisibility(View.GONE);
                }else {
                    isAll=false;
                    checkBottom();
                }



                // While dragging, the flag is flipped against the state just computed, so the
                // bottom actions already switch when the drag starts instead of waiting for it to
                // settle.
                if(newState== SlidingUpPanelLayout.PanelState.DRAGGING){
                    if(isAll) {
                        isAll=false;
                        checkBottom();
                    }else {
                        isAll=true;
                        ll_delete.setVisibility(View.GONE);
                        ll_collect.setVisibility(View.GONE);
                        ll_rectify.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tapping the dimmed area outside the panel collapses it. The isFinishing check stops view
        // changes after the screen is closing.
        sup_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFinishing()){
                    return;
                }
                sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

    }

    /**
     * Builds the numbered answer card. Tapping a number moves each existing fragment to that
     * question, and the listen fragment also starts playback.
     */
    private void initNumList() {
        numadapter = new JkQuesNumExerciseAdapter(context, quizList);
        numadapter.setInterfaceListener(new JkQuesNumExerciseAdapter.OnInterfaceListener() {
            @Override
            public void onPosition(int position) {
                if (exercise != null) {//做题
                    exercise.onPagerPosition(position);
                }
                if (listen != null) {//听题
                    listen.onPagerPosition(position);
                    listen.autoPlay();
                }
                if (browse != null) {//看题
                    browse.onPagerPosition(position);
                }
            }
        });
        // The grid shows six question numbers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));//后面数字表示一行的个数
        recyclerView.setAdapter(numadapter);
    }

    /**
     * 正确错误数量
     */
    private int correct=0,wrong=0;
    /**
     * right and error count questions by their flag field, which setResult sets only in "newly"
     * and "ladder" modes.
     */
    private int right=0,error=0;
    /**
     * Number of answered questions. It is read by onBack, justShow and setExamRecord, and used in
     * the exit summary dialog.
     */
    public int total=0;
    /**
     * Score shown in the submit dialog and written into the result JSON.
     */
    private int score=0;

    /**
     * Recounts every statistic from scratch over quizList, so it stays correct after answers
     * change or questions are deleted.
     */
    private void setCorecctWrong() {
        correct=0;
        wrong=0;
        right=0;
        error=0;
        for (Quiz quiz:quizList) {
            // Logged-out users in chapter ("capter") or all-questions ("none") mode have their
            // result in chapterstate. Everyone else has it in examstate. The value 1 counts as
            // correct and 2 as wrong, and any other value counts as unanswered.
            if(!UserData.isLogin()&&("capter".equals(type)||"none".equals(type))) {
                switch (quiz.getChapterstate()){
                    case 1:
                        correct++;
                        break;
                    case 2:
                        wrong++;
                        break;
                    default:
                        break;
                }
            }else{
                switch (quiz.getExamstate()){
                    case 1:
                        correct++;
                        break;
                    case 2:
                        wrong++;
                        break;
                    default:
                        break;
                }
            }
            // In "newly" and "ladder" modes, answered questions are counted from the flag field
            // and not from examstate.
            if("newly".equals(type) || "ladder".equals(type)){
                //客观题 两次后再统计
                switch (quiz.getFlag()){
                    case 1:
                        right++;
                        break;
                    case 2:
                        error++;
                        break;
                    default:
                        break;
                }
            }
        }

        tv_correct.setText(correct+"");
        tv_wrong.setText(wrong+"");

        // total is taken from the flag counts in those two modes and from correct plus wrong
        // otherwise.
        if("newly".equals(type) || "ladder".equals(type)){
            total=right+error;
        }else{
            total=correct+wrong;
        }
        // A 100-question list scores one point per correct answer; otherwise each correct answer
        // is worth single points. For example, 90 correct out of 100 gives a score of 90.
        if(quizList.size()==100){
            score=correct*1;
        }else{
            score=single*correct;
        }

        // In a fixed exam that still counts, answering the last question opens the submit dialog
        // (flag 11). Otherwise, reaching 11 wrong answers before the exam has ended opens flag 12.
        // For example, 40 answered with wrong=11 triggers 12. Because gotoResult calls this after
        // every answer, justShow's isJiXu check is what stops flag 12 from reappearing after the
        // user cancels it.
        if("fixed".equals(type)&&!ignore){
            if(total==quizList.size()){
                justShow(11);
            }else if(!isOver&&wrong>=11){
                justShow(12);
            }
        }
    }


    /**
     * Highlights the collect button when the question at this position has collect==1. An
     * out-of-range position leaves the button unchanged.
     */
    private void setCollectState(int position) {
        Quiz quiz=getQuiz(position);
        if(quiz!=null){
            ll_collect.setSelected(quiz.getCollect()==1);
        }
    }

    /**
     * Shows the one-based position out of the adapter's item count. An empty list shows 0 of 0.
     */
    public void setProgressNum() {
        if(numadapter!=null){
           if(numadapter.getItemCount()==0){
               tv_progress.setText("0");
               tv_total.setText("/0");
            }else{
               // A currentpage past the end is clamped for display. For example, currentpage 5
               // with 3 items shows "3" and "/3", which can happen right after deleting questions.
               if((currentpage+1)>numadapter.getItemCount()){
                   tv_progress.setText(numadapter.getItemCount()+"");
                   tv_total.setText("/" + numadapter.getItemCount());
               }else{
                   tv_progress.setText((currentpage+1) + "");
                   tv_total.setText("/" + numadapter.getItemCount());
               }
           }
        }
    }

    @Override
    public void onResult(int code, Object... objs) {
        super.onResult(code, objs);
        dismissDialog();
        if(objs[0]==null||isFinishing()){
            return;
        }
        // Only these request codes replace quizList. For any other code the existing list goes
        // through the steps below.
        if(code==13||code==14||code==17||code==19||code==26){
            List<Quiz> list = (List<Quiz>) objs[0];
            quizList = list;
        }

        // Fixed exams are regrouped by sub_type 1, 2 and 3, each group sorted by sort_id.
        // Questions with any other sub_type are left out of quizList. The three groups are built
        // before clear() because getSortQuiz reads quizList.
        if("fixed".equals(type)){
            List<Quiz> single=getSortQuiz(1);
            List<Quiz> multi=getSortQuiz(2);
            List<Quiz> shandp=getSortQuiz(3);
            quizList.clear();
            quizList.addAll(single);
            quizList.addAll(multi);
            quizList.addAll(shandp);
        }

        // Loads the saved answers of this ladder record (uid) and puts them on the matching
        // questions by sub id. A question with a saved entry is marked done even if the stored
        // answer is empty.
        if("ladder".equals(type)){//模拟考试

            List<Ladder> myAnswers=QuizUtils.get().getLadder(context,uid,UserData.getUid("0"));

            for (int i = 0; i <myAnswers.size() ; i++) {
                for (int j = 0; j <quizList.size() ; j++) {
                    if(myAnswers.get(i).getSubId()==quizList.get(j).getSub_id()){
                        quizList.get(j).setDone(true);
                        if(!TextUtils.isEmpty(myAnswers.get(i).getAnswer())){
                            quizList.get(j).setSelection(myAnswers.get(i).getAnswer());//做题答案
                        }

                        // The result is recalculated by comparing the upper-cased selection with
                        // the answer, so a stored "ab" matches the answer "AB".
                        if(!TextUtils.isEmpty(quizList.get(j).getSelection())){
                            quizList.get(j).setExamstate(quizList.get(j).getSelection().toUpperCase().equals(quizList.get(j).getAnswer())
                                                    ?1:2);//做题结果
                        }

                    }
                }
            }
            // Resumes at the first question without a saved answer. If every question is done,
            // currentpage keeps its previous value.
            for (int i = 0; i <quizList.size() ; i++) {
                if(!quizList.get(i).isDone()){
                    currentpage=i;//读取进度
                    break;
                }
            }
        }

        // Daily practice resumes at the first question whose examstate is still 0.
        if("newly".equals(type)){
            for (int i = 0; i <quizList.size() ; i++) {
                if(quizList.get(i).getExamstate()==0){
                    currentpage=i;//读取进度
                    break;
                }
            }
        }

        // A saved ProcessDTO takes priority over the progress found above: it restores the tab,
        // the elapsed time, the position and, if non-empty, the whole question list with its
        // answers.
        ProcessDTO process= UserData.getProcess();
        if(process!=null) {
            setTabSelection(process.getIndex());
            current=process.getCurrent();
            currentpage = process.getCurrentpage();
            if(process.getQuizList().size()>0){
                quizList = process.getQuizList();
            }
            // Restores whether the listen tab was showing text, and hides the right button while
            // the text is shown.
            if(tebIndex==1){
                if(listen!=null){
                    listen.setShow(process.isShow());
                    if(process.isShow()){
                        tv_right.setVisibility(View.INVISIBLE);
                    }else{
                        tv_right.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // All state is settled before setData runs, because setData pushes quizList and
        // currentpage to the fragments and the adapter.
        setData();
    }

    /**
     * Returns the questions of one sub_type in ascending sort_id order, as a new list, so the
     * caller can clear quizList afterwards. The parameter shadows the type field.
     */
    private List<Quiz> getSortQuiz(int type) {
        List<Quiz> list = new ArrayList();
        for (int i = 0; i < quizList.size(); i++) {
            Quiz quiz = getQuiz(i);
            if (quiz.getSub_type() == type) {
                list.add(quiz);
            }
        }
        // The comparator returns -1, 0 or 1 by comparing the long sort_id values.
        Collections.sort(list, new Comparator<Quiz>() {
            @Override
            public int compare(Quiz chat, Quiz t1) {
                if (chat.getSort_id() > t1.getSort_id()) {
                    return 1;
                } else if (chat.getSort_id() == t1.getSort_id()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return list;
    }


    /**
     * Pushes quizList to every existing fragment and the adapter, recounts, picks the starting
     * page and, for a counting fixed exam, starts the timer.
     */
    public void setData() {
        // The refresh runs as a callback passed to ResUtils.postRunnable with layout, not directly
        // on this call.
        ResUtils.get().postRunnable(layout, new ResUtils.Callback() {
            @Override
            public void onCallback(Object obj) {
                if (exercise != null) {
                    exercise.onResult();
                }
                if (listen != null) {
                    listen.onResult();
                }
                if (browse != null) {
                    browse.onResult();
                }
                if (numadapter != null) {
                    numadapter.setData(quizList);
                }
                setCorecctWrong();

                // Chapter and all-questions modes read the page saved by onDestroy, using a key
                // built from examType, a login-dependent marker, the request code and sortId.
                int index=0;
                if("capter".equals(type)){//章节练习 读取记录
                    if(UserData.isLogin()){
                        index=SharePreUtils.get().getIntCache(examType+"page14"+sortId);
                    }else{
                        index=SharePreUtils.get().getIntCache(examType+"page_visitor14"+sortId);
                    }
                }else if("none".equals(type)){//全部题 读取记录
                    if(UserData.isLogin()){
                        index=SharePreUtils.get().getIntCache(examType+"page13"+sortId);
                    }else{
                        index=SharePreUtils.get().getIntCache(examType+"page_visitor13"+sortId);
                    }
                }
                if("capter".equals(type)||"none".equals(type)) {//章节练习 全部题记录
                    // A saved page is reused unless examType is 0 or the page is the last
                    // question, in which case practice restarts at 0. For example, with 50
                    // questions a saved 20 resumes at 20, but a saved 49 restarts at 0. Other
                    // modes keep the currentpage set by onResult.
                    if(examType!=0&&index!=quizList.size()-1){
                        setCurrentpage(index);
                    }else{
                        setCurrentpage(0);
                    }
                }

                if (exercise != null) {
                    exercise.onPagerPosition(currentpage);
                }

                if (listen != null) {
                    listen.onPagerPosition(currentpage);
                }

                if (browse != null) {
                    browse.onPagerPosition(currentpage);
                }
                setCollectState(currentpage);
                // Starts the count-up timer only for a fixed exam that still counts. exam_time
                // records the start and later becomes the result's id.
                if("fixed".equals(type)&&!ignore){
                    exam_time=System.currentTimeMillis();
                    timeHandler.sendEmptyMessageDelayed(0,100);                    //定时 100ms一次
                }
            }
        });
    }

    /**
     * Called with the answered position and the chosen letters. It updates the question, the
     * answer card and the counters before saving, so the counts and any submit dialog reflect this
     * answer.
     */
    public void gotoResult(boolean isRignt,int current,String answer) {
        Quiz quiz = getQuiz(current);
        if (quiz == null) {
            return;
        }
       quiz.setSelection(answer);//答案ABC
       setResult(quiz,isRignt);
        if(numadapter!=null){
            numadapter.notifyCurPosition(current);
        }
        setCorecctWrong();
        //更新做题数据
        if (exercise != null) {
            exercise.gotoResult(isRignt,current);
        }
        // Every answer is saved with saveQuiz. Non-fixed modes also keep a per-answer exercise
        // record with saveExercise.
        saveQuiz(quiz, UserData.isLogin());
        if(!"fixed".equals(type)){
            saveExercise(quiz);
            if("ladder".equals(type)&&!TextUtils.isEmpty(quiz.getSelection())){//模拟考试
                // Ladder answers are also kept per exam record, so onResult can restore them. The
                // id comes from uptimeMillis cast to int.
                saveLadder(new Ladder((int) SystemClock.uptimeMillis(), (int) quiz.getSub_id(), (int) quiz.getSort_id(), examType, quiz.getSelection(), quiz.getExamstate(), quiz.getDoTime(), UserData.getUid("0"),mainId,childId,uid,0));
            }

        }
    }

    /**
     * Marks the question correct (1) or wrong (2), stamps the time, and sets the mode-specific
     * field that setCorecctWrong counts.
     */
    public void setResult(Quiz quiz,boolean isRignt) {
        quiz.setExamstate(isRignt ? 1 : 2);   //设置考试状态
        quiz.setDoTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        // Logged-out chapter and all-questions practice records its result in chapterstate. Daily
        // practice and ladder exams record it in flag.
        if(!UserData.isLogin()&&("capter".equals(type)||"none".equals(type))) {
            quiz.setChapterstate(isRignt ? 1 : 2);   //章节
        }else if("newly".equals(type) || "ladder".equals(type)){//客观题 两次后再统计
            quiz.setFlag(isRignt ? 1 : 2);   //标记
        }
        // A wrong answer is added to errorList except in "none", "capter", "error" and "collect"
        // modes. It also gets iserror=1 except in fixed exams.
        if(!isRignt){
            if(!"none".equals(type)&&!"capter".equals(type)){
                if(!"error".equals(type)&&!"collect".equals(type)) {
                    errorList.add(quiz);
                }
            }

            if(!"fixed".equals(type)) {
                //答错添加到错题集
                quiz.setIserror(1);
            }
        }
    }

    /**
     * Called by the fragments when the page changes. It keeps the answer-card highlight,
     * currentpage, the progress text and the collect button in step.
     */
    public void onPageSelected(int current){
        if(numadapter!=null){
            numadapter.notifyCurPosition(current);
        }
        setCurrentpage(current);
        setProgressNum();
        setCollectState(current);
    }

    /**
     * Collapses the answer card if it is open, and then updates the progress text. Any exception
     * from the panel is swallowed.
     */
    public void onPagerPosition() {
        try {
            if (sup_layout != null && (sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                 sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }catch (Exception e){}
        setProgressNum();
    }

    /**
     * When the listen fragment's index differs from currentpage, playback stops and the collect
     * button is cleared. Otherwise the button follows the current question's collect state.
     */
    public void onPalyState(){
        if(listen!=null){
            if(listen.getIndex()!=currentpage){//改成false
                Quiz quiz=getQuiz(currentpage);
                if(quiz!=null){
                    ll_collect.setSelected(false);
                }
                listen.stopSpeak();
            }else{
                Quiz quiz=getQuiz(currentpage);
                if(quiz!=null){
                    ll_collect.setSelected(quiz.getCollect()==1);
                }
            }
        }
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    /**
     * Bounds-checked access: null for a position at or past the end. A negative position is not
     * checked.
     */
    public Quiz getQuiz(int position) {
        if(quizList!=null&&quizList.size()>position){
            return quizList.get(position);
        }
        return null;
    }

    /**
     * Linear search by sub id. It returns the first match, or null if there is none.
     */
    public Quiz getQuizId(int sub_id){
        if(quizList==null){
            return null;
        }
        for (int i = 0; i <quizList.size() ; i++) {
            if(quizList.get(i).getSub_id()==sub_id){
                return quizList.get(i);
            }
        }
        return null;
    }

    @Override
    public void onEvent(IEvent event) {
        if("event_update_collect".equals(event.getType())){
            Quiz quiz=getQuizId((Integer)event.getObject());
            if(quiz!=null){
                quiz.setCollect(1);
                UIUtils.showToastSafe("收藏成功！");
                ll_collect.setSelected(true);
                saveQuiz(quiz,UserData.isLogin());
                PluginUtils.get().invokeMethod("onEvent",PluginUtils.get().getEvent("event_refresh_collect",""));
            }else{
                UIUtils.showToastSafe("操作失败！");
            }
        }else if("event_cancel_collect".equals(event.getType())){
            Quiz quiz=getQuizId((Integer)event.getObject());
            if(quiz!=null){
                quiz.setCollect(0);
                UIUtils.showToastSafe("已取消收藏！");
                ll_collect.setSelected(false);
                saveQuiz(quiz,UserData.isLogin());
                PluginUtils.get().invokeMethod("onEvent",PluginUtils.get().getEvent("event_refresh_collect",""));
            }else{
                UIUtils.showToastSafe("操作失败！");
            }
        }else if(event.getType().equals("event_float_show")){
            if(floatView!=null){
                floatView.show();
            }
        }else if(event.getType().equals("event_float_hide")){
            if(floatView!=null){
                floatView.dismiss();
            }
        }
    }


    @Override
    public void onDetails() {
        PluginUtils.get().invokeMethod("endTimingDialog", "");
    }

    /**
     * The single click handler for every bound view, told apart by id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
               // Back first closes the listen tab's text view, if it is shown, before leaving the
               // screen.
               if(listen!=null&&listen.isShow()){
                   tv_right.setVisibility(View.VISIBLE);
                   listen.setShow(false);
               }else{
                   doBack();
               }
               break;
            case R.id.fl_right:
                // The right button opens the theme and font dialog on the exercise and browse
                // tabs, and shows the question text on the listen tab.
                if(tebIndex==0||tebIndex==2){//做题 看题
                    String theme= UserData.getTheme();
                    String fontsize=UserData.getFontSize();
                    DialogHelper.showDialogNight(context,theme,fontsize,this);
                }else{
                    if(listen!=null){
                        listen.setShow(true);
                        tv_right.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case R.id.iv_guide:
                iv_guide.setVisibility(View.GONE);
                // Storing 100 here is what makes chagergeFirst hide the guide image on later
                // visits.
                SharePreUtils.get().putIntCache("bg_timu",100);
                break;
            case R.id.ll_collect:
                Quiz quiz=getQuiz(currentpage);
                if(quiz==null){
                    return;
                }
                // Logged-in users send the collect or cancel request to the plugin, and the button
                // changes only when the matching event reaches onEvent. The current selected state
                // decides which request is sent.
                if(UserData.isLogin()){
                    if(ll_collect.isSelected()){
                        JSONArray array=new JSONArray();
                        array.add(quiz.getSub_id());
                        PluginUtils.get().invokeMethod("cancelCollect",array.toJSONString());
                    }else{
                        JSONArray array=new JSONArray();
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("subId",quiz.getSub_id());
                        jsonObject.put("sortId",quiz.getSort_id());
                        jsonObject.put("doTime", DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
                        array.add(jsonObject);
                        PluginUtils.get().invokeMethod("saveCollect",array.toJSONString());
                    }
                }else{
                    // Logged-out users toggle collect locally and save it right away.
                    boolean isCollect=ll_collect.isSelected();
                    if(isCollect){
                        quiz.setCollect(0);
                        UIUtils.showToastSafe("已取消收藏！");
                    }else{
                        quiz.setCollect(1);
                        UIUtils.showToastSafe("收藏成功！");
                    }
                    ll_collect.setSelected(!isCollect);
                    saveQuiz(quiz,false);
                }
                break;
            case R.id.ll_delete:
                // Deletion is ignored while the answer card is fully shown.
                if(!isAll){
                    deleteQuiz(currentpage);
                }
                break;
            case R.id.ll_rectify:
                // Question correction needs login and opens the correction screen with the current
                // question's sub id.
                if(!UserData.isLogin()){
                    UIUtils.showToastSafe("请先登录，再使用试题纠错！");
                    return;
                }
                Quiz quiz1=getQuiz(currentpage);
                if(quiz1==null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("sub_id",quiz1.getSub_id());
                gotoActivity(JkRectifyActivity.class,bundle);
                break;
            case R.id.ll_submit:
                // Manual submit uses flag 11, the same flag used when all questions are answered.
                if(!ignore) {
                    justShow(11);
                }
                break;
            case R.id.ll_tovip:
                jumpBuyVip(getExamType());
                break;
            case R.id.rb_left:
                setTabSelection(0);
                break;
            case R.id.rb_middle:
                // Leaving the exercise tab during a fixed exam that still counts asks for
                // confirmation first. Confirming sets ignore, which makes the attempt no longer
                // count.
                if("fixed".equals(type) && !ignore){
                    DialogHelper.showDialogTips(context, "温馨提示", "切换听题，本次做题成绩将作废，是否确定前往？", "继续做题", "确定", new JkDialogTips.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            ignore = true;
                            setTabSelection(1);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }else {
                    setTabSelection(1);
                }

                break;
            case R.id.rb_right:
                if("fixed".equals(type) &&!ignore){
                    DialogHelper.showDialogTips(context, "温馨提示", "切换背题，本次做题成绩将作废，是否确定前往？", "继续做题", "确定", new JkDialogTips.OnInterfaceListener() {
                        @Override
                        public void onConfirm() {
                            ignore = true;
                            setTabSelection(2);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }else {
                    setTabSelection(2);
                }
                break;
        }
    }

    /**
     * Removes one question from the error or collect list: it clears the flag locally, saves,
     * removes it from quizList, tells the plugin, and then refreshes the views or leaves the
     * screen when the list is empty.
     */
    public void deleteQuiz(int position) {
        Quiz quiz = getQuiz(position);
        if (quiz == null) {
            sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        showDialog();
        if ("error".equals(type)) {//错题集删除
            quiz.setIserror(0);
        }
        if ("collect".equals(type)) {//题库收藏删除
            quiz.setCollect(0);
        }

        // The cleared flag is saved before removal, because the question object is not reachable
        // from quizList afterwards.
        saveQuiz(quiz, UserData.isLogin());
        quizList.remove(position);//删除
        if ("error".equals(type)) {//错题集删除
            JSONArray array=new JSONArray();
            array.add(quiz.getSub_id());
            PluginUtils.get().invokeMethod("deleteError",array.toJSONString());
        }
        if("collect".equals(type)){//题库收藏删除
            JSONArray array=new JSONArray();
            array.add(quiz.getSub_id());
            PluginUtils.get().invokeMethod("deleteCollect",array.toJSONString());
        }

        dismissDialog();

        // Deleting the last question collapses the panel and leaves through doBack. Otherwise the
        // adapter, counters and each fragment drop the same position, so every index stays
        // aligned.
        if (quizList.size() == 0) {
            sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            doBack();
        } else {

            if (numadapter != null) {
                numadapter.setData(quizList);
            }

            setProgressNum();
            setCorecctWrong();
            if (exercise != null) {
                exercise.removePosition(position);
            }
            if (listen != null) {
                listen.removePosition(position);
            }
            if (browse != null) {
                browse.removePosition(position);
            }
        }
    }

    //    0-做题 1-听题 2-背题
    public int tebIndex=0;
    /**
     * Switches among the three tabs. Each fragment is created and added to R.id.container on first
     * use, and afterwards only shown, so its state is kept across switches.
     */
    public void setTabSelection(int index) {
        tebIndex = index;
        checkTabIndex(index);
        // All fragments are hidden first, so only the chosen one is visible after commit.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (exercise == null) {
                    exercise = new JkQuesExerciseFragment();
                    fragmentTransaction.add(R.id.container, exercise);
                } else {
                    fragmentTransaction.show(exercise);
                }
                break;
            case 1:
                if (listen == null) {
                    listen = new JkQuesListenFragment();
                    fragmentTransaction.add(R.id.container, listen);
                } else {
                    fragmentTransaction.show(listen);
                }
                break;
            case 2:
                if (browse == null) {
                    browse = new JkQuesBrowseFragment();
                    fragmentTransaction.add(R.id.container, browse);
                } else {
                    fragmentTransaction.show(browse);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Styles the selected tab button and adapts the bottom bar to the tab. Exercise and browse
     * pause audio and restore the counters and actions. Listen hides the counters, submit and VIP,
     * and starts playback.
     */
    public void checkTabIndex(int index){
        switch (index) {
            case 0:
                rb_left.setBackground(context.getResources().getDrawable(R.drawable.shape_blue2_r8));
                rb_left.setTextColor(context.getResources().getColor(R.color.white));
                rb_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                rb_left.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                rb_middle.setBackground(context.getResources().getDrawable(R.drawable.shape_blue1_r8));
                rb_middle.setTextColor(context.getResources().getColor(R.color.text2));
                rb_middle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rb_middle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                rb_right.setBackground(context.getResources().getDrawable(R.drawable.shape_blue1_r8));
                rb_right.setTextColor(context.getResources().getColor(R.color.text2));
                rb_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rb_right.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ll_correct.setVisibility(View.VISIBLE);
                ll_wrong.setVisibility(View.VISIBLE);
                if(listen!=null) {
                    listen.pause();
                }
                setCollectState(currentpage);
                checkBottom();
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("设置");
                break;
            case 1:
                rb_left.setBackground(context.getResources().getDrawable(R.drawable.shape_blue1_r8));
                rb_left.setTextColor(context.getResources().getColor(R.color.text2));
                rb_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rb_left.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                rb_middle.setBackground(context.getResources().getDrawable(R.drawable.shape_blue2_r8));
                rb_middle.setTextColor(context.getResources().getColor(R.color.white));
                rb_middle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                rb_middle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                rb_right.setBackground(context.getResources().getDrawable(R.drawable.shape_blue1_r8));
                rb_right.setTextColor(context.getResources().getColor(R.color.text2));
                rb_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rb_right.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                // On the listen tab the right button's label changes, and it is hidden while the
                // question text is shown.
                ll_correct.setVisibility(View.GONE);
                ll_wrong.setVisibility(View.GONE);
                ll_submit.setVisibility(View.GONE);
                ll_tovip.setVisibility(View.GONE);
                if(listen!=null) {
                    listen.onPaly();
                    Logs.e("checkTabIndex autoPlay");
                    listen.autoPlay();
                    if (listen.isShow()) {
                        tv_right.setVisibility(View.INVISIBLE);
                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                    }
                }
                tv_right.setText("文字");
                break;
            case 2:
                rb_left.setBackground(context.getResources().getDrawable(R.drawable.shape_blue1_r8));
                rb_left.setTextColor(context.getResources().getColor(R.color.text2));
                rb_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rb_left.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                rb_middle.setBackground(context.getResources().getDrawable(R.drawable.shape_blue1_r8));
                rb_middle.setTextColor(context.getResources().getColor(R.color.text2));
                rb_middle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rb_middle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                rb_right.setBackground(context.getResources().getDrawable(R.drawable.shape_blue2_r8));
                rb_right.setTextColor(context.getResources().getColor(R.color.white));
                rb_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                rb_right.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ll_correct.setVisibility(View.VISIBLE);
                ll_wrong.setVisibility(View.VISIBLE);
                if(listen!=null) {
                    listen.pause();
                }
                setCollectState(currentpage);
                checkBottom();
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("设置");
                break;
        }
    }

    /**
     * Opens the submit or end dialog for a fixed exam. The flags come from setCorecctWrong (11,
     * 12), the submit button (11), the timer (13) and onBack (14). The dialog gets the remaining
     * time and the unanswered count, where the local total is the list size and this.total is the
     * answered count. For example, 100 questions with 60 answered passes 40.
     */
    private void justShow(int flag) {
        int total = 0;
        if(quizList!=null){
            total=quizList.size();
        }
        // Once the user has cancelled a flag 12 or 13 dialog, isJiXu is 1 and later 12 or 13
        // dialogs are suppressed. Flags 11 and 14 always show.
        if(flag==12||flag==13) {
            if(isJiXu==1){
                return;
            }
        }
        if(isFinishing()){
            return;
        }
        DialogHelper.showDialogSubmitPaper(context, ignore, flag, true, intToTime(current), total - this.total, wrong, score, new JkDialogSubmitPaper.OnInterfaceListener() {
            @Override
            public void onConfirm() {
                // Confirming always sets needJump, so uploadExamText goes to the result page. Flag
                // 12 also marks the exam as over, which stops further flag 12 checks.
                if(flag==12){//结束做题
                    isOver=true;
                    needJump=true;
                }else{
                    needJump=true;
                }
                uploadExamText(flag);
            }

            @Override
            public void onCancel() {
                // Cancelling 12 or 13 continues the exam and mutes those prompts. Cancelling 13
                // also clears needJump.
                if(flag==12) {
                    isJiXu=1;
                }else if(flag==13) {//交卷出现取消
                    isJiXu=1;
                    needJump=false;//取消
                }
            }

            @Override
            public void onVip() {

            }
        });
    }


    /**
     * Uploads the exam record unless the attempt was made not to count, and then leaves through
     * doJumpActivity.
     */
    public void uploadExamText(int flag) {
        if (!ignore) {// 练习 忽略上传记录
            setExamRecord(flag);
        }
        doJumpActivity();
    }

    /**
     * Leaves the screen. With needJump set it stops the timer, uploads ladder answers, stores the
     * result JSON and asks the plugin to open the result page. Without it, it only clears the
     * saved process and finishes.
     */
    private void doJumpActivity() {
        if(needJump) {//跳转考试结果
            // The timer is stopped before any upload, so it cannot open another dialog while the
            // screen is closing.
            timeHandler.removeCallbacksAndMessages(null);//不管是否提交 退出暂停计时
            showDialog();
            if("ladder".equals(type)){
                setRecord();

                List<Exercise> list=new ArrayList<>();
                JSONArray jsonArray=new JSONArray();

                int size=0;
                // Every question is added to the upload, answered or not. testNum counts only
                // those with a non-empty selection.
                for (int i = 0; i <quizList.size() ; i++) {
                    Quiz quiz=quizList.get(i);
                    if(!TextUtils.isEmpty(quiz.getSelection())){
                        size++;
                    }
                    // Each exercise id comes from uptimeMillis cast to int, so entries built in
                    // the same millisecond share an id.
                    int id=(int)SystemClock.uptimeMillis();
                    int subId=(int)quiz.getSub_id();
                    int sortId=(int)quiz.getSort_id();
                    String answer=quiz.getSelection();
                    int result=quiz.getExamstate();
                    String doTime=quiz.getDoTime();
                    String uid=UserData.getUid("0");
                    Exercise exercise=new Exercise(id,subId,sortId,examType,answer,result,doTime,uid);
                    list.add(exercise);
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("id",id);
                    jsonObject.put("subId",subId);
                    jsonObject.put("sortId",sortId);
                    jsonObject.put("examType",examType);
                    jsonObject.put("answer",answer);
                    jsonObject.put("result",result);
                    jsonObject.put("doTime",doTime);
                    jsonObject.put("uid",uid);
                    jsonArray.add(jsonObject);
                }

                if(list.size()>0){
                    UserData.setQuizlist(list);//缓存做题答案
                }

                JSONObject jsonObject=new JSONObject();
                jsonObject.put("examType",examType);
                jsonObject.put("mainId",mainId);
                jsonObject.put("childId",childId);
                jsonObject.put("uid",uid);
                jsonObject.put("testNum",size);
                jsonObject.put("list",jsonArray);

                JSONArray array=new JSONArray();
                array.add(jsonObject);
                /**
                 * <p>
                 *     模拟考试上传
                 * </p>
                 */
                PluginUtils.get().invokeMethod("saveLadder",array.toString());
            }

            // The wrong answers, a cleared process and the plugin flags are set before the result
            // JSON is stored and the jump is requested.
            UserData.setErrorlist(errorList);//缓存错题
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);

            JSONObject jsonObject=new JSONObject();
            jsonObject.put("type",type);
            jsonObject.put("examType",getExamType());
            jsonObject.put("data",getJson(errorList));
            /**
             * <p>
             *     跳转到模拟考试结果
             * </p>
             */
            SharePreUtils.get().putStringCache("jumpMockResult",jsonObject.toJSONString());
            dismissDialog();
            PluginUtils.get().invokeMethod("jumpMockResult", "");
            finish();
        }else{
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            finish();
        }
    }

    /**
     * Builds the result JSON: exam start time as id, score, wrong count, accuracy percentage,
     * per-category error counts and the wrong questions themselves.
     */
    public String getJson(List<Quiz> errorList) {
        JSONObject jsonObject = new JSONObject();//创建jsonObject 对象
        jsonObject.put("id", exam_time);
        jsonObject.put("score", score);
        jsonObject.put("errorcount", wrong);
        // Integer percentage rounded down: 7 correct out of 9 gives 77.
        jsonObject.put("rightrate", correct * 100 / quizList.size());
        jsonObject.put("errors", getErrors(errorList));
        jsonObject.put("quizs", JSON.toJSON(errorList));
        return jsonObject.toString();
    }

    /**
     * Groups wrong answers by sort_id with a count and category name. For example, three errors in
     * category 5 and one in category 8 give two entries, with errorcount 3 and 1, in order of
     * first appearance.
     */
    public JSONArray getErrors(List<Quiz> errorList) {
        List<Quizsort> list = getAllQuizsort(examType);
        JSONArray array = new JSONArray();
        for (int i = 0; i < errorList.size(); i++) {
            int index = isIn(array, errorList.get(i).getSort_id());
            if (index != -1) {
                JSONObject object = JsonUtils.getJsonObject(array, index);
                object.put("errorcount", JsonUtils.getJsonInteger(object, "errorcount") + 1);
                array.set(index, object);
            } else {
                JSONObject object = new JSONObject();//创建jsonObject 对象
                object.put("sort_id", errorList.get(i).getSort_id());
                object.put("sort_name", getSortName(list,errorList.get(i).getSort_id()));
                object.put("errorcount",1);
                array.add(object);
            }
        }
        return array;
    }

    /**
     * Linear lookup of a category name. It returns "" when the id is not in the list.
     */
    public String getSortName(List<Quizsort> list, long sort_id) {
       for (int i = 0; i <list.size() ; i++) {
           if(sort_id==list.get(i).getSort_id()){
               return list.get(i).getSort_name();
           }
       }
       return "";
    }

    /**
     * Returns the index of the entry with this sort_id in the array being built, or -1 when there
     * is none.
     */
    public int isIn(JSONArray array, long sort_id) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = JsonUtils.getJsonObject(array, i);
            long id = JsonUtils.getJsonLong(object, "sort_id");
            if (sort_id == id) {
                return i;
            }
        }
        return -1;
    }

    //倒计时
    public String intToTime(long time){
        // Remaining time formatted as minutes:seconds in UTC, so no local offset is added. For
        // example, 600000 ms elapsed out of 2700000 leaves 2100000, shown as "35:00".
        long st=totaltime-time;
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(st);
    }

    // 正计时
    public String intToTimeSS(long time){
        // Elapsed milliseconds as minutes:seconds. For example, 125000 gives "02:05". The mm
        // pattern wraps after 59 minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(time);
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (exercise != null) {
            transaction.hide(exercise);
        }
        if (listen != null) {
            transaction.hide(listen);
        }
        if (browse != null) {
            transaction.hide(browse);
        }
    }



    /**
     * 每日一练
     * 跳出并保存做题记录
     * 模拟考试
     * 跳出显示错题解析
     * 章节练习 全部做题
     * 记录做题进度 是否显示做题 是否题也显示
     */
    public boolean onBack() {
        // Returns true when the back action was handled here, meaning the caller must not finish.
        // Closing the listen tab's text view takes priority over everything else.
        if(listen!=null&&listen.isShow()){
            tv_right.setVisibility(View.VISIBLE);
            listen.setShow(false);
            return true;
        }

        // Daily, mix and ladder modes leave immediately with nothing answered, and otherwise go
        // through showbackAlert.
        if("newly".equals(type) || "mix".equals(type) || "ladder".equals(type)) {
            if (total == 0) {
                return false;
            } else {
                showbackAlert();
                return true;
            }
        }

        // A fixed exam that still counts and has answers asks through the flag 14 dialog.
        // Confirming it saves only per-question records, in setExamRecord.
        if("fixed".equals(type)){
            if(total==0||ignore){
                return false;
            }else{
                justShow(14);        //显示结束做题
                return true;
            }
        }

        // The remaining modes upload offline answers and then let the caller finish.
        setRecord();//章节练习;全部练习 保存记录 关闭做题统计
        return false;
    }

    /**
     * Logged-in only: reads every locally stored exercise for the user, caches it and sends it to
     * the plugin for upload. Nothing is sent when there are none.
     */
    public void setRecord(){
        if(UserData.isLogin()){
            List<Exercise> list= QuizUtils.get().getAllExercise(PluginUtils.app(), UserData.getUid("0"));
            if (list.size() > 0) {
                UserData.setQuizlist(list);//上传离线做题答案
                PluginUtils.get().invokeMethod("quesUpload", JSONUtils.getJson(list));//上传答案
            }
        }
    }

    /**
     * Uploads fixed-exam results for logged-in users who answered at least one question.
     */
    public void setExamRecord(int flag){
        if(UserData.isLogin()&&total>0){
            // Flag 14 (back during the exam) saves and uploads only the answered questions as
            // exercise records, without creating an exam record.
            if(flag==14){
                List<Exercise> list=new ArrayList<>();
                for (int i = 0; i <quizList.size() ; i++) {
                    Quiz quiz=quizList.get(i);
                    if(quiz.getExamstate()!=0){
                        int id=(int)SystemClock.uptimeMillis();
                        int subId=(int)quiz.getSub_id();
                        int sortId=(int)quiz.getSort_id();
                        String answer=quiz.getSelection();
                        int result=quiz.getExamstate();
                        String doTime=quiz.getDoTime();
                        String uid=UserData.getUid("0");
                        Exercise exercise=new Exercise(id,subId,sortId,examType,answer,result,doTime,uid);
                        list.add(exercise);
                    }
                }

                if(list.size()>0){
                    UserData.setQuizlist(list);//缓存做题答案
                    QuizUtils.get().saveExerciseList(PluginUtils.app(),list); //固定模拟考试做题记录（离线保存数据）
                    PluginUtils.get().invokeMethod("quesUpload",JSONUtils.getJson(list));//刷题数据库统计
                }
            }else {
                // Any other flag creates a full exam record, with formatted elapsed time, start
                // time, score, fixid, counts of wrong, correct and unanswered questions, and a
                // record type derived from recordTitle, then uploads it.
                setExamque(quizList,getExamType(),intToTimeSS(current),exam_time,score,fixid,0
                        ,UserData.getUid("0"),this.wrong,correct,quizList.size()-total, 2,
                        UploadExamUtils.getRecordTypeEnum(recordTitle));//创建一条考试记录
                List list = new ArrayList<>();
                list.add(getExamque());
                //固定模拟考试导入上传
                PluginUtils.get().invokeMethod("recordUpload", JSONUtils.getJson(list));
            }
        }
    }

    /**
     * Same exit sequence as onBackPressed, used by the back button and by deleteQuiz when the list
     * becomes empty.
     */
    public void doBack(){
        if(!onBack()){
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess",false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            finish();
        }
    }

    /**
     * Hardware back follows the same rules as onBack. The saved process and the plugin flags are
     * cleared only when the screen really leaves.
     */
    @Override
    public void onBackPressed() {
        if(!onBack()) {
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            super.onBackPressed();
        }
    }

    /**
     * Ladder mode leaves straight to the result page. Daily practice and mix show a summary dialog
     * built from total and errorList, where correct is total minus the errorList size.
     */
    private void showbackAlert() {
        if("ladder".equals(type)){
            needJump=true;
            doJumpActivity();
        }else if("newly".equals(type)){
            if(isFinishing()){
                return;
            }
            // In daily practice the confirm button uploads answers and leaves, and cancel keeps
            // practising.
            DialogHelper.showDialogTips(context, "", "您本次做了" + total + "道题，做对" + (total - errorList.size()) + "道题，做错" + errorList.size() + "道题", "继续做题", "返回首页", new JkDialogTips.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    setRecord();//每日一练
                    UserData.setProcess(null);
                    PluginUtils.get().invokeMethod("isProcess", false);
                    PluginUtils.get().invokeMethod("isBuyVip", false);
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        }else{
            if(isFinishing()){
                return;
            }
            // Here confirm also uploads and leaves, while cancel opens the wrong-answer browser
            // when this session has wrong answers.
            DialogHelper.showDialogTips(context, "", "您本次做了" + total + "道题，做对" + (total - errorList.size()) + "道题，做错" + errorList.size() + "道题", "查看错题", "返回首页", new JkDialogTips.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    setRecord();
                    UserData.setProcess(null);
                    PluginUtils.get().invokeMethod("isProcess", false);
                    PluginUtils.get().invokeMethod("isBuyVip", false);
                    finish();
                }

                @Override
                public void onCancel() {
                    // errorList is handed over through UserData, and the browser is opened with
                    // type "wrong".
                    if (errorList != null && errorList.size() > 0) {
                        UserData.setErrorlist(errorList);//跳转错题解析
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "wrong");
                        bundle.putInt("examType",examType);
                        gotoActivity(JkQuesBrowseActivity.class, bundle);
                    } else {
                        UIUtils.showToastSafe("您本次练习错题数为0");
                    }
                }
            });
        }
    }


    /**
     * Resumes the fixed-exam clock after the app comes back from the background, unless the time
     * is already used up. onStop is what clears isActive.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if("fixed".equals(type)){
            if(!isActive) {
                isActive = true;
                if (current < totaltime) {
                    adding = true;
                }
            }
        }
        // The first resume after creation sends "onResume" to the plugin. Later resumes send
        // "onActivityStarted" and request a splash ad.
        if(!isInit) {
            PluginUtils.get().invokeMethod("onActivityStarted","");
            PluginUtils.get().splashAds(this, PluginUtils.get().SplashAdId);
        }else{
            PluginUtils.get().invokeMethod("onResume","");
        }
        isInit=false;
    }

    /**
     * Pauses the fixed-exam clock only when the whole app has gone to the background, not when
     * another screen of the app covers this one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if("fixed".equals(type)) {
            if (PluginUtils.get().isForeground == false) {
                //进入到后台
                LogUtils.e("app 进入后台");
                adding = false;
                isActive = false;
                LogUtils.e("app 进入后台"+isActive);
            }
        }
    }

    /**
     * Stops the timer, clears errorList, hides the floating view and saves the chapter or
     * all-questions position under the key that setData reads.
     */
    @Override
    protected void onDestroy() {
        PluginUtils.get().destroyRewarded();
        // Removing pending timer messages keeps the loop from running after the screen is
        // destroyed.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if(errorList!=null){
            errorList.clear();
            errorList=null;
        }
        EventBus.getDefault().post(new IEvent("event_float_hide",""));
        // The position is saved under a login-dependent key, so logged-in and visitor progress are
        // kept apart.
        if("capter".equals(type)) {//章节练习 关闭做题统计
            if(UserData.isLogin()){
                SharePreUtils.get().putIntCache(examType+"page14"+sortId,currentpage);
            }else{
                SharePreUtils.get().putIntCache(examType+"page_visitor14"+sortId,currentpage);
            }
            PluginUtils.get().invokeMethod("refreshNotdoNum","");
        }else if("none".equals(type)) {//全部练习
            if(UserData.isLogin()){
                SharePreUtils.get().putIntCache(examType+"page13"+sortId,currentpage);
            }else{
                SharePreUtils.get().putIntCache(examType+"page_visitor13"+sortId,currentpage);
            }
            PluginUtils.get().invokeMethod("refreshNotdoNum","");
        }
    }

    /**
     * Applies the stored theme and font size. Empty values leave the current modes unchanged.
     */
    public void changeTheme() {
        String theme = UserData.getTheme();
        String fontsize=UserData.getFontSize();
        if (!TextUtils.isEmpty(theme)) {
            ThemeManager.setThemeMode(theme.equals("day") ? ThemeManager.ThemeMode.DAY : ThemeManager.ThemeMode.NIGHT);
            initTheme();
        }
        if (!TextUtils.isEmpty(fontsize)) {
            setModel(fontsize);
        }

    }

    /**
     * Callback from the theme dialog: sets and stores "day", or "night" for any other value, then
     * restyles the screen.
     */
    @Override
    public void onNight(String type) {
        if("day".equals(type)){
            ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
            SharePreUtils.get().putStringCache("theme","day");
        }else{
            ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
            SharePreUtils.get().putStringCache("theme","night");
        }
        initTheme();
    }

    /**
     * Callback from the font dialog: applies and stores the size name.
     */
    @Override
    public void onTypeface(String type) {
        setModel(type);
        SharePreUtils.get().putStringCache("size",type);
    }

    /**
     * Restyles the fixed views with the theme variant of each resource, and refreshes the answer
     * card so its items pick up the theme.
     */
    public void initTheme() {
        if("day".equals(UserData.getTheme())){
            StatusBarUtil.StatusBarLightMode(this);
        }else{
            StatusBarUtil.StatusBarDarkMode(this);
        }
        ll_theme.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.white)));
        iv_back.setImageDrawable(getResources().getDrawable(ThemeManager.getCurrentThemeRes(context, R.mipmap.ic_back)));
        tv_right.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text1)));
        layout.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.white)));
        ll_bottom.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context, R.drawable.shape_bg)));
        tv_correct.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text1)));
        tv_wrong.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text1)));
        tv_progress.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text1)));
        tv_total.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.text2)));
        tv_submit.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.white)));
        tv_tovip.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.white)));
        recyclerView.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context,R.color.white)));
        if(numadapter!=null){
            numadapter.notifyDataSetChanged();
        }
    }



    /**
     * Maps the stored size name to a TextSizeManager mode. Unknown names leave the current mode
     * unchanged.
     */
    public void setModel(String fontsize) {
        if(fontsize.equals("small")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.SMALL);
        }else if(fontsize.equals("middle")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIDDLE);
        }else if(fontsize.equals("big")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.BIG);
        }else if(fontsize.equals("min")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIN);
        }else if(fontsize.equals("max")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MAX);
        }
    }


    /**
     * Packs the tab, position, text visibility, exam ids, elapsed time, ids and the live quizList
     * into a ProcessDTO, which onResult can restore from.
     */
    public ProcessDTO getProcess(){
        boolean isShow=false;
        if(listen!=null){
            isShow=listen.isShow();
        }
        return new ProcessDTO(type,examType,tebIndex,currentpage,
                                    isShow,sortId,mainId,childId,uid,fixid,0,"",recordTitle,current,ids,quizList);
    }


    /**
     * Start time of the fixed exam in epoch milliseconds. It also serves as the result id in
     * getJson.
     */
    private long exam_time;
    /**
     * Whether the screen counts as active for the clock. onStop clears it when the app goes to the
     * background, and onResume sets it again.
     */
    private boolean isActive=true;
    /**
     * Gate for the clock: when false, the timer loop keeps running but current stops growing.
     */
    private boolean adding=true;
    private long totaltime=2700000;                                  //倒计时总时长 45min
    /**
     * Grows by 100 per tick while adding is true. It is compared against totaltime and formatted
     * for display and upload.
     */
    private int current=0;                                         //已用时长 每次加100ms
    private boolean isAll=false;                                //判断答题卡是否显示全部
    /**
     * Set when the user ends the exam early (flag 12) or time runs out. It blocks further
     * wrong-count prompts.
     */
    private boolean isOver = false;                              //主动结束做题
    /**
     * Becomes 1 after the user cancels a flag 12 or 13 dialog, which keeps those dialogs from
     * reappearing.
     */
    private int isJiXu = 0;                                     //是否继续

    /**
     * Whether leaving should go to the result page. The dialog buttons set and clear it before
     * doJumpActivity reads it.
     */
    private boolean needJump=false;

    /**
     * Clock loop: each message posts timeRunable, which adds time and schedules the next message
     * 100 ms later. Once current passes totaltime the loop ends, because no new message is sent.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The check uses <=, so the last tick runs at exactly 2700000, and only the next one,
            // at 2700100, ends the exam.
            if (current <= totaltime) {
                timeHandler.post(timeRunable);
            } else {
                isOver = true;
                if(!ignore) {
                    // When time runs out, a counting exam opens the flag 13 auto-submit dialog. A
                    // voided exam just stops.
                    justShow(13);                                //倒计时功能 时间到自动交卷
                }
            }
            return false;
        }
    });

    /**
     * Adds 100 ms only while adding is true, but always reschedules, so the loop survives
     * background pauses.
     */
    private Runnable timeRunable=new Runnable() {
        @Override
        public void run() {
            if(adding) {
                current += 100;                                                          //计时每次加100ms
            }
            timeHandler.sendEmptyMessageDelayed(0, 100);                    //定时 100ms一次
        }
    };

    /**
     * Single-method callback that takes an untyped object.
     */
    public interface Callback {
        void onCallback(Object obj);
    }
}
