/*
 * Previews an image file and returns a result to the caller. The image comes from imageFile, which
 * is set from the extras, and initTipView loads it into imageView with a grey placeholder. The
 * send menu item returns RESULT_OK with the file path under "imageUrl". Back returns
 * RESULT_CANCELED with "type" set to "back_pressed" and a fade and zoom-out transition.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.torlatro.haha.R;
import com.torlatro.haha.media.BitmapCache;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

import java.io.File;

public class SendImagePreView extends BaseActionBarActivity {

    ImageView imageView;

    File imageFile;

    @Override
    public void onBackPressed() {
        // Back does not call super; cancelHideTimer sets the result and finishes the activity
        // itself.
        cancelHideTimer();
    }

    private void cancelHideTimer() {
        Intent result = new Intent();
        result.putExtra("type", "back_pressed");
        setResult(RESULT_CANCELED, result);
        finish();
        // Must follow finish so the exit uses fade_in and zoom_out instead of the default
        // animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sendimage_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        if (item.getItemId() == R.id.action_send) {
            Intent intent = new Intent();
            // Relies on imageFile having been set from the intent extras.
            intent.putExtra("imageUrl", imageFile.getPath());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    void initTipView() {
        if (imageFile != null) {
            String imageUrl = "file://" + imageFile.getPath();
            BitmapCache.getInstance().display(imageView, imageUrl,
                    R.color.grey_lv6);
        }
    }

    void getPageName() {
        initTipView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Only an intent carrying "imageFile" replaces the current file and reloads the
            // preview.
            if (extras.containsKey("imageFile")) {
                imageFile = (File) extras.getSerializable("imageFile");
                initTipView();
            }
        }
    }

}
