/*
 * Shows one seat-reservation trade message, lets the user choose which reserved seats to accept or
 * cancel, optionally apply one coupon, and submit the choice. The generated subclass fills the
 * view fields and then calls initTipView, which either requests the detail or, once synced, calls
 * bindTradeMsg to fill the screen. The totals depend on three pieces of shared state: the prices
 * in tradeMsgItem, the accepted items in tradeMsgList and the optional discount. removeTipView
 * redraws the totals whenever the selection or the coupon changes. submitOrder sends the accepted
 * and rejected items in one BatchTradeRequest.
 */
package com.torlatro.haha.ui.trade;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BatchTradeRequest;
import com.torlatro.haha.api.TradeMsgDetailRequest;
import com.torlatro.haha.model.BatchResult;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.TradeMsg;
import com.torlatro.haha.model.TradeMsgItem;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.discount.CouponCache;
import com.torlatro.haha.ui.discount.DiscountSelectCallback;
import com.torlatro.haha.ui.view.MessageDialog;
import com.torlatro.haha.ui.view.TradeMsgList;
import com.torlatro.haha.util.ToastUtil;

import java.util.ArrayList;

/**
 * Implements DiscountSelectCallback so the coupon chooser can report back, and the list listener
 * so every selection change redraws the totals.
 */
