package com.torlatro.haha.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.home.SwitchHomeActivity_;
import com.torlatro.haha.ui.splash.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheGuidePages() {
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity_.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity_.class, next).setup();
    }

    @Test
    public void lastGuidePageEntersTheAppOnce() {
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class,
                shadowOf(setUp).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splashPages);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, page(splash, 0).findViewById(R.id.startApp).getVisibility());

        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View start = page(splash, 3).findViewById(R.id.startApp);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        // no role chosen yet: the role choice comes next, and the guide is not shown again
        assertEquals(SwitchHomeActivity_.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SetUpActivity again = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals(SwitchHomeActivity_.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The guide page the pager shows at this position. */
    private static View page(SplashActivity_ splash, int position) {
        return splash.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.splashPages + ":" + position).getView();
    }
}
