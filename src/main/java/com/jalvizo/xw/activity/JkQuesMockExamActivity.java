/*
 * Runs a timed exam over a list of quizzes in two modes chosen by the bundle's type: "mock", which
 * shows a 45-minute countdown in the title, and "essence", which regroups questions by sub_type
 * and sets the per-question score to one. initData connects the ViewPager of question pages and a
 * numbered grid in a sliding panel to the same quizList, then starts a load whose result arrives
 * in onResult. There a saved ProcessDTO can replace the list and restore the elapsed time and
 * page, and setData pushes everything to both adapters and starts the clock. Each answer goes
 * through gotoResult, which marks the quiz, recounts correct and wrong answers and may move to the
 * next page. Submitting, running out of time, too many errors and leaving a mock exam all lead to
 * justShow's dialog, whose confirm uploads a record and hands the results to the plugin bridge
 * before finishing.
 */
package com.jalvizo.xw.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.adapter.JkQuesNumExerciseAdapter;
import com.jalvizo.xw.adapter.JkQuesPagerExerciseAdapter;
import com.jalvizo.xw.base.JKExerciseActivity;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.dialog.JkDialogDayOrNight;
import com.jalvizo.xw.dialog.JkDialogSubmitPaper;
import com.jalvizo.xw.dialog.JkDialogThreeTips;
import com.jalvizo.xw.dialog.JkDialogTips;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.fragment.JkQuesDoExerciseFragment;
import com.jalvizo.xw.sqlite.QuizUtils;
import com.jalvizo.xw.sqlite.bean.Exercise;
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

/**
 * 类名：答题界面 (功能:模拟考试和考前密卷)
 */
public class JkQuesMockExamActivity extends JKExerciseActivity implements ViewPager.OnPageChangeListener, JkDialogDayOrNight.OnInterfaceListener, ThemeManager.OnThemeChangeListener {
    /**
     * Static weak handle to the live instance, set in initView; getWeak lets other code reach the
     * running activity without keeping a destroyed one alive.
     */
    public static WeakReference<JkQuesMockExamActivity> weak;
    private Context context;
    /**
     * Stays true until the first onResume after initView, so onResume can tell the first resume
     * from later returns to the screen.
     */
    private boolean isInit = true;
    JkQuesPagerExerciseAdapter queAdapter;  //ViewPager题目适配器
    /**
     * Shared by both adapters and replaced wholesale in onResult; it is set to null in onDestroy,
     * which is why getQuiz and getQuizId check for null.
     */
    List<Quiz> quizList = new ArrayList<>();
    /**
     * gotoResult appends without checking for duplicates; onResult rebuilds it from quizzes with
     * examstate 2 when a saved process is restored.
     */
    List<Quiz> errorList = new ArrayList<>();//模拟考试错题库记录
    private String type = "";                  //模拟考试类型（mock, essence等）
    private int examType;                      //考试类型
    private ArrayList ids = new ArrayList<>(); //考前密卷类型集合
    private String savename = "";              //考前密卷类型名称
    private int miJuanId;                      //考前密卷id
    private String recordTitle;

    /**
     * Lets whichever of onPageScrolled or onPageSelected runs first set both fragment references
     * before onPageSelected swaps them.
     */
    private boolean isFirst = true;
    private int correct = 0;
    private int wrong = 0;
    /**
     * Answered count (correct plus wrong), recomputed by setCorecctWrong; zero means leaving the
     * screen finishes without asking.
     */
    private int total = 0;
    /**
     * Wall-clock ms taken when the questions first appear; used as the record start time and as
     * the result id in getJson.
     */
    private long exam_time;
    private boolean isAll = false;
    /**
     * Decides in doJumpActivity whether finishing opens the result page; every dialog confirm sets
     * it and cancelling the time-up dialog clears it.
     */
    private boolean needJump = false;
    /**
     * Set when time runs out or the too-many-errors dialog is confirmed; once set, setCorecctWrong
     * no longer raises the too-many-errors tip.
     */
    private boolean isOver = false;
    private int score = 0;
    /**
     * Becomes 1 when the user cancels the error or time-up dialog, after which justShow ignores
     * flags 12 and 13.
     */
    private int isJiXu = 0;
    /**
     * Auto-advance handler: message 1 moves to the page after currentpage. Any other pending post
     * of runnable is removed first, so each message causes at most one advance.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handler.removeCallbacks(runnable);
            if (msg.what == 1) {
                onPagerPosition(currentpage + 1);
            }
            return false;
        }
    });

    /**
     * Posted 500 ms after a correct answer by gotoResult; scrolling a page, selecting a page or
     * stopping the activity removes it before it fires.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    //----------------------------bind定义-------------------------------------
    View statusbar;
    LinearLayout ll_theme;
    ImageView iv_back;
    TextView tv_theme;
    TextView tv_right;
    ImageView iv_guide;
    FrameLayout layout;
    SlidingUpPanelLayout sup_layout;
    ViewPager viewPager;
    RecyclerView recyclerView;
    LinearLayout dragView;
    LinearLayout ll_bottom;
    LinearLayout ll_collect;
    TextView tv_correct;
    TextView tv_wrong;
    TextView tv_progress;
    TextView tv_total;
    LinearLayout ll_rectify;
    LinearLayout ll_submit;
    TextView tv_submit;
    JkQuesDoExerciseFragment currentFragment;
    JkQuesDoExerciseFragment lastFragment;
    public int currentpage = 0; //当前页
    JkQuesNumExerciseAdapter numadapter;
    /**
     * 45 minutes, i.e. 2,700,000 ms; current counts up towards this value.
     */
    private long totaltime = 45 * 60 * 1000;
    /**
     * Cleared by onStop when the app goes to the background, so onResume knows the clock was
     * paused and may restart it.
     */
    private boolean isActive = true;
    /**
     * While false the tick loop keeps running but current stops growing, which pauses the clock
     * without stopping the title refresh.
     */
    private boolean adding = true;

