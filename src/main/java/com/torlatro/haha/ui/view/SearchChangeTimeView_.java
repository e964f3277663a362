/*
 * Inflates the change-time layout into SearchChangeTimeView and wires its parts. init registers
 * this view with its own notifier. onFinishInflate inflates the layout once and fires that
 * notifier, which calls onViewChanged to bind dateText, attach click listeners and select today.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchChangeTimeView_
    extends SearchChangeTimeView
    implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SearchChangeTimeView_(Context context) {
        super(context);
        init();
    }

    public SearchChangeTimeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchChangeTimeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Swaps in this instance's notifier so the registration lands on it, then restores the
     * previous notifier so any other registration in progress is unaffected.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
    	dateText = ((TextView) finder.findViewById(R.id.dateInfo));
        View view_dateLayout = finder.findViewById(R.id.dateLayout);
        // Parts missing from the layout are skipped without a listener; dateText has no such
        // check.
        if (view_dateLayout!= null) {
        	view_dateLayout.setOnClickListener(new ChangeTimePickerClickListener(this));
        }
        View view_nextPage = finder.findViewById(R.id.nextPage);
        if (view_nextPage!= null) {
            view_nextPage.setOnClickListener(new ChangeTimeNextClickListener(this));
        }
        View view_prevPage = finder.findViewById(R.id.prevPage);
        if (view_prevPage != null) {
            view_prevPage.setOnClickListener(new ChangeTimePrevClickListener(this));
        }
        // Runs after dateText is bound, because setting the time updates that label.
        resetStartTime();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes repeated calls skip inflation, so children are added only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_search_change_time, this);
            viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
        }
        super.onFinishInflate();
    }

}
