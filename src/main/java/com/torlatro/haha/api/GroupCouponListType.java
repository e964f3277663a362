/*
 * Captures List<GroupCoupon> as a Gson TypeToken for DiscountListRequest's "group_list" array.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.GroupCoupon;

import java.util.List;

class GroupCouponListType extends TypeToken<List<GroupCoupon>>
{
    final DiscountListRequest owner;

    GroupCouponListType(DiscountListRequest owner) {
        this.owner = owner;
    }

}
