package com.torlatro.haha.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;
import com.torlatro.haha.config.AppConfig;

import org.json.JSONObject;

/**
 * @className: Updater
 * @classDescription: 强制升级（服务器返回 code 8）：提示后从应用信息接口取下载地址，下载新版本并安装
 */
public class Updater {

	public interface Callback {
		/**
		 * 升级没有进行（放弃或失败）时的提示
		 */
		void onResult(String message);
	}

	private final Activity activity;

	private final String message;

	private final Callback callback;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private AlertDialog dialog;

	private BroadcastReceiver downloadReceiver;

	private long downloadId = -1;

	public Updater(Activity activity, String response, Callback callback) {
		this.activity = activity;
		this.callback = callback;
		this.message = parseMessage(response);
	}

	private static String parseMessage(String response) {
		String msg = null;
		try {
			msg = new JSONObject(response).optString("msg");
		} catch (Exception e) {
			Logger.logError("Updater", e.getMessage(), e);
		}
		return TextUtils.isEmpty(msg) ? "当前版本过低，请升级到最新版本" : msg;
	}

	public void start() {
		dialog = new AlertDialog.Builder(activity).setTitle("版本升级")
				.setMessage(message).setCancelable(false)
				.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						fetchDownloadUrl();
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callback.onResult(message);
					}
				}).create();
		dialog.show();
	}

	/**
	 * 应用信息接口返回最新安装包的地址
	 */
	private void fetchDownloadUrl() {
		ToastUtil.show(activity, "正在获取新版本...");
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String url = null;
				try {
					String body = HttpRequest.get(AppConfig.APP_INFO_URL).body();
					url = new JSONObject(body).optString("url");
				} catch (Exception e) {
					Logger.logError("Updater", e.getMessage(), e);
				}
				final String apkUrl = url;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(apkUrl)) {
							callback.onResult("获取新版本失败，请稍后再试");
						} else {
							download(apkUrl);
						}
					}
				});
			}
		});
	}

	private void download(String url) {
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle("哈哈拼车");
		request.setDescription("正在下载新版本");
		request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "haha.apk");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		downloadId = dm.enqueue(request);

		downloadReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				if (id == downloadId) {
					install(context, id);
				}
			}
		};
		activity.registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		ToastUtil.show(activity, "正在下载新版本，完成后将自动安装");
	}

	private void install(Context context, long id) {
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri apk = dm.getUriForDownloadedFile(id);
		if (apk == null) {
			callback.onResult("下载新版本失败，请稍后再试");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(apk, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	public void release() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (downloadReceiver != null) {
			activity.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}
}