    /**
     * Returns null once the activity has been collected or before initView has run.
     */
    public static JkQuesMockExamActivity getWeak() {
        if (weak != null && weak.get() != null) {
            return weak.get();
        }
        return null;
    }

    /**
     * Elapsed exam time in ms, grown by 100 on each tick; restored from a saved ProcessDTO in
     * onResult and saved back through getProcess.
     */
    private int current = 0;

    /**
     * 倒计时
     */
    public String intToTime(long millions) {
        // Remaining time is formatted, not elapsed: with current = 60,000 the value is 2,700,000 −
        // 60,000 = 2,640,000 ms, shown as "44:00".
        long current = totaltime - millions;
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // UTC keeps the device's time-zone offset out of a value that is a duration, not a date.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(current);
    }

    /**
     * Formats elapsed time for the exam record: 125,000 ms gives "02:05". The 45-minute limit
     * keeps the minutes below 60, where mm would wrap.
     */
    public String intToTimeSS(long millions) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millions);
    }

    /**
     * One tick updates the title (only for "mock"; "essence" keeps its fixed title), then posts
     * timeRunable, which schedules the next tick 100 ms later. Once current reaches totaltime the
     * loop is not re-armed, so the clock stays stopped and tip 13 is shown.
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (current < totaltime) {
                if ("mock".equals(type)) {
                    setTitleText(intToTime(current));
                }
                // Posting timeRunable re-arms the loop; it is the only place the next tick is
                // scheduled, so skipping it in the else branch stops the clock.
                timeHandler.post(timeRunable);

            } else {
                isOver = true;
                //模拟考试时间到，弹窗提醒
                TipsShow(13);
            }
            return false;
        }
    });

    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Only the increment depends on adding; the next message is sent either way. Since
            // totaltime is a multiple of 100, current lands exactly on it.
            if (adding) {
                current += 100;
            }
            timeHandler.sendEmptyMessageDelayed(0, 100);
        }
    };


    /**
     * Snapshot for resuming an unfinished exam: page, elapsed time and the answered quiz list,
     * plus the essence fields; the zero and false arguments are fixed. onResult restores current,
     * currentpage and the list from a ProcessDTO returned by UserData.getProcess.
     */
    public ProcessDTO getProcess() {
        return new ProcessDTO(
                type, examType, 0, currentpage, false, 0, 0, 0, 0, 0, miJuanId, savename, recordTitle,
                current, ids, quizList);
    }

    @Override
    public int setLayoutId() {
        return R.layout.jk_activity_ques_exercise;
    }

    @Override
    public String setTitle() {
        return "倒计时";
    }

    @Override
    public void initView() {
        // Starts with a light status bar; initTheme switches it to dark once a non-day theme is
        // applied.
        StatusBarUtil.StatusBarLightMode(this);
        // The statusbar placeholder view is sized to the real status bar height so the title row
        // sits below it.
        ParamsUtils.get()
                .layoutParams(statusbar, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.statusHeight);

        ParamsUtils.get().layoutParamsS(dragView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                UIUtils.height / 3, 0, 0);
        // Registered here and unregistered in onDestroy; onThemeChanged is the callback it
        // receives.
        ThemeManager.registerThemeChangeListener(this);
        weak = new WeakReference<>(this);
        context = getContext();
        /*********************初始化悬浮窗*******************************/
        intFloatView();
        isInit = true;
    }

    @Override
    public void initData() {
        // Bundle values are read first because the adapter, scoring and loader calls below all
        // depend on type and examType.
        Bundle bundle = getActivityData();
        if (bundle != null) {
            type = bundle.getString("type");
            examType = bundle.getInt("examType");
            // Only essence papers carry ids, miJuanId and savename; for mock these keep their
            // defaults and the title stays the countdown.
            if ("essence".equals(type)) {
                ids = bundle.getStringArrayList("ids");
                miJuanId = bundle.getInt("miJuanId");
                savename = bundle.getString("savename");
                setTitleText("考前密卷");
            }
            recordTitle = bundle.getString("recordTitle");
        }
        PluginUtils.get().type = type;
        setExamType(examType);
        if ("essence".equals(type)) {
            single = 1;//密卷每道题一分
            PluginUtils.get().clientLog("type = " + type + ", examType = " + examType + ", miJuanId = " + miJuanId + ", ids = " + ids.size());
        }
        tv_right.setText("设置");
        ll_submit.setVisibility(View.VISIBLE);
        // The adapter starts with the still-empty quizList; the questions are pushed to it later
        // by setData.
        queAdapter = new JkQuesPagerExerciseAdapter(getSupportFragmentManager(), quizList, examType, type);
        viewPager.setAdapter(queAdapter);
        viewPager.setOnPageChangeListener(this);
        initSlidingUoPanel();
        initNumList();
        chagergeFirst();
        /******************初始化主题与字体***********************/
        changeTheme();
        // The dialog shown here is closed by dismissDialog in setData, or in onResult when the
        // load returns nothing.
        showDialog();
        tv_submit.setVisibility(View.VISIBLE);
        // Loader flags 19 and 11 return as the flag argument of onResult, which replaces quizList
        // only for those two.
        if ("essence".equals(type)) {
            getFilterQuiz(19, ids, type, true);
        } else {
            getSubQuizListWithAreaNew(11, type);
        }
    }

    //初始化上拉控件
    private void initSlidingUoPanel() {
        sup_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Panel callbacks can still arrive while the activity is finishing; returning
                // early keeps them from touching the views then.
                if (isFinishing()) {
                    return;
                }
                // Each settled state sets isAll, hiding the collect and rectify buttons while the
                // panel is open and showing them while it is collapsed or hidden.
                if (newState != SlidingUpPanelLayout.PanelState.DRAGGING) {
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED
                            || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        isAll = false;
                        ll_collect.setVisibility(View.VISIBLE);
                        ll_rectify.setVisibility(View.VISIBLE);
                    } else {
                        isAll = true;
                        ll_collect.setVisibility(View.GONE);
                        ll_rectify.setVisibility(View.GONE);
                    }
                }
            }
        });
        sup_layout.setFadeOnClickListener(new View.OnClickListener() {//在半透明区域关闭下方滑动面板
            @Override
            public void onClick(View view) {
                if (isFinishing()) {
                    return;
                }
                sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    //获取题目数字列表
    private void initNumList() {
        // Tapping a number in the six-column grid jumps straight to that question, and
        // onPagerPosition also collapses the panel.
        numadapter = new JkQuesNumExerciseAdapter(context, quizList);
        numadapter.setInterfaceListener(new JkQuesNumExerciseAdapter.OnInterfaceListener() {
            @Override
            public void onPosition(int position) {
                onPagerPosition(position);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(numadapter);
    }

    /**
     * 第一次使用时显示引导
     */
    public void chagergeFirst() {
        // The guide stays visible until the cache key bg_timu holds 100, which the iv_guide click
        // writes; any other value shows it. The local isFirst shadows the field of the same name.
        int val = SharePreUtils.get().getIntCache("bg_timu");
        boolean isFirst = val == 100 ? false : true;
        iv_guide.setVisibility(isFirst ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据题目id获取题目
     *
     * @param sub_id
     * @return
     */
    public Quiz getQuizId(int sub_id) {
        // Linear search by sub_id; returns null when the list was released in onDestroy or when no
        // quiz in this exam matches.
        if (quizList == null) {
            return null;
        }
        for (int i = 0; i < quizList.size(); i++) {
            if (quizList.get(i).getSub_id() == sub_id) {
                return quizList.get(i);
            }
        }
        return null;
    }

    @Override
    public void onEvent(IEvent event) {
        // Collection changes take effect here: the quiz's collect flag, the button's selected
        // state and the stored quiz are updated together, then a refresh event goes to the plugin.
        // The event object must be an Integer sub_id.
        if ("event_update_collect".equals(event.getType())) {
            int sub_id = (Integer) event.getObject();
            Quiz item = getQuizId(sub_id);
            if (item == null) {
                UIUtils.showToastSafe("收藏失败！");
                return;
            }
            item.setCollect(1);
            UIUtils.showToastSafe("收藏成功！");
            ll_collect.setSelected(true);
            saveQuiz(item, true);
            PluginUtils.get().invokeMethod("onEvent", PluginUtils.get().getEvent("event_refresh_collect", ""));
        } else if ("event_cancel_collect".equals(event.getType())) {
            int sub_id = (Integer) event.getObject();
            Quiz item = getQuizId(sub_id);
            if (item == null) {
                UIUtils.showToastSafe("取消收藏失败！");
                return;
            }
            item.setCollect(0);
            UIUtils.showToastSafe("已取消收藏！");
            ll_collect.setSelected(false);
            saveQuiz(item, true);
            PluginUtils.get().invokeMethod("onEvent", PluginUtils.get().getEvent("event_refresh_collect", ""));
        } else if (event.getType().equals("event_float_show")) {
            // The floating view is shown or dismissed on request; onDestroy posts event_float_hide
            // on its way out.
            if (floatView != null) {
                floatView.show();
            }
        } else if (event.getType().equals("event_float_hide")) {
            if (floatView != null) {
                floatView.dismiss();
            }
        }
    }

    @Override
    public void onDetails() {
        //点击悬浮窗
        PluginUtils.get().invokeMethod("endTimingDialog", "");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                doBack();
                break;
            case R.id.fl_right:
                // The current theme and font size preselect the settings dialog; the choices come
                // back through onNight and onTypeface.
                String mode0 = UserData.getTheme();
                String size0 = UserData.getFontSize();
                DialogHelper.showDialogNight(context, mode0, size0, this);
                break;
            case R.id.iv_guide:
                iv_guide.setVisibility(View.GONE);
                SharePreUtils.get().putIntCache("bg_timu", 100);
                break;
            case R.id.ll_collect:
                Quiz quiz = getQuiz(currentpage);
                if (quiz == null) {
                    return;
                }
                // A selected button means the quiz is already collected, so the tap sends a cancel
                // request; the button itself changes only when onEvent receives the matching
                // event.
                if (ll_collect.isSelected()) {
                    JSONArray array = new JSONArray();
                    array.add(quiz.getSub_id());
                    PluginUtils.get().invokeMethod("cancelCollect", array.toJSONString());
                    return;
                }
                // Saving sends an array with one object holding subId, sortId and the collection
                // time.
                JSONArray array = new JSONArray();
                JSONObject jo = new JSONObject();
                jo.put("subId", quiz.getSub_id());
                jo.put("sortId", quiz.getSort_id());
                jo.put("doTime", DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
                array.add(jo);
                PluginUtils.get().invokeMethod("saveCollect", array.toJSONString());
                break;
            case R.id.ll_rectify:
                Quiz quiz2 = getQuiz(currentpage);
                if (quiz2 == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The quiz's sub_id is passed to the rectify screen as a long.
                bundle.putLong("sub_id", quiz2.getSub_id());
                gotoActivity(JkRectifyActivity.class, bundle);
                break;
            case R.id.ll_submit:
                // Submitting uses the same dialog path as finishing all questions (flag 11).
                TipsShow(11);
                break;
        }
    }

    @Override
    public void onResult(int flag, Object... val) {
        // super.onResult runs first. val[0] is the loaded list; a null value only closes the
        // dialog, leaving the exam empty and the clock stopped.
        super.onResult(flag, val);
        if (val[0] == null || isFinishing()) {
            dismissDialog();
            return;
        }
        // Any other flag keeps the current list but still goes through regrouping, restore and
        // setData.
        if (flag == 11 || flag == 19) {
            quizList = (List<Quiz>) val[0];
        }
        PluginUtils.get().clientLog("no1 size = " + quizList.size());
        // Essence papers are rebuilt as sub_type 1, then 2, then 3, each ordered by sort_id; a
        // quiz with any other sub_type is dropped from the list here.
        if ("essence".equals(type)) {
            List<Quiz> single = getSortQuiz(1);
            List<Quiz> multiple = getSortQuiz(2);
            List<Quiz> judgment = getSortQuiz(3);
            quizList.clear();
            quizList.addAll(single);
            quizList.addAll(multiple);
            quizList.addAll(judgment);
        }
        PluginUtils.get().clientLog("no2 size = " + quizList.size());
        // A saved process overrides the fresh load: current and currentpage are restored whenever
        // it exists, but the quiz list only when the saved one is non-empty.
        ProcessDTO process = UserData.getProcess();
        if (process != null) {
            current = process.getCurrent();
            currentpage = process.getCurrentpage();
            if (process.getQuizList().size() > 0) {
                quizList = process.getQuizList();
                errorList.clear();
                for (Quiz quiz : quizList) {
                    if (quiz.getExamstate() == 2) {
                        errorList.add(quiz);
                    }
                }
            }
        }
        PluginUtils.get().clientLog("no3 size = " + quizList.size());
        setData();
    }

    /**
     * The parameter shadows the field type and holds a sub_type code. Collections.sort is stable,
     * so sort_ids [7, 3, 7] come out as [3, 7, 7] with the two 7s in load order.
     */
    private List<Quiz> getSortQuiz(int type) {
        List<Quiz> sortList = new ArrayList<>();
        for (int i = 0; i < quizList.size(); i++) {
            Quiz quiz = getQuiz(i);
            if (quiz.getSub_type() == type) {
                sortList.add(quiz);
            }
        }
        Collections.sort(sortList, new Comparator<Quiz>() {
            @Override
            public int compare(Quiz u1, Quiz u2) {
                if (u1.getSort_id() > u2.getSort_id())
                    return 1;
                if (u1.getSort_id() == u2.getSort_id())
                    return 0;
                return -1;
            }
        });
        return sortList;
    }

    /**
     * 设置数据
     */
    public void setData() {
        // Runs in a callback posted on viewPager, and everything that needs the loaded list is
        // done inside it.
        ResUtils.get().postRunnable(viewPager, new ResUtils.Callback() {
            @Override
            public void onCallback(Object data) {
                if (queAdapter != null) {
                    queAdapter.setData(quizList);
                }
                if (numadapter != null) {
                    numadapter.setData(quizList);
                }
                // The restored currentpage is applied here; for a fresh exam it is 0.
                onPagerPosition(currentpage);//跳到当前页
                setCorecctWrong();
                setCollectState(currentpage);
                dismissDialog();
                // exam_time and the first tick both start only when the questions are on screen,
                // so loading time is not counted.
                exam_time = System.currentTimeMillis();
                timeHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    /**
     * 记录答题结果
     */
    public void gotoResult(boolean isTrue, int position, String selectResult) {
        int lastPosition = position;
        // getQuiz returns null for an index outside the list, so a stale position is ignored.
        Quiz quiz = getQuiz(lastPosition);
        if (quiz == null) {
            return;
        }
        quiz.setSelection(selectResult);
        //记录错题
        if (!isTrue) {
            errorList.add(quiz);
        }
        // The quiz is marked before the counts are redone, so setCorecctWrong already sees this
        // answer.
        setResult(quiz, isTrue);
        if (numadapter != null) {
            numadapter.notifyCurPosition(lastPosition);
        }
        setCorecctWrong();
        saveQuiz(quiz, true);
        // Only a correct answer auto-advances, and never from the last question; after a wrong
        // answer the page stays.
        if (queAdapter != null && isTrue) {
            //回答正确，直接跳转下一题
            if (position != quizList.size() - 1) {
                handler.postDelayed(runnable, 500);
            }
        }
        // The last-question toast depends on currentpage, not on the answered position.
        if (numadapter != null && currentpage >= numadapter.getItemCount() - 1) {
            UIUtils.showToastSafe("当前已是最后一题！");
        }
    }

    public void setResult(Quiz item, boolean isTrue) {
        // examstate 1 marks correct and 2 wrong; setCorecctWrong counts any other value as
        // unanswered, and setExamRecord skips quizzes with 0.
        item.setExamstate(isTrue ? 1 : 2);
        item.setDoTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isFirst && queAdapter != null) {
            isFirst = false;
            currentFragment = (JkQuesDoExerciseFragment) queAdapter.getItem(position);
            lastFragment = (JkQuesDoExerciseFragment) queAdapter.getItem(position);
        }
        // Any scroll cancels a pending auto-advance, so a manual swipe is not followed by a second
        // jump.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(final int position) {
        if (queAdapter != null) {
            if (isFirst) {
                isFirst = false;
                lastFragment = (JkQuesDoExerciseFragment) queAdapter.getItem(position);
                currentFragment = (JkQuesDoExerciseFragment) queAdapter.getItem(position);
            }
            // lastFragment becomes the page being left, and its speech is stopped; on the very
            // first selection both references point to the same fragment.
            lastFragment = currentFragment;
            currentFragment = (JkQuesDoExerciseFragment) queAdapter.getItem(position);
            lastFragment.stopSpeak();
        }
        handler.removeCallbacks(runnable);
        currentpage = position;
        setProgressNum();
        setCollectState(position);
        if (recyclerView != null) {
            // The grid highlight is posted to recyclerView so it runs after the current callback
            // has finished.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (numadapter != null) {
                        numadapter.notifyCurPosition(position);
                    }
                }
            });
        }
    }


    private void setCorecctWrong() {
        // Counts are redone from scratch over the whole list each time, so they stay right after a
        // restore.
        correct = 0;
        wrong = 0;
        for (Quiz quiz : quizList) {
            switch (quiz.getExamstate()) {
                case 1://正确
                    correct++;
                    break;
                case 2://错误
                    wrong++;
                    break;
            }
        }
        tv_correct.setText(correct + "");
        tv_wrong.setText(wrong + "");
        total = correct + wrong;
        // A 100-question paper scores one point per correct answer (90 correct gives 90); other
        // sizes multiply correct by single, which essence sets to 1.
        if (quizList.size() == 100) {
            score = correct * 1;
        } else {
            score = single * correct;
        }
        // Answering every question raises the submit tip (11); an empty list counts as finished as
        // well, because total and size are both 0.
        if (total == quizList.size()) {
            //完成所有题目，弹框
            TipsShow(11);
        } else if (!isOver && isTipsShow()) {
            //错题过多提醒
            TipsShow(12);
        }
    }


    private boolean isTipsShow() {
        if ("essence".equals(type)) {
            // Error limits: essence warns at 11 wrong on papers over 50 questions and at 6
            // otherwise; mock warns at 11 when getExamType() is 1 or the paper has 100 questions,
            // else at 6; other types never warn.
            return wrong >= (quizList.size() > 50 ? 11 : 6);
        } else if ("mock".equals(type)) {
            if (getExamType() == 1) {
                return wrong >= 11;
            } else {
                return wrong >= (quizList.size() == 100 ? 11 : 6);
            }
        } else {
            return false;
        }
    }

    private void setCollectState(int index) {
        Quiz quiz = getQuiz(index);
        if (quiz != null) {
            // The collect button mirrors the quiz's collect flag each time the page changes.
            ll_collect.setSelected(quiz.getCollect() == 1);
        }
    }


    public void setProgressNum() {
        try {
            // Shows a 1-based position clamped to the grid size: page index 4 of 50 gives "5" and
            // "/50". An index past the end shows the count itself, and an empty grid shows "0" and
            // "/0".
            if (numadapter != null) {
                if (numadapter.getItemCount() == 0) {
                    tv_progress.setText("0");
                    tv_total.setText("/0");
                } else if (currentpage + 1 > numadapter.getItemCount()) {
                    tv_progress.setText(numadapter.getItemCount() + "");
                    tv_total.setText("/" + numadapter.getItemCount());
                } else {
                    tv_progress.setText((currentpage + 1) + "");
                    tv_total.setText("/" + numadapter.getItemCount());
                }
            }
        } catch (Exception e) {

        }
    }

    private void onPagerPosition(int position) {
        try {
            // No animation; if the page changes, ViewPager calls onPageSelected, which updates
            // currentpage and the grid highlight.
            viewPager.setCurrentItem(position, false);
            // An expanded or anchored number panel is collapsed so the chosen question is visible.
            if (sup_layout != null && (sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        } catch (Exception e) {

        }
        setProgressNum();
    }


    public Quiz getQuiz(int index) {
        if (quizList == null) {
            return null;
        }
        // Returns null for an index at or past the end, e.g. auto-advance from the last page or a
        // restored page beyond a shorter list.
        if (quizList.size() <= index) {
            return null;
        }
        return quizList.get(index);
    }

    /**
     * 处理是否直接返回
     */
    public void doBack() {
        // With nothing answered there is nothing to save, so the saved process is cleared and the
        // plugin is told before finishing. Otherwise essence asks whether to abandon, and other
        // types show tip 14, whose confirm uploads the answers given.
        if (total == 0) {
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            finish();
        } else {
            if ("essence".equals(type)) {
                DialogHelper.showDialogTips(context, "温馨提示", "是否放弃考试，放弃考试后，可以再次做题。", "取消", "确定", new JkDialogTips.OnInterfaceListener() {
                    @Override
                    public void onConfirm() {
                        UserData.setProcess(null);
                        PluginUtils.get().invokeMethod("isProcess", false);
                        PluginUtils.get().invokeMethod("isBuyVip", false);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                TipsShow(14);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same decision as doBack, except that the nothing-answered case goes through the system
        // back handling instead of a direct finish.
        if (total == 0) {
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            super.onBackPressed();
        } else {
            if ("essence".equals(type)) {
                DialogHelper.showDialogTips(context, "温馨提示", "是否放弃考试，放弃考试后，可以再次做题。", "取消", "确定", new JkDialogTips.OnInterfaceListener() {
                    @Override
                    public void onConfirm() {
                        UserData.setProcess(null);
                        PluginUtils.get().invokeMethod("isProcess", false);
                        PluginUtils.get().invokeMethod("isBuyVip", false);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                TipsShow(14);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock resumes only if the app was backgrounded and time remains; after a time-out,
        // adding stays false.
        if (!isActive) {
            isActive = true;
            if (current < totaltime) {
                adding = true;
            }
        }
        // The first resume after initView sends onResume to the plugin; every later return sends
        // onActivityStarted and requests a splash ad.
        if (!isInit) {
            PluginUtils.get().invokeMethod("onActivityStarted", "");
            PluginUtils.get().splashAds(this, PluginUtils.get().SplashAdId);
        } else {
            PluginUtils.get().invokeMethod("onResume", "");
        }
        isInit = false;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The clock pauses only when the app is reported as being in the background, so opening
        // another screen of the app, such as the rectify page, keeps it running.
        if (!PluginUtils.get().isForeground) {//app进入后台
            LogUtils.e("app 进入后台");
            adding = false;
            isActive = false;
            LogUtils.e("app 进入后台" + isActive);
        }
        if (handler != null) {
            // A pending auto-advance is dropped so the page does not change while the screen is
            // not visible.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        PluginUtils.get().destroyRewarded();
        // Both handlers are cleared before super.onDestroy, so no tick or auto-advance runs
        // against the destroyed activity.
        timeHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().post(new IEvent("event_float_hide", ""));
        //清除资源
        if (quizList != null) {
            quizList.clear();
            quizList = null;
        }
        if (errorList != null) {
            errorList.clear();
            errorList = null;
        }
        if (queAdapter != null) {
            queAdapter.clear();
            System.gc();
        }
        ThemeManager.unregisterThemeChangeListener(this);
    }

    /**
     * 处理所有弹窗提示
     *
     * @param flag
     */
    private void TipsShow(int flag) {
        justShow(flag);
    }

    /**
     * 是否已开通对应权限
     */
    public boolean isSkill() {
        // Access is granted by either VIP status for this examType, or by the type-specific grant
        // for essence or mock; any other type needs VIP.
        if (UserData.isVip(examType) || UserData.isOldVip(examType)) {
            return true;
        } else {
            //考前密卷
            if ("essence".equals(type) && UserData.isEssence(examType)) {
                return true;
            } else if ("mock".equals(type) && UserData.isMock(examType)) {//模拟考试
                return true;
            }
        }
        return false;
    }

    /**
     * 公共方法提取出来
     */
    private void justShow(final int flag) {
        // Once the user has chosen to continue, the error and time-up tips are not raised again;
        // the submit and leave tips still are.
        if ((flag == 12 || flag == 13) && isJiXu == 1) {
            return;
        }
        // Short essence papers double the score, e.g. 40 correct out of 50 gives 80. The correct
        // == score check keeps a second call before the next recount from doubling it again.
        if ("essence".equals(type) && quizList != null && quizList.size() <= 50) {
            if (correct == score) {
                score = score * 2;
            }
        }
        // Counted before the isFinishing check, since quizList is null after onDestroy.
        int all = quizList == null ? 0 : quizList.size();
        if (isFinishing()) {
            return;
        }
        // The dialog receives whether the user has access (isSkill), the remaining time, the
        // unanswered count (all − total), the wrong count and the score.
        DialogHelper.showDialogSubmitPaper(context, false, flag, isSkill(), intToTime(current), all - total, wrong, score, new JkDialogSubmitPaper.OnInterfaceListener() {

            @Override
            public void onConfirm() {
                // Confirming the too-many-errors tip also ends the exam, so isOver is set; every
                // confirm opens the result page through needJump.
                if (flag == 12) {
                    isOver = true;
                    needJump = true;
                    uploadExamText(flag);
                } else {
                    needJump = true;
                    uploadExamText(flag);
                }
            }

            @Override
            public void onVip() {
                // Confirm submits the record before leaving for the VIP course, the middle choice
                // leaves without recording it, and both clear the saved process first.
                DialogHelper.showDialogThreeTips(context, "温馨提示", "前往VIP课程需要结束本次考试，是否提交考试成绩？", "取消", "直接前往", "交卷", new JkDialogThreeTips.OnInterfaceListener() {
                    @Override
                    public void onConfirm() {
                        setExamRecord(flag);
                        UserData.setProcess(null);
                        PluginUtils.get().invokeMethod("isProcess", false);
                        PluginUtils.get().invokeMethod("isBuyVip", false);
                        //前往VIP课程:
                        JSONObject jo = new JSONObject();
                        jo.put("examType", getExamType());
                        PluginUtils.get().invokeMethod("jumpVipCourse", jo);
                        finish();
                    }

                    @Override
                    public void onMiddle() {
                        UserData.setProcess(null);
                        PluginUtils.get().invokeMethod("isProcess", false);
                        PluginUtils.get().invokeMethod("isBuyVip", false);
                        //前往VIP课程:
                        JSONObject jo = new JSONObject();
                        jo.put("examType", getExamType());
                        PluginUtils.get().invokeMethod("jumpVipCourse", jo);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling the time-up tip also clears needJump, so a later finish skips the
                // result page unless another confirm sets it again.
                if (flag == 12) {
                    isJiXu = 1;
                } else if (flag == 13) {
                    isJiXu = 1;
                    needJump = false;
                }
            }
        });
    }

    /**
     * 保存成绩并上传考试记录
     *
     * @param _type
     */
    public void uploadExamText(int _type) {
        // Mock keeps a score only when it reaches 93, under a key built from "moni", examType and
        // UserData.getType(); a score of 92 leaves the cache unchanged.
        if ("mock".equals(type)) {
            String name = "moni" + examType + UserData.getType();
            if (score >= 93) {
                SharePreUtils.get().putIntCache(name, score);
                Logs.e("jumi = " + name + ", score = " + score);
            }
        }
        if ("essence".equals(type)) {
            // Essence writes the score under savename only while the cache holds 0, so a nonzero
            // first score is not replaced by later runs.
            if (SharePreUtils.get().getIntCache(savename) == 0) {
                SharePreUtils.get().putIntCache(savename, score);
            }
        }
        // The record is sent before doJumpActivity, which finishes the activity.
        setExamRecord(_type);
        doJumpActivity();
    }


    /**
     * 保存考试记录
     */
    public void setExamRecord(int flag) {
        // Nothing is uploaded when no question has been answered. Flag 14 sends only the answered
        // questions as exercises, and every other flag sends a full exam record.
        if (total > 0) {
            if (flag == 14) {
                //中途退出，只上传题目
                List<Exercise> exerciselist = new ArrayList<>();
                for (int i = 0; i < quizList.size(); i++) {
                    Quiz quiz = quizList.get(i);
                    if (quiz.getExamstate() != 0) {
                        // Only answered quizzes are sent, each with its selection, state, answer
                        // time and the user id, and they are saved locally before the upload.
                        exerciselist.add(new Exercise(
                                (int) SystemClock.uptimeMillis(),
                                (int) quiz.getSub_id(), (int) quiz.getSort_id(), examType,
                                quiz.getSelection(), quiz.getExamstate(), quiz.getDoTime(),
                                UserData.getUid("0")));
                    }
                }
                if (exerciselist.size() > 0) {
                    UserData.setQuizlist(exerciselist);
                    QuizUtils.get().saveExerciseList(PluginUtils.app(), exerciselist);
                    PluginUtils.get().invokeMethod("quesUpload", JSONUtils.getJson(exerciselist));
                }
            } else {
                //完成考试，上传考试记录
                setExamque(quizList,
                        getExamType(),
                        intToTimeSS(current),
                        exam_time,
                        score,
                        0,
                        "essence".equals(type) ? miJuanId : 0,
                        UserData.getUid("0"),
                        wrong,
                        correct,
                        quizList.size() - total,
                        "essence".equals(type) ? 3 : 1,
                        UploadExamUtils.getRecordTypeEnum(recordTitle));
                //上传本次考试记录
                List examqueUploads = new ArrayList<>();
                // getExamque's record is uploaded as a one-element list; the elapsed time was
                // passed above in mm:ss form and the unanswered count as quizList.size() − total.
                examqueUploads.add(getExamque());
                PluginUtils.get().invokeMethod("recordUpload", JSONUtils.getJson(examqueUploads));
            }
        }
    }


    /**
     * 跳转考试结果页
     */
    private void doJumpActivity() {
        // Going to the results stops the clock, hands errorList to UserData and caches type,
        // examType and the getJson summary under jumpMockResult before asking the plugin to open
        // the result page. In both branches the saved process is cleared, so the next start does
        // not restore this exam.
        if (needJump) {
            timeHandler.removeCallbacks(timeRunable);
            UserData.setErrorlist(errorList);
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            JSONObject jo = new JSONObject();
            jo.put("type", type);
            jo.put("examType", getExamType());
            jo.put("data", getJson(errorList));
            SharePreUtils.get().putStringCache("jumpMockResult", jo.toJSONString());
            PluginUtils.get().invokeMethod("jumpMockResult", "");
            finish();
        } else {
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            finish();
        }
    }

    public String getJson(List<Quiz> list) {
        JSONObject jo = new JSONObject();
        jo.put("id", exam_time);
        jo.put("score", score);
        jo.put("errorcount", wrong);
        // Integer percent of the whole paper, unanswered questions included: 37 correct of 50
        // gives 74, 1 of 3 gives 33, and an empty list gives 0.
        jo.put("rightrate", quizList.size() == 0 ? 0 : correct * 100 / quizList.size());
        jo.put("errors", getErrors(list));
        jo.put("quizs", JSON.toJSON(list));
        Logs.e("exam_time = " + exam_time + ", score = " + score + ", wrong = " + wrong + ", rightrate = " + (quizList.size() == 0 ? 0 : correct * 100 / quizList.size()));
        return jo.toString();
    }

    /**
     * Groups the wrong answers by sort_id: sort_ids [5, 7, 5] give two entries, 5 with errorcount
     * 2 and 7 with errorcount 1, in first-seen order. Each step scans the entries found so far
     * through isIn.
     */
    public JSONArray getErrors(List<Quiz> list) {
        List<Quizsort> sortList = getAllQuizsort(examType);
        JSONArray errors = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            int in = isIn(errors, list.get(i).getSort_id());
            if (in != -1) {
                JSONObject jo = JsonUtils.getJsonObject(errors, in);
                int errorcount = JsonUtils.getJsonInteger(jo, "errorcount");
                jo.put("errorcount", errorcount + 1);
                errors.set(in, jo);
            } else {
                JSONObject jo = new JSONObject();
                jo.put("sort_id", list.get(i).getSort_id());
                // Names come from getAllQuizsort for this examType; getSortName returns "" when no
                // sort matches.
                jo.put("sort_name", getSortName(sortList, list.get(i).getSort_id()));
                jo.put("errorcount", 1);
                errors.add(jo);
            }
        }
        return errors;
    }

    public String getSortName(List<Quizsort> list, long sort_id) {
        for (int i = 0; i < list.size(); i++) {
            if (sort_id == list.get(i).getSort_id()) {
                return list.get(i).getSort_name();
            }
        }
        return "";
    }

    /**
     * Returns the index of the first entry whose sort_id equals the argument, or -1 when there is
     * none.
     */
    public int isIn(JSONArray array, long sort_id) {
        for (int i = 0; i < array.size(); i++) {
            JSONObject jo = JsonUtils.getJsonObject(array, i);
            long l = JsonUtils.getJsonLong(jo, "sort_id");
            if (sort_id == l) {
                return i;
            }
        }
        return -1;
    }


    public void changeTheme() {
        String mode = UserData.getTheme();
        String size = UserData.getFontSize();
        // Empty stored values leave the defaults in place; any stored theme other than "day"
        // selects night.
        if (!TextUtils.isEmpty(mode)) {
            ThemeManager.setThemeMode(mode.equals("day") ? ThemeManager.ThemeMode.DAY : ThemeManager.ThemeMode.NIGHT);
            initTheme();
        }
        if (!TextUtils.isEmpty(size)) {
            setModel(size);
        }
    }

    @Override
    public void onNight(String mode) {
        // The choice is stored under "theme", which UserData.getTheme reads back for changeTheme
        // and initTheme, and then the question pages are redrawn.
        if ("day".equals(mode)) {
            ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
            SharePreUtils.get().putStringCache("theme", "day");
        } else {
            ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
            SharePreUtils.get().putStringCache("theme", "night");
        }
        initTheme();
        if (queAdapter != null) {
            queAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTypeface(String mode) {
        // The size is stored under "size" and applied at once; the question pages are redrawn to
        // pick it up.
        SharePreUtils.get().putStringCache("size", mode);
        setModel(mode);
        if (queAdapter != null) {
            queAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        // Called by ThemeManager after a mode change; the number grid is refreshed too, because it
        // is outside the ViewPager pages.
        initTheme();
        if (numadapter != null) {
            numadapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化主题
     */
    public void initTheme() {
        // A "day" theme gets a light status bar and anything else a dark one; each view's colour
        // or drawable is then resolved for the current theme through
        // ThemeManager.getCurrentThemeRes.
        if ("day".equals(UserData.getTheme())) {
            StatusBarUtil.StatusBarLightMode(this);
        } else {
            StatusBarUtil.StatusBarDarkMode(this);
        }
        ll_theme.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
        iv_back.setImageDrawable(getResources().getDrawable(ThemeManager.getCurrentThemeRes(context, R.mipmap.ic_back)));
        tv_theme.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_right.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        layout.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
        ll_bottom.setBackground(context.getResources().getDrawable(ThemeManager.getCurrentThemeRes(context, R.drawable.shape_bg)));
        tv_correct.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_wrong.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_progress.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_total.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.text2)));
        tv_submit.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
        recyclerView.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
    }

    public void setModel(String mode) {
        // Only five strings are recognised; any other value leaves the current text size
        // unchanged.
        if (mode.equals("small")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.SMALL);
        } else if (mode.equals("middle")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIDDLE);
        } else if (mode.equals("big")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.BIG);
        } else if (mode.equals("min")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIN);
        } else if (mode.equals("max")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MAX);
        }
    }
}
