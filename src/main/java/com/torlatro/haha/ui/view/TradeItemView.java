/*
 * Row view for one trade. setTrade stores the trade and, if it is not null, bind fills the row.
 * The price view gets the status text, and also an arrow and a tap-through to trade details unless
 * the route type is 4. The amount view gets the seat count and paid amount, both highlighted. The
 * driver line gets the nickname and plate, and updateButtons picks which actions show for the
 * status. The child view fields must already be assigned before setTrade is called. The remaining
 * package methods carry out the row's actions.
 */
package com.torlatro.haha.ui.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.comm.ScoreActivity_;
import com.torlatro.haha.ui.trade.TradeConfirmDialog;
import com.torlatro.haha.ui.trade.TradeConfirmDialog_;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.MoneyFormatter;

public class TradeItemView extends LinearLayout
{
    private static final String TAG = TradeItemView.class.getSimpleName();
    TextView          priceView;
    TextView          amountView;
    TextView          driverInfoView;
    View              actionContainer;
    Button            cancelButton;
    Button            confirmButton;
    Button            contactDriverButton;
    Button            commentButton;
    TextView          commentedLabel;

    FragmentActivity  activity;

    public TradeItemView(FragmentActivity activity)
    {
        super(activity);
        this.activity = activity;
    }

    /**
     * Maps a status code to the label shown in the price view. 8, negative values and values above
     * 11 fall through to an empty string. Statuses 3, 5 and 11 share one label, and so do 6 and
     * 10.
     */
    private String getStatusText(int status)
    {
        String statusText = "";
        switch (status)
        {
            case 0:
                statusText = "等待车主接单";
                break;
            case 1:
                statusText = "乘客准备上车";
                break;
            case 2:
                statusText = "订单已完成";
                break;
            case 3:
                statusText = "订单已取消";
                break;
            case 4:
                statusText = "车主已拒单";
                break;
            case 5:
                statusText = "订单已取消";
                break;
            case 6:
                statusText = "车主已取消订单";
                break;
            case 7:
                statusText = "订单过期，已付款";
                break;
            case 9:
                statusText = "超时未下单已取消";
                break;
            case 10:
                statusText = "车主已取消订单";
                break;
            case 11:
                statusText = "订单已取消";
                break;
        }
        return statusText;
    }

