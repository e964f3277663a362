/*
 * View helper whose hide runs the base hide first and then asks the fragment to refreshHeader, so
 * the header reflects the hidden view.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.ui.view.BaseViewHelper;

class ChatFooterClickHandler
  extends BaseViewHelper
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatFooterClickHandler(ChatDashBoardFragmentV2 fragment, View view)
  {
    super(view);
    this.fragment = fragment;
  }
  
  @Override
  public void hide()
  {
    super.hide();
    this.fragment.refreshHeader();
  }
}
