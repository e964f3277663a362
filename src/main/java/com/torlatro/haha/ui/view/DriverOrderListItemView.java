/*
 * Shows one passenger trade in the driver's order list: the passenger's avatar and nick, a status
 * text, seats and total price, and whichever of the process, cancel or comment controls fits the
 * trade status. setData stores the activity, trade and route texts and redraws everything. The
 * action methods then work on that stored trade: they send accept, cancel or delete requests, or
 * open the process dialog, the score screen or the user profile. Status codes 0, 1 and 8 pick the
 * shown buttons in updateButtons and the request sent in processTrade. A long press offers
 * deletion.
 */
package com.torlatro.haha.ui.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.comm.ScoreActivity_;
import com.torlatro.haha.ui.contact.UserInfoActivity_;
import com.torlatro.haha.ui.order.DriverProcessOrderDialog;
import com.torlatro.haha.ui.order.DriverProcessOrderDialog_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.StringUtils;

/**
 * View fields stay null until the subclass injects them, and trade and activity stay null until
 * setData.
 */
public class DriverOrderListItemView extends RelativeLayout implements View.OnLongClickListener {

    Button cancelButton;
    Button processButton;
    Button commentButton;
    TextView commentedText;
    TextView statusText;
    TextView priceText;
    CircleNetWorkImageView avatarImage;
    TextView nickText;

    Trade trade;
    /**
     * Route start time and end passed to setData. showProcessDialog may overwrite both with the
     * trade's own route values.
     */
    private String routeStartTime;
    private String routeEnd;

    /**
     * Activity used for the loading dialog, request helpers and the process dialog; it is set only
     * by setData.
     */
    FragmentActivity activity = null;

    TradeDeleteListener deleteListener;

    public DriverOrderListItemView(Context context) {
        super(context);
    }

