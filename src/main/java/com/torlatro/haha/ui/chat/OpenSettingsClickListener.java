/*
 * Click listener that opens a system settings screen through the adapter's fragment.
 */
package com.torlatro.haha.ui.chat;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class OpenSettingsClickListener
  implements View.OnClickListener
{
  final ChatDashBoardFragmentV2.ChatListAdapter host;
  
  OpenSettingsClickListener(ChatDashBoardFragmentV2.ChatListAdapter host)
  {
    this.host = host;
  }
  
  @Override
  public void onClick(View view)
  {
    // Above API level 10 the general settings action is used; on 10 and below the wireless
    // settings action is used instead.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
    {
      this.host.fragment.startActivity(new Intent("android.settings.SETTINGS"));
      return;
    }
    this.host.fragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
  }
}
