/*
 * Builds share content for the app, passenger routes and driver routes, and sends it through
 * ShareSDK either to one platform or to the one-key share menu. Each entrance fills a ShareBundle
 * with general text and per-platform extras, then dispatchShare or shareToAll picks the path;
 * BundleShareCustomizer, ShortMessageCustomizer and TextShareCustomizer adjust fields once the
 * user taps a platform in the menu. The static shareType and address are set by the entrances and
 * read later by those callbacks, so they describe only the most recent share. Platform results
 * reach a handler through PlatformListener.
 */
package com.torlatro.haha.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserSettingApi;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.ShareBundle;
import com.torlatro.haha.model.SharePlatParam;
import com.torlatro.haha.ui.comm.ShareConfirmActivity;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class ShareUtils {

	/**
	 * Target chosen by callers of the To variants; dispatchShare sends Plat_ALL to the menu and
	 * each other constant to its own path.
	 */
	public enum SharePlatform {
		Plat_ALL(0), Plat_WeChat(1), Plat_WeChatMoments(2), Plat_SinaWeibo(3), Plat_ShortMessage(
				4), Plat_QQ(5);
		private int value = 0;

		private SharePlatform(int value) {
			this.value = value;
		}
	}

	/**
	 * Kind of content being shared; scoreType is the number sent to the score API and put into the
	 * Weibo confirm screen's extras.
	 */
	public enum ShareType {
		SHARE_APP(13),
		//分享APP
		SHARE_PASSENGER_ROUTE(14),
		//分享乘客
		SHARE_ROUTE(15);// 分享司机

		private int scoreType;

		private ShareType(int scoreType) {
			this.scoreType = scoreType;
		}

		public int getScoreType() {
			return scoreType;
		}
	}

	/**
	 * Set by shareApp, sharePassengerRouteTo and shareRouteOn before any share UI opens.
	 * ShortMessageCustomizer checks it for null, but shareBySms and the Weibo branch of
	 * dispatchShare call getScoreType on it directly, so they run only after an entrance has set
	 * it.
	 */
	static ShareType shareType;
	/**
	 * SMS recipient read by ShortMessageCustomizer: cleared by the passenger share, set to the
	 * driver's address by the route share; shareText does not touch it, so it keeps whatever the
	 * last route share left.
	 */
	private static String address = "";

	/**
	 * Turns ShareSDK callbacks into messages for ShareResultHandler: what 1 on completion, what 0
	 * on cancel or error. Every share path builds a new listener, and so a new handler.
	 */
	public static class PlatformListener implements PlatformActionListener {
		public Handler handler = new ShareResultHandler(this);

		@Override
		public void onCancel(Platform arg0, int arg1) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}

		@Override
		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			Logger.logDebug("ShareUtil", "res===>" + arg2.toString());
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}

	}

	/**
	 * Posts a score-add request for the logged-in user's id with count 1 and the given score type
	 * onto the application's Volley queue; the response is only logged and errors are dropped.
	 */
	public static void reportShare(int scoreType) {
		Request request = UserSettingApi.scoreAdd(
                SharedPrefs.OwnUserConfig.getId(), 1, scoreType,
				new ShareResponseListener(), new ShareErrorListener());
		HahaApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Used only by shareText: for SMS it reports the current shareType if one is set and fills the
	 * recipient from address, turning null or the literal text "null" into an empty address; other
	 * platforms keep what the menu set.
	 */
	public static class ShortMessageCustomizer implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform,
				cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
			if ("ShortMessage".equals(platform.getName())) {
				if (shareType != null) {
					reportShare(shareType.getScoreType());
				}
				if (address == null || address.equals("null")) {
					paramsToShare.setAddress("");
				} else {
					paramsToShare.setAddress(address);
				}

			}

		}

	}

	/**
	 * Builds the passenger route line: the template filled with start, end and time, prefixed by
	 * 多天请求 when there are several start dates. detail picks the date-time separator, a comma when
	 * true and a space when false.
	 */
	private static String buildPassengerRouteMessage(Context context, PassengerRoute passengerRoute, boolean detail) {
		String canSpace = detail ? "," : " ";
		String template = context.getResources().getString(
				R.string.passenger_route_share_msg_detail);
		StringBuilder time = new StringBuilder();
		// With start dates the time comes from the first one: a single date gives MM-dd, the
		// separator, then hh:mm; several dates give only hh:mm.
		if (!passengerRoute.getStart_dates().isEmpty()) {
			Long startDate = passengerRoute.getStart_dates().get(0);
			DateTime dateFormatter = DateTime.forInstant(
					startDate, TimeZone
					.getDefault());
			if (passengerRoute.getStart_dates().size() == 1) {
				time.append(DateUtils.formatDate(new Date(startDate),
						"MM-dd")).append(canSpace);
			}
			
			if(dateFormatter != null){
				time.append(dateFormatter.format("hh:mm"));
			}
		}

		// With no start dates the stored route time is used, reformatted with date4j when it
		// parses and kept as it is otherwise.
		String timeText = time.toString();
		if (TextUtils.isEmpty(timeText)) {
			timeText = passengerRoute.getPassenger_route_time();
			if (DateTime.isParseable(timeText)) {
				timeText = new DateTime(timeText)
						.format("MM-DD" + canSpace + "hh:mm");
			}
		}

		String multiDay = "";
		if (passengerRoute.getStart_dates().size() > 1) {
			multiDay = "多天请求";
		}

		String start = passengerRoute.getPassenger_route_start();
		String end = passengerRoute.getPassenger_route_end();
		// For long-distance routes (flag 1) city and district replace the raw endpoints, each only
		// when non-empty.
		if (passengerRoute.getPassenger_route_is_long() == 1) {
			if (!TextUtils.isEmpty(passengerRoute.getStartCityAndDistrict())) {
				start = passengerRoute.getStartCityAndDistrict();
			}

			if (!TextUtils.isEmpty(passengerRoute.getEndCityAndDistrict())) {
				end = passengerRoute.getEndCityAndDistrict();
			}
		}

		// Both endpoints are cut to 12 characters before going into the template, in the order
		// start, end, time.
		String result = String.format(template, truncateText(start),
				truncateText(end), timeText);

		return multiDay + result;
	}

	/**
	 *	分享司机线路
	 * 
	 * @param context
	 * @param route
	 * @param isLongDistance
	 *            是否是长途
	 * @param isFixed
	 *            是否是周期行程
	 */
	public static String buildRouteMessage(Context context, Route route,
			boolean isLongDistance, boolean isFixed) {
		// Same as the detailed builder with a space separator, the form used for the general text,
		// the Moments title and the WeChat text.
		return buildRouteMessageDetailed(context, route, isLongDistance,
				isFixed, false);
	}

	/**
	 * 短信分享中需to的时候多加一个",",分享到微信时需要to的去除空格,
	 * 
	 * @param context
	 * @param route
	 * @param isLongDistance
	 * @param isFixed
	 * @param detail
	 * @return
	 */
	public static String buildRouteMessageDetailed(Context context,
			Route route, boolean isLongDistance, boolean isFixed, boolean detail) {
		// Separator rule as in the passenger builder: a comma when detail is true, a space
		// otherwise.
		String canSpace = detail ? "," : " ";
		String template = context.getResources().getString(
				R.string.route_share_msg_detail);
		String timeText = formatRouteStartTime(route, canSpace);

		// Falls back to route_start_time when formatRouteStartTime returned nothing, for example
		// an auto route whose fixed start time does not parse.
		if (TextUtils.isEmpty(timeText)) {
			timeText = route.getRoute_start_time();
			if (DateTime.isParseable(timeText)) {
				timeText = new DateTime(timeText)
						.format("MM-DD" + canSpace + "hh:mm");
			}
		}

		String multiDay = "";
		// Prefix choice: a fixed route that is not long distance gets 周期线路; otherwise a long or
		// non-auto route with more than one start date gets 多天线路. The first test uses the flags
		// passed in, the second reads the route itself, so the two can disagree.
		if (isFixed && !isLongDistance) {
			// 周期行程
			multiDay = "周期线路";
		} else if ((route.isLongDistance() || route.isAuto() == 0)
				&& route.getStart_dates() != null
				&& route.getStart_dates().size() > 1) {
			multiDay = "多天线路";
		}

		String start = route.getRoute_start();
		String end = route.getRoute_end();

		// The endpoint swap follows the isLongDistance argument, not the route's own flag.
		if (isLongDistance) {
			if (!TextUtils.isEmpty(route.getStartCityAndDistrict())) {
				start = route.getStartCityAndDistrict();
			}

			if (!TextUtils.isEmpty(route.getEndCityAndDistrict())) {
				end = route.getEndCityAndDistrict();
			}
		}

		String result = String.format(template, truncateText(start),
				truncateText(end), timeText);

		return multiDay + result;
	}

	/**
	 * Returns empty text for a null route. Non-auto (isAuto 0) or long-distance routes use the
	 * first start date as the passenger builder does; auto routes (isAuto 1) show only hh:mm of
	 * the fixed start time when it parses; any other isAuto value yields empty text.
	 */
	private static String formatRouteStartTime(Route route, String canSpace) {
		String timeText;
		if (route == null) {
			timeText = "";
		} else {
			StringBuilder time = new StringBuilder();

			if (route.isAuto() == 0 || route.isLongDistance()) {
				// nontime trip or long distance, show the first date
				if (route.getStart_dates() != null
						&& route.getStart_dates().size() > 0) {

					Long startDate = route.getStart_dates().get(0);
					DateTime dateFormatter = DateTime.forInstant(
							startDate, TimeZone
							.getDefault());
					if (route.getStart_dates().size() == 1) {
						time.append(DateUtils.formatDate(new Date(startDate),
								"MM-dd")).append(canSpace);
					}
					if(dateFormatter != null){
						time.append(dateFormatter.format("hh:mm"));
					}
					
				}
			} else {

				// fixed time route, show fixed time
				if (route.isAuto() == 1) {
					if (DateTime.isParseable(route.getRoute_fixed_start_time())) {
						time.append(new DateTime(route
								.getRoute_fixed_start_time()).format("hh:mm"));
					}
				}
			}

			timeText = time.toString();
		}

		return timeText;
	}

	/**
	 * Null or empty text becomes empty; other text keeps its first 12 UTF-16 chars, so a 20-char
	 * name becomes 12 chars and a 5-char one stays whole.
	 */
	private static String truncateText(String text) {
		String result = "";
		if (text != null && text.length() != 0) {
			Logger.logWarn("ShareUtils",
					"aalength" + "你好".length());
			Logger.logWarn("ShareUtils",
					"bblength" + "fffffffff".length());
			result = text.substring(0, Math.min(
					text.length(),
					12));
		}

		return result;
	}

	// ************** share entrance ************ //
	public static void shareApp(Context context) {
		// The app share always opens the full menu; the same download link goes into the general
		// text, the Weibo text and the bundle, and WeChat and QQ share one body text.
		shareType = ShareType.SHARE_APP;
		String bundleId = AppConfig.WEIBO_IMAGE_URL;
		String iconId = AppConfig.ICON_URL;

		String messageToOther = context.getString(R.string.share_app_content);

		SharePlatParam params = new SharePlatParam();
		params.setTitle(context.getString(R.string.app_share_normal_title));
		params.setContent(context.getString(R.string.app_share_template,
				"http://api.carpool.example/dl.php?share"));

		ShareBundle bundle = new ShareBundle(params,
				"http://api.carpool.example/dl.php?share", bundleId, iconId);

		bundle.getExtraWeChatMoments().setTitle(
				context.getString(R.string.app_share_wm_title));

		bundle.getExtraWeChat().setTitle(
				context.getString(R.string.app_share_wc_title));

		bundle.getExtraWeChat().setContent(messageToOther);

		bundle.getExtraQQ().setTitle(
				context.getString(R.string.app_share_qq_title));

		bundle.getExtraQQ().setContent(messageToOther);

		bundle.getExtraSinaWeibo()
				.setContent(
						context.getString(R.string.app_share_weibo_template,
								"http://api.carpool.example/dl.php?share"));

		shareToAll(context, bundle);
	}

	/**
	 * Passenger share through the full menu.
	 */
	public static void sharePassengerRoute(Context context,
			PassengerRoute passengerRoute) {
		sharePassengerRouteTo(context, passengerRoute, SharePlatform.Plat_ALL);
	}

	public static void sharePassengerRouteTo(Context context,
			PassengerRoute passengerRoute, SharePlatform platform) {
		// A null route does nothing and leaves shareType and address as they were.
		if (passengerRoute != null) {

			// tagSms uses a space separator and feeds the general text, the Moments title and the
			// WeChat text; tag uses a comma and goes to QQ with all whitespace removed, so date
			// and time still stay apart there.
			String tagSms = buildPassengerText(context, passengerRoute);

			String tag = buildPassengerRouteMessage(context, passengerRoute,
					true);

			// Clears any driver address left by an earlier route share, so the SMS recipient does
			// not carry over.
			address = "";
			shareType = ShareType.SHARE_PASSENGER_ROUTE;
			// The link is the passenger detail URL with the route id appended.
			String link = AppConfig.PASSENGER_ROUTE_DETAIL_URL
					+ passengerRoute.getPassenger_route_id();
			String bundleId = AppConfig.WEIBO_IMAGE_URL;
			String iconId = AppConfig.ICON_URL;

			SharePlatParam params = new SharePlatParam();
			params.setTitle(context
					.getString(R.string.passenger_route_share_normal_title));
			params.setContent(context.getString(
					R.string.passenger_route_share_template, tagSms, link));

			ShareBundle bundle = new ShareBundle(params, link, bundleId, iconId);

			bundle.getExtraWeChatMoments().setTitle(
					context.getString(
							R.string.passenger_route_share_wm_title, tagSms));

			// The Weibo extra gets the fixed mention added to its content.
			bundle.getExtraSinaWeibo().addContent(" @示例账号 ");

			bundle.getExtraWeChat().setContent(tagSms);

			bundle.getExtraQQ().setContent(tag.replaceAll("\\s*", ""));

			dispatchShare(context, bundle, platform);
		}
	}

	/**
	 * Short form with a space between date and time.
	 */
	private static String buildPassengerText(Context context,
			PassengerRoute passengerRoute) {
		return buildPassengerRouteMessage(context, passengerRoute, false);
	}

	/**
	 * The long-distance flag comes from getRoute_is_long() == 1 and isFixed is always false, so
	 * this path never gets the 周期线路 prefix or the fixed-route link.
	 */
	public static void shareRoute(Context context, Route route) {
		shareRouteOn(context, route, route.getRoute_is_long() == 1, false,
				SharePlatform.Plat_ALL);
	}

	/**
	 * Both flags come from the route: long distance from isLongDistance(), fixed from isAuto() ==
	 * 1.
	 */
	public static void shareRouteTo(Context context, Route route,
			SharePlatform platform) {
		shareRouteOn(context, route, route.isLongDistance(),
				route.isAuto() == 1, platform);
	}

	/**
	 * 分享司机线路
	 * 
	 * @param context
	 * @param route
	 * @param isLongDistance
	 * @param isFixed
	 */
	public static void shareRouteOn(Context context, Route route,
			boolean isLongDistance, boolean isFixed, SharePlatform platform) {

		// Same flow as the passenger share; a null route does nothing.
		if (route != null) {

			String tagSms = buildRouteMessage(context, route, isLongDistance,
					isFixed);

			String tag = buildRouteMessageDetailed(context, route,
					isLongDistance, isFixed, true);

			// address is reset, then set to the driver's address when driver info exists; that
			// value may itself be null.
			address = "";
			User user = route.getDriver_info();
			if (user != null) {
				address = user.address;
			}

			shareType = ShareType.SHARE_ROUTE;
			String linkBasic;
			// Fixed routes that are not long distance link to the fixed-route detail page, all
			// others to the normal one, with the route id appended.
			if (isFixed && !isLongDistance) {
				linkBasic = AppConfig.ROUTE_FIXED_DETAIL_URL;
			} else {
				linkBasic = AppConfig.ROUTE_DETAIL_URL;
			}
			String link = linkBasic + route.getRoute_id();
			String bundleId = AppConfig.WEIBO_IMAGE_URL;
			String iconId = AppConfig.ICON_URL;

			SharePlatParam params = new SharePlatParam();
			params.setTitle(context.getString(R.string.route_share_normal_title));
			params.setContent(context.getString(R.string.route_share_template,
					tagSms, link));

			ShareBundle bundle = new ShareBundle(params, link, bundleId, iconId);

			bundle.getExtraWeChatMoments().setTitle(
					context.getString(R.string.route_share_wm_title, tagSms));

			bundle.getExtraSinaWeibo().addContent(" @示例账号 ");

			bundle.getExtraWeChat().setContent(tagSms);

			bundle.getExtraQQ().setContent(tag.replaceAll("\\s*", ""));

			dispatchShare(context, bundle, platform);

		}
	}

	/**
	 * context must be an Activity for the cast. The score is reported right after the SMS dialog
	 * is requested, without waiting for any result; shareType is set here because both callers of
	 * dispatchShare set it first.
	 */
	private static void shareBySms(Context context, ShareBundle bundle) {
		DialogUtils.sms((Activity) context, bundle.getExtraShortMessage()
				.getContent());
		reportShare(shareType.getScoreType());
	}

	/**
	 * Plat_ALL goes to the menu. The Weibo branch passes only the Weibo text and the current
	 * shareType to the confirm screen, leaving out the link and images.
	 */
	private static void dispatchShare(Context context, ShareBundle bundle,
			SharePlatform platform) {
		switch (platform) {
		case Plat_WeChat:
			shareToWeChat(context, bundle);
			break;
		case Plat_WeChatMoments:
			shareToWeChatMoments(context, bundle);
			break;
		case Plat_QQ:
			shareToQQ(context, bundle);
			break;
		case Plat_ShortMessage:
			shareBySms(context, bundle);
			break;
		case Plat_SinaWeibo:
			shareToWeibo(context, bundle.getExtraSinaWeibo().getContent(),
					shareType);
			break;
		default:
			shareToAll(context, bundle);
			break;
		}
	}

	/**
	 * When the QQ client check fails a toast is shown and nothing is shared. Otherwise a webpage
	 * share goes out with the bundle link as both url and title url, and the result reaches a new
	 * PlatformListener.
	 */
	private static void shareToQQ(Context context, ShareBundle bundle) {
		Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
		if (!qq.isValid()) {
			ToastUtil.show(
					context,
					cn.sharesdk.framework.utils.R.getStringRes(context,
							"qq_client_inavailable"));
			return;
		}

		ShareSDK.initSDK(context);
		cn.sharesdk.tencent.qq.QQ.ShareParams sp = new cn.sharesdk.tencent.qq.QQ.ShareParams();
		sp.setImageUrl(bundle.getNormalImgUrl());
		sp.setShareType(Platform.SHARE_WEBPAGE);

		sp.setTitle(bundle.getExtraQQ().getTitle());

		sp.setText(bundle.getExtraQQ().getContent());
		sp.setUrl(bundle.getLink());
		sp.setTitleUrl(bundle.getLink());

		qq.setPlatformActionListener(new PlatformListener());
		qq.share(sp);
	}

	/**
	 * Same pattern as QQ but with WeChat's ShareParams; only the Moments title is set, no text.
	 */
	private static void shareToWeChatMoments(Context context, ShareBundle bundle) {
		Platform wechatMoments = ShareSDK.getPlatform(context,
				WechatMoments.NAME);
		if (!wechatMoments.isValid()) {
			ToastUtil.show(
					context,
					cn.sharesdk.framework.utils.R.getStringRes(context,
							"wechat_client_inavailable"));
			return;
		}
		ShareSDK.initSDK(context);
		cn.sharesdk.wechat.friends.Wechat.ShareParams wcmp = new cn.sharesdk.wechat.friends.Wechat.ShareParams();
		wcmp.setShareType(Platform.SHARE_WEBPAGE);
		wcmp.setImageUrl(bundle.getNormalImgUrl());
		wcmp.setTitle(bundle.getExtraWeChatMoments().getTitle());
		wcmp.setUrl(bundle.getLink());
		wcmp.setTitleUrl(bundle.getLink());

		wechatMoments.setPlatformActionListener(new PlatformListener());

		wechatMoments.share(wcmp);
	}

	/**
	 * Same pattern, with title and text from the WeChat extra.
	 */
	private static void shareToWeChat(Context context, ShareBundle bundle) {
		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		if (!wechat.isValid()) {
			ToastUtil.show(
					context,
					cn.sharesdk.framework.utils.R.getStringRes(context,
							"wechat_client_inavailable"));
			return;
		}
		ShareSDK.initSDK(context);
		cn.sharesdk.wechat.friends.Wechat.ShareParams wcp = new cn.sharesdk.wechat.friends.Wechat.ShareParams();
		wcp.setImageUrl(bundle.getNormalImgUrl());
		wcp.setShareType(Platform.SHARE_WEBPAGE);
		wcp.setTitle(bundle.getExtraWeChat().getTitle());
		wcp.setText(bundle.getExtraWeChat().getContent());
		wcp.setUrl(bundle.getLink());
		wcp.setTitleUrl(bundle.getLink());

		wechat.setPlatformActionListener(new PlatformListener());
		wechat.share(wcp);
	}

	/**
	 * Menu defaults are the link as url and title url, the Weibo image and the SMS extra text;
	 * BundleShareCustomizer then overrides them for the platform the user taps. A null bundle does
	 * nothing.
	 */
	private static void shareToAll(Context context, ShareBundle bundle) {
		if (bundle != null) {
			ShareSDK.initSDK(context);

			OnekeyShare oks = new OnekeyShare();
			oks.setNotification(R.drawable.icon,
					context.getString(R.string.app_name));
			oks.setUrl(bundle.getLink());
			oks.setTitleUrl(bundle.getLink());
			oks.setImageUrl(bundle.getWeiboImgUrl());
			oks.setText(bundle.getExtraShortMessage().getContent());
			oks.setCallback(new PlatformListener());
			oks.setShareContentCustomizeCallback(new BundleShareCustomizer(
					bundle));
			oks.show(context);

		}
	}

	/**
	 * text must be non-null. All whitespace is removed before sharing, while the log shows the
	 * text as given; ShortMessageCustomizer adds the score report and recipient for SMS.
	 */
	public static void shareText(Context context, String text) {
		ShareSDK.initSDK(context);

		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.icon,
				context.getString(R.string.app_name));
		oks.setText(text.replaceAll("\\s*", ""));
		Logger.logDebug("ShareUtil", "分享内容:" + text);
		oks.setCallback(new PlatformListener());
		oks.setShareContentCustomizeCallback(new ShortMessageCustomizer());
		oks.show(context);
	}

	public static void shareToWeibo(Context context, String text,
			ShareType shareType) {
		shareToWeiboWithTag(context, text, shareType, false);
	}

	/**
	 * With tag, the text is cut to 140 minus the 7-char mention, that is 133 chars, and the
	 * mention is appended, so a 200-char text becomes 133 + 7 = 140; without tag it is cut to 140.
	 * A null text or shareType throws.
	 */
	public static void shareToWeiboWithTag(Context context, String text,
			ShareType shareType, boolean tag) {

		String share;
		if (tag) {

			share = text
					.substring(
							0,
							Math.min(140 - " @示例账号 ".length(),
									text.length())) + " @示例账号 ";

		} else {
			share = text.substring(0, Math.min(140, text.length()));
		}

		// The score type travels in the extras under the key scoreType; context must be an
		// Activity for the cast.
		Bundle untilSharedData = new Bundle();
		untilSharedData.putInt("scoreType", shareType.getScoreType());

		ShareConfirmActivity
		.builder((Activity) context, ShareConfirmActivity.class)

				.action(0).hint("发送到新浪微博").initValue(share).title("分享到新浪微博").inputLimit(true)
				.maxLength(140).extras(untilSharedData).start();

	}

	/**
	 * A null or empty logoUrl leaves out title and link and shares only the text via shareText.
	 * Otherwise the menu gets whitespace-free content, title, logo and link, while
	 * TextShareCustomizer gives Weibo and SMS the original content followed by the link.
	 */
	public static void shareWebPage(Context context, String title,
			String content, String logoUrl, String linkUrl) {
		if (TextUtils.isEmpty(logoUrl)) {
			shareText(context, content);
		} else {
			ShareSDK.initSDK(context);

			OnekeyShare oks = new OnekeyShare();
			oks.setNotification(R.drawable.icon,
					context.getString(R.string.app_name));
			oks.setText(content.replaceAll("\\s*", ""));
			oks.setTitle(title);
			oks.setImageUrl(logoUrl);
			oks.setUrl(linkUrl);
			oks.setTitleUrl(linkUrl);
			Logger.logDebug("ShareUtil", "分享内容:" + content);
			oks.setCallback(new PlatformListener());
			oks.setShareContentCustomizeCallback(new TextShareCustomizer(
					content, linkUrl));
			oks.show(context);
		}

	}
}
