/*
 * Gives SendImagePreView its layout, view binding, extras injection and a builder for launching
 * it. onCreate registers this activity on its own notifier while reading "imageFile" from the
 * launching intent, then calls setContentView with activity_preview. Every setContentView variant
 * fires the notifier, so onViewChanged binds imageView and calls getPageName. initTipView is
 * overridden to post the parent's body to the main looper, so the preview loads after the current
 * call returns. The builder puts the file into an intent and starts the activity for a result when
 * it can.
 */
package com.torlatro.haha.ui.chat;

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
import android.widget.ImageView;

import com.torlatro.haha.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class SendImagePreView_
    extends SendImagePreView
    implements HasViews, OnViewChangedListener
{
    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate and after the extras are injected, so onViewChanged finds
        // imageFile set when it triggers the first preview load.
        setContentView(R.layout.activity_preview);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // platforms before API 5 have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < 5) {
            // Only a first press counts, not auto-repeat; super.onKeyDown still runs afterwards.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Notifying after each setContentView rebinds imageView and reloads the preview whenever
        // the content is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras leave imageFile unchanged rather than clearing it.
        if (extras_ != null && extras_.containsKey("imageFile")) {
            imageFile = (File) extras_.getSerializable("imageFile");
        }
    }

    @Override
    public void initTipView() {
        // Even calls made on the main thread are deferred to a later pass of the loop; getPageName
        // and onNewIntent both reach the parent's body through this post.
        handler.post(new Runnable() {


            public void run() {
                SendImagePreView_.super.initTipView();
            }

        }
        );
    }

    // 供 SendImagePreViewRunner 在主线程调用父类的实现
    void showImageOnUi() {
        // Calls the parent's body directly, on the calling thread, skipping the post that
        // initTipView adds.
        super.initTipView();
    }

    public static SendImagePreView_ .SendImagePreViewBuilder intent(Context context) {
        return new SendImagePreView_ .SendImagePreViewBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.findViewById(R.id.image_view));
        getPageName();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so imageFile follows a replaced intent.
        injectExtras_();
    }

    public static class SendImagePreViewBuilder {

        private Fragment fragment_;
        private Context context_;

        public SendImagePreViewBuilder(Context context) {
            context_ = context;
            intent = new Intent(context, SendImagePreView_.class);
        }

        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // A context that is not an Activity cannot start for a result, so the launch falls
                // back to startActivity and requestCode is dropped.
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent, requestCode);
                } else {
                    context_.startActivity(intent);
                }
            }
        }

        private final Intent intent;

        public SendImagePreViewBuilder imageFile(File imageFile) {
            // The file is stored as a Serializable extra under "imageFile", the key that
            // injectExtras_ reads.
            intent.putExtra("imageFile", imageFile);
            return this;
        }

    }

}
