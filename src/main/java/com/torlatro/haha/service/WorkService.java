package com.torlatro.haha.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.app.model.Pair;
import com.app.model.detail.User;
import com.google.common.collect.Lists;
import com.github.kevinsawicki.http.HttpRequest;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.PassengerRouteApi;
import com.torlatro.haha.api.RequestParams;
import com.torlatro.haha.api.DriverRouteListRequests;
import com.torlatro.haha.api.UserApi;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.dao.SystemContactsDao;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.util.AppVersionUtil;
import com.torlatro.haha.util.DeviceIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkService extends IntentService {

	public WorkService() {
		super("hahapinche_back");
	}

	private static Map<String, String> buildParams(Context context) {
		Map<String, String> params = BaseRequest.newParams();
		params.put("appname", context.getResources().getString(R.string.app_name));
		params.put("appversion", AppVersionUtil.getAppVersion(context));
		params.put("deviceuid", DeviceIdUtil.getDeviceId(context));
		params.put("devicetoken", DeviceIdUtil.getDeviceId(context));
		params.put("devicename", Build.MODEL);
		params.put("devicemodel", Build.MODEL);
		params.put("platform", "android");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			params.put("deviceversion", Build.SERIAL);
		} else {
			params.put("deviceversion", Build.MODEL);
		}
		params.put("device_identifier", DeviceIdUtil.getDeviceId(context));

		return params;
	}

	private void registerDevice() {
		try {
			Map<String, String> params = buildParams(this);
			params.put("header", RequestParams.buildSignedParamsJson("Push","register"));
			params.put("ad_modify_timestamp", String.valueOf(Ad.getLastModified()));
			String json = HttpRequest.post(AppConfig.REQUEST_URL).form(params).body();
			Ad.saveAds(WorkService.this, json);
		} catch (Exception e) {
			Log.e("WorkService", e.getMessage(), e);
		}
	}

	private synchronized void addContactIfNeeded(int userId) {
		try {
			boolean isContact = false;
			List<User> friends = UserDao.getContacts(getApplicationContext());
			for (User user : friends) {
				if (user.userId == userId) {
					isContact = true;
					break;
				}
			}
			if (!isContact) {
				UserRequests.addPassengerSync(userId);
				User user = UserApi.getUserDetail(userId);
				UserDao.treatInUserDetail(getApplicationContext(), user);
			}
		} catch (Exception e) {
			logError(e);
		}
	}

	private void logError(Exception e){
		Log.e("WorkService", e.getMessage(), e);
	}
	
	private void loadUserInfo() {
		Request request = DriverRouteListRequests.getQuickRoutes(
				new RouteSaveListener(this), new RouteErrorListener(this));
		HahaApplication.getInstance().getRequestManager().addRequest(request);
	}

	private void loadSettings() {
		Request request = PassengerRouteApi.getMyQuickRoutes(new PassengerRouteSaveListener(
				this), new PassengerRouteErrorListener(this));
		HahaApplication.getInstance().getRequestManager().addRequest(request);
	}

	private synchronized void saveContacts() {
		try {
			ArrayList<String> mobileList = Lists.newArrayList();
			ArrayList<String> emailList = Lists.newArrayList();
			SystemContactsDao.loadSystemContacts(this, mobileList, emailList);
			String[] mobiles = new String[mobileList.size()];
			mobileList.toArray(mobiles);
			String[] emails = new String[emailList.size()];
			emailList.toArray(emails);
			SystemContactsDao.insertContacts(this, mobiles, emails);
		} catch (Exception e) {
			logError(e);
		}
	}

	private synchronized void syncContacts() {
		try {
			String[] mobiles = SystemContactsDao.getPendingMobiles(this);
			if (mobiles != null) {
				ArrayList<Pair<String, User>> userList = UserApi
						.checkUsers(mobiles);
				if (userList != null) {
					SystemContactsDao.updateStatuses(this, userList);
					UserDao.saveUsersByKey(this, userList);
				}
			}
		} catch (Exception e) {
			logError(e);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("intent_action_user_info".equals(action)) {
			Bundle data = intent.getExtras();
			if (data != null) {
				loadUserInfo();
				loadSettings();
			}

		} else if ("intent_action_copy_and_sync_contacs".equals(action)) {
			saveContacts();
			syncContacts();
		} else if ("intent_action_sync_contacs".equals(action)) {
			syncContacts();
		} else if ("Intent_action_add_contact_if_need".equals(action)) {
			addContactIfNeeded(intent.getIntExtra("user_id", 0));
		} else if ("Intent_action_delete_dirty_msg".equals(action)) {
			// nothing is done for this action
		} else if ("Intent_action_register".equals(action)) {
			registerDevice();
		} else if ("Intent_action_load_ad_imgs".equals(action)) {
			Ad ad = intent.getParcelableExtra("ad");
			try {
				Ad.downLoadAdImg(this, ad);
			} catch (Exception e) {
				Log.e("WorkService", e.getMessage(), e);
			}
		}
	}

}
