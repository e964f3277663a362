/*
 * Subclass that fills the fields of CommEditTextActivity from the launching intent and binds its
 * views once the layout is set. onCreate reads the extras. setContentView then notifies
 * onViewChanged, which looks up the edit field and the tips view, attaches the text watcher and
 * calls initTipView. The extras must be read before the layout is set, because initTipView uses
 * title, hint and defaultString.
 */
package com.torlatro.haha.ui.comm;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommEditTextActivity_ extends CommEditTextActivity implements HasViews, OnViewChangedListener {
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide notifier is swapped for this instance's own so that the registration in
        // init_ lands on it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the extras are read; this triggers onViewChanged with title,
        // hint and defaultString already in place.
        setContentView(R.layout.activity_comment_edittext);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing extra leaves its field at false or null. With no extras at all, every field
        // keeps its default.
        if (extras != null) {
            if (extras.containsKey("isIdCard")) {
                isIdCard = extras.getBoolean("isIdCard");
            }
            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }
            if (extras.containsKey("hint")) {
                hint = extras.getString("hint");
            }
            if (extras.containsKey("defaultString")) {
                defaultString = extras.getString("defaultString");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first back press routed to onBackPressed, and the event
        // still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are updated here; initTipView runs again only when a layout is set.
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editText = ((EditText) hasViews.findViewById(R.id.editText));
        tips = ((TextView) hasViews.findViewById(R.id.tips));
        {
            // The watcher is attached only if the edit field exists in the layout.
            TextView view = (TextView) hasViews.findViewById(R.id.editText);
            if (view != null) {
                view.addTextChangedListener(new CommEditTextWatcher(this, view));
            }
        }
        initTipView();
    }
}
