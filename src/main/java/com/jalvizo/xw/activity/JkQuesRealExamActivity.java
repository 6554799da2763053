/*
 * Runs a timed mock theory exam: it fetches a question list, shuffles the options of
 * multiple-choice questions, and lets the user answer, move between questions and submit. onResult
 * takes the list (or a saved session), after which checkTurnPages and toDate render the current
 * quiz, and checkAnswer locks each answer in, maps the shown letters back to the original ones and
 * scores it through setSelected or setMultiSelected. quizPosition, quiz, the counters correct,
 * wrong, total and score, and the elapsed time current are shared by the click handlers, the
 * dialogs and the 100 ms timer loop in timeHandler and timeRunable. justShow drives the submit,
 * fail and timeout dialogs, which end in uploadExamText, the record upload and a result dialog
 * that closes the screen.
 */
package com.jalvizo.xw.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.adapter.JkQuesExamIndexAdapter;
import com.jalvizo.xw.base.JKExerciseActivity;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.dialog.JkDialogQuesAnswer;
import com.jalvizo.xw.dialog.JkDialogRealResult;
import com.jalvizo.xw.dialog.JkDialogRealSubmit;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ImagUtil;
import com.jalvizo.xw.utils.LjUtils;
import com.jalvizo.xw.utils.Logs;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.UploadExamUtils;
import com.jalvizo.xw.view.imageviewex.ImageViewEx;
import com.dalvirex.baseproject.utils.JSONUtils;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as dismiss listener for dialogs that register it, and as the index-grid adapter's listener
 * so taps on a number arrive in onDetails(int).
 */
public class JkQuesRealExamActivity extends JKExerciseActivity implements DialogInterface.OnDismissListener, JkQuesExamIndexAdapter.OnInterfaceListener {

    TextView tv_exam_room;
    TextView tv_exam_tower;
    ImageView iv_avatar;
    TextView tv_examinee;

    TextView tv_name;
    TextView tv_name_value;
    TextView tv_sex;
    TextView tv_sex_value;
    TextView tv_type;
    TextView tv_type_value;
    TextView tv_kemu;
    TextView tv_kemu_value;

    ScrollView scrollView1;
    ScrollView scrollView2;

    TextView tv_exam_title;
    LinearLayout ll_optiona;
    LinearLayout ll_optionb;
    LinearLayout ll_optionc;
    LinearLayout ll_optiond;
    TextView optiona;
    TextView optionb;
    TextView optionc;
    TextView optiond;


    LinearLayout ll_time;
    TextView tv_time;
    TextView tv_time_value;
    TextView tv_answer;
    TextView tv_answer_value;

    CheckBox checka;
    CheckBox checkb;
    CheckBox checkc;
    CheckBox checkd;

    LinearLayout ll_columns;
    TextView tv_columns;
    TextView tv_columns1;
    TextView tv_columns2;
    TextView tv_columns3;
    TextView tv_columns4;
    TextView tv_columns5;
    TextView tv_columns6;
    TextView tv_columns7;
    TextView tv_columns8;
    TextView tv_columns9;
    TextView tv_columns10;
    LinearLayout ll_rows;
    TextView tv_rows1;
    TextView tv_rows2;
    TextView tv_rows3;
    TextView tv_rows4;
    TextView tv_rows5;
    TextView tv_rows6;
    TextView tv_rows7;
    TextView tv_rows8;
    TextView tv_rows9;
    TextView tv_rows10;

    RecyclerView recyclerView;

    LinearLayout ll_bottom;
    TextView tv_ques_type;
    TextView tv_ques_tips;
    TextView tv_pre_ques;
    TextView tv_next_ques;
    TextView tv_submit;

    ImageViewEx iv_exam_image;

    /**
     * True from initView until the first onResume, so onResume can tell the initial start from a
     * later return.
     */
    private boolean isInit = true;
    /**
     * Shorter screen side in pixels, filled by checkView and used as the base for every size the
     * screen derives.
     */
    private float height;
    List<Quiz> quizList = new ArrayList<>();
    List<Quiz> errorList = new ArrayList<>();
    /**
     * Exam kind; it picks the room label and the wrong-answer limit (11 for 1, 6 for 4) and forms
     * part of the score cache key.
     */
    private int examType = 1; //1科一，4科四

    private int quizPosition = 0;//当前题目索引
    /**
     * Index 0 to 3 of the last ticked box, which setSelected compares against ans.
     */
    private int position = 0; //当前做题选项

    private String[] ans = new String[]{"a", "b", "c", "d"};
    JkQuesExamIndexAdapter adapter;

    /**
     * Holds SUBMIT after a correct answer and OVERSCORE after a wrong one, so checkAnswer can pass
     * isCorrect == SUBMIT to gotoResult.
     */
    private int isCorrect = 13;   //11答对   12答错    13未做
    private boolean isSubmit = false;   //是否交卷
    /**
     * Set to 1 once the user answers the fail prompt either way; after that, OVERSCORE and
     * TIMEOVER no longer show anything.
     */
    private int isContinue = 0;   //是否交卷或超时时继续考试
    /**
     * Set only by the submit and fail confirmations and by timeout, and checked by uploadExamText
     * before the result dialog.
     */
    private boolean needJump = false;  //交卷或超时时是否需要跳转到考试结果

    /**
     * The quiz currently on screen; checkTurnPages reassigns it, and the scoring methods read and
     * mutate it directly.
     */
    private Quiz quiz;  //当前题目


    private int correct = 0; //答对数量
    private int wrong = 0; //答错数量
    /**
     * Number of answered questions; justShow reports quizList.size() - total as unanswered, and
     * setExamRecord uploads only when it is positive.
     */
    private int total = 0;   // 答对和答错的总数
    private int score = 0;  //考试得分

