/*
 * Shows one trade to a driver: the passenger's avatar and nickname, the seat count and total
 * amount, and the start time with the destination. initImages sets the default avatar images and
 * binds the trade if one is set. loadTradeDetail sends acceptOrder for the trade, and
 * updateTradeStatus picks a cancel call by the trade's status. Each request's outcome goes to a
 * callback class that receives this dialog. closeDialog dismisses only while the dialog is added.
 */
package com.torlatro.haha.ui.order;

import android.text.TextUtils;
import android.widget.TextView;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.ui.comm.BaseDialog;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.MemberRequestHelper;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.StringUtils;

import hirondelle.date4j.DateTime;

public class DriverProcessOrderDialog extends BaseDialog {

	Trade trade;

	String startTime;

	String endPlace;

	TextView timeView;

	CircleNetWorkImageView avatarView;

	TextView nameView;

	TextView amountView;

	TradeCallback listener;

	public interface TradeCallback {
		public void onProcessed(Trade trade);
	}

	private void onTradeChanged() {
		bindTrade();
	}

	private void bindTrade() {
		// With no user info, or an empty thumbnail, the image URL is null and the avatar falls
		// back to the default image.
		String url = trade.getUser_info() != null ? trade.getUser_info().avatarThumbnail : null;
		if (StringUtils.isNotEmpty(url)) {

			avatarView.setImageUrl(url, HahaApplication.getInstance()
					.getImageLoader());
		} else {

			avatarView.setImageUrl(null, HahaApplication.getInstance()
					.getImageLoader());
		}
		nameView.setText(trade.getUser_info() != null ? trade.getUser_info().nick : "");

		StringBuffer sb = new StringBuffer();

		// The seat part appears only for a positive seat count, e.g. 2 seats gives "2个座位，" before
		// the total.
		if (trade.getTrade_seats() > 0) {
			sb.append(trade.getTrade_seats() + "个座位，");
		}

		sb.append("共计" + MoneyFormatter.format(trade.getTrade_amt()) + "元");

		amountView.setText(sb.toString());

		// The time is reformatted in place and only when it parses; otherwise the raw text is
		// shown as it came.
		if (!TextUtils.isEmpty(startTime) && DateTime.isParseable(startTime)) {
			DateTime formatter = new DateTime(startTime);
			startTime = formatter.format("MM|月|DD|日| hh:mm");
		}

		timeView.setText(String.format("%s 到%s", startTime, endPlace));
	}

	public void setListener(TradeCallback listener) {
		this.listener = listener;
	}

	void initImages() {
		avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
		avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);

		if (trade != null) {
			onTradeChanged();
		}
	}

	void loadTradeDetail() {

		MemberRequestHelper helper = new MemberRequestHelper(getActivity());
		helper.acceptOrder(trade.getTrade_id(),
				new DriverAcceptOrderCallback(this));

	}

	void updateTradeStatus() {
		MemberRequestHelper helper = new MemberRequestHelper(getActivity());
		int status = trade.getTrade_status();
		int id = trade.getTrade_id();
		// Status 0 cancels the trade, 1 cancels the order and 8 cancels the order with the reject
		// callback; any other status sends no request.
		switch (status) {
		case 0:
			helper.cancelTrade(id, new DriverCancelTradeCallback(
					this));
			break;
		case 1:
			helper.cancelOrder(id, new DriverCancelOrderCallback(this));
			break;
		case 8:
			helper.cancelOrder(id, new DriverRejectOrderCallback(
					this));
			break;
		}
	}

	void onConfirm() {
		closeDialog();
	}

	/**
	 * 关闭对话框（已在后台时也能关）
	 */
	void closeDialog() {
		// The isAdded check avoids dismissing a dialog that is not attached, and allowing state
		// loss lets it close even when the activity is in the background.
		if (isAdded()) {
			dismissAllowingStateLoss();
		}
	}

}
