/*
 * Sends one signed multipart POST per call to the configured request URL and sorts the reply into
 * success or error callbacks. requestWithContentType builds and executes the request, checks the
 * JSON "code" field, and then calls dispatchSuccess for code 0 or handleResponse and handleError
 * otherwise. Code 7 shows a toast and logs the user out instead of reaching the callback.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.util.ToastUtil;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {
	
	/**
	 * Each call returns the result of MainThreadRequester.newInstance for the application object;
	 * nothing is cached in this class.
	 */
	public static RequestHelper getInstance(){
		return MainThreadRequester.newInstance(HahaApplication.getInstance());
	}
	
	/**
	 * A reply counts as success only if it parses as a JSON object whose non-null "code" is 0, so
	 * {"code":3}, an empty body or malformed text all give false.
	 */
	private boolean isSuccess(String body){
		if (!TextUtils.isEmpty(body)){
			try {
				JSONObject j = new JSONObject(body);
				if (!j.isNull("code") && j.getInt("code") == 0){
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * A parse failure leaves code 0 and an empty message, which still go to handleError; an empty
	 * body gets code 0 with the network-error text.
	 */
	private void handleResponse(String body,ResultHandler callback){
		String msg = "";
		if (!TextUtils.isEmpty(body)){
			int code = 0;
			try {
				JSONObject j = new JSONObject(body);
				code = !j.isNull("code")?j.getInt("code"):0;
				if (TextUtils.isEmpty(msg)){
					msg = j.optString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handleError(code,msg,callback);
		} else {
			handleError(0, "网络异常!", callback);
		}
		
	}
	
	/**
	 * Null values are skipped, a File becomes a file part (image/jpeg unless a type is given), and
	 * any other value is sent as its string form.
	 */
	public String executeMultipartPost(String module, String action,Map<String,Object> params,String fileContentType) throws com.github.kevinsawicki.http.HttpRequest.HttpRequestException {
        com.github.kevinsawicki.http.HttpRequest request = com.github.kevinsawicki.http.HttpRequest.post((CharSequence) AppConfig.REQUEST_URL);
        request.connectTimeout(30000);
        request.readTimeout(30000);
        
        request.part("header",RequestParams.buildSignedParamsJson(module,action));
        
        if (params != null){
        	for (Map.Entry<String,Object> p: params.entrySet()){
        		String key = p.getKey();
        		Object value = p.getValue();
        		if (value == null) continue;
        		if (value instanceof File){
        			File f = (File) value;
        			request.part(key, f.getName(), TextUtils.isEmpty(fileContentType)?"image/jpeg":fileContentType,f);
        		}
        		else {
        			
            		request.part(key, String.valueOf(value));
        		}
        	}
        }

		// Blocks until the whole body is read, so transport failures surface here as
		// HttpRequestException.
		return request.body();
	}
	
	void handleError(int code,String msg,ResultHandler callback){
		// For code 7 the callback is never invoked.
		if (code == 7){
			ToastUtil.show(HahaApplication.getInstance(), msg);
			HahaApplication.logout(HahaApplication.getInstance());
		} else {
			callback.onResultString(code, msg);
		}
	}
	
	void dispatchSuccess(String body,ResultHandler callback){
		// Reports 200 rather than the body's own code, which was 0.
		callback.onResult(200, body);
	}
	
	public void request(final String module, final String action,final Map<String,Object> params, final ResultHandler callback){
		requestWithContentType(module, action, params, null, callback);
	}
	
	/**
	 * Runs on the calling thread, and transport exceptions are mapped to code 0 with the
	 * network-error text, the same result as an empty body.
	 */
	public void requestWithContentType(final String module, final String action,final Map<String,Object> params,String fileContentType, final ResultHandler callback) {
		try {
			String body = executeMultipartPost(module, action, params,fileContentType);
			if (isSuccess(body)){
				dispatchSuccess(body,callback);
			}
			else
			{
				
				handleResponse(body,callback);
			}
		} catch (com.github.kevinsawicki.http.HttpRequest.HttpRequestException e) {
			handleError(0, "网络异常!", callback);
		}
	}

}