    private static final int SUBMIT = 11;    //交卷
    private static final int OVERSCORE = 12; // 考试不合格
    private static final int TIMEOVER = 13;  //考试超时
    private static final int BACKCLICK = 14;   //返回

    /**
     * Static, so the one-second window is shared by every instance and survives activity
     * recreation.
     */
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    private static long lastClickTime = 0;

    /**
     * Returns true when this call is under a second after the previous one, and always stores the
     * new time. With clicks at 0, 800 and 1700 ms, the second and third both count as fast (800
     * and 900 ms apart), so rapid tapping keeps the guard closed.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean flag;
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }


    /**
     * Static weak handle to the live instance, set in initView; it does not keep a destroyed
     * activity in memory.
     */
    public static WeakReference<JkQuesRealExamActivity> weak;

    /**
     * Returns null both before initView and after the activity has been collected.
     */
    public static JkQuesRealExamActivity getWeak() {
        if (weak != null && weak.get() != null) {
            return weak.get();
        }
        return null;
    }

    /**
     * Snapshot for saving the session: it tags the mode as "real" and carries examType, the
     * elapsed time current and the quiz list with its selections, which onResult reads back to
     * resume.
     */
    public ProcessDTO getProcess() {
        return new ProcessDTO("real", examType, 0, 0, false, 0, 0, 0, 0, 0, 0, "", "", current, new ArrayList<>(), quizList);
    }

