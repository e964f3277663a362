/*
 * Coupon entry screen. getPageName checks the typed code and, if it is non-empty, shows a
 * cancelable progress dialog and adds an AddUserDiscountRequest. Both of that request's listeners
 * receive the same dialog, so either outcome can close it. initTipView resets the input's hint
 * styling through cancelHideTimer and removeTipView.
 */
package com.torlatro.haha.ui.discount;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.torlatro.haha.R;
import com.torlatro.haha.api.AddUserDiscountRequest;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;

public class AddCouponActivity extends BaseActionBarActivity {
    /**
     * Shared by every instance and passed to addRequest as the coupon request's tag.
     */
    public static final Object lock = new Object();
    EditTextWithCancelBtn couponInput;


    /**
     * Does nothing for null or an already-dismissed dialog, so both the success and the error
     * callback may call it.
     */
    void dismissProgress(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Lets the request listeners dismiss the progress dialog.
    static void access$1200(AddCouponActivity activity, ProgressDialog progressDialog) {
        activity.dismissProgress(progressDialog);
    }

    private void cancelHideTimer() {
        removeTipView();
    }

    /**
     * Sets size 17, a grey hint and the coupon prompt on the input. It dereferences couponInput,
     * so it must run after that view is bound.
     */
    private void removeTipView() {
        couponInput.getEdit_input().setTextSize(17);
        couponInput.getEdit_input().setHintTextColor(getResources().getColor(R.color.grey_lv3));
        couponInput.getEdit_input().setHint("请输入您的代金券编码");
        couponInput.getEdit_input().setInputType(160);
    }

    void initTipView() {
        cancelHideTimer();
    }

    void getPageName() {
        String couponCode = couponInput.getEdit_input().getText().toString().trim();
        // Whitespace-only input trims to empty, so "  " shows the toast and sends nothing, while "
        // AB12 " is sent as "AB12".
        if (TextUtils.isEmpty(couponCode)) {
            showLongToast("代金券编码不能为空");
        } else {
            // The dialog is indeterminate and cancelable, so a back press cancels it and invokes
            // AddCouponCancelListener.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "提示", "添加代金券，请稍后...", true, true, new AddCouponCancelListener(this));
            addRequest(AddUserDiscountRequest.create(couponCode, new AddCouponResponseListener(this, progressDialog),  new AddCouponCallback(this, progressDialog)), lock);
        }
    }
}
