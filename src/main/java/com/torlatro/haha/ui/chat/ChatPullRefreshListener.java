/*
 * Pull-to-refresh listener for a ListView in which pulling down calls the fragment's
 * refreshChatList.
 */
package com.torlatro.haha.ui.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatPullRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatPullRefreshListener(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.refreshChatList();
  }
  
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
}
