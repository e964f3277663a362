/*
 * Offers static typed accessors over five private SharedPreferences files: own account, user
 * chats, group chats, local and system. Reads and writes go through the private helpers at the
 * bottom. These open the file from HahaApplication's instance and commit each write on its own.
 * Most keys carry the current account id, read from the unprefixed key id in the own file. So
 * setId must run before account settings are stored, and changing the id switches to another
 * account's values. applyServerConfig and saveUserInfo push server and User data into these files,
 * and OwnUserConfig keeps an in-memory User cache beside them.
 */
package com.torlatro.haha.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.app.model.detail.User;
import com.google.gson.Gson;
import com.baidu.location.BDLocation;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.dao.UserDao;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharedPrefs {
	/**
	 * Wipes the own, user-chat and group-chat files for every account, including the stored id, so
	 * getId returns 0 afterwards. The local and system files survive. The User cache is dropped
	 * last so that the next getUserInfo reloads.
	 */
	public static void clearAllConfig() {
		SharedPreferences pref = null;
		pref = HahaApplication.getInstance().getSharedPreferences(OwnUserConfig.ownPrefsName(), Context.MODE_PRIVATE);
		pref.edit().clear().commit();
		
		pref = HahaApplication.getInstance().getSharedPreferences(UserChatPrefs.userPrefsName(), Context.MODE_PRIVATE);
		pref.edit().clear().commit();
		
		pref = HahaApplication.getInstance().getSharedPreferences(GroupChatPrefs.groupPrefsName(), Context.MODE_PRIVATE);
		pref.edit().clear().commit();
		
		OwnUserConfig.clearCachedUser();
	}
	
	/**
	 * Holds per-chat flags for one-to-one chats in config_user, keyed by own id and peer id. Unset
	 * values read as notify 1, top 0 and top time 0.
	 */
	public static class UserChatPrefs{

		public static void clearUserPrefs() {
			// Clears config_user for every account, as applyServerConfig does before it rebuilds
			// the file.
			SharedPrefs.clearPrefs(userPrefsName());
		}

		private static String userPrefsName() {
			return "config_user";
		}

		public static void setNotifyMessage(int privateId,int notifyValue) {
			SharedPrefs.writeInt(userPrefsName(), UserChatPrefs.buildKey(privateId, "NotifyMessage"), notifyValue);
		}

		public static int getNotifyMessage(int privateId) {
			return SharedPrefs.readInt(userPrefsName(), UserChatPrefs.buildKey(privateId, "NotifyMessage"), 1);
		}
		
		public static void setTopChat(int privateId,int topValue) {
			SharedPrefs.writeInt(userPrefsName(), UserChatPrefs.buildKey(privateId, "TopChat"), topValue);
		}
		
		public static void setTopChatDateTime(int privateId,long topValue) {
			SharedPrefs.writeLong(userPrefsName(), UserChatPrefs.buildKey(privateId, "TopChatDateTime"), topValue);
		}

		public static int getTopChat(int privateId) {
			return SharedPrefs.readInt(userPrefsName(), UserChatPrefs.buildKey(privateId, "TopChat"), 0);
		}
		
		public static long getTopChatDateTime(int privateId) {
			return SharedPrefs.readLong(userPrefsName(), UserChatPrefs.buildKey(privateId, "TopChatDateTime"), 0);
		}
		
		/**
		 * Builds keys such as 12_34_TopChat for own id 12 and chat 34, so different accounts on
		 * one device keep separate settings.
		 */
		private static String buildKey(int privateId, String key) {
			return OwnUserConfig.getId() + "_" + privateId +"_" + key;
		}
	}
	
	/**
	 * Uses the same key scheme as UserChatPrefs but in its own config_group file, so a group and a
	 * user with the same numeric id never share a key.
	 */
	public static class GroupChatPrefs{

		private static void clearGroupPrefs() {
			SharedPrefs.clearPrefs(groupPrefsName());
		}

		private static String groupPrefsName() {
			return "config_group";
		}

		public static void setNotifyMessage(int privateId,int notifyValue) {
			SharedPrefs.writeInt(groupPrefsName(), GroupChatPrefs.buildKey(privateId, "NotifyMessage"), notifyValue);
		}

		public static int getNotifyMessage(int privateId) {
			return SharedPrefs.readInt(groupPrefsName(), GroupChatPrefs.buildKey(privateId, "NotifyMessage"), 1);
		}
		
		public static void setTopChat(int privateId,int topValue) {
			SharedPrefs.writeInt(groupPrefsName(), GroupChatPrefs.buildKey(privateId, "TopChat"), topValue);
		}
		
		public static void setTopChatDateTime(int privateId,long topValue) {
			SharedPrefs.writeLong(groupPrefsName(), GroupChatPrefs.buildKey(privateId, "TopChatDateTime"), topValue);
		}

		public static int getTopChat(int privateId) {
			return SharedPrefs.readInt(groupPrefsName(), GroupChatPrefs.buildKey(privateId, "TopChat"), 0);
		}
		
		public static long getTopChatDateTime(int privateId) {
			return SharedPrefs.readLong(groupPrefsName(), GroupChatPrefs.buildKey(privateId, "TopChatDateTime"), 0);
		}
		
		private static String buildKey(int privateId, String key) {
			return OwnUserConfig.getId() + "_" + privateId +"_" + key;
		}
	}

	/**
	 * Holds the logged-in account's settings in config_own. Every key goes through buildKey except
	 * id itself, which buildKey reads.
	 */
	public static class OwnUserConfig {

		/**
		 * Lives in memory only: getUserInfo refills it, saveUserInfo replaces it, and
		 * clearCachedUser or clearAllConfig drop it.
		 */
		private static User cachedUserInfo;
		
		/**
		 * Reloads from UserDao when nothing is cached or the last refresh is at least 5 seconds
		 * old. Refreshed at t, a call at t+4999 ms returns the cache while t+5000 reloads. A null
		 * load leaves the cache empty, so the next call loads again.
		 */
		public static User getUserInfo(){
			if(cachedUserInfo == null || isUserRefreshDue()) {
				cachedUserInfo = UserDao.getUserInUserInfo(HahaApplication.getInstance(), getId());
				markUserRefreshed();
			}
			return cachedUserInfo;
		}

		private static boolean isUserRefreshDue() {
			// A missing timestamp reads as 0, which always counts as due.
			return System.currentTimeMillis() - readLong(ownPrefsName(), buildKey("user_refresh"), 0) >= 5*1000;
		}

		private static void markUserRefreshed() {
			writeLong(ownPrefsName(), buildKey("user_refresh"), System.currentTimeMillis());
		}
		
		public static void clearCachedUser(){
			cachedUserInfo = null;
		}
		
		public static int getSpeak() {
			return readInt(ownPrefsName(), buildKey("speak"), 0);
		}
		
		public static void setSpeak(int speak) {
			writeInt(ownPrefsName(), buildKey("speak"), speak);
		}
		
		/**
		 * Goes through getUserInfo, so it may reach the database, and it also needs a positive
		 * stored id.
		 */
		public static boolean isLoggedIn() {
			return getUserInfo() != null && getId() > 0;
		}
		public static int getId() {
			// Kept without the id prefix because buildKey itself depends on it. Defaults to 0.
			return readInt(ownPrefsName(), "id", 0);
		}
		
		public static void setId(int id) {
			writeInt(ownPrefsName(), "id", id);
		}
		
		public static int getHahaCode() {
			return readInt(ownPrefsName(), buildKey("haha_code"), 0);
		}
		
		public static void setHahaCode(int code) {
			writeInt(ownPrefsName(), buildKey("haha_code"), code);
		}
		
		public static int getNearbyNotice() {
			return readInt(ownPrefsName(), buildKey("nearby_notice"), 0);
		}
		
		public static void setNearbyNotice(int notice) {
			writeInt(ownPrefsName(), buildKey("nearby_notice"), notice);
		}
		
		public static int getDutyNotice() {
			return readInt(ownPrefsName(), buildKey("duty_notice"), 1);
		}
		
		public static void setDutyNotice(int notice) {
			writeInt(ownPrefsName(), buildKey("duty_notice"), notice);
		}
		
		public static int getRecommandRouteNotice() {
			return readInt(ownPrefsName(), buildKey("recommand_route_notice"), 0);
		}
		
		public static void setRecommandRouteNotice(int notice) {
			writeInt(ownPrefsName(), buildKey("recommand_route_notice"), notice);
		}

		public static int getRecommandRequestNotice() {
			return readInt(ownPrefsName(), buildKey("recommand_request_notice"), 0);
		}
		
		public static void setRecommandRequestNotice(int notice) {
			writeInt(ownPrefsName(), buildKey("recommand_request_notice"), notice);
		}
		
		public static int getSystemMessageNotice() {
			return readInt(ownPrefsName(), buildKey("system_message_notice"), 0);
		}
		
		public static void setSystemMessageNotice(int notice) {
			writeInt(ownPrefsName(), buildKey("system_message_notice"), notice);
		}
		
		public static void setToken(String token) {
			writeString(ownPrefsName(), buildKey("token"), token);
		}
		
		public static void setCreateGroupMaxNum(int maxNum) {
			writeInt(ownPrefsName(), buildKey("create_group_max_num"), maxNum);
		}
		
		public static int getCreateGroupMaxNum() {
			return readInt(ownPrefsName(), buildKey("create_group_max_num"),-1);
		}
	
		/**
		 * -1 is the default when nothing was stored and counts as allowed, as does any positive
		 * limit. 0 or any other negative value denies.
		 */
		public static boolean canCreateGroup() {
			int maxNum = getCreateGroupMaxNum();
			return maxNum == -1 || maxNum > 0;
		}
		
		/**
		 * Returns null when no token was saved for the current id.
		 */
		public static String getToken() {
			return readString(ownPrefsName(), buildKey("token"), null);
		}
		
		/**
		 * Returns null when the saved fix is five or more minutes old or was never saved. It also
		 * returns null when deserializing fails, because any exception is swallowed.
		 */
		public static BDLocation getLocation() {
			try {
				if(!isLocationStale()) {
					String raw = readString(ownPrefsName(), buildKey("LocationJson"), null);
					return new Gson().fromJson(raw,BDLocation.class);
				}
			} catch(Exception e) {
			}
			return null;
		}
		
		/**
		 * Stamps the time before storing the JSON, in two separate commits.
		 */
		public static void setLocation(BDLocation location) {
			writeLong(ownPrefsName(), buildKey("locationTimeStamp"),System.currentTimeMillis());
			writeString(ownPrefsName(), buildKey("LocationJson"), new Gson().toJson(location));
		}

		private static boolean isLocationStale() {
			// 5*60*1000 is 300,000 ms. A missing stamp reads as 0 and is stale.
			return System.currentTimeMillis() - readLong(ownPrefsName(), buildKey("locationTimeStamp"), 0) >= 5*60*1000;
		}

		private static String buildKey(String key) {
			// With no stored id this yields keys such as 0_token.
			return getId() + "_" + key;
		}
		
		private static String ownPrefsName() {
			return "config_own";
		}

		/**
		 * Stale once 86,400,000 ms (one day) have passed since setMyContactsInit, or when the
		 * stamp was never set.
		 */
		public static boolean isMyContactsInitStale() {
			long last = readLong(ownPrefsName(), buildKey("myContactsInit"), 0);
			return System.currentTimeMillis() - last >= 1000*60*60*24;
		}

		public static void setMyContactsInit() {
			writeLong(ownPrefsName(), buildKey("myContactsInit"), System.currentTimeMillis());
		}

		/**
		 * Applies the same one-day rule, with the stamp set by setBlackNameInit.
		 */
		public static boolean isBlackNameStale() {
			long last = readLong(ownPrefsName(), buildKey("blackNameInit"), 0);
			return System.currentTimeMillis() - last >= 1000*60*60*24;
		}

		public static void setBlackNameInit() {
			writeLong(ownPrefsName(), buildKey("blackNameInit"), System.currentTimeMillis());
		}

		public static void setOpenMobile(int isOpen) {
			writeInt(ownPrefsName(), buildKey("open_mobile"), isOpen);
		}

		public static int getOpenMobile() {
			return readInt(ownPrefsName(), buildKey("open_mobile"), 0);
		}

		public static void setNightSilent(int open) {
			writeInt(ownPrefsName(), buildKey("night_silent"), open);
		}

		public static int getNightSilent() {
			return readInt(ownPrefsName(), buildKey("night_silent"), 0);
		}
		
		public static void setNightSilentTime(String nightSilentTime) {
			writeString(ownPrefsName(), buildKey("night_silent_time"), nightSilentTime);
		}
		
		public static String getNightSilentTime() {
			return readString(ownPrefsName(), buildKey("night_silent_time"), null);
		}
		
		/**
		 * Reads the window from getNightSilentTime as two halves split on -, each appended to
		 * today's date and parsed by date4j. Empty text, text that is not exactly two halves, or
		 * unparseable text returns false. The on/off value from getNightSilent is not consulted,
		 * and both bounds are inclusive. With 22:00-07:00 at 23:30, the end moves to tomorrow
		 * 07:00, so the result is true. At 06:00 the start moves to yesterday 22:00, also true. At
		 * 12:00 the start moves back too, but 12:00 is past 07:00, so false. Equal bounds make a
		 * 24-hour window.
		 */
		public static boolean isNightSilentNow() {
			DateTime now = DateTime.now(TimeZone.getDefault());
			// The trailing space separates the date from each stored half once they are
			// concatenated.
			String dateStr = now.format("YYYY-MM-DD ");
			
			String nightSilentTime = getNightSilentTime();
			if(TextUtils.isEmpty(nightSilentTime) || !nightSilentTime.contains("-")) return false;
			String[] split = nightSilentTime.split("-");
			
			if(split.length != 2) return false;
			
			if(!DateTime.isParseable(dateStr+split[0]) || !DateTime.isParseable(dateStr+split[1]))
				return false;
			
			DateTime start = new DateTime(dateStr+split[0]);
			DateTime end = new DateTime(dateStr+split[1]);
			// a silent period ending before it starts runs over midnight
			if(end.lteq(start)) {
				if(now.lt(start)) {
					start = start.minusDays(1);
				} else {
					end = end.plusDays(1);
				}
			}
			return now.gteq(start) && now.lteq(end);
		}

		public static void setRouteOpen(int isOpen) {
			writeInt(ownPrefsName(), buildKey("route_open"), isOpen);
		}

		public static void setRouteVisible(int isVisible) {
			writeInt(ownPrefsName(), buildKey("route_visible"), isVisible);
		}
		
		public static int getRouteVisible() {
			return readInt(ownPrefsName(), buildKey("route_visible"), 0);
		}

		public static void setBindNum(int bindNum) {
			writeInt(ownPrefsName(), buildKey("bind_num"), bindNum);
		}

		public static void setBankBind(int bind) {
			writeInt(ownPrefsName(), buildKey("bank_bind"), bind);
		}
		
		public static void setBindPassword(int bind) {
			writeInt(ownPrefsName(), buildKey("bind_password"), bind);
		}

		public static int getBankBind() {
			return readInt(ownPrefsName(), buildKey("bank_bind"), 0);
		}

		public static int getBindNum() {
			return readInt(ownPrefsName(), buildKey("bind_num"), 0);
		}
		
		public static int getBindPassword() {
			return readInt(ownPrefsName(), buildKey("bind_password"), 0);
		}

		public static void setDailyGroupTop(int isTag) {
			writeInt(ownPrefsName(), buildKey("daily_group_top"), isTag);
		}

		public static void setNearGroupTop(int isTag) {
			writeInt(ownPrefsName(), buildKey("near_group_top"), isTag);
		}

		public static int getDailyGroupTop() {
			// Both top flags default to 1, unlike most flags here.
			return readInt(ownPrefsName(), buildKey("daily_group_top"), 1);
		}
		
		public static int getNearGroupTop() {
			return readInt(ownPrefsName(), buildKey("near_group_top"), 1);
		}
		
		public static void setGoOrgTime(String goOrgTime) {
			writeString(ownPrefsName(), buildKey("go_org_time"), goOrgTime);
		}
		
		public static String getGoOrgTime() {
			// Unset go and back times read as empty strings, not null, unlike the night silent
			// time.
			return readString(ownPrefsName(), buildKey("go_org_time"), "");
		}
		public static void setBackHomeTime(String backHomeTime) {
			writeString(ownPrefsName(), buildKey("back_home_time"), backHomeTime);
		}
		
		public static String getBackHomeTime() {
			return readString(ownPrefsName(), buildKey("back_home_time"), "");
		}
	}

	/**
	 * Copies a non-null User's settings into config_own under the current id. It then installs the
	 * User as the cache and stamps the refresh time, so getUserInfo returns it without reloading
	 * for 5 seconds. The night silent window, route open flag, token and id are not written here.
	 */
	public static void saveUserInfo(User userInfo) {
		OwnUserConfig.setOpenMobile(userInfo.mobileOpen);
		OwnUserConfig.setSpeak(userInfo.speak);
		OwnUserConfig.setNearbyNotice(userInfo.nearbyNotice);
		OwnUserConfig.setDutyNotice(userInfo.dutyNotice);
		OwnUserConfig.setSystemMessageNotice(userInfo.systemMessageNotice);
		OwnUserConfig.setBankBind(userInfo.bankBind);
		OwnUserConfig.setNightSilent(userInfo.nightSilent);
		OwnUserConfig.setCreateGroupMaxNum(userInfo.createGroupMaxNum);
		OwnUserConfig.setRecommandRequestNotice(userInfo.recommandRequestNotice);
		OwnUserConfig.setRecommandRouteNotice(userInfo.recommandRouteNotice);
		OwnUserConfig.setDailyGroupTop(userInfo.dailyGroupTop);
		OwnUserConfig.setNearGroupTop(userInfo.nearGroupTop);
		OwnUserConfig.setBindNum(userInfo.bindNum);
		OwnUserConfig.setBindPassword(userInfo.bindPassword);
		OwnUserConfig.setCreateGroupMaxNum(userInfo.createGroupMaxNum);
		OwnUserConfig.setRouteVisible(userInfo.routeVisible);
		OwnUserConfig.setGoOrgTime(userInfo.onTime);
		OwnUserConfig.setBackHomeTime(userInfo.offTime);
		OwnUserConfig.cachedUserInfo = userInfo;
		OwnUserConfig.markUserRefreshed();
	}
	
	/**
	 * Stores device-local values in config_local, none of which clearAllConfig clears. slow_value,
	 * upload_value and page_num are shared by all accounts. The three timestamps are per account
	 * through buildKey.
	 */
	public static class LocalConfig {

		private static String localPrefsName() {
			return "config_local";
		}

		private static String buildKey(String key) {
			return OwnUserConfig.getId() + "_" + key;
		}
		

		public static void setSlowValue(int slowValue) {
			writeInt(localPrefsName(), "slow_value", slowValue);
		}

		public static int getSlowValue() {
			// Unset defaults are 3000 here, 1800 for upload_value and 20 for page_num.
			return readInt(localPrefsName(), "slow_value", 3000);
		}
		
		public static void setUploadValue(int uploadValue) {
			writeInt(localPrefsName(), "upload_value", uploadValue);
		}

		public static int getUploadValue() {
			return readInt(localPrefsName(), "upload_value", 1800);
		}

		public static long getLastSendSlowTime() {
			return readLong(localPrefsName(), buildKey("last_send_slow_time"), 0);
		}

		public static void setLastSendSlowTime(long last_send_slow_time) {
			writeLong(localPrefsName(), buildKey("last_send_slow_time"), last_send_slow_time);
		}

		public static long getLastClearPacketTime() {
			return readLong(localPrefsName(), buildKey("last_clear_packet_time"), 0);
		}
		
		public static void setLastClearPacketTime(long last_clear_packet_time) {
			writeLong(localPrefsName(), buildKey("last_clear_packet_time"), last_clear_packet_time);
		}

		public static void setPageNum(int page_num) {
			writeInt(localPrefsName(), "page_num", page_num);
		}

		public static int getPageNum() {
			return readInt(localPrefsName(), "page_num", 20);
		}

		public static void setLastSignTime(long last_sign_time) {
			writeLong(localPrefsName(), buildKey("last_sign_time"), last_sign_time);
		}

		public static long getLastSignTime() {
			return readLong(localPrefsName(), buildKey("last_sign_time"), 0);
		}

	}


	/**
	 * Holds device-wide settings in config_system, keyed without the account id and kept by
	 * clearAllConfig. The key strings, including the spelling interver, must stay as written, or
	 * reads return the defaults instead of saved values.
	 */
	public static class SystemConfig {
		private static String systemPrefsName() {
			return "config_system";
		}
		
		public static void setPriceFormula(String formula) {
			writeString(systemPrefsName(),"price_formula",formula);
		}
		
		public static String getPriceFormula() {
			// The default is returned as text; this class only stores the formula and never
			// evaluates it.
			return readString(systemPrefsName(),"price_formula","(100+(0.2*x))");
		}
		
		public static void setTaskTerminate(boolean terminate) {
			writeBoolean(systemPrefsName(),"task_terminate",terminate);
		}
		
		public static boolean isTaskTerminate() {
			// All boolean flags in this class default to true when unset.
			return readBoolean(systemPrefsName(),"task_terminate",true);
		}
		
		public static void setUploadLocationInterval(int interval) {
			writeInt(systemPrefsName(),"upload_location_interver",interval);
		}
		
		public static int getUploadLocationInterval() {
			return readInt(systemPrefsName(),"upload_location_interver",5);
		}
		
		public static void setUploadLocationDistance(int distance) {
			writeInt(systemPrefsName(),"upload_location_distance",distance);
		}
		
		public static int getUploadLocationDistance() {
			return readInt(systemPrefsName(),"upload_location_distance",500);
		}
		
		public static void setSyncUserinfoInterval(long interval) {
			writeLong(systemPrefsName(),"sync_userinfo_interver",interval);
		}
		
		public static long getSyncUserinfoInterval() {
			// The default 12*60*60 is 43,200.
			return readLong(systemPrefsName(),"sync_userinfo_interver",12*60*60);
		}
		
		
		public static void setLongDistance(long longDistance) {
			writeLong(systemPrefsName(),"long_distance",longDistance);
		}
		
		public static long getLongDistance() {
			return readLong(systemPrefsName(),"long_distance",100);
		}
		
		public static void setRemarksTag(String remarksTag) {
			writeString(systemPrefsName(),"remarks_tag",remarksTag);
		}
		
		public static String getRemarksTag() {
			return readString(systemPrefsName(),"remarks_tag","不吸烟,少行李,途中过夜");
		}
		
		public static void setShowSplash(boolean isShow) {
			writeBoolean(systemPrefsName(),"show_splash",isShow);
		}
		
		public static boolean isShowSplash() {
			return readBoolean(systemPrefsName(),"show_splash",true);
		}
		
		// -1: no role chosen, 0: customer, 1: driver
		private static int getRole() {
			// Only setRoleCustomer and setRoleDriver write this key, so once either has run,
			// hasRole stays true until config_system is cleared.
			return readInt(systemPrefsName(),"role",-1);
		}
		
		public static boolean isRoleCustomer() {
			return getRole() == 0;
		}
		
		public static boolean isRoleDriver() {
			return getRole() == 1;
		}
		
		public static boolean hasRole() {
			return getRole() != -1;
		}
		
		public static void setRoleCustomer() {
			writeInt(systemPrefsName(),"role",0);
		}
		
		public static void setHomeHelp(boolean isShow) {
			writeBoolean(systemPrefsName(),"home_help",isShow);
		}
		
		public static boolean isHomeHelp() {
			return readBoolean(systemPrefsName(),"home_help",true);
		}
		
		public static void setRoleDriver() {
			writeInt(systemPrefsName(),"role",1);
		}
		
		public static void setOrderHelp(boolean isShow) {
			writeBoolean(systemPrefsName(),"order_help",isShow);
		}
		
		public static boolean isOrderHelp() {
			return readBoolean(systemPrefsName(),"order_help",true);
		}
		
		public static void setMeHelp(boolean isShow) {
			writeBoolean(systemPrefsName(),"me_help",isShow);
		}
		
		public static boolean isMeHelp() {
			return readBoolean(systemPrefsName(),"me_help",true);
		}
		
	}

	/**
	 * Applies a server settings response. A non-zero code throws a VolleyError carrying msg. Any
	 * missing key makes org.json throw part-way, leaving earlier writes already committed. Scalar
	 * settings are written under the current id first. Then the whole user-chat file and the whole
	 * group-chat file are cleared for all accounts and rebuilt from the private and group arrays.
	 */
	public static void applyServerConfig(String jsonData) throws Exception{
		JSONObject json = new JSONObject(jsonData);
		int code = json.getInt("code");
		
		if(code != 0) {
			throw new VolleyError(json.getString("msg"));
		}
		
		OwnUserConfig.setOpenMobile(json.getInt("user_mobile_open"));
		OwnUserConfig.setSpeak(json.getInt("user_voice_open"));
		OwnUserConfig.setRouteOpen(json.getInt("user_route_open"));
		OwnUserConfig.setNearbyNotice(json.getInt("near_msg_notice"));
		OwnUserConfig.setDutyNotice(json.getInt("duty_msg_notice"));
		OwnUserConfig.setSystemMessageNotice(json.getInt("system_msg_notice"));
		OwnUserConfig.setBankBind(json.getInt("user_bank_bind"));
		OwnUserConfig.setNightSilent(json.getInt("user_disturb"));
		OwnUserConfig.setNightSilentTime(json.getString("user_disturb_time"));
		OwnUserConfig.setRecommandRequestNotice(json.getInt("passenger_route_notice"));
		OwnUserConfig.setRecommandRouteNotice(json.getInt("route_msg_notice"));
		OwnUserConfig.setDailyGroupTop(json.getInt("duty_msg_top"));
		OwnUserConfig.setNearGroupTop(json.getInt("near_msg_top"));
		
		UserChatPrefs.clearUserPrefs();
		// A null or absent private array leaves the user-chat file empty. Each entry needs
		// private_top and private_msg. With own id 12, an entry whose private_top has id 34 and
		// flag 1 stores 12_34_TopChat = 1.
		if(!json.isNull("private")){
			JSONArray privateArray = json.getJSONArray("private");
			int size = privateArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject privateObject = privateArray.getJSONObject(i);
				JSONObject privateTop = privateObject.getJSONObject("private_top");
				UserChatPrefs.setTopChat(privateTop.getInt("id"),privateTop.getInt("flag"));
				// timestamp is optional; without it the just-cleared top time reads as its default
				// of 0.
				if(!privateTop.isNull("timestamp")){
					UserChatPrefs.setTopChatDateTime(privateTop.getInt("id"),privateTop.getLong("timestamp"));
				}
				JSONObject privateMsg = privateObject.getJSONObject("private_msg");
				UserChatPrefs.setNotifyMessage(privateMsg.getInt("id"),privateMsg.getInt("flag"));
			}
		}
		GroupChatPrefs.clearGroupPrefs();
		// Group entries have the same shape, with group_top and group_msg.
		if(!json.isNull("group")){
			JSONArray groupArray = json.getJSONArray("group");
			int size = groupArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject groupObject = groupArray.getJSONObject(i);
				JSONObject groupTop = groupObject.getJSONObject("group_top");
				GroupChatPrefs.setTopChat(groupTop.getInt("id"),groupTop.getInt("flag"));
				if(!groupTop.isNull("timestamp")){
					GroupChatPrefs.setTopChatDateTime(groupTop.getInt("id"), groupTop.getLong("timestamp"));
				}
				JSONObject privateMsg = groupObject.getJSONObject("group_msg");
				GroupChatPrefs.setNotifyMessage(privateMsg.getInt("id"),privateMsg.getInt("flag"));
			}
		}
	}
	
	/**
	 * Each helper reopens the named file on every call, and Android returns the same cached
	 * instance for a given name within a process.
	 */
	private static int readInt(String pname, String key, int defvalue) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		return pref.getInt(key, defvalue);
	}

	private static long readLong(String pname, String key, long defvalue) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		return pref.getLong(key, defvalue);
	}

	private static String readString(String pname, String key, String defvalue) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		return pref.getString(key, defvalue);
	}

	/**
	 * Removes every key in the file across all accounts, not just the current id's keys.
	 */
	private static void clearPrefs(String pname) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		pref.edit().clear().commit();
	}
	
	

	private static boolean readBoolean(String pname, String key, boolean defvalue) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		return pref.getBoolean(key, defvalue);
	}

	/**
	 * commit writes synchronously on the calling thread, and its success result is ignored. Each
	 * setter is its own commit, so groups of settings are not written atomically.
	 */
	private static void writeInt(String pname, String key, int value) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		pref.edit().putInt(key, value).commit();
	}

	private static void writeLong(String pname, String key, long value) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		pref.edit().putLong(key, value).commit();
	}

	private static void writeString(String pname, String key, String value) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		pref.edit().putString(key, value).commit();
	}

	private static void writeBoolean(String pname, String key, boolean value) {
		SharedPreferences pref = HahaApplication.getInstance().getSharedPreferences(pname, Context.MODE_PRIVATE);
		pref.edit().putBoolean(key, value).commit();
	}
}
