/*
 * Captures List<Discount> as a Gson TypeToken for DiscountListRequest's discount array.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.Discount;

import java.util.List;

class DiscountListType extends TypeToken<List<Discount>>
{
    final DiscountListRequest owner;

    DiscountListType(DiscountListRequest owner) {
        this.owner = owner;
    }

}
