/*
 * Stand-in for SlidingUpPanelLayout (com.sothree.slidinguppanel 2.x). The served 3.0.0 aar no longer has
 * expandPanel(float), which the app calls. Holds two children: the main content, and a panel that shows
 * panelHeight pixels at the bottom when collapsed and slides up to a fraction of the height when expanded.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    private int panelHeight;
    private float anchorPoint = 1f;
    /** 0 = collapsed, 1 = fully expanded. */
    private float slideOffset;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public boolean expandPanel(float slideOffset) {
        if (getChildCount() < 2) {
            return false;
        }
        this.slideOffset = Math.max(0f, Math.min(1f, slideOffset));
        requestLayout();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = i == 0 ? height - panelHeight : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.layout(0, 0, r - l, child.getMeasuredHeight());
            } else {
                int top = (int) (height - panelHeight - slideOffset * (height - panelHeight));
                child.layout(0, top, r - l, top + child.getMeasuredHeight());
            }
        }
    }
}
