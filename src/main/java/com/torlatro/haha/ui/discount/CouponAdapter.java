/*
 * List adapter that renders each Coupon as one of two item views, chosen by the coupon's runtime
 * type, with a compact flag fixed at construction. getView reuses a recycled view only when its
 * class matches the coupon's type, and otherwise builds a fresh one through createItemView.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.GroupCoupon;

import java.util.List;

public class CouponAdapter extends ArrayAdapter<Coupon> {

	private boolean isCompact = false;

	public CouponAdapter(Context context, List<Coupon> coupons,
			boolean isCompact) {
		// Resource ids of 0 are passed because getView builds every row itself.
		super(context, 0, 0, coupons);

		this.isCompact = isCompact;
	}

	/**
	 * For other Coupon subtypes the view stays null.
	 */
	private View createItemView(Context context, Coupon coupon) {
		LinearLayout view = null;
		if (coupon instanceof Discount) {
			view = DiscountItemView_.build(context);
			((DiscountItemView) view).bind(((Discount) coupon), isCompact);
		} else if (coupon instanceof GroupCoupon) {
			view = GroupCouponItemView_.create(context);
			((GroupCouponItemView) view).bind(((GroupCoupon) coupon), isCompact);
		}

		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Coupon coupon = getItem(position);

		if (convertView == null) {
			// first time init this view.
			convertView = createItemView(getContext(), coupon);
		} else {
			// Example: a recycled DiscountItemView with a GroupCoupon at this position falls
			// through to the last branch and is replaced.
			if (convertView instanceof DiscountItemView
					&& coupon instanceof Discount) {
				((DiscountItemView) convertView).bind(((Discount) coupon),
						isCompact);
			} else if (convertView instanceof GroupCouponItemView
					&& coupon instanceof GroupCoupon) {

				((GroupCouponItemView) convertView).bind(((GroupCoupon) coupon),
						isCompact);
			} else {
				convertView = createItemView(getContext(), coupon);
			}
		}

		return convertView;
	}
}
