/*
 * Factories for "Insurant" module requests that list, add, delete and set a default insurant, each
 * returned for the caller to run. The delete and default bodies hold the current user id from
 * SharedPrefs and the insurant id. The list and add bodies start from getItems. The nested delete
 * and default requests turn a non-zero reply code into a VolleyError and yield an Integer.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.app.model.detail.Insurant;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InsurantApi extends BaseApi {
	
	public static BaseRequest<Integer> deleteInsurant(int insurantId,Response.Listener<Integer> listener,BaseRequest.ErrorCallback errorCallback){
		Map<String,String> body = com.google.common.collect.Maps.newHashMap();
		body.put("user_id", getUserId());
		body.put("insurant_id", String.valueOf(insurantId));
		return new DeleteInsurantRequest(body, listener, errorCallback);
	}
	
	public static BaseRequest<ArrayList<Insurant>> getInsurantList(Response.Listener<ArrayList<Insurant>> listener, BaseRequest.ErrorCallback errorCallback){
		return new InsurantListRequest("Insurant", "insurant_list", getItems(), listener, errorCallback);
	}
	
	/**
	 * The name and card number go into the body and also to the request, which needs them to build
	 * the returned Insurant.
	 */
	public static BaseRequest<Insurant> addInsurant(String insurantName,String insurantCardCode,Response.Listener<Insurant> listener,BaseRequest.ErrorCallback errorCallback){
		HashMap<String, Object> items = getItems();
		items.put("insurant_name", insurantName);
		items.put("insurant_id_card", insurantCardCode);
		return new AddInsurantRequest("Insurant", "insurant_add", items, listener, errorCallback,insurantName,insurantCardCode);
	}
	
	/**
	 * The insurant id is passed to the request as well, because the result is that id and is not
	 * read from the reply.
	 */
	public static BaseRequest<Integer> setDefaultInsurant(int insurantId,Response.Listener<Integer> listener,BaseRequest.ErrorCallback errorCallback){
		Map<String,String> body = com.google.common.collect.Maps.newHashMap();
		body.put("user_id", getUserId());
		body.put("insurant_id", String.valueOf(insurantId));
		return new DefaultInsurantRequest(insurantId,body, listener, errorCallback);
	}
	
	private static String getUserId(){
		return String.valueOf(SharedPrefs.OwnUserConfig.getId());
	}

	static class DeleteInsurantRequest extends BaseRequest<Integer>{

		DeleteInsurantRequest(Map<String, String> body,
				Response.Listener<Integer> listener, ErrorCallback errorCallback) {
			super("Insurant", "insurant_delete",body, listener, errorCallback);
		}
		
		/**
		 * Returns the insurant_id echoed in the reply, or 0 when the reply lacks it. A non-zero
		 * code throws a VolleyError with the server's msg.
		 */
		protected Integer parseDeleteResult(NetworkResponse response) throws Exception{
			JSONObject obj = new JSONObject(new String(response.data,"UTF-8"));
			if (obj.getInt("code") != 0) {
				throw new com.android.volley.VolleyError(obj.getString("msg"));
			}
			return obj.optInt("insurant_id", 0);
		}

		@Override
		protected Integer parseResponse(NetworkResponse response) throws Exception {
			return parseDeleteResult(response);
		}
		
	}
	
	static class DefaultInsurantRequest extends BaseRequest<Integer>{
		
		private int insurantId;
		

		DefaultInsurantRequest(int insurantId,Map<String, String> body,
				Response.Listener<Integer> listener, ErrorCallback errorCallback) {
			super("Insurant", "insurant_default",body, listener, errorCallback);
			this.insurantId = insurantId;
		}
		
		/**
		 * Once the code is 0, nothing else in the reply is read; the id given at construction is
		 * returned.
		 */
		protected Integer parseDefaultResult(NetworkResponse response) throws Exception{
			JSONObject obj = new JSONObject(new String(response.data,"UTF-8"));
			if (obj.getInt("code") != 0) {
				throw new com.android.volley.VolleyError(obj.getString("msg"));
			}
			return insurantId;
		}

		@Override
		protected Integer parseResponse(NetworkResponse response) throws Exception {
			return parseDefaultResult(response);
		}
		
	}

}
