/*
 * Full-screen viewer that shows an image from a URL, with an optional small bitmap as an immediate
 * preview while the network image loads. start passes both through the intent. Any touch that
 * reaches the activity and ends closes it, and a back press closes it with a zoom-out animation.
 * Start and stop are reported to the application state monitor.
 */
package com.torlatro.haha.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;

import com.android.volley.toolbox.NetworkImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;

@NBSInstrumented
public class ImageActivity extends Activity {
    private Bitmap smallImage;

    public static void start(Activity context, String imageUrl, Bitmap smallImage) {
        Intent i = new Intent(context, ImageActivity.class);
        i.putExtra("imageUrl", imageUrl);
        // A null or recycled bitmap is left out of the intent, so the viewer opens with no
        // preview.
        if (smallImage != null && !smallImage.isRecycled()) {
            i.putExtra("smallImage", smallImage);
        }
        context.overridePendingTransition(R.anim.zoom_in, 0);
        context.startActivity(i);

    }

    @Override
    public void onBackPressed() {
        // The exit animation is set before super.onBackPressed finishes the activity, so the
        // zoom-out plays on exit.
        overridePendingTransition(0, R.anim.zoom_out);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        String image = getIntent().getStringExtra("imageUrl");
        if (getIntent().hasExtra("smallImage")) {
            smallImage = getIntent().getParcelableExtra("smallImage");
        }
        NetworkImageView imgImage = (NetworkImageView) findViewById(R.id.image);
        if (smallImage != null) {
            imgImage.setImageBitmap(smallImage);
        }
        imgImage.setImageUrl(image, HahaApplication.getInstance().getImageLoader());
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            // A touch that ends, when the finger is lifted, closes the viewer; other actions go to
            // the default handling.
            finish();
            result = true;
            break;
        default:
            result = super.onTouchEvent(event);
            break;
        }

        return result;

    }
}
