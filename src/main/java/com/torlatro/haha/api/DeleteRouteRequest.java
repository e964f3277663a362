/*
 * Builds the request that deletes one route through the Route module's delete_route action,
 * sending the current user id and the route id. The server's reply is read back as a single
 * integer code. create fills the parameters, the constructor hands them to BaseRequest, and
 * parseResponse routes the reply to parseDeleteResult.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 删除路线请求
 *
 */
public class DeleteRouteRequest extends BaseRequest {

  private static final String TAG3 = DeleteRouteRequest.class.getSimpleName();

  public DeleteRouteRequest(Map<String, String> params,
      Response.Listener<Integer> listener, ErrorCallback errorCallback) {
    super("Route", "delete_route", params, listener, errorCallback);
  }

  public static DeleteRouteRequest create(int routeId,
      Response.Listener<Integer> listener, ErrorCallback errorCallback) {

    HashMap<String, String> params = new HashMap<String, String>();
    params.put("user_id", currentUserId());
    params.put("route_id", String.valueOf(routeId));

    DeleteRouteRequest request =
        new DeleteRouteRequest(params, listener, errorCallback);

    return request;
  }

  /**
   * Decodes the body as UTF-8 JSON and returns its code field parsed as an int. The field is read
   * as a string first, so a reply of {"code":"0"} yields 0, while a missing or non-numeric code
   * throws out of parseResponse.
   */
  protected Integer parseDeleteResult(NetworkResponse response)
      throws Exception {
    String json = new String(response.data, "UTF-8");
    JSONObject jsonObject = new JSONObject(json);
    String sCode = jsonObject.getString("code");
    return Integer.parseInt(sCode);
  }

  @Override
  protected Object parseResponse(NetworkResponse response) throws Exception {
    return parseDeleteResult(response);
  }
}
