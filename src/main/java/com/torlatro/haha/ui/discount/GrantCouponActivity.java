/*
 * Lists coupons for the user of a chat and sends the one the user picks. GrantCouponActivity_
 * injects chat from the intent and, once the views are bound, calls initTipView. That sets up the
 * list and loads coupons for chat's user through CouponCache. giveCoupon posts the give request
 * for a Discount. The activity sits in the task_give_coupon group of ActivityStack from onCreate
 * until onDestroy, which also releases the cache.
 */
package com.torlatro.haha.ui.discount;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.DiscountListRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.DialogUtils;

import java.util.ArrayList;
import java.util.Map;

public class GrantCouponActivity extends BaseActionBarActivity {
	PullToRefreshListView listView;
	
	TextView emptyView;
	
	ChatV3 chat;
	
	CouponAdapter adapter;
	
	ArrayList<Coupon> coupons = com.google.common.collect.Lists.newArrayList();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed under the same group key that onDestroy pops.
		ActivityStack.getInstance().pushGroup("task_give_coupon", this);	
	}
	
	/**
	 * Only sets up the list and does not load. It must run before loadCoupons so the adapter
	 * exists when coupons are filled.
	 */
	void getPageName() {
		
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		listView.setOnRefreshListener(new PullRefreshListener(this));

		adapter = new CouponAdapter(this.getApplicationContext(), coupons,true);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CouponItemClickListener(this));

	}

	/**
	 * Sets up the list first, then loads only when a network is available. Otherwise it shows a
	 * long toast and the list stays empty.
	 */
	void initTipView() {
		
		getPageName();
		 
		if (DialogUtils.isNetworkAvailable(this)) {
			this.loadCoupons();
		} else {
			this.showLongToast("没有连接互联网");
		}
	}

	void loadCoupons() {
		LoadingDialogUtils.showLoading(this);
		
		// chat must already be set from the intent extra, or getUser_id throws
		// NullPointerException.
		DiscountListRequest r = DiscountListRequest.createForUser(CouponCache.getInstance(), chat.getUser_id(), new GrantCouponListCallback(this), new LoadCouponFailListener(this));
		addRequest(r,this);
	}

	void giveCoupon(Discount discount) {
		
		LoadingDialogUtils.showLoading(this);
		
		Map<String, String> params = BaseRequest.newParams();
		params.put("fk_user_id", String.valueOf(chat.getUser_id()));
		params.put("discount_code", discount.getDiscount_code());
		
		// group_discount_id is sent only when it is non-null and has non-zero length, since
		// TextUtils.isEmpty covers both cases.
		if(!TextUtils.isEmpty(discount.getGroup_discount_id())) {
			params.put("group_discount_id", discount.getGroup_discount_id());
		}
		
		StringResultRequest request = new StringResultRequest("Discount", "give_discount_code", 
				params, 
				new GrantCouponSuccessListener(this), new CouponErrorToastListener(this));
		
		addRequest(request);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releases the shared cache, as DiscountDashboardActivity does on destroy.
		CouponCache.release();

		ActivityStack.getInstance().popGroup("task_give_coupon");
		
	}

}
