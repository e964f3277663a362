/*
 * Captures the generic type List<Discount> as a Gson TypeToken, so ChooseDiscountRequest can
 * deserialize its discount list.
 */
package com.torlatro.haha.api;

import com.google.gson.reflect.TypeToken;
import com.torlatro.haha.model.Discount;

import java.util.List;

class ChooseDiscountListType extends TypeToken<List<Discount>>
{
    final ChooseDiscountRequest owner;

    ChooseDiscountListType(ChooseDiscountRequest owner) {
        this.owner = owner;
    }

}
