/*
 * Static factories for "Message" and "Msg" module calls. Each fills a string map with the current
 * user id from SharedPrefs and the fields for that call, then returns a Volley Request. Most calls
 * use StringResultRequest. repostMessage uses the nested RepostMessageRequest to keep msg_list,
 * and getCommonMessages uses CommonMessageListRequest. Booleans are sent as "1" or "0".
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.haha.model.CurrentLocation;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageApi {
	
	/**
	 * Sends the current location from LocationManager with the message. The routeGroup flag goes
	 * out under the key duty_group, and routeId under route_id.
	 */
	public static Request addRouteMessage(
			int receiverId, 
			int groupId, 
			int routeId,
			boolean nearGroup,
			boolean routeGroup,
			Response.Listener<String> listener, 
			BaseRequest.ErrorCallback errorCallback){
		
		HashMap<String,String> body = new HashMap<String,String>();
		body.put("user_id", getUserId());
		body.put("receiver_id", String.valueOf(receiverId));
		body.put("group_id", String.valueOf(groupId));
		body.put("route_id", String.valueOf(routeId));
		CurrentLocation loc = LocationManager.getInstance().getCurrentLocation();
		body.put("lat", String.valueOf(loc.getLat()));
		body.put("lng", String.valueOf(loc.getLng()));
		body.put("near_group", String.valueOf(nearGroup?1:0));
		body.put("duty_group", String.valueOf(routeGroup?1:0));
		
		return new StringResultRequest("Message", "add_route_msg", body, listener, errorCallback
				);
	}

	/**
	 * Same fields as addRouteMessage, except that the route id is sent as passenger_route_id and
	 * the action is add_passenger_msg.
	 */
	public static Request addPassengerMessage(
			int receiverId, 
			int groupId, 
			int routeId,
			boolean nearGroup,
			boolean routeGroup,
			Response.Listener<String> listener, 
			BaseRequest.ErrorCallback errorCallback){
		
		HashMap<String,String> body = new HashMap<String,String>();
		body.put("user_id", getUserId());
		body.put("receiver_id", String.valueOf(receiverId));
		body.put("group_id", String.valueOf(groupId));
		body.put("passenger_route_id", String.valueOf(routeId));
		CurrentLocation loc = LocationManager.getInstance().getCurrentLocation();
		body.put("lat", String.valueOf(loc.getLat()));
		body.put("lng", String.valueOf(loc.getLng()));
		body.put("near_group", String.valueOf(nearGroup?1:0));
		body.put("duty_group", String.valueOf(routeGroup?1:0));
		
		return new StringResultRequest("Message", "add_passenger_msg", body, listener, errorCallback
				);
	}
	
	/**
	 * This call and clearRecommendMessage target the "Msg" module, not "Message".
	 */
	public static Request deleteRecommendMessage(
			int msgId,
			Response.Listener<String> listener, 
			BaseRequest.ErrorCallback errorCallback){
		HashMap<String,String> body = new HashMap<String,String>();
		body.put("msg_id", String.valueOf(msgId));
		body.put("user_id", getUserId());
		return new StringResultRequest("Msg", "recom_msg_delete", body, listener, errorCallback
				);
	}

	public static Request clearRecommendMessage(
			int msgId,
			Response.Listener<String> listener, 
			BaseRequest.ErrorCallback errorCallback){
		HashMap<String,String> body = new HashMap<String,String>();
		body.put("msg_id", String.valueOf(msgId));
		body.put("user_id", getUserId());
		return new StringResultRequest("Msg", "clear_recom_msg", body, listener, errorCallback
				);
	}
	
	public static Request setRouteNotice(
			boolean notice,
			Response.Listener<String> listener, 
			BaseRequest.ErrorCallback errorCallback){
		HashMap<String,String> body = new HashMap<String,String>();
		
		body.put("notice", String.valueOf(notice?1:0));
		body.put("user_id", getUserId());
		return new StringResultRequest("Message", "set_route_notice", body, listener, errorCallback
				);
	}
	
	public static Request setPassengerNotice(
			boolean notice,
			Response.Listener<String> listener, 
			BaseRequest.ErrorCallback errorCallback){
		HashMap<String,String> body = new HashMap<String,String>();
		
		body.put("notice", String.valueOf(notice?1:0));
		body.put("user_id", getUserId());
		return new StringResultRequest("Message", "set_passenger_notice", body, listener, errorCallback
				);
	}
	
	/**
	 * Both arrays must be non-null, because their length is read directly. Ids equal to -1 are
	 * skipped, and the rest are joined with commas. For example, userIds {3, -1, 7} gives "3,7".
	 * If no id remains, as with {-1} or an empty array, the key is left out of the body entirely.
	 */
	public static Request repostMessage(
			int msgId,
			int[] userIds,
			int[] groupIds,
			Response.Listener<ResultData> listener,
			BaseRequest.ErrorCallback errorCallback){
		HashMap<String,String> body = new HashMap<String,String>();
		body.put("user_id", getUserId());
		body.put("msg_id", String.valueOf(msgId));
		String idStr = "";
		int len = userIds.length;
		for (int i= 0; i < len; i++ ){
			if (userIds[i] == -1) continue;
			if (idStr.length()>0){
				idStr+=",";
			}
			idStr+=String.valueOf(userIds[i]);
			
		}
		if (!TextUtils.isEmpty(idStr))body.put("repost_user_ids", idStr);
		
		// The string is reset so the group ids start a fresh list.
		idStr = "";
		len = groupIds.length;
		for (int i = 0; i < len; i++){
			if (groupIds[i] == -1) continue;
			if (idStr.length()>0){
				idStr+=",";
			}
			idStr+=String.valueOf(groupIds[i]);
		}
		if (!TextUtils.isEmpty(idStr))body.put("repost_group_ids", idStr);
		
		return new RepostMessageRequest(body,listener,errorCallback);
	}
	
	private static String getUserId(){
		return String.valueOf(SharedPrefs.OwnUserConfig.getId());
	}
	
	private static class RepostMessageRequest extends BaseRequest<ResultData>{

		public RepostMessageRequest(Map<String, String> body,
				Response.Listener<ResultData> listener,
				ErrorCallback errorCallback) {
			super("Message", "repost_msg", body, listener, errorCallback);
		}
		
		/**
		 * msgList gets the raw JSON text of the msg_list array and stays unset when that key is
		 * absent or null.
		 */
		protected ResultData parseRepostResult(NetworkResponse response) throws Exception{
			JSONObject obj = parseJsonObject(response);
			ResultData result = new ResultData();
			if (!obj.isNull("msg_list")){
				result.setMsgList(obj.getJSONArray("msg_list").toString());
			}
			 
			return result;
		}

		@Override
		protected ResultData parseResponse(NetworkResponse response)
				throws Exception {
			return parseRepostResult(response);
		}
		
	}
	
	/**
	 * userRole is sent as the user_type field.
	 */
	public static Request getCommonMessages(
			int userRole,
			Response.Listener<ArrayList<String>> listener,
			BaseRequest.ErrorCallback errorCallback){
		HashMap body = new HashMap();
		body.put("user_type", String.valueOf(userRole));
		return new CommonMessageListRequest("Message", "get_common_msg", body, listener, errorCallback
				);
	}

}
