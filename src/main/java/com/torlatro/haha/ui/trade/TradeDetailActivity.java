/*
 * Shows the details of one trade, loaded by `tradeId`, and keeps the screen in step with that
 * trade's status. `requestTradeDetail` shows a loading dialog and queues a `TradeDetailRequest`
 * with load and error listeners. `getPageName` then renders the `trade` field into the views and
 * map, and invalidates the options menu so `onPrepareOptionsMenu` runs `updateMenuAndButtons` for
 * the current status. A reload is triggered by any "broadcast_success" broadcast and by pending
 * push messages of certain system types whose first action refers to this trade. Leaving by the
 * back key broadcasts the latest trade before finishing.
 */
package com.torlatro.haha.ui.trade;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.baidu.mapapi.map.MapView;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.TradeDetailRequest;
import com.torlatro.haha.model.MsgAction;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.ScoreActivity_;
import com.torlatro.haha.ui.map.DisplayMapFragment;
import com.torlatro.haha.ui.view.UserInfoView;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.MsgUtils;
import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class TradeDetailActivity extends BaseActionBarActivity {

    static String TAG = "TradeDetailActivity";
    public static enum TradeType {
        User
    }
    int position;
    int section;
    TradeDetailActivity.TradeType tradeType;
    /**
     * The render helpers `updateTradeStatus`, `updateMap`, `updateUserInfo`, `updatePayTime`,
     * `updateRouteText`, `updateAmountText`, `updateCommentButton` and `cancelTrade` dereference
     * this without a null check, so they may only run once it is set.
     */
    Trade trade;
    /**
     * Sent with every detail request; push messages are matched against the loaded trade's
     * `getTrade_id()`, not against this field.
     */
    int tradeId;
    View detailContainer;
    UserInfoView userInfoView;
    TextView routeInfoView;
    TextView routeInfoTimeView;
    TextView tradeDescView;
    TextView tradeStatusView;
    Button dianpingButton;
    View bottomLayout;
    Button okTradeButton;
    View tradeInfoLayout;
    View tradeInfoHandlerLayout;
    ImageView hoverImage;
    View mapLayout;
    MapView mapView;
    ImageView zoomImage;
    // 设置地图是否最大化
    private boolean mapZoomed = false;
    /**
     * Assigned in `onCreateOptionsMenu`; `updateMenuAndButtons` uses it without a null check, so
     * that method relies on the menu already existing.
     */
    private MenuItem cancelMenuItem;
    /**
     * Built lazily once with the trade current at that moment and reused afterwards;
     * `requestTradeDetail` dismisses it when it is showing.
     */
    private TradeConfirmDialog tradeConfirmDialog;
    /**
     * Created at most once by `updateMap`, so later reloads do not rebuild or redraw the route.
     */
    private DisplayMapFragment mapFragment;
    /**
     * Reloads the trade on any broadcast that passes the filter registered in
     * `registerStatusReceiver`, ignoring the intent's contents.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestTradeDetail();
        }
    };
    private int shortDelay = 10000;
    private int mediumDelay = 30000;
    private int longDelay = 60000;
    private Handler handler = new Handler();
    @Override
    public void onEventMainThread(PendingMessage message1) {
        super.onEventMainThread(message1);
        MsgV3 msg = message1.getMsg();
        if(msg != null){
            switch (msg.getSystem_type()){
                case 49:
                case 51:
                case 53:
                case 55:
                case 58:
                case 59:
                case 60:
                    List<?> actions = MsgUtils.parseMsgActions(msg.getAction());
                    // Nothing can be matched before the trade has loaded or when the message
                    // carries no actions.
                    if (trade == null || actions == null || actions.isEmpty()) {
                        break;
                    }
                    MsgAction action = (MsgAction) actions.get(0);
                    // Only the first action is checked, so a message for another trade is ignored,
                    // e.g. action id 456 against trade id 123.
                    if(action!=null && action.getId() == trade.getTrade_id()){
                        // Posting queues the reload on the main looper, so it runs after the
                        // current event dispatch finishes rather than inside it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestTradeDetail();
                            }
                        });
                    }

                    break;
            }
        }
    }

    void initTipView() {


        // Performs the first load of the trade.
        requestTradeDetail();
    }

    void getPageName() {
        // A null trade leaves the container in its initial visibility.
        if (trade == null) {
            return;
        }

        detailContainer.setVisibility(View.VISIBLE);

        updateUserInfo();
        updateRoutePlaceholder();
        // 类型4为直接付款订单
        if (trade.getTrade_type() == 4) {
            updatePayTime();
        } else {
            updateRouteText();
        }
        updateAmountText();
        updateTradeStatus();

        updateMap();

        // This invalidation is what leads to `updateMenuAndButtons`, through
        // `onPrepareOptionsMenu`, after new data arrives.
        supportInvalidateOptionsMenu();

    }

    void cancelHideTimer() {
        // Zooming hides the user, handler and bottom panels and removes the map padding; unzooming
        // shows them again and swaps the icon back.
        if (!mapZoomed) {
            mapZoomed = true;
            zoomImage.setImageResource(R.drawable.ic_map_narrow);
            userInfoView.setVisibility(View.GONE);
            tradeInfoHandlerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            mapLayout.setPadding(0, 0, 0, 0);
        } else {
            mapZoomed = false;
            zoomImage.setImageResource(R.drawable.ic_map_zoom);
            userInfoView.setVisibility(View.VISIBLE);
            tradeInfoHandlerLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // The line above forces `bottomLayout` visible, so the status rules must run again to
            // hide it for states that should not show it.
            updateMenuAndButtons();
        }
    }

    void removeTipView() {

        // Toggles the trade info panel and swaps the hover icon between `hover` and `hover_v`.
        if (tradeInfoLayout.getVisibility() == View.GONE) {
            tradeInfoLayout.setVisibility(View.VISIBLE);
            hoverImage.setImageResource(R.drawable.hover);
        } else {
            tradeInfoLayout.setVisibility(View.GONE);
            hoverImage.setImageResource(R.drawable.hover_v);
        }
    }

    @Override
    public void onBackPressed() {
        // Routing back through here means the caller always receives the latest trade broadcast.
        notifyTradeChangedAndFinish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("订单详情");
        getWindow().setFormat(PixelFormat.TRANSPARENT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trade_detail, menu);
        cancelMenuItem = menu.findItem(R.id.action_cancel);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in `onResume`.
        unregisterReceiver(statusReceiver);
        // `MapView` lifecycle calls are forwarded here, in `onPause` and in `onResume` only when a
        // map view exists.
        if (mapView != null) {
            mapView.onDestroy();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            // Returns the super result afterwards, so the item is not marked as consumed here.
            cancelTrade();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after `onCreateOptionsMenu`, so `cancelMenuItem` is set by the time the status
        // rules use it.
        updateMenuAndButtons();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        Logger.logDebug(TAG, "onResume");
        if (mapView != null) {
            mapView.onResume();
        }

        super.onResume();
        registerStatusReceiver();
    }

    private void updateTradeStatus() {
        tradeStatusView.setText("订单状态:" + trade.getTradeDesc(0));
    }

    private void updateMap() {
        Route route = trade.getRoute();
        if (route != null) {
            Logger.logDebug(TAG, "updateMap");

            // The route's way points become the waypoints of the drawn line, between the start and
            // end geos.
            ArrayList<Geo> points = route.getRoutePointsByWays();

            if (mapFragment == null) {
                DisplayMapFragment.DisplayMapFragmentBuilder builder = DisplayMapFragment.builder();
                mapFragment = builder.setStart(route.getStartGeo())
                        .setEnd(route.getEndGeo())
                        .setDrawLine(true)
                        .setSpan(1)
                        .setWays(points.toArray(new Geo[points.size()]))
                        .build();
                // `commitAllowingStateLoss` lets the commit go through even when the response
                // arrives after the state has been saved, instead of throwing.
                getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment, "map_fragment").commitAllowingStateLoss();
            }
        }
    }

    void cancelTrade() {
        MemberRequestHelper requestHelper = new MemberRequestHelper(this);
        // Status 0 uses `cancelTrade` and status 1 uses `cancelOrder`; any other status sends
        // nothing, which matches the menu item being visible only for 0 and 1.
        switch (trade.getTrade_status()) {
            case 0:
                requestHelper.cancelTrade(trade.getTrade_id(),
                        new TradeDetailCancelListener(this));
                break;
            case 1:
                requestHelper.cancelOrder(trade.getTrade_id(), new TradeDetailRevokeListener(this));
                break;
        }
    }

    void showConfirmDialog() {

        if (tradeConfirmDialog == null) {
            tradeConfirmDialog = TradeConfirmDialog_.builder().withTrade(trade)
                    .build();
        }
        Logger.logDebug(TAG, "isAdded:" + tradeConfirmDialog.isAdded());
        // Showing a fragment that is already added would throw, so a repeated call while the
        // dialog is up does nothing.
        if (!tradeConfirmDialog.isAdded()) {
            tradeConfirmDialog.show(getSupportFragmentManager(), "tradeConfirm");
        }
    }

    private void updateMenuAndButtons() {
        if (trade == null) {
            return;
        }
        int tradeStatus = trade.getTrade_status();
        // Statuses 2 to 7 are closed trades, where the bottom bar depends on whether a comment
        // exists. Status 0 can only be cancelled, and status 1 can be confirmed or cancelled. Any
        // other status hides every action.
        switch (tradeStatus) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                Logger.logDebug(TAG, "dianpingButton=========");
                okTradeButton.setVisibility(View.GONE);
                cancelMenuItem.setVisible(false);
                updateCommentButton();

                break;
            case 0:
                // Requires a non-null route. The cancel item is hidden once the departure time has
                // been missed.
                if (trade.getRoute().missDepartureTime()) {
                    cancelMenuItem.setVisible(false);
                } else {
                    cancelMenuItem.setVisible(true);
                }
                cancelMenuItem.setTitle("取消订单");
                bottomLayout.setVisibility(View.GONE);
                dianpingButton.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the button's space, although its parent bar is
                // hidden anyway.
                okTradeButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                cancelMenuItem.setVisible(true);
                cancelMenuItem.setTitle("取消订单");
                bottomLayout.setVisibility(View.VISIBLE);
                dianpingButton.setVisibility(View.GONE);
                okTradeButton.setVisibility(View.VISIBLE);

                okTradeButton.setText(R.string.confirm_trade_ok);
                break;
            default:
                bottomLayout.setVisibility(View.GONE);
                okTradeButton.setVisibility(View.GONE);
                dianpingButton.setVisibility(View.GONE);
                cancelMenuItem.setVisible(false);
                break;
        }
    }

    private void updateUserInfo() {
        Route route = trade.getRoute();
        User userInfo = trade.getUser_info();

        if (route == null || userInfo == null) {
            return;
        }

        userInfoView.setUserInfo(userInfo);

        int tradeStatus = trade.getTrade_status();
        // Chat is always offered. Calling is offered when `userType` is 1 or the status is 1 or 2,
        // so `userType` 0 with status 3 gets no call button.
        userInfoView.setShowChat(true);

        if (userInfo.userType == 1) {
            userInfoView.setShowCallPhone(true);
        } else if (tradeStatus == 1 || tradeStatus == 2) {
            userInfoView.setShowCallPhone(true);
        } else {
            userInfoView.setShowCallPhone(false);
        }
    }

    private void updateRoutePlaceholder() {

    }

    private void updatePayTime() {
        Route route = trade.getRoute();
        if (route == null) {
            return;
        }

        // The route start time doubles as the payment time; null becomes empty, and text date4j
        // cannot parse is shown unchanged.
        String time = route.getRoute_start_time();

        time = time == null ? "" : time;
        String pt;
        if (DateTime.isParseable(time)) {
            time = new DateTime(time).format("YYYY-MM-DD hh:mm");
        }
        pt = String.format("付款时间 %s", time);
        routeInfoTimeView.setText(pt);
        routeInfoView.setText("直接付款订单");
    }

    private void updateRouteText() {
        Route route = trade.getRoute();

        if (route == null) {
            return;
        }
        String startPoint = route.getRoute_start();
        startPoint = startPoint == null ? "" : startPoint;
        // Holds a [start, end) character range for each of the two place names, used for
        // highlighting.
        int[][] coordinates = new int[2][2];

        String routeTitle = "从 %s 到 %s";
        int coordinateIndex = 0;
        int coordinateLen = startPoint.length();
        // Each range is measured before its replacement, against the string as rewritten so far.
        // With a two-character origin the first "%s" is at index 2, giving [2,4); after that
        // replacement the second "%s" sits at index 7, so the destination starts at 7.
        int start = routeTitle.indexOf("%s");
        coordinates[coordinateIndex][0] = start;
        coordinates[coordinateIndex][1] = start + coordinateLen;
        routeTitle = routeTitle.replaceFirst("%s", startPoint);

        coordinateIndex++;
        String endPoint = route.getRoute_end();
        // A null name becomes empty and yields a zero-length range.
        endPoint = endPoint == null ? "" : endPoint;
        coordinateLen = endPoint.length();
        start = routeTitle.indexOf("%s");
        coordinates[coordinateIndex][0] = start;
        coordinates[coordinateIndex][1] = start + coordinateLen;
        routeTitle = routeTitle.replaceFirst("%s", endPoint);

        String time = route.getRoute_start_time();
        time = time == null ? "" : time;
        if (DateTime.isParseable(time)) {
            time = new DateTime(time).format("YYYY-MM-DD hh:mm");
        }
        routeInfoTimeView.setText(time + " 出发");

        SpannableString content = new SpannableString(routeTitle);

        // Each name gets the accent colour and a 1.25x size; exclusive bounds keep the spans from
        // growing onto neighbouring text.
        for (int[] tag : coordinates) {
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#fd642b")),
                    tag[0], tag[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.25f);
            content.setSpan(relativeSizeSpan, tag[0], tag[1],
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        routeInfoView.setText(content);

    }

    private void updateAmountText() {

        String amt = MoneyFormatter.format(trade.getTrade_user_amt());

        int[][] coordinates = new int[1][2];

        String payTitle = trade.getDesc();

        // The amount placeholder is appended to the trade description, so its index is the
        // description length plus five. For example, a 10-character description with a 5-character
        // amount highlights [15,20).
        payTitle += "实际支付 %s元。";

        int coordinateIndex = 0;
        int coordinateLen = amt.length();
        int start = payTitle.indexOf("%s");
        coordinates[coordinateIndex][0] = start;
        coordinates[coordinateIndex][1] = start + coordinateLen;

        payTitle = payTitle.replaceFirst("%s", amt);

        SpannableString content = new SpannableString(payTitle);

        for (int[] tag : coordinates) {
            content.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#fd642b")),
                    tag[0], tag[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.25f);
            content.setSpan(relativeSizeSpan, tag[0], tag[1],
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tradeDescView.setText(content);
    }

    void openScoreActivity() {
        // Passes the trade to the score screen, with an action string set on the intent.
        Intent intent = ScoreActivity_.builder(this).setTrade(trade).getIntent2();
        intent.setAction("haha_action_back_to_home");
        startActivity(intent);
    }

    private void updateCommentButton() {

        // Once a comment exists, both the button and its bar are hidden; otherwise the rate button
        // is shown enabled together with the bar.
        if (trade.isComment()) {
            //已点评
            dianpingButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            dianpingButton.setText("评价车主");
            dianpingButton.setVisibility(View.VISIBLE);
            dianpingButton.setEnabled(true);
            bottomLayout.setVisibility(View.VISIBLE);
        }

    }

    private void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_success");
        // Registered again on every `onResume` through the application helper.
        HahaApplication.registerAppReceiver(this, statusReceiver, intentFilter);
    }

    void requestTradeDetail() {

        // The confirm dialog was built with the old trade, so it is closed before fresh data
        // replaces it.
        if (tradeConfirmDialog != null) {
            Dialog confirmDialog = tradeConfirmDialog.getDialog();
            if (confirmDialog != null && confirmDialog.isShowing()) {
                tradeConfirmDialog.dismiss();
            }
        }

        LoadingDialogUtils.showLoading(this);
        addRequest(TradeDetailRequest.create(tradeId,
                new TradeDetailLoadListener(this),
                new TradeDetailErrorListener(this)));
    }
    public void notifyTradeChangedAndFinish() {
        // Carries the current trade, which may still be null if nothing has loaded, to listeners
        // of the status-change action before the activity closes.
        Intent intent = new Intent("broadcast_chanage_trade_status");
        intent.putExtra("trade", trade);
        sendBroadcast(intent);
        finish();
    }
}
