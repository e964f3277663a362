/*
 * Guards the create-group button of the hot group list. Logged-out users go to login for result
 * with request code 1, users without the create right get a toast, and everyone else opens the
 * group editor with action 0.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

class CreateChatGroupClickListener implements View.OnClickListener {

    final HotChatGroupListFragment fragment;
    
    CreateChatGroupClickListener(HotChatGroupListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if(!SharedPrefs.OwnUserConfig.isLoggedIn()){
            LoginActivity_.intent(fragment).startForResult(1);
        }else if(!SharedPrefs.OwnUserConfig.canCreateGroup()){
            fragment.showToast(R.string.user_can_not_create_group);
        }else{
            EditChatGroupActivity_.fragmentBuilder(fragment).withAction(0).start();
        }
    }

}
