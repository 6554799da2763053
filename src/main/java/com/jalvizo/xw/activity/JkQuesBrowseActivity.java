/*
 * Shows a list of Quiz questions for review: a ViewPager pages through them one question per
 * fragment, a sliding-up panel holds a six-column grid of question numbers that jumps the pager,
 * and a bottom bar shows correct and wrong counts, the position and collect and rectify buttons.
 * initData sets up both adapters over the shared quizList, applies the theme and calls setData,
 * which may replace the list and page with a saved ProcessDTO. Collect taps are sent out through
 * PluginUtils, while onEvent reacts to collect and cancel events carrying a sub_id by updating
 * that Quiz and the button. onDestroy clears the list and saves the current page.
 */
package com.jalvizo.xw.activity;

import android.content.Context;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvizo.xw.PluginUtils;
import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.adapter.JkQuesNumExerciseAdapter;
import com.jalvizo.xw.adapter.JkQuesPagerBrowseAdapter;
import com.jalvizo.xw.base.JKExerciseActivity;
import com.jalvizo.xw.bean.ProcessDTO;
import com.jalvizo.xw.dialog.JkDialogDayOrNight;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.fragment.JkQuesDoBrowseFragment;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.DateUtils;
import com.jalvizo.xw.utils.DialogHelper;
import com.jalvizo.xw.utils.ParamsUtils;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;
import com.dalvirex.baseproject.utils.SharePreUtils;
import com.dalvirex.baseproject.utils.StatusBarUtil;
import com.dalvirex.baseproject.utils.UIUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JkQuesBrowseActivity extends JKExerciseActivity implements ViewPager.OnPageChangeListener, JkDialogDayOrNight.OnInterfaceListener, ThemeManager.OnThemeChangeListener {
    /**
     * Set in initView so other code can reach the live activity without keeping it alive; getWeak
     * returns null if it was never set or has been collected.
     */
    public static WeakReference<JkQuesBrowseActivity> weak;
    ImageView iv_back;
    TextView tv_theme;
    ImageView iv_guide;
    ViewPager viewPager;
    RecyclerView recyclerView;
    LinearLayout ll_bottom;
    LinearLayout ll_collect;
    TextView tv_correct;
    TextView tv_wrong;
    TextView tv_progress;
    TextView tv_total;
    TextView tv_right;
    LinearLayout ll_rectify;
    LinearLayout ll_submit;
    View statusbar;
    SlidingUpPanelLayout sup_layout;
    LinearLayout dragView;
    FrameLayout layout;
    LinearLayout ll_theme;
    JkQuesPagerBrowseAdapter queAdapter;
    JkQuesNumExerciseAdapter numadapter;
    /**
     * Passed by reference to both adapters when they are built; setData may swap in a different
     * list object and then pushes it to both adapters. onDestroy sets it to null, after which
     * getQuiz and getQuizId return null.
     */
    List<Quiz> quizList = new ArrayList<>();
    /**
     * "record" and "wrong" change the title; the value is also copied to PluginUtils and into
     * getProcess snapshots.
     */
    private String type = "";
    /**
     * Zero-based index of the question shown; onDestroy saves it under "recitefalse" plus the exam
     * type.
     */
    public int currentpage = 0;
    /**
     * Stays true until the first scroll or selection callback fills lastFragment and
     * currentFragment.
     */
    private boolean isFirst = true;
    private int correct = 0, wrong = 0;
    JkQuesDoBrowseFragment lastFragment;
    JkQuesDoBrowseFragment currentFragment;
    private Context context;
    private int examType;
    private boolean isAll = false;

    public static JkQuesBrowseActivity getWeak() {
        if (weak == null || weak.get() == null)
            return null;
        return weak.get();
    }

    /**
     * Only type, examType, currentpage and quizList carry state into this snapshot; every other
     * argument is a zero, false, an empty string or a new empty list.
     */
    public ProcessDTO getProcess() {
        return new ProcessDTO(type, examType, 0, currentpage, false,
                0, 0, 0, 0, 0, 0, "", "", 0, new ArrayList<>(), quizList);
    }

    @Override
    public int setLayoutId() {
        return R.layout.jk_activity_ques_exercise;
    }

    @Override
    public String setTitle() {
        // Default title; initData replaces it with setTitleText for the "record" and "wrong"
        // types.
        return "背题模式";
    }

    @Override
    public void initView() {
        StatusBarUtil.StatusBarLightMode(this);
        // Sizes the placeholder statusbar view to the status bar height so the content below it is
        // not covered.
        ParamsUtils.get().layoutParams(statusbar, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.statusHeight);
        ParamsUtils.get().layoutParamsS(dragView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, UIUtils.height / 3, 0, 0);
        // Registered here and unregistered in onDestroy; while registered, onThemeChanged
        // refreshes the views.
        ThemeManager.registerThemeChangeListener(this);
        weak = new WeakReference<JkQuesBrowseActivity>(this);
        context = getContext();
        intFloatView();
        // Keeps isInit true so the first onResume after creation takes the plain "onResume"
        // branch.
        isInit = true;
    }

    /**
     * onResume clears this, so every later resume runs the started-and-splash-ad branch instead.
     */
    private boolean isInit = true;

    @Override
    public void initData() {
        // Without a bundle, type stays "" and examType 0; a bundle lacking "type" makes type null,
        // which the equals checks below tolerate.
        Bundle bundle = getActivityData();
        if (bundle != null) {
            type = bundle.getString("type");
            examType = bundle.getInt("examType");
        }
        PluginUtils.get().type = type;
        setExamType(examType);
        if ("record".equals(type))
            setTitleText("考试记录");
        else if ("wrong".equals(type))
            setTitleText("查看错题");
        tv_right.setText("设置");
        iv_guide.setVisibility(View.GONE);
        ll_submit.setVisibility(View.GONE);
        // quizList is still empty at this point; setData fills it at the end of this method.
        queAdapter = new JkQuesPagerBrowseAdapter(getSupportFragmentManager(), quizList, examType, type);
        viewPager.setAdapter(queAdapter);
        viewPager.setOnPageChangeListener(this);
        initSlidingUoPanel();
        initNumList();
        changeTheme();
        // The questions come from UserData.getErrorlist whatever the type; setData accepts a null
        // result.
        setData(UserData.getErrorlist());
    }

    private void initSlidingUoPanel() {
        sup_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // Each settled state sets isAll, hiding the collect and rectify buttons while the
                // panel is open and showing them while it is collapsed or hidden.
                if (isFinishing()) return;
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

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }
        });
        // Tapping the faded area outside an open panel collapses it.
        sup_layout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFinishing()) return;
                sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    private void initNumList() {
        // Tapping a number cell calls onPagerPosition, which moves the pager and collapses the
        // panel.
        numadapter = new JkQuesNumExerciseAdapter(context, quizList);
        numadapter.setInterfaceListener(new JkQuesNumExerciseAdapter.OnInterfaceListener() {
            @Override
            public void onPosition(int position) {
                onPagerPosition(position);
            }
        });
        // Six number cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(numadapter);
    }

    /**
     * Linear search returning the first quiz whose sub_id matches, or null when none matches or
     * the list has been cleared; for example, sub_id 42 found at index 7 returns that quiz.
     */
    public Quiz getQuizId(int sub_id) {
        if (quizList == null) return null;
        for (int i = 0; i < quizList.size(); i++) {
            if (quizList.get(i).getSub_id() == sub_id)
                return quizList.get(i);
        }
        return null;
    }

    @Override
    public void onEvent(IEvent event) {//收藏
        if ("event_update_collect".equals(event.getType())) {
            Quiz quiz = getQuizId((Integer) event.getObject());
            if (quiz == null) {
                UIUtils.showToastSafe("收藏失败！");
                return;
            }
            // Marks the quiz collected, saves it, and asks the plugin to refresh its own collect
            // list.
            quiz.setCollect(1);
            UIUtils.showToastSafe("收藏成功！");
            ll_collect.setSelected(true);
            saveQuiz(quiz, true);
            PluginUtils.get().invokeMethod("onEvent", PluginUtils.get().getEvent("event_refresh_collect", ""));
        } else if ("event_cancel_collect".equals(event.getType())) {//取消收藏
            Quiz quiz = getQuizId((Integer) event.getObject());
            if (quiz == null) {
                UIUtils.showToastSafe("取消收藏失败！");
                return;
            }
            quiz.setCollect(0);
            UIUtils.showToastSafe("已取消收藏！");
            ll_collect.setSelected(false);
            saveQuiz(quiz, true);
            PluginUtils.get().invokeMethod("onEvent", PluginUtils.get().getEvent("event_refresh_collect", ""));
        } else if (event.getType().equals("event_float_show")) {
            if (floatView != null)
                floatView.show();
        } else if (event.getType().equals("event_float_hide")) {
            if (floatView != null)
                floatView.dismiss();
        }
    }

    @Override
    public void onDetails() {
        PluginUtils.get().invokeMethod("endTimingDialog", "");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Back discards the saved process, so the next opening starts from setData's list
            // rather than a snapshot, and tells the plugin.
            case R.id.fl_back://返回键
                UserData.setProcess(null);
                PluginUtils.get().invokeMethod("isProcess", false);
                PluginUtils.get().invokeMethod("isBuyVip", false);
                finish();
                break;
            case R.id.fl_right:
                String theme = UserData.getTheme();
                String size = UserData.getFontSize();
                if (isFinishing()) return;
                DialogHelper.showDialogNight(context, theme, size, this);
                break;
            case R.id.ll_collect://收藏
                // The button's selected state decides the action: selected means already
                // collected, so a one-element array holding the sub_id goes to "cancelCollect";
                // otherwise an object with subId, sortId and the current time goes to
                // "saveCollect". The button itself changes only when onEvent later receives the
                // matching event.
                Quiz q = getQuiz(currentpage);
                if (q == null) return;
                if (ll_collect.isSelected()) {//取消收藏
                    JSONArray objects = new JSONArray();
                    objects.add(Long.valueOf(q.getSub_id()));
                    PluginUtils.get().invokeMethod("cancelCollect", objects.toJSONString());
                } else {//收藏
                    JSONArray objects = new JSONArray();
                    JSONObject subs = new JSONObject();
                    subs.put("subId", Long.valueOf(q.getSub_id()));
                    subs.put("sortId", Long.valueOf(q.getSort_id()));
                    subs.put("doTime", DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
                    objects.add(subs);
                    PluginUtils.get().invokeMethod("saveCollect", objects.toJSONString());
                }
                break;
            case R.id.ll_rectify:
                Quiz qz = getQuiz(currentpage);
                if (qz == null) return;
                Bundle bundle = new Bundle();
                bundle.putLong("sub_id", qz.getSub_id());
                // Opens JkRectifyActivity with the current question's sub_id as a long.
                gotoActivity(JkRectifyActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the fl_back button, so both ways out discard the saved process.
        UserData.setProcess(null);
        PluginUtils.get().invokeMethod("isProcess", false);
        PluginUtils.get().invokeMethod("isBuyVip", false);
        super.onBackPressed();
    }

    /**
     * A null or empty list leaves quizList unchanged, but the refresh below still runs. A
     * non-empty list is appended, and a saved ProcessDTO is consulted only in that case: its page
     * always wins, and a non-empty saved quiz list replaces quizList entirely. For example, 50 new
     * questions plus a snapshot at page 12 holding 40 questions shows those 40 at page 12.
     */
    public void setData(List<Quiz> list) {
        if (list != null) {
            if (list.size() > 0) {
                quizList.addAll(list);
                ProcessDTO processDTO = UserData.getProcess();
                if (processDTO != null) {
                    currentpage = processDTO.getCurrentpage();
                    if (processDTO.getQuizList().size() > 0) {
                        quizList = processDTO.getQuizList();
                    }
                }
            }
        }
        // Refreshes both adapters with the possibly replaced list, jumps to currentpage, recounts
        // results, sets the collect button and dismisses the dialog.
        ResUtils.get().postRunnable(viewPager, new ResUtils.Callback() {
            @Override
            public void onCallback(Object object) {
                if (queAdapter != null)
                    queAdapter.setData(quizList);
                if (numadapter != null)
                    numadapter.setData(quizList);
                onPagerPosition(currentpage);
                setCorecctWrong();
                setCollectState(currentpage);
                dismissDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isInit is true only for the first resume after initView, which sends "onResume"; every
        // later resume reports a restart and requests a splash ad.
        if (!isInit) {
            PluginUtils.get().invokeMethod("onActivityStarted", "");
            PluginUtils.get().splashAds(JkQuesBrowseActivity.this, PluginUtils.get().SplashAdId);
        } else {
            PluginUtils.get().invokeMethod("onResume", "");
        }
        isInit = false;
    }

    @Override
    protected void onDestroy() {
        PluginUtils.get().destroyRewarded();
        super.onDestroy();
        // Hides the floating view through the same event that onEvent handles.
        EventBus.getDefault().post(new IEvent("event_float_hide", ""));
        if (quizList != null) {
            quizList.clear();
            quizList = null;
        }
        if (queAdapter != null) {
            queAdapter.clear();
            System.gc();
        }
        ThemeManager.unregisterThemeChangeListener(this);
        // Saved last, after the list is cleared; currentpage itself is untouched by the cleanup.
        SharePreUtils.get().putIntCache("recitefalse" + getExamType(), currentpage);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // The first scroll callback points both fragment references at the page being shown, so
        // onPageSelected always has a lastFragment to stop.
        if (isFirst) {
            if (queAdapter != null) {
                isFirst = false;
                currentFragment = (JkQuesDoBrowseFragment) queAdapter.getItem(i);
                lastFragment = (JkQuesDoBrowseFragment) queAdapter.getItem(i);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (queAdapter != null) {
            // Seeds both references when a selection arrives before any scroll, so lastFragment is
            // not null at stopSpeak.
            if (isFirst) {
                isFirst = false;
                lastFragment = (JkQuesDoBrowseFragment) queAdapter.getItem(position);
                currentFragment = (JkQuesDoBrowseFragment) queAdapter.getItem(position);
            }
            lastFragment = currentFragment;
            currentFragment = (JkQuesDoBrowseFragment) queAdapter.getItem(position);
            // Speech on the page being left is stopped; on a seeded first selection this targets
            // the same fragment.
            lastFragment.stopSpeak();
        }
        currentpage = position;
        setProgressNum();//设置完成进度
        setCollectState(position);//设置收藏状态
        if (recyclerView != null) {
            // View.post defers the grid highlight until the queued UI work has run.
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

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * 设置正确错误数量
     */
    private void setCorecctWrong() {
        // Counts are rebuilt from zero on each call; states [1, 2, 0, 1] give 2 correct and 1
        // wrong, and any other state value is ignored.
        correct = 0;
        wrong = 0;
        for (Quiz quiz : quizList) {
            switch (quiz.getExamstate()) {
                case 0:
                    break;
                case 1:
                    correct++;
                    break;
                case 2:
                    wrong++;
                    break;
            }
        }
        // Concatenating with "" makes a String, so setText does not treat the int as a resource
        // id.
        tv_correct.setText("" + correct);
        tv_wrong.setText("" + wrong);
    }

    private void setCollectState(int position) {
        Quiz quiz = getQuiz(position);
        if (quiz != null) {
            ll_collect.setSelected(quiz.getCollect() == 1);
        }
    }

    /**
     * 设置进度
     */
    public void setProgressNum() {
        try {
            if (numadapter != null) {
                // An empty grid shows "0" and "/0".
                if (numadapter.getItemCount() == 0) {
                    tv_progress.setText("0");
                    tv_total.setText("/0");
                    return;
                }
                // Clamps a page past the end: page 10 with 8 items shows 8/8, while page 3 shows
                // 4/8.
                if (currentpage + 1 > numadapter.getItemCount()) {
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
            // Jumps without animation; when the position differs, ViewPager calls onPageSelected,
            // which updates currentpage.
            viewPager.setCurrentItem(position, false);
            if (sup_layout != null) {
                // Only an expanded or anchored panel is collapsed, so picking a number also
                // reveals the chosen question.
                if (sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sup_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    sup_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        } catch (Exception e) {
        }
        setProgressNum();
    }

    /**
     * Returns null when the position is at or past the end or the list has been cleared.
     */
    public Quiz getQuiz(int postion) {
        if (quizList != null && quizList.size() > postion) {
            return quizList.get(postion);
        }
        return null;
    }

    /**
     * 改变界面
     */
    public void changeTheme() {
        // Any non-empty theme other than "day" selects night mode; an empty theme leaves the mode
        // and the views as they are.
        String theme = UserData.getTheme();
        String size = UserData.getFontSize();
        if (!TextUtils.isEmpty(theme)) {
            ThemeManager.setThemeMode(theme.equals("day") ? ThemeManager.ThemeMode.DAY : ThemeManager.ThemeMode.NIGHT);
            initTheme();
        }
        if (!TextUtils.isEmpty(size)) {
            setModel(size);
        }
    }

    @Override
    public void onNight(String str) {
        // Any value other than "day" selects night mode; the choice is cached, then the views and
        // pager pages are redrawn.
        if ("day".equals(str)) {
            ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
            SharePreUtils.get().putStringCache("theme", "day");
        } else {
            ThemeManager.setThemeMode(ThemeManager.ThemeMode.NIGHT);
            SharePreUtils.get().putStringCache("theme", "night");
        }
        initTheme();
        if (queAdapter != null)
            queAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTypeface(String str) {
        // Caches the size before applying it, then redraws the pages so their text picks up the
        // new size.
        SharePreUtils.get().putStringCache("size", str);
        setModel(str);
        if (queAdapter != null)
            queAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        // Runs on ThemeManager's callback and also refreshes the number grid, which onNight does
        // not.
        initTheme();
        if (numadapter != null)
            numadapter.notifyDataSetChanged();
    }

    public void initTheme() {
        // Dark status bar icons on the day theme, light ones otherwise.
        if ("day".equals(UserData.getTheme()))
            StatusBarUtil.StatusBarLightMode(this);
        else
            StatusBarUtil.StatusBarDarkMode(this);
        // Each colour or drawable id below is passed through ThemeManager.getCurrentThemeRes
        // before use, so every view follows the current mode.
        ll_theme.setBackgroundColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
        iv_back.setImageDrawable(getResources()
                .getDrawable(ThemeManager.getCurrentThemeRes(context, R.mipmap.ic_back)));
        tv_theme.setTextColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_right.setTextColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        layout.setBackgroundColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
        ll_bottom.setBackground(context.getResources().getDrawable(
                ThemeManager.getCurrentThemeRes(context, R.drawable.shape_bg)));
        tv_correct.setTextColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_wrong.setTextColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_progress.setTextColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.text1)));
        tv_total.setTextColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.text2)));
        recyclerView.setBackgroundColor(getResources()
                .getColor(ThemeManager.getCurrentThemeRes(context, R.color.white)));
    }

    public void setModel(String size) {
        // Only these exact strings change the text size; any other value leaves the current size
        // unchanged.
        if (size.equals("small")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.SMALL);
        } else if (size.equals("middle")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIDDLE);
        } else if (size.equals("big")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.BIG);
        } else if (size.equals("min")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIN);
        } else if (size.equals("max")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MAX);
        }
    }
}
