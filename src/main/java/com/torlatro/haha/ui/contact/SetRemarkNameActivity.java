/*
 * Single-input screen that sets a remark name for one user: the user id comes from the
 * "haha_extra_data2" extra, and initTipView sends the trimmed input to the server, passing that
 * text to the success listener.
 */
package com.torlatro.haha.ui.contact;

import android.os.Bundle;

import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.ui.comm.InputOnlyActivity;

public class SetRemarkNameActivity extends InputOnlyActivity {

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is missing.
        userId = getIntent().getIntExtra("haha_extra_data2", 0);
        inputView.setHint("请设置");
        // Puts the caret after any prefilled text.
        inputView.setSelection(inputView.length());
    }

    @Override
    protected void initTipView() {
        showLoading();
        String input = inputView.getText().toString().trim();
        addRequest(UserRequests.setPassengerName(userId, input, new SetRemarkNameListener(this, input),
                new SetRemarkNameErrorListener(this)), this);
    }
}
