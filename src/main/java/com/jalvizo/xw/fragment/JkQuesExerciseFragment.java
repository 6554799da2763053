/*
 * Hosts the chapter practice pager. initData copies type, exam type, ids and uid from the running
 * JkQuesChapterActivity and builds a JkQuesPagerExerciseAdapter1 of JkQuesDoExerciseFragment1
 * pages. onResult then takes the activity's quiz list, loads it into the adapter and jumps to the
 * activity's current page. The activity owns the current page number, and this fragment reads and
 * writes it through getWeak. A Handler delays page moves: gotoResult schedules a step to the next
 * page after 500 ms, and removePosition schedules a jump to the current page plus a dialog
 * dismissal.
 */
package com.jalvizo.xw.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.adapter.JkQuesPagerExerciseAdapter1;
import com.jalvizo.xw.base.JKExerciseFragment;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题界面
 */
public class JkQuesExerciseFragment extends JKExerciseFragment implements ViewPager.OnPageChangeListener, ThemeManager.OnThemeChangeListener, TextSizeManager.OnSizeChangeListener {


    ViewPager viewPager;
    public List<Quiz> quizList = new ArrayList<>();
    JkQuesPagerExerciseAdapter1 queAdapter;
    private String type = "";
    private int examType = 1;
    private int mainId = 0;
    private int childId = 0;
    private int uid = 0;
    /**
     * The page now shown and the one shown before it; both start at the same page on the first
     * scroll or selection event.
     */
    JkQuesDoExerciseFragment1 currentFragment;
    JkQuesDoExerciseFragment1 lastFragment;
    /**
     * Stays true until the first scroll or selection event sets both page references.
     */
    private boolean isFirst = true;


    @Override
    public int setLayoutId() {
        return R.layout.jk_fragment_ques_exercise;
    }

    /**
     * Each message first cancels a pending next-page runnable. A message with what 1 advances one
     * page from the activity's current page; what 2 re-shows the current page and dismisses the
     * dialog. Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            handler.removeCallbacks(runnable);
            switch (message.what) {
                case 1: //等待跳转下一页面
                    onPagerPosition(getCurrentpage() + 1);
                    break;
                case 2: //删除并跳转正确页面
                    onPagerPosition(getCurrentpage());
                    dismissDialog();
                    break;
            }

            return false;
        }
    });

    /**
     * Posted with a delay by gotoResult; it sends message 1 instead of moving the page itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);//handler发送消息
        }
    };

    Runnable rundelete = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);//handler发送消息
        }
    };


    /**
     * Returns the activity singleton only when this fragment is hosted by JkQuesChapterActivity;
     * each caller here null-checks the result.
     */
    public JkQuesChapterActivity getWeak() {
        if (getActivity() instanceof JkQuesChapterActivity) {
            if (JkQuesChapterActivity.getWeak() != null) {
                return JkQuesChapterActivity.getWeak();
            }
        }
        return null;
    }

    /**
     * Falls back to page 0 when no chapter activity is available.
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


    @Override
    public void initView(View view) {
        ThemeManager.registerThemeChangeListener(this);
        TextSizeManager.registerThemeChangeListener(this);
    }

    @Override
    public void initData(View view) {
        if (getWeak() != null) {
            type = getWeak().type;
            examType = getWeak().examType;
            mainId = getWeak().mainId;
            childId = getWeak().childId;
            uid = getWeak().uid;
        }
        // The adapter is built before quizList is filled; onResult supplies the data afterwards.
        queAdapter = new JkQuesPagerExerciseAdapter1(getChildFragmentManager(), quizList, type, examType, mainId, childId, uid);
        viewPager.setAdapter(queAdapter);
        viewPager.setOnPageChangeListener(this);
        changeTheme();
        onResult();


    }


    public void clear() {
        if (queAdapter != null) {
            queAdapter.clear();
            queAdapter.setData(quizList);
        }
    }


    /**
     * Removes the page, reloads the remaining list, and after 500 ms message 2 jumps to the
     * current page and dismisses the dialog.
     */
    public void removePosition(int position) {
        if (queAdapter != null) {
            queAdapter.removePosition(position);
            queAdapter.setData(quizList);
        }
        handler.postDelayed(rundelete, 500);
    }

