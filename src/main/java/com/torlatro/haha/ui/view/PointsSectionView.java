/*
 * Shows one titled group of geo points as checkable chips in a flow layout, with an add button
 * that is enabled while any point is selected. Selection lives in selectedMap keyed by point
 * title, so points that share a title share one state, and bind resets it so every point starts
 * selected. Chips are built when the section is expanded and rebuilt only when their count differs
 * from the point count. The view fields are not assigned in this class; PointsSectionViewBinder
 * fills them before bind or setExpand use them.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;

public class PointsSectionView extends LinearLayout {

    TextView recommendTitle;
    FlowLayout pointsContainer;
    View addButton;

    int innerMargin;

    private com.app.model.GeoGroup data;

    /**
     * Maps a point title to its selected flag; a title with no entry counts as not selected.
     */
    HashMap<String, Boolean> selectedMap = Maps.newHashMap();

    /**
     * A single listener serves every chip and finds each chip's point through the chip's tag.
     */
    private OnClickListener itemClickListener = new PointItemClickListener(this);

    public PointsSectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Builds a chip tagged with its Geo so the click listener can recover it, checked according to
     * the current selection.
     */
    private TextView createPointView(com.app.model.detail.Geo point) {
        CheckableTextView v = new CheckableTextView(getContext());
        v.setText(point.getTitle());
        v.setTag(point);
        v.setChecked(isSelected(point));
        v.setOnClickListener(itemClickListener);
        return v;
    }

    /**
     * Clears all selection and then marks every point selected, so right after bind all points
     * count as chosen. A null group or null point list leaves the map empty.
     */
    private void refreshSelection() {
        selectedMap.clear();
        if (hasPoints()) {
            for (com.app.model.detail.Geo point : data.points) {
                selectedMap.put(point.getTitle(), true);
            }
        }
    }

    private void updateTitle() {
        if (data != null) {
            recommendTitle.setText(data.name);
        }
    }

    /**
     * A title with no entry yields false here instead of unboxing a null Boolean.
     */
    final boolean isSelected(com.app.model.detail.Geo point) {
        String k = point.getTitle();
        return selectedMap.containsKey(k) && selectedMap.get(k);
    }

    private void showPoints() {
        // With no group or no point list nothing is shown or hidden, and the views keep their
        // current visibility.
        if (hasPoints()) {
            pointsContainer.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            // Bind empties the container, so the first expand after bind always builds chips: with
            // 3 points, 0 != 3 builds three. A later collapse and expand finds 3 == 3 and keeps
            // the existing chips with their checked state.
            if (pointsContainer.getChildCount()!=data.points.size()){
                pointsContainer.removeAllViews();
                int N = data.points.size();
                for (int i=0;i<N;i++){
                    TextView tv = createPointView(data.points.get(i));
                    pointsContainer.addView(tv,new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

        }
    }

    private void hidePoints() {
        pointsContainer.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
    }

    /**
     * Enables the add button when any value in selectedMap is true; an empty map disables it.
     */
    final void updateAddButton() {
        boolean on = false;
        for (boolean v : selectedMap.values()) {
            if (v) {
                on = true;
                break;
            }
        }
        addButton.setEnabled(on);
    }

    private boolean hasPoints(){
        return data!=null && data.points!=null;
    }

    /**
     * Selection is reset before the container is cleared and setExpand runs, so chips built during
     * setExpand read the fresh all-selected state.
     */
    public void bind(com.app.model.GeoGroup data, boolean expand) {
        this.data = data;
        refreshSelection();
        pointsContainer.removeAllViews();
        updateTitle();
        setExpand(expand);
    }

    public View getAddBtn() {
        return addButton;
    }

    /**
     * Returns 0 when no group is bound; RecommendPointsView uses this value as a map key.
     */
    public int getDataId() {
        return data == null ? 0 : data.id;
    }

    public TextView getRecommendTitle() {
        return recommendTitle;
    }

    /**
     * Returns the selected points in list order as a new list each call, and an empty list when
     * nothing is bound.
     */
    public ArrayList<com.app.model.detail.Geo> getSelectedPoints(){
        ArrayList<com.app.model.detail.Geo> selected = Lists.newArrayList();
        if (hasPoints()){
            for (com.app.model.detail.Geo v:data.points){
                if (isSelected(v)){
                    selected.add(v);
                }
            }
        }
        return selected;
    }

    public String getTitle() {
        return data == null ? "" : data.name;
    }

    public void setExpand(boolean expand) {
        if (expand) {
            showPoints();
        } else {
            hidePoints();
        }
    }

}
