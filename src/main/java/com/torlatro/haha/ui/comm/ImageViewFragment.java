/*
 * Fragment page that shows a small bitmap at once, if one is given, and then requests the full
 * image by URI through the shared image loader while a progress bar is shown.
 */
package com.torlatro.haha.ui.comm;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torlatro.haha.HahaApplication;

public class ImageViewFragment extends BaseFragment {
    Bitmap smallImage;
    String imageUri;

    ProgressBar progressBar;
    ImageView imageView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearImage();
    }

    void clearImage() {

    }

    void getPageName() {

        // With a null or empty URI, nothing is shown or requested.
        if (!TextUtils.isEmpty(imageUri)) {
            if (smallImage != null && !smallImage.isRecycled()) {
                imageView.setImageBitmap(smallImage);
            }
            progressBar.setVisibility(View.VISIBLE);
            HahaApplication.getInstance().getImageLoader()
                    .get(imageUri, new ImageViewFragmentLoadListener(this));
        }

    }
}
