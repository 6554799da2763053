/*
 * Hosts a ViewPager that browses Quiz pages whose list, exam type and current page live on a
 * JkQuesChapterActivity reached through its static getWeak. initData copies type and examType from
 * that activity, builds the pager adapter over quizList and then calls onResult, which refills
 * quizList from the activity and jumps to the stored page. Page selections are forwarded back to
 * the activity. The theme and text-size listeners registered in initView and removed in
 * onDestroyView refresh every page through notifyDataSetChanged.
 */
package com.jalvizo.xw.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalvizo.xw.R;
import com.jalvizo.xw.UserData;
import com.jalvizo.xw.activity.JkQuesChapterActivity;
import com.jalvizo.xw.adapter.JkQuesPagerBrowseAdapter1;
import com.jalvizo.xw.base.JKExerciseFragment;
import com.jalvizo.xw.event.IEvent;
import com.jalvizo.xw.sqlite.bean.Quiz;
import com.jalvizo.xw.utils.ResUtils;
import com.jalvizo.xw.utils.TextSizeManager;
import com.jalvizo.xw.utils.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class JkQuesBrowseFragment extends JKExerciseFragment implements ViewPager.OnPageChangeListener, ThemeManager.OnThemeChangeListener, TextSizeManager.OnSizeChangeListener {
    ViewPager viewPager;

    JkQuesDoBrowseFragment1 currentFragment;
    JkQuesDoBrowseFragment1 lastFragment;
    List<Quiz> quizList = new ArrayList<>();
    JkQuesPagerBrowseAdapter1 queAdapter;
    private String type = "";
    private int examType = 1;
    private boolean isFirst = true;
    public JkQuesBrowseFragment() {

    }

    /**
     * Returns the activity's static instance only while this fragment is attached to a
     * JkQuesChapterActivity; every caller treats null as nothing to do.
     */
    public JkQuesChapterActivity getWeak() {
        if (getActivity() instanceof JkQuesChapterActivity && JkQuesChapterActivity.getWeak() != null) {
            return JkQuesChapterActivity.getWeak();
        }
        return null;
    }

    /**
     * Falls back to page 0 when no chapter activity is available.
     */
    public int getCurrentpage() {
        if (getWeak() != null)
            return getWeak().currentpage;
        return 0;
    }

    public void setCurrentpage(int currentpage) {
        if (getWeak() != null)
            getWeak().setCurrentpage(currentpage);
    }


    @Override
    public int setLayoutId() {
        return R.layout.jk_fragment_ques_exercise;
    }


    @Override
    public void initView( View view) {
        ThemeManager.registerThemeChangeListener(this);
        TextSizeManager.registerThemeChangeListener(this);
    }

    @Override
    public void initData( View view) {
        if (getWeak() != null) {
            type = getWeak().type;
            examType = getWeak().examType;
        }
        if (quizList == null) {
            quizList = new ArrayList<>();
        }
        // The adapter is given the same quizList instance that onResult later refills, and setData
        // is called again with it after each change.
        queAdapter = new JkQuesPagerBrowseAdapter1(getChildFragmentManager(), quizList, examType, type);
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
    public void removePosition(int currentpage) {
        if (queAdapter != null) {
            queAdapter.removePosition(currentpage);
            queAdapter.setData(quizList);
        }
    }

    public void onResult() {
        if (getWeak() != null) {
            quizList.clear();
            quizList.addAll(getWeak().quizList);
            // quizList is refilled at once, while the adapter update and the jump to the
            // activity's current page are handed to ResUtils.postRunnable with the pager.
            ResUtils.get().postRunnable(viewPager, new ResUtils.Callback() {
                @Override
                public void onCallback( Object object) {
                    if (queAdapter != null)
                        queAdapter.setData(quizList);
                    onPagerPosition(getCurrentpage());
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged( int state) {

    }

    @Override
    public void onPageScrolled( int position,  float positionOffset,  int positionOffsetPixels) {
        // The first scroll or selection callback seeds both tracked pages with the same item, so
        // lastFragment has a value from then on.
        if (isFirst && queAdapter != null) {
            isFirst = false;
            currentFragment = (JkQuesDoBrowseFragment1) queAdapter.getItem(position);
            lastFragment = (JkQuesDoBrowseFragment1) queAdapter.getItem(position);
        }
    }

    @Override
    public void onPageSelected( int position) {
        if (queAdapter != null) {
            if (isFirst) {
                isFirst = false;
                currentFragment = (JkQuesDoBrowseFragment1) queAdapter.getItem(position);
                lastFragment = (JkQuesDoBrowseFragment1) queAdapter.getItem(position);
            }
            lastFragment = currentFragment;
            currentFragment = (JkQuesDoBrowseFragment1) queAdapter.getItem(position);
        }
        if (getWeak() != null) {
            getWeak().onPageSelected(position);
        }
    }

    public void onPagerPosition(int currentpage) {
        // Jumps without animation, then lets the activity react to the new position.
        viewPager.setCurrentItem(currentpage, false);
        if (getWeak() != null) {
            getWeak().onPagerPosition();
        }
    }

    public Quiz getQuiz(int position) {
        // Positions at or past the list size, or a list already dropped in onDestroyView, give
        // null instead of throwing.
        if (quizList != null && quizList.size() > position)
            return quizList.get(position);
        return null;
    }

    @Override
    public void onEvent( IEvent event) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, re-syncing the pager to the activity's current page
        // each time.
        onPagerPosition(getCurrentpage());
    }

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

    public void changeTheme() {

        String type = UserData.getTheme();
        String font = UserData.getFontSize();
        // Only the exact string "day" selects the day theme; any other non-empty value selects
        // night. An empty theme or font leaves the current mode and the pages untouched.
        if (!TextUtils.isEmpty(type)) {
            ThemeManager.setThemeMode(type.equals("day") ? ThemeManager.ThemeMode.DAY : ThemeManager.ThemeMode.NIGHT);
            onThemeChanged();
        }
        if (!TextUtils.isEmpty(font)) {
            setModel(font);
            onSizeChanged();
        }
    }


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

    public void setModel( String modelID) {
        // Values other than small, middle and big leave the text size mode unchanged, though
        // changeTheme still refreshes the pages afterwards.
        if (modelID.equals("small")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.SMALL);
        } else if (modelID.equals("middle")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.MIDDLE);
        } else if (modelID.equals("big")) {
            TextSizeManager.setThemeMode(TextSizeManager.ThemeMode.BIG);
        }
    }

}
