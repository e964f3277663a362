/*
 * Builds a RecommendPointsView in code from view_recommand_points and assigns its child views to
 * the fields the parent class reads. It uses the same notifier sequence as the other generated
 * views: the constructor runs init, which registers this instance on its own helper and reads
 * inner_margin into padding. create then calls onFinishInflate, which inflates the layout once and
 * makes helper call onViewChanged. padding feeds the placeholder height that ExpandHeightListener
 * computes. Unlike LongRouteResultView, no click listeners or layout setup are wired in
 * onViewChanged.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendPointsViewBinder extends RecommendPointsView implements OnViewChangedListener {

	private boolean initialized = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	/**
	 * The explicit onFinishInflate call is what inflates the layout and fills the fields for a
	 * view created in code.
	 */
	public static RecommendPointsView create(Context context) {
		RecommendPointsViewBinder instance = new RecommendPointsViewBinder(context);
		instance.onFinishInflate();
		return instance;
	}

	public RecommendPointsViewBinder(Context context) {
		super(context);
		init();
	}

	private void init() {
		OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		this.padding = this.getContext().getResources().getDimensionPixelOffset(R.dimen.inner_margin);

		OnViewChangedNotifier.replaceNotifier(oldHelper);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Field names do not match the ids. The placeholder that ExpandHeightListener resizes is
		// the bottomVerticalLine view, and the footer spacer subtracted in that formula is the
		// flagIcon view.
		placeholder = finder.findViewById(R.id.bottomVerticalLine);
		collapseView = finder.findViewById(R.id.dividerLine);
		expandIcon = (ImageView) finder.findViewById(R.id.toggleExpandContent);
		sectionContainer = (LinearLayout) finder.findViewById(R.id.expandBlock);
		headerSpacer = finder.findViewById(R.id.topVerticalLine);
		footerSpacer = finder.findViewById(R.id.flagIcon);
	}
	
	@Override
	public void onFinishInflate() {
		// Guards against inflating the layout a second time when onFinishInflate is called again.
		if (!this.initialized) {
			this.initialized = true;
			inflate(getContext(), R.layout.view_recommand_points, this);
			this.helper.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}
}
