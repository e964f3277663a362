/*
 * Builds the group and message-panel API calls. Each static factory fills a parameter map and
 * wraps it in a BaseRequest subclass bound to a module ("Group" or "Message") and an action name,
 * then returns it to the caller. The nested request classes override parseResponse to turn the
 * JSON reply into the listener's type, mostly by reading a "list" field and mapping it with Gson.
 * uploadAvatar goes through RequestHelper and a callback instead. Two parsers also write shared
 * state: CreateGroupRequest stores the remaining create quota in SharedPrefs, and
 * NearGroupListRequest hands hot groups to PageCache.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.app.model.detail.Geo;
import com.map.parser.PlaceParser;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.ChatGroupMember;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.model.GroupVerifyResponse;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.SharedPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupRequests {

	/**
	 * Result of uploadAvatar, delivered by AvatarUploadListener: onSuccess gets a map with "path"
	 * and "url" keys, onFailure a code and message.
	 */
	public static interface UploadCallback {

		void onSuccess(Map<String, String> remoteFiles);

		void onFailure(int code, String msg);

	}

	/**
	 * Reads the stored own-user id from SharedPrefs and turns it into a string so it can go into a
	 * parameter map.
	 */
	static String currentUserId() {
		return String.valueOf(SharedPrefs.OwnUserConfig.getId());
	}

	/**
	 * Unlike the other factories, nothing is returned. The call goes through RequestHelper, and
	 * the map holds Object values so that the File itself can be passed. The reply reaches
	 * listener only through AvatarUploadListener.
	 */
	public static void uploadAvatar(File imgFile, final UploadCallback listener) {
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("user_id", currentUserId());
		params.put("file", imgFile);

		RequestHelper.getInstance().request("Group", "avatar_upload", params,
				new AvatarUploadListener(listener));
	}

	/**
	 * All four values are put even when null. The reply is parsed by CreateGroupRequest, which
	 * also updates the stored create quota before the listener gets the group.
	 */
	public static BaseRequest<ChatGroup> createGroup(String group_name,
			String group_avatar_url, String group_desc, String group_poi_json,
			Response.Listener<ChatGroup> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();
		params.put("group_name", group_name);
		params.put("group_desc", group_desc);
		params.put("group_poi_json", group_poi_json);
		params.put("group_avatar", group_avatar_url);

		return new CreateGroupRequest(params, listener, error);
	}

	/**
	 * The reply is parsed by CreateTempGroupRequest into the new group's id only, not a ChatGroup.
	 */
	public static BaseRequest<Integer> createTempGroup(int route_id,
			Response.Listener<Integer> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();
		params.put("route_id", String.valueOf(route_id));
		return new CreateTempGroupRequest(params, listener, error);
	}

	/**
	 * lastId goes out under "p", the key getGroupMembers uses for its page, and pageNum under
	 * "p_num". keyword is put even when null.
	 */
	public static BaseRequest<List<ChatGroup>> searchGroups(String key_word,
			long lastId, int pageNum, Response.Listener<List<ChatGroup>> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("p", String.valueOf(lastId));
		params.put("p_num", String.valueOf(pageNum));
		params.put("keyword", key_word);

		return new GroupListRequest("search_list", params, listener, error);
	}

	public static BaseRequest<List<ChatGroup>> getMyGroups(boolean accepted,
			Response.Listener<List<ChatGroup>> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		// Maps the flag to group_verify_status: true sends "0" and false sends "1".
		params.put("group_verify_status", String.valueOf(accepted ? 0 : 1));

		return new GroupListRequest("my_group", params, listener, error);
	}

	/**
	 * The result is a list of Geo places, parsed by HotGroupListRequest.
	 */
	public static BaseRequest<ArrayList<Geo>> getHotGroups(String lat,
			String lng, Response.Listener<ArrayList<Geo>> listener,
			BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		// lat and lng are checked separately, so a call with only lat sends just lat. With both
		// null, only the base parameters go out.
		if (lat != null) {
			params.put("lat", lat);
		}

		if (lng != null) {
			params.put("lng", lng);
		}

		return new HotGroupListRequest(params, listener, error);
	}

	public static BaseRequest<List<ChatGroup>> getNearGroups(String lng,
			String lat, long group_id, int pageNum,
			Response.Listener<List<ChatGroup>> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("group_id", String.valueOf(group_id));
		params.put("p_num", String.valueOf(pageNum));

		// Both branches call "near_list" with the same parameters; only the parser differs. An id
		// of 0 picks NearGroupListRequest, which reads "hot" and "list" and adds section markers.
		// Any other id uses GroupListRequest, which reads "list" alone. For example, group_id 0
		// yields marker -101, the hot groups, marker -102, then the near groups.
		if (group_id == 0) {
			return new NearGroupListRequest("near_list", params, listener,
					error);
		} else {
			return new GroupListRequest("near_list", params, listener, error);
		}

	}

	/**
	 * Takes the same parameters as getNearGroups but always uses action "hot_group" with the plain
	 * list parser, whatever group_id is.
	 */
	public static BaseRequest<List<ChatGroup>> getHotGroupsByLocation(
			String lng, String lat, long group_id, int pageNum,
			Response.Listener<List<ChatGroup>> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("group_id", String.valueOf(group_id));
		params.put("p_num", String.valueOf(pageNum));

		return new GroupListRequest("hot_group", params, listener, error);

	}

	public static BaseRequest<ChatGroup> getGroupDetail(int group_id,
			Response.Listener<ChatGroup> listener, BaseRequest.ErrorCallback error) {

		// Builds the map with Maps.newHashMap rather than BaseRequest.newParams and puts user_id
		// itself from currentUserId.
		Map<String, String> params = com.google.common.collect.Maps.newHashMap();
		params.put("user_id", currentUserId());
		params.put("group_id", String.valueOf(group_id));

		return new GroupDetailRequest("Group", "detail", params, listener,
				error);
	}

	/**
	 * Only group_id is sent. The reply becomes a DefaultResponse through DefaultResponseRequest,
	 * as in deleteGroup and the other setters.
	 */
	public static BaseRequest<DefaultResponse> exitGroup(int group_id,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("group_id", String.valueOf(group_id));

		return new DefaultResponseRequest("Group", "exit_group", params,
				listener, error);
	}

	public static BaseRequest<DefaultResponse> deleteGroup(int group_id,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();
		params.put("group_id", String.valueOf(group_id));

		return new DefaultResponseRequest("Group", "delete", params, listener,
				error);
	}

	public static BaseRequest<DefaultResponse> updateGroup(int group_id,
			String group_name, String group_avatar, int group_type,
			String group_desc, String group_poi_json,
			Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		params.put("group_id", String.valueOf(group_id));
		params.put("group_name", group_name);
		params.put("group_desc", group_desc);
		params.put("group_poi_json", group_poi_json);
		params.put("group_type", String.valueOf(group_type));
		// TextUtils.isEmpty is true for both null and "", so group_avatar is left out in either
		// case. The other fields are always put, even when null.
		if (!TextUtils.isEmpty(group_avatar)) {
			params.put("group_avatar", group_avatar);
		}
		return new DefaultResponseRequest("Group", "update", params, listener,
				error);

	}

	/**
	 * Sends the same two keys as batchInvite; only the action differs ("invite_ins" here).
	 * user_ids goes out as one string, exactly as given.
	 */
	public static BaseRequest<DefaultResponse> inviteMembers(int group_id,
			String user_ids, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("fk_user_ids", user_ids);
		params.put("group_id", String.valueOf(group_id));

		return new DefaultResponseRequest("Group", "invite_ins", params,
				listener, error);
	}

	public static BaseRequest<DefaultResponse> updateGroupType(int group_id,
			String group_name, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		params.put("group_id", String.valueOf(group_id));
		params.put("group_name", group_name);
		// group_type is fixed to 2 here. Unlike updateGroup, which uses the same "update" action,
		// group_desc, group_poi_json and group_avatar are not sent.
		params.put("group_type", String.valueOf(2));

		return new DefaultResponseRequest("Group", "update", params, listener,
				error);
	}

	/**
	 * group_member_top is sent as its int value unchanged; for example, 1 becomes "1".
	 */
	public static BaseRequest<DefaultResponse> setMemberTop(int group_id,
			int group_member_top, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		params.put("group_id", String.valueOf(group_id));
		params.put("group_member_top", String.valueOf(group_member_top));

		return new DefaultResponseRequest("Group", "set_top", params, listener,
				error);
	}

	public static BaseRequest<DefaultResponse> updateMemberNick(int group_id,
			String group_member_nick,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		// Reads the id straight from SharedPrefs, the same value currentUserId returns.
		params.put("user_id",
				String.valueOf(SharedPrefs.OwnUserConfig.getId()));
		params.put("group_id", String.valueOf(group_id));
		params.put("group_member_nick", group_member_nick);

		return new DefaultResponseRequest("Group",
				"update_group_member_nick", params, listener, error);
	}

	/**
	 * group_member_msg is sent as given under action "set_notify"; no range is checked here.
	 */
	public static BaseRequest<DefaultResponse> setMemberNotify(int group_id,
			int group_member_msg, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		params.put("group_id", String.valueOf(group_id));
		params.put("group_member_msg", String.valueOf(group_member_msg));

		return new DefaultResponseRequest("Group", "set_notify", params,
				listener, error);
	}

	/**
	 * group_verify_desc is put even when null.
	 */
	public static BaseRequest<DefaultResponse> applyToGroup(int group_id,
			String group_verify_desc,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		params.put("group_id", String.valueOf(group_id));
		params.put("group_verify_desc", group_verify_desc);
		return new DefaultResponseRequest("Group", "apply", params, listener,
				error);
	}

	/**
	 * The reply is parsed by GroupVerifyRequest into code, flag and msg rather than a
	 * DefaultResponse. accpted goes out as "group_verify_accept".
	 */
	public static BaseRequest<GroupVerifyResponse> respondInvite(
			int group_verify_id, int accpted,
			Response.Listener<GroupVerifyResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("group_verify_id", String.valueOf(group_verify_id));
		params.put("group_verify_accept", String.valueOf(accpted));

		return new GroupVerifyRequest("invited_do", params, listener, error);
	}

	/**
	 * Uses the same parser as respondInvite, with action "manage_do" and the status sent as
	 * "group_verify_status".
	 */
	public static BaseRequest<GroupVerifyResponse> manageVerify(
			int group_verify_id, int group_verify_status,
			Response.Listener<GroupVerifyResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("group_verify_id", String.valueOf(group_verify_id));
		params.put("group_verify_status", String.valueOf(group_verify_status));

		return new GroupVerifyRequest("manage_do", params, listener, error);
	}

	public static BaseRequest<DefaultResponse> exposeGroup(int group_id,
			String group_expose_reason,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("group_id", String.valueOf(group_id));
		params.put("group_expose_reason", group_expose_reason);

		return new DefaultResponseRequest("Group", "expose", params, listener,
				error);

	}

	/**
	 * setManager and cancelManager send the same group_id and fk_user_id pair and differ only in
	 * action.
	 */
	public static BaseRequest<DefaultResponse> setManager(int group_id,
			int user_id, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();
		params.put("group_id", String.valueOf(group_id));
		params.put("fk_user_id", String.valueOf(user_id));

		return new DefaultResponseRequest("Group", "set_manage", params,
				listener, error);
	}

	public static BaseRequest<DefaultResponse> cancelManager(int group_id,
			int user_id, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("group_id", String.valueOf(group_id));
		params.put("fk_user_id", String.valueOf(user_id));
		return new DefaultResponseRequest("Group", "cancel_manage", params,
				listener, error);
	}

	/**
	 * Sends the same keys as inviteMembers, under action "batch_invite".
	 */
	public static BaseRequest<DefaultResponse> batchInvite(int group_id,
			String user_ids, Response.Listener<DefaultResponse> listener,
			BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		params.put("fk_user_ids", user_ids);
		params.put("group_id", String.valueOf(group_id));

		return new DefaultResponseRequest("Group", "batch_invite", params,
				listener, error);
	}

	public static BaseRequest<List<ChatGroupMember>> getGroupMembers(
			int group_id, int pageNum,
			Response.Listener<List<ChatGroupMember>> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("group_id", String.valueOf(group_id));
		// The page "p" is fixed to 1 and img_type to 1, so only pageNum varies between calls.
		params.put("p", String.valueOf(1));
		params.put("img_type", String.valueOf(1));
		params.put("p_num", String.valueOf(pageNum));

		return new MemberListRequest("Group", "member", params, listener,
				error);
	}

	public static BaseRequest<DefaultResponse> deleteGroupMember(int group_id,
			Integer group_member_ids,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		params.put("group_id", String.valueOf(group_id));
		// String.valueOf on the Integer sends the text "null" when group_member_ids is null. A
		// single id goes out under the key "user_ids".
		params.put("user_ids", String.valueOf(group_member_ids));

		return new DefaultResponseRequest("Group", "delete_member", params,
				listener, error);
	}

	/**
	 * Sends a null parameter map to action "duty_group_detail" of module "Message". The reply is
	 * parsed by the same GroupDetailRequest as getGroupDetail.
	 */
	public static BaseRequest<ChatGroup> getDutyGroupDetail(
			Response.Listener<ChatGroup> listener, BaseRequest.ErrorCallback error) {
		return new GroupDetailRequest("Message", "duty_group_detail", null,
				listener, error);
	}

	public static BaseRequest<List<ChatGroupMember>> getDutyGroupMembers(
			long lastTimeStamp, int pageNum,
			Response.Listener<List<ChatGroupMember>> listener, BaseRequest.ErrorCallback error) {
		Map<String, String> params = BaseRequest.newParams();

		// Pages by end_timestamp instead of a page index; lastTimeStamp is passed through as
		// given.
		params.put("end_timestamp", String.valueOf(lastTimeStamp));
		params.put("p_num", String.valueOf(pageNum));

		return new MemberListRequest("Message", "duty_group_member", params,
				listener, error);
	}

	public static BaseRequest<ChatGroup> getNearGroupDetail(
			Response.Listener<ChatGroup> listener, BaseRequest.ErrorCallback error) {
		return new GroupDetailRequest("Message", "near_group_detail", null,
				listener, error);
	}

	public static BaseRequest<List<ChatGroupMember>> getNearGroupMembers(
			String lng, String lat, long lastTimeStamp, int pageNum,
			Response.Listener<List<ChatGroupMember>> listener, BaseRequest.ErrorCallback error) {

		// Adds lng and lat to the same end_timestamp and p_num paging as getDutyGroupMembers; the
		// reply goes to the shared member parser.
		Map<String, String> params = BaseRequest.newParams();
		params.put("lng", lng);
		params.put("lat", lat);
		params.put("end_timestamp", String.valueOf(lastTimeStamp));
		params.put("p_num", String.valueOf(pageNum));

		return new MemberListRequest("Message", "near_group_member", params,
				listener, error);
	}

	/**
	 * This setter and the three that follow each send one int under "top" or "notice" to a
	 * "Message" action. For example, setDutyMsgTop(1) sends top="1" to "set_duty_msg_top".
	 */
	public static BaseRequest<DefaultResponse> setDutyMsgTop(int top,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		params.put("top", String.valueOf(top));

		return new DefaultResponseRequest("Message", "set_duty_msg_top",
				params, listener, error);
	}

	public static BaseRequest<DefaultResponse> setNearMsgTop(int top,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		params.put("top", String.valueOf(top));

		return new DefaultResponseRequest("Message", "set_near_msg_top",
				params, listener, error);
	}

	public static BaseRequest<DefaultResponse> setNearNotice(int notice,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		params.put("notice", String.valueOf(notice));

		return new DefaultResponseRequest("Message", "set_near_notice", params,
				listener, error);
	}

	public static BaseRequest<DefaultResponse> setDutyNotice(int notice,
			Response.Listener<DefaultResponse> listener, BaseRequest.ErrorCallback error) {

		Map<String, String> params = BaseRequest.newParams();

		params.put("notice", String.valueOf(notice));

		return new DefaultResponseRequest("Message", "set_duty_notice", params,
				listener, error);
	}

	/**
	 * Parses member lists for both the "Group" and "Message" modules. A null or missing "list"
	 * gives an empty mutable list, not null.
	 */
	static class MemberListRequest extends BaseRequest {

		public MemberListRequest(String module, String action,
				Map<String, String> map,
				Response.Listener<List<ChatGroupMember>> listener,
				BaseRequest.ErrorCallback error) {
			super(module, action, map, listener, error);
		}

		protected List<ChatGroupMember> parseMembers(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			List<ChatGroupMember> users;

			if (json.isNull("list")) {
				users = Lists.newArrayList();
			} else {
				// With a null default, img stays null when the reply has no "img", and avatars are
				// then left as sent. Otherwise img is prefixed to each avatar; for example, img
				// "pre/" and avatar "a.jpg" give "pre/a.jpg".
				String img = json.optString("img", null);
				users = new Gson().fromJson(
						json.getJSONArray("list").toString(),
						new MemberTypeToken(this).getType());
				if (img != null) {
					for (ChatGroupMember _user : users) {
						_user.setUser_avatar(img + _user.getUser_avatar());
					}
				}
			}
			return users;
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseMembers(response);
		}

	}

	static class CreateGroupRequest extends BaseRequest {

		public CreateGroupRequest(Map<String, String> map,
				Response.Listener<ChatGroup> listener, BaseRequest.ErrorCallback error) {
			super("Group", "add", map, listener, error);
		}

		protected ChatGroup parseCreatedGroup(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			// A null or missing "list" throws VolleyError with a fixed message instead of
			// returning null.
			if (json.isNull("list")) {
				throw new VolleyError("创建群组失败");
			} else {
				// left_num is read with getInt before the group is parsed. A reply without it
				// therefore fails the whole parse with JSONException, even if "list" is present.
				// On success, the stored quota is updated first.
				SharedPrefs.OwnUserConfig.setCreateGroupMaxNum(json
						.getInt("left_num"));
				return new Gson().fromJson(json.getJSONObject("list")
						.toString(), ChatGroup.class);
			}
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseCreatedGroup(response);
		}

	}

	static class CreateTempGroupRequest extends BaseRequest {

		public CreateTempGroupRequest(Map<String, String> map,
				Response.Listener<Integer> listener, BaseRequest.ErrorCallback error) {
			super("Group", "route_chat_create_group", map, listener, error);
		}

		protected Integer parseTempGroupId(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			if (json.isNull("list")) {
				throw new VolleyError("创建临时聊天群失败");
			} else {
				// Only group_id is taken from the "list" object; getInt throws JSONException when
				// it is missing.
				return Integer.valueOf(json.getJSONObject("list").getInt(
						"group_id"));
			}
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseTempGroupId(response);
		}
	}

	static class HotGroupListRequest extends BaseRequest {

		public HotGroupListRequest(Map<String, String> map,
				Response.Listener<ArrayList<Geo>> listener, BaseRequest.ErrorCallback error) {
			super("Group", "hot", map, listener, error);
		}

		protected ArrayList<Geo> parseHotGroups(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			ArrayList<Geo> _places;

			// A null or missing "list" gives an empty list rather than null.
			if (json.isNull("list")) {
				_places = Lists.newArrayList();
			} else {
				JSONArray array = json.getJSONArray("list");

				// The list is presized to the array length, and entries are parsed in order.
				// optJSONObject returns null for an entry that is not an object, and that null is
				// passed to PlaceParser.parsePlace as it is.
				_places = new ArrayList<Geo>(array.length());
				int i = 0;
				for (int length = array.length(); i < length; ++i) {
					_places.add(PlaceParser.parsePlace(array.optJSONObject(i)));
				}

			}

			return _places;
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseHotGroups(response);
		}

	}

	static class GroupListRequest extends BaseRequest {
		public GroupListRequest(String action, Map<String, String> map,
				Response.Listener<List<ChatGroup>> listener, BaseRequest.ErrorCallback error) {
			super("Group", action, map, listener, error);
		}

		protected List<ChatGroup> parseGroupList(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			Log.d("test", "json=" + json);
			List<ChatGroup> groups;

			if (json.isNull("list")) {
				// Collections.emptyList is immutable, so a caller that adds to the result must
				// copy it first. MemberListRequest returns a mutable empty list instead.
				groups = Collections.emptyList();
			} else {
				String json_string = json.getJSONArray("list").toString();

				groups = new Gson().fromJson(json_string,
						new GroupListTypeToken(this).getType());
			}

			return groups;
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseGroupList(response);
		}

	}

	/**
	 * Returns one flat list in which ChatGroup objects with negative ids mark where each section
	 * starts.
	 */
	static class NearGroupListRequest extends BaseRequest {
		public NearGroupListRequest(String action, Map<String, String> map,
				Response.Listener<List<ChatGroup>> listener, BaseRequest.ErrorCallback error) {
			super("Group", action, map, listener, error);
		}

		protected List<ChatGroup> parseNearGroups(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			Log.d("test", "json=" + json);
			List<ChatGroup> _mList = new ArrayList<ChatGroup>();
			List<ChatGroup> tmpList;// 临时存放圈子数据

			// 热门聊天群
			if (!json.isNull("hot")) {
				String json_string = json.getJSONArray("hot").toString();
				tmpList = new Gson()
						.fromJson(json_string,
								new NearHotGroupTypeToken(this).getType());
				// The hot section is added only when it is non-empty: a marker with group_id -101,
				// then the groups. The same list instance is also handed to ShowHotGroupsTask for
				// caching.
				if (tmpList != null && tmpList.size() > 0) {
					ChatGroup headerg = new ChatGroup();
					headerg.setGroup_id(-101);
					// 将热门圈子list缓存
					BackgroundExecutor.execute(new ShowHotGroupsTask(this,
							tmpList));
					_mList.add(headerg);
					_mList.addAll(tmpList);
				}
			}

			// 附近聊天群
			if (!json.isNull("list")) {
				String json_string = json.getJSONArray("list").toString();
				tmpList = new Gson().fromJson(json_string,
						new NearGroupTypeToken(this).getType());
				// The near section gets marker -102 and is likewise skipped when empty. tmpList is
				// reused from the hot section, which has already been added, so nothing is lost.
				if (tmpList != null && tmpList.size() > 0) {
					ChatGroup headerg = new ChatGroup();
					headerg.setGroup_id(-102);
					_mList.add(headerg);
					_mList.addAll(tmpList);
				}
			}

			// For example, 2 hot and 3 near groups give 7 entries: -101, two hot, -102, three
			// near. If both arrays are missing, the result is an empty mutable list.
			return _mList;
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseNearGroups(response);
		}

	}

	static class GroupDetailRequest extends BaseRequest {

		/**
		 * Raw Map and Listener types let one class serve the detail calls of both modules,
		 * including the null parameter map of the "Message" calls.
		 */
		public GroupDetailRequest(String module, String action, Map map,
				Response.Listener listener, BaseRequest.ErrorCallback errorListener) {
			super(module, action, map, listener, errorListener);
		}

		protected ChatGroup parseGroupDetail(final NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);
			Log.d("test", "json = " + json);
			// "detail" is required: getJSONObject throws JSONException when it is missing, and the
			// parse fails.
			JSONObject group_json = json.getJSONObject("detail");
			// 获取圈子基本信息
			Gson parser = new Gson();
			ChatGroup group = parser.fromJson(group_json.toString(),
					ChatGroup.class);

			// 获取圈子成员列表
			if (!json.isNull("list")) {
				String group_members = json.getJSONArray("list").toString();
				List<ChatGroupMember> tmpMember = parser.fromJson(
						group_members, new MemberListTypeToken(this).getType());
				group.setMembers(tmpMember);
			}

			//获取群成员备注名
			if (!json.isNull("user")) {
				JSONObject user_json = null;
				// A JSONException here is caught and printed, not rethrown. A "user" value that is
				// not an object therefore leaves the nick unset instead of failing the parse.
				try {
					user_json = json.getJSONObject("user");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if (user_json != null) {
					// A null nick is stored as "" rather than left unset.
					if (!user_json.isNull("group_member_nick")) {
						group.setGroup_member_nick(user_json
								.optString("group_member_nick"));
					} else {
						group.setGroup_member_nick("");
					}

				}

			}

			// 获取地理位置(必须在group对象创建后再向其中赋值对象)
			if (!group_json.isNull("group_poi_json")) {
				String group_poi_json = group_json
						.getString("group_poi_json");
				// parseList receives the id read back from the parsed group, together with the raw
				// POI JSON string.
				group.setPois(PlaceParser.parseList(group.getGroup_id(),
						group_poi_json));

			}

			return group;

		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseGroupDetail(response);
		}
	}

	static class GroupVerifyRequest extends BaseRequest {

		public GroupVerifyRequest(String action, Map<String, String> map,
				Response.Listener<GroupVerifyResponse> listener,
				BaseRequest.ErrorCallback error) {
			super("Group", action, map, listener, error);
		}

		protected GroupVerifyResponse parseVerifyResponse(NetworkResponse response)
				throws Exception {
			JSONObject json = parseJsonObject(response);

			Log.d("test", "json=" + json);

			GroupVerifyResponse r = new GroupVerifyResponse();
			// optInt gives 0 and optString gives "" for missing fields. A reply without "flag"
			// therefore reads as flag 0 rather than failing.
			r.setCode(json.optInt("code"));
			r.setFlag(json.optInt("flag"));
			r.setMsg(json.optString("msg"));

			return r;
		}

		@Override
		protected Object parseResponse(NetworkResponse response) throws Exception {
			return parseVerifyResponse(response);
		}

	}
}
