/*
 * Runs a search screen where the user sets a start point, an end point and a departure time, then
 * opens SearchResultActivity with them. The start point is first filled by LocationHelper and can
 * be replaced through a location picker. The end point and time come from pickers, and each
 * picker's result arrives in onActivityResult under its own request code. The fields startGeo,
 * endGeo, time and type hold the current query. search checks them, saves a history record of the
 * current type and launches the results, and the history list below is reloaded from
 * SearchHistoryDao on resume.
 */
package com.torlatro.haha.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.MapRequestFactory;
import com.torlatro.haha.database.SearchHistoryDao;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchHistory;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.LocationHelper;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.RouteHelper;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *搜索
 */
public class SearchActivity extends BaseActionBarActivity {

	TextView startView;
	TextView endView;
	TextView timeView;
	TextView tipsView;
	View commutingLayout;
	TextView onDutyRouteView;
	TextView offDutyRouteView;
	View historyLayout;
	ListView historyList;

	/**
	 * Zero is turned into 1 by initTipView. 1 shows the route-search title and 2 the
	 * passenger-route title, and the value tags every history record saved and listed.
	 */
	int type;

	/**
	 * Departure time in epoch milliseconds. Zero means unset: updateTimeText replaces it with now,
	 * and search refuses it.
	 */
	long time;
	ScrollView scrollView;

	private Geo endGeo;
	private Geo startGeo;
	private Route onDutyRoute;
	private Route offDutyRoute;

	/**
	 * Registered for "intent_action_change_time" in onCreate and unregistered in onDestroy, so it
	 * lives exactly as long as the activity.
	 */
	private BroadcastReceiver receiver = new TimeChangeReceiver(this);

	void initTipView() {

		if (type == 0) {
			type = 1;
		}
		if (type == 1) {
			getSupportActionBar().setTitle(R.string.search_route);
		} else if (type == 2) {
			getSupportActionBar().setTitle(R.string.search_passenger_route);
		}
		// History is hidden here and shown again by loadHistory only when the current type has
		// records.
		scrollView.smoothScrollTo(0, 0);
		getPageName();
		updateEndText();
		updateTimeText();
		setTipsText();
		updateCommutingRoutes();
		historyLayout.setVisibility(View.GONE);
		historyList.setOnItemClickListener(new SearchHistoryItemClickListener(
				this));
		loadHistory(type);
	}

	/**
	 * Opens the location picker for the start point under request 30001. The chosen Geo comes back
	 * as "haha_extra_data" and goes to showStartGeo with showLocation false, which swaps in the
	 * start icon.
	 */
	void cancelHideTimer() {
		Intent intent = new Intent(this, ChooseLocationActivity.class);
		intent.setAction("hahapinche_action_need_callback");
		intent.putExtra("extra_query_hint", "搜索起点");
		intent.putExtra("extra_type", 0);
		intent.putExtra("extra_show_duty", 0);
		startActivityForResult(intent, 30001);
	}

	/**
	 * Queues a reverse-geocode request for the coordinates. Success and failure go to listeners
	 * that hold this activity.
	 */
	public void loadNearbyLocation(double lat, double lng) {

		addRequest(MapRequestFactory.reverseGeocode(lat, lng,
				new SearchGeoResponseListener(this),
				new SearchLocationErrorListener(this)), this);

	}

	/**
	 * Shows the location icon and a "locating" hint while LocationHelper runs; its callback goes
	 * to SearchLocationListener.
	 */
	public void getPageName() {

		Drawable img = getResources().getDrawable(R.drawable.icon_location);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		startView.setCompoundDrawables(img, null, null, null);
		startView.setHint("正在定位");

		LocationHelper helper = new LocationHelper();
		helper.locate(this, new SearchLocationListener(this));
	}

