package com.torlatro.haha.ui.route;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.RouteDetailRequest;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.UserInfoView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 车主线路详情（Route/detail2）：线路、时间、余座与每座费用、途经点、备注和车主资料；
 * 乘客可联系车主或预订座位。从搜索结果进来时带着乘客自己的起终点，显示两者的距离。
 */
public class RouteDetailActivity extends BaseActionBarActivity {

    int routeId;

    /** 从哪里打开的（搜索、推荐、随便看看……） */
    String action;

    /** 从系统消息打开时的消息类型 */
    String msgType;

    Geo startGeo;

    Geo endGeo;

    Route route;

    View contentView;

    TextView routeStartEnd;

    TextView routeTime;

    TextView routeSeats;

    TextView routePrice;

    TextView routePoints;

    TextView routeDesc;

    TextView distanceInfo;

    UserInfoView userInfoView;

    TextView orderButton;

    TextView loadFailedView;

    void initViews() {
        getSupportActionBar().setTitle("线路详情");
        contentView.setVisibility(View.GONE);
        loadRoute();
    }

    void loadRoute() {
        loadFailedView.setVisibility(View.GONE);
        LoadingDialogUtils.showLoading(this);
        addRequest(RouteDetailRequest.create(routeId, new RouteDetailLoadListener(this),
                new RouteDetailLoadErrorListener(this)));
    }

    void onRouteLoaded(Route route) {
        this.route = route;
        contentView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.GONE);

        routeStartEnd.setText(String.format(getString(R.string.route_start_end_format),
                route.getRoute_start(), route.getRoute_end()));
        routeTime.setText(route.getDisplayTime());
        routeSeats.setText("余座：" + route.getRoute_seats_available() + "/" + route.getRoute_seats());
        routePrice.setText(MoneyFormatter.format(route.getRoute_price()) + "元/座");

        ArrayList<Geo> points = route.getRoute_points();
        if (points == null || points.isEmpty()) {
            routePoints.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder("途经：");
            for (int i = 0; i < points.size(); i++) {
                if (i > 0) {
                    sb.append("、");
                }
                sb.append(points.get(i).getFullName());
            }
            routePoints.setText(sb.toString());
            routePoints.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(route.getRoute_desc())) {
            routeDesc.setVisibility(View.GONE);
        } else {
            routeDesc.setText(route.getRoute_desc());
            routeDesc.setVisibility(View.VISIBLE);
        }

        bindDistance();

        boolean own = route.getFk_user_id() == SharedPrefs.OwnUserConfig.getId();
        userInfoView.setShowChat(!own);
        userInfoView.setUserInfo(route.getDriver_info());
        if (own) {
            userInfoView.hideContact();
        }

        bindOrderButton(own);
    }

    private void bindDistance() {
        if (startGeo != null && startGeo.isValid()) {
            double distance = Geo.distance(startGeo.lat, startGeo.lng,
                    route.getRoute_start_lat(), route.getRoute_start_lng());
            StringBuilder sb = new StringBuilder("距您的起点")
                    .append(MoneyFormatter.format(distance, 1)).append("公里");
            if (endGeo != null && endGeo.isValid()) {
                double endDistance = Geo.distance(endGeo.lat, endGeo.lng,
                        route.getRoute_end_lat(), route.getRoute_end_lng());
                sb.append("，距您的终点").append(MoneyFormatter.format(endDistance, 1)).append("公里");
            }
            distanceInfo.setText(sb.toString());
            distanceInfo.setVisibility(View.VISIBLE);
        } else {
            distanceInfo.setVisibility(View.GONE);
        }
    }

    private void bindOrderButton(boolean own) {
        if (own) {
            orderButton.setVisibility(View.GONE);
            return;
        }
        orderButton.setVisibility(View.VISIBLE);
        if (route.getRoute_delete() == 1 || route.isDelete()) {
            orderButton.setText("线路已删除");
            orderButton.setEnabled(false);
        } else if (route.missDepartureTime()) {
            orderButton.setText("线路已过期");
            orderButton.setEnabled(false);
        } else if (route.seatIsFull()) {
            orderButton.setText("座位已满");
            orderButton.setEnabled(false);
        } else {
            orderButton.setText("预订座位");
            orderButton.setEnabled(true);
        }
    }

    void onLoadFailed(String message) {
        contentView.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.VISIBLE);
        loadFailedView.setText(TextUtils.isEmpty(message) ? "加载失败，点击重试" : message + "，点击重试");
    }

    void orderSeats() {
        if (route == null) {
            return;
        }
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            HahaApplication.startLogin(this);
            return;
        }
        DialogUtils.showDialog(this, OrderRouteBottomInDialog.newInstance(route), "orderRoute");
    }
}
