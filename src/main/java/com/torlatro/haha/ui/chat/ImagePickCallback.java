/*
 * Photo picker callback for the chat screen. A failed pick shows a fixed toast, while a picked
 * file is either previewed or sent, depending on the activity's photoSource.
 */
package com.torlatro.haha.ui.chat;

import android.app.Activity;

import com.torlatro.haha.util.PhotoPicker;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;

class ImagePickCallback
  extends PhotoPicker
{
  final ChatActivityV2 chatActivity;
  
  ImagePickCallback(ChatActivityV2 chatActivity, Activity activity)
  {
    super(activity);
    this.chatActivity = chatActivity;
  }
  
  @Override
  public void onPickFailed()
  {
    ToastUtil.show(this.chatActivity, "选择图片失败了，请重新选择!");
  }
  
  @Override
  public void onPicked(File file)
  {
    // A photoSource of 0 previews the file and 1 sends its path as an image message; any other
    // value ignores the picked file.
    if (this.chatActivity.photoSource == 0) {
      this.chatActivity.previewImage(file);
    } else if (this.chatActivity.photoSource == 1) {
      this.chatActivity.sendImageMessage(file.getPath());
    }
  }
}
