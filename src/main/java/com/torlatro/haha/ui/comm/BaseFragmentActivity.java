/*
 * Base fragment activity without action-bar handling. onCreate initialises analytics and takes the
 * shared image loader and request queue; onResume and onPause report session timing; onStart and
 * onStop notify the application state monitor that goes with the class instrumentation. Requests
 * added without a tag are tagged with the activity and cancelled together in onDestroy.
 */
package com.torlatro.haha.ui.comm;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.AnalyticsInit;
import com.torlatro.haha.HahaApplication;
import com.umeng.analytics.MobclickAgent;

@NBSInstrumented
public class BaseFragmentActivity extends FragmentActivity {

    protected RequestQueue requestQueue;
    protected ImageLoader imageLoader;


    /**
     * When showToastForCode does not handle the code, the message is shown as a long toast.
     */
    public void handleError(int code, String message) {
        if (!BaseRequest.showToastForCode(this, code, message)) {
            showToast(message);
        }
    }

    protected void addRequest(Request request) {
        addRequest(request, this);
    }

    /**
     * The queue is set in onCreate, so this must not run before super.onCreate has completed.
     */
    protected void addRequest(Request request, Object tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Override it to return true to ignore the back key.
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
        AnalyticsInit.initAnalytics(this);
        HahaApplication app = (HahaApplication) getApplication();

        this.imageLoader = app.getImageLoader();
        this.requestQueue = app.getRequestQueue();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this activity, which is the tag the one-argument
        // addRequest uses.
        requestQueue.cancelAll(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

    }



    @Override
    protected void onStart() {
        super.onStart();
        NBSApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped();
    }
}
