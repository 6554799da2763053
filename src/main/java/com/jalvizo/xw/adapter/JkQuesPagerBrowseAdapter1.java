/*
 * Uses the same paging scheme as the browse adapter, backed by JkQuesDoBrowseFragment1 and with
 * support for removing a page. map caches fragments by position. removePosition re-keys that cache
 * and lowers count so the remaining pages keep their instances. POSITION_NONE makes
 * notifyDataSetChanged rebuild every page from the cache.
 */
package com.jalvizo.xw.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvizo.xw.fragment.JkQuesDoBrowseFragment1;
import com.jalvizo.xw.sqlite.bean.Quiz;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JkQuesPagerBrowseAdapter1 extends FragmentStatePagerAdapter {

    Map<Integer, JkQuesDoBrowseFragment1> map = new HashMap<>();
    private int count = 0;

    private int examType;
    private String type = "";

    public JkQuesPagerBrowseAdapter1(FragmentManager fm, List<Quiz> quizs, int examType, String type) {
        super(fm);
        clear();
        count = quizs == null ? 0 : quizs.size();
        this.examType = examType;
        this.type = type;
    }

    public void setData(List<Quiz> quizs) {
        count = quizs == null ? 0 : quizs.size();
        notifyDataSetChanged();
    }

    public void removePosition(int position) {
        // Builds a new cache: entries below position keep their key, entries above shift down by
        // one and the removed entry is dropped. For example, with count 5, removing 2 keeps 0 and
        // 1 and moves 3 to 2 and 4 to 3. position is expected to lie in 0..count-1, since count
        // drops by one regardless.
        Map<Integer, JkQuesDoBrowseFragment1> map1 = new HashMap<>();
        map.remove(position);
        for (int i = 0; i < count; i++) {
            if (position == i) {
                map.remove(position);
            } else {
                JkQuesDoBrowseFragment1 fragment = map.get(i);
                if (fragment != null) {
                    if (i < position)
                        map1.put(i, fragment);
                    else
                        map1.put(i - 1, fragment);
                }
            }
        }
        map = map1;

        count--;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        JkQuesDoBrowseFragment1 fragment = null;
        if (position < count) {
            fragment = map.get(position);
            if (fragment != null) {
                // A cached fragment has showSubPic called each time it is handed back, not only
                // when it is created.
                fragment.showSubPic();
                return fragment;
            }
            fragment = new JkQuesDoBrowseFragment1();

            Bundle b = new Bundle();
            b.putString("type", type);
            b.putInt("position", position);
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
        // Nulls the saved 'states' array so no per-page state is kept; restoreState above does
        // nothing.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

}
