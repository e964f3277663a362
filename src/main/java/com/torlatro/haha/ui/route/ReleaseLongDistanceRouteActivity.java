/*
 * Form screen that publishes a long-distance route when releaseType is 1 and edits one otherwise.
 * initViews copies the Route into the views. Dates, time, price and groups are picked in other
 * activities, and their results come back through the on...Result methods, which update route or
 * the time text. On save, saveFormToRoute writes seats, dates with the chosen time, and the remark
 * into route, and then validateInput gates a RouteAddRequest or an EditRouteRequest. While alive,
 * each instance belongs to the "Release_Route" activity group, which showReleaseSuccess finishes
 * as a whole.
 */
package com.torlatro.haha.ui.route;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.torlatro.haha.R;
import com.torlatro.haha.api.EditRouteRequest;
import com.torlatro.haha.api.RouteAddRequest;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.view.FlowLayout;
import com.torlatro.haha.ui.view.MinusEditAddViewV2;
import com.torlatro.haha.ui.view.ReleaseSelectGroupView;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.SharedPrefs;
import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class ReleaseLongDistanceRouteActivity extends BaseActionBarActivity
		implements ReleaseSelectGroupView.OnReleaseSelectGroupListener {
	TextView startCity;
	TextView endCity;
	TextView startAddress;
	TextView endAddress;
	TextView middlePoints;
	TextView dateInfo;
	TextView timeInfo;
	MinusEditAddViewV2 seatNumber;
	TextView singlePriceInfo;

	EditText remarkInput;
	FlowLayout restrictionsContainer;
	ReleaseSelectGroupView selectGroupView;

	/**
	 * The route being shown and edited; initViews finishes the activity when it is null.
	 */
	Route route;
	/**
	 * With releaseType 2, false here locks the form (see isLocked).
	 */
	boolean hasPrevStep = true;

	int releaseType;

	private boolean priceSet;

	private boolean commutingGroupSelected;

	// 校验输入
	private boolean validateInput() {
		// Checks run in order and the first failure shows its message, so valid turns true only
		// when every check passes. Expired dates are removed from route as a side effect before
		// the time is checked.
		boolean valid = false;
		if (route.getStart_dates().isEmpty()) {
			showLongToast("没有选择出发日期");
		} else if (removeExpiredDates()) {
			String timeText = timeInfo.getText().toString().trim();
			if (TextUtils.isEmpty(timeText)) {
				showLongToast("没有选择出发时间");
			} else {
				if (seatNumber.getCurrentNum() == 0) {
					showLongToast("可用座位必须大于0");
				} else {
					// 公开的时候一定要选圈子
					if (route.getReceiverUserId() == 0
							&& SharedPrefs.OwnUserConfig.getRouteVisible() == 0) {
						// A route with no receiver, while the user's route-visible setting is 0,
						// must name at least one visible group; otherwise a tip dialog is shown
						// and false is returned at once, skipping the price check.
						ArrayList<ChatGroup> visibleGroup = route.getVisible_group();
						if (visibleGroup == null || visibleGroup.isEmpty()) {
							DialogUtils.showRouteTipDialog(this,SharedPrefs.OwnUserConfig.getId());
							return false;
						}
					}

					// 费用
					if (priceSet || route.getRoute_price() > 0) {
						// A price chosen on the price page counts even when it is 0; without one,
						// only a price already above 0 is accepted.
						valid = true;
					} else {
						showLongToast("请填写每座费用");
					}
				}
			}
		}

		return valid;
	}

	private boolean removeExpiredDates() {
		// The date label is refreshed afterwards because the list may have shrunk.
		boolean valid = removeExpiredDates(this, route.getStart_dates());
		refreshDateInfo();
		return valid;
	}

	/** 移除已过的出发日期并提示；没有剩下的日期时返回 false（发布短途线路时也用） */
	static boolean removeExpiredDates(BaseActionBarActivity activity, List<Long> startDates) {
		// Collects one line per removed date so all notices appear in a single toast. Example:
		// with one past and one future date, the past one is removed, one line is shown and true
		// is returned; with only past dates the list ends empty, the no-date line is added and
		// false is returned.
		StringBuilder expired = new StringBuilder();
		Iterator<Long> iterator = startDates.iterator();
		while (iterator.hasNext()) {
			DateTime formatter = DateTime.forInstant(iterator.next(),
					TimeZone.getDefault());
			if (formatter.isInThePast(TimeZone.getDefault())) {
				// Removing through the iterator lets the list shrink while it is walked;
				// startDates must support removal.
				iterator.remove();
				expired.append("你选择的日期：")
						.append(formatter.format("YYYY|-|MM|-|DD hh:mm"))
						.append("时间已过，将自动将该日期移除！").append("\n");
			}
		}

		boolean valid = true;
		if (startDates.isEmpty()) {
			expired.append("没有选择出发日期!");
			valid = false;
		}

		// No toast appears when nothing expired and dates remain.
		if (expired.length() > 0) {
			activity.showLongToast(expired.toString());
		}

		return valid;
	}

	protected void showReleaseSuccess(String title) {
		// The success screen gets route and recommendRoute as they stand now; afterwards every
		// activity in the Release_Route group is finished, this one included.
		new ReleaseSuccessActivity_.IntentBuilder(this).withTitle(title).withRoute(route)
				.withRecommendRoute(recommendRoute).withMessage(null).start();
		// finish these activity
		ActivityStack.getInstance().finishGroup("Release_Route");
	}

	private void refreshPrice(boolean forceUpdate) {
		// Without forceUpdate only a positive price is shown, so a new route keeps the layout's
		// initial text; after a price is picked, 0 is shown as well.
		if (forceUpdate||route.getRoute_price() > 0) {
			singlePriceInfo.setText(MoneyFormatter.format(route
					.getRoute_price()) + "元");
		}
	}

	private void bindRemark() {

		remarkInput.setText(route.getRoute_desc());
		// Remarks are read-only when the form is locked, and the cursor is placed at the end of
		// the text.
		remarkInput.setEnabled(isLocked() ? false : true);
		remarkInput.setSelection(remarkInput.length());
	}

	/**
	 * One listener is shared by every tag label built in bindRestrictions.
	 */
	private View.OnClickListener tagClickListener = new RouteTextInsertListener(this);
	RecommendRoute recommendRoute;

	private void bindRestrictions() {
		// Clearing first keeps repeated calls from stacking duplicate labels.
		restrictionsContainer.removeAllViews();
		String remarksTag = SharedPrefs.SystemConfig.getRemarksTag();
		// With no configured tags the container is hidden; otherwise each comma-separated entry
		// becomes a clickable label.
		if (remarksTag == null) {
			restrictionsContainer.setVisibility(View.GONE);
		} else {
			restrictionsContainer.setVisibility(View.VISIBLE);
			String[] tags = remarksTag.split(",");
			for (String tag : tags) {
				TextView label = new TextView(this);
				label.setBackgroundResource(R.drawable.btn_blue_and_grey);
				label.setTextColor(getResources().getColorStateList(
						R.color.color_blue_and_grey));
				label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				label.setSingleLine();
				label.setGravity(Gravity.CENTER);
				label.setOnClickListener(tagClickListener);
				label.setText(tag);

				restrictionsContainer.addView(label);
			}
		}
	}

	private void refreshDateInfo() {
		ArrayList<Long> dates = route.getStart_dates();
		if (dates.isEmpty()) {
			dateInfo.setText("");
		} else {
			// Only the first date is labelled; onDatesResult sorts the list, so after a pick this
			// is the earliest one.
			Long date = dates.get(0);
			dateInfo.setText(DateUtils.formatDayLabel(date));
		}
	}

	private void refreshTimeInfo() {
		// Needs at least one start date; initViews seeds one from the route timestamp before
		// calling this.
		String timeText = DateTime.forInstant(route.getStart_dates().get(0),
				TimeZone.getDefault()).format("hh:mm");
		timeInfo.setText(timeText);
	}

	private void refreshSeats() {
		// 设置座位数
		if (releaseType == 2) {
			// When editing, the seats already taken are the total minus the available count,
			// raised to at least 1, and passed with the maximum of 99. Example: 4 seats with 1
			// available gives 3.
			int seats = route.getRoute_seats();
			// 剩余可用座位=等于总座位-已使用座位数
			int usedSeats = seats - route.getRoute_seats_available();
			if (usedSeats <= 0) {
				usedSeats = 1;
			}
			seatNumber.setValues(true, seats,
					MAX_SEAT_NUMBER, usedSeats);
		} else {
			// When publishing, a stored count of 0 falls back to the default of 4.
			int newSeats = route.getRoute_seats();
			int initilized = newSeats == 0 ? DEFAULT_SEAT_NUMBER : newSeats;
			seatNumber.setValues(true, initilized,
					MAX_SEAT_NUMBER, 1);
		}
	}

	private static final int DEFAULT_SEAT_NUMBER = 4;
	private static final int MAX_SEAT_NUMBER = 99;

	void initViews() {

		if (releaseType == 1) {
			getSupportActionBar().setTitle("发布线路");
		} else {
			getSupportActionBar().setTitle("编辑线路");
		}

		if (route == null) {
			finish();
			return;
		}

		// The commuting flag comes from the route's work value, where 1 means selected, and is
		// later passed to the group selector.
		commutingGroupSelected = route.getWork() == 1;

		// 绑定地点
		startCity.setText(route.getStartCityAndDistrict());
		endCity.setText(route.getEndCityAndDistrict());
		startAddress.setText(route.getStartAddr());
		endAddress.setText(route.getEndAddr());
		ArrayList<com.app.model.detail.Geo> routePoints = route.getRoute_points();
		if (routePoints != null && !routePoints.isEmpty()) {
			StringBuilder middleAddr = new StringBuilder();
			middleAddr.append("途径：");
			for (com.app.model.detail.Geo geo : routePoints) {
				middleAddr.append(geo.getFullName()).append("、");
			}
			// Drops the separator added after the last point, so points A and B end as A、B.
			middleAddr.deleteCharAt(middleAddr.length() - 1);

			middlePoints.setText(middleAddr.toString());
			middlePoints.setVisibility(View.VISIBLE);
		} else {
			middlePoints.setText("");
			middlePoints.setVisibility(View.GONE);
		}

		// 绑定时间
		if (route.getStart_dates() == null || route.getStart_dates().isEmpty()) {
			// An empty date list is seeded with the route timestamp so refreshTimeInfo and
			// buildStartDates always have a first date.
			route.setStart_dates(Lists.newArrayList(route.getTimeStamp()));
		}
		refreshDateInfo();
		refreshTimeInfo();
		// 设置座位数
		refreshSeats();
		// 价格
		refreshPrice(false);
		// restrictions
		bindRestrictions();
		// 备注
		bindRemark();

		// 绑定圈子
		selectGroupView.setOnReleaseSelectGroupListener(this);
		selectGroupView.setGroups(route.getVisible_group(), false);
	}

	void goDatePage() {
		if (!isLocked()) {
			// Opens the date picker in multi-select mode with the current dates preselected.
			ChooseTimeActivity_.builder(this).multipleChoice(true)
					.timeStamps(Longs.toArray(route.getStart_dates()))
					.start(ACTIVITY_REQUEST_SELECT_DATES);
		}
	}

	void goTimePage() {
		if (!isLocked()) {
			// The current time text is passed so the picker starts from it.
			PickTimeActivity_
					.builder(this).setTime(timeInfo.getText().toString().trim())
					.startForResult(ACTIVITY_REQUEST_PICK_TIME);
		}
	}

	/**
	 * Only an edit (releaseType 2) opened without a previous step is locked; in that case the
	 * date, time and price pages do nothing and remarks cannot be edited.
	 */
	final boolean isLocked() {
		return releaseType == 2 && !hasPrevStep;
	}

	void goSinglePricePage() {
		if (!isLocked()) {
			// Passes both the current price and the route's suggested price.
			SetSeatPriceActivity_.intentBuilder(this)
					.withPrice((int) route.getRoute_price())
					.withSuggestPrice(route.computeSuggestPrice()).startForResult(REQUEST_SET_PRICE);
		}
	}

	@Override
	protected boolean shouldBlockBack() {
		// When publishing, or when editing with a previous step, the form is saved into route and
		// returned as the result under "haha_extra_data" before the normal back handling.
		if (releaseType == 1 || hasPrevStep) {
			saveFormToRoute();
			Intent i = new Intent();
			i.putExtra("haha_extra_data", route);
			setResult(RESULT_OK, i);
		}
		return super.shouldBlockBack();
	}

	/**
	 * Must run before validation or submission, because the seats, dates and remark in route are
	 * only updated here.
	 */
	private void saveFormToRoute() {
		route.setRoute_seats(seatNumber.getCurrentNum());
		buildStartDates();
		route.setRoute_desc(remarkInput.getText().toString().trim());
	}

	private void buildStartDates() {
		String startTime = timeInfo.getText().toString();
		final DateTime timeFormatter;
		// A time text that cannot be parsed means no time was picked, so the current hour and
		// minute are used instead.
		if (DateTime.isParseable(startTime)) {
			timeFormatter = new DateTime(startTime);
		} else {
			// 表示用户没有选择任何小时和分钟
			timeFormatter = DateTime
					.now(TimeZone.getDefault());
		}

		List<Long> newDates = Lists.newArrayList();
		for (Long date : route.getStart_dates()) {
			DateTime dateFormatter = DateTime.forInstant(
					date, TimeZone.getDefault());
			// Keeps each date's day and applies the chosen hour and minute, with seconds zeroed.
			// Example: any two days with 08:30 picked become those two days at 08:30.
			dateFormatter = new DateTime(dateFormatter.getYear(),
					dateFormatter.getMonth(), dateFormatter.getDay(),
					timeFormatter.getHour(), timeFormatter.getMinute(), 0, 0);

			newDates.add(dateFormatter.getMilliseconds(TimeZone.getDefault()));
		}

		route.setStart_dates(newDates);

		// route_start_time follows the first rebuilt date, in YYYY-MM-DD hh:mm form.
		if (route.getStart_dates() != null && !route.getStart_dates().isEmpty()) {
			// 重新计算下时间；
			String timeText = DateTime
					.forInstant(route.getStart_dates().get(0),
							TimeZone.getDefault())
					.format("YYYY-MM-DD hh:mm");
			route.setRoute_start_time(timeText);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == R.id.action_save) {
			// Form values are copied into route first so that validation and the request both use
			// them.
			saveFormToRoute();

			if (releaseType == 1) {
				publishRoute();
			} else {
				submitData();
			}
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	private void submitData() {
		if (validateInput()) {
			showLoadingText("正在提交数据...", false);
			addRequest(EditRouteRequest.create(route,
					new LongDistanceRouteReleaseCallback(this),
					new LongDistanceRouteReleaseErrorCallback(
							this)));
		}
	}

	private void publishRoute() {
		if (validateInput()) {
			showLoadingText("正在发布线路...", false);
			addRequest(RouteAddRequest.createRouteAddRequest(route,
					new LongDistanceRouteRecommendCallback(this),
					new LongDistanceRouteRecommendErrorCallback(
							this)));
		}
	}

	void onPriceResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Marks the price as chosen so validateInput accepts it even when it is 0; the label
			// is forced to update for the same reason.
			priceSet = true;
			int price = data.getIntExtra("haha_extra_data", 0);
			route.setRoute_price(price);
			refreshPrice(true);
		}
	}

	void onDatesResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			List<Long> selectedTime = Longs
					.asList(data.getLongArrayExtra("selected_time"));

			// Sorted ascending so refreshDateInfo labels the earliest date.
			Collections.sort(selectedTime);

			route.setStart_dates(selectedTime);
			refreshDateInfo();
		}
	}

	void onGroupsResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			ArrayList<ChatGroup> groups = data.getParcelableArrayListExtra("checked_groups");
			route.setVisible_group(groups);
			commutingGroupSelected = data.getBooleanExtra("commutingGroupSelected",false);
			// The route's work value mirrors the returned commuting flag as 1 or 0, and the
			// selector view shows both the groups and the flag.
			route.setWork(commutingGroupSelected?1:0);
			selectGroupView.setGroups(route.getVisible_group(), commutingGroupSelected);
		}
	}

	void onTimeResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			String timeStr = data.getStringExtra("haha_extra_data");
			// Only the label changes here; buildStartDates applies the time to the dates when the
			// form is saved.
			timeInfo.setText(timeStr);
		}
	}

	/**
	 * Request codes that onActivityResult routes to the matching on...Result method.
	 */
	static final int ACTIVITY_REQUEST_SELECT_DATES = 2;
	static final int ACTIVITY_REQUEST_PICK_TIME = 3;
	static final int ACTIVITY_REQUEST_SELECT_GROUP = 4;
	static final int REQUEST_SET_PRICE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Joins the Release_Route group so showReleaseSuccess can finish it; onDestroy leaves the
		// group again.
		ActivityStack.getInstance().pushGroup("Release_Route", this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().popGroup("Release_Route");
		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (releaseType == 1) {
			// The save item reads as publish for a new route and as save otherwise.
			menu.findItem(R.id.action_save).setTitle("发布");
		} else {
			menu.findItem(R.id.action_save).setTitle("保存");
		}
		return true;
	}

	@Override
	public void onGroupSelected() {
		// The selector starts with the current groups and commuting flag, and its result returns
		// through onGroupsResult.
		SelectGroupActivity_
		.builder(this).checkedGroups(route.getVisible_group()).commutingGroupSelected(commutingGroupSelected).startForResult(ACTIVITY_REQUEST_SELECT_GROUP);
	}

}
