/*
 * Concrete activity that fills ImageViewPageActivity's fields from resources and Intent extras
 * before super.onCreate, then binds the pager and calls initTipView after the layout is set.
 * onCreate installs viewFinder as the current OnViewChangedNotifier so that the registration in
 * initBeforeCreate lands on it, and restores the previous notifier afterward. Every setContentView
 * variant then notifies viewFinder, which calls back onViewChanged with the views in place.
 */
package com.torlatro.haha.ui.comm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

public final class ImageViewPageActivity_
    extends ImageViewPageActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    /**
     * Holds this activity as its listener; notifyViewChanged on it leads to onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initBeforeCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Page margin in pixels from R.dimen.padding; it is read here, before views exist, and
        // used later in initTipView.
        pageMargin = getResources().getDimensionPixelSize(R.dimen.padding);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is copied only when present, so absent keys leave the defaults: currentPosition
        // 0 and picturesUrls null, in which case initTipView skips the pager setup.
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("currentPosition")) {
                currentPosition = extras_.getInt("currentPosition");
            }
            if (extras_.containsKey("picturesUrl")) {
                picturesUrls = extras_.getStringArrayList("picturesUrl");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The pager must be assigned before initTipView, which uses it.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.pager));
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is: swap in viewFinder, register and read extras, run super.onCreate, then put
        // the previous notifier back.
        org.androidannotations.api.view.OnViewChangedNotifier helper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        initBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        // This runs after the notifier is restored, but setContentView notifies viewFinder
        // directly, so onViewChanged still fires.
        setContentView(R.layout.activity_image_view_page);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras for a new Intent; the pager is not rebuilt here.
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first press of back (repeat count 0) is routed to onBackPressed;
        // the key event still goes on to super.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
