/*
 * Base fragment that mirrors the activity base. onAttach initialises analytics and fetches the
 * shared image loader and request queue; onResume and onPause add and remove an optional floating
 * window view and mark the analytics page start and end; onDestroy cancels requests tagged with
 * the fragment. Unlike the activity, the request helpers tolerate a null queue, so calls made
 * before onAttach are dropped silently.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.AnalyticsInit;
import com.torlatro.haha.HahaApplication;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    public static final String TAG = BaseFragment.class.getSimpleName();

    protected RequestQueue requestQueue;

    protected ImageLoader imageLoader;

    protected View floatingView;

    private String pageName;

    /**
     * Lazily cached runtime simple class name, so each subclass is tracked as its own analytics
     * page.
     */
    private String getPageName() {
        if (TextUtils.isEmpty(pageName)) {
            pageName = this.getClass().getSimpleName();
        }
        return pageName;
    }

    /**
     * Returns null by default; subclasses override it to build a view for the given context.
     */
    public View createView(Context context) {
        return null;
    }

    /**
     * Falls back to a short toast when showToastForCode reports the code as unhandled; that toast
     * is skipped if the fragment has no activity.
     */
    public void handleError(int code, String message) {
        if (!BaseRequest.showToastForCode(getActivity(), code, message)) {
            showToast(message);
        }
    }

    protected void setFloatingView(View view) {
        this.floatingView = view;
    }

    public void addRequest(Request request) {
        addRequest(request, this);
    }

    /**
     * cancelRequests and onDestroy match on this tag; the one-argument form uses the fragment
     * itself.
     */
    public void addRequest(Request request, Object tag) {
        if (requestQueue != null) {
            request.setTag(tag);
            requestQueue.add(request);
        }
    }

    public void cancelRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Passes getActivity() straight through, so callers must make sure the fragment is attached.
     */
    protected void showLoadingText(String text, boolean cancelable) {
        LoadingDialogUtils.showLoading(getActivity(), text, cancelable);
    }

    public void hideLoading() {
        LoadingDialogUtils.dismissLoading(getActivity());
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showMessage(String message) {
        showLoadingText(message, true);
    }

    protected void showLoading() {
        LoadingDialogUtils.showLoading(getActivity());

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The queue is read on attach, so it is set before any later lifecycle step that sends
        // requests.
        AnalyticsInit.initAnalytics(activity);
        HahaApplication app = (HahaApplication) activity.getApplication();
        this.imageLoader = app.getImageLoader();
        this.requestQueue = app.getRequestQueue();
    }

    @Override
    public void onDestroy() {
        // The queue is still null if the fragment was never attached.
        if (requestQueue != null) {

            requestQueue.cancelAll(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFloatingView();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        addFloatingView();

        MobclickAgent.onPageStart(getPageName());
    }

    /**
     * Uses the host activity's window manager, so it must run while the fragment is attached, as
     * it does from onPause.
     */
    public void removeFloatingView() {
        if (floatingView != null && floatingView.getParent() != null) {
            getActivity().getWindowManager().removeView(floatingView);
        }
    }

    /**
     * Same three-way guard as in the activity version: the subclass opts in, a view is set, and it
     * is not already attached.
     */
    protected void addFloatingView() {
        if (canShowFloatingView() && floatingView != null && floatingView.getParent() == null) {
            WindowManager.LayoutParams params = createFloatingLayoutParams();
            getActivity().getWindowManager().addView(floatingView, params);
        }
    }

    protected WindowManager.LayoutParams createFloatingLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;

        params.format = PixelFormat.TRANSPARENT;
        return params;
    }

    /**
     * Subclasses return true to enable the floating view.
     */
    protected boolean canShowFloatingView() {
        return false;
    }

    public boolean isLoadingEnabled() {
        return false;
    }
}
