package com.torlatro.haha.ui.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ShareUtils;

/**
 * 活动页（签到、积分、等级等网页）：在应用内打开网页，标题取网页标题，
 * 可以分享；需要登录的活动页在未登录时先去登录。
 */
public class ActiveActivity extends BaseActionBarActivity {

    static final int REQUEST_LOGIN = 1;

    WebView webView;

    String url;

    /**
     * 是否可以分享该页面
     */
    boolean shareable;

    /**
     * 是否需要登录后才能打开
     */
    boolean loginRequired;

    String pageTitle;

    public static void start(Context context, CharSequence url) {
        start(context, url == null ? null : url.toString(), true, true);
    }

    public static void start(Context context, String url, boolean shareable) {
        start(context, url, shareable, true);
    }

    public static void start(Context context, String url, boolean shareable,
            boolean loginRequired) {
        Intent intent = new Intent(context, ActiveActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shareable", shareable);
        intent.putExtra("login_required", loginRequired);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        shareable = intent.getBooleanExtra("shareable", true);
        loginRequired = intent.getBooleanExtra("login_required", true);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ActiveWebClient(this));
        webView.setWebChromeClient(new ActiveChromeClient(this));

        if (TextUtils.isEmpty(url)) {
            finish();
        } else if (loginRequired && !SharedPrefs.OwnUserConfig.isLoggedIn()) {
            LoginActivity_.builder(this).startForResult(REQUEST_LOGIN);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                webView.loadUrl(url);
            } else {
                HahaApplication.onLoginCanceled(this);
            }
        }
    }

    final void onPageLoading(boolean loading) {
        setProgressBarIndeterminateVisibility(loading);
    }

    final void onPageTitle(String title) {
        pageTitle = title;
        setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (shareable) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void share() {
        String link = webView.getUrl();
        if (TextUtils.isEmpty(link)) {
            link = url;
        }
        String title = TextUtils.isEmpty(pageTitle) ? getString(R.string.app_name) : pageTitle;
        ShareUtils.shareWebPage(this, title, title + " " + link, AppConfig.ICON_URL, link);
    }

    @Override
    protected boolean shouldBlockBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.shouldBlockBack();
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        super.onDestroy();
    }
}
