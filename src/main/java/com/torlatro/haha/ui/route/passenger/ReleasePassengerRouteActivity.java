/*
 * Lets a passenger publish a new carpool request, or edit an existing one, by filling a form whose
 * state lives in one PassengerRoute. initTipView fills the views from that route, creating a blank
 * route for the current user when none was passed in. Picker screens for start place, end place,
 * dates, time and groups return through the on*Result handlers, which update the route and redraw
 * only the affected views. Seat count, time of day and group flags are copied back into the route
 * by syncRouteFromViews before the back check or submit. validateRoute must pass before submit
 * sends an add or an edit request, chosen by the intent action read in onCreate.
 */
package com.torlatro.haha.ui.route.passenger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.database.PassengerRouteDao;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.ui.route.SelectGroupActivity_;
import com.torlatro.haha.ui.view.MinusEditAddViewV2;
import com.torlatro.haha.ui.view.ReleaseSelectGroupView;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.LocationHelper;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * 发布、编辑拼车请求
 */
public class ReleasePassengerRouteActivity extends BaseActionBarActivity implements ReleaseSelectGroupView.OnReleaseSelectGroupListener {

    /**
     * Request codes for the picker screens; onActivityResult in the subclass switches on them to
     * reach the matching on*Result handler.
     */
    static final int REQ_KEY_GEO_START = 10010;
    static final int REQ_KEY_GEO_END = 10011;
    static final int REQ_KEY_DATES = 10012;
    static final int REQ_KEY_TIME = 10013;
    static final int REQ_KEY_GROUPS = 3001;

    TextView startAddrView;

    ImageView startFlagView;

    TextView endAddrView;

    ImageView endFlagView;

    TextView dateView;

    TextView timeView;

    MinusEditAddViewV2 seatView;

    ReleaseSelectGroupView selectGroupView;

    /**
     * The one model the whole form reads and writes; it may be injected from intent extras,
     * otherwise initTipView creates it, so it stays null until then.
     */
    PassengerRoute route;
    
    /**
     * Mirrors the route's work field as a boolean; refreshViews sets it from the route (1 means
     * true), and syncRouteFromViews writes it back as 1 or 0.
     */
    boolean commutingGroupSelected;
    
    /**
     * Mirrors the route's near_group field the same way, though syncRouteFromViews also forces
     * near_group to 1 when the user's route-visible preference is 1.
     */
    boolean nearbyGroupSelected;
    
    /**
     * Set when either place picker returns OK; shouldBlockBack uses it to decide whether an
     * unsaved new request needs an exit prompt. startGeoChanged is set only by the start picker.
     */
    private boolean geoChanged;
    boolean startGeoChanged;

    /**
     * Holds only the visible groups of type GROUP_TYPE_ROUTE_TEMP, built in refreshViews and
     * passed to the group picker; it stays null when the route has no visible groups.
     */
    private ArrayList<ChatGroup> groupList;
    
    /**
     * When true, validateRoute skips both the empty-date check and the past-date pruning; submit
     * resets it to false before each attempt.
     */
    private boolean skipDateCheck;
    /**
     * Intent action captured in onCreate; isUpdateAction compares it to the edit action string to
     * choose edit mode.
     */
    private String action;

    /**
     * The same listener pair serves both the add and the edit request, so their handling cannot
     * depend on which request was sent.
     */
    private Response.Listener<ResultData<RecommendRoute>> responseListener = new ReleaseSubmitResponseListener(
            this);
    private BaseRequest.ErrorCallback errorListener = new ReleaseSubmitErrorListener(this);

