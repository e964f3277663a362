/*
 * Location picker screen. The user can type into an action-bar input for suggestions in
 * defaultCity, tap a hot location in a three-column grid, pick from cached search history, open a
 * map, speak a query, or choose a stored commute route. Hot locations are shown from GeoDao first
 * and then refreshed over the network. History is reloaded from cache on every resume. Requests go
 * through the overridden addRequest with a fixed retry policy. The activity joins the
 * "task_location" ActivityStack group in onCreate and leaves it in onDestroy.
 */
package com.torlatro.haha.ui.location;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.DoubleLineAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.MapRequestFactory;
import com.torlatro.haha.dao.GeoDao;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.LocationHelper;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.home.SpeechRecognizerDialog;
import com.torlatro.haha.ui.route.RouteUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseLocationActivity extends BaseLocationActivity {
	/**
	 * Self-reference set in onCreate. The history adapter is built with it.
	 */
	ChooseLocationActivity activity;

	ListView suggestionListView;
	DoubleLineAdapter suggestionAdapter;

	GridLayout hotLocationsGrid;
	ListView historyListView;

	private int textColor;
	/**
	 * Refilled in place by initTipView (clear, then addAll). addLocationItem reads it by grid
	 * index.
	 */
	ArrayList<Geo> hotLocationList = com.google.common.collect.Lists.newArrayList();
	List<Geo> historyList = com.google.common.collect.Lists.newArrayList();
	int itemHorizontalMargin;
	private int itemVerticalMargin;
	private View clearHistoryView;
	private View historyTitleView;

	/**
	 * Taken from the "extra_show_duty" extra. Only the value 1 can show the commute route block,
	 * and only while RouteUtils.isLocationReady() is true.
	 */
	private int showDuty = 0;

	/**
	 * From the "extra_type" extra, 0 when absent. Selects which hot locations are read from GeoDao
	 * and requested from MapRequestFactory.
	 */
	int locationType;
	/**
	 * Within this class it is only ever reset to false, after a location result or a location
	 * error.
	 */
	boolean loadingRoute;

	/**
	 * Last text sent to searchLocations. It starts null, so the first searchIfChanged call
	 * searches even when the input is empty.
	 */
	String lastQuery;

	SpeechRecognizerDialog speechDialog;

	/**
	 * Home and organisation locations for the current user, filled by loadRouteLocations and shown
	 * by showRouteText.
	 */
	Geo startLocation;
	Geo endLocation;

	private TextView onDutyRouteText;
	private TextView offDutyRouteText;
	private View onDutyRouteView;
	private View offDutyRouteView;

	private View commutingRouteView;

	/**
	 * Passed as the city in every suggestion request. It starts as a fixed city name.
	 */
	String defaultCity = "北京市";

	/**
	 * Bound to the main looper, so its messages are handled on the UI thread.
	 */
	Handler handler = new LocationMessageHandler(this, Looper.getMainLooper());

	private View.OnClickListener hotLocationClickListener = new LocationItemClickListener(
			this);

	private View.OnClickListener routeClickListener = new RouteClickListener(this);

	private Response.Listener<ArrayList<Geo>> searchResponseListener = new LocationSearchResponseListener(
			this);

	private Response.ErrorListener locationErrorListener = new LocationSearchErrorListener(
			this);

	EditText queryInput;

	/**
	 * Adds one cell for hotLocationList.get(index), sized width by height. The cell carries the
	 * Geo as its tag and shares hotLocationClickListener. index must be below the list size.
	 */
	void addLocationItem(int width, int height, int index) {
		GridLayout.Spec row = GridLayout
				.spec(index / 3);
		GridLayout.Spec col = GridLayout
				.spec(index % 3);

		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(row, col);

		// The last column and the last row get no trailing margin. Index 5 lands at row 1, column
		// 2 and gets only a bottom margin. Index 7 lands at row 2, column 1 and gets only a right
		// margin.
		if (index % 3 != 2) {
			lp.rightMargin = itemHorizontalMargin;
		}
		if (index / 3 != 2) {
			lp.bottomMargin = itemVerticalMargin;
		}
		lp.width = width;
		lp.height = height;

		TextView textView = new TextView(this);
		textView.setBackgroundResource(R.drawable.rectf_white_large);

		Geo geo = hotLocationList.get(index);
		textView.setText(geo.address);
		textView.setTag(geo);
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setSingleLine(true);
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(hotLocationClickListener);
		hotLocationsGrid.addView(textView, lp);
	}

	/**
	 * Hands the list to a SaveLocationsTask posted on BackgroundExecutor. Nothing is written on
	 * the calling thread.
	 */
	void cacheLocations(final ArrayList<Geo> data) {

		BackgroundExecutor.post(new SaveLocationsTask(this, data));
	}

	/**
	 * Shows a list dialog of the given strings. ItemSelectDialogListener receives the same array
	 * that supplies the items.
	 */
	void showChoiceDialog(String[] types) {
		new AlertDialog.Builder(this).setTitle("您说的是？")
				.setItems(types, new ItemSelectDialogListener(this, types))
				.create().show();
	}

	/**
	 * Adds a "more" cell at grid position i (row i/3, column i%3), without margins. Tapping it
	 * runs OpenHotActivityClickListener.
	 */
	final void addMoreItem(int width, int height, int i) {
		GridLayout.Spec row = GridLayout
				.spec(i / 3);
		GridLayout.Spec col = GridLayout
				.spec(i % 3);
		GridLayout.LayoutParams lp = new GridLayout.LayoutParams(row, col);
		lp.width = width;
		lp.height = height;

		TextView textView = new TextView(this);
		textView.setBackgroundResource(R.drawable.bg_item_hot_more);
		textView.setText("更多");
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setGravity(Gravity.CENTER);
		textView.setOnClickListener(new OpenHotActivityClickListener(this));
		hotLocationsGrid.addView(textView, lp);
	}

	/**
	 * Starts a device location lookup through a new LocationHelper and delivers the result to
	 * CityLocationListener.
	 */
	private void cancelHideTimer() {
		LocationHelper helper = new LocationHelper();
		helper.locate(this, new CityLocationListener(this));
	}

	/**
	 * Asks for confirmation before clearing search history. The OK and cancel listeners both
	 * receive the dialog so they can act on it.
	 */
	final void removeTipView() {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("确定清空搜索历史吗？")
				.setOkButtonText("确定").setCancelButtonText("取消").build();
		dialog.setOkListener(new ConfirmDialogClickListener(this, dialog));
		dialog.setCancelListener(new DialogCancelClickListener(this, dialog));

		DialogUtils.showDialog(this, dialog, "clearImageAndAudio");
	}

	/**
	 * Writes start->end into onDutyRouteText and end->start into offDutyRouteText, for example
	 * A->B and B->A. It needs both locations already loaded.
	 */
	private void showRouteText() {
		onDutyRouteText.setText(startLocation.address + "->"
				+ endLocation.address);

		offDutyRouteText.setText(endLocation.address + "->"
				+ startLocation.address);
	}

	/**
	 * Reads the current user's home and organisation Geo from GeoDao, keyed by
	 * SharedPrefs.OwnUserConfig.getId().
	 */
	private void loadRouteLocations() {
		startLocation = GeoDao.getHomeGeo(this,
				SharedPrefs.OwnUserConfig.getId());
		endLocation = GeoDao
				.getOrgGeo(this, SharedPrefs.OwnUserConfig.getId());
	}

	/**
	 * Requests hot points for locationType. Results go to LocationListResponseListener and
	 * failures to ResultCodeListener.
	 */
	private void loadHotLocations() {
		addRequest(
				MapRequestFactory.hotPoints(locationType,
						new LocationListResponseListener(this),
						new ResultCodeListener(this)), this);
	}

	/**
	 * Runs LoadLocationsTask on BackgroundExecutor. It is called from onResume.
	 */
	private void loadHistoryFromCache() {
		BackgroundExecutor.execute(new LoadLocationsTask(this));
	}

	/**
	 * Runs ClearCacheTask on BackgroundExecutor.
	 */
	final void saveHistoryToCache() {
		BackgroundExecutor.execute(new ClearCacheTask(this));
	}

	/**
	 * Hides the history title and list when historyList is null or empty and shows them otherwise,
	 * then notifies the list's adapter. The cast requires that adapter to be an ArrayAdapter.
	 */
	final void updateHistoryVisibility() {
		if (historyList == null || historyList.isEmpty()) {
			historyTitleView.setVisibility(View.GONE);
			historyListView.setVisibility(View.GONE);
		} else {
			historyTitleView.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.VISIBLE);
		}
		((ArrayAdapter) historyListView.getAdapter()).notifyDataSetChanged();
	}

	final void updateHotLocations() {
		// Old cells are removed first, so repeated calls rebuild the grid instead of appending to
		// it.
		hotLocationsGrid.removeAllViews();
		if (hotLocationList.isEmpty()) {
			hotLocationsGrid.setVisibility(View.GONE);
		} else {
			hotLocationsGrid.setVisibility(View.VISIBLE);
			// Three columns match the index/3 and index%3 placement used for each cell. The grid
			// is not filled here. A LocationGridPreDrawListener is registered and runs before the
			// grid's next draw.
			hotLocationsGrid.setColumnCount(3);
			hotLocationsGrid.getViewTreeObserver().addOnPreDrawListener(
					new LocationGridPreDrawListener(this));
		}
	}

	/**
	 * Searches and returns true only when the input differs from lastQuery. TextUtils.equals
	 * treats a null lastQuery as different. Submitting "ab" twice in a row triggers one search.
	 */
	final boolean searchIfChanged() {
		String query = queryInput.getText().toString();
		boolean result = false;
		if (!TextUtils.equals(query, lastQuery)) {
			lastQuery = query;
			result = true;
			searchLocations(lastQuery);
		}

		return result;
	}

	@Override
	public void addRequest(Request request) {
		request.setTag(this);
		request.setRetryPolicy(new DefaultRetryPolicy(
				10000, 1, 1.0f));
		requestQueue.add(request);
	}

	@Override
	protected void onLocationError(VolleyError error) {
		super.onLocationError(error);
		loadingRoute = false;
	}

	/**
	 * Returns RESULT_OK carrying only the "duty_type" value, with no location, and closes this
	 * screen.
	 */
	protected void finishWithDuty(int duty) {
		Intent i = new Intent();
		i.putExtra("duty_type", duty);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * With no network, only a short toast is shown and no request is queued. Otherwise a
	 * suggestion request for the query in defaultCity goes through addRequest.
	 */
	void searchLocations(String query) {
		if (!DialogUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "没有连接互联网", Toast.LENGTH_SHORT).show();
		} else {
			BaseRequest<ArrayList<Geo>> request = MapRequestFactory
					.suggestion(query, defaultCity, searchResponseListener,
							locationErrorListener);

			addRequest(request);
		}
	}

	/**
	 * Replaces the title with a custom input view. The hint comes from "extra_query_hint" when
	 * present, text changes go to SearchTextWatcher, and speak-button touches go to
	 * SearchTouchListener. queryInput is assigned only here, so searchIfChanged depends on this
	 * having run.
	 */
	@Override
	public void setupActionBar() {

		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
		ab.setLogo(R.drawable.ic_back);
		String hint;
		if (getIntent().hasExtra("extra_query_hint")) {
			hint = getIntent().getStringExtra("extra_query_hint");
		} else {
			hint = "输入目的地，搜索顺风车";
		}

		View v = getLayoutInflater().inflate(
				R.layout.view_actionbar_input, null, false);
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 8 dp converted to pixels and truncated. A density of 2.75 gives 22.
		int dp = (int) (8 * getResources().getDisplayMetrics().density);
		params.setMargins(dp, dp, dp, dp);
		v.setLayoutParams(params);

		queryInput = (EditText) v.findViewById(R.id.user_input);
		queryInput.setHint(hint);

		queryInput.addTextChangedListener(new SearchTextWatcher(this));

		View speakBtn = v.findViewById(R.id.speakBtn);
		speakBtn.setOnTouchListener(new SearchTouchListener(this));

		ab.setCustomView(v);
	}

	@Override
	protected void handleLocationResult(Geo location) {
		super.handleLocationResult(location);
		loadingRoute = false;
	}

	/**
	 * Shows the hot locations stored for locationType at once when GeoDao returns a list. It then
	 * always asks the network for a fresh set.
	 */
	void initTipView() {
		ArrayList<Geo> hotList = GeoDao.getHotLocations(
				HahaApplication.getContext(), locationType);
		if (hotList != null) {
			hotLocationList.clear();
			hotLocationList.addAll(hotList);
			updateHotLocations();
		}
		loadHotLocations();
	}

	/**
	 * Creates the speech dialog and its SpeechResultHandler callback once. Each call then shows
	 * that same instance under the tag "speakrecord".
	 */
	public void getPageName() {
		if (speechDialog == null) {
			speechDialog = new SpeechRecognizerDialog();
			speechDialog
					.setCallback(new SpeechResultHandler(this));
		}

		speechDialog.show(getSupportFragmentManager(), "speakrecord");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_location);
		ActivityStack.getInstance().pushGroup("task_location", this);
		activity = this;
		// Loads the route locations first, because showRouteText below reads them.
		loadRouteLocations();
		if (getIntent().hasExtra("extra_type")) {
			locationType = getIntent().getIntExtra("extra_type", 0);
		}

		if (getIntent().hasExtra("extra_show_duty")) {
			showDuty = getIntent().getIntExtra("extra_show_duty", 0);
		}

		suggestionListView = (ListView) findViewById(R.id.suggestionList);
		suggestionListView
				.setOnItemClickListener(new PoiItemClickListener(this));
		ArrayList<Geo> list = com.google.common.collect.Lists.newArrayList();

		suggestionAdapter = new DoubleLineAdapter(this, list);
		suggestionListView.setAdapter(suggestionAdapter);

		View chooseLocationByMap = findViewById(R.id.chooseLocationByMap);
		chooseLocationByMap.setOnClickListener(new OpenMapClickListener(this));
		hotLocationsGrid = (GridLayout) findViewById(R.id.hotLocations);
		historyListView = (ListView) findViewById(R.id.historyList);
		DoubleLineAdapter historyAdapter = new DoubleLineAdapter(activity,
				historyList);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new ListItemClickListener(this));
		commutingRouteView = findViewById(R.id.commutingRoute);

		onDutyRouteText = (TextView) findViewById(R.id.onDutyRouteStartEnd);
		offDutyRouteText = (TextView) findViewById(R.id.offDutyRouteStartEnd);

		onDutyRouteView = findViewById(R.id.onDutyRoute);
		offDutyRouteView = findViewById(R.id.offDutyRoute);

		onDutyRouteView.setOnClickListener(routeClickListener);
		offDutyRouteView.setOnClickListener(routeClickListener);

		// The commute block shows only when both conditions hold. In every other case it is hidden
		// and its texts stay unset.
		if (showDuty == 1 && RouteUtils.isLocationReady()) {
			commutingRouteView.setVisibility(View.VISIBLE);

			showRouteText();

		} else {
			commutingRouteView.setVisibility(View.GONE);
		}

		historyTitleView = findViewById(R.id.historyTitle);
		clearHistoryView = findViewById(R.id.clearHistory);
		clearHistoryView.setOnClickListener(new RetryClickListener(this));
		// Both margins are 8 dp in pixels, for example 24 at density 3.0. They and textColor are
		// set before initTipView, which can start filling the hot-location grid.
		itemHorizontalMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
						.getDisplayMetrics());
		itemVerticalMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
						.getDisplayMetrics());

		textColor = getResources().getColor(R.color.text_color_grey2);
		initTipView();
		// The location lookup starts last, after every view and field is set up.
		cancelHideTimer();
	}

	@Override
	protected void onDestroy() {
		// Leaves the group joined in onCreate before the base teardown runs.
		ActivityStack.getInstance().popGroup("task_location");
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// History is reloaded on every resume, including the first one after onCreate.
		loadHistoryFromCache();
	}

}
