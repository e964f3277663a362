/*
 * Blocking HTTP helpers that fetch a chat group and user profiles from the app's request URL. Each
 * request builds a signed header with RequestParams, posts it as a form with the other fields, and
 * parses the JSON reply, treating a non-zero code as failure. getUserInfo and loadUserInfos both
 * go through fetchUserList and save each returned user with UserBaseInfoUtils. The requests run
 * synchronously on the calling thread, so callers must stay off the Android main thread.
 */
package com.torlatro.haha.ui.chat;

import android.text.TextUtils;
import android.util.Log;

import com.torlatro.haha.api.RequestParams;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.BaseChatGroup;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.UserBaseInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRemoteApi
{
  private static String TAG = "ChatRemote";
  
  /**
   * Returns the parsed group, or null when the list is null or absent, the code is non-zero, or
   * anything throws; failures are logged, never thrown.
   */
  public static BaseChatGroup getChatGroup(int groupId)
  {
    BaseChatGroup group = null;
    String header = RequestParams.buildSignedParamsJson("Group", "info");
    Map params = com.google.common.collect.Maps.newHashMap();
    params.put("header", header);
    params.put("group_id", String.valueOf(groupId));
    try
    {
      String body = com.github.kevinsawicki.http.HttpRequest.post(AppConfig.REQUEST_URL).form(params).body();
      JSONObject json = new JSONObject(body);
      // A non-zero code becomes a VolleyError only so the catch below logs the server message and
      // null is returned.
      if (json.getInt("code") != 0) {
        throw new com.android.volley.VolleyError(json.getString("msg"));
      }
      if (!json.isNull("list"))
      {
        JSONObject groupJson = json.optJSONObject("list");
        BaseChatGroup parsedGroup = new BaseChatGroup();
        parsedGroup.setGroup_avatar(groupJson.optString("group_avatar"));
        parsedGroup.setGroup_name(groupJson.optString("group_name"));
        // Numeric fields are read as strings and then parsed. A missing field gives an empty
        // string, parseInt throws, and the whole group is dropped.
        parsedGroup.setGroup_id(Integer.parseInt(groupJson.optString("group_id")));
        parsedGroup.setGroup_verified(Integer.parseInt(groupJson.optString("group_is_v")));
        parsedGroup.setGroup_type(Integer.parseInt(groupJson.optString("group_type")));
        group = parsedGroup;
      }
    }
    catch (Exception e)
    {
      Log.e(TAG, e.getMessage(), e);
    }
    return group;
  }
  
  /**
   * Fetches one user and caches it. It returns null when the fetch gives null, an empty list, or a
   * null first entry.
   */
  public static UserBaseInfo getUserInfo(int userId, int groupId)
  {
    List<UserBaseInfo> users = fetchUserList(String.valueOf(userId), groupId);
    if ((users != null) && (users.size() > 0))
    {
      UserBaseInfo user = users.get(0);
      if (user != null)
      {
        UserBaseInfoUtils.saveUserBaseInfo(user);
        return user;
      }
    }
    return null;
  }
  
  /**
   * Caches every user returned for the id string. A null or empty string skips the request, and
   * nothing is returned, so failures stay silent.
   */
  public static void loadUserInfos(String userIds, int groupId)
  {
    if (!TextUtils.isEmpty(userIds))
    {
      List<UserBaseInfo> users = fetchUserList(userIds, groupId);
      if ((users != null) && (users.size() > 0)) {
        for (UserBaseInfo user : users) {
          UserBaseInfoUtils.saveUserBaseInfo(user);
        }
      }
    }
  }
  
  /**
   * Returns null when the reply's list is null or absent, and an empty list when the request or
   * parsing fails. Otherwise it returns one user per array element.
   */
  private static List<UserBaseInfo> fetchUserList(String userIds, int groupId)
  {
    Logger.logWarn(TAG, "ids:" + userIds);
    String header = RequestParams.buildSignedParamsJson("User", "user_list");
    Map params = com.google.common.collect.Maps.newHashMap();
    params.put("header", header);
    params.put("user_ids", userIds);
    // For group ids of zero or below the group_id field is left out of the form, yet the same
    // groupId is still passed to each UserBaseInfo.
    if (groupId > 0) {
      params.put("group_id", String.valueOf(groupId));
    }
    Logger.logWarn(TAG, "params" + params.toString());
    List<UserBaseInfo> users;
    try
    {
      String body = com.github.kevinsawicki.http.HttpRequest.post(AppConfig.REQUEST_URL).form(params).body();
      JSONObject json = new JSONObject(body);
      if (json.getInt("code") != 0) {
        throw new com.android.volley.VolleyError(json.getString("msg"));
      }
      if (json.isNull("list"))
      {
        users = null;
      }
      else
      {
        JSONArray userArray = json.getJSONArray("list");
        Logger.logWarn(TAG, "ja" + userArray.toString());
        users = new ArrayList<>();
        for (int i = 0; i < userArray.length(); i++)
        {
          UserBaseInfo user = new UserBaseInfo(userArray.getJSONObject(i), groupId);
          // Each user records the logged-in user's id as owner, or -1 when nobody is logged in.
          if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
            user.setOwn_user_id(SharedPrefs.OwnUserConfig.getId());
          } else {
            user.setOwn_user_id(-1);
          }
          users.add(user);
        }
      }
    }
    catch (Exception e)
    {
      Logger.logError(TAG, e.getMessage(), e);
      // A failure yields an empty list rather than null, so callers see the same result as a reply
      // with no users.
      users = com.google.common.collect.Lists.newArrayList();
    }
    return users;
  }
}
