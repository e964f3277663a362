/*
 * Inflates the group row layout into SelectGroupItemView. init reads both padding dimensions
 * before any inflation. onFinishInflate inflates once and triggers onViewChanged, which binds the
 * name and check views and then applies padding and minimum height. create builds an instance in
 * code and calls onFinishInflate by hand.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectGroupItemView_
    extends SelectGroupItemView
    implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SelectGroupItemView_(Context context) {
        super(context);
        init();
    }

    public SelectGroupItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectGroupItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The framework calls onFinishInflate only for XML inflation, so a view built in code must
     * call it itself to get its children.
     */
    public static SelectGroupItemView create(Context context) {
        SelectGroupItemView_ instance = new SelectGroupItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The padding fields are filled here, before onFinishInflate, so applyLayout finds them set.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = getContext().getResources();
        paddingVertical = (resources_.getDimensionPixelOffset(R.dimen.padding));
        paddingHorizontal = (resources_.getDimensionPixelOffset(R.dimen.haha_margin_left));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        groupNameView = ((TextView) finder.findViewById(R.id.groupName));
        checkStateView = ((ImageView) finder.findViewById(R.id.checkState));
        // Runs only after both views are assigned.
        applyLayout();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_select_group_item, this);
            viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
