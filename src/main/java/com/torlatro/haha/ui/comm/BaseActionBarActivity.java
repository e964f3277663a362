/*
 * Base activity for screens with an action bar. onCreate takes the shared image loader and request
 * queue from the application, sets up the up button and builds a tip view. onResume and onPause
 * mirror each other: the floating window view, the event-bus registration and analytics page
 * timing start on resume and end on pause, and pause also detaches the tip view and cancels the
 * hide timer. Requests added without a tag are tagged with the activity, so onDestroy can cancel
 * them together. Subclasses change behaviour by overriding canShowFloatingView, shouldBlockBack
 * and createFloatingLayoutParams.
 */
package com.torlatro.haha.ui.comm;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.util.AnalyticsInit;
import com.torlatro.haha.HahaApplication;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class BaseActionBarActivity extends ActionBarActivity {

    protected ImageLoader imageLoader;
    public RequestQueue requestQueue;

    protected View floatingView;

    /**
     * removeTipView detaches it only when getParent shows it is currently attached to the window.
     */
    private TextView tipView;

    private CountDownTimer hideTimer;

    private String pageName;

    /**
     * Styled as a small centred pale-yellow banner; a tap goes to a ChatItemClickListener created
     * with this activity.
     */
    private void initTipView() {
        tipView = new TextView(this);
        tipView.setBackgroundColor(Color.parseColor("#fffbc9"));
        tipView.setTextColor(Color.parseColor("#9e7c4b"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setGravity(Gravity.CENTER);
        tipView.setOnClickListener(new ChatItemClickListener(this));
    }

    /**
     * Lazily caches the runtime simple class name, so each subclass reports to analytics under its
     * own name, e.g. a subclass ChatActivity reports "ChatActivity".
     */
    private String getPageName() {
        if (TextUtils.isEmpty(pageName)) {
            pageName = this.getClass().getSimpleName();
        }
        return pageName;
    }

    /**
     * Clearing the field after cancelling means a second call does nothing rather than touching a
     * stale timer.
     */
    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Views added through the window manager are not part of the activity layout, so they must be
     * removed explicitly; the parent check skips views that were never added.
     */
    private void removeTipView() {
        if (tipView.getParent() != null) {
            getWindowManager().removeView(tipView);
        }

    }

    public void removeFloatingView() {
        if (floatingView != null && floatingView.getParent() != null) {
            getWindowManager().removeView(floatingView);
        }
    }

    /**
     * All three checks must pass: the subclass opts in, a view is set, and it is not already
     * attached, so a repeated onResume never adds the same view twice.
     */
    protected void addFloatingView() {
        if (canShowFloatingView() && floatingView != null && floatingView.getParent() == null) {
            WindowManager.LayoutParams params = createFloatingLayoutParams();
            getWindowManager().addView(floatingView, params);
        }
    }

    /**
     * Full-screen, non-focusable and transparent, so key input keeps going to the activity;
     * subclasses may override it for other sizes or flags.
     */
    protected WindowManager.LayoutParams createFloatingLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;

        params.format = PixelFormat.TRANSPARENT;
        return params;
    }


    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }

    public void hideLoading() {
        LoadingDialogUtils.dismissLoading(this);
    }

    /**
     * If showToastForCode reports that it did not handle the code, the raw message is shown as a
     * long toast instead.
     */
    public void handleError(int code, String message) {

        if (!BaseRequest.showToastForCode(this, code, message)) {
            showLongToast(message);
        }
    }

    public void addRequest(Request request) {
        addRequest(request, this);
    }

    /**
     * The tag decides which requests cancelAll drops; the one-argument overload tags with the
     * activity itself, which is what onDestroy cancels.
     */
    public void addRequest(Request request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    protected void showLoadingText(String text, boolean cancelable) {
        LoadingDialogUtils.showLoading(this, text, cancelable);
    }

    /**
     * Returns true only for the home/up item and sends it through onBackPressed, so
     * shouldBlockBack applies to the up button as well.
     */
    protected boolean onHomeSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    protected void setFloatingView(View view) {
        this.floatingView = view;
    }

    /**
     * The theme must supply an action bar, because the result is used without a null check; shows
     * the title and up arrow but hides the app icon.
     */
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Off by default, so addFloatingView does nothing until a subclass returns true.
     */
    protected boolean canShowFloatingView() {
        return false;
    }


    public void showLongToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();

    }

    protected void showMessage(String message) {
        showLoadingText(message, true);
    }

    public void showToast(int resId) {
        Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }

    public void showLoadingRes(int resId) {
        LoadingDialogUtils.showLoading(this, resId);
    }

    /**
     * Subclasses return true to swallow both the back key and the up button.
     */
    protected boolean shouldBlockBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!shouldBlockBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // The queue and loader are set here, so subclasses can call addRequest once super.onCreate
        // has returned.
        AnalyticsInit.initAnalytics(this);
        HahaApplication app = (HahaApplication) getApplication();
        this.imageLoader = app.getImageLoader();
        this.requestQueue = app.getRequestQueue();

        setupActionBar();
        initTipView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged with this activity are cancelled; requests added with another tag
        // keep running.
        requestQueue.cancelAll(this);
        LoadingDialogUtils.dismissLoading(this);
    }

    // Event bus callback for pending messages; nothing is done here.
    public void onEventMainThread(PendingMessage event) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return onHomeSelected(item) || super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Teardown mirrors onResume, so the window view, event-bus registration and analytics page
        // never stay active while the activity is paused.
        removeFloatingView();
        EventBus.getDefault().unregister(this);
        removeTipView();
        cancelHideTimer();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addFloatingView();
        // Registered at priority 90 and only while resumed, so onEventMainThread receives
        // PendingMessage events only in the foreground activity.
        EventBus.getDefault().register(this, 90);
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }


}
