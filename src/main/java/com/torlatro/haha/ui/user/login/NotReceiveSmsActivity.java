package com.torlatro.haha.ui.user.login;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.util.DialogUtils;

/**
 * 收不到短信验证码：列出常见原因，仍收不到时可以致电客服
 */
public class NotReceiveSmsActivity extends BaseActionBarActivity {

    void initViews() {
        setTitle("收不到验证码");
    }

    /**
     * 联系客服
     */
    void onActionClick() {
        String phone = getString(R.string.customer_service_phone);
        DialogUtils.showConfirmDialog(this, "拨打客服电话 " + phone, phone, null);
    }
}