    /**
     * Fills the template by hand so the character ranges of the seat count and the amount are
     * known, then colors both ranges and scales them by 1.25. For example, 2 seats with an amount
     * formatted as 30.00 give the seat range 0..1; after the seat count is replaced, %s sits at
     * index 11, so the amount spans 11..16.
     */
    private void bindPrice()
    {
        int amountIndex = 0;
        int[][] indexes = new int[2][2];
        int seatStart = 0;
        String unChangeText = "%d 个座位，实际支付 %s 元";
        // The seat range starts at 0 because %d opens the template, and it ends after the seat
        // number's digit count.
        int seatEnd = seatStart + String.valueOf(trade.getTrade_seats()).length();
        indexes[0][0] = seatStart;
        indexes[0][1] = seatEnd;
        String priceText = unChangeText.replaceFirst("%d", String.valueOf(trade.getTrade_seats()));
        amountIndex = priceText.indexOf("%s");
        indexes[1][0] = amountIndex;
        // The end of the amount range comes from the formatted string's length, so it stays
        // correct for any number of digits.
        indexes[1][1] = amountIndex + MoneyFormatter.format(trade.getTrade_user_amt()).length();
        priceText = priceText.replaceFirst("%s", MoneyFormatter.format(trade.getTrade_user_amt()));
        SpannableString text = new SpannableString(priceText);
        for (int index = 0; index < indexes.length; index++)
        {
            int[] pair = indexes[index];
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#282828")), pair[0], pair[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(1.25f), pair[0], pair[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        amountView.setText(text);
    }

    private void bindDriverInfo()
    {
        // A null driver shows an empty nickname. The route, however, must not be null here,
        // because its plate number is read directly.
        User driver = trade.getUser_info();
        driverInfoView
                .setText(String.format("车主 %s，车牌尾号 %s", driver != null ? driver.nick : "",
                        trade.getRoute().getRoute_car_plate_number()));
    }

    Trade trade;

    /**
     * Rebinds everything from the current trade, so it can run again after the trade changes, as
     * TradeCancelCallback does after setting status 3.
     */
    final void bind()
    {
        Resources r = getResources();
        Drawable rightArrow = r.getDrawable(R.drawable.ic_orange_arrow);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow is sized
        // to its minimum width and height first.
        rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
        priceView.setCompoundDrawables(null, null, null, null);
        // Rows whose route type is 4 show no arrow and have no click listener. Rows of every other
        // type open trade details when tapped.
        if (trade.getRoute().getRoute_type() == 4)
        {
            priceView.setCompoundDrawables(null, null, null, null);
            setOnClickListener(null);
        }
        else
        {
            priceView.setCompoundDrawables(null, null, rightArrow, null);
            setOnClickListener(new TradeItemClickListener(this));
        }
        bindPrice();
        bindDriverInfo();
        updateButtons();
        int tradeStatus = trade.getTrade_status();
        
        Logger.logDebug(TAG, trade.getTrade_id() + "-->tradeStatus:"+tradeStatus);
        
        // The price view ends up showing the status label, not a price.
        priceView.setText(getStatusText(trade.getTrade_status()));
    }

    /**
     * Hides every action view first so that a rebind never keeps buttons from an earlier status,
     * then reveals views by status. Status 0 shows cancel. Status 1 shows cancel and confirm.
     * Statuses 2 through 7 show either the comment button or the commented label. Any other status
     * removes the whole action container.
     */
    private void updateButtons()
    {
        int tradeStatus = trade.getTrade_status();
        actionContainer.setVisibility(INVISIBLE);
        cancelButton.setVisibility(INVISIBLE);
        confirmButton.setVisibility(INVISIBLE);
        contactDriverButton.setVisibility(INVISIBLE);
        commentButton.setVisibility(GONE);
        commentedLabel.setVisibility(GONE);
        switch (tradeStatus)
        {
            case 0:
                actionContainer.setVisibility(VISIBLE);
                cancelButton.setVisibility(VISIBLE);
                cancelButton.setText("取消订单");
                confirmButton.setVisibility(INVISIBLE);
                break;
            case 1:
                actionContainer.setVisibility(VISIBLE);
                cancelButton.setVisibility(VISIBLE);
                cancelButton.setText("取消订单");
                confirmButton.setVisibility(VISIBLE);
                confirmButton.setText("确认上车");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                actionContainer.setVisibility(VISIBLE);
                updateCommentState();
                break;

            default:
                actionContainer.setVisibility(GONE);

        }

        // Only statuses 0 and 1 leave the contact button visible. Its text is set the same way for
        // every status.
        if (tradeStatus == 0 || tradeStatus == 1)
        {
            contactDriverButton.setText("联系车主");
            contactDriverButton.setVisibility(VISIBLE);
        }
        else
        {
            contactDriverButton.setText("联系车主");
            contactDriverButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows exactly one of the comment button and the commented label, chosen by isComment. It
     * also hides cancel, confirm and contact.
     */
    private void updateCommentState()
    {
        if (!trade.isComment())
        {
            commentedLabel.setVisibility(GONE);
            commentButton.setVisibility(VISIBLE);
        }
        else
        {
            commentButton.setVisibility(GONE);
            commentedLabel.setVisibility(VISIBLE);
        }

        cancelButton.setVisibility(INVISIBLE);
        confirmButton.setVisibility(INVISIBLE);
        contactDriverButton.setVisibility(INVISIBLE);
    }

    /**
     * Sends an intent whose action is action_broadcast_trade_change and that carries no extras, so
     * receivers learn only that some trade changed.
     */
    final void sendTradeChangeBroadcast()
    {
        Intent broadcastIntent = new Intent("action_broadcast_trade_change");
        getContext().sendBroadcast(broadcastIntent);
    }

    /**
     * Status 0 is cancelled through cancelTrade and status 1 through cancelOrder, each on a new
     * MemberRequestHelper. Any other status sends no request.
     */
    void cancelTrade()
    {
        MemberRequestHelper helper = new MemberRequestHelper(activity);
        int tradeStatus = trade.getTrade_status();
        final int tradeId = trade.getTrade_id();
        switch (tradeStatus)
        {
            case 0:
                helper.cancelTrade(tradeId, new TradeCancelCallback(this));
                break;
            case 1:
                helper.cancelOrder(tradeId, new CancelOrderCallback(this));
                break;
        }
    }

    /**
     * A null trade is stored without binding, so the row keeps whatever it showed before.
     */
    public void setTrade(Trade trade)
    {
        this.trade = trade;
        if (this.trade != null)
        {
            bind();
        }
    }

    /**
     * Builds a new confirm dialog for this trade and shows it under the tag tradeConfirm.
     */
    void showTradeConfirmDialog()
    {
        TradeConfirmDialog dialog = TradeConfirmDialog_.builder().withTrade(trade).build();
        Logger.logDebug(TAG, "isAdded:"+dialog.isAdded());
        if (!dialog.isAdded())
        {
            dialog.show(activity.getSupportFragmentManager(), "tradeConfirm");
        }
    }

    void openScorePage()
    {
        ScoreActivity_.builder(getContext()).setTrade(trade).setScoreType(0).startActivity();
    }

    /**
     * Does nothing when the trade has no user info. Gender 1 is passed on as male, and the dialog
     * receives the user's mobile number and a chat listener for that user.
     */
    void showContactDialog()
    {
        User userInfo = trade.getUser_info();
        if (userInfo != null)
        {
            boolean isMale = userInfo.gender == 1;
            DialogUtils.showContactDialog((FragmentActivity) getContext(), true, isMale, userInfo.mobile,
                    new ChatClickListener(this, userInfo), null);
        }
    }
}
