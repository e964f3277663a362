/*
 * Inflates the commuting search header layout into a SearchCommutingHeadView, binds its radio
 * button and radio group, and then hands off to the parent's initViews. Each constructor registers
 * the view as a listener on its own notifier. The create method then calls onFinishInflate, which
 * inflates the layout once and fires that notifier, so onViewChanged runs with the inflated
 * children in place.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchCommutingHeadView_ extends SearchCommutingHeadView implements OnViewChangedListener {


	/**
	 * Limits inflation and binding in onFinishInflate to one run, because create calls it itself
	 * and the framework may call it again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();



	public SearchCommutingHeadView_(Context context) {
		super(context);
		initViewNotifier();
	}

	public SearchCommutingHeadView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewNotifier();
	}

	public SearchCommutingHeadView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewNotifier();
	}

    // Do not change this method. Generated from XML Injection: ./layout/view_commuting_search_head.xml R.layout.view_commuting_search_head
    public static SearchCommutingHeadView create(Context context) {
        SearchCommutingHeadView_ searchCommutingHeadView = new SearchCommutingHeadView_(context);
        searchCommutingHeadView.onFinishInflate();
        return searchCommutingHeadView;
    }

	private void initViewNotifier() {
		// Register this view on its own notifier, then put the previous notifier back
		OnViewChangedNotifier previousviewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousviewNotifier);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// initViews is called only after both fields below are bound, so it can rely on them.
		this.allRadio = ((RadioButton)finder.findViewById(R.id.all));
		this.selectorGroup = ((RadioGroup)finder.findViewById(R.id.commutingSelector));
		//初始化
		this.initViews();
	}

	@Override
	public void onFinishInflate() {
		if(!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_commuting_search_head, this);
			this.viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
