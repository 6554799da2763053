/*
 * Each show method creates its view on first use. show() adds that view as a full-size child the
 * first time, then makes it the only visible child and sets the others to GONE. The views are
 * kept, so switching back to a state reuses the same instance, and subclasses supply the loading
 * and empty views and the success layout id.
 */
package com.dalvirex.baseproject.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Page that shows one of three states: loading, empty or the success layout, each made once when
 * first shown.
 */
public abstract class LoadingView extends FrameLayout {
    private View loadingView;
    private View emptyView;
    private View successView;

    public LoadingView(Context context) {
        super(context);
    }

    protected abstract int createSuccessView();

    protected abstract void load();

    protected abstract View createLoadingView();

    protected abstract View createEmptyView();

    public View showLoading() {
        if (loadingView == null)
            loadingView = createLoadingView();
        return show(loadingView);
    }

    public View showEmpty() {
        if (emptyView == null)
            emptyView = createEmptyView();
        return show(emptyView);
    }

    public View showSuccess() {
        if (successView == null)
            successView = LayoutInflater.from(getContext()).inflate(createSuccessView(), this, false);
        return show(successView);
    }

    private View show(View view) {
        // A view that is already attached is not added again.
        if (view.getParent() == null)
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
        return view;
    }
}
