/*
 * Receives errors of the share score request and does nothing with them.
 */
package com.torlatro.haha.util;

import com.torlatro.haha.api.BaseRequest;

final class ShareErrorListener implements BaseRequest.ErrorCallback {
        @Override
        public void onError(int errorId, String message) {

        }
    }
