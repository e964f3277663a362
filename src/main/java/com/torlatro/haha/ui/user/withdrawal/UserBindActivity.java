package com.torlatro.haha.ui.user.withdrawal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.app.model.detail.Record;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserBindApi;
import com.torlatro.haha.dao.CashBindDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

/**
 * 添加提现账号（支付宝或银行卡，Userbind/user_bind_set）。
 * 还没有设置提现密码时（isProfile）同时设置提现密码和邮箱。添加成功后把账号作为 cashBind 返回。
 */
public class UserBindActivity extends BaseActionBarActivity {

    static final String CHANNEL_ALIPAY = "支付宝";

    RadioGroup channelGroup;

    View bankBlock;

    EditText bankInput;

    EditText accountInput;

    EditText nameInput;

    View passwordBlock;

    EditText passwordInput;

    EditText passwordAgainInput;

    EditText emailInput;

    /**
     * 是否同时设置提现密码（第一次添加账号时）
     */
    boolean isProfile;

    void initViews() {
        setTitle("添加提现账号");
        passwordBlock.setVisibility(isProfile ? View.VISIBLE : View.GONE);
        updateChannel();
    }

    final void updateChannel() {
        boolean alipay = channelGroup.getCheckedRadioButtonId() != R.id.channelBank;
        bankBlock.setVisibility(alipay ? View.GONE : View.VISIBLE);
        accountInput.setHint(alipay ? "支付宝账号" : "银行卡号");
    }

    private String text(EditText input) {
        return input.getText().toString().trim();
    }

    private boolean checkNotEmpty(EditText input, String error) {
        if (TextUtils.isEmpty(text(input))) {
            input.setError(error);
            input.requestFocus();
            return false;
        }
        return true;
    }

    void submit() {
        boolean alipay = channelGroup.getCheckedRadioButtonId() != R.id.channelBank;
        if (!alipay && !checkNotEmpty(bankInput, "请填写开户银行")) {
            return;
        }
        if (!checkNotEmpty(accountInput, alipay ? "请填写支付宝账号" : "请填写银行卡号")
                || !checkNotEmpty(nameInput, "请填写账号的真实姓名")) {
            return;
        }
        String channel = alipay ? CHANNEL_ALIPAY : text(bankInput);
        String account = text(accountInput);
        String name = text(nameInput);

        if (isProfile) {
            if (!checkNotEmpty(passwordInput, "请设置提现密码")) {
                return;
            }
            String password = passwordInput.getText().toString();
            if (!password.equals(passwordAgainInput.getText().toString())) {
                passwordAgainInput.setError("两次输入的密码不一致");
                passwordAgainInput.requestFocus();
                return;
            }
            showLoading();
            addRequest(UserBindApi.setBindInfoWithPassword(account, channel, name, password,
                    passwordAgainInput.getText().toString(), text(emailInput),
                    new UserBindSetListener(this), new UserBindErrorListener(this)));
        } else {
            showLoading();
            addRequest(UserBindApi.setBindInfo(account, channel, name,
                    new UserBindSetListener(this), new UserBindErrorListener(this)));
        }
    }

    /**
     * 账号已添加：保存到本地并返回
     */
    final void onBindAdded(Record record) {
        hideLoading();
        CashBindDao.insert(getApplicationContext(), record);
        Intent data = new Intent();
        data.putExtra("cashBind", record);
        setResult(RESULT_OK, data);
        finish();
    }
}
