package com.torlatro.haha.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className: SpeechResultParser
 * @classDescription: 讯飞听写结果：按候选序号拼出每一种识别结果
 */
public class SpeechResultParser {

	/**
	 * 结果 {"ws":[{"cw":[{"w":"词"},...]},...]}：第 i 个结果由每个词位的第 i 个候选拼成，
	 * 候选不够时用该词位的最后一个候选
	 */
	public static String[] parseWords(String json) {
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			int count = 0;
			for (int i = 0; i < words.length(); i++) {
				count = Math.max(count, words.getJSONObject(i).getJSONArray("cw").length());
			}
			String[] results = new String[count];
			for (int n = 0; n < count; n++) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < words.length(); i++) {
					JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
					if (candidates.length() > 0) {
						int index = Math.min(n, candidates.length() - 1);
						sb.append(candidates.getJSONObject(index).optString("w"));
					}
				}
				results[n] = sb.toString();
			}
			return results;
		} catch (JSONException e) {
			Logger.logError("SpeechResultParser", e.getMessage(), e);
			return new String[0];
		}
	}
}
