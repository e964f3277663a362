/*
 * Scroll listener with empty scroll and state-change callbacks, so attaching it leaves scrolling
 * unhandled; the stored fragment is not read here.
 */
package com.torlatro.haha.ui.chat;

import android.widget.AbsListView;

class ChatScrollNoOpListenerAlt
  implements AbsListView.OnScrollListener
{
  final ChatDashBoardFragmentV2 fragment;
  
  ChatScrollNoOpListenerAlt(ChatDashBoardFragmentV2 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