    public DriverOrderListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB)
    public DriverOrderListItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Redraws every part from trade, so it needs both trade and the injected view fields. The
     * long-click listener is set again on each call, replacing the previous one.
     */
    void refreshAll() {
        loadUserInfo();
        showStatusText();
        showPrice();
        updateButtons();
        registerLongClick();
    }

    private void registerLongClick() {
        setOnLongClickListener(this);
    }

    private void loadUserInfo() {
        // A missing user_info gives a null avatar and an empty nick rather than a failure.
        String avatar = trade.getUser_info() != null ? trade.getUser_info().avatarThumbnail : null;
        // Empty and null avatar strings both end in a null URL, so the image view is always handed
        // either the new URL or null.
        if (StringUtils.isNotEmpty(avatar)) {
            avatarImage.setImageUrl(avatar, HahaApplication.getInstance()
                    .getImageLoader());
        } else {
            avatarImage.setImageUrl(null, HahaApplication.getInstance()
                    .getImageLoader());
        }

        nickText.setText(trade.getUser_info() != null ? trade.getUser_info().nick : "");
    }

    private void showStatusText() {
        if (trade.getTrade_status() == 8) {
            statusText.setText(trade.getTrade_desc());
        } else {
            statusText.setText(trade.getTradeDesc(1));
        }
    }

    private void showPrice() {
        StringBuffer buffer = new StringBuffer();
        // Seats are listed only when the count is positive. With 2 seats the text gives the seat
        // count and then the total from MoneyFormatter; with 0 it gives only the total.
        if (trade.getTrade_seats() > 0) {
            buffer.append(trade.getTrade_seats() + "个座位，");
        }
        buffer.append("共计" + MoneyFormatter.format(trade.getTrade_amt()) + "元");
        priceText.setText(buffer.toString());

    }

    private void updateButtons() {
        int status = trade.getTrade_status();
        // All four controls are reset first so a reused row cannot keep controls from a previous
        // status. Cancel and process become INVISIBLE and keep their space, while the comment
        // controls become GONE and collapse.
        cancelButton.setVisibility(View.INVISIBLE);
        processButton.setVisibility(View.INVISIBLE);
        commentButton.setVisibility(View.GONE);
        commentedText.setVisibility(View.GONE);
        // Status 0 shows only the process button, 1 and 8 only the cancel button, 2 to 7 and 12
        // the comment controls, and any other code none of them.
        switch (status) {
        case 0:
            processButton.setVisibility(View.VISIBLE);
            processButton.setText("处理订单");
            break;
        case 1:
            cancelButton.setVisibility(VISIBLE);
            cancelButton.setText("取消订单");
            processButton.setVisibility(View.INVISIBLE);
            break;
        case 8:
            cancelButton.setVisibility(VISIBLE);
            cancelButton.setText("取消订单");
            processButton.setVisibility(View.INVISIBLE);
            break;
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 12:
            updateCommentButton();
            break;

        default:
            break;
        }

    }

    /**
     * Shows either the comment button or the already-commented label, never both, and hides cancel
     * and process again.
     */
    private void updateCommentButton() {
        Logger.logDebug("DriverOrderListItemView", "id;" + trade.getTrade_id()
                + ",--->" + trade.isComment());
        if (trade.isComment() == false) {
            commentButton.setVisibility(View.VISIBLE);
            commentedText.setVisibility(View.GONE);
            commentButton.setEnabled(true);
            commentButton.setText("评价乘客");
        } else {
            commentButton.setVisibility(View.GONE);
            commentedText.setVisibility(View.VISIBLE);
        }

        cancelButton.setVisibility(View.INVISIBLE);
        processButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Deletes only trades whose isDelete flag is set: the non-cancelable loading dialog goes up
     * first, then the request is queued with listeners holding this view. Otherwise a one-button
     * notice is shown under the tag deleteDialog.
     */
    final void deleteTrade() {
        if (trade.isDelete()) {
            LoadingDialogUtils.showLoading(activity, "正在删除订单...", false);
            Request request = TradeRequests.deleteTrade(
                    trade.getTrade_id(),
                    new DriverDeleteSuccessListener(this), new DriverApiErrorListener(this));
            HahaApplication.getInstance().getRequestQueue().add(request);

        } else {
            HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
                    .setTitle("提示")
                    .setHiddenCancelButton(true)
                    .setContent("该订单有未处理的信息，无法删除")
                    .setOkButtonText("确定").build();

            dialog.setOkListener(new DriverCloseClickListener(this, dialog));
            // This cast requires the context to be a FragmentActivity, while the branch above uses
            // the stored activity.
            DialogUtils.showDialog((FragmentActivity) getContext(), dialog,
                    "deleteDialog");

        }
    }

    final void broadcastTradeChange() {
        // Sends an implicit broadcast with a fixed action string; any receiver registered for that
        // action is notified.
        getContext().sendBroadcast(new Intent("action_broadcast_trade_change"));
    }

    void setDefaultAvatar() {
        avatarImage.setDefaultImageResId(R.drawable.user_default_avatar_circle);
        avatarImage.setErrorImageResId(R.drawable.user_default_avatar_circle);
    }

    /**
     * Entry point for each bind. activity must be the FragmentActivity used later for dialogs and
     * requests.
     */
    public void setData(FragmentActivity activity, Trade trade, String routeStartTime, String routeEnd) {
        this.activity = activity;
        this.trade = trade;
        this.routeStartTime = routeStartTime;
        this.routeEnd = routeEnd;
        refreshAll();
    }

    void processTrade() {
        MemberRequestHelper helper = new MemberRequestHelper(activity);
        int status = trade.getTrade_status();
        int tradeId = trade.getTrade_id();
        // Status 0 accepts, 1 and 8 both cancel but with different callbacks, and any other status
        // sends nothing.
        switch (status) {
        case 0:
            helper.acceptOrder(tradeId, new AcceptOrderCallback(this));
            break;
        case 1:
            helper.cancelOrder(tradeId, new DriverOrderItemCancelCallback(this));
            break;
        case 8:
            helper.cancelOrder(tradeId, new ReleaseOrderCallback(this));
            break;
        default:

            break;
        }
    }

    /**
     * Does nothing when the trade has no user_info.
     */
    void showUserInfo() {
        User userInfo = trade.getUser_info();

        if (userInfo != null) {
            UserInfoActivity_.createBuilder(getContext())
                    .userId(userInfo.userId).start();
        }

    }

    /**
     * When the trade has a route, its start time and end are written back into the fields, so
     * later calls keep them. Otherwise the values from setData are used. The stored activity
     * supplies the fragment manager.
     */
    void showProcessDialog() {

        // Prefer the trade's own route data when it is present
        Route route = trade.getRoute();
        if (route != null) {
            routeStartTime = route.getRoute_start_time();
            routeEnd = route.getRoute_end();
        }

        DriverProcessOrderDialog dialog = DriverProcessOrderDialog_.builder()
                .setTrade(trade).setTime(routeStartTime).setEnd(routeEnd)
                .build();

        dialog.setListener(new DriverProcessedCallback(this));
        
        dialog.show(activity.getSupportFragmentManager(), "processOrderDialog");
    }

    void showScoreDialog() {
        ScoreActivity_.builder(getContext())
                .setTrade(trade)
                .setScoreType(1)
                .startActivity();
    }

    /**
     * Returning true consumes the long press, so no normal click follows. The single delete item
     * goes to a listener holding this view.
     */
    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[] { "删除" }, new DriverItemDeleteClickListener(this));
        builder.create().show();
        return true;
    }

    /**
     * Callback that receives the deleted trade; it is registered through setOnTradeDeleteListener.
     */
    public interface TradeDeleteListener {
        void onTradeDelete(Trade trade);
    }

    public void setOnTradeDeleteListener(TradeDeleteListener listener) {
        this.deleteListener = listener;
    }

}
