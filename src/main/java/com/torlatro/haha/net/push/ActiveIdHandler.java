/*
 * Handles a pushed packet whose body carries an id and deletes stored exception records whose
 * source type matches it. A missing, null or empty id ends handling with no deletion.
 */
package com.torlatro.haha.net.push;

import android.text.TextUtils;

import com.torlatro.haha.util.ExceptionPacketUtils;

import org.json.JSONObject;

/** 移除发送异常信息 */
public class ActiveIdHandler extends PacketHandler {
	@Override
	public void handle(String rawPI) {
		super.handle(rawPI);
		JSONObject jsonObject=getBody();
		if(jsonObject==null || jsonObject.isNull("id"))
		{
			return;
		}
		String id=jsonObject.optString("id");
		if(!TextUtils.isEmpty(id))
		{
			ExceptionPacketUtils.deleteBySourceType(id);
		}
	}

}