    /**
     * Runs once the views are bound; it needs action already set, because title, date rendering
     * and the location lookup all branch on isUpdateAction.
     */
    void initTipView() {
        if (route == null) {
            // 没带请求进来（如首页的发布按钮）：发布一条新的
            route = new PassengerRoute();
            // A new route is owned by the signed-in user, whose id is read from SharedPrefs.
            route.setFk_user_id(SharedPrefs.OwnUserConfig.getId());
        }
        selectGroupView.setOnReleaseSelectGroupListener(this);
        if (isUpdateAction()) {
            getSupportActionBar().setTitle("编辑拼车请求");
        } else {
            getSupportActionBar().setTitle("发布拼车请求");
        }
        refreshViews();
        
        // For a new request with no valid start place or no start city, a device location lookup
        // is started so the start can be filled without the picker.
        if (needsStartCityLookup()) {
        	requestLocation();
        }
    }
    
    /**
     * Opens the place search for the start point; the result comes back under REQ_KEY_GEO_START to
     * onStartGeoResult.
     */
    void getPageName()
    {
        getRoute().choosePlace(this, REQ_KEY_GEO_START, "搜索起点", 1);
    }

    /**
     * Opens the place search for the end point; the result comes back under REQ_KEY_GEO_END to
     * onEndGeoResult.
     */
    void cancelHideTimer()
    {
        getRoute().choosePlace(this, REQ_KEY_GEO_END, "搜索终点", 1);
    }
    
    /**
     * Returns true to stop the back action. Edits never block. A new request blocks and asks for
     * confirmation only once a place has been picked or groups are set, and at least one address
     * is non-empty.
     */
    @Override
    protected boolean shouldBlockBack() {
        syncRouteFromViews();
        if (!isUpdateAction() && (geoChanged || route.getVisible_group() != null && !route.getVisible_group().isEmpty())) {
            // With both addresses empty there is nothing worth keeping, so the decision falls to
            // the base class.
            if (TextUtils.isEmpty(route.getDisplayStartAddr()) && TextUtils.isEmpty(route.getDisplayEndAddr())) {
                return super.shouldBlockBack();
            }
            showExitConfirmDialog();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the date chooser with the route's current stamps preselected; several dates may be
     * chosen only for a new request, because an edit carries one timestamp.
     */
    void removeTipView()
    {
        boolean isNew = (!isUpdateAction());
        ChooseTimeActivity_
                .builder(this).multipleChoice(isNew).timeStamps(Longs.toArray(route.getStart_dates()))
                .start(REQ_KEY_DATES);

    }

    /**
     * The picker starts from the time now shown, so reopening it keeps the previous choice.
     */
    void openTimePicker()
    {

        PickTimeActivity_.builder(this).setTime(timeView.getText().toString().trim())
                .startForResult(REQ_KEY_TIME);
    }

    void openStrategyPage()
    {
        WebViewActivity_.builder(this).title("拼车攻略")
                .url(AppConfig.STRATEGY_URL).start();
    }   

    /**
     * action is read here, after the subclass has injected the extras and before the layout
     * binding triggers initTipView.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        action = getIntent().getAction();
        // Registers this screen under the "task_request" group; onDestroy pops the same group, so
        // the two calls must stay paired.
        ActivityStack.getInstance().pushGroup("task_request", this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup("task_request");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            submit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    

    /**
     * The save item reads "保存" when editing and "发布" when publishing, matching isUpdateAction.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isUpdateAction()) {
            menu.findItem(R.id.action_save).setTitle("保存");
        } else {
            menu.findItem(R.id.action_save).setTitle("发布");
        }
        return true;
    }


    void onStartGeoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            geoChanged = true;
            startGeoChanged = true;
            // The picked Geo comes back as a serializable extra under "haha_extra_data"; the route
            // absorbs it and only the start row is redrawn.
            Geo geo = (Geo) data.getSerializableExtra("haha_extra_data");
            getRoute().updateStartGEO(geo);
            refreshStartGeo();
        }
    }

    void onEndGeoResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            geoChanged = true;
            Geo geo = (Geo) data.getSerializableExtra("haha_extra_data");
            getRoute().updateEndGEO(geo);
            refreshEndGeo();
        }
    }

    /**
     * Sorting puts the earliest stamp first, which refreshTime relies on when it takes its time
     * from get(0).
     */
    void onDatesResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            long[] times = data.getLongArrayExtra("selected_time");
            List<Long> datesList = Longs.asList(times);
            Collections.sort(datesList);
            getRoute().setStart_dates(datesList);
            refreshDates();
        }
    }

