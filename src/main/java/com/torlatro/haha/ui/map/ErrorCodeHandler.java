/*
 * Turns a decoded request error into the address text shown by the chooser fragment, which it
 * reaches through the parent error listener.
 */
package com.torlatro.haha.ui.map;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.util.Logger;

class ErrorCodeHandler implements BaseRequest.ErrorCallback {
    final LocationErrorListener parent;

    ErrorCodeHandler(LocationErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int errorCode, String errorText) {
		Logger.logDebug("ChooseLocationMapFragment", "code:" + errorCode + ",msg:" + errorText);
        // Codes -1001 to -1003 show the error text passed in with the error, while any other code
        // shows a generic failure message instead.
        switch (errorCode) {
            case -1003:
            case -1002:
            case -1001:
                parent.fragment.showAddressText(errorText);
                break;
            default:
                parent.fragment.showAddressText("获取失败");
        }
    }
}
