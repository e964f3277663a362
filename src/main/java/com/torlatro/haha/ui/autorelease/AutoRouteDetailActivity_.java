/*
 * Subclass that binds views, reads extras and handles threading for AutoRouteDetailActivity.
 * onCreate reads the extras and runs initTipView. Setting the layout then fires helper, which
 * calls onViewChanged; that binds the fields, wires the two buttons and calls getPageName.
 * removeTipView and notifyAdapter are re-posted to the main looper, and activity results for codes
 * 101 and 102 go to the base handlers. Builder assembles the launching intent with the releaseItem
 * and route_id extras.
 */
package com.torlatro.haha.ui.autorelease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.ui.view.ListViewForScrollView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoRouteDetailActivity_ extends AutoRouteDetailActivity implements HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in helper makes the registration in initFromBundle attach this activity to
        // helper; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Extras are read before super.onCreate, so routeId is already set when initTipView checks
        // it.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // setContentView is overridden below to fire helper, so onViewChanged and getPageName run
        // inside this call.
        setContentView(R.layout.activity_auto_route_detail);
    }

    /**
     * Binds the views once the layout has been set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout lacks that id. Every field getPageName touches
        // must exist in activity_auto_route_detail.
        startTimeView = ((TextView) hasViews.findViewById(R.id.start_time));
        text1 = ((TextView) hasViews.findViewById(R.id.text1));
        cycle_dates = ((TextView) hasViews.findViewById(R.id.cycle_dates));
        scrool_view = ((ScrollView) hasViews.findViewById(R.id.scrool_view));
        add_fix_passenger = hasViews.findViewById(R.id.add_fix_passenger);
        listView = ((ListViewForScrollView) hasViews.findViewById(R.id.listView));
        logo = ((TextView) hasViews.findViewById(R.id.logo));
        start = ((TextView) hasViews.findViewById(R.id.start));
        end = ((TextView) hasViews.findViewById(R.id.end));
        {
            View view = hasViews.findViewById(R.id.add_fix_passenger);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        add_fix_passenger();
                    }
                });
            }
        }
        {
            // edit_route is not kept in a field; it only gets this click handler.
            View view = hasViews.findViewById(R.id.edit_route);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        cancelHideTimer();
                    }
                });
            }
        }
        // Called last so that every field above is set before the page is filled.
        getPageName();
    }

    @Override
    public void removeTipView() {
        // Posting moves the list rebuild to a later main-thread turn, even when this is called on
        // the main thread.
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                AutoRouteDetailActivity_.super.removeTipView();
            }

        }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code gets only the base handling.
        switch (requestCode) {
            case 101:
                onPassengersPicked(resultCode, data);
                break;
            case 102:
                onRouteEdited(resultCode, data);
                break;
        }
    }

    public static AutoRouteDetailActivity_.Builder builder(Context context) {
        return new AutoRouteDetailActivity_.Builder(context);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        initTipView();
    }

    /**
     * Keys missing from the extras leave their fields untouched; for example, routeId keeps 0 when
     * route_id is absent.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("releaseItem")) {
                releaseItem = ((AutoReleaseItemObject) extras_.getParcelable("releaseItem"));
            }
            if (extras_.containsKey("route_id")) {
                routeId = extras_.getInt("route_id");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back is routed here by hand only below API level 5. The event is passed to super in
        // every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void notifyAdapter() {
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                AutoRouteDetailActivity_.super.notifyAdapter();
            }

        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view,android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent updates releaseItem and routeId, but the route is not reloaded
        // here.
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Collects extras into one intent aimed at this activity; each setter returns this so calls
     * can be chained.
     */
    public static class Builder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, AutoRouteDetailActivity_.class);
        }

        public AutoRouteDetailActivity_.Builder releaseItem(AutoReleaseItemObject releaseItem) {
            intent.putExtra("releaseItem", releaseItem);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        /**
         * Prefers the fragment, then an Activity context. A plain Context starts the screen
         * without a result, so the request code is dropped.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public AutoRouteDetailActivity_.Builder routeId(int routeId) {
            intent.putExtra("route_id", routeId);
            return this;
        }

    }

}
