package com.torlatro.haha.ui.route.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.search.SearchResultActivity;
import com.torlatro.haha.util.ShareUtils;

/**
 * 拼车请求发布成功：显示推荐给了多少车主、找到多少条匹配的线路；
 * 可以查看匹配线路、查看或编辑这条请求、分享、再发一条、查看我的请求或回首页。
 */
public class ReleasePassengerSuccessActivity extends BaseActionBarActivity {

    PassengerRoute route;

    RecommendRoute recommendRoute;

    TextView successInfo;

    TextView recommendInfo;

    void initViews() {
        getSupportActionBar().setTitle("发布成功");
        if (route == null) {
            finish();
            return;
        }

        StringBuilder info = new StringBuilder("拼车请求发布成功");
        if (recommendRoute != null && recommendRoute.getRecommendUserCount() > 0) {
            info.append("，已推荐给").append(recommendRoute.getRecommendUserCount()).append("位车主");
        }
        successInfo.setText(info.toString());

        if (recommendRoute != null && recommendRoute.getRecommendCount() > 0) {
            recommendInfo.setText("为您找到" + recommendRoute.getRecommendCount() + "条匹配的线路，点击查看");
            recommendInfo.setVisibility(View.VISIBLE);
        } else {
            recommendInfo.setVisibility(View.GONE);
        }
    }

    void onBackClick() {
        finish();
    }

    void onHomeClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    void onShareClick() {
        ShareUtils.sharePassengerRoute(this, route);
    }

    void onEditClick() {
        Intent intent = new Intent(this, ReleasePassengerRouteActivity_.class);
        intent.setAction("intent_action_haha_update_passenger_route");
        intent.putExtra("route", route);
        startActivity(intent);
        finish();
    }

    void onDetailClick() {
        UserPassengerRouteDetailActivity_.intent(this).passengerRouteId(route.getPassenger_route_id())
                .start();
    }

    /**
     * 查看与这条请求匹配的车主线路
     */
    void onViewClick() {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("startGeo", route.getStartGeo());
        intent.putExtra("endGeo", route.getEndGeo());
        intent.putExtra("startTime", route.getTimeStamp());
        startActivity(intent);
    }

    /**
     * 再发一条
     */
    void onNextClick() {
        QuickReleasePassengerRouteActivity_.intentBuilder(this).start();
        finish();
    }

    /**
     * 查看我发布的全部拼车请求
     */
    void onSuccessClick() {
        startActivity(new Intent(this, PassengerRouteListActivity.class));
        finish();
    }
}
