/*
 * Shows results for the start, end and time that SearchActivity passes in, with a title bar naming
 * the search kind and a shortened start→end label. Back broadcasts the current start time and also
 * returns it as the activity result.
 */
package com.torlatro.haha.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.R;

public class SearchResultActivity extends BaseSearchResultActivity {

	Geo startGeo;
	Geo endGeo;
	long startTime;

	private void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("startGeo")) {
				startGeo = (Geo) extras.getSerializable("startGeo");
			}
			if (extras.containsKey("endGeo")) {
				endGeo = (Geo) extras.getSerializable("endGeo");
			}
			if (extras.containsKey("startTime")) {
				startTime = extras.getLong("startTime");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so the geos and the time are already set while
		// the base class builds the screen.
		readIntentExtras();
		super.onCreate(savedInstanceState);
		setChangeTimeListener(changeTimeListener);
		setStartTime(startTime);
	}

	@Override
	public View createTitleView() {
		View view = getLayoutInflater().inflate(
				R.layout.view_search_result_title, null, false);
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView searchStartEnd = (TextView) view
				.findViewById(R.id.searchStartEnd);
		if (isPassengerRouteSearch()) {
			title.setText(R.string.search_passenger_route);
		} else {
			title.setText(R.string.search_route);
		}

		// Each side uses the title, or the city when the title is empty, and is cut to eight
		// characters plus "...". For example, a ten-character start becomes its first eight
		// characters, then "...", then "→" and the end label.
		String label = startGeo.getTitle();
		if (TextUtils.isEmpty(label)) {
			label = startGeo.city;
		}

		if (label.length() > 8) {
			label = label.substring(0, 8).concat("...");
		}
		label = label.concat("→");
		String suffix = endGeo.getTitle();
		if (TextUtils.isEmpty(suffix)) {
			suffix = endGeo.city;
		}
		if (suffix.length() > 8) {
			suffix = suffix.substring(0, 8).concat("...");
		}
		label = label.concat(suffix);

		searchStartEnd.setText(label);
		return view;
	}

	/**
	 * Created with the activity and handed to setChangeTimeListener in onCreate.
	 */
	private BaseSearchResultActivity.ResultPagerAdapter changeTimeListener = new SearchResultPagerAdapter(this,
			getPagerFragmentManager());

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setAction("intent_action_change_time");
		// The same intent is both broadcast and set as the result, matching SearchActivity's
		// receiver action and its 1002 handler; both carry getStartTime's current value.
		intent.putExtra("startTime", getStartTime());
		sendBroadcast(intent);
		setResult(RESULT_OK, intent);
		finish();
	}
}
