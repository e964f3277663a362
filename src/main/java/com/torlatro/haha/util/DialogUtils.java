package com.torlatro.haha.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;
import com.torlatro.haha.ui.comm.HaHaBaseDialog_;
import com.torlatro.haha.ui.user.EditUserInfoActivity_;
import com.torlatro.haha.ui.user.PersonalizedSettingActivity_;
import com.torlatro.haha.ui.user.UserDriverVerifyActivity_;
import com.torlatro.haha.ui.view.BaseViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: DialogUtils
 * @classDescription: 对话框、网络状态与页面结果的公共方法
 */
public class DialogUtils {

	/**
	 * 显示对话框，同名的旧对话框先移除
	 */
	public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment prev = fm.findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		dialog.show(ft, tag);
	}

	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(HahaApplication.getInstance());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * 手机号按 3-4-4 分段显示
	 */
	public static String formatPhone(String phone) {
		if (phone != null && phone.length() == 11) {
			return phone.substring(0, 3) + " " + phone.substring(3, 7) + " "
					+ phone.substring(7);
		}
		return phone;
	}

	/**
	 * 会话详情页返回聊天页：聊天页要刷新会话
	 */
	public static Intent buildResultIntent(Activity activity) {
		Intent intent = new Intent();
		intent.putExtra("changed", true);
		return intent;
	}

	public static boolean hasChanged(Intent data) {
		return data != null && data.getBooleanExtra("changed", false);
	}

	/**
	 * 资料页返回：已经加为联系人
	 */
	public static boolean isAddedResult(Intent data) {
		return data != null && data.getBooleanExtra("added", false);
	}

	/**
	 * 添加联系人完成，关闭添加页
	 */
	public static void finishAll(Activity activity) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/**
	 * 短信分享：打开短信编辑，内容已填好
	 */
	public static void sms(Activity activity, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", content);
		activity.startActivity(intent);
	}

	/**
	 * 代金券列表为空时点击空白处同添加按钮
	 */
	public static void bindViews(View delegate, final View target) {
		delegate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.performClick();
			}
		});
	}

	/**
	 * 资料不完整（没有昵称）时提示去完善资料
	 */
	public static boolean checkUserInfo(final FragmentActivity activity, User user) {
		if (user == null) {
			return false;
		}
		if (!TextUtils.isEmpty(user.nick)) {
			return true;
		}
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("请先完善个人资料")
				.setOkButtonText("去完善").setCancelButtonText("取消").build();
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, EditUserInfoActivity_.class));
			}
		});
		showDialog(activity, dialog, "checkUserInfo");
		return false;
	}

	/**
	 * 车主功能需要通过车主认证，没有通过时提示去认证
	 */
	public static boolean isUserVerified(final Context context, User user) {
		if (user == null) {
			return false;
		}
		if (user.driverStatus == 1) {
			return true;
		}
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("您还没有通过车主认证")
				.setOkButtonText("去认证").setCancelButtonText("取消").build();
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, UserDriverVerifyActivity_.class));
			}
		});
		showDialog((FragmentActivity) context, dialog, "checkVerified");
		return false;
	}

	/**
	 * 线路设置为不公开时，发布必须选择群
	 */
	public static void showRouteTipDialog(final FragmentActivity activity, int userId) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
				.setContent("您设置了线路不公开，请至少选择一个群发布")
				.setOkButtonText("设为公开").setCancelButtonText("去选择").build();
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, PersonalizedSettingActivity_.class));
			}
		});
		showDialog(activity, dialog, "routeTip");
	}

	/**
	 * 群已解散
	 */
	public static void showQuitTip(FragmentActivity activity) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent("该群已解散")
				.setHiddenCancelButton(true).setOkButtonText("知道了").build();
		showDialog(activity, dialog, "quitTip");
	}

	/**
	 * 确认后拨打电话
	 */
	public static void showConfirmDialog(final FragmentActivity activity, String message,
			final String phone, View.OnClickListener cancelListener) {
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder().setContent(message)
				.setOkButtonText("拨打").setCancelButtonText("取消").build();
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dial(activity, phone);
			}
		});
		dialog.setCancelListener(cancelListener);
		showDialog(activity, dialog, "confirmCall");
	}

	/**
	 * 联系对方：发消息和（号码可见时）打电话
	 */
	public static void showContactDialog(final FragmentActivity activity, boolean showChat,
			boolean showCall, final String phone, final View.OnClickListener chatListener,
			final View.OnClickListener callListener) {
		final List<String> items = new ArrayList<String>();
		if (showChat) {
			items.add("发消息");
		}
		if (showCall && !TextUtils.isEmpty(phone)) {
			items.add("打电话");
		}
		if (items.isEmpty()) {
			return;
		}
		new AlertDialog.Builder(activity).setItems(items.toArray(new String[items.size()]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if ("发消息".equals(items.get(which))) {
							chatListener.onClick(null);
						} else if (callListener != null) {
							callListener.onClick(null);
						} else {
							dial(activity, phone);
						}
					}
				}).show();
	}

	/**
	 * 切换乘客/车主身份
	 */
	public static void showSwitchRoleDialog(final FragmentActivity activity,
			final BaseViewHelper helper) {
		final boolean toDriver = !SharedPrefs.SystemConfig.isRoleDriver();
		HaHaBaseDialog dialog = HaHaBaseDialog_.builder()
				.setContent(toDriver ? "切换到车主身份？" : "切换到乘客身份？")
				.setOkButtonText("切换").setCancelButtonText("取消").build();
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toDriver) {
					SharedPrefs.SystemConfig.setRoleDriver();
					ToastUtil.show(activity, "您已切换到车主身份");
				} else {
					SharedPrefs.SystemConfig.setRoleCustomer();
					ToastUtil.show(activity, "您已切换到乘客身份");
				}
				if (helper != null) {
					helper.hide();
				}
			}
		});
		showDialog(activity, dialog, "switchRole");
	}

	private static void dial(Activity activity, String phone) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
