package com.torlatro.haha.ui.splash;

import android.os.Bundle;
import android.view.View;

import com.torlatro.haha.R;

import n.a.a.a.c_2;

public final class SplashPageFragment_ extends SplashPageFragment implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private View rootView;

    private final c_2 injector = new c_2();

    private void inject(Bundle savedInstanceState) {
        c_2.a((n.a.a.a.b_2) this);
        readArguments();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("position")) {
            position = bundle.getInt("position");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 previousInjector = n.a.a.a.c_2.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(previousInjector);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_splash_page, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.a((n.a.a.a.a_2)this);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void a(n.a.a.a.a_2 viewFinder) {
        backgroundView = viewFinder.findViewById(R.id.backgroundView);
        startAppButton = viewFinder.findViewById(R.id.startApp);
        {
            View view = viewFinder.findViewById(R.id.startApp);
            if (view != null) {
                view.setOnClickListener(new SplashStartClickListener(this));
            }
        }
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
