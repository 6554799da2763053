package com.jalvizo.xw.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView that layouts declare, e.g. the grid of error categories in JkRectifyActivity.
 */
public class LXRecyclerView extends RecyclerView {

    public LXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
