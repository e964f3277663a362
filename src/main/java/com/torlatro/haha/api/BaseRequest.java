/*
 * Base for the app's POST requests. Every request goes to one fixed URL, and a "header" form
 * field, built from a module and action, selects what the server does. The constructors copy the
 * caller's params, add that header, and set a retry policy. parseNetworkResponse checks the JSON
 * "code" field before handing the body to a subclass's parseResponse, and deliverResponse gives
 * the result to the stored listener. Every failure goes through handleError. It turns the failure
 * into a numeric code and message for an ErrorCallback, and may also log the user out or open the
 * update screen.
 */
package com.torlatro.haha.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.collect.Maps;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.chat.request.MessageRequest;
import com.torlatro.haha.ui.comm.UpdateActivity;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> extends Request<T>
{
    protected static final String TAG = BaseRequest.class.getSimpleName();

    /**
     * Every request shares this URL; only the "header" field tells endpoints apart.
     */
    public static final String BASE_URL = AppConfig.REQUEST_URL;

    /**
     * Must be non-null, because deliverResponse calls it without a check.
     */
    protected Response.Listener<T> listener;

    /**
     * Sent as the form body through getParams. After construction it always holds "header", which
     * replaces any "header" key the caller supplied.
     */
    protected Map<String, String> params;

    /**
     * Module and action are kept so subclasses, such as MapBodyRequest.parseBody, know which
     * endpoint answered.
     */
    protected String module;

    protected String action;

    /**
     * The header is built by RequestParams.buildParamsJson with the given format and sign, and
     * errors are routed through HeaderErrorAdapter.
     */
    public BaseRequest(
            String module,
            String action,
            int format,
            String sign,
            Map<String, String> params,
            Response.Listener<T> listener,
            ErrorCallback callback)
    {
        super(Method.POST, BASE_URL, new HeaderErrorAdapter(callback));

        // 5 s timeout, up to 2 retries, no backoff
        this.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 2, 0f));

        this.listener = listener;
        // The params are copied into a new map, so adding "header" never changes the caller's map;
        // null params are allowed.
        this.params = new HashMap<String, String>();
        if (params != null) {
            this.params.putAll(params);
        }
        String json = RequestParams.buildParamsJson(module, action, format, sign);
        this.params.put("header", json);
        this.module = module;
        this.action = action;

    }

    /**
     * The header comes from RequestParams.buildSignedParamsJson, and errors go through
     * ErrorAdapter.
     */
    public BaseRequest(
            String module,
            String action,
            Map<String, String> params,
            Response.Listener<T> listener,
            ErrorCallback callback)
    {
        super(Method.POST, BASE_URL, new ErrorAdapter(callback));

        // 5 s timeout, up to 2 retries, no backoff
        this.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 2, 0f));

        this.listener = listener;
        this.params = new HashMap<String, String>();
        if (params != null) {
            this.params.putAll(params);
        }
        String json = RequestParams.buildSignedParamsJson(module, action);
        this.params.put("header", json);
        this.module = module;
        this.action = action;

    }
   
    /**
     * Maps every error to one onError call, except server code 8, which calls nothing. The
     * callback must be non-null. NoConnectionError is a subclass of Volley's NetworkError, so it
     * has to be tested first; otherwise it would be reported as -1002.
     */
    public static void handleError(VolleyError error, ErrorCallback callback){

        if(error != null) {
            Logger.logInfo(TAG, "error msg:" + error.getMessage());
            // The failed message's id becomes the error code, and its text, with a fixed suffix,
            // becomes the message.
            if (error instanceof MessageRequest) {
                MessageRequest r = (MessageRequest) error;
                callback.onError(r.getMsg().get_id(),
                        r.getMsg().toString() + " 发送失败");
            } else if (error instanceof NoConnectionError) {
                Logger.logDebug(TAG,"NoConnectionError:");
                callback.onError(-1001, "没有连接互联网");
            } else if (error instanceof NetworkError) {
                callback.onError(-1002, "网络不给力呦，请稍后再试!");
            } else if (error instanceof ServerError) {
                Logger.logDebug(TAG,"ServerError:");

                // This branch includes the ServerErrors built by parseNetworkResponse for a
                // positive code, so the body here is the server's JSON. A missing or empty body is
                // reported as -1000.
                NetworkResponse data = error.networkResponse;
                if(data != null){
                    String errorMsg = new String(data.data);

                    if(!TextUtils.isEmpty(errorMsg)){
                        try
                        {
                            Logger.logInfo(TAG,"error:"+errorMsg);
                            JSONObject jo = new JSONObject(errorMsg);
                            // When "code" is absent or null it stays 0, and the generic branch
                            // below handles it.
                            int code = 0;
                            if (!jo.isNull("code")) {
                                code = jo.getInt("code");
                            }

                            // Logout runs before the callback, so the callback already sees the
                            // user as logged out. The login screen opens afterwards. The server's
                            // "msg" is used when present; otherwise a fixed default text is used.
                            if (code == 7) {
                                String msg = !jo.isNull("msg") ? jo.optString("msg") :
                                        "您已经在另一台设备上登录，请重新登录！";
                                HahaApplication.logout();
                                callback.onError(7,msg);
                                HahaApplication.startLogin(HahaApplication.getContext());

                            } else if(code == 8) {
                                Logger.logDebug(TAG,"强制升级 code:"+code);
                                if(!HahaApplication.forceUpdateShown) {
                                    HahaApplication.forceUpdateShown = true;
                                    UpdateActivity.start(HahaApplication.getContext(),errorMsg);
                                }

                            } else {
                                // msg starts empty, so it always comes from optString("msg"),
                                // which gives an empty string when absent. For example,
                                // {"code":3,"msg":"x"} produces onError(3, "x").
                                String msg = "";
                                Logger.logInfo(TAG,"errorMsg:"+msg+",code:"+code);
                                if(TextUtils.isEmpty(msg))
                                    msg=jo.optString("msg");
                                callback.onError(code,msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(-1000, "网络不给力，小哈很捉急");
                        }
                    }else{
                        callback.onError(-1000, "网络不给力，小哈很捉急");
                    }
                }else{
                    callback.onError(-1000, "网络不给力，小哈很捉急");
                }
            } else if (error instanceof AuthFailureError) {
                Logger.logDebug(TAG,"AuthFailureError:");
                callback.onError(-1000, "网络不给力，小哈很捉急");
            } else if (error instanceof ParseError) {
                Logger.logDebug(TAG,"ParseError:");
                callback.onError(-1000, "网络不给力，小哈很捉急");
            } else if (error instanceof TimeoutError) {
                Logger.logDebug(TAG,"TimeoutError:");
                callback.onError(-1003, "网络不给力呦，请稍后再试!");
            } else if (error instanceof com.android.volley.RedirectError) {
                Logger.logDebug(TAG,"SocketTimeoutError:");
                callback.onError(-1003, "网络不给力呦，请稍后再试!");
            } else {
                callback.onError(-1000, "网络不给力，小哈很捉急");
            }
        }else
        {
            // A null error still produces one -1000 callback.
            callback.onError(-1000, "网络不给力，小哈很捉急");
        }
    
    }

    /**
     * Shows a toast only for the connectivity codes -1001, -1002 and -1003 that handleError
     * produces. It returns true for those codes even when a null context or message means no toast
     * is shown. It returns false for any other code, for example 7, so the caller must handle it.
     */
    public static boolean showToastForCode(Context context,int code,String errorMsg){
        boolean handled = true;
        switch(code){
            case -1001:
                if(context != null && errorMsg!=null)
                    Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                break;
            case -1002:
                if(context != null && errorMsg!=null)
                    Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                break;
            case -1003:
                if(context != null && errorMsg!=null)
                    Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                break;
            default:{
                handled = false;
                break;
            }
        }

        return handled;
    }

    /**
     * Decodes the body as UTF-8. Any non-zero code throws a VolleyError carrying "msg", which
     * parseNetworkResponse delivers unchanged. A missing "code" throws JSONException, which
     * becomes a wrapped error.
     */
    public static JSONObject parseJsonObject(NetworkResponse resp) throws Exception {
        JSONObject jo = new JSONObject(new String(resp.data, "UTF-8"));
        if (jo.getInt("code") != 0) {
            throw new VolleyError(jo.getString("msg"));
        }
        return jo;
    }
    
    /**
     * Returns a fresh mutable map holding user_id from the stored own-user config; callers then
     * add fields for their action.
     */
    public static Map<String, String> newParams() {
        Map<String, String> params = Maps.newHashMap();
        params.put("user_id", String.valueOf(SharedPrefs.OwnUserConfig.getId()));
        return params;
    }

    protected static String currentUserId() {
        return String.valueOf(SharedPrefs.OwnUserConfig.getId());
    }

    /**
     * Called only when the body's code is zero, negative or absent, since optInt treats absent as
     * 0. Any exception it throws becomes an error response.
     */
    protected abstract T parseResponse(NetworkResponse response) throws Exception;

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // For example, {"code":5} becomes a ServerError wrapping this response, and handleError
        // then reads code 5 from it. On success the cache entry is null, so Volley does not cache
        // the result.
        Response<T> r;
        Logger.logDebug(TAG,"response:test:"+response);
        try {
            String json = new String(response.data);
            JSONObject o = new JSONObject(json);
            int code = o.optInt("code");
            if (code > 0) {
                Logger.logDebug(TAG,"parseNetworkResponse   --->code:"+code);
                r = (Response<T>) Response.error(new ServerError(response));
            } else {
                r = Response.success(parseResponse(response), null);
            }
        } catch (MessageRequest e) {
            r = (Response<T>) Response.error(e);
        } catch (VolleyError e) {
            r = (Response<T>) Response.error(e);
        } catch (Exception e) {
            r = (Response<T>) Response.error(new VolleyError(e));
        }
        return r;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * Returns the live params map, including "header", as the form body.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    /**
     * The code is the server's code, a local code from -1000 to -1003, or a failed message's id.
     */
    public interface ErrorCallback
    {
        void onError(int code, String msg);
    }
}
