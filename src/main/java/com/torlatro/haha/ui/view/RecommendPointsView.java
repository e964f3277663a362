/*
 * Stacks one PointsSectionView per geo group inside a section container, with dotted 1-pixel
 * dividers between them, and lets the whole container be collapsed from the expand icon. bind
 * rebuilds everything and records in selectedMap, keyed by group id, that only the first section
 * is expanded. Title and add-button clicks on every section go to two shared listeners. The view
 * fields are not assigned in this class, and setListener only stores the listener in a
 * package-visible field.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.common.collect.Maps;
import com.torlatro.haha.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendPointsView extends FrameLayout {

    View placeholder, headerSpacer, collapseView, footerSpacer;
    LinearLayout sectionContainer;
    ImageView expandIcon;

    int padding;

    ArrayList<com.app.model.GeoGroup> data;
    PointsSectionView[] items;
    /**
     * Maps a group id to its expanded flag; sections without data all report id 0 and so share one
     * entry.
     */
    HashMap<Integer, Boolean> selectedMap = Maps.newHashMap();

    private OnClickListener titleClickListener = new SectionExpandClickListener(this);
    private OnClickListener addClickListener = new SelectPointsClickListener(this);
    SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<com.app.model.detail.Geo> selected);
    }

    public RecommendPointsView(Context context) {
        super(context);
    }

    /**
     * Sets the placeholder height to 0 and registers a new ExpandHeightListener, which runs before
     * the next draw; each call adds another listener.
     */
    void resetPlaceholder() {
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();

        lp.height = 0;
        placeholder.setLayoutParams(lp);

        ViewTreeObserver vo = sectionContainer.getViewTreeObserver();
        vo.addOnPreDrawListener(new ExpandHeightListener(this));
    }

    /**
     * An id with no entry counts as collapsed, and the check avoids unboxing a null.
     */
    boolean isExpanded(Integer k) {
        return selectedMap.containsKey(k) && selectedMap.get(k);
    }

    public void bind(ArrayList<com.app.model.GeoGroup> data) {
        this.data = data;
        selectedMap.clear();
        sectionContainer.removeAllViews();

        if (data != null) {
            final int N = data.size();
            // The items array is replaced only for non-null data; with null data the container is
            // emptied but the previous array is kept.
            items = new PointsSectionView[N];
            for (int i = 0; i < N; i++) {
                // only the first section starts expanded
                final boolean v = (i == 0);
                PointsSectionView item = PointsSectionViewBinder.create(getContext());
                items[i] = item;
                item.bind(data.get(i), v);
                item.getAddBtn().setOnClickListener(addClickListener);
                item.getRecommendTitle().setOnClickListener(titleClickListener);
                // The group id reported by the section, which is 0 when the section has no data.
                final int sectionId = item.getDataId();
                selectedMap.put(sectionId, v);
                sectionContainer.addView(item);
                // Dividers go only between sections: 3 groups get two dividers and none after the
                // last.
                if (i != N-1){
                    //divider line
                    View view = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            1);
                    view.setBackgroundResource(R.drawable.divider_line_dot);
                    sectionContainer.addView(view,lp);
                }
            }

            // Called once, after all sections and dividers are in the container.
            resetPlaceholder();

            // A new toggle listener is attached on each non-null bind; with null data the icon
            // keeps whatever listener it had.
            expandIcon.setOnClickListener(new ExpandToggleClickListener(this));
        }
    }

    public void setListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