public class TradeMsgDetailActivity extends BaseActionBarActivity implements
		DiscountSelectCallback, TradeMsgList.OnListSelectedChangeListener {

	/**
	 * Id sent with both the detail load and the batch submit; it is read from the launch intent.
	 */
	int tradeMsgId;

	TradeMsgItem tradeMsgItem;
	
	TradeMsg tradeMsg;

	TextView addrInfoText;

	TextView timeInfoText;

	TextView seatNumText;
	
	View useDiscountView;

	TextView chargeInfoText;

	TextView activeInfoText;
	
	TextView savedInfoText;
	
	View totalPriceBlock;

	TextView reallyPayText;

	View containerView;

	TextView subTitleInfoText;

	TextView premiumsPriceText;

	TextView seatPriceText;

	TextView premiumsNumText;

	TradeMsgList tradeMsgList;

	TextView totalPriceText;

	Button actionBtn;

	/**
	 * One static tag shared by every instance and used only for batch submits, while detail loads
	 * are tagged with the activity itself.
	 */
	public static final Object requestTag = new Object();

	/**
	 * Coupon chosen by the user, or null when there is none; it changes the activity line, the
	 * real-pay total and the code that submitOrder sends.
	 */
	Discount discount;
	/**
	 * Controls initTipView: while false, a fresh load is requested and binding is skipped; the
	 * subclass saves and restores it.
	 */
	boolean syncWithServer = false;

	BatchResult batchResult = null;

	Response.Listener<BatchResult> batchResultListener = new TradeMsgBatchListener(this);


	void showBalanceNotEnoughDialog(ArrayList<TradeMsgItem.Item> accepts) {
		// The recharge amount uses list prices, not trade_amt or the coupon: for example, 2
		// accepted seats at 40 plus a premium of 5 gives 2 * 45 = 90.
		final double rechargeNum = accepts.size()
				* (tradeMsgItem.getPremium_price() + tradeMsgItem
						.getSeats_price());
		MessageDialog dialog = new MessageDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("提示");
		dialog.setMessage(R.string.trade_order_balance_is_not_enough);
		dialog.setPositiveButton("好的", new TradeMsgRechargeListener(this,rechargeNum, dialog));
		dialog.show();
	}

	void bindTradeMsg() {
		containerView.setVisibility(View.VISIBLE);
		actionBtn.setVisibility(View.VISIBLE);
		totalPriceBlock.setVisibility(View.VISIBLE);
		
		if (!TextUtils.isEmpty(tradeMsgItem.getNick_name())
				&& !TextUtils.isEmpty(tradeMsgItem.getTrade_save_time())) {
			String html = String
					.format("<font color='#fd642b'>%s</font> 为您预留的座位，将保存到 <font color='#fd642b'>%s</font>",
							tradeMsgItem.getNick_name(),
							tradeMsgItem.getTrade_save_time());
			savedInfoText.setText(Html.fromHtml(html));
		}

		if (!TextUtils.isEmpty(tradeMsgItem.getRoute_start())
				&& !TextUtils.isEmpty(tradeMsgItem.getRoute_end())) {
			String html = String
					.format("<font color='#fd642b'>%s</font>  到 <font color='#fd642b'>%s</font>",
							tradeMsgItem.getRoute_start(),
							tradeMsgItem.getRoute_end());
			addrInfoText.setText(Html.fromHtml(html));
		}

		if (!TextUtils.isEmpty(tradeMsgItem.getRoute_start_time())) {
			String html = String.format("出发时间：<font color='#fd642b'>%s</font>",
					tradeMsgItem.getRoute_start_time());
			timeInfoText.setText(Html.fromHtml(html));
		}

		// Only the charge line needs a non-negative price; the seat and premium prices below are
		// always shown, and the int cast drops decimals, so 12.8 shows as 12.
		if (tradeMsgItem.getSeats_price() >= 0) {
			String html = String.format(
					"拼车费用：<font color='#fd642b'>%d</font>元/座",
					(int) tradeMsgItem.getSeats_price());
			chargeInfoText.setText(Html.fromHtml(html));
		}

		seatPriceText.setText(Integer.toString(
				(int) tradeMsgItem.getSeats_price()) + "元");
		premiumsPriceText.setText(Integer.toString(
				(int) tradeMsgItem.getPremium_price()) + "元");

		// Refreshes the activity line and the totals before the items are set, so these totals
		// reflect the list's selection at this moment.
		cancelHideTimer();
		removeTipView();
		
		// The items are replaced only when the message has at least one; a null or empty list
		// leaves the current list contents in place.
		if (tradeMsgItem.getTrade_item() != null
				&& tradeMsgItem.getTrade_item().size() != 0) {
			tradeMsgList.setItems(tradeMsgItem.getTrade_item());
		}
	}
	

	final void showInsuranceIncompleteDialog() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("提示");
		dialog.setMessage("参保人信息不完整，不能支付。\n去完善参保人信息");
		dialog.setPositiveButton("好的", new TradeMsgInsurantListener(this, dialog));
		dialog.show();
	}

	/**
	 * Stores the coupon, refreshes the activity line and the totals, and hides the use-discount
	 * entry view.
	 */
	@Override
	public void onDiscountSelected(Discount discount) {
		this.discount = discount;
		cancelHideTimer();
		removeTipView();
		useDiscountView.setVisibility(View.GONE);
	}

	@Override
	public void onDismissed() {

	}
	
	/**
	 * Any result other than RESULT_OK leaves the insurant flag unchanged.
	 */
	void onPremiumUserResult(int resultCode){
		if (resultCode == Activity.RESULT_OK) {
			tradeMsgItem.setPremium_user_detail(1);
		}
	}
	
	/**
	 * Any result other than RESULT_OK leaves the balance flag unchanged.
	 */
	void onBalanceResult(int resultCode){
		if(resultCode == Activity.RESULT_OK) {
			tradeMsgItem.setBal_enough(1);
		}
	}

	void initTipView() {
		if(isFinishing()){
			return;
		}
		tradeMsgList.setListSelectedChangeListener(this);
		// On first creation syncWithServer is false, so a load is always requested and the binding
		// step below is skipped.
		if (!syncWithServer || tradeMsgItem == null) {
			loadTradeMsg();
		}
		// 绑定数据
		if (tradeMsgItem != null && syncWithServer) {
			bindTradeMsg();
		}
	}

	void onUseDiscountClick() {
		// Nothing happens while tradeMsg is null. Otherwise the seat price must reach the minimum:
		// a price of 30 against a minimum of 50 shows the minimum's description instead of the
		// chooser.
		if(tradeMsg != null){
			if(tradeMsgItem.getSeats_price() >= tradeMsg.getTradeDiscountMin()){
				CouponCache.showChooseDialog(this);
			}
			else{
				ToastUtil.show(this, tradeMsg.getTradeDiscountMinDesc());
			}
		}
	}

	/**
	 * Sets only activeInfoText, based on activity_desc and on whether a coupon is held; with a
	 * coupon the line stays visible even when there is no description.
	 */
	void cancelHideTimer() {
		// 显示活动信息
		if (discount == null) {
			if(TextUtils.isEmpty(tradeMsgItem.getActivity_desc())){
				activeInfoText.setText("");
				activeInfoText.setVisibility(View.GONE);
			}
			else{
				activeInfoText.setVisibility(View.VISIBLE);
				activeInfoText.setText(tradeMsgItem.getActivity_desc());
			}
		} else {
			activeInfoText.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(tradeMsgItem.getActivity_desc())){
				activeInfoText.setText("已使用一张代金券");
			}
			else{
				activeInfoText.setText(tradeMsgItem.getActivity_desc()
						+ " (已使用一张代金券)");
			}
		}
	}

	void removeTipView() {
		// 座位数数量
		int numOfSeats = tradeMsgList.getAcceptItems().size();
		seatNumText.setText(String.format("×%d 座", numOfSeats));
		premiumsNumText.setText(String.format("×%d 份", numOfSeats));
		String totalPrice = String.format("￥%s元",
				Integer.toString((int) calcTotalPrice()));
		// For a total of 90 the text is ￥90元, so the color span covers indexes 0 to 3 (￥90) and
		// the 2.5x size span covers 1 to 3, only the digits.
		int start = totalPrice.indexOf("元");
		SpannableString totalPriceSpannableChars = new SpannableString(
				totalPrice);
		ForegroundColorSpan totalPriceSpanColor = new ForegroundColorSpan(
				Color.parseColor("#fd642b"));
		totalPriceSpannableChars.setSpan(totalPriceSpanColor, 0, start,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan totalPriceSpanSize = new RelativeSizeSpan(2.5f);
		totalPriceSpannableChars.setSpan(totalPriceSpanSize, 1, start,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		totalPriceText.setText(totalPriceSpannableChars);
		// 更新支付金额

		totalPrice = String.format("实际支付￥%s元",
				Integer.toString((int) calcRealPay()));
		// In 实际支付￥130元, s is 4 and e is 8, so the color covers ￥130 and the enlarged size covers
		// only 130.
		int s = totalPrice.indexOf("￥");
		int e = totalPrice.indexOf("元");
		SpannableString spanText = new SpannableString(totalPrice);
		ForegroundColorSpan span = new ForegroundColorSpan(
				Color.parseColor("#fd642b"));
		spanText.setSpan(span, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan spanSize = new RelativeSizeSpan(2.5f);
		spanText.setSpan(spanSize, s + 1, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		reallyPayText.setText(spanText);
	}

	@Override
	protected void onStop() {
		hideLoading();
		super.onStop();
	}

	/**
	 * Charges trade_amt per accepted seat and takes the coupon off one seat only, never below
	 * zero. For example, 3 seats at 50 with a 20 coupon pay 30 + 2 * 50 = 130, and 1 seat at 50
	 * with an 80 coupon pays 0. No accepted seats gives 0.
	 */
	double calcRealPay() {

		double pay = 0;
		int seatAcount = tradeMsgList.getAcceptItems().size();
		double realSeatPay = tradeMsgItem.getTrade_amt();
		if (seatAcount != 0) {
			if (discount == null) {
				pay = seatAcount * realSeatPay;
			} else {
				if (seatAcount == 1) {
					pay = Math.max(0, realSeatPay - discount.getDiscount_value());
				} else {
					// 如果有代金券
					double firstPay = Math.max(0, realSeatPay - discount.getDiscount_value());
					pay = firstPay + (seatAcount - 1) * realSeatPay;
				}
			}
		}
		return pay;
	}

	/**
	 * List total without the coupon: (seat price + premium) times accepted seats, for example (40
	 * + 5) * 2 = 90.
	 */
	double calcTotalPrice() {
		// 价格
		int seatAcount = tradeMsgList.getAcceptItems().size();
		double totalPrice = (tradeMsgItem.getSeats_price() + tradeMsgItem
				.getPremium_price()) * seatAcount;
		return totalPrice;
	}

	void loadTradeMsg() {
		showMessage("正在加载数据....");
		addRequest(TradeMsgDetailRequest.create(tradeMsgId,
				new TradeMsgLoadListener(this), new TradeMsgErrorListener(this)),
				this);
	}

	void submitOrder() {
		ArrayList<TradeMsgItem.Item> accepts = tradeMsgList.getAcceptItems();
		ArrayList<TradeMsgItem.Item> rejects = tradeMsgList.getCancelItems();
		// Submits only when at least one item is accepted or rejected, and sends an empty discount
		// code when no coupon is held; the error listener receives the accepted list.
		if (!accepts.isEmpty() || !rejects.isEmpty()) {
			showMessage("正在处理预留订单，请稍候");
			addRequest(BatchTradeRequest.acceptItems(
					accepts,
					rejects,
					(discount == null ? "" : discount.getDiscount_code()),
					tradeMsgId, batchResultListener,
					new TradeMsgBatchErrorListener(this, accepts)),
					requestTag);
		} else {
			showLongToast("您还没有选择要处理的订单");
		}
	}

	@Override
	public void onSelectedChanged() {
		removeTipView();
	}

}
