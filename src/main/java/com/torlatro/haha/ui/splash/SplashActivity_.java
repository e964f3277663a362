package com.torlatro.haha.ui.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.torlatro.haha.R;

import n.a.a.a.c_2;

public final class SplashActivity_ extends SplashActivity implements n.a.a.a.a_2, n.a.a.a.b_2 {

    private final c_2 injector = new c_2();

    private void inject(Bundle savedInstanceState) {
        c_2.a((n.a.a.a.b_2) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        n.a.a.a.c_2 previousInjector = n.a.a.a.c_2.a(injector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        n.a.a.a.c_2.a(previousInjector);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for API levels below 5
        if (n.a.a.b_2.a() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a((n.a.a.a.a_2)this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((n.a.a.a.a_2)this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.a((n.a.a.a.a_2)this);
    }

    @Override
    public void a(n.a.a.a.a_2 viewFinder) {
        pager = (ViewPager) viewFinder.findViewById(R.id.splashPages);
        initPager();
    }

}
