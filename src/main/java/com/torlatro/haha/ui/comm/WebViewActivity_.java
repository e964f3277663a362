/*
 * Concrete WebViewActivity wired with AndroidAnnotations. It copies the "url" and "title" extras
 * into the base fields, inflates activity_webview, binds the WebView and then calls initTipView.
 * IntentBuilder_ starts it with those extras. In onCreate, extras are injected before
 * super.onCreate, and the content view is set only after it. That way the base class's window
 * feature request comes first, and the view callback sees url and title already filled.
 */
package com.torlatro.haha.ui.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torlatro.haha.R;

public final class WebViewActivity_ extends WebViewActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier during init_ and super.onCreate, then restores the
        // previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_webview);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed above, so onViewChanged fires after each
        // setContentView.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners, which rebinds webView and reruns
        // initTipView.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overwrites url and title only for the keys it contains; absent keys keep
        // their old values.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The layout must contain the webview id, because initTipView needs webView set first.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        initTipView();
    }

    public static WebViewActivity_.IntentBuilder_ builder(Context context) {
        return new WebViewActivity_.IntentBuilder_(context);
    }

    public static WebViewActivity_.IntentBuilder_ builderFromFragment(Fragment fragment) {
        return new WebViewActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back on SDK levels below 5, which lack onBackPressed dispatch; later levels go
        // straight to super.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, WebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // Takes the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            this.context = fragment.getActivity();
            intent = new Intent(context, WebViewActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public WebViewActivity_.IntentBuilder_ url(String url) {
            intent.putExtra("url", url);
            return this;
        }

        public WebViewActivity_.IntentBuilder_ title(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

    }

}
