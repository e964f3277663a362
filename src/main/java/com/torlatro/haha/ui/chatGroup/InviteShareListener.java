/*
 * Share result callback for the invite screen. It only writes log lines under the tag test and
 * changes no state. Cancel and error both log the action code, and errors also log the throwable.
 */
package com.torlatro.haha.ui.chatGroup;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

class InviteShareListener implements PlatformActionListener {

    final InviteGroupMemberActivity activity;
    
    InviteShareListener(InviteGroupMemberActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(Platform arg0, int i) {
        Log.e("test", "i=" + i);
    }

    @Override
    public void onComplete(Platform plat, int arg1, HashMap<String, Object> arg2) {
        String name = plat.getName();
        // Success is told apart by platform name: WeChat friends and QQ each log their own success
        // line, while any other platform logs nothing.
        if(Wechat.NAME.equals(name)){
            Log.d("test", "微信分享成功");
        }else if(QQ.NAME.equals(name)){
            Log.d("test", "QQ分享成功");
        }
    }

    @Override
    public void onError(Platform arg0, int i, Throwable throwable) {
        Log.e("test", "i=" + i + ",throwable=" + throwable.getMessage(),throwable);
    }
    
}
