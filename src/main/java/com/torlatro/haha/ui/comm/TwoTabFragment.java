/*
 * Base screen with two pages: a TabHost and a ViewPager kept in step through currentTab, a refresh
 * menu item, and counts shown in the tab titles. Subclasses supply the pages and titles. Each page
 * must implement TabFragmentCallback, because refresh requests, EventBus messages and cache calls
 * are forwarded to it. Spinner changes requested before the menu exists are retried by posted
 * tasks, which onStop removes.
 */
package com.torlatro.haha.ui.comm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.manuelpeinado.refreshactionitem.ProgressIndicatorType;
import com.manuelpeinado.refreshactionitem.RefreshActionItem;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.chat.pending.PendingMessage;
import com.torlatro.haha.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TwoTabFragment extends BaseFragment implements RefreshActionItem.RefreshActionListener {

	/**
	 * Pages by position. TabPagerAdapter and restored child fragments fill it, and it is cleared
	 * on each view build and on destroy.
	 */
	Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	/**
	 * Null until onCreateOptionsMenu runs, which is why startRefresh and stopRefresh may need to
	 * retry.
	 */
	RefreshActionItem refreshItem;
	/**
	 * Kept in fields so that onStop removes these exact instances, including the reposts each task
	 * makes of itself.
	 */
	private Runnable refreshStartTask = new RefreshStartTask(this);
	private Runnable refreshStopTask = new RefreshStopTask(this);
	private android.support.v4.app.FragmentPagerAdapter adapter;
	ViewPager pager;
	TabHost tabHost;
	/**
	 * 0 means the left tab and 1 the right; both tab listeners compare against it before moving
	 * the other widget.
	 */
	int currentTab;
    private TextView leftTitle;
    private TextView rightTitle;

	/**
	 * Colors the text from the first "(" to the end and shrinks it to 0.67 size. For example,
	 * "Chats(3)" highlights "(3)"; both callers append such a count.
	 */
	private void setTitleHighlight(TextView text, String title){
		SpannableString spannableString = new SpannableString(title);
		int start = title.indexOf("(");
		int end = title.length();
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.haha_orange)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new RelativeSizeSpan(0.67F), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setText(spannableString);
	}

	@Override
	public void onRefreshButtonClick(RefreshActionItem item) {
		startRefresh();
		refreshCurrent(true);
	}

	// Lets the pager listener and the delayed task refresh the current page
	static void refreshCurrentPage(TwoTabFragment fragment, boolean refresh) {
		fragment.refreshCurrent(refresh);
	}

	private void refreshCurrent(boolean refresh) {
		// adapter.getItem returns the cached page for the current position or creates one; the
		// cast requires TabFragmentCallback.
		TabFragmentCallback currentFragment = (TabFragmentCallback) adapter.getItem(pager.getCurrentItem());
		currentFragment.refresh(refresh);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and refreshItem stays null.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof MainActivity) {
		}
        inflater.inflate(R.menu.menu_refresh, menu);
		final MenuItem refreshItemMenu = menu.findItem(R.id.refresh_button);
        refreshItem = (RefreshActionItem) MenuItemCompat.getActionView(refreshItemMenu);
		refreshItem.setMenuItem(refreshItemMenu);
		refreshItem.setProgressIndicatorType(ProgressIndicatorType.INDETERMINATE);
		refreshItem.setRefreshActionListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab, container, false);
		pager = (ViewPager) view.findViewById(R.id.viewPager);
		// A rebuilt view gets a new adapter, so only pages found in the current child manager are
		// reused.
		fragments.clear();
		adapter = new TabPagerAdapter(this, getChildFragmentManager());
		for (int i = 0; i < adapter.getCount(); i++) {
			// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>". Picking
			// up restored pages keeps getItem returning the instances the manager already holds.
			Fragment existing = getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + adapter.getItemId(i));
			if (existing != null) {
				fragments.put(i, existing);
			}
		}
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));

		TabHost.TabSpec tabSpec = null;
		tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		tabHost.setup();
		// 构建第一个的tabspec
		tabSpec = tabHost.newTabSpec("tab_left");
		tabHost.setCurrentTab(-3);
		tabSpec.setContent(new LeftTabContentFactory(this, view));
        // The indicator views are kept so that setLeftCount and setRightCount can rewrite their
        // text later.
        leftTitle = (TextView) createTabView(getPageName(), 0);
		tabSpec.setIndicator(leftTitle);
		tabHost.addTab(tabSpec);
		// 构建第二个的tabspec
		tabSpec = tabHost.newTabSpec("tab_right");

		// 这个表示该tabspec视图的内容
        tabSpec.setContent(new RightTabContentFactory(this, view));
        rightTitle = (TextView) createTabView(getRightTabTitle(), 0);
		tabSpec.setIndicator(rightTitle);
		tabHost.addTab(tabSpec);

		scheduleInitialRefresh();
		return view;
	}

	/**
	 * Posting with a 200 ms delay runs the first refresh on a later UI-thread pass, after
	 * onCreateView has returned; subclasses may override this.
	 */
	protected void scheduleInitialRefresh() {
		tabHost.postDelayed(new InitialRefreshTask(this), 200);
	}

	protected abstract Fragment createFragment(int position);

	public void selectPage(int page) {
		pager.setCurrentItem(page);
	}

	public void stopRefresh() {
		// If the fragment is detached or the menu is not built yet, RefreshStopTask retries every
		// 100 ms.
		if (isAdded() && refreshItem != null) {
			refreshItem.showProgress(false);
		} else {
			pager.postDelayed(refreshStopTask, 100);
		}
	}

	public void startRefresh() {
		if (isAdded() && refreshItem != null) {
			refreshItem.showProgress(true);
		} else {
			pager.postDelayed(refreshStartTask, 100);
		}
	}

    protected abstract String getPageName();

	/**
	 * Skipped while the fragment is not added, since getResources needs an attached activity. For
	 * example, a count of 5 shows "<page name>(5)".
	 */
	protected void setLeftCount(int count) {
		if (isAdded()) {
            String title = getPageName();
            title = title + "(" + count + ")";
			setTitleHighlight(leftTitle, title);
		}
	}

    protected abstract String getRightTabTitle();

	protected void setRightCount(int count) {
		if (isAdded()) {

            String title = getRightTabTitle();
            title = title + "(" + count + ")";
			setTitleHighlight(rightTitle, title);
		}
	}

	/**
	 * Each page gets refresh with true from the button and the first load, and with false on a
	 * page swipe. It also gets cache on stop and pending messages.
	 */
	public interface TabFragmentCallback {
		void refresh(boolean switchTab);

		void cache();
		
		void onEventMainThread(PendingMessage message);
	}

	/**
	 * Builds a centered 16sp text view whose color follows the tab's selected state through the
	 * shared color state list.
	 */
	protected View createTabView(final String text, final int drawableId) {
		TextView view = new TextView(getActivity());
		view.setBackgroundResource(R.drawable.frag_tab_bg);
		view.setTextColor(getResources().getColorStateList(R.color.frag_tab_text_color));
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	@Override
	public void onDestroy() {
		fragments.clear();
		super.onDestroy();
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			navigateUp();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void navigateUp() {
		getActivity().onBackPressed();
	}
	
	
	/**
	 * EventBus delivers this on the main thread while the fragment is resumed; only the visible
	 * page receives it.
	 */
	public void onEventMainThread(PendingMessage message) {
		TabFragmentCallback currentFragment = (TabFragmentCallback) adapter.getItem(pager.getCurrentItem());
		currentFragment.onEventMainThread(message);
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration spans onResume to onPause, so only a resumed fragment gets events. Priority
		// 90 ranks it against other subscribers.
		EventBus.getDefault().register(this,90);
	}
	
	@Override
	public void onStop() {
		// Pages save their data before the pending spinner tasks are dropped, so no retry runs on
		// a stopped fragment.
		cacheData();
		pager.removeCallbacks(refreshStartTask);
		pager.removeCallbacks(refreshStopTask);
		super.onStop();
	}
	
	private void cacheData() {
		Logger.logDebug("TwoTabFragment", "cacheData");

		// Every page created so far is asked to cache, not only the visible one.
		Set<Integer> keys = fragments.keySet();
		for (Integer key : keys) {
			TabFragmentCallback currentFragment = (TabFragmentCallback) fragments.get(key);
			currentFragment.cache();
		}
	}
}
