/*
 * Shows the driver's orders in two tabs: position 0 is a DriverOrderListFragment of pending orders
 * and position 1 one of all orders, each with this fragment as its target. The child lists report
 * their counts back through setLeftCount and setRightCount, which pass a value on to the base tab
 * only when it has changed. If the user is not logged in, onCreate starts login with request code
 * 1, and onActivityResult sends the user back to the main screen when that login does not succeed.
 * onAttach builds a help overlay as the floating view, which canShowFloatingView allows only when
 * the system help flag is on and no "nohelp" argument was given.
 */
package com.torlatro.haha.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlatro.haha.R;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.comm.TwoTabFragment;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.Logger;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ViewUtils;

/**
 * 司机订单，标签部分
 * 
 */
public class DriverOrderFragment extends TwoTabFragment {

	/**
	 * Last counts passed to the tabs; the start value of -1 differs from any real count, so the
	 * first report, even 0, reaches the base.
	 */
	private int pendingCount = -1;
	private int allCount = -1;
	/**
	 * Read from the "nohelp" argument in onAttach; when true, canShowFloatingView returns false
	 * whatever the system flag says.
	 */
	private boolean noHelp = false;

	public static DriverOrderFragment newInstance() {
		DriverOrderFragment fragment = new DriverOrderFragment();
		// An empty bundle is still set so that onAttach can call getArguments().containsKey
		// without a null check.
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	public static DriverOrderFragment newInstanceNoHelp() {
		DriverOrderFragment fragment = new DriverOrderFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("nohelp", true);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected Fragment createFragment(int position) {
		Logger.logDebug("DriverOrderFragment", "newFragment:" + position);
		// Position 0 gets the pending list (undone true), any other position gets the all-orders
		// list; the position also serves as the target request code.
		DriverOrderListFragment fragment = DriverOrderListFragment_.builder()
				.setUndone(position == 0).build();
		fragment.setTargetFragment(this, position);
		return fragment;
	}

	@Override
	protected String getPageName() {
		return "待处理";
	}

	@Override
	public void setLeftCount(int count) {
		if (pendingCount != count) {
			pendingCount = count;
			super.setLeftCount(count);
		}
	}

	@Override
	protected String getRightTabTitle() {
		return "全部";
	}

	@Override
	public void setRightCount(int count) {
		if (allCount != count) {
			allCount = count;
			super.setRightCount(count);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the login started in onCreate; any result other than OK, such as backing out,
		// reopens MainActivity on tab 0 and clears the activities above it.
		if (requestCode == 1) {
			if (resultCode != Activity.RESULT_OK) {
				Intent i = new Intent(getActivity(), MainActivity.class);
				i.putExtra("extra_tab_index", 0);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(getArguments().containsKey("nohelp")){
			noHelp = getArguments().getBoolean("nohelp");
		}
		// The overlay is inflated without a parent and handed to the base, which decides whether
		// to show it through canShowFloatingView.
		View v = activity.getLayoutInflater().inflate(
				R.layout.view_order_help_overlay, null, false);
		ImageView textPic = (ImageView) v.findViewById(R.id.textPic);
		textPic.setImageResource(R.drawable.help_order_driver_text);
		v.setOnClickListener(new DriverOrderClickListener(this));
		setFloatingView(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logDebug("DriverOrderFragment", "onCreate");
		if (!SharedPrefs.OwnUserConfig.isLoggedIn()) {
			LoginActivity_.intent(this).startForResult(1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logDebug("DriverOrderFragment", "onResume");

		scheduleInitialRefresh();
	}

	@Override
	protected WindowManager.LayoutParams createFloatingLayoutParams() {
		WindowManager.LayoutParams params = super.createFloatingLayoutParams();
		if (ViewUtils.isSmartBarDevice()) {
			// On smart-bar devices the overlay is shortened to fit above the bar and pinned to the
			// top, e.g. 1920 px screen − 96 px bar − 75 px status bar = 1749 px.
			params.height = getResources().getDisplayMetrics().heightPixels
					- getResources().getDimensionPixelOffset(
							R.dimen.smart_bar_height)
					- ViewUtils.getStatusBarHeight(getActivity());
			params.gravity = Gravity.TOP;
		}
		return params;
	}

	@Override
	protected boolean canShowFloatingView() {
		return SharedPrefs.SystemConfig.isOrderHelp() && !noHelp;
	}

}
