/*
 * Inflates the section layout into itself and fills PointsSectionView's view fields through the
 * AndroidAnnotations view-change notifier. create calls onFinishInflate directly so the views
 * exist before bind is called. The inflated flag stops a later framework call from inflating the
 * layout a second time.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PointsSectionViewBinder extends PointsSectionView implements OnViewChangedListener {
	private boolean inflated = false;

	public static PointsSectionView create(Context context) {
		PointsSectionViewBinder x = new PointsSectionViewBinder(context);
		x.onFinishInflate();
		return x;
	}

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	public PointsSectionViewBinder(Context context) {
		super(context);
		init();
	}

	private void init() {
		// Installs this instance's notifier as the global one only while it registers itself and
		// reads the margin, then restores the previous notifier.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		innerMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.inner_margin);
		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Runs from notifyViewChanged after inflation and assigns the fields that bind, setExpand
		// and updateAddButton use.
		pointsContainer = (FlowLayout) finder.findViewById(R.id.pointsContainer);
		addButton = finder.findViewById(R.id.addBtn);
		recommendTitle = (TextView) finder.findViewById(R.id.recommendTitle);
	}

	@Override
	public void onFinishInflate() {
		// Inflation and view lookup happen at most once per instance; super.onFinishInflate still
		// runs on every call.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_item_recommand_points, this);
			viewInjector.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		super.onFinishInflate();
	}

}
