package com.torlatro.haha.ui.route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.search.passengerRoute.ReleaseRecommendPassengerRouteFragment;
import com.torlatro.haha.util.ShareUtils;

/**
 * 线路发布成功：显示结果，列出与这条线路匹配的拼车请求，可分享线路或回到首页
 */
public class ReleaseSuccessActivity extends BaseActionBarActivity {

    TextView successInfo;

    View recommendContainer;

    TextView noRecommendInfo;

    String title;

    String message;

    String routeId;

    Route route;

    RecommendRoute recommendRoute;

    void initViews() {
        getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? "发布成功" : title);

        if (route == null) {
            finish();
            return;
        }
        if (route.getRoute_id() == 0 && !TextUtils.isEmpty(routeId) && TextUtils.isDigitsOnly(routeId)) {
            route.setRoute_id(Integer.parseInt(routeId));
        }

        successInfo.setText(buildSuccessInfo());

        if (recommendRoute != null && recommendRoute.getRecommendCount() > 0) {
            recommendContainer.setVisibility(View.VISIBLE);
            noRecommendInfo.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.recommendContainer,
                    ReleaseRecommendPassengerRouteFragment.newInstance(route.getStartGeo(),
                            route.getEndGeo(), route.getTimeStamp(), route.getRoute_term_sex()))
                    .commit();
        } else {
            recommendContainer.setVisibility(View.GONE);
            noRecommendInfo.setVisibility(View.VISIBLE);
        }
    }

    private String buildSuccessInfo() {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        StringBuilder info = new StringBuilder("线路发布成功");
        if (recommendRoute != null && recommendRoute.getRecommendUserCount() > 0) {
            info.append("，已推荐给").append(recommendRoute.getRecommendUserCount()).append("位乘客");
        }
        return info.toString();
    }

    void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            ShareUtils.shareRoute(this, route);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
