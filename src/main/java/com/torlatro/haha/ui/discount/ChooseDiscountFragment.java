/*
 * Dialog listing the user's discounts in a pull-to-refresh list. setupViews builds the list and
 * its adapter, then adds a ChooseDiscountRequest for CouponCache.getInstance(). useDiscount checks
 * a chosen item's code with a DiscountCheckRequest, and deliverDiscount hands a result to the host
 * activity. addDiscount replaces this dialog with the add-coupon dialog, and CouponCache is
 * released on each detach.
 */
package com.torlatro.haha.ui.discount;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.common.collect.Lists;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.api.ChooseDiscountRequest;
import com.torlatro.haha.api.DiscountCheckRequest;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.ui.comm.BaseDialog;
import com.torlatro.haha.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseDiscountFragment extends BaseDialog {
    View loadingView;

    View addDiscountDelegate;

    View emptyView;

    PullToRefreshListView discountList;

    View contentView;

    DiscountAdapter adapter;

    /**
     * The adapter in initList is built over this same list.
     */
    ArrayList<Discount> discounts = Lists.newArrayList();

    // Lets the item click listener apply the chosen discount.
    static void access$1100(ChooseDiscountFragment fragment, Discount discount) {
        fragment.useDiscount(discount);
    }

    void useDiscount(final Discount item) {
        showMessage("代金券使用中,请稍后...");
        addRequest(DiscountCheckRequest.create(item.getDiscount_code(), new ChooseDiscountResponseListener(ChooseDiscountFragment.this), new ChooseDiscountErrorListener(ChooseDiscountFragment.this)), this);
    }

    private void initList() {
        DialogUtils.bindViews(addDiscountDelegate, contentView);
        // The empty view shows while the adapter holds no discounts.
        discountList.setEmptyView(emptyView);
        // With PULL_FROM_END, only a pull at the end of the list fires the refresh listener.
        discountList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        discountList.setOnRefreshListener(new ChooseDiscountRefreshListener(this));

        adapter = new DiscountAdapter(getActivity(), discounts);
        discountList.setAdapter(adapter);

        discountList.setOnItemClickListener(new ChooseDiscountItemClickListener(this));

    }

    final void loadDiscounts() {


        // 加载数据
        addRequest(ChooseDiscountRequest.create(CouponCache.getInstance(), new ChooseDiscountPageListener(this), new ChooseDiscountLoadErrorListener(this)), this);
    }

    void deliverDiscount(final Discount discount) {
        // With no host activity the result is dropped and the dialog stays open. Otherwise the
        // host must implement DiscountSelectCallback.
        if (getActivity() == null) {
            return;
        }
        dismiss();
        DiscountSelectCallback callback = (DiscountSelectCallback) getActivity();
        callback.onDiscountSelected(discount);
    }

    void setupViews() {
        // initList runs first so the adapter exists before loadDiscounts adds its request.
        initList();
        loadDiscounts();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    void addDiscount() {
        dismiss();
        CouponCache.showAddDialog(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // CouponCache.release() runs on every detach, after the parent's own detach handling.
        CouponCache.release();
    }

    class DiscountAdapter extends ArrayAdapter<Discount> {

        public DiscountAdapter(Context context, List<Discount> objects) {
            // Passes 0 for both resource ids because getView builds its own item views instead of
            // inflating one.
            super(context, 0, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DiscountSmallItemView view;
            // Reuses a recycled row when the list offers one and builds a DiscountSmallItemView_
            // only when it does not. Every row is then rebound to the discount at its position.
            if (convertView == null) {
                view = DiscountSmallItemView_.build(getContext());
            } else {
                view = (DiscountSmallItemView) convertView;
            }
            view.bind(getItem(position));
            return view;
        }
    }
}
