package com.torlatro.haha.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.model.GeoGroup;
import com.app.model.detail.Geo;
import com.torlatro.haha.R;
import com.torlatro.haha.api.SuggestRequestFactory;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.AddMiddlePointView;
import com.torlatro.haha.ui.view.AddressItemView;
import com.torlatro.haha.ui.view.FlagInfoView;
import com.torlatro.haha.ui.view.InflatedAddressItemView;
import com.torlatro.haha.ui.view.LoadingFrameLayout;
import com.torlatro.haha.ui.view.RecommendPointsView;
import com.torlatro.haha.ui.view.RecommendPointsViewBinder;
import com.torlatro.haha.ui.view.RouteHistoryView;
import com.torlatro.haha.ui.view.SelectRouteTypeView;
import com.torlatro.haha.ui.view.SetEndAddressView;
import com.torlatro.haha.ui.view.SetStartAddressView;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 发布车主线路的第一步：起点、终点和途经点（可从按起终点推荐的途经点里选），
 * 新线路还可选普通线路或循环线路。下一步按距离进入短途/循环线路或长途线路的发布页。
 */
public class SetRouteAddressActivity extends BaseActionBarActivity {

    static final String EXTRA_ROUTE = "route";
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_NEARBY_GROUP = "nearbyGroup";
    static final String EXTRA_COMMUTING_GROUP = "commutingGroup";

    /** 新发布 */
    static final int MODE_NEW = 1;
    /** 修改已发布的线路 */
    static final int MODE_EDIT = 2;

    static final int REQUEST_START = 10001;
    static final int REQUEST_END = 10002;
    static final int REQUEST_MIDDLE_POINT = 10003;
    static final int REQUEST_NEXT_STEP = 10004;

    Route route;

    int mode = MODE_NEW;

    private LinearLayout addressContainer;

    private FlagInfoView startView;

    private RouteHistoryView endView;

    private LoadingFrameLayout addPointView;

    private RecommendPointsView recommendPointsView;

    private SelectRouteTypeView normalTypeView;

    private SelectRouteTypeView cycleTypeView;

    public static void launchNew(FragmentActivity activity, Route route) {
        activity.startActivity(buildIntent(activity, route, MODE_NEW));
    }

    public static void launchWithGroups(FragmentActivity activity, Route route,
            boolean nearbyGroup, boolean commutingGroup) {
        Intent intent = buildIntent(activity, route, MODE_NEW);
        intent.putExtra(EXTRA_NEARBY_GROUP, nearbyGroup);
        intent.putExtra(EXTRA_COMMUTING_GROUP, commutingGroup);
        activity.startActivity(intent);
    }

