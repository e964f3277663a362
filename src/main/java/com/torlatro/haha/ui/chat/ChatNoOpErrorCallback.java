/*
 * Error callback that discards every error code and message and takes no action at all.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;

class ChatNoOpErrorCallback
  implements BaseRequest.ErrorCallback
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatNoOpErrorCallback(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(int code, String message) {}
}
