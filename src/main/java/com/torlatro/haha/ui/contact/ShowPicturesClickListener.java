/*
 * Opens ImageViewPageActivity for a profile's car photos, passing the photo URLs plus a bitmap
 * snapshot of each thumbnail view.
 */
package com.torlatro.haha.ui.contact;

import android.graphics.Bitmap;
import android.view.View;

import com.torlatro.haha.ui.comm.ImageViewPageActivity;
import com.torlatro.haha.util.ViewUtils;

import java.util.ArrayList;

class ShowPicturesClickListener implements View.OnClickListener {
   final UserInfoActivity activity;
   final ArrayList urls;
   ShowPicturesClickListener(UserInfoActivity activity,ArrayList list){
        this.activity = activity;
        this.urls = list;
   }
    @Override
    public void onClick(View v) {
        // One bitmap is captured per child of carPhotoLayout, in child order, so the list lines up
        // with urls only when the layout holds one view per URL.
        int c = activity.carPhotoLayout.getChildCount();
        ArrayList<Bitmap> bmps = new ArrayList<Bitmap>(c);
        for (int i = 0; i < c; i++) {
            bmps.add(ViewUtils.captureView(activity.carPhotoLayout.getChildAt(i)));
        }
        ImageViewPageActivity.start(activity, urls, bmps);
    }
}
