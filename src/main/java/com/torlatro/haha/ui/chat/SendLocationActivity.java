/*
 * Hosts a location-picking map and returns the picked place to the caller. When the fragment
 * delivers a snapshot, a null bitmap ends the activity as cancelled. Otherwise the bitmap is saved
 * cropped, and the fragment's current location and the saved file path come back with RESULT_OK.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.map.ChooseLocationMapFragment;

public class SendLocationActivity extends BaseActionBarActivity implements ChooseLocationMapFragment.SnapshotListener {

	ChooseLocationMapFragment mapFragment;

	@Override
	public void onSnapshot(Bitmap bitmap) {
		// The loading indicator is hidden before branching, so it is dismissed whether the
		// snapshot failed or succeeded.
		hideLoading();
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			// The path is read from the fragment's save step and returned under "map_path", next
			// to the location under "suggestion_info".
			String path = mapFragment.saveCroppedBitmap(bitmap);
		
			Intent data = new Intent();
			data.putExtra("suggestion_info", mapFragment.getCurrentLocation());
			data.putExtra("map_path", path);

			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_location);

		mapFragment = ChooseLocationMapFragment.newInstance(8, 0, true);
		// The listener is registered before the fragment is committed, so a snapshot taken at any
		// point after attachment reaches onSnapshot.
		mapFragment.setSnapshotListener(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, mapFragment).commit();
		
		
		mapFragment.setActionBtnListener(new LocateClickListener(this));
		mapFragment.setActionBtnListener(new SendLocationListenerB(this));
	}

}
