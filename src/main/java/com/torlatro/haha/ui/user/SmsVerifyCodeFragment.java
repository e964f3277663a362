package com.torlatro.haha.ui.user;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.StringUtils;

/**
 * 手机号 + 短信验证码：发送验证码（60 秒后可重发），填好后通知所在页面
 */
public class SmsVerifyCodeFragment extends BaseFragment {

    /**
     * 手机号和验证码是否都已填好
     */
    public interface SmsVerifyCodeListener {
        void onStateChanged(boolean isValid);
    }

    EditText mobileInput;

    EditText codeInput;

    View sendButton;

    TextView resendButton;

    /**
     * 重发倒计时（秒）
     */
    int countdown;

    final Handler countdownHandler = new SmsVerifyCodeHandler(this);

    /**
     * 预先填好的手机号
     */
    String mobile;

    /**
     * 验证码用途：1 注册，2 验证手机（找回密码）
     */
    int type;

    private SmsVerifyCodeListener smsVerifyCodeListener;

    public void setSmsVerifyCodeListener(SmsVerifyCodeListener listener) {
        this.smsVerifyCodeListener = listener;
    }

    void initViews() {
        if (!TextUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);
            mobileInput.setSelection(mobile.length());
        }
        codeInput.setEnabled(false);
        resendButton.setEnabled(false);
    }

    public String getMobile() {
        return mobileInput.getText().toString().trim();
    }

    public String getVerifyCode() {
        return codeInput.getText().toString().trim();
    }

    public boolean isInputValid() {
        return StringUtils.isMobileNumber(getMobile()) && !TextUtils.isEmpty(getVerifyCode());
    }

    final void onInputChanged() {
        if (smsVerifyCodeListener != null) {
            smsVerifyCodeListener.onStateChanged(isInputValid());
        }
    }

    /**
     * 发送（或重发）验证码
     */
    void sendCode() {
        String phone = getMobile();
        if (!StringUtils.isMobileNumber(phone)) {
            mobileInput.setError("请输入正确的手机号");
            mobileInput.requestFocus();
            return;
        }
        sendButton.setEnabled(false);
        resendButton.setEnabled(false);
        LoadingDialogUtils.showLoading(getActivity(), "正在发送验证码…");
        addRequest(SmsCodeSendRequest.create(phone, type, new SmsVerifyCodeSentListener(this),
                new SmsVerifyCodeErrorListener(this)));
    }

    /**
     * 倒计时结束，可以重发
     */
    void stopCountdown() {
        countdownHandler.removeMessages(SmsVerifyCodeHandler.MESSAGE_COUNTDOWN);
        resendButton.setText("重新发送");
        resendButton.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        countdownHandler.removeMessages(SmsVerifyCodeHandler.MESSAGE_COUNTDOWN);
        super.onDestroyView();
    }
}
