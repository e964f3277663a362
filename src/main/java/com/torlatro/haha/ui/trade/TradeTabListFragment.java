/*
 * Two-tab order list: position 0 builds a TradeListFragment with true and every other position
 * with false, each with this fragment as its target and the position as its request code. The
 * count setters forward a value only when it differs from the last one stored, and each resume
 * schedules the initial refresh.
 */
package com.torlatro.haha.ui.trade;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.TwoTabFragment;

/*
 * 同时支持两个查询tab
 * 未完成订单 和 全部订单 
 * 
 */
public class TradeTabListFragment extends TwoTabFragment {

	private int selectedTab;
	private int selectedSubTab;

	@Override
	protected Fragment createFragment(int position) {
		TradeListFragment tradeListFragment = TradeListFragment.newInstance(position == 0);
		tradeListFragment.setTargetFragment(this, position);
		return tradeListFragment;
	}


	
	@Override
	protected String getPageName() {
		return "未完成订单";
	}



	@Override
	public void setLeftCount(int count) {
		// selectedTab holds the last left count, not a tab index; it starts at 0, so a first count
		// of 0 is never forwarded.
		if (selectedTab != count) {
			selectedTab = count;
			super.setLeftCount(count);
		}
	}

	@Override
	protected String getRightTabTitle() {
		return "全部订单";
	}



	@Override
	public void setRightCount(int count) {
		if (selectedSubTab != count) {
			selectedSubTab = count;
			super.setRightCount(count);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		getArguments().getInt("position", 0);

	}

	@Override
	public void onResume() {

		super.onResume();
		scheduleInitialRefresh();
	}


}
