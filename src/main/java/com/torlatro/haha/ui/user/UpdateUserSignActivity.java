package com.torlatro.haha.ui.user;

import android.os.Bundle;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.DefaultResponseRequest;
import com.torlatro.haha.ui.comm.InputOnlyActivity;

import java.util.Map;

/**
 * 修改个性签名（User/save_sign），成功后把新签名作为 haha_extra_data 返回
 */
public class UpdateUserSignActivity extends InputOnlyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个性签名");
        inputView.setHint("写点什么介绍一下自己吧");
    }

    /**
     * 提交签名
     */
    @Override
    protected void initTipView() {
        String sign = inputView.getText().toString().trim();
        showLoading();
        Map<String, String> params = BaseRequest.newParams();
        params.put("user_sign", sign);
        addRequest(new DefaultResponseRequest("User", "save_sign", params,
                new UpdateUserSignSaveListener(this, sign), new UpdateUserSignErrorListener(this)));
    }
}
