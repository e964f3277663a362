/*
 * Background executor task that calls the fragment's reloadChatList off the caller's thread.
 */
package com.torlatro.haha.ui.chat;

import org.androidannotations.api.BackgroundExecutor;

class ChatDashBoardLoadTask
  extends BackgroundExecutor.Task
{
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardLoadTask(ChatDashBoardFragmentV2_ fragment, String id, int delay, String serial)
  {
    // The id, delay and serial values go unchanged to the executor's Task, which schedules this
    // task with them.
    super(id, delay, serial);
    this.fragment = fragment;
  }
  
  @Override
  public void execute()
  {
    try
    {
      this.fragment.reloadChatList();
      return;
    }
    catch (Throwable e)
    {
      // A Throwable is not rethrown; the thread's default uncaught handler receives it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
