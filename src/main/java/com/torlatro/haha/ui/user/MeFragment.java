/*
 * MeFragment shows the user's profile page: avatar, nick, balance, discount income, score and a
 * driver or passenger section picked by the saved role. On every resume, refresh reads the cached
 * user from SharedPrefs. With a user, it fills the views and sends a UserInfoRequest; without one,
 * it shows a guest layout. Navigation methods first call isLoggedIn, which starts login for result
 * when no user is cached. The sign menu item is updated by getPageName, which only acts once
 * onCreateOptionsMenu has stored the item.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.UserInfoRequest;
import com.torlatro.haha.ui.ad.ActiveActivity;
import com.torlatro.haha.ui.autorelease.AutoReleaseRouteListActivity_;
import com.torlatro.haha.ui.comm.BaseFragment;
import com.torlatro.haha.ui.contact.MyContactsActivity;
import com.torlatro.haha.ui.discount.DiscountDashboardActivity_;
import com.torlatro.haha.ui.driver.DriverRouteListActivity;
import com.torlatro.haha.ui.more.MoreActivity;
import com.torlatro.haha.ui.route.passenger.PassengerRouteListActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.ui.view.BaseViewHelper;
import com.torlatro.haha.ui.view.CircleNetWorkImageView;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.DialogUtils;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.StringUtils;
import com.torlatro.haha.util.ToastUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class MeFragment extends BaseFragment {

	TextView titleView;
	View driverRowTop;
	View driverRowBottom;
	View passengerRow;
	View driverExtraRow;
	View balanceRow;
	View balanceDivider;
	CircleNetWorkImageView avatarView;
	TextView nameView;

	TextView balanceView;
	TextView incomeView;
	TextView scoreView;
	View signInRow;

	MenuItem signMenuItem;

	/**
	 * Set only by showRoleSwitchTip after a successful login. Once set it stays non-null, so every
	 * later role switch hides it again and also shows the toast.
	 */
	private BaseViewHelper roleSwitchTip;
	/**
	 * Snapshot taken in refresh; null means guest. isLoggedIn, the score row and the sign menu all
	 * read this field rather than SharedPrefs, so it is only as current as the last onResume.
	 */
	User currentUser;

	BroadcastReceiver creditChangedReceiver = new MeFragmentCreditChangedReceiver(this);

	private void showPassengerLayout() {

		// Converts 20dp to pixels for the screen density, e.g. density 3.0 gives 60px; the cast
		// truncates any fraction.
		int passengerDrawablePadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());

		titleView.setText("我的拼车请求");
		titleView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.ic_me_passenger_request, 0, 0, 0);
		titleView.setCompoundDrawablePadding(passengerDrawablePadding);

		passengerRow.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the row's space in the layout, unlike the GONE driver rows below.
		driverExtraRow.setVisibility(View.INVISIBLE);

		driverRowTop.setVisibility(View.GONE);
		driverRowBottom.setVisibility(View.GONE);
	}

	private void showDriverLayout() {

		int driverDrawablePadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 18,
				getResources().getDisplayMetrics());

		titleView.setText("我的拼车线路");
		titleView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.ic_me_driver_request, 0, 0, 0);
		titleView.setCompoundDrawablePadding(driverDrawablePadding);

		driverRowTop.setVisibility(View.VISIBLE);
		driverRowBottom.setVisibility(View.VISIBLE);
		// In the driver layout the passenger row is hidden but still takes its space.
		passengerRow.setVisibility(View.INVISIBLE);
		driverExtraRow.setVisibility(View.VISIBLE);

	}

	private void showBalance() {
		// With no user the text is left as it was; the guest path clears it separately.
		if (currentUser != null) {
			double balance = currentUser.balance;
			balanceView.setText(MoneyFormatter.format(balance) + "元");
		}
	}

	private void showIncome() {
		if (currentUser != null) {
			double income = currentUser.discountAmount;
			incomeView.setText(MoneyFormatter.format(income) + "元");
		}
	}

	/**
	 * Cached data is drawn before loadProfile starts the network request, so the page fills at
	 * once. The final getPageName covers the guest branch, which hides the sign item.
	 */
	private void refresh() {

		currentUser = SharedPrefs.OwnUserConfig.getUserInfo();

		if (currentUser != null) {
			refreshUserViews();
			loadProfile();
		} else {
			showGuestLayout();
		}

		getPageName();

	}

	final void loadProfile() {
		// The response goes to MeFragmentBalanceListener and errors to
		// MeFragmentNoOpErrorListener; addRequest from BaseFragment dispatches it.
		UserInfoRequest request = UserInfoRequest.create(
				new MeFragmentBalanceListener(this), new MeFragmentNoOpErrorListener(this));
		addRequest(request);
	}

	final void loadCredits() {
		// Runs SaveBalanceRunnable on BackgroundExecutor instead of the calling thread.
		BackgroundExecutor.execute(new SaveBalanceRunnable(this));
	}

	private void showGuestLayout() {
		avatarView.setVisibility(View.GONE);
		nameView.setText("欢迎使用哈哈拼车，请登录/注册");
		nameView.setTextColor(getResources().getColor(R.color.text_color_grey2));

		// The role section still follows the saved role for a guest. updateScore then sees a null
		// user and hides the score row.
		updateRoleLayout();

		balanceView.setText("");
		incomeView.setText("");
		updateScore();

	}

	final void refreshUserViews() {
		// Called first so the sign menu item matches the user that was just loaded.
		getPageName();
		updateAvatarAndName();
		updateRoleLayout();
		showBalance();
		showIncome();
		updateScore();
	}

	private void updateScore() {
		// The score row shows only when scoreFlag is exactly 1. Locale.US formatting adds comma
		// grouping whatever the device locale, e.g. 12345 becomes "12,345".
		if (currentUser == null || currentUser.scoreFlag != 1) {

			balanceDivider.setVisibility(View.GONE);
			balanceRow.setVisibility(View.GONE);

		} else {
			balanceDivider.setVisibility(View.VISIBLE);
			balanceRow.setVisibility(View.VISIBLE);

			int score = currentUser.score;
			scoreView.setText(NumberFormat.getInstance(Locale.US).format(score));

			// A new click listener is attached on each refresh, replacing the previous one.
			scoreView.setOnClickListener(new MeFragmentActiveClickListener(this));
		}
	}

	private void updateAvatarAndName() {
		if (currentUser != null) {
			avatarView.setVisibility(View.VISIBLE);
			// Default and error images are set before the URL so they apply to this load. An empty
			// thumbnail is passed as a null URL.
			avatarView.setDefaultImageResId(R.drawable.user_default_avatar_circle);
			avatarView.setErrorImageResId(R.drawable.user_default_avatar_circle);
			if (StringUtils.isNotEmpty(currentUser.avatarThumbnail)) {
				avatarView.setImageUrl(currentUser.avatarThumbnail,
						HahaApplication.getInstance().getImageLoader());
			} else {
				avatarView.setImageUrl(null, HahaApplication.getInstance().getImageLoader());
			}

			nameView.setText(currentUser.nick);
			nameView.setTextColor(getResources().getColor(
					R.color.text_color_grey1));
		}
	}

	private void updateRoleLayout() {
		// If no role is stored, neither layout method runs and the rows keep their current
		// visibility.
		if (SharedPrefs.SystemConfig.isRoleDriver()) {
			showDriverLayout();
		} else if (SharedPrefs.SystemConfig.isRoleCustomer()) {
			showPassengerLayout();
		}
	}

	void onLoginResult(int resultCode, Intent data) {
		// Only RESULT_OK shows the tip; a cancelled login leaves the page as it was until the next
		// onResume refresh.
		if (resultCode == Activity.RESULT_OK) {
			showRoleSwitchTip();
		}

	}

	/**
	 * Updates the sign menu item. It does nothing until onCreateOptionsMenu stores the item, which
	 * is why that method calls this again. The title depends on whether the last sign time falls
	 * on today.
	 */
	void getPageName() {
		if (signMenuItem != null) {

			if (currentUser != null && currentUser.signFlag == 1) {
				signMenuItem.setVisible(true);

				long lastSignTime = SharedPrefs.LocalConfig.getLastSignTime();

				if (DateUtils.isToday(lastSignTime)) {
					signMenuItem.setTitle("已签到");
				} else {
					signMenuItem.setTitle("签到");
				}
			} else {
				signMenuItem.setVisible(false);
			}

		}
	}

	void showRoleSwitchTip() {
		// Built over the fragment's root view, so it needs onCreateView to have run.
		roleSwitchTip = new MeFragmentViewHolder(this, getView());

	}

	void openAutoRelease() {
		if (isLoggedIn()) {
			// Verification uses the user read fresh from SharedPrefs, not currentUser; a failed
			// check stops here.
			if (!DialogUtils.isUserVerified(getActivity(),
					SharedPrefs.OwnUserConfig.getUserInfo())) {
				return;
			}

			AutoReleaseRouteListActivity_.intent(getActivity()).start();

		}
	}

	void openUserCenter() {
		if (isLoggedIn()) {
			UserCenterActivity_.intentBuilderFromFragment(this).start();
		}
	}

	void switchToPassenger() {

		// Acts only when the role is driver or unset, so tapping while already a passenger does
		// nothing.
		if (SharedPrefs.SystemConfig.isRoleDriver()
				|| !SharedPrefs.SystemConfig.hasRole()) {

			if (roleSwitchTip != null) {
				roleSwitchTip.hide();
				ToastUtil.show(getActivity(), "您已切换到乘客身份");
			}

			SharedPrefs.SystemConfig.setRoleCustomer();
			showPassengerLayout();
		}

	}

	void switchToDriver() {
		// Mirror of switchToPassenger: acts only when the role is passenger or unset.
		if (SharedPrefs.SystemConfig.isRoleCustomer()
				|| !SharedPrefs.SystemConfig.hasRole()) {
			if (roleSwitchTip != null) {
				roleSwitchTip.hide();
				ToastUtil.show(getActivity(), "您已切换到车主身份");
			}

			SharedPrefs.SystemConfig.setRoleDriver();
			showDriverLayout();
		}
	}

	void openBalanceDetail() {

		if (isLoggedIn()) {
			UserBalDetailActivity_.newBuilder(this).start();
		}

	}

	void openDiscount() {
		if (isLoggedIn()) {
			DiscountDashboardActivity_.forFragment(this).start();
		}
	}

	void openContacts() {
		if (isLoggedIn()) {
			startActivity(new Intent(getActivity(), MyContactsActivity.class));
		}
	}

	/**
	 * Besides returning the state, a guest starts LoginActivity_ for result with request code 1.
	 * Callers just return when false.
	 */
	boolean isLoggedIn() {

		boolean logined = true;

		if (currentUser == null) {
			logined = false;

			LoginActivity_.forFragment(this).startForResult(1);

		}

		return logined;

	}

	/**
	 * Not gated by isLoggedIn, so guests can open it.
	 */
	void openMore() {
		startActivity(new Intent(getActivity(), MoreActivity.class));
	}

	void openRouteList() {
		if (isLoggedIn()) {
			// Only the driver route list requires the verification check; passengers go straight
			// through.
			if (SharedPrefs.SystemConfig.isRoleDriver()) {
				if (!DialogUtils.isUserVerified(getActivity(),
						SharedPrefs.OwnUserConfig.getUserInfo())) {
					return;
				}

				startActivity(new Intent(getActivity(), DriverRouteListActivity.class));
			} else {
				startActivity(new Intent(getActivity(),
						PassengerRouteListActivity.class));
			}
		}
	}

	@Override
	protected boolean canShowFloatingView() {
		// The floating help overlay is offered only when the isMeHelp flag is set.
		return SharedPrefs.SystemConfig.isMeHelp();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated with a null parent, so the overlay's root layout params are not applied here;
		// taps go to MeFragmentRefreshClickListener.
		View view = inflater.inflate(R.layout.view_me_help_overlay, null,
				false);
		view.setOnClickListener(new MeFragmentRefreshClickListener(this));
		setFloatingView(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Required for onCreateOptionsMenu to be called for this fragment.
		setHasOptionsMenu(true);

		IntentFilter filter = new IntentFilter();
		filter.addAction("action_contants_credit_changed");
		// Paired with the unregister call in onDestroy; the receiver stays live for the whole
		// fragment lifetime.
		HahaApplication.registerAppReceiver(getActivity(), creditChangedReceiver, filter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.me_menu, menu);
		// Kept so getPageName can change its visibility and title later.
		signMenuItem = menu.findItem(R.id.sign_btn);
		getPageName();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(creditChangedReceiver);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.sign_btn) {
			// Opens ActiveActivity only for a non-empty signUrl, yet the tap is consumed either
			// way.
			if (currentUser != null) {
				String bio = currentUser.signUrl;
				if (!TextUtils.isEmpty(bio)) {
					ActiveActivity.start(getActivity(), bio);
				}
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume picks up user changes made by the login or other screens
		// opened from here.
		refresh();
	}

}
