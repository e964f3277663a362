/*
 * Converts between GroupMember lists and JSON array text in both directions. toJson writes each
 * member as an object keyed remoteId, name, avatarThumbnail and authType, while parseGroups reads
 * differently named keys (group_id, group_name, group_avatar, group_is_v), so the output of one is
 * not valid input for the other. Both methods return null, rather than an empty array or list,
 * when there is nothing to convert.
 */
package com.map.parser;

import com.app.exception.ApiException;
import com.app.model.detail.GroupMember;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组json解析类
 *
 */
public class GroupParser extends ApiHelper {

    /**
     * GroupMember集合转换成Json数组形式字符串
     *
     * @param groups
     * @return Json数组形式字符串，集合为空时返回null
     */
    @SneakyThrows
    public static String toJson(ArrayList<GroupMember> groups) {
        // A null list and an empty list both yield null, not the text "[]".
        if (groups == null || groups.isEmpty())
            return null;
        JSONArray array = new JSONArray();
        for (GroupMember group : groups) {
            JSONObject json = new JSONObject();
            json.put("remoteId", group.remoteId);
            json.put("name", group.name);
            json.put("avatarThumbnail", group.avatarThumbnail);
            json.put("authType", group.getFlags());
            array.put(json);
        }
        return array.toString();
    }

    /**
     * 解析 Json形式的GroupMember数组，
     * 每项包含group_id、group_name、group_avatar和group_is_v字段
     */
    @SneakyThrows
    public static ArrayList<GroupMember> parseGroups(String json) throws ApiException {
        JSONArray data;
        try {
            // Any failure while parsing the text is swallowed and reported as a null result
            // instead of an exception.
            data = new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
        if (data.length() == 0)
            return null;

        ArrayList<GroupMember> groups = new ArrayList<>();
        for (int i = 0, count = data.length(); i < count; i++) {
            // getJSONObject throws if an element is not an object, and that exception is not
            // caught here.
            JSONObject jgroup = data.getJSONObject(i);
            int remoteId = jgroup.optInt("group_id", 0);
            String name = jgroup.optString("group_name", null);
            String avatarUrl = jgroup.optString("group_avatar", null);
            // One invalid entry aborts the whole parse: the message is printed to stderr and
            // ApiException is thrown, so no partial list is returned. A missing group_id reads as
            // 0 and counts as invalid.
            if (remoteId == 0 || name == null || avatarUrl == null) {
                String errMsg = "\u7fa4\u7ec4\u6570\u636e\u51fa\u73b0\u4e25\u91cd\u9519\u8bef\uff01group_id = " + remoteId + ",group_name = "
                        + name + ",group_avatar = " + avatarUrl;
                System.err.println(errMsg);
                throw new ApiException(errMsg);
            }
            GroupMember group = new GroupMember();
            group.remoteId = remoteId;
            group.name = name;
            group.avatarThumbnail = avatarUrl;
            // Only the exact value 1 sets the flag; a missing key or any other value leaves it
            // unset.
            if (jgroup.optInt("group_is_v", 0) == 1) {
                group.setFlagged();
            }
            groups.add(group);
        }

        return groups;
    }

}
