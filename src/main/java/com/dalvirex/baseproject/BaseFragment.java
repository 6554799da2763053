package com.dalvirex.baseproject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment whose LoadingView shows the success layout at once: its views are bound, then
 * initView() and initData() run on it. The view and its bindings last as long as the fragment
 * object: a pager adapter that keeps its page fragments adds a removed one again, and touches its
 * views before that.
 */
public abstract class BaseFragment extends BaseLoadingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isNew = loadPageView == null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isNew) {
            View success = loadPageView.showSuccess();
            ButterKnife.bind(this, success);
            initView(success);
            initData(success);
        }
        return view;
    }
}
