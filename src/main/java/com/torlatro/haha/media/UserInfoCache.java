/*
 * Caches user base info under "userId&serverId", so user 42 on server 7 uses "42&7". A miss loads
 * through UserBaseInfoUtils and caches any non-null result. Nothing needs releasing on eviction.
 */
package com.torlatro.haha.media;

import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.util.UserBaseInfoUtils;

public class UserInfoCache extends EvictingCache<UserBaseInfo> {

	private static UserInfoCache instance;

	public UserInfoCache() {
		super(30);
	}

	public static UserInfoCache getInstance() {
		if (instance == null) {
			instance = new UserInfoCache();
		}
		return instance;
	}

	@Override
	protected void release(UserBaseInfo userBaseInfo) {

	}

	public UserBaseInfo getUserInfo(int userId, int serverId) {
		String key = String.valueOf(userId) + "&" + String.valueOf(serverId);
		UserBaseInfo info = get(key);
		if (info == null) {
			info = UserBaseInfoUtils.getUserBaseInfo(userId, serverId);
			if (info != null) {
				put(key, info);
			}
		} else {
			// A stale hit reloads; a fresh result replaces the value and resets its count,
			// otherwise the entry is removed and the reload, possibly null, is returned.
			if (info.needUpdate()) {
				info = UserBaseInfoUtils.getUserBaseInfo(userId, serverId);
				if(info != null && !info.needUpdate()){
					cache.get(key).setValue(info);;
				}else {
					cache.remove(key);
				}
				
			}
		}
		return info;
	}
}
