/*
 * Holds the endpoint configuration and a few persisted values. The RELEASE environment supplies
 * the web base URL, the API host and the IM host and port. The system properties haha.api.host,
 * haha.im.host and haha.im.port can override the API and IM values. Every URL built from API_HOST
 * follows that override; those built from BASE_URL do not. The class also keeps a cache version
 * derived from the stored page number, plus a host that is set separately.
 */
package com.torlatro.haha.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlatro.haha.util.SharedPrefs;

public final class AppConfig {
    /**
     * Static fields initialize in textual order, so the fields below can read this value only
     * because it is declared first.
     */
    public static final ServerEnvironment ENVIRONMENT = ServerEnvironment.RELEASE;
	public static final String BASE_URL           = ENVIRONMENT.getWebUrl();
	public static final String PASSENGER_ROUTE_DETAIL_URL 	= BASE_URL + "/Passenger/passenger_route_detail/id/";
	public static final String SHARE_GROUP_DETAIL_URL 		= BASE_URL + "/Group/share_group_detail/group_id/";
	public static final String API_HOST           = System.getProperty("haha.api.host", ENVIRONMENT.getHost());
	public static final String IM_HOST            = System.getProperty("haha.im.host", ENVIRONMENT.getImHost());
	/**
	 * Integer.getInteger returns the environment's port when the property is absent or not a valid
	 * integer.
	 */
	public static final int    IM_PORT            = Integer.getInteger("haha.im.port", ENVIRONMENT.getImPort());
	public static final String REQUEST_URL 		  = "http://" + API_HOST + "/api.php/request";
	public static final String APP_INFO_URL       = "http://" + API_HOST + "/api.php/App/app_info";
	public static final String YEEPAY_URL		  = "http://" + API_HOST + "/api.php/Mobile/Charge/yeepay";
    public static final String YEEPAY_CALLBACK_URL = "http://" + API_HOST + "/api.php/Mobile/Charge/fyeepay_callback";
    public static final String PRE_AGREEMENT_URL  = "http://" + API_HOST + "/api.php/Mobile/Agree/pre_agreement";
    public static final String APP_AGREEMENT_URL  = "http://" + API_HOST + "/api.php/Mobile/Agree/app_agreement";
    public static final String DEFAULT_AVATAR_URL = "http://" + API_HOST + "/Api/Tpl/Mobile/Public/Images/share/avatar_default.png";
    public static final String ICON_URL           = "http://" + API_HOST + "/Api/Tpl/Mobile/Public/Images/share/icon.png";
    public static final String USER_LEVEL_DETAIL_URL = "http://" + API_HOST + "/api.php/User/user_level_detail/user_id/";
    public static final String GROUP_LEVEL_DETAIL_URL = "http://" + API_HOST + "/api.php/Group/group_level_detail/group_id/";
    public static final String STRATEGY_URL = BASE_URL + "/Doc/strategy";

    public static final String WEIBO_IMAGE_URL = BASE_URL + "/Public/Images/haha_weibo.png";
    public static String LOTTERY_LIST_URL = "http://" + API_HOST + "/api.php/Mobile/Lottery/lottery_list";

    public static final String ILLEGAL_URL = BASE_URL + "/Doc/illegal";

	// ---->首页路线分享详情 地址
    public static final String ROUTE_DETAIL_URL		= BASE_URL + "/Route/route_detail/route_id/";
    public static final String ROUTE_FIXED_DETAIL_URL = BASE_URL + "/Route/route_detail/route_fixed_id/";

    /**
     * Set to one more than the stored page number, so a stored 3 gives 4. It is computed once at
     * class load, so refreshVersion must be called after the page number changes.
     */
    public static int cacheVersion = SharedPrefs.LocalConfig.getPageNum() + 1;
    public static int pageSize = 2000;

    /**
     * Independent of API_HOST; it stays null until setHost is called.
     */
    public static String host;

	public AppConfig() {
    }

	/**
	 * 获取上次使用程序的天数，默认为-1
	 * @param context
	 * @return
	 */
    public static final long getLastDay(Context context) {
        // The day is stored as an int and widened to long; -1 means no day has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("SP_LAST_DAY", -1);
    }

    /**
     * 设置最后一次使用程序的天数
     * 
     * @param context
     */
    public static final void setLastDay(Context context, int day) {

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt("SP_LAST_DAY", day);
        // commit writes synchronously and blocks the caller until the preference is on disk.
        editor.commit();
    }

    public static void refreshVersion(){
    	cacheVersion = SharedPrefs.LocalConfig.getPageNum() + 1;
    }

    public static void setHost(String host) {
        AppConfig.host = host;
    }

    public static String getHost() {
        return host;
    }

}
