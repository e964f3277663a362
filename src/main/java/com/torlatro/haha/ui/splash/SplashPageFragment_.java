/*
 * Wires SplashPageFragment to the fragment_splash_page layout. onCreate reads the page position
 * from the arguments and registers this fragment on its own notifier. onViewCreated fires that
 * notifier, whose callback binds the background and start button, attaches the click listener, and
 * only then calls updatePageState. Pages are made through SplashPageBuilder, which stores the
 * position under the "position" key that readArguments reads back.
 */
package com.torlatro.haha.ui.splash;

import android.os.Bundle;
import android.view.View;

import com.torlatro.haha.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashPageFragment_ extends SplashPageFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readArguments();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // With no arguments or no key, position keeps its default of 0, the first page.
        if (bundle != null && bundle.containsKey("position")) {
            position = bundle.getInt("position");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for the inject and super.onCreate span, so the
        // registration in inject goes to it; the prior notifier is then restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the layout is inflated only when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_splash_page, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView has run.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        backgroundView = viewFinder.findViewById(R.id.backgroundView);
        startAppButton = viewFinder.findViewById(R.id.startApp);
        {
            View view = viewFinder.findViewById(R.id.startApp);
            if (view != null) {
                view.setOnClickListener(new SplashStartClickListener(this));
            }
        }
        // Runs last because it dereferences both views bound above.
        updatePageState();
    }

    public static SplashPageBuilder builder() {
        return new SplashPageBuilder();
    }

    public static class SplashPageBuilder {
        private Bundle args = new Bundle();

        private SplashPageBuilder() {
            super();
        }

        /**
         * Returns the subclass, so the argument reading and view wiring above run for the page.
         */
        public SplashPageFragment build() {
            SplashPageFragment_ fragment = new SplashPageFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public SplashPageBuilder withPosition(int position) {
            args.putInt("position", position);
            return this;
        }
    }

}
