/*
 * Handles each page of coupons for the grant list, receiving a CouponCache after a load. Page 1
 * clears the list behind the adapter, sets RESULT_OK and adds the group coupons. Every non-empty
 * page then appends its discounts; a full page advances pageIndex, while a short one disables
 * pull-up loading.
 */
package com.torlatro.haha.ui.discount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class GrantCouponListCallback implements Response.Listener<CouponCache> {
    final GrantCouponActivity activity;

    GrantCouponListCallback(GrantCouponActivity grantCouponActivity) {
        activity = grantCouponActivity;
    }

    @Override
    public void onResponse(CouponCache data) {
        LoadingDialogUtils.dismissLoading(activity);

        if (data.getPageIndex() == 1) {
            // 加载第一页时，先要清空原来数据
            activity.coupons.clear();
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);

            activity.coupons.addAll(data.getGroupCoupons());
        }

        // 设置ListView显示内容
        if (data.getGroupCoupons().size() == 0 && data.getDiscounts().size() == 0 && activity.coupons.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);

            if (data.isFull()) {
                data.nextPage();
            } else {
                // ListView加载完毕
                activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            activity.coupons.addAll(data.getDiscounts());

            activity.adapter.notifyDataSetChanged();
        }

    }
}