    public void onResult() {
        if (getWeak() != null) {
            quizList = getWeak().quizList;
            // The adapter is filled and the pager moved to the activity's current page only inside
            // the callback passed with viewPager to ResUtils.postRunnable.
            ResUtils.get().postRunnable(viewPager, new ResUtils.Callback() {
                @Override
                public void onCallback(Object o) {
                    if (queAdapter != null)
                        queAdapter.setData(quizList);
                    onPagerPosition(getCurrentpage());
                }
            });

        }


    }


    /**
     * Advances only when isOption is true and the position is not the last page. For example, with
     * 10 pages, positions 0 to 8 schedule the move 500 ms later, and position 9 stays put.
     */
    public void gotoResult(boolean isOption, int position) {
        if (queAdapter != null) {
            if (isOption) {
                if (position != queAdapter.getCount() - 1) {
                    handler.postDelayed(runnable, 500);
                }

            }
        }

    }


    /**
     * Any scroll cancels a pending auto-advance, so a manual swipe during the 500 ms wait is not
     * followed by a second move.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (isFirst && queAdapter != null) {
            isFirst = false;
            currentFragment = (JkQuesDoExerciseFragment1) queAdapter.getItem(i);
            lastFragment = (JkQuesDoExerciseFragment1) queAdapter.getItem(i); //保存上个页面
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * Moves currentFragment into lastFragment before storing the newly selected page, then tells
     * the activity which page is selected.
     */
    @Override
    public void onPageSelected(int i) {

        if (queAdapter != null) {
            if (isFirst) {
                isFirst = false;
                currentFragment = (JkQuesDoExerciseFragment1) queAdapter.getItem(i);
                lastFragment = (JkQuesDoExerciseFragment1) queAdapter.getItem(i); //保存上个页面
            }
            lastFragment = currentFragment;
            currentFragment = (JkQuesDoExerciseFragment1) queAdapter.getItem(i);
        }
        if (getWeak() != null) {
            getWeak().onPageSelected(i);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Jumps without animation and then lets the activity react through its onPagerPosition.
     */
    public void onPagerPosition(int position) {
        viewPager.setCurrentItem(position, false);
        if (getWeak() != null) {
            getWeak().onPagerPosition();
        }
    }

    /**
     * Re-syncs the pager with the activity's page each time the fragment is shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onPagerPosition(getCurrentpage());
    }

    /**
     * Clears the list and the adapter and unregisters both listeners, so neither manager keeps
     * calling back into this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (quizList != null) {
            quizList.clear();
            quizList = null;

        }
        if (queAdapter != null) {
            queAdapter.clear();
            System.gc();

        }
        TextSizeManager.unregisterThemeChangeListener(this);
        ThemeManager.unregisterThemeChangeListener(this);

    }


    @Override
    public void onEvent(IEvent iEvent) {

    }

    /**
     * Applies the stored theme ("day" gives DAY, any other non-empty value NIGHT) and the stored
     * font size, each followed by an adapter refresh; empty settings are skipped.
     */
    public void changeTheme() {
        String theme = UserData.getTheme();
        String font = UserData.getFontSize();
        if (!TextUtils.isEmpty(theme)) {
            ThemeManager.setThemeMode(theme.equals("day") ? ThemeManager.ThemeMode.DAY : ThemeManager.ThemeMode.NIGHT);
            onThemeChanged();
        }
        if (!TextUtils.isEmpty(font)) {
            setModel(font);
            onSizeChanged();
        }

    }

    /**
     * The theme and size callbacks both just refresh the pager adapter, so its pages pick up the
     * new mode.
     */
    @Override
    public void onThemeChanged() {
        if (queAdapter != null)
            queAdapter.notifyDataSetChanged();

    }

    @Override
    public void onSizeChanged() {
        if (queAdapter != null)
            queAdapter.notifyDataSetChanged();

    }

    /**
     * 统一修改字号
     */
    public void setModel(String value) {
        // Any value other than small, middle or big leaves the size mode unchanged.
        if (value.equals("small")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.SMALL);
        } else if (value.equals("middle")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIDDLE);

        } else if (value.equals("big")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.BIG);
        }

    }
}
