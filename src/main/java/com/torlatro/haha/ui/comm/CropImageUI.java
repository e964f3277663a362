/*
 * Activity that loads an image file into a crop view at a requested size and wires the save button
 * to a confirm listener. start packs the paths and crop size into the intent. onCreate unpacks
 * them and calls setupCropView. Any load failure sets the result code -100 and closes the screen.
 * Start and stop are also reported to the application state monitor.
 */
package com.torlatro.haha.ui.comm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.open.crop.CropImageView;
import com.torlatro.haha.R;
import com.torlatro.haha.util.Logger;

import java.io.File;

@NBSInstrumented
public class CropImageUI extends Activity {
    private static final String TAG = CropImageUI.class.getSimpleName();

    private String imagePath;
    String outputPath;
    private int cropWidth;
    private int cropHeight;

    @SuppressLint("NewApi")
    private void setupCropView() {
        this.setContentView(R.layout.fragment_cropimage);

        final CropImageView cropImg = (CropImageView) this.findViewById(R.id.cropImg);
        if (cropImg != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From HONEYCOMB onward the crop view draws in software; setLayerType does not exist
            // on older versions, so the version check is needed.
            cropImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        try {

            final Drawable drawable = Drawable.createFromPath(imagePath);
            // createFromPath returns null when the file cannot be decoded, and that case is
            // handled as a failed crop.
            if (drawable == null) {
                onCropFailed();
            } else {
                cropImg.setDrawable(drawable, cropWidth, cropHeight);
                this.findViewById(R.id.save).setOnClickListener(new CropConfirmClickListener(this, cropImg));
            }
        } catch (final Exception e) {
            Logger.logError(TAG, "选取图片失败:", e);
            // Any exception while loading is logged, a garbage collection is requested, and the
            // screen closes as failed.
            System.gc();
            onCropFailed();
        }

    }

    public static void start(Activity context, File file, File outputFile, int cropWidth, int cropHeight) {
        Intent intent = new Intent(context, CropImageUI.class);
        intent.putExtra("imagePath", file.getPath());
        intent.putExtra("cropWidth", cropWidth);
        intent.putExtra("cropHeight", cropHeight);
        intent.putExtra("output", outputFile.getPath());
        // The caller receives 903 as the request code in onActivityResult.
        context.startActivityForResult(intent, 903);
    }

    private void onCropFailed() {
        Logger.logInfo(TAG, "选取图片失败");
        setResult(-100);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        // Each missing key leaves its field at null or zero.
        if (extras.containsKey("imagePath")) {
            this.imagePath = extras.getString("imagePath");
        }
        if (extras.containsKey("output")) {
            this.outputPath = extras.getString("output");
        }
        if (extras.containsKey("cropWidth")) {
            this.cropWidth = extras.getInt("cropWidth");
        }
        if (extras.containsKey("cropHeight")) {
            this.cropHeight = extras.getInt("cropHeight");
        }
        setupCropView();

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
