package com.torlatro.haha.util;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * @className: ActivityStack
 * @classDescription: 按流程分组记录打开的页面，流程结束时一起关闭（可带结果）
 */
public class ActivityStack {

	private static final String DEFAULT_GROUP = "default";

	private static ActivityStack instance;

	private final Map<String, LinkedList<WeakReference<Activity>>> groups = new HashMap<String, LinkedList<WeakReference<Activity>>>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public synchronized void pushGroup(String group, Activity activity) {
		LinkedList<WeakReference<Activity>> stack = groups.get(group);
		if (stack == null) {
			stack = new LinkedList<WeakReference<Activity>>();
			groups.put(group, stack);
		}
		stack.add(new WeakReference<Activity>(activity));
	}

	/**
	 * 流程里最后打开的页面关闭了
	 */
	public synchronized void popGroup(String group) {
		LinkedList<WeakReference<Activity>> stack = groups.get(group);
		if (stack != null && !stack.isEmpty()) {
			stack.removeLast();
			if (stack.isEmpty()) {
				groups.remove(group);
			}
		}
	}

	public void pushDefault(Activity activity) {
		pushGroup(DEFAULT_GROUP, activity);
	}

	public void finishGroup(String group) {
		finishGroupWithResultIntent(group, Activity.RESULT_CANCELED, null, false);
	}

	public void finishGroupWithResult(String group, int resultCode) {
		finishGroupWithResultIntent(group, resultCode, null, true);
	}

	public void finishGroupWithResultIntent(String group, int resultCode, Intent data) {
		finishGroupWithResultIntent(group, resultCode, data, true);
	}

	public void finishDefaultWithResult(int resultCode) {
		finishGroupWithResult(DEFAULT_GROUP, resultCode);
	}

	public void finishDefaultWithResultIntent(int resultCode, Intent data) {
		finishGroupWithResultIntent(DEFAULT_GROUP, resultCode, data);
	}

	private synchronized void finishGroupWithResultIntent(String group,
			int resultCode, Intent data, boolean withResult) {
		LinkedList<WeakReference<Activity>> stack = groups.remove(group);
		if (stack == null) {
			return;
		}
		for (WeakReference<Activity> ref : stack) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				if (withResult) {
					activity.setResult(resultCode, data);
				}
				activity.finish();
			}
		}
	}
}
