/*
 * Screen for the blacklist. The fragment first shows the locally stored list, then refetches it
 * from the server when the stored copy is marked stale or the refresh action is tapped. Rows sort
 * by display name, which is the alias when set and the nickname otherwise. A lowercase pinyin form
 * of each name is cached per mobile and returned by getContactName. Server results are saved
 * through a background runnable, and returning with request code 1 reloads the local list.
 */
package com.torlatro.haha.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.app.model.detail.User;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.adapter.TitledListAdapter;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.UserRequests;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.comm.BaseSeperateFilterListFragment;
import com.torlatro.haha.ui.comm.SingleFragmentActivity;
import com.torlatro.haha.util.BackgroundExecutor;
import com.torlatro.haha.util.PinyinConverter;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BlackListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment cancelHideTimer() {
		return new BlackNameFragment();
	}

	public static class BlackNameFragment extends BaseSeperateFilterListFragment {
		private HashMap<String, String> pinyinMap;
		private View.OnClickListener itemClickListener;

		public BlackNameFragment() {
			pinyinMap = new HashMap<String, String>();
			// One listener instance is shared by every row the adapter binds.
			itemClickListener = new BlackNameItemClickListener(this);
		}

		void setBlackList(ArrayList<User> list) {
			// Pinyin is cached before allContacts is refilled, so getContactName has an entry for
			// each new user.
			cachePinyin(list);
			allContacts.clear();
			if (list != null)
				allContacts.addAll(list);
		}

		private void cachePinyin(ArrayList<User> contacts) {
			pinyinMap.clear();
			if (contacts != null) {
				for (User u : contacts) {
					// Keyed by mobile, so users sharing a mobile keep the later user's pinyin.
					// Locale.US keeps lowercasing independent of the device locale.
					pinyinMap
							.put(u.mobile,
									PinyinConverter.toPinyin(getDisplayName(u))
											.toLowerCase(Locale.US));
				}
			}
		}

		@Override
		protected void loadData() {
			setBlackList(UserDao.getBlacklist(getActivity()));
			// Applies the current search to the freshly loaded local list before any network call.
			onSearchChanged();
			if (SharedPrefs.OwnUserConfig.isBlackNameStale()) {
				fetchBlackList();
			}
		}

		void loadBlackList(ArrayList<User> contacts) {
			// The save runs on BackgroundExecutor rather than the calling thread.
			BackgroundExecutor.execute(new BlackNameSaveRunnable(this, contacts));
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent intent) {
			// This override does not call super; only code 1 triggers a reload.
			switch (requestCode) {
			case 1:
				loadData();
				break;
			}
		}

		private void fetchBlackList() {
			showLoading();
			BaseRequest<?> request = UserRequests.getBlacklist(
					new BlackNameLoadListener(this),
					new BlackNameErrorListener(this));
			addRequest(request, this);
		}

		@Override
		public void onRefreshButtonClick(RefreshActionItem refreshActionItem) {
			fetchBlackList();
		}

		private class BlackNameAdapter extends TitledListAdapter {

			public BlackNameAdapter(Context context, List<Object> list) {
				super(context, list);
			}

			@Override
			protected View getItemView(View convertView, int position) {
				UserItemView v = null;
				if (convertView == null) {
					v = UserItemView_.create(getContext());
				} else {
					v = (UserItemView) convertView;
				}
				v.bind((User) getItem(position));
				v.setOnClickListener(itemClickListener);
				return v;
			}
		}

		protected String getDisplayName(User user) {
			return TextUtils.isEmpty(user.alias) ? user.nick : user.alias;
		}

		@Override
		protected TitledListAdapter createAdapter(List list) {
			return new BlackNameAdapter(getActivity().getApplicationContext(),
					list);
		}

		@Override
		protected String getSortKey(Object item) {
			// Sorting uses the display name, while getContactName returns the cached pinyin; a
			// user missing from pinyinMap yields null there.
			return getTitle((User) item);
		}

		protected String getTitle(User user) {
			return getDisplayName(user);
		}

		@Override
		protected String getContactName(Object item) {
			return getPinyin((User) item);
		}

		protected String getPinyin(User user) {
			return pinyinMap.get(user.mobile);
		}

		@Override
		protected String getDisplayName(Object item) {
			return getDisplayName((User) item);
		}

	}

}
