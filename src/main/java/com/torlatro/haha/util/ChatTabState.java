/*
 * Keeps the selected chat tab as static, process-wide state. Each select method passes one label
 * to setTabLabel, which writes it to title, subtitle and label together, so the three getters
 * return the same string, or null before any selection.
 */
package com.torlatro.haha.util;

import com.torlatro.haha.model.ChatV3;

public class ChatTabState {

	private static String title;
	private static String subtitle;
	private static String label;
	private static int groupId;

	public static void selectDefaultTab() {
		setTabLabel("随便看看");
	}

	public static void selectTabByChatType(ChatV3 chat) {
		int msgBizType = chat.getMsg_biz_type();
		switch (msgBizType) {
		case 1:
			setTabLabel("附近");
			break;

		case 2:
			setTabLabel("上下班");
			break;

		case 5:
			setTabLabel("群内");
			// Only type 5 writes groupId and nothing clears it, so it keeps the last group's id
			// after other tabs are chosen.
			groupId = chat.getGroup_id();
			break;

		case 6:
			setTabLabel("私聊");
			break;

		default:
			break;
		}
	}
	
	private static void setTabLabel(String tabLabel){
			title = tabLabel;
			subtitle = tabLabel;
			label = tabLabel;
	}

	public static void selectSecondTab() {
		setTabLabel("联系人");
	}

	public static void selectThirdTab() {
		setTabLabel("推荐线路");
	}

	public static void selectFourthTab() {
		setTabLabel("推荐请求");
	}

	public static String getTitle() {
		return title;
	}

	public static String getSubtitle() {
		return subtitle;
	}

	public static String getLabel() {
		return label;
	}
	
	public static int getGroupId(){
		return groupId;
	}
}
