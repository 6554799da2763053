/*
 * Feeds a ViewPager one JkQuesDoExerciseFragment per quiz, storing only the list size. getItem
 * creates each fragment once with position, type and examType arguments and caches it in map.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged rebuilds all pages,
 * and getItem serves them again from the cache.
 */
package com.jalvizo.xw.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvizo.xw.fragment.JkQuesDoExerciseFragment;
import com.jalvizo.xw.sqlite.bean.Quiz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JkQuesPagerExerciseAdapter extends FragmentStatePagerAdapter {

    Map<Integer, JkQuesDoExerciseFragment> map = new HashMap<>();
    private int count = 0;

    private int examType;
    private String type = "";

    public JkQuesPagerExerciseAdapter(FragmentManager fm, List<Quiz> quizs, int examType, String type) {
        super(fm);
        clear();
        count = quizs == null ? 0 : quizs.size();
        this.examType = examType;
        this.type = type;
    }

    /**
     * Updates count only; the cache is not cleared, so existing positions reuse their fragments.
     */
    public void setData(List<Quiz> quizs) {
        count = quizs == null ? 0 : quizs.size();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        JkQuesDoExerciseFragment fragment = null;
        // Out-of-range positions yield null instead of a fragment.
        if (position < count) {
            fragment = map.get(position);
            if (fragment != null) return fragment;
            fragment = new JkQuesDoExerciseFragment();
            Bundle b = new Bundle();
            b.putInt("position", position);
            b.putString("type", type);
            b.putInt("examType", examType);
            fragment.setArguments(b);
            map.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void clear() {
        if (null != map)
            map.clear();
    }

    /**
     * ViewPager 刷新数据
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // The 'states' entry is overwritten with null so saved page states are not carried; with
        // restoreState empty, nothing is restored either.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }
}
