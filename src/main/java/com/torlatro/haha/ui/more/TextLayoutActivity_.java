/*
 * Activity that reads a title and content from intent extras and binds a text view before
 * initViews runs. onCreate installs its own OnViewChangedNotifier, registers itself and loads the
 * extras, then restores the previous notifier and sets layout_text. Each setContentView overload
 * notifies the helper, whose callback onViewChanged binds textView and calls initViews.
 * IntentBuilder writes the same two extra keys that loadExtras reads, so the key strings must stay
 * in step, and setIntent rereads them for a new intent.
 */
package com.torlatro.haha.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlatro.haha.R;

public final class TextLayoutActivity_ extends TextLayoutActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Delegates to the activity's own lookup; the override lets this class serve as the HasViews
     * finder passed to onViewChanged.
     */
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Notifier that holds this activity as its view-changed listener; every setContentView
     * overload fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is helper, so
        // onViewChanged later fires from helper.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }

    public static IntentBuilder forFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Keys present in the bundle overwrite content and title; absent keys, or a null bundle, leave
     * the fields as they were, e.g. a new intent carrying only content keeps the old title.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("content")) {
                content = extras_.getString("content");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Called after the layout is set, so initViews runs with textView already bound from
        // layout_text.
        textView = (TextView) finder.findViewById(R.id.textView);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces so it can be put back once this
        // activity has registered.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored after registration; helper stays reachable through the
        // field and still fires on setContentView.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires helper, which calls onViewChanged to bind textView and run
        // initViews.
        setContentView(R.layout.layout_text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the framework does not dispatch onBackPressed, so the first back press
        // (repeat count 0) is routed to it here; the key still goes on to super.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reread so content and title follow the new intent, with the same
        // keep-if-absent rule.
        loadExtras();
    }

    /**
     * Builds the Intent for TextLayoutActivity_ through chained content and title setters that
     * return the builder; start then launches it from the stored context.
     */
    public static class IntentBuilder {
        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, TextLayoutActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, TextLayoutActivity_.class);
        }

        public IntentBuilder content(String content) {
            intent.putExtra("content", content);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public IntentBuilder title(String title) {
            intent.putExtra("title", title);
            return this;
        }
    }
}
