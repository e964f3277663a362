/*
 * Subclass of RecommendPassengerRouteFragment that looks up its views by id and triggers the first
 * load. onCreateView inflates fragment_search_route_list if the parent class returns no view, and
 * onViewCreated fires this fragment's notifier. onViewChanged then assigns the list, the no-result
 * text and the spinner before calling reload. The nested builder returns a new instance with an
 * empty argument Bundle.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendPassengerRouteFragment_ extends RecommendPassengerRouteFragment implements HasViews, OnViewChangedListener {
  private View contentView_;
  private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static RecommendPassengerRouteFragmentBuilder builder() {
    return new RecommendPassengerRouteFragmentBuilder();
  }

  @Override
  public View findViewById(int id) {
    // Returns null until onCreateView stores the content view, so any view lookup before then
    // finds nothing.
    return contentView_ == null ? null : contentView_.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    listView = (PullToRefreshListView) viewFinder.findViewById(R.id.route_lits);
    noResultView = (TextView) viewFinder.findViewById(R.id.search_noresult_tv);
    loadingView = (ProgressBar) viewFinder.findViewById(R.id.loading);
    // reload needs all three views, because it toggles the spinner and the list, and loadPage
    // hides the no-result text.
    reload();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs injectionHelper_ as the current notifier so that initInjection registers this
    // fragment with it, then puts back the previous notifier once super.onCreate returns.
    OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(injectionHelper);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_search_route_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injectionHelper_.notifyViewChanged(this);
  }

  public static class RecommendPassengerRouteFragmentBuilder {

    private Bundle args;

    private RecommendPassengerRouteFragmentBuilder() {
      args = new Bundle();
    }

    public RecommendPassengerRouteFragment build() {
      RecommendPassengerRouteFragment_ DemoFragment_ = new RecommendPassengerRouteFragment_();
      DemoFragment_.setArguments(args);
      return DemoFragment_;
    }
  }
}
