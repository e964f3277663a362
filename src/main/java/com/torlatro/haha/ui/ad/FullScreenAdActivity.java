package com.torlatro.haha.ui.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.ui.MainActivity;

/**
 * 启动时的全屏广告：显示下载到本地的广告图，倒计时结束或点“跳过”后进入首页，
 * 点广告图时进入首页并打开广告链接。
 */
public class FullScreenAdActivity extends Activity {

    /**
     * 服务端没有给出显示时长时的默认时长（秒）
     */
    static final int DEFAULT_DURATION = 3;

    ImageView adImage;

    TextView skipButton;

    Ad ad;

    int remainSeconds;

    boolean navigated;

    final Handler handler = new Handler();

    private final Runnable countdownTask = new FullScreenAdCountdownTask(this);

    /**
     * 打开全屏广告；启动页的 extras 一并带上，广告结束后转交给首页
     */
    public static void launch(Activity activity, Ad ad) {
        Intent intent = new Intent(activity, FullScreenAdActivity.class);
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("ad", ad);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);

        adImage = (ImageView) findViewById(R.id.adImage);
        skipButton = (TextView) findViewById(R.id.skipBtn);

        ad = getIntent().getParcelableExtra("ad");
        Bitmap bitmap = ad == null ? null : BitmapFactory.decodeFile(ad.getLocal_path());
        if (bitmap == null) {
            goMain();
            return;
        }
        adImage.setImageBitmap(bitmap);
        adImage.setOnClickListener(new FullScreenAdImageClickListener(this));
        skipButton.setOnClickListener(new FullScreenAdSkipClickListener(this));

        remainSeconds = ad.getAd_duration() > 0 ? ad.getAd_duration() : DEFAULT_DURATION;
        showRemain();
        handler.postDelayed(countdownTask, 1000);
    }

    final void showRemain() {
        skipButton.setText("跳过 " + remainSeconds);
    }

    /**
     * 倒计时走一秒，到 0 时进入首页
     */
    final void tick() {
        remainSeconds--;
        if (remainSeconds <= 0) {
            goMain();
        } else {
            showRemain();
            handler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * 点击广告：进入首页并打开广告链接
     */
    void openAd() {
        if (ad == null || TextUtils.isEmpty(ad.getAd_url())) {
            return;
        }
        String url = ad.getAd_url();
        goMain();
        ActiveActivity.start(this, url, true, false);
    }

    /**
     * 结束广告，进入首页
     */
    void goMain() {
        if (navigated) {
            return;
        }
        navigated = true;
        handler.removeCallbacks(countdownTask);

        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.remove("ad");
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }
}
