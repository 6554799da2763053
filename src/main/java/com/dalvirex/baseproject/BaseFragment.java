package com.dalvirex.baseproject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment whose LoadingView shows the success layout at once: its views are bound, then
 * initView() and initData() run on it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
