/*
 * Builds and parses "Message" module requests that list chat messages. The static builders turn a
 * ChatV3 into request params, and buildChatParams also records msg_biz_type and group_id in static
 * fields. Those statics are shared by every instance, so the constructor falls back on the values
 * from the most recent buildChatParams call. parseMessageList checks the reply code and turns each
 * list entry into an MsgV3. It drops entries whose sender is -1, fills in the group as the target
 * of group messages, and queues audio, image and location media with ResourceDownloader.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.cache.ResourceDownloader;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.util.MessageTypes;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessageListRequest extends BaseRequest<List<MsgV3>> {
	
	// Remembered while building the params and applied when parsing the result.
	private static int group_id;
	
	private static int msg_biz_type;
	
	private int reqGroupId;
	
	private int reqMsgBizType;
	
	/**
	 * Values in the body win over the statics, and a missing key or a null body uses the static.
	 * For example, a body with group_id "42" gives reqGroupId 42 whatever the static holds. A
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	public ChatMessageListRequest(String action, Map<String,String> body, Response.Listener<List<MsgV3>> listener, ErrorCallback errorCallback) {
		super("Message", action, body, listener, errorCallback);
		String biz = body == null ? null : body.get("msg_biz_type");
		reqMsgBizType = biz != null ? Integer.parseInt(biz) : msg_biz_type;
		String gid = body == null ? null : body.get("group_id");
		reqGroupId = gid != null ? Integer.parseInt(gid) : group_id;
	}
	
	
	public static ChatMessageListRequest getChatMessages(ChatV3 chat,int msgId,Response.Listener<List<MsgV3>> listener, ErrorCallback errorCallback) {
		Map<String, String> body = buildChatParamsWithEndId(chat,msgId);
		return new ChatMessageListRequest("msg_list", body, listener, errorCallback);
	}
	
	/**
	 * This body has neither msg_biz_type nor group_id, so the constructor first takes the statics;
	 * the chat's own values then overwrite both fields.
	 */
	public static ChatMessageListRequest getMessagesByIds(ChatV3 chat, String ids,Response.Listener<List<MsgV3>> listener, ErrorCallback errorCallback){
		Map<String, String> body = newParams();
		body.put("msg_ids", ids);
		ChatMessageListRequest req = new ChatMessageListRequest("msg_list_by_msg_ids", body, listener, errorCallback);
		req.reqMsgBizType = chat.getMsg_biz_type();
		req.reqGroupId = chat.getGroup_id();
		return req;
	}
	
	/**
	 * Every map carries msg_biz_type. Type 5 adds group_id and is the only case that updates the
	 * static group_id. Types 6 and 10 add fk_user_id from the chat's user id, and type 1 adds the
	 * current coordinates from LocationManager. Any other type sends msg_biz_type alone.
	 */
	public static Map<String,String> buildChatParams(ChatV3 chat){
		Map<String, String> body = newParams();
		msg_biz_type = chat.getMsg_biz_type();
		body.put("msg_biz_type", String.valueOf(chat.getMsg_biz_type()));
		if (msg_biz_type == 5){
			body.put("group_id", String.valueOf(chat.getGroup_id()));
			
			group_id = chat.getGroup_id();
		}
		else if (msg_biz_type == 6
				||
				msg_biz_type == 10
				){
			body.put("fk_user_id", String.valueOf(chat.getUser_id()));
		}
		
		if (msg_biz_type == 1){
			CurrentLocation curr = LocationManager.getInstance().getCurrentLocation();
			body.put("lng", String.valueOf(curr.getLng()));
			body.put("lat", String.valueOf(curr.getLat()));
		}
		
		return body;
	}
	
	/**
	 * AppConfig.cacheVersion is passed as the page number.
	 */
	public static Map<String,String> buildChatParamsWithEndId(ChatV3 chat,int msgId){
		return buildPagedChatParams(chat,msgId,AppConfig.cacheVersion);
	}
	
	public static Map<String,String> buildPagedChatParams(ChatV3 chat,int msgId,int pageNum){
		Map<String, String> body = buildChatParams(chat);
		body.put("p_num", String.valueOf(pageNum));
		// Any msgId of zero or below is sent as end_msg_id "0"; for example, -3 becomes "0".
		if (msgId >0){
			body.put("end_msg_id", String.valueOf(msgId));
		}
		else
		{
			body.put("end_msg_id", String.valueOf(0));
		}
		
		return body;
	}
	
	protected List<MsgV3> parseMessageList(NetworkResponse response) throws Exception{
		JSONObject obj = new JSONObject(new String(response.data,"UTF-8"));
		// A non-zero code is thrown as a VolleyError that carries the server's msg.
		if (obj.getInt("code") != 0) {
			throw new com.android.volley.VolleyError(obj.getString("msg"));
		}
		List<MsgV3> result = com.google.common.collect.Lists.newArrayList();
		// If "list" is absent, JSON null or an empty array, the method returns an empty list
		// rather than null.
		if (!obj.isNull("list") && !obj.getString("list").equals("[]")){
			
			JSONArray jsonResult = obj.getJSONArray("list");
			int len = jsonResult.length();
			for (int i = 0 ; i < len; i++){
				
				MsgV3 msg = new MsgV3(jsonResult.getJSONObject(i),reqMsgBizType);
				// Entries whose msg_from is -1 never reach the result.
				if (msg.getMsg_from() == -1){ 
					continue;
				}
				// Group messages (biz type 5) get msg_to set to the group id this request was made
				// for.
				if (msg.getMsg_biz_type() == 5){
					msg.setMsg_to(reqGroupId);
				}
				// Media is queued for download while parsing. Audio and location pass msg_url,
				// while images pass msg_property.
				if (msg.getContent_type() == MessageTypes.contentTypeFromName("audio")){
					ResourceDownloader.getInstance().queueAudio(msg.getMsg_url());
				}
				else if (msg.getContent_type() == MessageTypes.contentTypeFromName("image")){
					ResourceDownloader.getInstance().queueImage(msg.getMsg_property());
				}
				else if (msg.getContent_type() == MessageTypes.contentTypeFromName("location")){
					ResourceDownloader.getInstance().queueImage2(msg.getMsg_url(), null);
				}
				result.add(msg);
			}
		}
		
		return result;
	}

	
	@Override
	protected List<MsgV3> parseResponse(NetworkResponse response) throws Exception {
		return parseMessageList(response);
	}

}
