package com.torlatro.haha.ui.route.passenger;

import android.content.Intent;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.ShareUtils;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * 一条拼车请求的详情（Passengerroute/passenger_route_detail）：路线、时间、人数、备注和发布人。
 * 别人的请求可以联系发布人、给出报价；自己的请求可以编辑或删除。都可以分享。
 */
public class UserPassengerRouteDetailActivity extends BaseActionBarActivity {

    int passengerRouteId;

    PassengerRoute passengerRoute;

    View contentView;

    View loadFailedView;

    View reloadView;

    TextView routeStartEnd;

    TextView routeTime;

    TextView routeSeats;

    TextView routeDesc;

    TextView statusInfo;

    CircleNetWorkImageView userAvatar;

    TextView userName;

    View contactButton;

    TextView quoteButton;

    View ownActions;

    void initViews() {
        getSupportActionBar().setTitle("拼车请求");
        contentView.setVisibility(View.GONE);
        loadRoute();
    }

    void loadRoute() {
        loadFailedView.setVisibility(View.GONE);
        reloadView.setVisibility(View.GONE);
        LoadingDialogUtils.showLoading(this);
        addRequest(PassengerRouteApi.getPassengerRouteDetail(passengerRouteId,
                new RouteDetailResponseListener(this), new RouteDetailErrorListener(this)));
    }

    final boolean isOwnRoute() {
        return passengerRoute != null
                && passengerRoute.getFk_user_id() == SharedPrefs.OwnUserConfig.getId();
    }

    void onRouteLoaded() {
        contentView.setVisibility(View.VISIBLE);

        User user = passengerRoute.getUser_info();
        if (user != null) {
            userAvatar.setDefaultImageResId(R.drawable.user_default_avatar_circle);
            userAvatar.setImageUrl(TextUtils.isEmpty(user.avatar) ? null : user.avatar,
                    HahaApplication.getInstance().getImageLoader());
            userName.setText(user.nick);
            contactButton.setOnClickListener(new RouteDetailContactClickListener(this, user));
        }

        boolean own = isOwnRoute();
        ownActions.setVisibility(own ? View.VISIBLE : View.GONE);
        contactButton.setVisibility(own ? View.GONE : View.VISIBLE);

        onRouteUpdated();
    }

    /**
     * 路线或报价状态变了：重新显示
     */
    void onRouteUpdated() {
        routeStartEnd.setText(String.format(getString(R.string.route_start_end_format),
                passengerRoute.getPassenger_route_start(), passengerRoute.getPassenger_route_end()));
        routeTime.setText(DateTime.forInstant(passengerRoute.getTimeStamp(), TimeZone.getDefault())
                .format("MM|月|DD|日| hh:mm"));
        routeSeats.setText(passengerRoute.getPassenger_route_seats() + "人");
        if (TextUtils.isEmpty(passengerRoute.getPassenger_route_desc())) {
            routeDesc.setVisibility(View.GONE);
        } else {
            routeDesc.setVisibility(View.VISIBLE);
            routeDesc.setText(passengerRoute.getPassenger_route_desc());
        }

        boolean closed = passengerRoute.getPassenger_route_status() == 3
                || passengerRoute.getPassenger_route_status() == 4
                || passengerRoute.getPassenger_route_delete() == 1
                || passengerRoute.missDepartureTime();
        if (passengerRoute.getPassenger_route_delete() == 1) {
            statusInfo.setText("该请求已删除");
        } else if (passengerRoute.getPassenger_route_status() == 3) {
            statusInfo.setText("已完成");
        } else if (closed) {
            statusInfo.setText("已过期");
        } else if (passengerRoute.getQuote_id() > 0) {
            statusInfo.setText("您已报价，等待对方确认");
        } else {
            statusInfo.setText("");
        }

        if (isOwnRoute() || closed) {
            quoteButton.setVisibility(View.GONE);
        } else {
            quoteButton.setVisibility(View.VISIBLE);
            quoteButton.setText(passengerRoute.getQuote_id() > 0 ? "修改报价" : "报价");
        }
    }

    void onQuoteClick() {
        if (passengerRoute == null) {
            return;
        }
        if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
            HahaApplication.startLogin(this);
            return;
        }
        QuotePriceBottomInDialog dialog = QuotePriceBottomInDialog.newInstance(passengerRoute);
        dialog.setListener(new RouteDetailQuoteListener(this));
        DialogUtils.showDialog(this, dialog, "quotePrice");
    }

    void onShareClick() {
        if (passengerRoute != null) {
            ShareUtils.sharePassengerRoute(this, passengerRoute);
        }
    }

    void onEditClick() {
        if (passengerRoute == null) {
            return;
        }
        Intent intent = new Intent(this, ReleasePassengerRouteActivity_.class);
        intent.setAction("intent_action_haha_update_passenger_route");
        intent.putExtra("route", passengerRoute);
        startActivity(intent);
    }

    void onDeleteClick() {
        if (passengerRoute == null) {
            return;
        }
        HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setTitle("提示")
                .setContent("确定删除这条拼车请求吗？").setOkButtonText("删除")
                .setCancelButtonText("取消").build();
        dialog.setOkListener(new DetailDeleteConfirmListener(this, dialog));
        DialogUtils.showDialog(this, dialog, "deleteRoute");
    }

    void deleteRoute() {
        LoadingDialogUtils.showLoading(this, "正在删除拼车请求...", false);
        addRequest(PassengerRouteApi.deletePassengerRoute(passengerRoute.getPassenger_route_id(),
                new DetailDeleteResponseListener(this), new DetailDeleteErrorListener(this)));
    }

    /**
     * 更多操作：自己的请求可编辑、删除、分享，别人的请求可报价、分享
     */
    void onMenuClick() {
        if (passengerRoute == null) {
            return;
        }
        String[] items = isOwnRoute() ? new String[] { "编辑", "删除", "分享" }
                : new String[] { "报价", "分享" };
        new AlertDialog.Builder(this).setItems(items, new DetailMenuItemListener(this, items))
                .create().show();
    }

    /**
     * 重新取一次详情（比如看报价有没有被接受）
     */
    void onRefreshClick() {
        loadRoute();
    }

    /**
     * 加载失败后重试
     */
    void onLoadClick() {
        loadRoute();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (passengerRoute != null && isOwnRoute()) {
            loadRoute();
        }
    }
}
