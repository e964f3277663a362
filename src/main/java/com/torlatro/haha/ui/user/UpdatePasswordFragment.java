package com.torlatro.haha.ui.user;

import android.text.InputType;

import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.view.LabelEditTextView;

/**
 * 输入两次新密码（至少 6 位）并提交（User/set_password）
 */
public class UpdatePasswordFragment extends BaseFragment {

    /**
     * 所在页面：提交按钮是否可用、设置成功
     */
    public interface Callback {
        void onSuccess();

        void setSubmitEnabled(boolean enabled);
    }

    LabelEditTextView passwordView;

    LabelEditTextView confirmView;

    Callback callback;

    /**
     * 设置密码的用户 id 与令牌
     */
    int userId;

    String token;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    void initViews() {
        int passwordType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordView.setHint("新密码，至少6位");
        passwordView.setInputType(passwordType);
        confirmView.setHint("再输入一次新密码");
        confirmView.setInputType(passwordType);
        passwordView.addTextChangedListener(new UpdatePasswordTextWatcher(this));
        confirmView.addTextChangedListener(new UpdatePasswordTextWatcher(this));
    }

    void submit() {
        String password = passwordView.getText();
        String confirm = confirmView.getText();
        if (!password.equals(confirm)) {
            confirmView.setError("两次输入的密码不一致");
            return;
        }
        showLoadingText("正在设置密码…", false);
        addRequest(UpdatePasswordRequest.create(userId, token, password,
                new UpdatePasswordSuccessListener(this), new UpdatePasswordFailureListener(this)));
    }
}
