/*
 * Background executor task that captures one chat and passes it to the fragment's
 * onChatInfoChanged. Any Throwable goes to the thread's default uncaught exception handler instead
 * of propagating.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.model.ChatV3;

import org.androidannotations.api.BackgroundExecutor;

class ChatDashBoardUploadTask
  extends BackgroundExecutor.Task
{
  final ChatV3 chat;
  final ChatDashBoardFragmentV2_ fragment;
  
  ChatDashBoardUploadTask(ChatDashBoardFragmentV2_ fragment, String id, int delay, String serial, ChatV3 chat)
  {
    // The id, delay and serial values are given unchanged to the executor's Task for scheduling.
    super(id, delay, serial);
    this.fragment = fragment;
    this.chat = chat;
  }
  
  @Override
  public void execute()
  {
    try
    {
      this.fragment.onChatInfoChanged(this.chat);
      return;
    }
    catch (Throwable e)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