    /**
     * Only the label changes here; the time is applied to the dates later, when syncRouteFromViews
     * parses this text.
     */
    void onTimeResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String timeStrings = data.getStringExtra("haha_extra_data");
            timeView.setText(timeStrings);
        }
    }

    /**
     * Replaces the route's visible groups with the checked ones and takes both flags from the
     * result; each flag defaults to false when its extra is absent.
     */
    void onGroupsResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<ChatGroup> checkedGrops = data
                    .getParcelableArrayListExtra("checked_groups");
            Logger.logDebug("ReleasePassengerRouteActivity", "checkedGropsIds=" + "checked=="+">"+checkedGrops);
            
			getRoute().setVisible_group(checkedGrops);
            commutingGroupSelected = data.getBooleanExtra(
                    "commutingGroupSelected", false);
            nearbyGroupSelected = data.getBooleanExtra("nearbyGroupSelected", false);
            refreshSelectedGroups();
        }
    }

    /**
     * Edit mode shows the route's single timestamp, while new mode shows its date list and stored
     * time; seats, group flags, groupList and the group row are refreshed in both cases.
     */
    private void refreshViews() {
        if (getRoute() != null) {
            refreshLocations();            
            if (isUpdateAction()) {
                refreshTimeFromStamp();
            } else {
                refreshDates();
                refreshTime();
            }
            
            updateSeatView(true);
            
            // The flags are rebuilt from the route here, replacing any values injected from intent
            // extras.
            commutingGroupSelected = getRoute().getWork() == 1;
            nearbyGroupSelected = getRoute().getNear_group() == 1;
            
            ArrayList<ChatGroup> visibleGroup = getRoute().getVisible_group();
            if (visibleGroup != null) {
            	groupList = new ArrayList<ChatGroup>();
            	for (ChatGroup chatGroup : visibleGroup) {
                    if (chatGroup.getGroup_type() == ChatGroup.GROUP_TYPE_ROUTE_TEMP) {
                    	groupList.add(chatGroup);
                    }
                }
            }
            
            refreshSelectedGroups();
        }
    }

    private void refreshLocations() {
        refreshStartGeo();
        refreshEndGeo();
    }

    /**
     * An invalid Geo shows the grey placeholder with the green ring icon; a valid one shows its
     * title in dark text with the filled green icon. refreshEndGeo does the same with the red
     * icons.
     */
    final void refreshStartGeo() {
        Geo geo = getRoute().getStartGeo();
        if (!geo.isValid()) {
            startAddrView.setTextColor(getResources().getColor(
                    R.color.text_color_grey3));
            startAddrView.setText("请设置起点");
            startFlagView.setImageResource(R.drawable.ic_green_ring);
        } else {
            startAddrView.setTextColor(Color.parseColor("#3c3c3c"));
            startAddrView.setText(geo.getTitle());
            startFlagView.setImageResource(R.drawable.ic_green_circle);
        }
        
    }

    private void refreshEndGeo() {
        Geo geo = getRoute().getEndGeo();
        if (!geo.isValid()) {
            endAddrView.setTextColor(getResources().getColor(
                    R.color.text_color_grey3));
            endAddrView.setText("请设置终点");
            endFlagView.setImageResource(R.drawable.ic_red_ring);
        } else {
            endAddrView.setTextColor(Color.parseColor("#3c3c3c"));
            endAddrView.setText(geo.getTitle());
            endFlagView.setImageResource(R.drawable.ic_red_circle);
        }
    }

    /**
     * One stamp is shown through formatDayLabel; several are each formatted as "MM月dd日" and joined
     * by "、". For example, three stamps give three month-day labels with two separators.
     */
    private void refreshDates() {
        PassengerRoute route = getRoute();
        StringBuilder output = new StringBuilder();
        ArrayList<Long> history = route.getStart_dates();

        // An empty list is filled with the current instant and stored in the route, so the date
        // row, and later validation, never sees an empty list after this runs.
        if (history.isEmpty()) {
            DateTime now = DateTime.now(TimeZone.getDefault());
            history = new ArrayList<Long>();
            history.add(now.getMilliseconds(TimeZone.getDefault()));
            route.setStart_dates(history);
        }

        if (history.size() == 1) {
            output.append(DateUtils.formatDayLabel(getRoute().getStart_dates()
                    .get(0)));
        } else {
            final int SIZE = history.size();
            for (int i = 0; i < SIZE; i++) {
                long dateStamp = getRoute().getStart_dates().get(i);
                output.append(DateUtils.formatDate(new Date(dateStamp),
                        "MM月dd日"));
                if (i < SIZE - 1) {
                    output.append("、");
                }
            }
        }
        dateView.setText(output.toString());
    }

    /**
     * A parseable stored route time wins; otherwise the hour and minute of the first, earliest,
     * start stamp are shown. With no stamps, the time view is left unchanged.
     */
    private void refreshTime() {
        PassengerRoute route = getRoute();
        String oldTime = route.getPassenger_route_time();
        if (DateTime.isParseable(oldTime)) {
            DateTime dueTime = new DateTime(oldTime);
            timeView.setText(dueTime.format("hh:mm"));
        } else {
            if (!route.getStart_dates().isEmpty()) {
                long dateStamp = getRoute().getStart_dates().get(0);
                DateTime dueTime = DateTime.forInstant(dateStamp,
                        TimeZone.getDefault());
                timeView.setText(dueTime.format("hh:mm"));
            }
        }
    }

    /**
     * In edit mode the route's single timestamp replaces the date list, so the date row, the time
     * row and later validation all work from that one instant.
     */
    private void refreshTimeFromStamp() {
        PassengerRoute route = getRoute();
        route.setStart_dates(Lists.newArrayList(route.getTimeStamp()));
        dateView.setText(DateUtils.formatDayLabel(route.getTimeStamp()));
        timeView.setText(DateTime.forInstant(route.getTimeStamp(),
                TimeZone.getDefault()).format("hh:mm"));
    }

    /**
     * Copies the form into the route. The seat count is always copied, while dates and group flags
     * are updated only when both a time and at least one date exist.
     */
    private void syncRouteFromViews() {
        PassengerRoute route = getRoute();
        route.setPassenger_route_seats(seatView.getCurrentNum());

        // This early return also skips the work and near_group updates at the end.
        if (TextUtils.isEmpty(timeView.getText().toString())
                || route.getStart_dates().isEmpty()) {
            return;
        }

        // Text that cannot be parsed falls back to the current time, so each date then takes the
        // present hour and minute.
        DateTime timeSelected = getTimeFromView();

        List<Long> dates = Lists.newArrayList();

        // Apply the chosen time of day to every selected date.
        for (Long startDate : route.getStart_dates()) {
            DateTime composite = DateTime.forInstant(startDate,
                    TimeZone.getDefault());
            // Only year, month and day are kept from each stamp, and hour and minute come from the
            // time view, with seconds and nanoseconds set to zero. For example, stamps at 00:00
            // and at 09:00 on two different days, with "08:30" shown, become 08:30 on each of
            // those days.
            composite = new DateTime(composite.getYear(),
                    composite.getMonth(), composite.getDay(),
                    timeSelected.getHour(), timeSelected.getMinute(), 0, 0);
            dates.add(composite.getMilliseconds(TimeZone.getDefault()));
        }
        route.setStart_dates(dates);

        route.setWork(commutingGroupSelected ? 1 : 0);
        // near_group becomes 1 if the user's route-visible preference is 1 or the nearby group is
        // picked; otherwise it becomes 0.
        route.setNear_group(SharedPrefs.OwnUserConfig.getRouteVisible() == 1
                || nearbyGroupSelected ? 1 : 0);
    }

    final PassengerRoute getRoute() {
        return route;
    }

    private void refreshSelectedGroups() {
    	selectGroupView.setGroups(getRoute().getVisible_group(), commutingGroupSelected);
    }

    /**
     * Syncing runs before validation, so the checks see the composed start dates and the current
     * seat count.
     */
    void submit() {
        skipDateCheck = false;
        syncRouteFromViews();
        if (validateRoute()) {
            if (isUpdateAction()) {
                submitUpdate();
            } else {
                submitCreate();
            }
        }
    }

    /**
     * Checks start place and city, end place and city, dates, time, seats and group visibility in
     * that order. It shows a toast for the first failure, or the route tip dialog when groups are
     * missing.
     */
    private boolean validateRoute() {
        PassengerRoute route = getRoute();
        if (TextUtils.isEmpty(route.getDisplayStartAddr())
                || TextUtils.isEmpty(route.getPassenger_route_start_city())) {
            showToast("起点获取地点出错，请重新填写地点");
            return false;
        }

        if (TextUtils.isEmpty(route.getDisplayEndAddr())
                || TextUtils.isEmpty(route.getPassenger_route_end_city())) {
            showToast("终点获取地点出错，请重新填写地点");
            return false;
        }
        if (!skipDateCheck && getRoute().getStart_dates().isEmpty()) {
            showToast("没有选择出发日期");
            return false;
        }

        if (TextUtils.isEmpty(timeView.getText().toString().trim())) {
            showToast("没有选择出发时间");
            return false;
        }

        if (seatView.getCurrentNum() == 0) {
            showToast("可用座位必须大于0");
            return false;
        }

        
        // Only when there is no receiver and the user's route-visible preference is 0 must at
        // least one group, or one of the two group flags, be chosen.
        if (getRoute().getReceiverUserId() == 0
                && SharedPrefs.OwnUserConfig.getRouteVisible() == 0) {
            ArrayList<ChatGroup> visibleGroups = getRoute().getVisible_group();
            boolean chooseGroup = (visibleGroups != null && !visibleGroups
                    .isEmpty()) || (nearbyGroupSelected || commutingGroupSelected);
            if (!chooseGroup) {
                DialogUtils.showRouteTipDialog(this, SharedPrefs.OwnUserConfig.getId());
                return false;
            }
        }

        // Past-date pruning runs last, so it can remove dates only after every other check has
        // passed.
        return skipDateCheck || checkStartDates();
    }

    /**
     * Removes every stamp already in the past from the route's own list, building one line per
     * removed stamp into a long toast. It fails only when no date is left.
     */
    private boolean checkStartDates() {
        boolean result = true;
        StringBuilder msg = new StringBuilder();
        Iterator<Long> iterator = getRoute().getStart_dates().iterator();
        while (iterator.hasNext()) {
            DateTime date = DateTime.forInstant(iterator.next(),
                    TimeZone.getDefault());
            if (date.isInThePast(TimeZone.getDefault())) {
                iterator.remove();
                msg.append("你选择的日期：")
                        .append(date.format("YYYY|-|MM|-|DD hh:mm"))
                        .append("时间已过，将自动将该日期移除！").append("\n");
            }
        }
        if (getRoute().getStart_dates().isEmpty()) {
            msg.append("没有选择出发日期!");
            result = false;
        }
        if (msg.length() > 0) {
            showLongToast(msg.toString());
        }
        // Because refreshDates refills an empty list with the current instant, the route holds
        // that single stamp after a failed check.
        refreshDates();
        return result;
    }

    private void showToast(String zeroSeatTxt) {
        Toast.makeText(this, zeroSeatTxt, Toast.LENGTH_LONG).show();
    }

    /**
     * With reset true, a stored seat count of 0 is shown as 1, so a new request starts with one
     * seat.
     */
    private void updateSeatView(boolean reset) {
        int seats = getRoute().getPassenger_route_seats();
        if (reset && seats == 0) {
            seats = 1;
        }
        seatView.setValues(true, seats, 99, 1);
    }

    /**
     * Copies getRouteStartTime into passenger_route_time, then saves the route through
     * PassengerRouteDao; any exception is caught and dropped.
     */
    void saveRouteLocally() {
        try {
            getRoute().setPassenger_route_time(
                    getRoute().getRouteStartTime());
            PassengerRouteDao.getInstance().savePassengerRoute(getRoute());
        } catch (Exception e) {

        }
    }

    /**
     * The picker receives both the currently checked groups and the temporary route groups in
     * groupList, plus both flags, and replies under REQ_KEY_GROUPS.
     */
    @Override
    public void onGroupSelected() {
        PassengerRoute route = getRoute();
        SelectGroupActivity_
            .builder(this)
            .checkedGroups(route.getVisible_group())
            .groupList(groupList)
            .commutingGroupSelected(commutingGroupSelected)
            .nearbyGroupSelected(nearbyGroupSelected)
            .startForResult(REQ_KEY_GROUPS);
    }

    /**
     * The OK button is labelled "放弃"; its ReleaseCancelClickListener takes this activity.
     */
    private void showExitConfirmDialog() {
        HaHaBaseDialog dlg = HaHaBaseDialog_.builder()
                .setContent("要放弃发布拼车请求吗？").setOkButtonText("放弃").build();
        dlg.setOkListener(new ReleaseCancelClickListener(this));
        dlg.show(getSupportFragmentManager(), "exitConfirm");
    }

    // Lets the submit listener ask whether this page edits an existing request.
    static boolean access$1600(ReleasePassengerRouteActivity activity) {
        return activity.isUpdateAction();
    }

    /**
     * Edit mode holds only when the action equals the edit action string; a null or empty action
     * means publish.
     */
    private boolean isUpdateAction() {
        return !TextUtils.isEmpty(action)
                && TextUtils.equals(action,
                        "intent_action_haha_update_passenger_route");
    }

    private void requestLocation() {
    	new LocationHelper().locate(this, new ReleaseLocationListener(this));
    }

    /**
     * Only new requests trigger a lookup, and only when the start Geo is invalid or the start city
     * is null or empty.
     */
    private boolean needsStartCityLookup() {
        return !isUpdateAction() && (!route.getStartGeo().isValid() || Strings.isNullOrEmpty(route.getPassenger_route_start_city()));
    }

    /**
     * Shows a loading dialog, then queues the edit request; the shared listeners receive the
     * outcome.
     */
    private void submitUpdate() {
        LoadingDialogUtils.showLoading(this, "正在编辑拼车请求...", false);
        addRequest(PassengerRouteApi.editPassengerRoute(getRoute(),
        		responseListener, errorListener));
    }

    /**
     * Shows a loading dialog, then queues the add request; the shared listeners receive the
     * outcome.
     */
    private void submitCreate() {
        LoadingDialogUtils.showLoading(this, "正在发布拼车请求...", false);
        addRequest(PassengerRouteApi.addPassengerRoute(getRoute(),
                responseListener, errorListener));
    }

    /**
     * Parses the time view's text with date4j, falling back to the current local time when the
     * text cannot be parsed.
     */
    private DateTime getTimeFromView() {
        String timeString = timeView.getText().toString();
        if (DateTime.isParseable(timeString)) {
            return new DateTime(timeString);
        }
        return DateTime.now(TimeZone.getDefault());
    }
}
