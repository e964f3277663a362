/*
 * Shows the user's balance and a paged list of account records, and opens the recharge, binding
 * and withdrawal screens from it. initTipView sets up the pull-to-load list and its adapter, then
 * either calls loadPage or, when nobody is logged in, opens login under request code 10. loadPage
 * sends a "Bal"/"detail2" request to listeners given this activity. showPage merges a page into
 * the adapter, and bindBal stores, broadcasts and displays a balance. pageIndex and balance are
 * the state these steps share.
 */
package com.torlatro.haha.ui.user;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.adapter.BaseListAdapter;
import com.torlatro.haha.api.GsonRequest;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.Account;
import com.torlatro.haha.model.Bal;
import com.torlatro.haha.model.BalDetail;
import com.torlatro.haha.model.BalPageList;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.ui.user.withdrawal.UserBindActivity_;
import com.torlatro.haha.ui.user.withdrawal.UserBindVerificationPasswordActivity_;
import com.torlatro.haha.ui.view.AccountItemView;
import com.torlatro.haha.ui.view.InflatingAccountItemView;
import com.torlatro.haha.util.MoneyFormatter;
import com.torlatro.haha.util.SharedPrefs;
import com.torlatro.haha.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UserBalDetailActivity extends BaseActionBarActivity {

	TextView totalBalView;

	PullToRefreshListView accountListView;

	TextView emptyView;

	Button withdrawalButton;

	/**
	 * Last balance passed to bindBal; startWithdraw will not go on while it is null or not
	 * positive, and hands its value to the withdrawal screen.
	 */
	private Bal balance;

	/**
	 * showPage treats page 1 as a fresh load that clears earlier rows, and loadPage shows the
	 * loading dialog only for page 1.
	 */
	int pageIndex = 1;

	/**
	 * Request code 1 is shared by the recharge and withdrawal screens, so RESULT_OK from either
	 * reloads the list from page 1.
	 */
	private int rechargeRequestCode = 1;

	class AccountListAdapter extends BaseListAdapter<Account> {

		public AccountListAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AccountItemView view = null;
			if(convertView == null) {
				view = InflatingAccountItemView.create(context);
			} else {
				view = (AccountItemView)convertView;
			}
			
			// alternate row backgrounds
			if(position % 2 == 0) {
				view.setBackgroundColor(getResources().getColor(R.color.bal_acc_list_backgound));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.white));
			}

			view.setAccount(items.get(position));

			return view;
		}
	}

	private AccountListAdapter adapter = null;

	/**
	 * Writes the balance into the local user record for the id held in SharedPrefs.
	 */
	private void saveBalance(double bal) {
		ContentValues values = new ContentValues();
		values.put("balance", bal);
		UserDao.update(this, values, SharedPrefs.OwnUserConfig.getId());
	}

	/**
	 * A null bal is stored but changes no view and sets no result; otherwise the value is saved,
	 * broadcast, returned in the "haha_extra_data" result extra and shown with 元 appended.
	 */
	void bindBal(Bal bal) {
		balance = bal;
		if (bal != null) {
			saveBalance(bal.getBal());
			// A zero or negative balance disables withdrawal; a positive one leaves the button's
			// state as it was.
			if (bal.getBal() <= 0) {
				withdrawalButton.setEnabled(false);
			}
			broadcastBalChange(bal.getBal());
			Intent data = new Intent();
			data.putExtra("haha_extra_data", bal.getBal());
			setResult(RESULT_OK, data);
			totalBalView.setText(String.format(
					"%s元",
					MoneyFormatter.format(bal.getBal())));
		}
	}

	/**
	 * Accumulates pages in the adapter. Example: with a count of 20 and 16 rows per page, page 1
	 * adds 16 rows and pulling stays on; the next page adds 4, the total reaches 20 and
	 * pull-to-load is disabled.
	 */
	void showPage(BalPageList list) {
		ArrayList<Account> accounts = list.getList();
		ArrayList<Account> allAccounts = adapter.getItems();
		// The adapter has no list before the first page.
		if (allAccounts == null) {
			allAccounts = new ArrayList<Account>();
		}

		if (pageIndex == 1) {
			allAccounts.clear();
		}
		if (accounts != null) {
			allAccounts.addAll(accounts);
		}

		if (allAccounts.isEmpty()) {
			accountListView.setEmptyView(emptyView);
			accountListView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else if (allAccounts.size() >= list.getCount()) {
			accountListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		adapter.setItems(allAccounts);
	}

	private void broadcastBalChange(double bal) {
		Intent intent = new Intent();
		intent.setAction("intent_action_user_bal_chanage");
		intent.putExtra("", bal);
		sendBroadcast(intent);
	}

	final void loadPage(int page) {
		if (pageIndex == 1) {
			showPageLoading();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_id", SharedPrefs.OwnUserConfig.getId()
				+ "");
		params.put("p", page + "");
		// Fixed page size of 16 rows.
		params.put("p_num", "16");

		GsonRequest request = new GsonRequest("Bal", "detail2", params,
				BalDetail.class,
				new UserBalDetailLoadListener(this, page),
				new UserBalDetailErrorListener(this));
		addRequest(request);
	}

	/**
	 * Enables loading more by pulling from the end of the list and sends that gesture to
	 * UserBalDetailRefreshListener.
	 */
	private void removeTipView() {
		accountListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		accountListView.setOnRefreshListener(new UserBalDetailRefreshListener(this));
	}

	private void setupTitle() {
		setTitle("余额明细");
	}

	// 跳转到提现
	private void startWithdraw() {
		if (balance == null || balance.getBal() <= 0) {
			ToastUtil.showToast(this, "获取你的余额信息错误，无法提现");
		} else if (balance.getBal() <= 0) {
			ToastUtil.showToast(this, "获取你的余额为0 不能提现");
		} else {
			new UserWithdrawActivity_.WithdrawIntentBuilder(this).balance(
					this.balance).startForResult(rechargeRequestCode);

		}
	}

	private void showPageLoading() {
		LoadingDialogUtils.showLoading(this);
	}

	final void hidePageLoading() {
		LoadingDialogUtils.dismissLoading(this);
	}

	/**
	 * Gets the result of the bind screens (request 10002); after a successful bind the withdrawal
	 * is tried again.
	 */
	void onWithdrawResult(int resultCode) {
		if (resultCode == RESULT_OK) {
			startWithdraw();
		}
	}

	void initTipView() {
		removeTipView();

		adapter = new AccountListAdapter(this);
		accountListView.getRefreshableView().setAdapter(adapter);

		setupTitle();

		if (SharedPrefs.OwnUserConfig.isLoggedIn()) {
			loadPage(pageIndex);
		} else {
			LoginActivity_.newBuilder(this).startForResult(10);
		}
	}

	/**
	 * Picks the step before withdrawal from the SharedPrefs bind count and bind-password value:
	 * neither set opens binding, only the password set opens password verification, and any
	 * binding goes straight to startWithdraw.
	 */
	void getPageName() {
		int bindNum = SharedPrefs.OwnUserConfig.getBindNum();
		int tmp = SharedPrefs.OwnUserConfig.getBindPassword();
		if (bindNum <= 0 && tmp <= 0) {
			UserBindActivity_.newBuilder(this).isProfile(true).startForResult(10002);
		} else if (bindNum <= 0 && tmp > 0) {
			UserBindVerificationPasswordActivity_.newBuilder(this).startForResult(
					10002);
		} else {
			startWithdraw();
		}
	}

	void cancelHideTimer() {
		UserRechargeActivity_.intent(this).startForResult(rechargeRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Resetting pageIndex first makes showPage clear the old rows instead of appending to
		// them.
		if (requestCode == rechargeRequestCode && resultCode == RESULT_OK) {
			pageIndex = 1;
			loadPage(pageIndex);
		}

		switch (requestCode) {
		case 10:
			// 来自登录页
			if (resultCode == RESULT_OK) {
				pageIndex = 1;
				loadPage(pageIndex);
			} else {
				HahaApplication.onLoginCanceled(this);
			}
			break;
		}
	}
}
