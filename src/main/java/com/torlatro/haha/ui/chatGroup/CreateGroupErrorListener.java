/*
 * Handles a failed group-creation request by hiding the loading dialog and then reporting the
 * error.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.SharedPrefs;

class CreateGroupErrorListener implements BaseRequest.ErrorCallback {

  final SubmitCreateGroupClickListener clickListener;

  @Override
  public void onError(int code, String msg) {
    clickListener.activity.hideLoading();
    // Only when showToastForCode returns false is the server message shown and code 17003 checked,
    // which sets the stored create limit to zero; a true result ends handling here.
    if(!BaseRequest.showToastForCode(clickListener.activity, code, msg)){
        clickListener.activity.showLongToast(msg);
        
        if(code==17003){
            SharedPrefs.OwnUserConfig.setCreateGroupMaxNum(0);
        }
    }
  }
    CreateGroupErrorListener(SubmitCreateGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
