/*
 * Subclass of UserDriverVerifiedActivity that sets its layout, wires okBtn and then calls
 * initTipView. onCreate makes injectionHelper the current notifier while injectDependencies
 * registers this activity, runs the parent's onCreate so the group push happens, and restores the
 * previous notifier. Only then does setContentView fire injectionHelper, which calls
 * onViewChanged. IntentBuilder_ starts this subclass with a plain Intent.
 */
package com.torlatro.haha.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserDriverVerifiedActivity_
    extends UserDriverVerifiedActivity
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static IntentBuilder_ intentBuilder(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        // Takes effect only because onCreate has made injectionHelper the current notifier at this
        // point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        {
            // If the layout has no okBtn, nothing is attached, but initTipView still runs.
            View view = source.findViewById(R.id.okBtn);
            if (view!= null) {
                view.setOnClickListener(new DriverVerifiedPageNameClickListener(this));
            }
        }
        // Called after the content view exists, so the action bar setup and the title apply to the
        // loaded screen.
        initTipView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, so the previous one can be put back
        // once registration and the parent's onCreate are done.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_user_driver_verified);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not reach onBackPressed, so a first press is routed
        // there by hand and then passed on to super.
        if ((SdkVersionHelper.getSdkInt() <5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged right after the content is set; the two other overloads do the same.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;

        public IntentBuilder_(Context context) {
            this.context = context;
            // Targets the subclass so the click wiring and initTipView run. No extras are added.
            intent = new Intent(context, UserDriverVerifiedActivity_.class);
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
