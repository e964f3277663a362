package com.torlatro.haha;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.torlatro.haha.config.RouteTag;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.g.cache.BitmapMemoryCache;
import com.torlatro.haha.g.cache.CachedNetwork;
import com.torlatro.haha.g.cache.DiskCache;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.service.WorkService;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import java.io.File;
import java.util.ArrayList;

/**
 * @className: HahaApplication
 * @classDescription: 应用入口：网络请求队列、图片加载、登录状态
 */
public class HahaApplication extends Application {

	/** 强制升级页已经弹出过（服务器返回 code 8） */
	public static boolean forceUpdateShown;

	/** 升级页正在显示 */
	public static boolean updateShowing;

	private static HahaApplication instance;

	private RequestQueue requestQueue;

	private DiskBasedCache cache;

	private ImageLoader imageLoader;

	private RequestManager requestManager;

	private RouteTag routeSource = RouteTag.DEFAULT;

	private ArrayList<Bitmap> bitmaps;

	/**
	 * 后台服务发起的请求统一放进应用的请求队列
	 */
	public static class RequestManager {

		private final RequestQueue queue;

		RequestManager(RequestQueue queue) {
			this.queue = queue;
		}

		public void addRequest(Request request) {
			queue.add(request);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// 进程是新启动的：启动页要先停留一下
		SharedPrefs.SystemConfig.setTaskTerminate(true);

		// 即时通讯的长连接
		startService(new Intent(this, NetworkService.class));

		// 设备注册，同时取回广告
		Intent register = new Intent(this, WorkService.class);
		register.setAction("Intent_action_register");
		startService(register);
	}

	public static HahaApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			cache = new DiskBasedCache(new File(getCacheDir(), "volley"));
			CachedNetwork network = new CachedNetwork(new HurlStack());
			network.setDiskCache(new DiskCache(this, "images", 20 * 1024 * 1024));
			requestQueue = new RequestQueue(cache, network);
			requestQueue.start();
		}
		return requestQueue;
	}

	public synchronized DiskBasedCache getCache() {
		getRequestQueue();
		return cache;
	}

	public synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getRequestQueue(), new BitmapMemoryCache());
		}
		return imageLoader;
	}

	public synchronized RequestManager getRequestManager() {
		if (requestManager == null) {
			requestManager = new RequestManager(getRequestQueue());
		}
		return requestManager;
	}

	public float getDensity() {
		return getResources().getDisplayMetrics().density;
	}

	public int getScreenWidth() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public int getScreenHeight() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 当前拼车信息的来源（附近、上下班、群...）
	 */
	public RouteTag getRouteSource() {
		return routeSource;
	}

	public void setRouteSource(RouteTag routeSource) {
		this.routeSource = routeSource;
	}

	/**
	 * 图片浏览页之间传递的图片
	 */
	public ArrayList<Bitmap> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	public void clearBitmaps() {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmaps = null;
		}
	}

	/**
	 * 登录成功：通知长连接切换为用户登录，并同步用户数据
	 */
	public static void onLogin() {
		Intent intent = new Intent("intent_action_user_login");
		intent.putExtra("user", SharedPrefs.OwnUserConfig.getUserInfo());
		instance.sendBroadcast(intent);
	}

	/**
	 * 注册接收本应用自己的广播：Android 13 起其他应用发不进来
	 */
	public static void registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * 需要登录的页面里取消了登录，页面关闭
	 */
	public static void onLoginCanceled(android.app.Activity activity) {
		activity.finish();
	}

	public static void startLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity_.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 清除当前用户的会话
	 */
	public static void clearUser() {
		UserDao.logout();
		SharedPrefs.OwnUserConfig.clearCachedUser();
	}

	/**
	 * 清除当前用户的全部本地配置
	 */
	public static void clearLoginInfo() {
		SharedPrefs.clearAllConfig();
	}

	/**
	 * 退出登录：长连接改为设备登录
	 */
	public static void logout() {
		clearUser();
		instance.sendBroadcast(new Intent("intent_action_user_logout"));
	}

	public static void logout(Context context) {
		logout();
		restart(context);
	}

	/**
	 * 回到首页，重新开始
	 */
	public static void restart(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
