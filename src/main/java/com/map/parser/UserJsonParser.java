/*
 * Turns JSON responses from the user-related API endpoints into User, Picture, pair-list and
 * config-map objects, reading fields with opt* defaults so that absent keys become 0, null or
 * empty strings. Methods that take a raw response string mostly pass it first through
 * ApiHelper.parse with an endpoint tag. The detail parsers run in a fixed order: fillUserInfo
 * fills the base fields, checkUserData rejects a user lacking id, nick or mobile, and then the
 * extra, driver, picture and geo sections are layered onto the same User. fillDriverInfo leaves
 * user.car non-null in both of its branches, and the picture step depends on that. rethrow lets
 * the catch-all blocks pass exceptions on unchanged.
 */
package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.Pair;
import com.app.model.Picture;
import com.app.model.UserListResult;
import com.app.model.detail.Car;
import com.app.model.detail.Geo;
import com.app.model.detail.Insurant;
import com.app.model.detail.User;
import com.google.common.collect.Lists;
import com.torlatro.haha.util.StringUtils;

import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserJsonParser {
	/**
	 * Returns null when the parsed payload has no "list" object or that object has no entry keyed
	 * by nick. Otherwise it copies only the id, mobile, nick and both avatar URLs, and every other
	 * User field keeps its default.
	 */
	public static User getUserFromList(String nick, String response)
			throws ApiException, RequestException {
		JSONObject jsonObject = ApiHelper.parse(response, "[Search/check_user]");
		JSONObject listObj = jsonObject.optJSONObject("list");
		User user = null;
		if (listObj != null) {
			JSONObject object = listObj.optJSONObject(nick);
			if (object != null) {
				user = new User();
				// A missing user_id yields 0 rather than an exception, and nothing here rejects
				// such a user.
				user.userId = object.optInt("user_id", 0);
				user.mobile =  object
						.optString("user_mobile", null);
				user.nick = object.optString(
						"user_nick", null);
				user.avatar = object.optString(
						"user_avatar", null);
				user.avatarThumbnail = object.optString(
						"small_avatar", null);

			}
		}
		return user;
	}

	/**
	 * Unlike parseUserFull, this makes no checkUserData call, so a user with id 0 or an empty nick
	 * still comes back. The car is set only when the route_car_plate_number key exists.
	 */
	public static User parseUser(JSONObject object) throws ApiException {
		User user = null;
		if (object == null) {
			return null;
		}
		user = new User();
		fillUserInfo(object, user);
		fillRouteCar(object, user);

		return user;
	}

	/**
	 * The result always has one pair per element of nicks, in the same order, so callers can index
	 * it alongside the input. A nick without an entry, or a payload lacking "list", gets a null
	 * user. Duplicate nicks give duplicate pairs, and an empty array gives an empty list.
	 */
	public static ArrayList<Pair<String, User>> getUsersByIds(String[] nicks,
                                                              String response) throws ApiException, RequestException {
		JSONObject jsonObject = ApiHelper.parse(response, "[Search/check_user]");
		JSONObject listObj = jsonObject.optJSONObject("list");
		ArrayList<Pair<String, User>> users = Lists.newArrayList();
		if (listObj != null) {
			for (String nick : nicks) {

				JSONObject object = listObj.optJSONObject(nick);
				if (object != null) {
					User user = new User();
					user.userId = object.optInt("user_id", 0);
					user.mobile =  object
							.optString("user_mobile", null);
					user.nick = object
							.optString("user_nick", null);
					user.avatar = object
							.optString("user_avatar", null);
					user.avatarThumbnail = object.optString(
							"small_avatar", null);
					users.add(new Pair<String, User>(nick, user));
				} else {
					users.add(new Pair<String, User>(nick, null));
				}
			}
		} else {
			for (String nick : nicks) {
				users.add(new Pair<String, User>(nick, null));
			}
		}
		return users;
	}

	/**
	 * Builds a name-to-value map from the "list" array, and a missing array gives an empty map. A
	 * later entry with the same config_name replaces an earlier one, and an entry without
	 * config_name is stored under the empty-string key.
	 */
	public static HashMap<String, String> getUserConfig(String response)
			throws ApiException, RequestException {
		try {
			JSONObject object = ApiHelper.parse(response, "[Userinfo/config]");
			HashMap<String, String> config = new HashMap<String, String>();
			JSONArray array = object.optJSONArray("list");
			JSONObject json = null;
			// length is computed once and is 0 when array is null, so the loop body never touches
			// a null array.
			for (int i = 0, length = array == null ? 0 : array.length(); i < length; i++) {
				// getJSONObject throws if an element is not an object, and the catch below passes
				// that exception on as it is.
				json = array.getJSONObject(i);
				config.put(json.optString("config_name", ""),
						json.optString("config_value"));
			}
			return config;
		} catch (Throwable t) {
			// rethrow never returns normally; the throw keyword only tells the compiler that this
			// branch ends here.
			throw rethrow(t);
		}
	}

	/**
	 * Does nothing when json is null. Otherwise every listed field is overwritten, with 0 or null
	 * for absent keys, except driverStatus, which defaults to -1.
	 */
	public static void fillUserInfo(JSONObject json, User user) {
		if (json != null) {
			user.userId = json.optInt("user_id", 0);
			user.nick = json.optString("user_nick", null);
			user.mobile =  json.optString("user_mobile",
					null);
			user.gender = json.optInt("user_sex", 0);
			user.realName = json.optString("user_name", null);
			user.identityCard = json.optString("user_id_card", null);
			// user_avatar seeds both avatar fields, then small_avatar and big_avatar override the
			// thumbnail and the full image when their keys exist. For example, user_avatar "a"
			// plus big_avatar "b" gives avatar "b" and thumbnail "a".
			user.avatarThumbnail = json.optString("user_avatar", null);
			user.avatar = user.avatarThumbnail;
			if (json.has("small_avatar")) {
				user.avatarThumbnail = json.optString("small_avatar", null);
			}
			if (json.has("big_avatar")) {
				user.avatar = json.optString("big_avatar", null);
			}

			// fillDriverInfo keeps this value later unless the driver object has a driver_review
			// key.
			user.driverStatus = json.optInt("user_driver_verify", -1);
			user.loginTime = json.optString("user_login_time", null);
			user.registerTime = json.optString("user_reg_time", null);
			user.spaceBackground = json.optString("user_bg_pic", null);
			user.mobileOpen = json.optInt("user_mobile_open", 0);
			user.sign = json.optString("user_sign", null);
			user.etcOpen = json.optInt("user_etc_open", 0);
			user.speak = json.optInt("user_voice_open", 0);
			user.routeVisible = json.optInt("user_route_visible", 0);
			user.createGroupMaxNum = json.optInt("user_max_create_group", 0);
			user.nearbyNotice = json.optInt("near_msg_notice", 0);
			user.dutyNotice = json.optInt("duty_msg_notice", 0);
			user.systemMessageNotice = json.optInt("system_msg_notice", 0);

			user.recommandRequestNotice = json.optInt("passenger_route_notice", 0);
			user.recommandRouteNotice = json.optInt("route_msg_notice", 0);
			user.star = json.optInt("star", 0);
			user.starPeopleNumber = json.optInt("star_count", 0);

		}
	}

	/**
	 * Must run after fillUserInfo, because it copies user.userId and user.etcOpen into the car.
	 * With a null driver object it replaces user.car with a new Car and sets driverStatus to -1.
	 * Otherwise it keeps an existing car and overwrites each field only when the incoming string
	 * is non-empty, so absent values never erase earlier ones.
	 */
	private static void fillDriverInfo(JSONObject json, User user) {
		if (json == null) {
			// Both branches leave user.car non-null, and callers set user.car.pictures right after
			// this call without a null check.
			user.driverStatus = -1;
			user.car = new Car();
			user.car.userId = user.userId;
			return;
		} else {
			if (user.car == null) {
				user.car = new Car();
			}
		}

		Car car = user.car;
		car.userId = user.userId;
		car.etc = user.etcOpen;
		String car_number = json.optString("driver_plate_number", null);
		if (!ApiHelper.isEmpty(car_number))
			car.plateNumber = car_number;
		String car_engnumber = json.optString("driver_engine_number", null);
		if (!ApiHelper.isEmpty(car_engnumber))
			car.engineNumber = car_engnumber;
		String car_vin = json.optString("driver_vin", null);
		if (!ApiHelper.isEmpty(car_vin))
			car.vin = car_vin;
		String car_reg = json.optString("driver_reg", null);
		if (!ApiHelper.isEmpty(car_reg))
			car.driverReg = car_reg;
		String driver_name = json.optString("driver_name", null);
		if (!ApiHelper.isEmpty(driver_name))
			car.driverName = driver_name;
		String car_brand = json.optString("driver_car_brand", null);
		if (!ApiHelper.isEmpty(car_brand))
			car.brand = car_brand;
		String car_color = json.optString("driver_car_color", null);
		if (!ApiHelper.isEmpty(car_color))
			car.color = car_color;
		String car_cert_pic = json.optString("driver_car_cert_pic", null);
		if (!ApiHelper.isEmpty(car_cert_pic))
			car.drivingLicensePic = car_cert_pic;
		String car_license_pic = json.optString("driver_license_pic", null);
		if (!ApiHelper.isEmpty(car_license_pic))
			car.driverLicensePic = car_license_pic;

		// has() is checked so that a missing key keeps the status read from user_driver_verify
		// rather than forcing -1.
		if (json.has("driver_review"))
			user.driverStatus  = json.optInt("driver_review", -1);
		String refuse = json.optString("driver_refuse_text", null);
		if (!ApiHelper.isEmpty(refuse))
			user.driverStatusDesc = refuse;

	}

	/**
	 * Checks id, nick and mobile on the raw info object before building the User, rejecting values
	 * that are blank after trimming; checkUserData then repeats the check on the filled fields.
	 * Unlike getUserDetail, it reads groups and route counts but no balance, geo, sign or insurant
	 * data.
	 */
	public static User getUserSimpleDetail(String response)
			throws ApiException, RequestException {
		JSONObject object = ApiHelper.parse(response, "[User/user_detail]");

		JSONObject infoObj = object.optJSONObject("info");
		if (infoObj == null) {
			// The same message is printed to stderr and carried by the exception.
			System.err.println("[User/user_detail] 数据返回错误，info为空");
			throw new ApiException("[User/user_detail] 数据返回错误，info为空");
		}

		int user_id = infoObj.optInt("user_id", 0);
		String nick = infoObj.optString("user_nick", null);
		String mobile = infoObj.optString("user_mobile", null);
		if (user_id == 0 || nick == null || "".equals(nick.trim())
				|| mobile == null || "".equals(mobile.trim())) {
			System.err.println("[User/user_detail] 用户数据发生严重错误，userid = "
					+ user_id + ", nick = " + nick + ", mobile = " + mobile);

			throw new ApiException(
					"[User/user_detail] 用户数据发生严重错误，userid = " + user_id
							+ ", nick = " + nick + ", mobile = " + mobile);
		}

		User user = new User();
		fillUserInfo(infoObj, user);
		checkUserData(infoObj, user);

		JSONObject userInfo = object.optJSONObject("user_info");
		if (userInfo != null) {
			fillUserExtra(userInfo, user);
		}

		user.socialShares = UserOpenParser.parseUserOpens(object
				.optString("user_open"));
		user.groups = GroupParser.parseGroups(object
				.optString("group"));
		JSONObject driverObj = object.optJSONObject("driver");
		// Called even when driverObj is null so that user.car exists for the picture assignment
		// below.
		fillDriverInfo(driverObj, user);
		// picture
		ArrayList<Picture> pictures = parsePictures(object
				.optString("picture"));
		// pictures is null when the "picture" value is absent, is not a JSON array, or is empty.
		user.car.pictures = pictures;

		user.routeCount = object.optInt("route_count", 0);
		user.requestCount = object.optInt("passenger_route_count", 0);
		user.successOrder = object.optInt("trade_success_num", 0);

		JSONObject j = object.optJSONObject("score");
		if (j != null) {
			user.scoreFlag = j.optInt("flag", 0);
			user.scoreUrl = j.optString("url", "");
		}

		return user;
	}

	/**
	 * Only a missing info object is an ApiException here; every other section is optional and
	 * defaults to 0, empty or null when absent.
	 */
	public static User getUserDetail(String response) throws ApiException,
			RequestException {
		JSONObject jsonObject = ApiHelper.parse(response, "[User/detail]");
		JSONObject infoObj = jsonObject.optJSONObject("info");

		if (infoObj == null) {
			System.err.println("[User/detail] json解析失败，缺少 info");
			throw new ApiException("[User/detail] json解析失败，缺少 info！");
		}

		User user = new User();
		fillUserInfo(infoObj, user);
		checkUserData(infoObj, user);

		JSONObject userInfo = jsonObject.optJSONObject("user_info");
		if (userInfo != null) {
			fillUserExtra(userInfo, user);
		}

		JSONObject driverObj = jsonObject.optJSONObject("driver");
		fillDriverInfo(driverObj, user);
		// 车辆照片

		ArrayList<Picture> pictures = parsePictures(jsonObject
				.optString("picture"));
		user.car.pictures = pictures;

		user.balance = jsonObject.optDouble("bal", 0.0D);
		user.discountAmount = jsonObject.optDouble("discount_amt", 0.0D);
		user.bindNum = jsonObject.optInt("bind_num", 0);
		user.bindPassword = jsonObject.optInt("bind_password", 0);
		user.successOrder = jsonObject.optInt("trade_success_num", 0);
		JSONObject temp = jsonObject.optJSONObject("daily_geo");

		// fillDailyGeo ignores a null object, leaving homeGeo, workGeo and both times untouched.
		fillDailyGeo(temp, user);

		JSONObject j = jsonObject.optJSONObject("score");
		if (j != null) {
			user.scoreFlag = j.optInt("flag", 0);
			user.scoreUrl = j.optString("url", "");
		}
		// 是否签到积分奖励

		j = jsonObject.optJSONObject("sign");
		if (j != null) {
			user.signFlag = j.optInt("flag", 0);
			user.signUrl = j.optString("url", "");
		}
		ArrayList<Insurant> insurants = InsurantParser
				.parseInsurantArray(
						jsonObject.optJSONArray("insurant"),
						"[User/detail]");
		// Each insurant's ownerId takes the userId already filled in, so this step must come after
		// fillUserInfo.
		if (insurants != null) {
			user.insurants = insurants;
			for (Insurant i : user.insurants) {
				i.ownerId = user.userId;
			}
		}
		user.socialShares = UserOpenParser.parseUserOpens(jsonObject
				.optString("user_open"));

		return user;

	}

	/**
	 * Every field gets 0 or an empty string when its key is missing, and a null object changes
	 * nothing.
	 */
	private static void fillUserExtra(JSONObject userInfo, User user) {
		if (userInfo != null) {
			user.age = userInfo.optInt("user_age", 0);
			user.score = userInfo.optInt("user_score", 0);
			user.level = userInfo.optInt("user_level", 0);
			user.bankBind = userInfo.optInt("user_bank_bind", 0);

			user.nightSilent = userInfo.optInt("user_disturb", 0);
			user.nightSilentTime = userInfo.optString("user_disturb_time", "");
			user.dailyGroupTop = userInfo.optInt("duty_msg_top", 0);
			user.nearGroupTop = userInfo.optInt("near_msg_top", 0);
			user.blackFlag = userInfo.optInt("black_flag", 0);
			user.isContact = userInfo.optInt("is_contact", 0);
			user.creditScore = userInfo.optInt("passenger_id", 0);
			user.alias = userInfo.optString("passenger_name", "");
			
		}

	}

	/**
	 * Builds two Geo points from one object. The showcar_start fields become homeGeo with type 2,
	 * the showcar_end fields become workGeo with type 1, and both take the user id as parentId.
	 */
	private static void fillDailyGeo(JSONObject temp, User user) {
		if (temp != null) {
			Geo geo = new Geo();
			geo.type = 2;
			geo.parentId = user.userId;

			geo.address = temp.optString("showcar_start", "");
			geo.city = temp.optString("showcar_start_city", "");
			geo.district = temp.optString("showcar_start_district", "");
			// Runs after address, city and district are set and before lat and lng are assigned.
			Geo.parseAddress(geo);
			geo.lat = temp.optDouble("showcar_start_lat", 0);
			geo.lng = temp.optDouble("showcar_start_lng", 0);
			user.homeGeo = geo;

			Geo endGeo = new Geo();
			endGeo.type = 1;
			endGeo.parentId = user.userId;
			endGeo.address = temp.optString("showcar_end", "");
			endGeo.city = temp.optString("showcar_end_city", "");
			endGeo.district = temp.optString("showcar_end_district", "");

			Geo.parseAddress(endGeo);
			endGeo.lat = temp.optDouble("showcar_end_lat", 0);
			endGeo.lng = temp.optDouble("showcar_end_lng", 0);
			user.workGeo = endGeo;
			user.onTime = temp.optString("on_time", "");
			user.offTime = temp.optString("off_time", "");
		}

	}

	/**
	 * Hands the raw response to PassengerParser with no processing of its own.
	 */
	public static User loadUser(String response) throws ApiException,
			RequestException {
		return PassengerParser.parsePassenger(response);
	}

	public static UserListResult loadAccount(String response)
			throws ApiException, RequestException, SQLDataException {

		return PassengerParser.parsePassengers(response);

	}

	public static ArrayList<User> loadUserList(String response)
			throws ApiException, RequestException {
		return UserListService.parseUserList(response);
	}

	/**
	 * No field is validated, so a missing token stays null and missing numbers become 0, unlike in
	 * loginUser.
	 */
	public static User validateSms(String response) throws ApiException,
			RequestException {
		JSONObject jsonObject = ApiHelper.parse(response, "[Sms/valid]");
		User user = new User();
		user.token = jsonObject.optString("user_token", null);
		user.loginTime = jsonObject.optString("user_login_time",
				null);
		user.userId = jsonObject.optInt("user_id", 0);
		user.hahaCode = jsonObject.optInt("haha_code", 0);
		return user;
	}

	/**
	 * Reads only token and id, with the same lack of validation as validateSms.
	 */
	public static User verifySmsCode(String response) throws ApiException,
			RequestException {
		JSONObject jsonObject = ApiHelper.parse(response, "[Sms/verify_code]");
		User user = new User();
		user.token = jsonObject.optString("user_token", null);
		user.userId = jsonObject.optInt("user_id", 0);
		return user;

	}

	/**
	 * 解析登入时使用的data数据域
	 */
	public static User loginUser(String response) throws ApiException,
			RequestException {
		JSONObject jsonObject = ApiHelper.parse(response, "[User/login]");
		// A response whose user_id is 0 or whose token is empty is rejected; otherwise the User
		// carries only id, token and haha_code.
		int id = jsonObject.optInt("user_id", 0);
		String user_token = jsonObject.optString("user_token", null);

		if (id == 0 || ApiHelper.isEmpty(user_token)) {
			// 不把令牌明文写入日志
			String maskedToken = ApiHelper.isEmpty(user_token) ? user_token : "***";
			System.err.println("[User/login] 数据错误!  user_id = " + id
					+ " ,user_token = " + maskedToken);
			throw new ApiException("[User/login] 数据错误!  user_id = " + id
					+ " ,user_token = " + maskedToken);
		}

		User user = new User();
		user.userId = id;
		user.token = user_token;
		user.hahaCode = jsonObject.optInt("haha_code", 0);
		return user;

	}

	private static boolean isHttpUrl(String url) {
		return (url != null && url.startsWith("http://"));
	}

	/**
	 * 解析单张图片，id 或地址不合法时抛出异常
	 */
	private static Picture parsePicture(JSONObject json) throws ApiException {
		// A picture is accepted only with a positive id and with both URLs passing
		// ApiHelper.isUrl; missing URLs default to "" before that check.
		int picture_id = json.optInt("picture_id", 0);
		String picture_url = json.optString("picture_url", "");
		String small_url = json.optString("small_url", "");
		if (picture_id <= 0 || !ApiHelper.isUrl(picture_url)
				|| !ApiHelper.isUrl(small_url)) {
			throw new ApiException("Picture数据严重错误!picture_id= " + picture_id
					+ "picture_url= " + picture_url + "small_url= "
					+ small_url);
		}
		Picture picture = new Picture();
		picture.id = picture_id;
		picture.url = picture_url;
		picture.smallUrl = small_url;

		return picture;
	}

	/**
	 * 解析车辆图片，无法解析或为空时返回 null
	 */
	private static ArrayList<Picture> parsePictures(String response)
			throws ApiException {
		JSONArray array = null;
		ArrayList<Picture> pictures = null;
		try {
			// Any constructor failure, including one for a null input string, leaves array null,
			// which is handled the same as an empty array.
			array = new JSONArray(response);
		} catch (Exception e) {
			// Ignore any error
		}
		if (array == null || array.length() == 0) {
			return pictures;
		} else {
			// The capacity equals the element count, since every element either becomes one
			// Picture or fails the whole call.
			pictures = new ArrayList<Picture>(array.length());
		}
		int length = array.length();
		try {
			for (int i = 0; i < length; i++) {
				// One bad element aborts the whole list, and no partial result is returned.
				pictures.add(parsePicture(array.getJSONObject(i)));
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
		return pictures;
	}

	/**
	 * Fills the common fields, then replaces userId with fk_user_id, which becomes 0 when that key
	 * is absent. No validity check follows.
	 */
	public static User parseUserBase(JSONObject json) throws ApiException {
		User user = new User();
		fillUserInfo(json, user);
		user.userId = json.optInt("fk_user_id", 0);
		return user;
	}

	public static User parseUserBasic(JSONObject json) throws ApiException {
		User user = new User();
		fillUserInfo(json, user);
		return user;
	}

	/**
	 * 检查user数据是否合法
	 */
	private static void checkUserData(JSONObject object, User user)
			throws ApiException {
		// An id of 0, or a nick or mobile judged empty by ApiHelper.isEmpty, fails the whole
		// parse, and the message includes the full JSON object.
		if (user.userId == 0 || ApiHelper.isEmpty(user.nick)
				|| ApiHelper.isEmpty(user.mobile)) {
			throw new ApiException("数据错误！" + object.toString());
		}
	}

	public static User parseUserFull(JSONObject json) throws ApiException {

		User user = new User();
		fillUserInfo(json, user);
		checkUserData(json, user);
		fillRouteCar(json, user);

		return user;
	}

	/**
	 * fk_user_id is written before checkUserData and fillRouteCar, so both the validation and
	 * car.userId use the foreign-key id rather than user_id.
	 */
	public static User parseUserWithFk(JSONObject json) throws ApiException {

		User user = new User();
		fillUserInfo(json, user);
		user.userId = json.optInt("fk_user_id", 0);
		checkUserData(json, user);
		fillRouteCar(json, user);

		return user;
	}

	public static void fillRouteCar(JSONObject json, User user) {
		// Without this key the user's car is left as it is, possibly null. With the key, plate,
		// brand and color are all overwritten, even with null when those keys are absent.
		if (json == null || !json.has("route_car_plate_number")) {
			return;
		}
		if (user.car == null) {
			user.car = new Car();
		}
		Car car = user.car;
		car.plateNumber = json.optString("route_car_plate_number", null);
		car.brand = json.optString("route_car_brand", null);
		car.color = json.optString("route_car_color", null);
		car.userId = user.userId;

	}

	public static Picture uploadPic(String message) throws ApiException,
			RequestException {
		// Parsed with an empty endpoint tag. A missing "pic" object is a failure, and url serves
		// as both the full and the small image.
		JSONObject jsonObject = ApiHelper.parse(message, "");
		Picture pic = new Picture();

		JSONObject json = jsonObject.optJSONObject("pic");
		if (json == null) {
			throw new ApiException("图片上传失败");
		}
		String url = json.optString("url", null);
		String path = json.optString("path", null);
		pic.url = url;
		pic.smallUrl = url;
		pic.path = path;

		return pic;
	}

	public static Picture uploadCarPic(String message) throws ApiException,
			RequestException {
		JSONObject object = ApiHelper.parse(message,
				"[User/upload_car_pic]");

		Picture picture = new Picture();
		// optInt without a default gives 0 when the key is missing, which the check below rejects.
		picture.id = object.optInt("picture_id");
		picture.url = StringUtils.formatUrl(object
				.optString("picture_url"));
		picture.smallUrl = StringUtils.formatUrl(object
				.optString("picture_small_url"));

		if (picture.id == 0 || !isHttpUrl(picture.url)
				|| !isHttpUrl(picture.smallUrl)) {
			throw new ApiException("上传车辆图片失败");
		}

		return picture;
	}

	// 不经包装地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}
}
