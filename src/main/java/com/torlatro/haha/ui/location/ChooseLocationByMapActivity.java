/*
 * Hosts a ChooseLocationMapFragment created with newInstance(8, 0, true) and returns the location
 * chosen on the map. Fragment callbacks reach this activity through MapLocationListener and
 * MapConfirmClickListener.
 */
package com.torlatro.haha.ui.location;

import android.content.Intent;
import android.os.Bundle;

import com.app.model.detail.Geo;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.map.ChooseLocationMapFragment;
import com.torlatro.haha.util.ActivityStack;

public class ChooseLocationByMapActivity extends BaseLocationActivity {

	@Override
	protected void returnLocation(Geo location) {
		Geo.parseAddress(location);
		Intent i = new Intent();
		i.putExtra("haha_extra_data", location);
		ActivityStack.getInstance().finishGroupWithResultIntent("task_location",
				RESULT_OK, i);
		// 注意：这里不调用父类的finish！
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_single_fragment);
		// Joins the same group as ChooseLocationActivity, so the group call in returnLocation
		// covers both screens.
		ActivityStack.getInstance().pushGroup("task_location", this);
		ChooseLocationMapFragment fragment = ChooseLocationMapFragment
				.newInstance(8, 0, true);
		fragment.setLocationListener(new MapLocationListener(this));
		fragment.setActionBtnListener(new MapConfirmClickListener(this,
				fragment));

		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, fragment, "map").commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaves the group after the base teardown, the reverse of ChooseLocationActivity's order.
		ActivityStack.getInstance().popGroup("task_location");
	}

}
