/*
 * Handles the server's reply to an image upload. onResult parses the JSON string, reads list.url,
 * copies the local file into the image cache under a path built from that url and deletes the
 * local file. It then sets the url on the pending message, sends the message and writes the url to
 * the stored copy. onResultString reports an upload error through the activity.
 */
package com.torlatro.haha.ui.chat;

import android.text.TextUtils;

import com.torlatro.haha.api.ResultHandler;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.CacheDirs;
import com.torlatro.haha.util.FileUtil;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.MsgUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

 class ChatImageSendCallback extends ResultHandler {
    final ChatActivityV2 activity;
    final String filePath;
    final int position;

    ChatImageSendCallback(ChatActivityV2 activity, String filePath, int position) {
        this.activity = activity;
        this.filePath = filePath;
        this.position = position;
    }

    @Override
    public void onResult(int status, Object obj) {
        Logger.logDebug("ChatActivity", "图片上传成功:" + obj);
        // A null reply stops here and no error is shown.
        if( obj == null ) {
            return;
        }
        String result = (String)obj;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The expected shape is {"list":{"url":...}}; a missing or null list, or an empty url,
            // ends the method without sending anything.
            if (!jsonObject.isNull("list")) {
                JSONObject list = jsonObject.getJSONObject("list");
                String url = list.optString("url");

                if(!TextUtils.isEmpty(url)) {

                    try {
                        // The local file is deleted only if this copy did not throw, so after an
                        // IO failure the file stays on disk and the method still goes on to send.
                        FileUtil.copyStreamToFile(new FileInputStream(new File(filePath)), new File(
                                CacheDirs.buildFilePath(CacheDirs.getImageDir(activity), url)));

                        //删除本地图片
                        FileUtil.deletePath(filePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    // With -1, no message position was given: the file is still cached, but no
                    // message is sent.
                    if(this.position != -1) {
                        // The same position value is the activity's lookup key here and the id
                        // passed to MsgUtils.queryMsgById below.
                        MsgV3 msg = activity.findMessage(this.position);
                        if(msg == null) {
                            activity.showError("发送失败");
                        } else {
                            msg.setMsg_url(url);
                            //发送消息
                            activity.sendMessage(msg);

                            //更新本地消息
                            MsgV3 chatMsg = MsgUtils.queryMsgById(this.position);
                            // Only a message found in storage is updated; if none is found, the
                            // sent message is left unsaved and no error is shown.
                            if(chatMsg != null) {
                                chatMsg.setMsg_url(msg.getMsg_url());
                                activity.updateMessageInDb(chatMsg);
                            }
                        }
                        
                       
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onResultString(int status, String str) {
        activity.showError("上传失败");
    }
}
