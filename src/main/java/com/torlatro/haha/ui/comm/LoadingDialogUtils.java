/*
 * Shows and dismisses one app-wide loading dialog, held in a static field. Every show overload
 * ends in the AlertDialog overload, which first dismisses any dialog that is still showing and
 * only then stores and shows the new one. dismissLoading acts only on the stored dialog; its
 * activity argument is used just for logging.
 */
package com.torlatro.haha.ui.comm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.R;
import com.torlatro.haha.util.Logger;

/**
 * @className: LoadingDialogUtils
 * @classDescription: 加载进度对话框
 */
public class LoadingDialogUtils {

	/**
	 * Holds the last dialog shown. It is shared by all activities, so a new show replaces whatever
	 * another screen put up.
	 */
	private static AlertDialog dialog;

	public static void showLoading(FragmentActivity activity){
		showLoading(activity,R.string.app_loading);
	}
	
	public static void showLoading(FragmentActivity activity,int messageId) {
		showLoading(activity, activity.getResources().getString(messageId));
	}

	public static void showLoading(FragmentActivity activity,
			AlertDialog alertDialog) {
		Logger.logDebug("HaHaProgressDialog", "showLoading:" + activity);
		// A null or finishing activity makes this a no-op, so no dialog is shown.
		if (activity != null && !activity.isFinishing()) {
			dismissLoading(activity);

			dialog = alertDialog;
			dialog.show();
		}
	}

	public static void showLoading(FragmentActivity activity, String message) {
		showLoading(activity, message, true);
	}

	/**
	 * The cancelable flag covers both the back key and touches outside the dialog.
	 */
	public static void showLoading(FragmentActivity activity, String message,
			boolean cancelable) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(cancelable);
		progressDialog.setMessage(message);
		LoadingDialogUtils.showLoading(activity, progressDialog);
	}

	public static void dismissLoading(FragmentActivity activity) {
		Logger.logDebug("HaHaProgressDialog", "dismissLoading:" + activity);

		// A dialog that is no longer showing, for example because the user cancelled it, stays
		// stored until the next show replaces it.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
