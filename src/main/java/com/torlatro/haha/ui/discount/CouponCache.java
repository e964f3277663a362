/*
 * Process-wide singleton holding list paging state and the latest discount and group-coupon lists,
 * plus static helpers that show the add, choose and detail dialogs. Response code fills the lists
 * with setDiscounts and setGroupCoupons, checks isFull to decide whether another page may follow,
 * and calls nextPage to advance pageIndex, which starts at 1. release resets the instance and
 * drops it, so the next getInstance builds a fresh one.
 */
package com.torlatro.haha.ui.discount;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.GroupCoupon;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;

import java.util.ArrayList;
import java.util.List;

public class CouponCache {

    private double discountRate;
    private int selectedCount;
    /**
     * Fixed page size: a page holding at least 16 discounts counts as full, meaning more pages may
     * follow.
     */
    private int pageSize = 16;
    private int pageIndex = 1;

    private ArrayList<Discount> discounts = new ArrayList<Discount>();

    private ArrayList<GroupCoupon> groupCoupons = new ArrayList<GroupCoupon>();

    private CouponCache() {

    }

    private static CouponCache instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized CouponCache getInstance() {
        if (instance == null) {
            instance = new CouponCache();
        }
        return instance;
    }

    public static void showAddDialog(FragmentActivity act) {
        AddDiscountDialog dialog = AddDiscountDialog_.builder().build();

        DialogUtils.showDialog(act, dialog, "dialog_addDiscount");
    }

    /**
     * Removes any earlier detail dialog with the same tag in the same transaction before showing
     * the new one, so two never stack; addToBackStack(null) lets the back key undo the
     * transaction.
     */
    public static void showDiscountDetail(FragmentActivity act, String title, String detail,
                                          String money) {
        FragmentManager fm = act.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog_discountDetail");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setTitle(title).setContent(detail).setExtraInfo(money)
                .setHiddenOkButton(true).setCancelButtonText("取消").build();

        dialog.show(ft, "dialog_discountDetail");
    }


    public static void release() {
        if (instance != null) {
            instance.reset();
            instance = null;
        }
    }

    public static void showChooseDialog(FragmentActivity act) {
        ChooseDiscountFragment chooseDiscountDialog = ChooseDiscountFragment_.builder().build();
        DialogUtils.showDialog(act, chooseDiscountDialog, "dialog_chooseDiscount");
    }

    public void setDiscountRate(double rate) {
        this.discountRate = rate;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Replaces the contents in place rather than swapping the list, so references already handed
     * out by getDiscounts stay valid.
     */
    public void setDiscounts(List<Discount> discounts) {
        this.discounts.clear();
        this.discounts.addAll(discounts);
    }

    public void setGroupCoupons(List<GroupCoupon> coupons) {
        this.groupCoupons.clear();
        this.groupCoupons.addAll(coupons);
    }

    /**
     * Example: 16 discounts gives true and 15 gives false; only discounts are counted, not group
     * coupons.
     */
    public boolean isFull() {
        return discounts.size() >= pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void nextPage() {
        pageIndex = pageIndex + 1;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    /**
     * Resets paging, rate and count only; both lists keep their contents until they are set again.
     */
    public void reset() {
        pageIndex = 1;
        discountRate = 0;
        selectedCount = 0;
    }

    public ArrayList<Discount> getDiscounts() {
        return discounts;
    }

    public ArrayList<GroupCoupon> getGroupCoupons() {
        return groupCoupons;
    }

}
