/*
 * Panel with a flag icon, info text, address block, notice and drag hint, plus a list of the
 * current user's recent routes loaded from RouteDao. refreshHistory rebuilds that list with one
 * row per route. Each row is tagged with its Route and shares one click listener that forwards to
 * the OnHistoryRouteListener. With no history the list is hidden and a service is started to
 * reload the user's info. Loading also trims stored history to six routes by deleting the rest. A
 * subclass assigns the child view fields after inflation.
 */
package com.torlatro.haha.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.database.RouteDao;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.util.SharedPrefs.OwnUserConfig;

import java.sql.SQLException;
import java.util.List;

public class RouteHistoryView extends FrameLayout {
	public RouteHistoryView(Context context) {
		super(context);
	}

	public interface OnHistoryRouteListener {
		void onHistoryRouteClick(Route r);
	}

	View addressBlock, announceInfo, dragHint;

	LinearLayout historyList;

	ImageView flagIcon;

	TextView info;

	/**
	 * One listener instance serves every row; refreshHistory stores each row's route as its tag.
	 */
	private View.OnClickListener itemClickListener = new RouteHistoryClickListener(
			this);

	OnHistoryRouteListener historyRouteListener;

	/**
	 * Long-distance routes are checked first and get a badge and the title start(city)-end(city),
	 * where empty city parts are skipped. With start A, start city X, end B and no end city, the
	 * title is "A(X)-B". Routes with isAuto 1 get a cycle badge. Others get no icon. Both of those
	 * use plain start-end. The last row hides its divider with INVISIBLE.
	 */
	private View createHistoryItem(Route r, boolean last) {
		View itemView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_item_route_history, historyList, false);
		TextView title = (TextView) itemView.findViewById(R.id.title);
		ImageView routeTypeIcon = (ImageView) itemView.findViewById(R.id.icon);

		StringBuilder sb = new StringBuilder();
		String titleStr = null;
		if (r.isLongDistance()) {
			routeTypeIcon.setVisibility(View.VISIBLE);
			routeTypeIcon.setImageResource(R.drawable.icon_label_long_distance);

			sb.append(r.getRoute_start());
			if (!com.google.common.base.Strings.isNullOrEmpty(r.getStartCityAndDistrict())) {
				sb.append("(").append(r.getStartCityAndDistrict()).append(")");
			}
			sb.append("-").append(r.getRoute_end());
			if (!com.google.common.base.Strings.isNullOrEmpty(r.getEndCityAndDistrict())) {
				sb.append("(").append(r.getEndCityAndDistrict()).append(")");
			}
			titleStr = sb.toString();
		} else if (r.isAuto() == 1) {
			routeTypeIcon.setVisibility(View.VISIBLE);
			routeTypeIcon.setImageResource(R.drawable.icon_label_cycle);
			titleStr = r.getRoute_start() + "-" + r.getRoute_end();
		} else {
			routeTypeIcon.setVisibility(View.GONE);
			titleStr = r.getRoute_start() + "-" + r.getRoute_end();
		}
		title.setText(titleStr);
		
		//设置分隔线
		itemView.findViewById(R.id.dividerLine).setVisibility(last?View.INVISIBLE: View.VISIBLE);

		return itemView;
	}

	/**
	 * Keeps the first six routes the DAO returns. Entries from index 6 on are deleted from the
	 * database and cut from the list, so 9 routes delete indices 6, 7 and 8. A delete that throws
	 * SQLException is skipped and the loop continues.
	 */
	private List<Route> getHistoryRoutes() {
		RouteDao dao = RouteDao.getInstance();
		List<Route> list = dao.listRoutes(OwnUserConfig.getId());
		if (list.size() > 6) {
			for (int i = 6, size = list.size(); i < size; i++) {
				try {
					dao.deleteRoute(list.get(i));
				} catch (SQLException e) {
				}
			}
			list = list.subList(0, 6);
		}
		return list;
	}

	void openCarpoolGuide() {
		com.torlatro.haha.ui.comm.WebViewActivity_.builder(getContext()).title("拼车攻略")
				.url(AppConfig.STRATEGY_URL).start();
	}

	/**
	 * Clears old rows before adding, so repeated calls do not stack duplicate rows.
	 */
	public void refreshHistory() {
		historyList.setVisibility(View.VISIBLE);
		historyList.removeAllViews();
		List<Route> list = getHistoryRoutes();
		if (list == null || list.isEmpty()) {
			historyList.setVisibility(View.GONE);
			// no local history: ask the service to reload the user's info
			Intent intent = new Intent(
					"intent_action_user_info");
			intent.putExtra("user", OwnUserConfig.getUserInfo());
			// Restricting the intent to this app's package makes it explicit, which startService
			// requires on newer Android versions.
			intent.setPackage(getContext().getPackageName());
			getContext().startService(intent);
		} else {
			for (int i = 0, size = list.size(); i < size; i++) {
				Route r = list.get(i);
				View itemView = createHistoryItem(r, i == size - 1);
				itemView.setTag(r);
				itemView.setOnClickListener(itemClickListener);
				historyList.addView(itemView);
			}
		}
	}

	/**
	 * Acts only while the list is visible: it removes the rows and hides the list.
	 */
	public void clearHistory() {
		if (historyList.getVisibility() == View.VISIBLE) {
			historyList.removeAllViews();
			historyList.setVisibility(View.GONE);
		}
	}

	public View getAddressBlock() {
		return addressBlock;
	}

	public OnHistoryRouteListener getHistoryRouteListener() {
		return historyRouteListener;
	}

	public void setAnnounceInfoVisiable(boolean visiable) {
		announceInfo.setVisibility(visiable ? VISIBLE : GONE);
	}

	public void setDragHintVisiable(boolean visiable) {
		dragHint.setVisibility(visiable ? VISIBLE : GONE);
	}

	public void setFlagIcon(int resId) {
		flagIcon.setImageResource(resId);
	}

	public void setHistoryRouteListener(OnHistoryRouteListener listener) {
		this.historyRouteListener = listener;
	}

	public void setInfoText(String text) {
		info.setText(text);
	}

	public void setInfoTextColor(int color) {
		info.setTextColor(color);
	}

}
