/*
 * Collects users whose profiles may need loading. enqueueMsg and enqueueUser hand entries to
 * background tasks, which put them in a bounded pending queue and start UserDrainTask. drainOne
 * files each pending user into a per-group list in batchQueue, or into ungroupedUsers when the
 * group id is 0 or less, and starts UserFlushTask unless one is running. The flush calls
 * buildUserIdList on each list to pick users missing locally or stale, then asks ChatRemoteApi to
 * load them. The static queues and flags are shared with those task classes.
 */
package com.torlatro.haha.cache;

import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.database.DatabaseHelper;
import com.torlatro.haha.model.MsgV3;
import com.torlatro.haha.model.UserBaseInfo;
import com.torlatro.haha.ui.chat.ChatUserDao;
import com.torlatro.haha.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class UserBatcher {

	
	static UserBatcher instance;

	static LinkedBlockingQueue<List<UserBaseInfo>> batchQueue = new LinkedBlockingQueue<List<UserBaseInfo>>();
	
	static boolean draining = false;
	
	/**
	 * Capacity 100: EnqueueMsgTask and EnqueueUserTask block in put when it is full.
	 */
	static LinkedBlockingQueue<UserBaseInfo> pendingUsers = new LinkedBlockingQueue<UserBaseInfo>(100);
	
	List<UserBaseInfo> ungroupedUsers = new ArrayList<UserBaseInfo>();
	
	boolean flushing = false;
	private UserBatcher(){}
	
	public static UserBatcher getInstance(){
		if(instance == null){
			instance = new UserBatcher();
		}
		return instance;
	}

	/**
	 * Returns a comma-separated id list; e.g. users 4 and 9, with 9 cached and current, give "4"
	 * after substring(1) cuts the leading comma. The result is empty when the list is null or
	 * empty, or when every user is current.
	 */
	String buildUserIdList(List<UserBaseInfo> userInfos){
		String userIds = "";
		if(userInfos != null && userInfos.size() > 0){
			DatabaseHelper helper = OpenHelperManager.getHelper(HahaApplication.getInstance()
					.getApplicationContext(), DatabaseHelper.class);
			ChatUserDao chatUserDao = new ChatUserDao(helper);
			for (UserBaseInfo userBaseInfo2 : userInfos) {
				// 如果此用户存在，不用再加载 除非本地数据库中记录修稿时间已经过期
				UserBaseInfo item = chatUserDao.findUserInfo(userBaseInfo2.getUser_id(),
						userBaseInfo2.getGroup_id());
				if ((item == null || item.needUpdate())) {
					userIds += "," + String.valueOf(userBaseInfo2.getUser_id());
				}
			}
			if (!TextUtils.isEmpty(userIds)) {
				userIds = userIds.substring(1);
			}
		}
		return userIds;
	}
	
	private boolean addToMatchingGroup(List<UserBaseInfo> queueGroup,UserBaseInfo userInfo){
		if(queueGroup != null && queueGroup.size() > 0){
			// Matching uses the group id of the list's first user; a user already present by
			// equals is not added again but still counts as handled.
			if(userInfo.getGroup_id() > 0 && queueGroup.get(0).getGroup_id() == userInfo.getGroup_id()){
				if(!queueGroup.contains(userInfo)){
					queueGroup.add(userInfo);
				}
				return true;
			}
		}
		return false;
	}

	private boolean addUngrouped(UserBaseInfo userInfo){
		if(userInfo.getGroup_id() > 0){
			return false;
		}
		if(!ungroupedUsers.contains(userInfo)){
			ungroupedUsers.add(userInfo);
		}
		return true;
	}

	final void startDraining(){
		if(!draining){
			 draining = true;
			 ResourceDownloader.getInstance().execute(new UserDrainTask(this));
		}
	}
	
	final void drainOne(){
		UserBaseInfo item = pendingUsers.remove();
		if(item != null){
			if(item.getGroup_id() > 0){
				boolean handled = false;
				 for(List<UserBaseInfo> q : batchQueue){
					 handled = addToMatchingGroup(q, item);
					 if(handled){
						 break;
					 }
				 }
				 if(!handled){
					 List<UserBaseInfo> group = new ArrayList<UserBaseInfo>();
					 group.add(item);
					 batchQueue.add(group);
				 }
			}else{
				this.addUngrouped(item);
			}
			if(!flushing){
				startFlushing();
			}
		}
	}
	
	private void startFlushing() {
		if(!flushing){
			flushing = true;
		   ResourceDownloader.getInstance().execute(new UserFlushTask(this));
		}
		
	}

	public void enqueueMsg(MsgV3 msg){
		// Messages of content type 11 or 12, with sendorreceive 2, or with a sender id of zero or
		// less are ignored.
		if (msg != null && msg.getContent_type() != 11
				&& msg.getContent_type() != 12
				&& msg.getMsg_sendorreceive() != 2) {
			
			if (msg.getMsg_from() > 0) {
				BackgroundExecutor.execute(new EnqueueMsgTask(this,msg));
				
			}
		}
	}
	
	public void enqueueUser(UserBaseInfo info){
		if(info == null){
			return;
		}
		BackgroundExecutor.execute(new EnqueueUserTask(this,info));
		
	}
	
	public void clearInstance(){
		instance = null;
	}
}
