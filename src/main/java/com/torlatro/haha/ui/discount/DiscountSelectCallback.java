/*
 * Two callbacks: one receives a selected Discount, the other takes no arguments and reports
 * dismissal.
 */
package com.torlatro.haha.ui.discount;

import com.torlatro.haha.model.Discount;

public interface DiscountSelectCallback {
    void onDiscountSelected(Discount discount);

    void onDismissed();
}
