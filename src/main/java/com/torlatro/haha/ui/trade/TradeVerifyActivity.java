/*
 * Shows the confirmation screen for a seat order on a driver's route and submits it as one of
 * three order kinds. initTipView runs once the views are bound and fills the route, price and
 * licence views from confirmOrder and its TradeActive. It then loads the default insurant through
 * BackgroundExecutor and lays out one of three insurant UIs in insurantContainer: a manual name
 * and ID form, an empty chooser, or a list of picked insurants. The coupon callback, validation
 * and submission all share singleInsurantMode, selectedInsurantIds and discount. cancelHideTimer
 * validates and may ask for confirmation, and submitOrder then picks the request by
 * confirmOrder.getType().
 */
package com.torlatro.haha.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.app.model.detail.Insurant;
import com.map.parser.InsurantParser;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.TradeRequests;
import com.torlatro.haha.dao.InsurantDao;
import com.torlatro.haha.model.ConfirmOrder;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.TradeActive;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.ActivityReleaser;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.discount.CouponCache;
import com.torlatro.haha.ui.discount.DiscountSelectCallback;
import com.torlatro.haha.ui.insurant.InsurantItemView;
import com.torlatro.haha.ui.view.DialogTradeVerifyView;
import com.torlatro.haha.ui.view.DialogTradeVerifyView_;
import com.torlatro.haha.ui.view.MessageDialog;
import com.torlatro.haha.ui.view.TitledDialog;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ToastUtil;
import com.torlatro.haha.util.ViewUtils;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class TradeVerifyActivity extends BaseActionBarActivity
		implements DiscountSelectCallback {

	/**
	 * The fields from action to confirmOrder are copied from intent extras before any view work
	 * runs; which ids matter depends on confirmOrder's type.
	 */
	String action;
	int payeeUserId;
	Route route;
	int passengerRouteId;
	int quoteUserId;
	int quoteId;
	ConfirmOrder confirmOrder;

	TextView startTimeText;

	/**
	 * Stays -1 unless the launching intent carries a msgId extra.
	 */
	int msgId = -1;

	TextView routeStartEndText;

	TextView routePointText;

	TextView totalPriceText;

	TextView availableSeatText;

	TextView premiumsText;

	View discountLayout;

	TextView activityInfoText;

	TextView reallyPayText;

	TextView driverInfoText;

	TextView licenseText;

	CheckBox agreeCheckBox;

	TextView seatPriceText;

	Button submitButton;

	FrameLayout insurantContainer;
	// 是否只有一个参保人
	private boolean singleInsurantMode;
	// 单个参保人模式下的UI;
	private EditText nameInput;
	private EditText idCardInput;

	// 多个参保人模式下的UI
	private LinearLayout insurantListLayout;
	// 选中的参保人
	int[] selectedInsurantIds;

	/**
	 * One shared listener, attached to insurantContainer in the empty and list layouts but not in
	 * the single form.
	 */
	private View.OnClickListener insurantClickListener = new InsurantPickListener(
			this);

	/**
	 * Cached from confirmOrder in initTipView; every price view and applyDiscount read it, so they
	 * must run after that.
	 */
	private TradeActive tradeActive;

	/**
	 * Null until a coupon is chosen; passed unchanged to whichever order request is sent.
	 */
	private Discount discount;

	/**
	 * A missing confirmOrder closes the screen at once, since every later step reads it.
	 */
	void initTipView() {
		if (confirmOrder == null) {
			finish();
			return;
		}

		tradeActive = confirmOrder.getTradeActive();

		initViews();
	}

	/**
	 * Keeps the submit button enabled exactly when the agreement box is checked.
	 */
	void getPageName() {
		submitButton.setEnabled(agreeCheckBox.isChecked());
	}

	/**
	 * Both callbacks are shared by all three order kinds.
	 */
	private Response.Listener<ResultData<Integer>> orderResultListener = new TradeVerifySuccessListener(
			this);

	private BaseRequest.ErrorCallback orderCallback = new TradeVerifyErrorListener(this);

	private void showPremiums() {
		showPriceText(premiumsText, tradeActive.getPremium(),
				R.string.template_order_single_premiums);
	}

	/**
	 * Uses currentRoute, so a route passed as an extra takes priority over the order's own route.
	 */
	private void showSeatPrice() {
		showPriceText(seatPriceText, currentRoute().getRoute_price(),
				R.string.template_order_single_seat_price);
	}

	/**
	 * Chooses the insurant layout from the default insurant and the seat count. With one seat, no
	 * default gives the manual name and ID form, and a default gives a one-row list with its
	 * remoteId already selected. With more seats, the empty chooser is shown whether or not a
	 * default exists.
	 */
	void onInsurantChosen(Insurant insurant) {
		if (insurant == null) {
			if (confirmOrder.getTradeActive().getTrade_seats() == 1) {
				showSingleInsurantForm();
			} else {
				showEmptyInsurant();
			}
		} else {

			if (confirmOrder.getTradeActive().getTrade_seats() == 1) {
				showInsurantList();

				InsurantItemView insurantChoiceBtn = addInsurantView(insurant);
				// Only one row, so no divider is drawn under it.
				insurantChoiceBtn.setBottomLineVisiable(false);

				selectedInsurantIds = new int[] { insurant.remoteId };
			} else {
				showEmptyInsurant();
			}
		}
	}
	

	/**
	 * Builds the insurant JSON and sends the request that matches the order type. In single mode
	 * the typed name and ID form one insurant and are also sent as separate fields. In list mode
	 * those fields stay null, and the insurants are the current user's stored ones whose remoteId
	 * is selected, in stored order.
	 */
	final void submitOrder() {

		Route route = currentRoute();

		ArrayList<Insurant> insurants = Lists.newArrayList();
		String insuranceName = null;
		String insuranceIdNo = null;

		if (singleInsurantMode) {
			insuranceName = nameInput.getText().toString().trim();
			insuranceIdNo = idCardInput.getText().toString().trim();

			Insurant i = new Insurant();
			i.name = insuranceName;
			i.identityCard = insuranceIdNo;
			insurants.add(i);
		} else {
			ArrayList<Insurant> allInsurants = InsurantDao
					.getListsByUserId(
							this,
							SharedPrefs.OwnUserConfig.getId());
			// Nothing to submit: returns quietly, before any progress dialog is shown.
			if (allInsurants == null || selectedInsurantIds == null) {
				return;
			}

			List<Integer> ids = Ints.asList(selectedInsurantIds);
			for (Insurant i : allInsurants) {
				if (ids.contains(i.remoteId)) {
					insurants.add(i);
				}
			}
		}
		
		String insurantsStr = InsurantParser.toJson(insurants);
		
		int tradeSeatNum = confirmOrder.getTradeActive().getTrade_seats();

		// The trade total from TradeActive, not reduced by the coupon; the Discount object is sent
		// separately.
		double tradeMoney = confirmOrder.getTradeActive().getMoney();

		double routePrice = route.getRoute_price();

		switch (confirmOrder.getType()) {
		// Type 1 takes the route id only from the extra route and sends 0 when no extra was given.
		case 1:
			submitRouteIdOrder(this.route == null ? 0 : this.route.getRoute_id(),
					tradeSeatNum, tradeMoney, discount, insuranceName,
					insuranceIdNo, insurantsStr);
			break;
		// Type 2 sends the passenger route, quote and quote owner ids together with the route
		// price.
		case 2:

			submitQuoteOrder(passengerRouteId, this.quoteId, quoteUserId,
					routePrice, tradeSeatNum, tradeMoney,discount, insuranceName,
					insuranceIdNo, insurantsStr);
			break;
		// Type 3 is a direct-debit order to payeeUserId.
		case 3:
			submitSingleRouteOrder(payeeUserId, routePrice,
					tradeSeatNum, tradeMoney, discount, insuranceName,
					insuranceIdNo, insurantsStr);
			break;
		// Any other type sends no request and opens no progress dialog.
		default:
			break;
		}

	}

	/**
	 * The route passed in the intent, if any, overrides the one inside confirmOrder.
	 */
	private Route currentRoute() {
		return route == null ? confirmOrder.getRoute() : route;
	}

	/**
	 * Single mode checks that the name is non-empty, then that the ID is non-empty, then the ID
	 * format, stopping at the first failure and marking that field. List mode rejects only a null
	 * selection, so the number of chosen ids is not checked here.
	 */
	private boolean validateInsurants() {
		if (singleInsurantMode) {
			// 输入姓名
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				nameInput.setError("参保人姓名不能为空");
				return false;
			}

			// 输入身份证号
			if (TextUtils.isEmpty(idCardInput.getText().toString())) {
				idCardInput.setError("参保人身份证号不能为空");
				return false;
			}

			if (!StringUtils.isValidIdCard(idCardInput.getText().toString())) {
				idCardInput.setError("请输入正确的身份证号");
				return false;
			}
		} else {

			if (selectedInsurantIds == null) {
				showLongToast("请选择参保人");
				return false;
			}

		}
		return true;
	}

	private void showSubmitProgress() {
		LoadingDialogUtils.showLoading(this, "正在提交订单....", false);
	}

	/**
	 * Closes the loading dialog opened by showSubmitProgress.
	 */
	final void hideSubmitProgress() {
		LoadingDialogUtils.dismissLoading(this);
	}

	/**
	 * The notice closes on an outside touch; its neutral button goes to
	 * TradeVerifyRechargeListener, which is also given the dialog.
	 */
	final void showBalanceNotEnoughDialog(){
		MessageDialog dialog = new MessageDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("提示");
		dialog.setMessage(R.string.trade_order_balance_is_not_enough);
		dialog.setNeutralButton("好的", new TradeVerifyRechargeListener(this,dialog));
		dialog.show();
	}

	/**
	 * Each submit method shows the progress dialog, then queues one createTradeRequest with its
	 * order-type constant; id slots that an order kind does not use are sent as 0.
	 */
	private void submitSingleRouteOrder(int userId, double money,
			int tradeSeats, double tradePrice, Discount discount,
			String insuranceName, String identityCard, String insurantsStr) {

		showSubmitProgress();

		addRequest(TradeRequests.createTradeRequest(ConfirmOrder.DIRECT_DEBIT_ORDER, userId, 0, 0, money,
				tradeSeats, tradePrice, discount,insuranceName, identityCard, insurantsStr,
				orderResultListener, orderCallback));

	}

	private void submitRouteIdOrder(int routeId, int tradeSeats,
			double tradePrice, Discount discount, String insuranceName, String identityCard, String insurantsStr) {

		showSubmitProgress();

		// Route orders also send 0 as the price; the seat count and trade total carry the amount.
		addRequest(TradeRequests.createTradeRequest(ConfirmOrder.ROUTE_ORDER, routeId, 0, 0, 0, tradeSeats,tradePrice,discount,
				insuranceName, identityCard, insurantsStr, orderResultListener,
				orderCallback));
	}

	private void submitQuoteOrder(int passengerRouteId, int quoteId,
			int quoteUserId, double money, int tradeSeats, double tradePrice,
			Discount discount, String insuranceName, String identityCard, String insurantsStr) {

		showSubmitProgress();

		addRequest(TradeRequests.createTradeRequest(ConfirmOrder.PASSENGER_ROUTE_ORDER, passengerRouteId,
				quoteId, quoteUserId, money, tradeSeats,tradePrice, discount,insuranceName,
				identityCard, insurantsStr, orderResultListener, orderCallback));
	}


	/**
	 * Formats the price, fills the template with it and the seat count, then greys the text from
	 * the first occurrence of the formatted price to the end. Example: a result of "Price 30 x 2"
	 * with price text "30" greys "30 x 2".
	 */
	private void showPriceText(TextView textView, double price, int template) {
		String priceStr = MoneyFormatter.format(price);

		String tpl = getString(template, priceStr,
				tradeActive.getTrade_seats());

		int start = tpl.indexOf(priceStr);
		int end = tpl.length();

		ViewUtils.setColorSpan(textView, tpl, start, end, getResources()
				.getColor(R.color.text_color_grey2));
	}

	/**
	 * Hides the activity line when rule2 is empty. The amount is the money flag followed by money.
	 * Orange runs from the first flag in the template through the amount, and a 2.5 size scale
	 * covers only the amount, not the flag. Example: a one-character flag at index 4 with money
	 * "15.00" gives temp length 6, colour over 4 to 10 and size over 5 to 10.
	 */
	private void showRealPay(String rule2, String money) {

		if (TextUtils.isEmpty(rule2)) {
			activityInfoText.setVisibility(View.GONE);
		} else {
			activityInfoText.setVisibility(View.VISIBLE);
			activityInfoText.setText(rule2);
		}

		String prefix = getString(R.string.money_flag);
		String temp = prefix + money;

		String tpl = getString(R.string.template_order_really_pay, temp);

		int idx = tpl.indexOf(prefix);

		int idx2 = idx + temp.length();

		// 从那里开始设置色彩
		ViewUtils.setColorAndSizeSpan(reallyPayText, tpl, idx, idx2,
				getResources().getColor(R.color.text_color_orange), idx
						+ prefix.length(), idx2, 2.5f);

	}

	/**
	 * 设置单个的表单选项
	 */
	private void showSingleInsurantForm() {
		singleInsurantMode = true;

		// attachToRoot is true, so the layout is added to insurantContainer's existing children
		// instead of replacing them.
		getLayoutInflater().inflate(R.layout.layout_order_insurant_old,
				insurantContainer, true);

		nameInput = (EditText) findViewById(R.id.nameInput);
		idCardInput = (EditText) findViewById(R.id.idCardInput);
	}

	private void showEmptyInsurant() {
		singleInsurantMode = false;

		getLayoutInflater().inflate(R.layout.layout_order_insurant_empty,
				insurantContainer, true);
		TextView t = (TextView) findViewById(R.id.needChooseInsurant);
		// The text shows how many insurants to pick, one per seat.
		t.setText(getString(R.string.need_choose_insurant, confirmOrder
				.getTradeActive().getTrade_seats()));
		
		// Tapping anywhere in the container opens the picker.
		insurantContainer.setOnClickListener(insurantClickListener);
	}

	private void showInsurantList() {
		singleInsurantMode = false;

		getLayoutInflater().inflate(R.layout.layout_order_insurant_list,
				insurantContainer, true);
		// Kept so that later selections can clear and refill the rows instead of inflating the
		// layout again.
		insurantListLayout = (LinearLayout) findViewById(R.id.insurantList);
		
		insurantContainer.setOnClickListener(insurantClickListener);
	}

	/**
	 * Appends one row to insurantListLayout, so showInsurantList must have run first.
	 */
	private InsurantItemView addInsurantView(Insurant insurant) {
		InsurantItemView insurantChoiceBtn = InsurantItemView.create(this, null);
		insurantChoiceBtn.setInsurant(insurant);
		insurantListLayout.addView(insurantChoiceBtn);
		return insurantChoiceBtn;
	}

	private void showTotalPrice() {
		double v = tradeActive.getSum();
		String value = getString(R.string.money_flag) + MoneyFormatter.format(v);
		// The size span covers only index 0 to 1, the first character of the money flag, scaled to
		// 0.4.
		ViewUtils.setSizeSpan(totalPriceText, value, 0, 1, 0.4f);

	}

	/**
	 * Fills the fixed views, then shows the pay amount before any coupon, and finally starts the
	 * insurant load, whose result sets up insurantContainer.
	 */
	private void initViews() {
		showDriverInfo();
		showRouteStartEnd();
		showStartTime();
		showRoutePoints();
		showSeatPrice();
		showPremiums();
		showTotalPrice();
		setLicenseLink();
		double trueTradeMoeny = tradeActive.getMoney() ;
		
		showRealPay(tradeActive.getRule2(),
				MoneyFormatter.format(trueTradeMoeny));
		
		loadInsurants();
	}

	/**
	 * The DAO read is handed to BackgroundExecutor, and the result comes back through
	 * onInsurantChosen.
	 */
	private void loadInsurants() {

		BackgroundExecutor.execute(new InsurantLoadTask(this));
	}

	/**
	 * Handles the picker result; results other than OK change nothing. The ids arrive in the
	 * haha_extra_data extra. The first time, the container's current content is removed and the
	 * list layout is inflated; after that only the rows are cleared. Rows are rebuilt in stored
	 * order for each id that matches a stored insurant.
	 */
	void onInsurantsSelected(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			selectedInsurantIds = data.getIntArrayExtra("haha_extra_data");
			
			if(insurantListLayout == null){
				insurantContainer.removeAllViews();
				showInsurantList();
			}else{
			    insurantListLayout.removeAllViews();
			}
			
			ArrayList<Insurant> all = InsurantDao
					.getListsByUserId(
							this,
							SharedPrefs.OwnUserConfig.getId());
			
			// A null id array or a null stored list leaves the list empty.
			if (selectedInsurantIds != null && all != null) {
				List<Integer> idList = Ints.asList(selectedInsurantIds);

				int size = idList.size();
				int count = 0;

				for (Insurant in : all) {
					if (idList.contains(in.remoteId)) {
						InsurantItemView i = addInsurantView(in);
						// Hides the divider under the last match. Example: three ids all found
						// hides it on the third row; if an id has no stored insurant, no row is
						// marked.
						if (++count == size) {
							i.setBottomLineVisiable(false);
						}
					}
				}
			}
		}
	}

	/**
	 * The clickable part runs from the first 《 to the end of the hint; LinkMovementMethod is what
	 * lets taps reach AgreementSpan.
	 */
	private void setLicenseLink() {

		String hint = getString(R.string.agree_premiums_license);
		int idx = hint.indexOf("《");

		int len = hint.length();

		Spannable clickable = new SpannableString(hint);
		clickable.setSpan(new AgreementSpan(this), idx, len,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		licenseText.setText(clickable);
		licenseText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Fills the driver template with nickname, car colour, brand and plate, then scales the text
	 * to 0.875 from the first occurrence of the colour text to the end.
	 */
	private void showDriverInfo() {
		Route r = currentRoute();
		String infoText = "";
		String driverInfo = r.getDriver_info().nick;
		String color = r.getRoute_car_color();
		String brand = r.getRoute_car_brand();
		String plage = r.getRoute_car_plate_number();

		infoText = getString(R.string.template_order_driver_info, driverInfo,
				color, brand, plage);

		int s = infoText.indexOf(color);
		int e = infoText.length();

		ViewUtils.setSizeSpan(driverInfoText, infoText, s, e,
				0.875f);
	}



	private void showRouteStartEnd() {
		routeStartEndText.setVisibility(View.VISIBLE);
		
		int type = confirmOrder.getType();
		
		// Type 3 orders hide this line entirely.
		if(type == 3){
			routeStartEndText.setVisibility(View.GONE);
		}else{
			String startText = "";
			String endText = "";
			Route r = currentRoute();
			
			startText = r.getRoute_start();
			endText = r.getRoute_end();
			// On long routes, a city that is non-empty and differs from the place name is added in
			// brackets. Example: start "A" with city "B" shows "A(B)".
			if (r.getRoute_is_long() == 1) {
				
				if(!TextUtils.isEmpty( r.getRoute_start_city()) && !TextUtils.equals(r.getRoute_start_city(), startText)){
					startText += "(" + r.getRoute_start_city() + ")";
				}
				
				if(!TextUtils.isEmpty(r.getRoute_end_city()) && !TextUtils.equals(r.getRoute_end_city(), endText)){
					endText += "(" + r.getRoute_end_city() + ")";
				}
				
			}
			
			
			String tpl = getString(
					R.string.template_order_start_and_end,
					startText, endText);
			routeStartEndText.setText(tpl);

		}
	}

	/**
	 * In the date4j pattern, text between bars is literal, so only the year, month, day and time
	 * fields are replaced; forInstant reads the timestamp as epoch milliseconds in the device time
	 * zone.
	 */
	private void showStartTime() {
		String title = "YYYY|年|MM|月|DD|日| hh:mm |出发|";
		DateTime formatter = DateTime.forInstant(
				currentRoute().getTimeStamp(),
				TimeZone.getDefault());
		title = formatter.format(title);
		startTimeText.setText(title);
	}

	/**
	 * Long routes use the long-distance point string; an empty result hides the line, and
	 * otherwise the points are shown after the 途经: prefix.
	 */
	private void showRoutePoints() {
		String points = "";
		if (currentRoute() != null) {
			if (currentRoute().getRoute_is_long() == 1) {
				points = currentRoute().getLongDistancePointString();
			}else{
				points = currentRoute().getPointString();
			}
		}

		if (!TextUtils.isEmpty(points)) {
			
			routePointText.setVisibility(View.VISIBLE);
			
			String templ = "途经:" + points;
			routePointText.setText(templ);
		}else{
			routePointText.setVisibility(View.GONE);
		}
	}

	/**
	 * Coupon chooser callback that applies the picked discount.
	 */
	@Override
	public void onDiscountSelected(Discount dis) {
		applyDiscount(dis);
	}

	/**
	 * Dismissing the chooser changes nothing.
	 */
	@Override
	public void onDismissed() {

	}

	/**
	 * Stores the coupon. When it is non-null, hides the coupon row and shows the reduced pay
	 * amount, clamped at zero, with a note added to rule2. Example: money 20 with value 5 shows
	 * 15; value 25 gives -5, shown as 0. A null discount only clears the stored value and leaves
	 * the views as they are.
	 */
	private void applyDiscount(Discount dis) {

		this.discount = dis;

		if (dis != null) {
			discountLayout.setVisibility(View.GONE);
			// 更换应支付的钱
			double discountMoney = dis.getDiscount_value();
			double buf = tradeActive.getMoney() - discountMoney;
			String priceText = "";
			if (buf < 0d) {
				buf = 0d;
				priceText = MoneyFormatter.format(buf);

			} else {
				priceText = MoneyFormatter.format(buf);
			}

			String rule2 = tradeActive.getRule2();

			if (TextUtils.isEmpty(rule2)) {
				rule2 = "已使用一张代金券";
			} else {
				rule2 += " (已使用一张代金券)";
			}

			// 修改真实支付的钱
			showRealPay(rule2, priceText);

		}
	}

	/**
	 * Submit path: nothing happens unless validateInsurants passes. When
	 * DialogTradeVerifyView.shouldShowPrompt() is false, a confirmation dialog is shown and
	 * TradeVerifyDialogListener decides whether to submit; when it is true, the order goes
	 * straight to submitOrder.
	 */
	void cancelHideTimer() {
		if (validateInsurants()) {

			if (!DialogTradeVerifyView.shouldShowPrompt()) {

				TitledDialog dialog = new TitledDialog(this);

				DialogTradeVerifyView view = DialogTradeVerifyView_
						.create(this);
				view.setHahaDialogViewListener(new TradeVerifyDialogListener(this,dialog));

				// The dialog view is told whether the route is long-distance.
				view.setLongRoute(currentRoute().getRoute_is_long() == 1);

				dialog.setContentView(view);

				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialog.show();

			} else {
				submitOrder();
			}

		}
	}

	/**
	 * Opens the coupon chooser when the trade allows a discount; otherwise shows the trade's
	 * minimum-discount text as a toast.
	 */
	void removeTipView() {
		// 使用一张优惠券

		TradeActive activie = confirmOrder.getTradeActive();
		if (activie.discountIsAvailable()) {
			CouponCache.showChooseDialog(this);
		} else {

			ToastUtil.show(TradeVerifyActivity.this,
					activie.getTradeDiscountMinDesc());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen on the shared ActivityStack; onDestroy later passes it to
		// ActivityReleaser.
		ActivityStack.getInstance().pushDefault(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityReleaser.release(this);
	}
}
