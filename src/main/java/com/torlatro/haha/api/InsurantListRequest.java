/*
 * Requests the insurant list and hands the reply body to InsurantParser.parseInsurants; the result
 * and header strings are not read.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.Insurant;
import com.map.parser.InsurantParser;

import java.util.ArrayList;
import java.util.Map;

final class InsurantListRequest extends MapBodyRequest<ArrayList<Insurant>>{

	InsurantListRequest(String module, String action,
			Map body,
			Response.Listener listener, BaseRequest.ErrorCallback errorCallback) {
		super(module, action, body, listener, errorCallback);
	}
	
	protected ArrayList<Insurant> parseInsuranceList(String result,String header,String body) throws Exception{
		return InsurantParser.parseInsurants(body);
	}

	@Override
	protected ArrayList<Insurant> parseBody(String result, String header,
			String body) throws Exception {
		return parseInsuranceList(result, header, body);
	}
	
}
