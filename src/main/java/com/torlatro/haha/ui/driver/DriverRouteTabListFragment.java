package com.torlatro.haha.ui.driver;

import android.support.v4.app.Fragment;

import com.torlatro.haha.ui.comm.TwoTabFragment;

/**
 * 车主“我的线路”：“待处理”与“全部”两页，标签上显示各自的线路数
 */
public class DriverRouteTabListFragment extends TwoTabFragment {

	@Override
	protected Fragment createFragment(int position) {
		DriverRouteListFragment fragment = DriverRouteListFragment_.builder()
				.pendingMode(position == 0).build();
		fragment.setTargetFragment(this, position);
		return fragment;
	}

	@Override
	protected String getPageName() {
		return "待处理";
	}

	@Override
	protected String getRightTabTitle() {
		return "全部";
	}

	@Override
	protected void setLeftCount(int count) {
		super.setLeftCount(count);
	}

	@Override
	protected void setRightCount(int count) {
		super.setRightCount(count);
	}
}