	void showStartGeo(Geo geo, boolean showLocation) {
		String hint = "";
		// A null geo only sets the "enter start point" hint. The previous startGeo and its text
		// stay untouched.
		if (geo == null) {
			hint = "请输入起点";
		}
		startView.setHint(hint);

		Drawable img = getResources().getDrawable(
				showLocation ? R.drawable.icon_location : R.drawable.icon_start);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		startView.setCompoundDrawables(img, null, null, null);
		if (geo != null) {
			this.startGeo = geo;
			startView.setText(startGeo.getTitle());
		}
	}

	/**
	 * Same picker as cancelHideTimer, but for the end point under request 30002.
	 */
	void removeTipView() {
		Intent intent = new Intent(this, ChooseLocationActivity.class);
		intent.setAction("hahapinche_action_need_callback");
		intent.putExtra("extra_query_hint", "搜索终点");
		intent.putExtra("extra_type", 0);
		intent.putExtra("extra_show_duty", 0);
		startActivityForResult(intent, 30002);
	}

	private void setTipsText() {
		String tips = "号外：这里可以搜长途线路啦~  %s";
		if (type == 2) {
			tips = "号外：这里可以搜长途拼车请求啦~  %s";
		}
		// Indices are taken before the placeholder is replaced, so the span covers exactly the
		// inserted four-character link text. For type 1, "%s" sits at index 16, giving span 16 to
		// 20. For type 2 it is at 18, giving 18 to 22.
		int spanStartIndex = tips.indexOf("%s");
		int spanEndIndex = spanStartIndex + "拼车攻略".length();
		tips = tips.replaceFirst("%s", "拼车攻略");
		SpannableString spanStr = new SpannableString(tips);
		spanStr.setSpan(new WebViewLinkSpan(SearchActivity.this),
				spanStartIndex, spanEndIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tipsView.setText(spanStr);
		// Without LinkMovementMethod the clickable span would not receive taps.
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void updateEndText() {
		if (endGeo != null) {
			endView.setText(endGeo.getTitle());
		}
	}

	final void updateTimeText() {
		if (time == 0) {
			time = new Date().getTime();
		}
		timeView.setText(DateUtils.formatDayLabel(time));
	}

	private void updateCommutingRoutes() {
		commutingLayout.setVisibility(View.GONE);
		// Both routes must be non-null for the commuting row to appear. searchOnDuty and
		// searchOffDuty use these fields directly.
		onDutyRoute = RouteHelper.buildBackwardRoute();
		offDutyRoute = RouteHelper.buildForwardRoute();
		if (onDutyRoute != null && offDutyRoute != null) {
			commutingLayout.setVisibility(View.VISIBLE);
			onDutyRouteView.setText("上班 " + onDutyRoute.getRoute_start() + " - "
					+ onDutyRoute.getRoute_end());
			offDutyRouteView.setText("下班 " + offDutyRoute.getRoute_start()
					+ " - " + offDutyRoute.getRoute_end());
		}
	}

	void saveHistory(Geo startGeo, Geo endGeo) {
		SearchHistory history = new SearchHistory();
		history.setStartGeo(startGeo);
		history.setEndGeo(endGeo);
		history.setType(type);
		saveHistoryRecord(history);
	}

	void saveHistoryRecord(SearchHistory history) {
		SearchHistoryDao.getInstance().save(history);
	}

	/**
	 * Null or empty data hides the history block instead of showing an empty list.
	 */
	void showHistory(ArrayList<SearchHistory> data) {
		scrollView.smoothScrollTo(0, 0);
		if (data != null && data.size() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
			HistoryAdapter adapter = new HistoryAdapter(this);
			adapter.setItems(data);
			historyList.setAdapter(adapter);
		} else {
			historyLayout.setVisibility(View.GONE);
		}
	}

	void loadHistory(int type) {
		List<SearchHistory> data = SearchHistoryDao.getInstance().listByType(
				type);
		showHistory((ArrayList<SearchHistory>) data);
	}

	private class HistoryAdapter extends BaseListAdapter<SearchHistory> {

		public HistoryAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchHistory item = items.get(position);
			// Rows are inflated only when no recycled view is offered; otherwise the label of the
			// reused view is overwritten.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.view_search_history_item, null);
			}
			TextView label = (TextView) convertView.findViewById(R.id.start_end);
			// Records flagged is_long == 1 show city names; all others show the street addresses.
			if (item.getIs_long() == 1) {
				label.setText(item.getStartCity() + " - " + item.getEndCity());
			} else {
				label.setText(item.getStartAddress() + " - "
						+ item.getEndAddress());
			}
			return convertView;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 30001:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Geo geo = (Geo) data.getSerializableExtra("haha_extra_data");
					showStartGeo(geo, false);
				}
			}
			break;
		case 30002:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					endGeo = (Geo) data.getSerializableExtra("haha_extra_data");
					updateEndText();
				}
			}
			break;
		case 1002:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					// Result from SearchResultActivity (request 1002). A missing "startTime"
					// yields 0, which updateTimeText then turns into the current time.
					time = data.getLongExtra("startTime", 0);
					updateTimeText();
				}
			}
			break;
		case 30003:
			if (resultCode == RESULT_OK && data != null) {
				Logger.logDebug("SearchActivity", "REQUEST_CHOOSE_DATE");
				long[] times = data
						.getLongArrayExtra("selected_time");
				// Keeps the hour and minute of the current time and takes the date from the first
				// selected timestamp. Example: time at 08:30 and a picked day stamped at midnight
				// give that day at 08:30. Seconds and milliseconds come from the picked stamp.
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(time);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int min = calendar.get(Calendar.MINUTE);
				calendar.setTimeInMillis(times[0]);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, min);
				time = calendar.getTimeInMillis();
				updateTimeText();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(
				"intent_action_change_time");
		HahaApplication.registerAppReceiver(this, receiver, filter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on resume makes records saved by search appear when the user returns from the
		// results screen.
		loadHistory(type);
	}

	/**
	 * Single-choice date picker preselected with the current time; its answer arrives under
	 * request 30003.
	 */
	void chooseTime() {
		ChooseTimeActivity_.builder(this).multipleChoice(false).timeStamps(new long[] { time })
				.start(30003);
	}

	void searchOnDuty() {
		search(onDutyRoute.getStartGeo(), onDutyRoute.getEndGeo(), time);
	}

	void searchOffDuty() {
		search(offDutyRoute.getStartGeo(), offDutyRoute.getEndGeo(), time);
	}

	void confirmClearHistory() {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
				.setContent("确认清空历史记录吗？").setOkButtonText("确认").setCancelButtonText("取消").build();
		// The confirm listener gets the dialog as well, and the dialog is shown under the tag
		// "clearHistory".
		dialog.setOkListener(new SearchDialogConfirmListener(this, dialog));
		DialogUtils.showDialog(this, dialog, "clearHistory");
	}

	void refreshHistory() {
		// History is reloaded only when at least one record of the current type was deleted.
		int count = SearchHistoryDao.getInstance().deleteByType(type);
		if (count > 0) {
			loadHistory(type);
		}
	}

	/**
	 * Checks run in order start, end, time. The first missing value shows a toast and returns, so
	 * only complete queries are saved to history and opened.
	 */
	void search(Geo startGeo, Geo endGeo, long time) {
		if (startGeo == null) {
			Toast.makeText(SearchActivity.this, "请输入起点", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (endGeo == null) {
			Toast.makeText(SearchActivity.this, "请输入终点", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (time == 0) {
			Toast.makeText(SearchActivity.this, "请输入时间", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		saveHistory(startGeo, endGeo);
		openSearchResult(startGeo, endGeo, time);
	}

	void searchCurrent() {
		search(startGeo, endGeo, time);
	}

	final void openSearchResult(Geo startGeo, Geo endGeo, long startTime) {
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("startGeo", startGeo);
		intent.putExtra("endGeo", endGeo);
		intent.putExtra("startTime", startTime);
		// Driver accounts get an action that asks the results screen for passenger routes. Request
		// 1002 lets a returned startTime update this screen's time.
		if (SharedPrefs.SystemConfig.isRoleDriver()) {
			intent.setAction("intent_action_default_search_passenger_route");
		}
		startActivityForResult(intent, 1002);
	}

}
