package com.torlatro.haha.ui.autorelease;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.model.WeekObject;

import hirondelle.date4j.DateTime;

/**
 * 循环线路列表的一项：起终点、出发时间、每周哪几天，以及自动发布的开关
 */
public class AutoReleaseRouteItemView extends LinearLayout {

	TextView routeStartEnd;

	TextView startTime;

	TextView cycleDates;

	ImageView routeOpen;

	AutoReleaseItemObject item;

	private OnOpenChangeListener openChangeListener;

	public AutoReleaseRouteItemView(Context context) {
		super(context);
	}

	public AutoReleaseRouteItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnOpenChangeListener {
		/**
		 * @param routeId 循环线路 id
		 */
		void onOpenChanged(int routeId, boolean open);
	}

	public void bind(AutoReleaseItemObject item, OnOpenChangeListener listener) {
		this.item = item;
		this.openChangeListener = listener;

		routeStartEnd.setText(String.format(
				getContext().getString(R.string.route_start_end_format),
				item.getRoute_start(), item.getRoute_end()));

		String time = item.getRoute_start_time();
		if (DateTime.isParseable(time)) {
			time = new DateTime(time).format("hh:mm");
		}
		startTime.setText(time);
		cycleDates.setText(WeekObject.getWeekNames(item.getCycle_dates()));

		routeOpen.setImageResource(item.isOpen() == 1 ? R.drawable.switch_on
				: R.drawable.switch_off);
	}

	/**
	 * 请求打开或关闭自动发布；开关状态在服务器确认后刷新
	 */
	void setRoute_open(boolean open) {
		if (openChangeListener != null) {
			openChangeListener.onOpenChanged(item.getId(), open);
		}
	}
}
