/*
 * Withdraws money from the account balance to a bound Alipay or bank account. initTipView prefills
 * the full balance and loads the default bound account from CashBindDao. getPageName shows that
 * account with its label highlighted. The user can pick another account through an activity
 * started with request code 10003, whose result arrives in onBindResult. removeTipView checks the
 * amount against the balance and sends a Withdraw/add request with the bound account's code.
 */
package com.torlatro.haha.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.Record;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.StringResultRequest;
import com.torlatro.haha.dao.CashBindDao;
import com.torlatro.haha.model.Bal;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.view.MessageDialog;

import java.util.Map;

public class UserWithdrawActivity extends BaseActionBarActivity {

    EditText amountInput;

    TextView bindText;

    View bindLayout;

    /**
     * Set by the launcher before the views are bound. initTipView and validateAmount both read it.
     */
    Bal balance;

    void initTipView() {
        initTitle();

        // Example: a balance of 12.5 fills the field with 12.5 and puts the cursor after its last
        // character.
        String amountStr = String.valueOf(balance.getBal());
        if (!TextUtils.isEmpty(amountStr)) {
            amountInput.setText(amountStr);
            amountInput.setSelection(amountStr.length());
        }

        loadCashBind();
    }

    private void initTitle() {
        setTitle("申请提现");
    }


    private void loadCashBind() {
        //读取绑定信息
        cashBind = CashBindDao.getDefault(HahaApplication.getContext());
        getPageName();
    }
    
    /**
     * The chosen account. While it is null, getPageName leaves the bind row unchanged and
     * removeTipView sends nothing.
     */
    private Record cashBind;

    /**
     * The chosen account comes back as the result under request code 10003.
     */
    void cancelHideTimer() {
        Intent intent = new Intent("intent_action_selected_user_bind_list");
        startActivityForResult(intent, 10003);
    }

    void getPageName() {
        if (cashBind == null)
            return;
        bindLayout.setVisibility(View.VISIBLE);
        String text = "您的%s账号 %s";
        String ch = "支付宝";
        // Any place other than the Alipay text is shown as a bank card. Both names are three
        // characters long, so the label always starts at index 8. A 4-character label is therefore
        // coloured from index 8 up to 12.
        if (!TextUtils.equals(ch, cashBind.place)) {
            ch = "银行卡";
        }
        String textTmp = text.replaceFirst("%s", ch);
        int s = textTmp.indexOf("%s");
        int e = s + cashBind.label.length();
        textTmp = textTmp.replaceFirst("%s", cashBind.label);
        SpannableString sp = new SpannableString(textTmp);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#fd642b")), s, e,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bindText.setText(sp);
    }

    void removeTipView() {
        // Returns quietly if no account is bound. An invalid amount shows its error on the field.
        if (!validateAmount() || cashBind == null) {
            return;
        }

        LoadingDialogUtils.showLoading(this, R.string.loading_submit_withdrawal);
        Map<String, String> params = BaseRequest.newParams();
        params.put("withdraw_amt", amountInput.getText().toString());
        params.put("user_bind_id", String.valueOf(cashBind.code));

        StringResultRequest request = new StringResultRequest("Withdraw", "add", params,
                new WithdrawResponseListener(this),
                new WithdrawErrorListener(this));
        addRequest(request);
    }

    final void showWithdrawSuccess() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("提交成功！");
        messageDialog.setMessage("客服会尽快处理您的申请。如有疑问，可在“更多”中致电客服。");
        messageDialog.setNeutralButton("确定",
                new DismissAndFinishClickListener(this, messageDialog));

        messageDialog.show();
    }

    /**
     * Checks run in order: empty, not a number, more than the balance, zero or less. With a
     * balance of 100, the inputs 150 and 0 fail, while 100 and 0.01 pass.
     */
    private boolean validateAmount() {
        String amountStr = amountInput.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            amountInput.setError("金额不能为空");
            return false;
        }
        double amount;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (NumberFormatException ex) {
            amountInput.setError("金额格式不正确");
            return false;
        }
        if (amount > balance.getBal()) {
            amountInput.setError("提取金额不能超过账户余额");
            return false;
        }
        if (amount <= 0.00) {
            amountInput.setError("提取金额不能小于等于0");
            return false;
        }
        return true;
    }

    void onBindResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK keeps the account that was shown before.
        if (resultCode == RESULT_OK) {
            cashBind = (Record) data.getSerializableExtra("cashBind");
            getPageName();
        }
    }


}