    public static void launchForResult(Activity activity, Route route, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, route, MODE_NEW), requestCode);
    }

    public static void launchEdit(Context context, Route route) {
        context.startActivity(buildIntent(context, route, MODE_EDIT));
    }

    public static void launchEditForResult(Activity activity, Route route, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, route, MODE_EDIT), requestCode);
    }

    private static Intent buildIntent(Context context, Route route, int mode) {
        Intent intent = new Intent(context, SetRouteAddressActivity.class);
        if (route != null) {
            intent.putExtra(EXTRA_ROUTE, route);
        }
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().pushGroup("Release_Route", this);
        setContentView(R.layout.activity_set_route_address);

        readExtras(savedInstanceState);
        getSupportActionBar().setTitle(mode == MODE_EDIT ? "修改线路" : "发布线路");
        initViews();
    }

    private void readExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_ROUTE)) {
            route = savedInstanceState.getParcelable(EXTRA_ROUTE);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mode = extras.getInt(EXTRA_MODE, MODE_NEW);
            if (route == null) {
                route = extras.getParcelable(EXTRA_ROUTE);
            }
        }
        if (route == null) {
            route = new Route();
        }
        if (route.getFk_user_id() == 0) {
            route.setFk_user_id(SharedPrefs.OwnUserConfig.getId());
        }
        if (extras != null) {
            if (extras.getBoolean(EXTRA_NEARBY_GROUP)) {
                route.setNear_group(1);
            }
            if (extras.getBoolean(EXTRA_COMMUTING_GROUP)) {
                route.setWork(1);
            }
        }
    }

    private void initViews() {
        addressContainer = (LinearLayout) findViewById(R.id.addressContainer);

        startView = SetStartAddressView.create(this);
        startView.setOnClickListener(new StartAddressClickListener(this));

        addPointView = AddMiddlePointView.build(this);
        addPointView.setOnClickListener(new AddMiddlePointClickListener(this));

        endView = SetEndAddressView.create(this);
        endView.getAddressBlock().setOnClickListener(new EndAddressClickListener(this));
        endView.setHistoryRouteListener(new RouteHistorySelectListener(this));
        endView.setDragHintVisiable(false);
        endView.setAnnounceInfoVisiable(mode == MODE_NEW);

        recommendPointsView = RecommendPointsViewBinder.create(this);
        recommendPointsView.setListener(new WayPointsSelectionListener(this));
        ((FrameLayout) findViewById(R.id.recommendContainer)).addView(recommendPointsView);

        normalTypeView = (SelectRouteTypeView) findViewById(R.id.routeTypeNormal);
        cycleTypeView = (SelectRouteTypeView) findViewById(R.id.routeTypeCycle);
        normalTypeView.setText("普通线路");
        cycleTypeView.setText("循环线路");
        normalTypeView.setOnClickListener(new RouteTypeClickListener(this, false));
        cycleTypeView.setOnClickListener(new RouteTypeClickListener(this, true));
        findViewById(R.id.routeTypeBlock).setVisibility(mode == MODE_NEW ? View.VISIBLE : View.GONE);

        refreshAddresses();
        refreshRouteType();
        if (mode == MODE_NEW) {
            endView.refreshHistory();
        } else {
            endView.clearHistory();
        }
        loadWaySuggestions();
    }

    /**
     * 起点、途经点、添加途经点、终点，自上而下排列
     */
    void refreshAddresses() {
        addressContainer.removeAllViews();

        Geo start = route.getStartGeo();
        if (start.isValid()) {
            startView.setInfoText(start.getFullName());
            startView.setInfoTextColor(Color.parseColor("#3c3c3c"));
            startView.setFlagIcon(R.drawable.ic_green_circle);
        } else {
            startView.setInfoText("请设置起点");
            startView.setInfoTextColor(getResources().getColor(R.color.text_color_grey3));
            startView.setFlagIcon(R.drawable.ic_green_ring);
        }
        addressContainer.addView(startView);

        ArrayList<Geo> points = route.getRoute_points();
        if (points != null) {
            for (Geo point : points) {
                AddressItemView item = InflatedAddressItemView.create(this);
                item.setInfoText(point.getFullName());
                item.setFlagIcon(R.drawable.ic_map_way_point);
                item.setTopVerticalLineVisiable(true);
                item.setBottomVerticalLineVisiable(true);
                item.setDeleteHandleVisiable(true);
                item.setOnClickListener(new MiddlePointDeleteClickListener(this, point));
                addressContainer.addView(item);
            }
        }

        addressContainer.addView(addPointView);

        Geo end = route.getEndGeo();
        if (end.isValid()) {
            endView.setInfoText(end.getFullName());
            endView.setInfoTextColor(Color.parseColor("#3c3c3c"));
            endView.setFlagIcon(R.drawable.ic_red_circle);
        } else {
            endView.setInfoText("请设置终点");
            endView.setInfoTextColor(getResources().getColor(R.color.text_color_grey3));
            endView.setFlagIcon(R.drawable.ic_red_ring);
        }
        addressContainer.addView(endView);
    }

    void refreshRouteType() {
        boolean cycle = route.isAuto() == 1;
        normalTypeView.setChecked(!cycle);
        cycleTypeView.setChecked(cycle);
    }

    void setCycleRoute(boolean cycle) {
        route.setAuto(cycle ? 1 : 0);
        refreshRouteType();
    }

    void chooseStart() {
        route.choosePlace(this, REQUEST_START, "搜索起点", 0);
    }

    void chooseEnd() {
        route.choosePlace(this, REQUEST_END, "搜索终点", 0);
    }

    void chooseMiddlePoint() {
        route.choosePlace(this, REQUEST_MIDDLE_POINT, "搜索途经点", 0);
    }

    void removeMiddlePoint(Geo point) {
        ArrayList<Geo> points = route.getRoute_points();
        if (points != null) {
            points.remove(point);
        }
        refreshAddresses();
    }

    void addMiddlePoints(ArrayList<Geo> selected) {
        if (selected != null) {
            for (Geo point : selected) {
                route.addRoute_point(point);
            }
        }
        refreshAddresses();
    }

    /**
     * 选了历史线路：沿用它的起点、终点和途经点
     */
    void applyHistoryRoute(Route history) {
        route.updateStartGEO(history.getStartGeo());
        route.updateEndGEO(history.getEndGeo());
        route.setRoute_points(history.getRoute_points() == null ? new ArrayList<Geo>()
                : history.getRoute_points());
        refreshAddresses();
        loadWaySuggestions();
    }

    /**
     * 起点和终点都有了，按两点向服务器要推荐的途经点
     */
    void loadWaySuggestions() {
        Geo start = route.getStartGeo();
        Geo end = route.getEndGeo();
        if (!start.isValid() || !end.isValid()) {
            recommendPointsView.setVisibility(View.GONE);
            return;
        }
        addPointView.setLoadingViewVisiable(true);
        addRequest(SuggestRequestFactory.suggest(start, end, new WaySuggestListener(this),
                new WaySuggestErrorListener(this)));
    }

    void showWaySuggestions(ArrayList<GeoGroup> groups) {
        addPointView.setLoadingViewVisiable(false);
        if (groups == null || groups.isEmpty()) {
            recommendPointsView.setVisibility(View.GONE);
        } else {
            recommendPointsView.setVisibility(View.VISIBLE);
            recommendPointsView.bind(groups);
        }
    }

    void onWaySuggestionsFailed() {
        addPointView.setLoadingViewVisiable(false);
        recommendPointsView.setVisibility(View.GONE);
    }

    private void nextStep() {
        if (!route.getStartGeo().isValid() || TextUtils.isEmpty(route.getRoute_start_city())) {
            showLongToast("请设置起点");
            return;
        }
        if (!route.getEndGeo().isValid() || TextUtils.isEmpty(route.getRoute_end_city())) {
            showLongToast("请设置终点");
            return;
        }
        if (route.isAuto() != 1 && route.isLongDistance()) {
            route.setRoute_is_long(1);
            ReleaseLongDistanceRouteActivity_.intentBuilder(this).withRoute(route)
                    .withHasPrevStep(true).withType(mode).startForResult(REQUEST_NEXT_STEP);
        } else {
            route.setRoute_is_long(0);
            ReleaseRouteActivity_.intent(this).route(route).mode(mode).stepOne(true)
                    .startForResult(REQUEST_NEXT_STEP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_START:
                route.updateStartGEO((Geo) data.getSerializableExtra("haha_extra_data"));
                refreshAddresses();
                loadWaySuggestions();
                break;
            case REQUEST_END:
                route.updateEndGEO((Geo) data.getSerializableExtra("haha_extra_data"));
                refreshAddresses();
                loadWaySuggestions();
                break;
            case REQUEST_MIDDLE_POINT:
                Geo point = (Geo) data.getSerializableExtra("haha_extra_data");
                if (point != null) {
                    route.addRoute_point(point);
                    refreshAddresses();
                }
                break;
            case REQUEST_NEXT_STEP:
                // 从下一步返回：保留在那里填写的内容
                Route edited = data.getParcelableExtra("haha_extra_data");
                if (edited != null) {
                    route = edited;
                    refreshAddresses();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        menu.findItem(R.id.action_save).setTitle("下一步");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            nextStep();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_ROUTE, route);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popGroup("Release_Route");
        super.onDestroy();
    }
}
