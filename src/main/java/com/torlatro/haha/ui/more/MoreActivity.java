package com.torlatro.haha.ui.more;

import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.SingleFragmentActivity;

/**
 * 更多（“我”页面进入）
 */
public class MoreActivity extends SingleFragmentActivity {

    @Override
    protected void removeTipView() {
        setTitle("更多");
    }

    @Override
    protected Fragment cancelHideTimer() {
        return MoreFragment_.builder().build();
    }
}
