/*
 * Lets the user top up their account. An amount typed into amountInput is checked, then posted
 * with the user id as a Charge/add order. The chosen pay type travels with the response listener,
 * so payment can start once an order id comes back. Three entry methods pick AliPay, YeePay or
 * WeChat, and WeChat is used only after confirming it is installed and supports payment. startPay
 * builds a PayFactory bound to the shared handler, activity results are forwarded to it, and a
 * WeChat pay broadcast receiver is registered in onResume and unregistered in onDestroy.
 */
package com.torlatro.haha.ui.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.torlatro.haha.R;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.pay.PayFactory;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.MessageDialog;
import com.torlatro.haha.util.KeyboardUtils;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 充值Activity
 */
public class UserRechargeActivity extends BaseActionBarActivity {

    EditText amountInput;

    int status;

    double minAmount;

    PayFactory payManager;

    String amount;

    /**
     * Handed to every PayFactory created in startPay, so payment callbacks come back to this
     * activity through RechargePaymentHandler.
     */
    private Handler handler = new RechargePaymentHandler(this);

    void initTipView() {
        // requestQueue must be set here before submitOrder can queue a request.
        requestQueue = ((HahaApplication) getApplication()).getRequestQueue();

        initTitle();

        // The minimum is prefilled only when status is 1. For example, a minAmount of 50.0 shows
        // "50.0" with the cursor placed after its 4 characters.
        if (status == 1 && minAmount > 0.0) {
            amountInput.setText(String.valueOf(minAmount));
            amountInput.setSelection(String.valueOf(minAmount).length());
        }

    }

    private void initTitle() {
        setTitle("充值");
    }

    private BroadcastReceiver wxPayReceiver = new RechargeWxPayReceiver(this);

    void getPageName() {
        submitOrder(PayFactory.PayType.AliPay);
    }

    void cancelHideTimer() {
        submitOrder(PayFactory.PayType.YeePay);
    }

    void removeTipView() {
        //检测微信状态是否允许微信支付
        com.tencent.mm.sdk.openapi.IWXAPI api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, AppConfig.getHost(), true);
        // The two checks run in order, so a missing app is reported before an outdated one, and an
        // order is created only when both pass.
        boolean wxAppInstalled = api.isWXAppInstalled();
        Logger.logWarn("UserRechargeActivity", "wxAppInstalled:" + wxAppInstalled);

        if (!wxAppInstalled) {
            ToastUtil.show(this, "您没有安装微信，请先安装微信！");
        } else if (!api.isWXAppSupportAPI()) {
            ToastUtil.show(this, "微信客户端版本不支持微信支付，请先升级微信客户端！");
        } else {
            submitOrder(PayFactory.PayType.Weixin);
        }
    }

    private void showOrderLoading() {
        LoadingDialogUtils.showLoading(this, R.string.loading_generate_order);
    }

    final void hideOrderLoading() {
        LoadingDialogUtils.dismissLoading(this);
    }

    final void showRechargeSuccess() {
        if (!isFinishing()) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("提示");
            messageDialog.setMessage("充值成功!");
            messageDialog.setNeutralButton("确定",
                    new RechargeSuccessClickListener(this, messageDialog));

            messageDialog.show();
        }
    }

    /**
     * The order id from the server goes to the payment library as a string. The same text is
     * passed for both description arguments.
     */
    private void startPay(long chargeId, String amount, PayFactory.PayType payType) {
        payManager = new PayFactory(this, handler);
        payManager.pay(payType, amount, chargeId + "", "给我的哈哈账户充值","给我的哈哈账户充值");
    }

    /**
     * A static bridge that lets other classes start payment even though startPay is private.
     */
    static void access$1100(UserRechargeActivity activity, long chargeId, String amount,
            PayFactory.PayType payType) {
        activity.startPay(chargeId, amount, payType);
    }

    /**
     * 验证充值金额，返回true，为正常支付状态；否则不可支付
     */
    private boolean validateAmount() {
        String amountStr = amountInput.getText().toString();
        // Each failure sets an error on the field and blocks the order. "" is empty, "0.5" is
        // below 1, "abc" fails to parse, and "1" passes.
        if (TextUtils.isEmpty(amountStr)) {
            amountInput.setError("金额不能为空");
            return false;
        }
        try {
            if (Double.parseDouble(amountStr) < 1) {
                amountInput.setError("金额不能小于1元");
                return false;
            }
        } catch (NumberFormatException e) {
            amountInput.setError("金额格式不正确");
            return false;
        }
        return true;
    }

    void submitOrder(final PayFactory.PayType payType) {
        if (validateAmount()) {
            KeyboardUtils.hideKeyboard(this, amountInput);
            showOrderLoading();
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", "" + SharedPrefs.OwnUserConfig.getId());
            // The text is kept in the amount field so later steps can reuse the exact value that
            // was submitted.
            amount = amountInput.getText().toString();
            params.put("charge_amt", amount);
            StringResultRequest request = new StringResultRequest("Charge", "add", params,
                    new RechargeOrderResponseListener(this, payType), new RechargeSubmitErrorListener(this));
            request.setTag(this);
            requestQueue.add(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // payManager stays null until the first payment starts, so earlier results are ignored.
        if (payManager != null) {
            payManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(this, amountInput);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onResume.
        unregisterReceiver(wxPayReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("intent_action_wxpay");
        HahaApplication.registerAppReceiver(this, wxPayReceiver, mFilter);
    }

}
