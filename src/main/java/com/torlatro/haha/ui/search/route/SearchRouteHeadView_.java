/*
 * Builds a SearchRouteHeadView together with its layout. create constructs the view and calls
 * onFinishInflate, which inflates the route search header once and fires the notifier that every
 * constructor registered this view on. onViewChanged then binds the start and end texts and makes
 * taps on them ask the listener to pick a point. It also makes the search button submit and the
 * switch button swap the points, and finally calls onInflated.
 */
package com.torlatro.haha.ui.search.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchRouteHeadView_ extends SearchRouteHeadView implements OnViewChangedListener {


	/**
	 * Keeps inflation and binding to one run, because create calls onFinishInflate itself and the
	 * framework may call it again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();



	public SearchRouteHeadView_(Context context) {
		super(context);
		initViewNotifier();
	}

	public SearchRouteHeadView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewNotifier();
	}

	public SearchRouteHeadView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewNotifier();
	}

    // Do not change this method. Generated from XML Injection: ./layout/view_search_route_head.xml R.layout.view_search_route_head
    public static SearchRouteHeadView create(Context context) {
        SearchRouteHeadView_ searchRouteHeadView = new SearchRouteHeadView_(context);
        searchRouteHeadView.onFinishInflate();
        return searchRouteHeadView;
    }

	private void initViewNotifier() {
		// Register this view on its own notifier, then put the previous notifier back
		OnViewChangedNotifier previousviewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		// Registering from the constructor is what lets notifyViewChanged in onFinishInflate reach
		// this view.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousviewNotifier);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.startPointText = ((TextView)finder.findViewById(R.id.startPoint));
		this.endPointText = ((TextView)finder.findViewById(R.id.endPoint));
		{
			// The end point text is both the label and its own tap target, and the start point
			// text below works the same way.
			View view = finder.findViewById(R.id.endPoint);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View v) {
						notifyEndPointClick();
					}

				}
);
			}
		}
		{
			View view = finder.findViewById(R.id.searchBtn);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View v) {
						submitSearch();
					}

				}
);
			}
		}
		{
			View view = finder.findViewById(R.id.startPoint);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View v) {
						notifyStartPointClick();
					}

				}
);
			}
		}
		{
			View view = finder.findViewById(R.id.switchPoint);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View v) {
						swapPoints();
					}

				}
);
			}
		}
		// onInflated comes after all bindings, so an override can use the views and handlers.
		this.onInflated();
	}

	@Override
	public void onFinishInflate() {
		if(!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_search_route_head, this);
			this.viewNotifier.notifyViewChanged(com.torlatro.haha.ui.comm.ViewHasViews.of(this));
		}
		// The parent's onFinishInflate runs on every call, even when inflation was skipped.
		super.onFinishInflate();
	}

}
