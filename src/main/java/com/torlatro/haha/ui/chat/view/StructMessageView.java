/*
 * Chat bubble for structured route messages. It inflates a content layout with a status row, then
 * decides what that row says and whether it can be tapped from the content type, route status,
 * delete flag, start time and seat count. bindMessage keeps data1 as routeData and calls
 * setButton. A tap on the enabled row either parses routeData for a route id or opens a multi-day
 * list keyed by msg id. Content types 6 and 22, 7 and 23, 24 and 26, and 25 and 27 form four
 * paired paths through both setButton and onClick.
 */
package com.torlatro.haha.ui.chat.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.ui.route.ManyDaysPassengerRouteListActivity_;
import com.torlatro.haha.ui.route.ManyDaysRouteListActivity_;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.ui.route.passenger.UserPassengerRouteDetailActivity_;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class StructMessageView extends BaseMessageView implements
        View.OnClickListener {

    /**
     * These child views are found in inflateContent and reset and shown by setButton.
     */
    protected TextView contentText;
    protected View dividerView;
    protected View statusLayout;
    protected TextView statusText;
    protected View arrowView;
    protected ImageView okButton;

    /**
     * This is the raw data1 JSON, set only by bindMessage and parsed by onClick.
     */
    String routeData;

    public StructMessageView(Context context, MsgV3 msg) {
        super(context, msg);
        // The content type and send-or-receive flag are handed to setContentType here in the
        // constructor, before create calls onFinishInflate.
        setContentType(msg.getContent_type(), msg.getMsg_sendorreceive());

    }

    /**
     * The view is built with new rather than by a layout inflater, so this factory calls
     * onFinishInflate itself to trigger content inflation.
     */
    public static StructMessageView create(Context context, MsgV3 msg) {



        StructMessageView bubbleView = new StructMessageView(context, msg);

        bubbleView.onFinishInflate();

        return bubbleView;
    }

    @Override
    protected void inflateContent() {
        View contentView = View.inflate(getContext(),
                R.layout.struct_content_view, null);
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);

        contentText = (TextView) contentView.findViewById(R.id.content_view);
        okButton = (ImageView) contentView.findViewById(R.id.btn_ok);
        arrowView = contentView.findViewById(R.id.ic_arrow);
        dividerView = contentView.findViewById(R.id.dividerLine);
        statusText = (TextView) contentView.findViewById(R.id.status_tv);
        statusLayout = contentView.findViewById(R.id.status_layout);
        statusLayout.setOnClickListener(this);



    }

    @Override
    public void onBindMessage(MsgV3 message) {
        super.onBindMessage(message);
        setButton(message);
    }

    @Override
    public void bindMessage(MsgV3 msg, long timestamp) {
        // routeData is stored before setButton so later taps parse the current message's data.
        // setVerifyDriver, setAvatar and setGroupMemberInfo are inherited.
        super.bindMessage(msg, timestamp);
        this.routeData = msg.getData1();

        setVerifyDriver(msg);
        setAvatar(msg);
        setButton(msg);
        setGroupMemberInfo(msg);
    }

    @Override
    public TextView getContentView() {
        return contentText;
    }

    @Override
    public void onClick(View v) {
        // 没有监听器或监听器允许跳转时才打开详情
        if (clickListener != null && !clickListener.checkLogin()) {
            return;
        }
        // Only status_layout is handled. A JSON error is printed and nothing opens. optInt returns
        // 0 for a missing key, and that 0 is still used as the id.
        JSONObject json;
        int passengerrouteId;
        switch (v.getId()) {
            case R.id.status_layout:
                // Types 6 and 22 read route_id and 7 and 23 read passenger_route_id. The multi-day
                // types skip JSON and pass the message's msg id.
                if (contentType == 6
                        || contentType == 22) {
                    json = null;
                    try {
                        json = new JSONObject(routeData);
                        int route_id = json.optInt("route_id");
                        // This branch casts context to Activity, so here the context must be an
                        // Activity.
                        RouteDetailActivity_.intent((Activity) context).routeId(route_id).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (contentType == 7
                        || contentType == 23) {
                    json = null;
                    try {
                        json = new JSONObject(routeData);
                        passengerrouteId = json.optInt("passenger_route_id");
                        UserPassengerRouteDetailActivity_.intent(context)
                                .passengerRouteId(passengerrouteId).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (contentType == 25
                        || contentType == 27) {
                    ManyDaysPassengerRouteListActivity_.builder(context)
                            .setMsgId(msg.getMsg_id()).start();
                } else if (contentType == 24
                        || contentType == 26) {
                    ManyDaysRouteListActivity_.builder(context)
                            .setMsgId(msg.getMsg_id()).start();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Parses startTime with date4j and compares it with the current time in the device's default
     * time zone. Any exception from parsing or comparing returns false, so an unreadable start
     * time counts as not yet started.
     */
    private boolean isStartTimePassed(String startTime) {
        try {
            hirondelle.date4j.DateTime passengerDateForm = new hirondelle.date4j.DateTime(startTime);
            boolean isPassed = passengerDateForm.isInThePast(TimeZone
                    .getDefault());
            return isPassed;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Hides all actions for content types 22 and 23 when the logged-in user is the message's host
     * user; for example, type 22 hosted by the user's own id returns false. Other types, and a
     * logged-out user, get true.
     */
    private boolean canShowActions() {
        if ((msg.getContent_type() == 22 || msg
                .getContent_type() == 23)
                && SharedPrefs.OwnUserConfig.isLoggedIn()
                && msg.getHost_user_id() == SharedPrefs.OwnUserConfig.getId()) {
            return false;
        }
        return true;
    }

    /**
     * The row is reset to hidden and disabled first so a reused bubble keeps no earlier button;
     * the current contentType then decides what is shown.
     */
    void setButton(MsgV3 msg) {
        okButton.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        // The row stays untappable unless a branch below enables it.
        statusLayout.setEnabled(false);

        if (!canShowActions()) {
            return;
        }

        // json is only checked against null and its fields are never read, so an empty or bad
        // data1 leaves the row hidden for types 6, 22, 7 and 23.
        JSONObject json = null;
        try {
            if (!TextUtils.isEmpty(msg.getData1())) {
                json = new JSONObject(msg.getData1());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        int deleteStatus;
        // This switches on the contentType field, while statuses, seats and times come from the
        // msg argument.
        switch (contentType) {
            case 6:
            case 22:
                Logger.logDebug("StructMessge", "================11111-->"
                        + msg.getHost_user_id());
                if (json != null) {

                    // For a route that is not deleted, status 1 or 2 shows route_status_flow once
                    // the start time has passed, or the order-seats button otherwise. Status 3
                    // shows finished and 5 shows cancelled. Any other status shows
                    // route_status_flow only after the start time.
                    deleteStatus = msg.getRoute_delete();
                    int status = msg.getRoute_status();
                    Logger.logDebug("StructMessge", "deleteStatus==>"
                            + deleteStatus);
                    // 没被删除
                    if (deleteStatus == 0) {
                        if (status == 1
                                || status == 2) {
                            // A future route with no seats left shows nothing. For example, status
                            // 1 with seat 0 and a later start time leaves the row hidden and
                            // disabled.
                            int seat = msg.getSeat();
                            if (isStartTimePassed(msg
                                    .getMsg_route_start_time())) {
                                dividerView.setVisibility(View.VISIBLE);
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.route_status_flow);
                            } else {
                                if (seat > 0) {
                                    dividerView.setVisibility(View.VISIBLE);
                                    arrowView.setVisibility(View.VISIBLE);
                                    okButton.setVisibility(View.VISIBLE);
                                    okButton.setImageResource(R.drawable.ic_blue_subscribe);
                                    statusText.setVisibility(View.VISIBLE);
                                    statusText.setText(R.string.msg_btn_order_seats);
                                    statusLayout.setEnabled(true);
                                }
                            }

                        } else if (status == 3) {
                            dividerView.setVisibility(View.VISIBLE);

                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.route_status_finish);
                        } else if (status == 5) {
                            dividerView.setVisibility(View.VISIBLE);

                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.route_status_cancel);
                        } else {
                            if (isStartTimePassed(msg
                                    .getMsg_route_start_time())) {
                                dividerView.setVisibility(View.VISIBLE);

                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.route_status_flow);
                            }
                        }
                    } else {
                        dividerView.setVisibility(View.VISIBLE);

                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.route_status_delete);
                    }

                }
                break;
            case 7:
            case 23:
                if (json != null) {
                    // Types 7 and 23 follow the 6 and 22 logic with the passenger start time, no
                    // seat check and the quote-price button. Status 4 shows route_status_flow even
                    // before the start time, and no separate cancelled branch exists.
                    deleteStatus = msg.getRoute_delete();
                    int status = msg.getRoute_status();
                    // 没被删除
                    if (deleteStatus == 0) {
                        if (status == 1
                                || status == 2) {
                            if (isStartTimePassed(msg
                                    .getMsg_passager_route_start_time())) {
                                dividerView.setVisibility(View.VISIBLE);

                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.route_status_flow);
                            } else {
                                dividerView.setVisibility(View.VISIBLE);

                                arrowView.setVisibility(View.VISIBLE);
                                okButton.setVisibility(View.VISIBLE);
                                okButton.setImageResource(R.drawable.ic_blue_money);
                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.msg_btn_quote_price);
                                statusLayout.setEnabled(true);
                            }
                        } else if (status == 3) {
                            dividerView.setVisibility(View.VISIBLE);

                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText(R.string.route_status_finish);
                        } else {
                            if (status == 4 || isStartTimePassed(msg
                                    .getMsg_passager_route_start_time())) {
                                dividerView.setVisibility(View.VISIBLE);

                                statusText.setVisibility(View.VISIBLE);
                                statusText.setText(R.string.route_status_flow);
                            }
                        }
                    } else {
                        dividerView.setVisibility(View.VISIBLE);

                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.route_status_delete);
                    }

                }
                break;
            case 24:
            case 26:
                // Multi-day types show their button without checking route status or deletion. The
                // host user sees a fixed view text, and others see the order-seats text.
                dividerView.setVisibility(View.VISIBLE);

                arrowView.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setImageResource(R.drawable.ic_blue_subscribe);
                statusText.setVisibility(View.VISIBLE);
                Logger.logDebug("StructMessage", "userId:" + msg.getUser_id()
                        + ",host_user_id:" + msg.getHost_user_id() + ",id:"
                        + SharedPrefs.OwnUserConfig.getId());
                if (msg.getHost_user_id() == SharedPrefs.OwnUserConfig.getId()) {
                    statusText.setText("查看");
                } else {
                    statusText.setText(R.string.msg_btn_order_seats);
                }

                statusLayout.setEnabled(true);
                break;
            case 25:
            case 27:
                // This matches 24 and 26, except that non-host users see the quote-price text.
                dividerView.setVisibility(View.VISIBLE);

                arrowView.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setImageResource(R.drawable.ic_blue_subscribe);
                statusText.setVisibility(View.VISIBLE);
                Logger.logDebug("StructMessage", "userId:" + msg.getUser_id()
                        + ",host_user_id:" + msg.getHost_user_id() + ",id:"
                        + SharedPrefs.OwnUserConfig.getId());
                if (msg.getHost_user_id() == SharedPrefs.OwnUserConfig.getId()) {
                    statusText.setText("查看");
                } else {
                    statusText.setText(R.string.msg_btn_quote_price);
                }

                statusLayout.setEnabled(true);
                break;
            default:
                break;
        }

    }

}
