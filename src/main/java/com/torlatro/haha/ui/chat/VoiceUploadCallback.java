/*
 * Handles the server reply after a recorded voice clip is uploaded. When the reply's list holds a
 * non-empty url, the local recording is copied into the audio cache at a path built from that url.
 * The matching message then gets the url and is sent, and its stored copy is updated. A null
 * result, a null list, an empty url or bad JSON ends the work with nothing sent.
 */
package com.torlatro.haha.ui.chat;

import android.text.TextUtils;

import com.torlatro.haha.api.ResultHandler;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.FileUtil;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MsgUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceUploadCallback
  extends ResultHandler
{
  final ChatActivityV2 chatActivity;
  final String filePath;
  /**
   * Serves both as the position to look up in the activity and as the id for the stored-message
   * query; -1 skips all message updates.
   */
  final int msgPosition;
  
  VoiceUploadCallback(ChatActivityV2 chatActivity, String filePath, int msgPosition)
  {
    super();
    this.chatActivity = chatActivity;
    this.filePath = filePath;
    this.msgPosition = msgPosition;
  }
  
  @Override
  public void onResult(int code, Object result)
  {
    Logger.logDebug("ChatActivity", "语音上传成功:" + result);
    if (result != null)
    {
      // The result must be a String holding JSON, because the cast is not checked first.
      String response = (String)result;
      try
      {
        JSONObject json = new JSONObject(response);
        if (!json.isNull("list"))
        {
          String url = json.getJSONObject("list").optString("url");
          if (!TextUtils.isEmpty(url))
          {
            // move the recorded file into the audio cache under its uploaded url
            try
            {
              FileUtil.copyStreamToFile(new FileInputStream(new File(this.filePath)), new File(CacheDirs.buildFilePath(CacheDirs.getAudioDir(this.chatActivity), url)));
              // The recording is deleted only after the copy returns. If opening or copying
              // throws, the error is printed, the file stays, and sending still goes ahead below.
              FileUtil.deletePath(this.filePath);
            }
            catch (FileNotFoundException e)
            {
              e.printStackTrace();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
            // The url is applied and sent only when a position was given and the activity still
            // finds a message there.
            if (this.msgPosition != -1)
            {
              MsgV3 message = this.chatActivity.findMessage(this.msgPosition);
              if (message != null)
              {
                message.setMsg_url(url);
                this.chatActivity.sendMessage(message);
                // The same value is used as the stored message id. The stored copy takes the sent
                // message's property and url before updateMessage saves it, so both copies agree.
                MsgV3 storedMessage = MsgUtils.queryMsgById(this.msgPosition);
                if (storedMessage != null)
                {
                  storedMessage.setMsg_property(message.getMsg_property());
                  storedMessage.setMsg_url(message.getMsg_url());
                  this.chatActivity.updateMessage(storedMessage);
                }
              }
            }
          }
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onResultString(int code, String message) {}
}