    /**
     * Design width in layout units: every size is value * height / scale, so on a 1080-pixel short
     * side a 25-unit avatar becomes 25*1080/375 = 72 px.
     */
    private final float scale = 375;
    /**
     * Last system font scale seen by getResources; grid label sizes divide by it to cancel the
     * system scaling.
     */
    private float fontScale = 1;

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Registered before the views are laid out, so getWeak can find the instance as soon as
        // setup starts.
        weak = new WeakReference<JkQuesRealExamActivity>(this);
        intFloatView();
        checkView();
        isInit = true;
    }


    /**
     * Sizes everything from the shorter screen side, so portrait and landscape give the same
     * proportions.
     */
    private void checkView() {
        if (UIUtils.width < UIUtils.height) {
            height = UIUtils.width;
        } else {
            height = UIUtils.height;
        }
        // Text sizes in SP are divided by density to turn pixels into units; for example 10.5 *
        // 1080 / 3 / 375 = 10.08 sp at density 3.
        tv_exam_room.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f * height / UIUtils.density / scale);
        tv_exam_tower.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f * height / UIUtils.density / scale);

        ParamsUtils.get().layoutParams(iv_avatar, (int) (25 * height / scale), (int) (25 * height / scale));

        tv_examinee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * height / UIUtils.density / scale);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f * height / UIUtils.density / scale);
        tv_name_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.25f * height / UIUtils.density / scale);
        tv_sex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f * height / UIUtils.density / scale);
        tv_sex_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.25f * height / UIUtils.density / scale);
        tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f * height / UIUtils.density / scale);
        tv_type_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.25f * height / UIUtils.density / scale);
        tv_kemu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f * height / UIUtils.density / scale);
        tv_kemu_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.25f * height / UIUtils.density / scale);

        tv_exam_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);
        optiona.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);
        optionb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);
        optionc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);
        optiond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);


        // The -1 and -2 arguments are the platform's MATCH_PARENT and WRAP_CONTENT constants; the
        // third margin pushes the timer panel down by 260 design units.
        ParamsUtils.get().layoutParamsL(ll_time, -1, -2, 0, 0, (int) (260 * height / scale), 0);
        ll_time.setPadding((int) (3 * height / scale), (int) (3 * height / scale), (int) (3 * height / scale), (int) (3 * height / scale));

        // These sizes divide by PluginUtils' fontScale rather than the local one, and onEvent
        // recomputes them when that value changes.
        tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
        tv_time_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
        tv_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
        tv_answer_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / PluginUtils.get().fontScale / scale);

        ParamsUtils.get().layoutParams(ll_columns, (int) (230.5f * height / scale), (int) (15 * height / scale));
        // Grid header labels divide by the local fontScale, which getResources keeps in sync with
        // the system setting.
        tv_columns.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_columns10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);



        ParamsUtils.get().layoutParams(ll_rows, (int) (20 * height / scale), (int) (160 * height / scale));
        tv_rows1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
        tv_rows10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);

        // Fixes the index grid to 210 by 160.5 design units so its ten columns line up with the
        // header strips.
        ParamsUtils.get().layoutParams(recyclerView, (int) (210 * height / scale), (int) (160.5f * height / scale));

        ll_bottom.setPadding((int) (3 * height / scale), (int) (3 * height / scale), (int) (3 * height / scale), (int) (3 * height / scale));

        tv_ques_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.75f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
        tv_ques_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.75f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
        tv_pre_ques.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);
        tv_next_ques.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);
        tv_submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / scale);

    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // examType stays 1 when no bundle is passed.
        Bundle bundle = getActivityData();
        if (bundle != null) {
            examType = bundle.getInt("examType");
        }
        PluginUtils.get().type = "real";
        // Passes the exam kind to the parent, whose getExamType is what the fail thresholds later
        // read.
        setExamType(examType);

        adapter = new JkQuesExamIndexAdapter(getContext(), quizList, fontScale);
        adapter.setInterfaceListener(this);
        // Ten columns matches the ten row and column labels drawn around the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 10));
        recyclerView.setAdapter(adapter);
        // Stops the grid from scrolling on its own inside its scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        if (examType == 1) {
            tv_exam_room.setText("xxx车管所科目一考试场");
            tv_kemu_value.setText("科目一理论考试");
        } else {
            tv_exam_room.setText("xxx车管所科目四考试场");
            tv_kemu_value.setText("科目四理论考试");
        }
        tv_type_value.setText(UserData.getType());

        // onResult reads a quiz list only when its code is SUBMIT, which is the code passed here.
        getSubQuizListWithAreaNew(SUBMIT, "mock");

    }


    @Override
    public void onEvent(IEvent event) {
        // Font-scale change: re-applies padding and the sizes that depend on PluginUtils'
        // fontScale; the float events show or hide the parent's floatView when it exists.
        if ("event_change_font_scale".equals(event.getType())) {
            ll_time.setPadding((int) (3 * height / scale), (int) (3 * height / scale), (int) (3 * height / scale), (int) (3 * height / scale));

            tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
            tv_time_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
            tv_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
            tv_answer_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.25f * height / UIUtils.density / PluginUtils.get().fontScale / scale);

            tv_ques_type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.75f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
            tv_ques_tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.75f * height / UIUtils.density / PluginUtils.get().fontScale / scale);
        } else if (event.getType().equals("event_float_show")) {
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
        // Forwards to the host plugin by method name and carries no other state.
        PluginUtils.get().invokeMethod("endTimingDialog", "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here triggers its font-scale check, so the grid labels are resized
        // before the parent handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Checked whenever resources are requested: when the system font scale differs from the stored
     * one, grid labels are resized with size / fontScale so their rendered size stays the same. At
     * a scale of 1.3, 10.2-based sizes shrink by 1/1.3.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (fontScale != res.getConfiguration().fontScale) {
            fontScale = res.getConfiguration().fontScale;

            // The null checks matter because the framework can request resources before the views
            // are bound.
            if (tv_columns != null) tv_columns.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns1 != null) tv_columns1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns2 != null) tv_columns2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns3 != null) tv_columns3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns4 != null) tv_columns4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns5 != null) tv_columns5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns6 != null) tv_columns6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns7 != null) tv_columns7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns8 != null) tv_columns8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns9 != null) tv_columns9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_columns10 != null) tv_columns10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);

            if (tv_rows1 != null) tv_rows1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows2 != null) tv_rows2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows3 != null) tv_rows3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows4 != null) tv_rows4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows5 != null) tv_rows5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows6 != null) tv_rows6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows7 != null) tv_rows7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows8 != null) tv_rows8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows9 != null) tv_rows9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);
            if (tv_rows10 != null) tv_rows10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.2f * height / UIUtils.density / fontScale / scale);

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        return res;
    }

    /**
     * Single entry point for all debounced clicks, told apart by view id; box ids map to option
     * indices 0 to 3.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checka:
                checkOption(0);
                break;
            case R.id.checkb:
                checkOption(1);
                break;
            case R.id.checkc:
                checkOption(2);
                break;
            case R.id.checkd:
                checkOption(3);
                break;
            case R.id.tv_pre_ques: //上一题
                // The current answer is recorded before the index moves, because checkAnswer
                // writes into quizList.get(quizPosition).
                checkAnswer(0);
                quizPosition = quizPosition - 1;
                checkTurnPages();
                break;
            case R.id.tv_next_ques: //下一题
                checkAnswer(1);
                quizPosition = quizPosition + 1;
                checkTurnPages();
                break;
            case R.id.tv_submit: //交卷
                // The one-second guard stops a double tap from opening two submit dialogs.
                if (isFastClick())
                    return;
                // isSubmit makes the scoring path (doCrrect, or the answer dialog's confirm) open
                // the submit dialog after this question is recorded.
                isSubmit = true;
                // Type 2 also covers an unanswered or already answered question, where checkAnswer
                // opens the submit dialog directly.
                checkAnswer(2);
                break;
            case R.id.iv_exam_image:
                DialogHelper.showBigPicture(getContext(), "", quiz, 0);
                break;
        }
    }


    // 当前考题切换
    @Override
    public void onDetails(int position) {
        // Tapping a grid number records the current answer first, just as the previous and next
        // buttons do.
        checkAnswer(0);
        quizPosition = position;
        checkTurnPages();
    }

    /**
     * 显示当前题解析
     */
    public void checkQuesAnswer() {
        // Runs only for questions already answered, so revisiting one answered wrongly shows its
        // explanation dialog again.
        if (!TextUtils.isEmpty(quiz.getExamSelection())) {
            String answer = quiz.getExamAnswer().toLowerCase();
            String seleStr = quiz.getExamSelection().toLowerCase();
            // Judgment answers are stored as symbols; "√" counts as "a", and "X", lowercased to
            // "x", counts as "b" for the comparison.
            if (seleStr.contains("√")) {
                seleStr = "a";
            }
            if (seleStr.contains("x")) {
                seleStr = "b";
            }
            if (!answer.equals(seleStr)) {
                DialogHelper.showDialogQuesAnswer(getContext(), quizPosition + 1, quiz, quiz.getExamSelection(), new JkDialogQuesAnswer.OnInterfaceListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }


    /**
     * 选择选项
     *
     * @param select
     */
    public void checkOption(int select) {
        // Single-choice and judgment questions act like radio buttons, with exactly the chosen box
        // ticked; other kinds keep the box's own toggle, so several can be ticked.
        position = select;
        if (quiz.getSub_type() == 1 || quiz.getSub_type() == 2) {
            if (select == 0) {
                checka.setChecked(true);
                checkb.setChecked(false);
                checkc.setChecked(false);
                checkd.setChecked(false);
            } else if (select == 1) {
                checka.setChecked(false);
                checkb.setChecked(true);
                checkc.setChecked(false);
                checkd.setChecked(false);
            } else if (select == 2) {
                checka.setChecked(false);
                checkb.setChecked(false);
                checkc.setChecked(true);
                checkd.setChecked(false);
            } else if (select == 3) {
                checka.setChecked(false);
                checkb.setChecked(false);
                checkc.setChecked(false);
                checkd.setChecked(true);
            }
        }
        // Builds a preview with two spaces before each ticked label, for example "  A  C", without
        // recording anything yet.
        String ques = "";
        if (checka.isChecked()) {
            String str = checka.getText().toString().trim();
            ques = ques + "  " + str;
        }
        if (checkb.isChecked()) {
            String str = checkb.getText().toString().trim();
            ques = ques + "  " + str;
        }
        if (checkc.isChecked()) {
            String str = checkc.getText().toString().trim();
            ques = ques + "  " + str;
        }

        if (checkd.isChecked()) {
            String str = checkd.getText().toString().trim();
            ques = ques + "  " + str;
        }
        tv_answer_value.setText(ques);
    }

    /**
     * 提交当前题答案
     *
     * @param type
     */
    public void checkAnswer(int type) {
        // Only an unanswered question is scored; once examSelection is set, later calls do nothing
        // except the submit prompt.
        if (TextUtils.isEmpty(quiz.getExamSelection())) {
            // Moving with nothing ticked leaves the question unanswered; on submit the
            // confirmation dialog still opens.
            if (!checka.isChecked() && !checkb.isChecked() && !checkc.isChecked() && !checkd.isChecked()) {
                if (type == 2) {
                    justShow(SUBMIT);
                }
                return;
            }
            // Labels are joined with no separator, for example "AC", and position ends on the last
            // ticked box in A to D order.
            String str = "";
            if (checka.isChecked()) {
                str = checka.getText().toString().trim();
                position = 0;
            }
            if (checkb.isChecked()) {
                str = str + checkb.getText().toString().trim();
                position = 1;
            }
            if (checkc.isChecked()) {
                str = str + checkc.getText().toString().trim();
                position = 2;
            }
            if (checkd.isChecked()) {
                str = str + checkd.getText().toString().trim();
                position = 3;
            }
            tv_answer_value.setText(str);
            // Single-choice and judgment questions are scored by position alone; other kinds
            // compare every box against the answer letters.
            if (quiz.getSub_type() == 1 || quiz.getSub_type() == 2) {
                setSelected(str);
            } else {
                setMultiSelected(str);
            }

            if (quiz.getSub_type() == 1) {
                String str1 = "";
                // Judgment symbols are turned into letters first, so the stored selection uses the
                // same "a"/"b" form as the original answer.
                if (str.equals("√")) {
                    str1 = "a";
                } else if (str.equals("X")) {
                    str1 = "b";
                } else {
                    str1 = str;
                }
                // getExamSelect maps the shown letters back to the original ones, so selection can
                // be compared with getAnswer when a saved session is restored.
                str1 = getExamSelect(quizList.get(quizPosition), str1);
                quizList.get(quizPosition).setSelection(str1);
            } else {
                quizList.get(quizPosition).setSelection(getExamSelect(quizList.get(quizPosition), str));
            }
            // examSelection keeps the shown labels, which toDate uses to re-tick the boxes and
            // lock the question.
            quizList.get(quizPosition).setExamSelection(str);

            // Boxes are locked so a scored question cannot be answered again.
            checka.setEnabled(false);
            checkb.setEnabled(false);
            checkd.setEnabled(false);
            checkc.setEnabled(false);

            if (type == 2) {
                quiz = quizList.get(quizPosition);
            }
            // isCorrect has just been set by doCrrect or doWrong, so this stores the right result
            // and saves the quiz.
            gotoResult(isCorrect == SUBMIT);
            adapter.setData(quizList, quizPosition);
        } else {
            if (type == 2) {
                justShow(SUBMIT);
            }
        }
    }


    /**
     * Out-of-range moves are clamped and return without redrawing: at the last of 100 questions,
     * "next" sets 100, resets it to 99 and leaves the screen as it is.
     */
    public void checkTurnPages() {
        if (quizPosition < 0) {
            quizPosition = 0;
            return;
        } else if (quizPosition >= quizList.size()) {
            quizPosition = quizList.size() - 1;
            return;
        }
        adapter.setData(quizList, quizPosition);
        // quiz must be reassigned before toDate, which reads every field from it.
        quiz = quizList.get(quizPosition);
        toDate();
        checkQuesAnswer();
    }

    @Override
    public void onResult(int code, Object... object) {
        super.onResult(code, object);
        List<Quiz> list = new ArrayList<>();
        if (code == SUBMIT) {
            list = (List<Quiz>) object[0];
        }
        if (list.size() <= 0) {
            dismissDialog();
            UIUtils.showToastSafe("初始化失败,请重新打开程序");
            UserData.setProcess(null);
            PluginUtils.get().invokeMethod("isProcess", false);
            PluginUtils.get().invokeMethod("isBuyVip", false);
            finish();
            return;
        }
        // Options are shuffled before any saved session is checked, and a saved list with entries
        // replaces this one.
        quizList = checkQuizs(list);
        // Start time stored in the uploaded record; the countdown itself runs from current.
        exam_time = System.currentTimeMillis();
        ProcessDTO processBean = UserData.getProcess();
        // Resuming: the elapsed time is restored, the first unanswered question becomes current
        // (it stays 0 when all are done), and correct, wrong and score are recounted from the
        // stored selections.
        if (processBean != null) {  //从进度中获取题目数据
            current = processBean.getCurrent();
            if (processBean.getQuizList().size() > 0) {
                quizList = processBean.getQuizList();
            }
            for (int i = 0; i < quizList.size(); i++) {
                if (!quizList.get(i).isDone()) {
                    quizPosition = i;
                    break;
                }
            }
            correct = 0;
            wrong = 0;
            for (int i = 0; i < quizList.size(); i++) {
                if (quizList.get(i).isDone()) {
                    if (quizList.get(i).getAnswer().toLowerCase().equals(quizList.get(i).getSelection().toLowerCase())) {
                        correct++;
                    } else {
                        wrong++;
                        errorList.add(quizList.get(i));
                    }
                }
            }
            total = correct + wrong;
            // single is the per-question score from the parent; with 2 points and 40 correct,
            // score is 80.
            score = single * correct;
        } else {  //从索引开始做题
            if (isFinishing()) {
                return;
            }
            // A fresh exam opens the face dialog and starts at the first question.
            DialogHelper.showDialogShowFace(this);
            quizPosition = 0;
        }
        // Rendering waits until the grid has been laid out; only then is the first question drawn
        // and the timer started after 100 ms.
        ResUtils.get().postRunnable(recyclerView, new ResUtils.Callback() {
            @Override
            public void onCallback(Object object) {
                dismissDialog();
                checkTurnPages();
                timeHandler.sendEmptyMessageDelayed(0, 100);
            }
        });
    }


    // 处理考题答案
    private List<Quiz> checkQuizs(List<Quiz> list) {
        List<Quiz> quizs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {  //组织考试数据
            Quiz quiz = list.get(i);
            // Judgment questions keep their options and answer unchanged.
            if (quiz.getSub_type() == 1) { //判断题
                quiz.setExamOpta(quiz.getOpta());
                quiz.setExamOptb(quiz.getOptb());
                quiz.setExamOptc(quiz.getOptc());
                quiz.setExamOptd(quiz.getOptd());
                quiz.setExamAnswer(quiz.getAnswer());
            } else {  //选择题
                // Because contains is used, multi-letter answers such as "ac" produce every
                // matching shown letter, in order from a to d.
                String answer = quiz.getAnswer().toLowerCase();
                List<String> strings = shuffle();
                String rightans = "";
                for (int j = 0; j < strings.size(); j++) {
                    if (j == 0) {
                        quiz.setExamOpta(getExamOpt(quiz, strings.get(j)));
                        if (answer.contains(strings.get(j))) {
                            rightans = rightans + "a";
                        }
                    } else if (j == 1) {
                        quiz.setExamOptb(getExamOpt(quiz, strings.get(j)));
                        if (answer.contains(strings.get(j))) {
                            rightans = rightans + "b";
                        }
                    } else if (j == 2) {
                        quiz.setExamOptc(getExamOpt(quiz, strings.get(j)));
                        if (answer.contains(strings.get(j))) {
                            rightans = rightans + "c";
                        }
                    } else if (j == 3) {
                        quiz.setExamOptd(getExamOpt(quiz, strings.get(j)));
                        if (answer.contains(strings.get(j))) {
                            rightans = rightans + "d";
                        }
                    }
                }
                quiz.setExamAnswer(rightans);
            }
            quizs.add(quiz);
        }
        return quizs;
    }

    // 打乱答案选项顺序
    private List<String> shuffle() {
        List<String> strings = new ArrayList<>();
        strings.add("a");
        strings.add("b");
        strings.add("c");
        strings.add("d");
        Collections.shuffle(strings);
        return strings;
    }

    // 答案选项
    private String getExamOpt(Quiz quiz, String s) {
        if ("a".equals(s)) {
            return quiz.getOpta();
        } else if ("b".equals(s)) {
            return quiz.getOptb();
        } else if ("c".equals(s)) {
            return quiz.getOptc();
        } else if ("d".equals(s)) {
            return quiz.getOptd();
        }
        return "";
    }

    // 实际答案
    private String getExamSelect(Quiz quiz, String s) {
        List<String> strings = new ArrayList<>();
        String rightans = "";
        if (s.toLowerCase().contains("a")) {
            strings.add(getExamOption(quiz, quiz.getExamOpta()));
        }
        if (s.toLowerCase().contains("b")) {
            strings.add(getExamOption(quiz, quiz.getExamOptb()));
        }
        if (s.toLowerCase().contains("c")) {
            strings.add(getExamOption(quiz, quiz.getExamOptc()));
        }
        if (s.toLowerCase().contains("d")) {
            strings.add(getExamOption(quiz, quiz.getExamOptd()));
        }
        Collections.sort(strings);
        for (int i = 0; i < strings.size(); i++) {
            rightans += strings.get(i);
        }
        return rightans;
    }

    // 实际答案选项
    private String getExamOption(Quiz quiz, String s) {
        if (s.equals(quiz.getOpta())) {
            return "a";
        } else if (s.equals(quiz.getOptb())) {
            return "b";
        } else if (s.equals(quiz.getOptc())) {
            return "c";
        } else if (s.equals(quiz.getOptd())) {
            return "d";
        }
        return "";
    }

    /**
     * 填充数据
     */
    public void toDate() {
        tv_exam_title.setText((quizPosition + 1) + "、" + LjUtils.replaceEnd(quiz.getSub_titles(), "."));
        optiona.setText("A、" + quiz.getExamOpta());
        checka.setText("A");
        optionb.setText("B、" + quiz.getExamOptb());
        checkb.setText("B");
        // Judgment questions hide the option rows and turn boxes A and B into the true and false
        // symbols.
        if (quiz.getSub_type() == 1) {
            ll_optiona.setVisibility(View.GONE);
            ll_optionb.setVisibility(View.GONE);
            ll_optionc.setVisibility(View.GONE);
            ll_optiond.setVisibility(View.GONE);
            checka.setText("√");
            checkb.setText("X");
            checkc.setVisibility(View.GONE);
            checkd.setVisibility(View.GONE);
        } else {
            ll_optiona.setVisibility(View.VISIBLE);
            ll_optionb.setVisibility(View.VISIBLE);
            ll_optionc.setVisibility(View.VISIBLE);
            ll_optiond.setVisibility(View.VISIBLE);
            checkc.setVisibility(View.VISIBLE);
            checkd.setVisibility(View.VISIBLE);
        }
        // C and D are relabelled every time because a judgment question may have hidden them; the
        // option text is replaced only when both C and D have text.
        checkc.setText("C");
        checkd.setText("D");
        if (!TextUtils.isEmpty(quiz.getExamOptc()) && !TextUtils.isEmpty(quiz.getExamOptd())) {
            optionc.setText("C、" + quiz.getExamOptc());
            optiond.setText("D、" + quiz.getExamOptd());
        }
        // All boxes are cleared before the stored selection is re-applied, so no tick carries over
        // from the previous question.
        checka.setChecked(false);
        checkb.setChecked(false);
        checkc.setChecked(false);
        checkd.setChecked(false);

        if (TextUtils.isEmpty(quiz.getExamSelection())) {
            checka.setEnabled(true);
            checkb.setEnabled(true);
            checkc.setEnabled(true);
            checkd.setEnabled(true);
            tv_answer_value.setText("");
        } else {
            checka.setEnabled(false);
            checkb.setEnabled(false);
            checkd.setEnabled(false);
            checkc.setEnabled(false);
            // A stored selection containing "A" or "√" re-ticks box A; the same holds for B with
            // "X".
            if (quiz.getExamSelection().contains("A") || quiz.getExamSelection().contains("√")) {
                checka.setChecked(true);
            }
            if (quiz.getExamSelection().contains("B") || quiz.getExamSelection().contains("X")) {
                checkb.setChecked(true);
            }
            if (quiz.getExamSelection().contains("C")) {
                checkc.setChecked(true);
            }
            if (quiz.getExamSelection().contains("D")) {
                checkd.setChecked(true);
            }
            tv_answer_value.setText(quiz.getExamSelection());
        }
        showSubPic();

        // Each question kind gets its own hint text and text colour, and unknown kinds fall back
        // to the judgment style.
        if (quiz.getSub_type() == 1) {
            tv_ques_type.setText("操作提示：判断题");
            tv_ques_tips.setText("请判断对错");
            tv_exam_title.setTextColor(getResources().getColor(R.color.c33));
            optiona.setTextColor(getResources().getColor(R.color.c33));
            optionb.setTextColor(getResources().getColor(R.color.c33));
            optionc.setTextColor(getResources().getColor(R.color.c33));
            optiond.setTextColor(getResources().getColor(R.color.c33));
        } else if (quiz.getSub_type() == 2) {
            tv_ques_type.setText("操作提示：单选题");
            tv_ques_tips.setText("请在备选答案中选择你认为正确的答案！");
            tv_exam_title.setTextColor(getResources().getColor(R.color.jk_blue22));
            optiona.setTextColor(getResources().getColor(R.color.jk_blue22));
            optionb.setTextColor(getResources().getColor(R.color.jk_blue22));
            optionc.setTextColor(getResources().getColor(R.color.jk_blue22));
            optiond.setTextColor(getResources().getColor(R.color.jk_blue22));
        } else if (quiz.getSub_type() == 3) {
            tv_ques_type.setText("操作提示：多选题");
            tv_ques_tips.setText("请在备选答案中选择你认为正确的答案！");
            tv_exam_title.setTextColor(getResources().getColor(R.color.h_red));
            optiona.setTextColor(getResources().getColor(R.color.h_red));
            optionb.setTextColor(getResources().getColor(R.color.h_red));
            optionc.setTextColor(getResources().getColor(R.color.h_red));
            optiond.setTextColor(getResources().getColor(R.color.h_red));
        } else {
            tv_ques_type.setText("操作提示：判断题");
            tv_ques_tips.setText("请判断对错");
            tv_exam_title.setTextColor(getResources().getColor(R.color.c33));
            optiona.setTextColor(getResources().getColor(R.color.c33));
            optionb.setTextColor(getResources().getColor(R.color.c33));
            optionc.setTextColor(getResources().getColor(R.color.c33));
            optiond.setTextColor(getResources().getColor(R.color.c33));
        }
        //每点击bottom刷新scrollview到初始顶部
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView1.fullScroll(ScrollView.FOCUS_UP);
                scrollView1.scrollTo(0, 0);

                scrollView2.fullScroll(ScrollView.FOCUS_UP);
                scrollView2.scrollTo(0, 0);
            }
        });
    }


    /**
     * Bound to the main looper, so the posted scroll runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // 控制图片显示
    public void showSubPic() {
        iv_exam_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(quiz.getSub_pic())) {
            boolean jk = checkBitmap(quiz.getSub_pic());
            if (jk) return;
            String img = "https://cdn.quizapp.example/static/upload/" + quiz.getSub_pic();
            checkImage(img);
        } else {
            if (!TextUtils.isEmpty(quiz.getDhlj()) && !quiz.getDhlj().equals("1")) {
                String imgGif = "";
                if (quiz.getDhlj().endsWith(".gif")) {
                    imgGif = quiz.getDhlj();
                } else {
                    imgGif = quiz.getDhlj() + ".gif";
                }
                byte[] bytes = ImagUtil.get().getGifFromAssetsFile(imgGif);
                if (bytes != null) {
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    String img = "https://cdn.quizapp.example/static/upload/" + imgGif;
                    checkImageGif(img);
                }
            } else {
                iv_exam_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callback hides the view when loading fails, so a picture from an earlier question does
     * not stay on screen.
     */
    public void checkImageGif(String img) {
        ImagUtil.get().setImageGif(img, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object object) {
                if (object != null) {
                    byte[] bytes = (byte[]) object;
                    iv_exam_image.setSource(bytes);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Same handling for static pictures: a bitmap is shown, and null hides the view.
     */
    public void checkImage(String img) {
        ImagUtil.get().setImage(img, new ImagUtil.Callback() {
            @Override
            public void onCallback(Object object) {
                if (object != null) {
                    Bitmap bitmap = (Bitmap) object;
                    iv_exam_image.setImageBitmap(bitmap);
                    iv_exam_image.setVisibility(View.VISIBLE);
                } else {
                    iv_exam_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns true only when a bitmap was returned right away, which lets showSubPic skip the
     * remote load.
     */
    public boolean checkBitmap(String img) {
        Bitmap bitmap = ImagUtil.get().showWebImg(img);
        if (bitmap != null) {
            iv_exam_image.setImageBitmap(bitmap);
            iv_exam_image.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 记录并保存做题结果
     *
     * @param flag
     */
    public void gotoResult(boolean flag) {
        setResult(quiz, flag);
        saveQuiz(quiz, false);
    }

    public void setResult(Quiz quiz, boolean flag) {
        // examstate 1 means correct and 2 means wrong; exactly one of the two counters goes up per
        // call.
        quiz.setExamstate(flag ? 1 : 2); //1正确 2错误
        quiz.setDoTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        if (flag)
            quiz.setCorrectcount(quiz.getCorrectcount() + 1);
        else
            quiz.setErrorcount(quiz.getErrorcount() + 1);
    }

    /**
     * 单选题做题
     *
     * @param str
     */
    public void setSelected(String str) {
        // Returns before scoring when no option index is set.
        if (position == -1) {
            return;
        }

        // Compares the exam answer in shown letters with the letter of the last ticked box.
        if (quiz.getExamAnswer().toLowerCase().equals(ans[position])) {
            doCrrect();
        } else {
            doWrong(str);
        }
        total = correct + wrong;
        score = correct * single;
        quiz.setDone(true);

    }

    /**
     * 多选题做题
     *
     * @param str
     */
    public void setMultiSelected(String str) {
        // Correct only if every box agrees with the answer: ticked boxes must be in it and
        // unticked ones must not. With answer "ac", ticking A and C is correct, while ticking only
        // A fails on C.
        String answer = quiz.getExamAnswer().toLowerCase();
        boolean checkABC = containAnswer(checka, answer, "a")
                & containAnswer(checkb, answer, "b") & containAnswer(checkc, answer, "c");
        if (checkABC & containAnswer(checkd, answer, "d")) {
            doCrrect();
        } else {
            doWrong(str);
        }
        total = correct + wrong;
        score = correct * single;
        quiz.setDone(true);
        // The fail prompt opens at the 11th wrong answer for exam type 1 and the 6th for type 4.
        if ((wrong >= 11 && getExamType() == 1) || (wrong >= 6 && getExamType() == 4))
            justShow(OVERSCORE);
    }

    /**
     * 答对
     */
    public void doCrrect() {
        // SUBMIT stands for correct here; checkAnswer reads isCorrect right after this call.
        isCorrect = SUBMIT;
        correct++;
        total = correct + wrong;
        // On submit the confirmation dialog opens as soon as the last answer is scored.
        if (isSubmit) {
            justShow(SUBMIT);
        }
    }

    /**
     * 做错
     */
    public void doWrong(String str) {
        wrong++;
        isCorrect = OVERSCORE;
        // Wrong quizzes are collected and handed to UserData when the result dialog opens.
        errorList.add(quiz);
        if (isFinishing()) {
            return;
        }
        // The explanation dialog delays the next step: confirming it opens the submit dialog when
        // submitting, or the fail prompt once the wrong-answer limit is reached.
        DialogHelper.showDialogQuesAnswer(getContext(), quizPosition + 1, quiz, str, new JkDialogQuesAnswer.OnInterfaceListener() {
            @Override
            public void onConfirm() {
                if (isSubmit) {
                    justShow(SUBMIT);
                    return;
                } else if ((wrong >= 11 && getExamType() == 1) || (wrong >= 6 && getExamType() == 4)) {
                    justShow(OVERSCORE);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 判断选项的勾选状态是否与答案一致
     *
     * @param queinfo  选项
     * @param answer   正确答案
     * @param selected 选项字母
     * @return
     */
    public boolean containAnswer(CheckBox queinfo, String answer, String selected) {
        // True when the box state agrees with the answer for that letter, whether it is ticked or
        // not.
        if (queinfo.isChecked()) {
            return answer.contains(selected);
        } else {
            return !answer.contains(selected);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes notify the host plugin and request a splash ad; the first resume only
        // sends onResume.
        if (!isInit) {
            PluginUtils.get().invokeMethod("onActivityStarted", "");
            PluginUtils.get().splashAds(this, PluginUtils.get().SplashAdId);
        } else {
            PluginUtils.get().invokeMethod("onResume", "");
        }
        isInit = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells any listener to hide the floating view before the lists and timer are released.
        EventBus.getDefault().post(new IEvent("event_float_hide", ""));
        if (quizList != null) {
            quizList.clear();
            quizList = null;
        }
        if (errorList != null) {
            errorList.clear();
            errorList = null;
        }
        // Removing callbacks and nulling the handler stops the tick loop from running against a
        // destroyed screen.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeRunable);
            timeHandler = null;
        }
        if (timeRunable != null) {
            timeRunable = null;
        }
    }


    /**
     * Start time of the exam in epoch milliseconds, sent with the record.
     */
    private long exam_time;      //考试开始时间
    /**
     * Elapsed exam time in milliseconds, advanced 100 per tick and compared with totaltime.
     */
    private int current = 0;  //当前时间

    @Override
    public void onDismiss(DialogInterface dialog) {
        current += 100;
        setTitleText("倒计时：" + intToTime(current));
        timeHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Central exit for the exam dialogs; it does nothing after onDestroy has cleared quizList or
     * while the activity is finishing.
     */
    private void justShow(int submit) {
        if (quizList == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        String content0 = "";
        String content1 = "";
        String content2 = "";

        // Unanswered count: with 100 questions, 30 right and 5 wrong, nu is 65.
        int nu = quizList.size() - total;

        switch (submit) {
            case SUBMIT:
                content0 = "你当前考试答对 " + correct + " 题，答错 " + wrong + "题，未答 " + nu + " 题";
                content1 = "继续考试";
                content2 = "确认交卷";
                DialogHelper.showDialogRealSubmit(getContext(), "考试确认窗口", content0, content1, content2, new JkDialogRealSubmit.OnInterfaceListener() {
                    @Override
                    public void onConfirm() {
                        needJump = true;
                        isSubmit = false;
                        uploadExamText();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only clears the submit flag, so later answers no longer open
                        // this dialog.
                        isSubmit = false;
                    }
                });
                break;
            case OVERSCORE:
                // Once the user has answered the fail prompt, it does not appear again.
                if (isContinue == 1) {
                    return;
                }
                content0 = "你当前考试答对 " + correct + " 题，答错 " + wrong + "题，未答 " + nu + " 题";
                content1 = "继续考试";
                content2 = "确认交卷";
                DialogHelper.showDialogRealSubmit(getContext(), "考试不合格提醒", content0, content1, content2, new JkDialogRealSubmit.OnInterfaceListener() {
                    @Override
                    public void onConfirm() {
                        needJump = true;
                        isSubmit = false;
                        isContinue = 1;
                        uploadExamText();
                    }

                    @Override
                    public void onCancel() {
                        isSubmit = false;
                        isContinue = 1;
                    }
                });
                break;
            // Timeout submits without asking, unless the user chose to continue after failing.
            case TIMEOVER:
                if (isContinue == 1) {
                    return;
                }
                needJump = true;
                uploadExamText();
                break;
            case BACKCLICK:
                // Leaves the exam at once and clears the saved progress.
                UserData.setProcess(null);
                PluginUtils.get().invokeMethod("isProcess", false);
                PluginUtils.get().invokeMethod("isBuyVip", false);
                finish();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // Clears the saved progress, so the next launch starts a fresh exam instead of resuming.
        UserData.setProcess(null);
        PluginUtils.get().invokeMethod("isProcess", false);
        PluginUtils.get().invokeMethod("isBuyVip", false);
        super.onBackPressed();
    }

    /**
     * Caches the score under "moni" + examType + user type only when it reaches 93, then uploads
     * the record and shows the result if needed.
     */
    public void uploadExamText() {
        String name = "moni" + examType + UserData.getType();
        if (score >= 93) {
            SharePreUtils.get().putIntCache(name, score);
            Logs.e("jumi = " + name + ", score = " + score);
        }
        setExamRecord();
        if (needJump) {
            doJumpActivity();
        }
    }


    private void doJumpActivity() {
        if (needJump) {
            // Stops the countdown before showing the result, so the timeout path cannot run again
            // behind the dialog.
            timeHandler.removeCallbacks(timeRunable);
            timeHandler.removeMessages(0);
            UserData.setErrorlist(errorList);
            if (isFinishing()) {
                return;
            }
            DialogHelper.showDialogRealResult(getContext(), "信息提示", score, "关闭", new JkDialogRealResult.OnInterfaceListener() {
                @Override
                public void onConfirm() {
                    // Closing is delayed 300 ms after the dialog is confirmed; the progress is
                    // cleared and the host plugin told before finish.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserData.setProcess(null);
                            PluginUtils.get().invokeMethod("isProcess", false);
                            PluginUtils.get().invokeMethod("isBuyVip", false);
                            finish();
                        }
                    }, 300);

                }
            });
        }
    }


    public void setExamRecord() {
        // Nothing is uploaded when no question was answered; otherwise the record holds the
        // elapsed time, score, counts and the "模拟考试" record type, sent as JSON to the host plugin.
        if (total > 0) {  //有已答题目
            setExamque(quizList, getExamType(), intToTimeSS(current), exam_time, score, 0, 0, UserData.getUid("0"), wrong, correct, quizList.size() - total, 1, UploadExamUtils.getRecordTypeEnum("模拟考试"));
            List<Object> entities = new ArrayList<>();
            entities.add(getExamque());
            PluginUtils.get().invokeMethod("recordUpload", JSONUtils.getJson(entities));
        }
    }

    /**
     * Exam length: 45 minutes, or 2,700,000 ms.
     */
    private long totaltime = 45 * 60 * 1000;

    /**
     * The tick only advances current while this is true.
     */
    private boolean adding = true;

    /**
     * 用来倒计时
     */
    private Handler timeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Each message shows the remaining time and schedules the runnable; once current
            // passes totaltime the loop stops rescheduling and timeout handling runs.
            if (current <= totaltime) {
                if (tv_time_value != null) {
                    tv_time_value.setText(intToTime(current));
                }
                if (timeRunable != null) {
                    timeHandler.post(timeRunable);
                }
            } else {
                justShow(TIMEOVER);
            }
            return false;
        }
    });

    /**
     * Adds 100 ms and queues the next message 100 ms later, so handleMessage and run together form
     * the countdown loop.
     */
    private Runnable timeRunable = new Runnable() {
        public void run() {
            if (adding) {
                current += 100;
            }
            timeHandler.sendEmptyMessageDelayed(0, 100);
        }
    };


    /**
     * Remaining time as mm:ss in UTC, so no time-zone offset enters: current 0 gives "45:00" and
     * current 60,000 gives "44:00".
     */
    public String intToTime(long millions) {
        long index = totaltime - millions;
        long s = index;
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String ss = format.format(s);
        return ss;
    }

    /**
     * Elapsed time as mm:ss, for example 125,000 ms gives "02:05"; it is used for the uploaded
     * record.
     */
    public String intToTimeSS(long millions) {
        long s = millions;
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String ss = format.format(s);
        return ss;
    }

    @Override
    public int setLayoutId() {
        return R.layout.jk_activity_ques_real_exam;
    }

    @Override
    public String setTitle() {
        // Empty, because the title bar shows the countdown text instead.
        return "";
    }

}
