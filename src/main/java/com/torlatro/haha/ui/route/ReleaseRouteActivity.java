package com.torlatro.haha.ui.route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.torlatro.haha.R;
import com.torlatro.haha.api.EditRouteRequest;
import com.torlatro.haha.api.RouteAddRequest;
import com.torlatro.haha.api.RouteRequests;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.WeekObject;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.passenger.AddReservedSeatsActivity_;
import com.torlatro.haha.ui.view.CheckableTextView;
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
import java.util.List;
import java.util.TimeZone;

/**
 * 发布车主线路的第二步（短途线路与循环线路）：出发日期（循环线路为每周哪几天）、时间、座位数、
 * 每座费用、备注与发到哪些群。新线路可先预留座位给联系人；修改时按线路类型提交修改。
 */
public class ReleaseRouteActivity extends BaseActionBarActivity
        implements ReleaseSelectGroupView.OnReleaseSelectGroupListener {

    static final int MODE_NEW = 1;
    static final int MODE_EDIT = 2;

    static final int REQUEST_SET_PRICE = 1;
    static final int REQUEST_SELECT_DATES = 2;
    static final int REQUEST_PICK_TIME = 3;
    static final int REQUEST_SELECT_GROUP = 4;

    private static final int DEFAULT_SEAT_NUMBER = 4;
    private static final int MAX_SEAT_NUMBER = 99;

    TextView startEndInfo;
    TextView middlePoints;
    View dateBlock;
    TextView dateInfo;
    View cycleBlock;
    LinearLayout weekContainer;
    TextView timeInfo;
    MinusEditAddViewV2 seatNumber;
    TextView singlePriceInfo;
    EditText remarkInput;
    ReleaseSelectGroupView selectGroupView;
    View reserveSeats;

    Route route;

    int mode = MODE_NEW;

    /** 是从第一步（设置地址）进来的 */
    boolean hasPrevStep;

    /** 调用方指定是否锁定时间与费用；未指定时，没有第一步的修改即为锁定（已有人订座） */
    Boolean editLocked;

    /** 以这条线路为模板重新发布 */
    boolean isCopyType;

    private boolean priceSet;

    private boolean commutingGroupSelected;

    void initViews() {
        if (route == null) {
            route = new Route();
        }
        if (!route.getStartGeo().isValid() || !route.getEndGeo().isValid()) {
            // 还没有起终点：先到第一步设置地址
            SetRouteAddressActivity.launchNew(this, route);
            finish();
            return;
        }
        if (isCopyType) {
            route.setRoute_id(0);
            mode = MODE_NEW;
        }
        getSupportActionBar().setTitle(mode == MODE_NEW ? "发布线路" : "编辑线路");

        commutingGroupSelected = route.getWork() == 1;

        startEndInfo.setText(String.format(getString(R.string.route_start_end_format),
                route.getRoute_start(), route.getRoute_end()));
        bindMiddlePoints();

        if (isCycleRoute()) {
            dateBlock.setVisibility(View.GONE);
            cycleBlock.setVisibility(View.VISIBLE);
            bindWeekDays();
            bindCycleTime();
        } else {
            dateBlock.setVisibility(View.VISIBLE);
            cycleBlock.setVisibility(View.GONE);
            if (route.getStart_dates() == null || route.getStart_dates().isEmpty()) {
                route.setStart_dates(Lists.newArrayList(route.getTimeStamp()));
            }
            refreshDateInfo();
            timeInfo.setText(DateTime.forInstant(route.getStart_dates().get(0),
                    TimeZone.getDefault()).format("hh:mm"));
        }

        refreshSeats();
        refreshPrice(false);

        remarkInput.setText(route.getRoute_desc());
        remarkInput.setEnabled(!isLocked());
        remarkInput.setSelection(remarkInput.length());

        reserveSeats.setVisibility(mode == MODE_NEW ? View.VISIBLE : View.GONE);

        selectGroupView.setOnReleaseSelectGroupListener(this);
        selectGroupView.setGroups(route.getVisible_group(), commutingGroupSelected);
    }

    final boolean isCycleRoute() {
        return route.isAuto() == 1;
    }

    final boolean isLocked() {
        if (editLocked != null) {
            return editLocked;
        }
        return mode == MODE_EDIT && !hasPrevStep;
    }

    private void bindMiddlePoints() {
        ArrayList<Geo> points = route.getRoute_points();
        if (points == null || points.isEmpty()) {
            middlePoints.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder("途经：");
        for (int i = 0; i < points.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            sb.append(points.get(i).getFullName());
        }
        middlePoints.setText(sb.toString());
        middlePoints.setVisibility(View.VISIBLE);
    }

    private void bindWeekDays() {
        weekContainer.removeAllViews();
        for (int day = WeekObject.MONDAY; day <= WeekObject.SUNDAY; day++) {
            WeekObject week = new WeekObject(day);
            CheckableTextView view = new CheckableTextView(this);
            view.setText(week.getName());
            view.setChecked(route.getCycle_dates().contains(week));
            view.setEnabled(!isLocked());
            view.setOnClickListener(new WeekDayClickListener(this, week));
            weekContainer.addView(view, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    void toggleWeekDay(WeekObject week, CheckableTextView view) {
        ArrayList<WeekObject> days = new ArrayList<WeekObject>(route.getCycle_dates());
        if (days.contains(week)) {
            days.remove(week);
        } else {
            days.add(week);
        }
        Collections.sort(days, new WeekDayComparator());
        route.setCycle_dates(days);
        view.setChecked(days.contains(week));
    }

    private void bindCycleTime() {
        String time = route.getRoute_fixed_start_time();
        if (TextUtils.isEmpty(time)) {
            time = route.getRoute_start_time();
        }
        if (DateTime.isParseable(time)) {
            timeInfo.setText(new DateTime(time).format("hh:mm"));
        } else {
            timeInfo.setText("");
        }
    }

    private void refreshDateInfo() {
        ArrayList<Long> dates = route.getStart_dates();
        if (dates.isEmpty()) {
            dateInfo.setText("");
        } else if (dates.size() == 1) {
            dateInfo.setText(DateUtils.formatDayLabel(dates.get(0)));
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dates.size(); i++) {
                if (i > 0) {
                    sb.append("、");
                }
                sb.append(DateTime.forInstant(dates.get(i), TimeZone.getDefault())
                        .format("MM|月|DD|日"));
            }
            dateInfo.setText(sb.toString());
        }
    }

    private void refreshSeats() {
        if (mode == MODE_EDIT) {
            int seats = route.getRoute_seats();
            int usedSeats = seats - route.getRoute_seats_available();
            if (usedSeats <= 0) {
                usedSeats = 1;
            }
            seatNumber.setValues(true, seats, MAX_SEAT_NUMBER, usedSeats);
        } else {
            int seats = route.getRoute_seats();
            seatNumber.setValues(true, seats == 0 ? DEFAULT_SEAT_NUMBER : seats,
                    MAX_SEAT_NUMBER, 1);
        }
    }

    private void refreshPrice(boolean force) {
        if (force || route.getRoute_price() > 0) {
            singlePriceInfo.setText(MoneyFormatter.format(route.getRoute_price()) + "元");
        }
    }

    void goDatePage() {
        if (!isLocked()) {
            ChooseTimeActivity_.builder(this).multipleChoice(true)
                    .timeStamps(Longs.toArray(route.getStart_dates()))
                    .start(REQUEST_SELECT_DATES);
        }
    }

    void goTimePage() {
        if (!isLocked()) {
            PickTimeActivity_.builder(this).setTime(timeInfo.getText().toString().trim())
                    .startForResult(REQUEST_PICK_TIME);
        }
    }

    void goSinglePricePage() {
        if (!isLocked()) {
            SetSeatPriceActivity_.intentBuilder(this).withPrice((int) route.getRoute_price())
                    .withSuggestPrice(route.computeSuggestPrice())
                    .startForResult(REQUEST_SET_PRICE);
        }
    }

    /**
     * 先给联系人预留座位，再由预留座位页发布线路
     */
    void goReserveSeats() {
        saveFormToRoute();
        if (validateInput()) {
            AddReservedSeatsActivity_.intent(this).withRoute(route).withRelease(true).start();
        }
    }

    @Override
    public void onGroupSelected() {
        SelectGroupActivity_.builder(this).checkedGroups(route.getVisible_group())
                .commutingGroupSelected(commutingGroupSelected)
                .nearbyGroupSelected(route.getNear_group() == 1)
                .startForResult(REQUEST_SELECT_GROUP);
    }

    void onPriceResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            priceSet = true;
            route.setRoute_price(data.getIntExtra("haha_extra_data", 0));
            refreshPrice(true);
        }
    }

    void onDatesResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            List<Long> selected = new ArrayList<Long>(
                    Longs.asList(data.getLongArrayExtra("selected_time")));
            Collections.sort(selected);
            route.setStart_dates(selected);
            refreshDateInfo();
        }
    }

    void onTimeResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            timeInfo.setText(data.getStringExtra("haha_extra_data"));
        }
    }

    void onGroupsResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ArrayList<ChatGroup> groups = data.getParcelableArrayListExtra("checked_groups");
            route.setVisible_group(groups);
            commutingGroupSelected = data.getBooleanExtra("commutingGroupSelected", false);
            route.setWork(commutingGroupSelected ? 1 : 0);
            route.setNear_group(data.getBooleanExtra("nearbyGroupSelected", false) ? 1 : 0);
            selectGroupView.setGroups(route.getVisible_group(), commutingGroupSelected);
        }
    }

    private void saveFormToRoute() {
        route.setRoute_seats(seatNumber.getCurrentNum());
        route.setRoute_desc(remarkInput.getText().toString().trim());

        String timeText = timeInfo.getText().toString().trim();
        DateTime time = DateTime.isParseable(timeText) ? new DateTime(timeText) : null;

        if (isCycleRoute()) {
            if (time != null) {
                route.setRoute_fixed_start_time(time.format("hh:mm"));
                DateTime today = DateTime.today(TimeZone.getDefault());
                route.setRoute_start_time(new DateTime(today.getYear(), today.getMonth(),
                        today.getDay(), time.getHour(), time.getMinute(), 0, 0)
                        .format("YYYY-MM-DD hh:mm"));
            }
        } else if (time != null) {
            List<Long> dates = Lists.newArrayList();
            for (Long date : route.getStart_dates()) {
                DateTime day = DateTime.forInstant(date, TimeZone.getDefault());
                dates.add(new DateTime(day.getYear(), day.getMonth(), day.getDay(),
                        time.getHour(), time.getMinute(), 0, 0)
                        .getMilliseconds(TimeZone.getDefault()));
            }
            route.setStart_dates(dates);
            if (!dates.isEmpty()) {
                route.setRoute_start_time(DateTime.forInstant(dates.get(0),
                        TimeZone.getDefault()).format("YYYY-MM-DD hh:mm"));
            }
        }
    }

    private boolean validateInput() {
        if (TextUtils.isEmpty(timeInfo.getText().toString().trim())) {
            showLongToast("没有选择出发时间");
            return false;
        }
        if (isCycleRoute()) {
            if (route.getCycle_dates().isEmpty()) {
                showLongToast("请选择每周出发的日子");
                return false;
            }
        } else if (!removeExpiredDates()) {
            return false;
        }
        if (seatNumber.getCurrentNum() == 0) {
            showLongToast("可用座位必须大于0");
            return false;
        }
        // 公开的时候一定要选圈子
        if (route.getReceiverUserId() == 0 && SharedPrefs.OwnUserConfig.getRouteVisible() == 0) {
            ArrayList<ChatGroup> groups = route.getVisible_group();
            if ((groups == null || groups.isEmpty()) && !commutingGroupSelected
                    && route.getNear_group() != 1) {
                DialogUtils.showRouteTipDialog(this, SharedPrefs.OwnUserConfig.getId());
                return false;
            }
        }
        if (!priceSet && route.getRoute_price() <= 0) {
            showLongToast("请填写每座费用");
            return false;
        }
        return true;
    }

    private boolean removeExpiredDates() {
        boolean valid = ReleaseLongDistanceRouteActivity.removeExpiredDates(this, route.getStart_dates());
        refreshDateInfo();
        return valid;
    }

    private void submit() {
        saveFormToRoute();
        if (!validateInput()) {
            return;
        }
        if (mode == MODE_NEW) {
            showLoadingText("正在发布线路...", false);
            if (isCycleRoute()) {
                addRequest(RouteRequests.createRoute(route, new RouteReleaseListener(this),
                        new ReleaseRouteErrorListener(this)));
            } else {
                addRequest(RouteAddRequest.createRouteAddRequest(route,
                        new RouteReleaseListener(this), new ReleaseRouteErrorListener(this)));
            }
        } else {
            showLoadingText("正在提交数据...", false);
            if (isCycleRoute()) {
                addRequest(RouteRequests.updateRoute(route, new RouteUpdateListener(this),
                        new ReleaseRouteErrorListener(this)));
            } else {
                addRequest(EditRouteRequest.create(route, new RouteUpdateListener(this),
                        new ReleaseRouteErrorListener(this)));
            }
        }
    }

    void onRouteReleased(int routeId, RecommendRoute recommendRoute, String msgList) {
        route.setRoute_id(routeId);
        RouteReleaseHelper.onRouteSaved(this, route, msgList);
        ReleaseSuccessActivity_.intent(this).withRoute(route).withRecommendRoute(recommendRoute)
                .withRouteId(String.valueOf(routeId)).start();
        finishWithRoute();
    }

    void onRouteUpdated(String msgList) {
        RouteReleaseHelper.onRouteSaved(this, route, msgList);
        showLongToast("线路已保存");
        finishWithRoute();
    }

    private void finishWithRoute() {
        Intent data = new Intent();
        data.putExtra("haha_extra_data", route);
        setResult(RESULT_OK, data);
        ActivityStack.getInstance().finishGroupWithResultIntent("Release_Route", RESULT_OK, data);
    }

    /**
     * 有第一步时，返回把已填的内容带回第一步
     */
    @Override
    protected boolean shouldBlockBack() {
        if (hasPrevStep) {
            saveFormToRoute();
            Intent data = new Intent();
            data.putExtra("haha_extra_data", route);
            setResult(RESULT_OK, data);
        }
        return super.shouldBlockBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_save).setTitle(mode == MODE_NEW ? "发布" : "保存");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup("Release_Route", this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup("Release_Route");
        super.onDestroy();
    }
}
