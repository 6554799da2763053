/*
 * Small working replacement for com.sothree.slidinguppanel.SlidingUpPanelLayout (its served AAR
 * needs support libraries that are not served). It holds two children: the main content, laid
 * out above the collapsed panel, and the sliding panel at the bottom. Collapsed, the panel shows
 * its top PANEL_HEIGHT_DP (it reads no XML attributes); expanded or anchored (the anchor is the
 * full height), all of it, with the main content faded behind it. A move of more than the touch
 * slop that starts on the panel's top strip is a drag: DRAGGING, then, when the finger lifts,
 * EXPANDED if it went up, else COLLAPSED. There is no animation: setPanelState goes from one
 * resting state to another through DRAGGING, telling the listeners of each change at once; a
 * layout that moves the panel tells them its slide offset (0 collapsed, 1 expanded). A tap on
 * the faded content goes to the fade click listener.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {
    private static final int PANEL_HEIGHT_DP = 50;
    private static final int FADE_ALPHA = 0x99;

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final int panelHeight;
    private final int touchSlop;
    private final Paint fadePaint = new Paint();
    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private View.OnClickListener fadeOnClickListener;
    private PanelState state = PanelState.COLLAPSED;
    private int panelTop;
    private float slideOffset;
    private float downY;
    private boolean onPanelStrip;
    private boolean onFade;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = Math.round(PANEL_HEIGHT_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fadePaint.setColor(0xff000000);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(View.OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState != state && state != PanelState.DRAGGING) {
            changeState(PanelState.DRAGGING);
        }
        changeState(newState);
    }

    private void changeState(PanelState newState) {
        if (newState == state) {
            return;
        }
        PanelState previousState = state;
        state = newState;
        requestLayout();
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(getChildAt(1), previousState, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = getChildAt(1);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height - panelHeight, 0), MeasureSpec.EXACTLY));
        int panelSpec;
        int wanted = panel.getLayoutParams().height;
        if (wanted == LayoutParams.MATCH_PARENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (wanted == LayoutParams.WRAP_CONTENT) {
            panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            panelSpec = MeasureSpec.makeMeasureSpec(Math.min(wanted, height), MeasureSpec.EXACTLY);
        }
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), panelSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View main = getChildAt(0);
        View panel = getChildAt(1);
        main.layout(0, 0, width, main.getMeasuredHeight());
        int collapsedTop = height - panelHeight;
        int expandedTop = height - panel.getMeasuredHeight();
        // A drag leaves the panel where it was until the finger lifts.
        if (state == PanelState.COLLAPSED) {
            panelTop = collapsedTop;
        } else if (state == PanelState.HIDDEN) {
            panelTop = height;
        } else if (state != PanelState.DRAGGING) {
            panelTop = expandedTop;
        }
        panel.layout(0, panelTop, width, panelTop + panel.getMeasuredHeight());
        float offset = collapsedTop == expandedTop ? 0 : (float) (collapsedTop - panelTop) / (collapsedTop - expandedTop);
        if (offset != slideOffset) {
            slideOffset = offset;
            for (PanelSlideListener listener : new ArrayList<>(listeners)) {
                listener.onPanelSlide(panel, offset);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean invalidated = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0) && slideOffset > 0) {
            fadePaint.setAlpha((int) (FADE_ALPHA * Math.min(slideOffset, 1)));
            canvas.drawRect(0, 0, getWidth(), panelTop, fadePaint);
        }
        return invalidated;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return follow(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        follow(ev);
        return onPanelStrip || onFade || dragging;
    }

    /**
     * Follows a touch; true once this layout takes it from the children: on the faded content,
     * or from the start of a drag.
     */
    private boolean follow(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                onPanelStrip = downY >= panelTop && downY < panelTop + panelHeight;
                onFade = (state == PanelState.EXPANDED || state == PanelState.ANCHORED) && downY < panelTop;
                return onFade;
            case MotionEvent.ACTION_MOVE:
                if (onPanelStrip && !dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    changeState(PanelState.DRAGGING);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setPanelState(ev.getY() < downY ? PanelState.EXPANDED : PanelState.COLLAPSED);
                } else if (onFade && fadeOnClickListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    fadeOnClickListener.onClick(this);
                }
                break;
            default:
                return dragging;
        }
        dragging = false;
        onPanelStrip = false;
        onFade = false;
        return false;
    }
}
