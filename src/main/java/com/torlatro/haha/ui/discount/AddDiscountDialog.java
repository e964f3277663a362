/*
 * Dialog where the user types a discount code. doSubmit sends a DiscountCheckRequest with the
 * trimmed code while the input is disabled behind a loading view. deliverDiscount or closeDialog
 * then dismisses the dialog and reports to the host activity.
 */
package com.torlatro.haha.ui.discount;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torlatro.haha.api.DiscountCheckRequest;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.ui.comm.BaseDialog;

public class AddDiscountDialog extends BaseDialog {

    EditText input;

    View loading;

    void doSubmit() {
        final String code = input.getText().toString().trim();
        // Blank or whitespace-only text sets an error on the field and sends no request.
        if (TextUtils.isEmpty(code)) {
            input.setError("代金券不能为空");
        } else {
            // 校验代金券号码
            showLoading();
            addRequest(DiscountCheckRequest.create(code, new AddDiscountResponseListener(this),
                    new AddDiscountErrorListener(this)), this);
        }
    }

    void deliverDiscount(final Discount discount) {
        // Once the dialog is detached there is no host to notify, so it returns without
        // dismissing.
        if (getActivity() == null) {
            return;
        }
        dismiss();
        // The host activity must implement DiscountSelectCallback, or this cast throws
        // ClassCastException.
        DiscountSelectCallback callback = (DiscountSelectCallback) getActivity();
        callback.onDiscountSelected(discount);
    }

    void doCancel() {
        closeDialog();
    }

    @Override
    protected void showLoading() {
        loading.setVisibility(View.VISIBLE);
        input.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
        input.setEnabled(true);
    }

    void closeDialog() {
        if (getActivity() == null) {
            return;
        }
        dismiss();
        DiscountSelectCallback callback = (DiscountSelectCallback) getActivity();
        // Unlike deliverDiscount, this reports onDismissed and passes no discount.
        callback.onDismissed();
    }

}
