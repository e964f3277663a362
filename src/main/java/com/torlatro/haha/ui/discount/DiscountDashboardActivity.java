/*
 * Shows a pull-to-refresh list of coupons and lets the user delete one through a long-press menu.
 * Once the layout is set, DiscountDashboardActivity_ calls getPageName. That builds the adapter
 * over the coupons list and starts loadCoupons, which requests the list through the CouponCache
 * singleton. A delete starts in the context menu and goes to confirmDeleteCoupon, which either
 * shows a confirm dialog or sends the delete request straight away. On success
 * DeleteCouponListener removes that coupon from coupons and redraws. The options menu opens
 * AddCouponActivity_, and onDestroy releases the cache.
 */
package com.torlatro.haha.ui.discount;

import android.content.ContentValues;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.DiscountListRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.model.GroupCoupon;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class DiscountDashboardActivity extends BaseActionBarActivity
        implements RefreshActionItem.RefreshActionListener {

    PullToRefreshListView listView;

    TextView moneyText;

    /**
     * Deletions remove items from this same list and then notify the adapter, which initListView
     * built over it.
     */
    ArrayList<Coupon> coupons = com.google.common.collect.Lists.newArrayList();

    CouponAdapter adapter;

    /**
     * Runs once the views are bound. It sets up the list first, because loadCoupons and its
     * callbacks rely on listView and adapter. It loads only when a network is available; otherwise
     * it shows a long toast and coupons stays empty.
     */
    void getPageName() {
        initListView();

        if (DialogUtils.isNetworkAvailable(this)) {
            loadCoupons();
        } else {
            showLongToast("没有连接互联网");
        }

    }

    /**
     * Stops the pull-to-refresh indicator on listView.
     */
    protected void cancelHideTimer() {
        listView.onRefreshComplete();
    }

    /**
     * Full reload: it clears CouponCache before calling loadCoupons, which passes that cache into
     * DiscountListRequest.create. It also puts the list back into pull-from-end mode and redraws
     * it.
     */
    protected void removeTipView() {
        CouponCache.getInstance().reset();
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter.notifyDataSetChanged();
        loadCoupons();
    }

    @Override
    public void onRefreshButtonClick(RefreshActionItem refreshActionItem) {
        removeTipView();
    }

    /**
     * Redraws the list from coupons. DiscountDashboardActivity_ overrides this to post the redraw
     * through its main-looper handler instead.
     */
    void initTipView() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Writes amount under the discount_amount key for the user row whose id comes from
     * SharedPrefs.OwnUserConfig.getId().
     */
    void updateDiscountAmount(double amount) {

        ContentValues values = new ContentValues();
        values.put("discount_amount", amount);
        UserDao.update(this, values, SharedPrefs.OwnUserConfig.getId());

    }

    /**
     * Success callback for both delete requests. It holds the coupon that was sent so that the
     * same object can be taken out of coupons.
     */
    public class DeleteCouponListener implements Response.Listener<String> {

        Coupon coupon;

        public DeleteCouponListener(Coupon coupon) {
            super();
            this.coupon = coupon;
        }

        @Override
        public void onResponse(String response) {
            LoadingDialogUtils.dismissLoading(DiscountDashboardActivity.this);

            ToastUtil.showToast(DiscountDashboardActivity.this, "删除成功!");

            // A null coupon still dismisses the loading dialog and shows the toast, but leaves the
            // list alone. remove() matches by equals and drops only the first match.
            if (coupon != null) {
                coupons.remove(coupon);
                initTipView();
            }
        }
    }

    /**
     * Deletes a group coupon by its group_discount_id. coupon must be a GroupCoupon, or the cast
     * throws ClassCastException. The loading dialog shown here is dismissed by
     * DeleteCouponListener on success.
     */
    void deleteGroupCouponRequest(Coupon coupon) {
        LoadingDialogUtils.showLoading(this);
        Map<String, String> params = BaseRequest.newParams();
        params.put("group_discount_id", ((GroupCoupon) coupon).getGroup_discount_id());

        StringResultRequest request = new StringResultRequest("Discount", "delete_discount", params,
                new DeleteCouponListener(coupon), errorListener);
        addRequest(request);
    }


    /**
     * Chooses the delete path by coupon type. A Discount with discount_used of 0 gets a confirm
     * dialog, and a Discount with any other value is deleted at once. A GroupCoupon always gets a
     * confirm dialog, and any other Coupon subtype does nothing. position must be a valid index
     * into coupons.
     */
    private void confirmDeleteCoupon(int position) {

        final Coupon coupon = coupons.get(position);

        if (coupon instanceof Discount) {

            if (((Discount) coupon).getDiscount_used() == 0) {
                final HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("此代金券还没有使用过，确认删除吗？").setOkButtonText("确定")
                        .setCancelButtonText("取消").build();

                dialog.setOkListener(new DiscountDeleteConfirmListener(this, dialog, coupon));

                dialog.setCancelListener(new DiscountDialogCancelListener(this, dialog));

                DialogUtils.showDialog(this, dialog, "deleteCoupon");
            } else {
                deleteDiscountRequest(coupon);
            }
        } else if (coupon instanceof GroupCoupon) {

            final HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("此群代金券还没有使用过，确认删除吗？").setOkButtonText("确定")
                    .setCancelButtonText("取消").build();

            dialog.setOkListener(new DiscountUseConfirmListener(this, dialog, coupon));

            dialog.setCancelListener(new DiscountDialogDismissListener(this, dialog));

            DialogUtils.showDialog(this, dialog, "deleteCoupon");

        }
    }

    /**
     * One error callback, shared by both delete requests and created with this activity when the
     * field initializer runs.
     */
    private BaseRequest.ErrorCallback errorListener = new DiscountDeleteErrorListener(this);


    /**
     * Uses the same endpoint as deleteGroupCouponRequest but sends discount_id instead. coupon
     * must be a Discount, or the cast throws ClassCastException.
     */
    void deleteDiscountRequest(Coupon coupon) {
        LoadingDialogUtils.showLoading(this);
        Map<String, String> params = BaseRequest.newParams();
        params.put("discount_id", ((Discount) coupon).getDiscount_id());

        StringResultRequest request = new StringResultRequest("Discount", "delete_discount", params,
                new DeleteCouponListener(coupon), errorListener);
        addRequest(request);
    }

    /**
     * Shows the loading dialog, then requests the coupon list through the shared CouponCache. The
     * response and error listeners receive this activity.
     */
    final void loadCoupons() {

        LoadingDialogUtils.showLoading(this);

        DiscountListRequest r = DiscountListRequest.create(CouponCache.getInstance(), new DiscountDashboardResponseListener(this),
                new DiscountDashboardErrorListener(this));

        addRequest(r, this);
    }

    /**
     * Wires the adapter, refresh, item-click and context-menu handling. The context-menu listener
     * goes on the inner refreshable ListView, so long presses there reach onCreateContextMenu.
     */
    private void initListView() {

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        listView.setOnRefreshListener(new DiscountDashboardRefreshListener(this));

        adapter = new CouponAdapter(getApplicationContext(), coupons, false);

        listView.setAdapter(adapter);

        listView.getRefreshableView().setOnCreateContextMenuListener(this);

        listView.setOnItemClickListener(new DiscountDashboardItemClickListener(this));

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

        // Item id 1 is the only entry, and onContextItemSelected checks for that same id.
        menu.add(0, 1, 1, "删除");

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = false;

        if (item.getItemId() == 1) {

            // The code treats the menu position as one ahead of the coupons index and subtracts
            // one, so a long press reported at position 3 targets coupons.get(2).
            int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1;

            confirmDeleteCoupon(position);

            result = true;
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_coupon, menu);


        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared cache when this screen is destroyed; GrantCouponActivity releases it
        // the same way.
        CouponCache.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        if (item.getItemId() == R.id.add_coupon) {
            AddCouponActivity_.intent(this).start();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
