/*
 * Parses the reply to an insurant-add call into an Insurant. The parser gets the current user id
 * from SharedPrefs and the name and ID card captured at construction, because parseBody itself
 * receives only the response strings.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.Insurant;
import com.map.parser.InsurantParser;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Map;

final class AddInsurantRequest extends MapBodyRequest<Insurant>{
	final String insurantName;
	final String insurantIdCard;

	AddInsurantRequest(String module, String action,
			Map body,
			Response.Listener listener, BaseRequest.ErrorCallback errorCallback,String insurantName,String insurantCard) {
		super(module, action, body, listener, errorCallback);
		this.insurantName = insurantName;
		this.insurantIdCard = insurantCard;
	}
	
	/**
	 * Only the body string reaches the parser; result and header are ignored.
	 */
	protected Insurant parseInsurant(String result,String header,String body) throws Exception{
		return InsurantParser.parseInsurant(SharedPrefs.OwnUserConfig.getId(),insurantName, insurantIdCard, body);
	}

	@Override
	protected Insurant parseBody(String result, String header, String body)
			throws Exception {
		return parseInsurant(result, header, body);
	}
	
}
