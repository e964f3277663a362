/*
 * A panel that lists chat groups as rows with their check marks hidden, each row preceded by a
 * thin grey divider. setGroups clears the container and rebuilds it, optionally starting with a
 * fixed commute-carpool entry. It needs both the container and the padding value that the subclass
 * supplies. A group selection is reported through a listener that takes no arguments.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.util.DisplayScale;

import java.util.ArrayList;

public class ReleaseSelectGroupView extends LinearLayout {

    LinearLayout groupContainer;

    private OnReleaseSelectGroupListener listener;
    /**
     * Vertical padding in pixels for each row, loaded from a dimension resource by the subclass
     * before inflation.
     */
    int padding;

    public ReleaseSelectGroupView(Context context) {
        super(context);
    }

    public ReleaseSelectGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SelectGroupItemView createGroupItem(String name, boolean verified) {
        SelectGroupItemView item = SelectGroupItemView_.create(getContext());
        item.setGroupName(name);
        // The check mark is hidden, so each row shows only its name and verified state.
        item.getCheckState().setVisibility(View.GONE);
        item.setVerified(verified);
        item.setTextAppearance(R.style.HahaText_Grey3Lv2);
        item.setPadding(0, padding, 0, padding);
        return item;

    }

    private View createDivider() {
        View v = new View(getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, new DisplayScale(getContext()).dpToPx(1.0F)));
        v.setBackgroundColor(Color.parseColor("#c8c8c8"));
        return v;
    }

    /**
     * Empty hook, run after the views are bound.
     */
    void onViewsBound() {
    }

    public void setGroups(ArrayList<ChatGroup> groups,boolean hasContact) {
        // Clearing first makes repeated calls replace the rows rather than add to them.
        groupContainer.removeAllViews();
        if(hasContact){
            groupContainer.addView(createDivider());
            groupContainer.addView(createGroupItem("上下班拼车",false));
        }
        // Example: hasContact true with two groups yields six children, three dividers and three
        // rows; with null or empty groups, only the fixed entry remains, if it was added.
        if (groups == null || groups.isEmpty()) {
            return;
        } else {
            for (ChatGroup group : groups) {
                groupContainer.addView(createDivider());
                groupContainer.addView(createGroupItem(group.getGroup_name(),
                        group.isVerified()));
            }

        }

    }

    /**
     * Does nothing when no listener is set.
     */
    void notifyGroupSelected() {
        if (listener != null) {
            listener.onGroupSelected();
        }
    }

    public void setOnReleaseSelectGroupListener(
            OnReleaseSelectGroupListener listener) {
        this.listener = listener;
    }

    public interface OnReleaseSelectGroupListener {
        void onGroupSelected();
    }
}
